/*
 * Hosts the personal fragment as the whole content view.
 */
package com.norlatro.zdd.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norlatro.zdd.personal.FragmentPersonal;

public class MainActivity extends FragmentActivity {

    public static int countLocation = 1;
    public static int rightStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentPersonal()).commit();
        }
    }
}
