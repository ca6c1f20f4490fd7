/*
 * Builds an alert from the "text" argument with a confirm button and a cancel button. The confirm
 * callback is set apart from the arguments and must be set before the user taps.
 */
package com.norlatro.zdd.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Asks the question in the "text" argument; confirming calls the listener, cancelling only closes.
 */
public class WringDialog extends DialogFragment {

    public interface sureOnClickeLisenter {
        void onClick();
    }

    /**
     * The listener is not kept in the arguments bundle, so a dialog recreated by the system has
     * none until it is set again, and confirming with none set throws.
     */
    private sureOnClickeLisenter listener;

    public void setSureOnClickeLisenter(sureOnClickeLisenter listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment must be created with arguments.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("text"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
