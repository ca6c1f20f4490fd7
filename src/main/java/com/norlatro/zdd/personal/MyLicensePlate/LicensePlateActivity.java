package com.norlatro.zdd.personal.MyLicensePlate;

import android.app.Activity;

/**
 * Its content is not in the code: the screen shows its title.
 */
public class LicensePlateActivity extends Activity {
}
