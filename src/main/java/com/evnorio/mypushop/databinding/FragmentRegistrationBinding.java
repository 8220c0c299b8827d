/*
 * Gives typed access to the three input fields of the fragment_registration layout: the email box
 * and two password boxes. The static factories either inflate the layout or wrap an already
 * inflated view, and both paths reach the library with R.layout.fragment_registration. The
 * constructor only stores the views the concrete binding found.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

/**
 * The registration form: email, password and its confirmation.
 */
public abstract class FragmentRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final ShowHidePasswordEditText txtConfirmPassword;

  @NonNull
  public final AppCompatEditText txtEmail;

  @NonNull
  public final ShowHidePasswordEditText txtPassword;

  /**
   * The views arrive in field-name order. txtConfirmPassword and txtPassword share a type, so
   * passing them in the wrong order compiles but mixes up the password and its confirmation.
   */
  protected FragmentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowHidePasswordEditText txtConfirmPassword, AppCompatEditText txtEmail, ShowHidePasswordEditText txtPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. attachToRoot decides whether the new tree is added to
    // root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding the library builds for the inflated tree.
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View view) {
    // Reuses the binding already tagged on the view if one exists, and otherwise builds one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_registration.
    return (FragmentRegistrationBinding)bind(component, view, R.layout.fragment_registration);
  }
}
