/*
 * Abstract binding that exposes seven views as public final fields: three EditTexts, a CheckBox,
 * two TextViews and an ImageView. The generated subclass calls the constructor once with views
 * taken from its mapped array, and each field keeps that reference.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordConfirm;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvReturn;

  
    /**
     * Parameters are in alphabetical order of field name, and the subclass must mirror this order
     * when casting slots.
     */
    protected ActivityRegisterBinding(Object dataBindingComponent, View root, int localFieldCount, TextView btnRegister, CheckBox cbProtocol, EditText etPassword, EditText etPasswordConfirm, EditText etUserName, ImageView ivClose, TextView tvReturn) {
        super(dataBindingComponent, root, localFieldCount);
        this.btnRegister = btnRegister;
        this.cbProtocol = cbProtocol;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etUserName = etUserName;
        this.ivClose = ivClose;
        this.tvReturn = tvReturn;
    }

}
