package com.norlatro.zdd.qrcode;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the QR code handed in as PNG bytes in the "bitmap" extra.
 */
public class ActivityMyQrCode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        ImageView code = new ImageView(this);
        code.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        setContentView(code);
    }
}
