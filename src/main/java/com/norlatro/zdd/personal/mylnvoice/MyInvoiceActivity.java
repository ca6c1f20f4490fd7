package com.norlatro.zdd.personal.mylnvoice;

import android.app.Activity;

/**
 * Its content is not in the code: the screen shows its title.
 */
public class MyInvoiceActivity extends Activity {
}
