/*
 * Holds typed, non-null references to the sixteen views of the fragment_profile layout, and offers
 * two ways to get them: inflating the layout fresh, or wrapping a view tree already inflated from
 * it. Each factory ends in a library call keyed by R.layout.fragment_profile, which returns the
 * concrete binding. That binding passes the views it found into the protected constructor, which
 * only stores them. The fields are final, so a binding points at the same tree for its whole life.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.facebook.login.widget.LoginButton;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

/**
 * The profile tab: the signed-in user or the sign-in form, and a bottom sheet of account options.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button AccountOptionsButton;

  @NonNull
  public final Button ChangeEmailButton;

  @NonNull
  public final Button ChangePasswordButton;

  @NonNull
  public final Button DeleteProfileButton;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginData;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView signupLabel;

  @NonNull
  public final AppCompatEditText txtEmail;

  @NonNull
  public final ShowHidePasswordEditText txtPassword;

  @NonNull
  public final TextView userEmailLabel;

  @NonNull
  public final TextView userRealName;

  /**
   * Views come in field-name order with capitals first (plain character order), which matches the
   * field declarations. A subclass must pass them in exactly this order: seven of them are
   * Buttons, so two swapped Buttons still compile and the mistake shows only at run time.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button AccountOptionsButton, Button ChangeEmailButton, Button ChangePasswordButton, Button DeleteProfileButton, RelativeLayout bottomSheet, LoginButton facebookLoginButton, ImageView imgProfile, Button loginButton, LinearLayout loginData, Button logoutButton, Button signupButton, TextView signupLabel, AppCompatEditText txtEmail, ShowHidePasswordEditText txtPassword, TextView userEmailLabel, TextView userRealName) {
    // _localFieldCount tells the base class how many observable fields to track. The concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.AccountOptionsButton = AccountOptionsButton;
    this.ChangeEmailButton = ChangeEmailButton;
    this.ChangePasswordButton = ChangePasswordButton;
    this.DeleteProfileButton = DeleteProfileButton;
    this.bottomSheet = bottomSheet;
    this.facebookLoginButton = facebookLoginButton;
    this.imgProfile = imgProfile;
    this.loginButton = loginButton;
    this.loginData = loginData;
    this.logoutButton = logoutButton;
    this.signupButton = signupButton;
    this.signupLabel = signupLabel;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
    this.userEmailLabel = userEmailLabel;
    this.userRealName = userRealName;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. With attachToRoot true the new tree
    // is added to root. Otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated tree. The type
    // parameter only fixes the return type.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as calling the four-argument form
    // with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere. The library returns the binding already tagged on the view if
    // there is one, and otherwise builds a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
