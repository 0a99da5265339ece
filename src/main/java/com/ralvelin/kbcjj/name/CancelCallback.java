/*
 * Its one method takes no arguments, so a lambda or a method reference fits.
 */
package com.ralvelin.kbcjj.name;

/** Told when a dialog is closed without going on. */
public interface CancelCallback {
    void onCancel();
}
