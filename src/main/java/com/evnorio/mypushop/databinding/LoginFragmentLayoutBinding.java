/*
 * Gives typed access to the four views of the sign-in layout: the email and password inputs, the
 * sign-in button and the reset-password text. Factories either inflate login_fragment_layout or
 * wrap an existing view from it, and each ends in a library call with that layout id. The
 * constructor stores the views that the concrete binding found.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

/**
 * The sign-in form: email, password, sign-in and reset password.
 */
public abstract class LoginFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final AppCompatEditText txtEmail;

  @NonNull
  public final ShowHidePasswordEditText txtPassword;

  /**
   * Views come in field-name order, matching the declarations. A subclass must keep it, because
   * loginButton and resetPassword differ only by type.
   */
  protected LoginFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, TextView resetPassword, AppCompatEditText txtEmail, ShowHidePasswordEditText txtPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.resetPassword = resetPassword;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding the library builds.
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, null, false, component);
  }

  @NonNull
  public static LoginFragmentLayoutBinding bind(@NonNull View view) {
    // Returns the binding already on the view if present, and otherwise builds one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from login_fragment_layout.
    return (LoginFragmentLayoutBinding)bind(component, view, R.layout.login_fragment_layout);
  }
}
