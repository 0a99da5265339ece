/*
 * Holds four views of the feedback layout as public final fields: btCommit and tvCount as
 * TextView, and etContent and etPhone as EditText.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_feedback layout binding.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final TextView btCommit;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView tvCount;

    /**
     * Order matters: the two EditText arguments sit between the two TextView ones, and swapping
     * either pair still compiles.
     */
    protected ActivityFeedbackBinding(Object bindingComponent, View root, int localFieldCount, TextView btCommit, EditText etContent, EditText etPhone, TextView tvCount) {
        super(bindingComponent, root, localFieldCount);
        this.btCommit = btCommit;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.tvCount = tvCount;
    }
}
