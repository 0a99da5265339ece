/*
 * Holds the login layout's five views as public final fields: two EditText inputs, two TextView
 * controls and one ImageView.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_login layout binding.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView registerButton;

    @NonNull
    public final EditText usernameInput;

    /**
     * Parameters run alphabetically by name, not by type, so EditText and TextView arguments
     * alternate. A caller must keep exactly this order, since swapped same-type views still
     * compile.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, TextView loginButton, EditText passwordInput, TextView registerButton, EditText usernameInput) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.registerButton = registerButton;
        this.usernameInput = usernameInput;
    }
}
