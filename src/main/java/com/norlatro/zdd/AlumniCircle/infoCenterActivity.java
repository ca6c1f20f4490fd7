/*
 * Shows the "userId" string extra it was started with as the screen's only view, a single line of
 * text.
 */
package com.norlatro.zdd.AlumniCircle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The alumni circle of the "userId" it is handed.
 */
public class infoCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView userId = new TextView(this);
        userId.setText(getIntent().getStringExtra("userId"));
        setContentView(userId);
    }
}
