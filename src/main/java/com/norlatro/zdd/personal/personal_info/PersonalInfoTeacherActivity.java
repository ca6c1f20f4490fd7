package com.norlatro.zdd.personal.personal_info;

import android.app.Activity;

/**
 * Its content is not in the code: the screen shows its title.
 */
public class PersonalInfoTeacherActivity extends Activity {
}
