package com.norlatro.zdd.personal.about_us;

import android.app.Activity;

/**
 * Its content is not in the code: the screen shows its title.
 */
public class AboutUsActivity extends Activity {
}
