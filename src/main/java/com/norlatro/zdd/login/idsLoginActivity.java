package com.norlatro.zdd.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.norlatro.zdd.util.LoginUtils;

/**
 * The login screen, prefilled with the kept account; signing in belongs to the sign-in SDK.
 */
public class idsLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText account = new EditText(this);
        account.setText(LoginUtils.getAccount(this));
        setContentView(account);
    }
}
