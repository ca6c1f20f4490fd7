/*
 * Builds its whole screen as one padded text entry, driven by three extras from its starting
 * intent: isShow, url and openType. It makes no server call itself.
 */
package com.norlatro.zdd.personal.account_and_security;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edu.eduapp.function.other.WebViewActivity;
import com.norlatro.zdd.R;

/**
 * Shows the password entry when the server's isShow is 1; it opens the url in the app's web view
 * for openType 1, else in the browser.
 */
public class AccountAndSecurityActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listener reads url and openType from this same intent at tap time.
        final Intent extras = getIntent();
        TextView password = new TextView(this);
        password.setText(R.string.change_password);
        password.setPadding(32, 32, 32, 32);
        // A missing isShow falls back to 2, which hides the entry.
        password.setVisibility(extras.getIntExtra("isShow", 2) == 1 ? View.VISIBLE : View.GONE);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = extras.getStringExtra("url");
                // A missing openType defaults to 0, so the browser path is taken; the web view
                // path titles the page with the same change-password string.
                if (extras.getIntExtra("openType", 0) == 1) {
                    startActivity(new Intent(AccountAndSecurityActivity.this, WebViewActivity.class)
                            .putExtra("url", url).putExtra("name", getString(R.string.change_password)));
                } else {
                    // ACTION_VIEW lets the system pick the app; if no app can handle the url,
                    // startActivity throws ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        setContentView(password);
    }
}
