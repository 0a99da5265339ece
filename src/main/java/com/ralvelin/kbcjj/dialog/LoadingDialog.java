/*
 * Base dialog that adds a single, lazily created ProgressDialog, which subclasses show and hide
 * around slow work.
 */
package com.ralvelin.kbcjj.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * loading弹框
 */
public class LoadingDialog extends Dialog {
    /**
     * Null until the first showProgress call, then reused afterwards.
     */
    private ProgressDialog progressDialog;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing if showProgress was never called.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses the one ProgressDialog; if it is already visible, it is dismissed and shown again
     * rather than stacking a second one.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }
}
