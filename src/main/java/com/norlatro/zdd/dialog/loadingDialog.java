/*
 * A progress dialog fragment whose message comes from the "content" argument; the fragment must be
 * given arguments, or onCreateDialog throws.
 */
package com.norlatro.zdd.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * A spinner with the "content" argument as its message.
 */
public class loadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("content"));
        return dialog;
    }
}
