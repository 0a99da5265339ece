/*
 * Builds a modal dialog from the dialog_confirm layout. The constructor fills the title, message
 * and button texts and wires both buttons to close the dialog and then notify whichever
 * ButtonListener is set. The chainable setters change the message gravity, the cancel text and the
 * cancel button's visibility before show. Builder creates one dialog at once and only forwards to
 * it.
 */
package com.ralvelin.kbcjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ruirui.gaoqingjiejing.R;

/** A title and message with a confirm button and an optional cancel button; each closes the dialog. */
public class ConfirmDialog extends Dialog {

    /** Told which button closed the dialog. */
    public static class ButtonListener {
        /**
         * Both methods are empty, so a subclass overrides only the button it needs.
         */
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

    /** A listener that only cares about the confirm button. */
    public static class ConfirmListener extends ButtonListener {
    }

    private final TextView contentView;
    private final TextView cancelView;
    private ButtonListener listener;

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        super(context, R.style.dialogTheme);
        // The layout must be set before any findViewById, or the lookups find nothing.
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        contentView = findViewById(R.id.tvContent);
        contentView.setText(content);
        cancelView = findViewById(R.id.tvCancel);
        TextView confirmView = findViewById(R.id.tvConfirm);
        confirmView.setText(confirmText);
        // The dialog is dismissed before the listener runs; with no listener a tap just closes it.
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // The message starts centred; setGravity changes only the message view, never the title.
        setGravity(Gravity.CENTER);
    }

    public ConfirmDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public ConfirmDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setGravity(int gravity) {
        contentView.setGravity(gravity);
        return this;
    }

    public ConfirmDialog hideCancelButton() {
        cancelView.setVisibility(View.GONE);
        return this;
    }

    /**
     * When cancelable, a back press closes the dialog without calling the listener, because only
     * the two button clicks reach it.
     */
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    /** Builds a ConfirmDialog step by step. */
    public static class Builder {
        private final ConfirmDialog dialog;

        public Builder(Context context, String title, String content, String confirmText) {
            dialog = new ConfirmDialog(context, title, content, confirmText);
        }

        public Builder setCancelText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            dialog.setListener(listener);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.setGravity(gravity);
            return this;
        }

        public Builder hideCancelButton() {
            dialog.hideCancelButton();
            return this;
        }

        /**
         * Returns the shown dialog so the caller can keep it and dismiss it later.
         */
        public ConfirmDialog show(boolean cancelable) {
            dialog.show(cancelable);
            return dialog;
        }
    }
}
