/*
 * Exposes typed, non-null references to the fourteen views of the signed-in user layout: the
 * profile text, the credential and Facebook controls, logout, and the account-options buttons with
 * their bottom sheet. The static factories inflate logged_user_fragment_layout or wrap a view
 * already inflated from it. Both routes end in a library call keyed by that layout id, which
 * returns the concrete binding. The constructor only copies the views it receives into final
 * fields.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.facebook.login.widget.LoginButton;

/**
 * The signed-in user's page: name, email, credentials, Facebook link, and a bottom sheet of account options.
 */
public abstract class LoggedUserFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button AccountOptionsButton;

  @NonNull
  public final Button ChangeEmailButton;

  @NonNull
  public final Button ChangePasswordButton;

  @NonNull
  public final Button DeleteProfileButton;

  @NonNull
  public final TextView accountFacebookAssociated;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button connectFacebook;

  @NonNull
  public final Button credentialButton;

  @NonNull
  public final TextView credentialMessage;

  /**
   * Typed as the SDK LoginButton rather than Button, so its SDK-specific methods can be called
   * without a cast.
   */
  @NonNull
  public final LoginButton facebookLogin;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView userEmailLabel;

  @NonNull
  public final TextView userRealName;

  /**
   * Parameters follow field-name order, capitals first. Seven are Buttons, so a swap compiles
   * silently. A subclass must pass views in exactly this order.
   */
  protected LoggedUserFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button AccountOptionsButton, Button ChangeEmailButton, Button ChangePasswordButton, Button DeleteProfileButton, TextView accountFacebookAssociated, RelativeLayout bottomSheet, Button connectFacebook, Button credentialButton, TextView credentialMessage, LoginButton facebookLogin, ImageView imgProfile, Button logoutButton, TextView userEmailLabel, TextView userRealName) {
    // _localFieldCount is the number of observables the base class tracks. The concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.AccountOptionsButton = AccountOptionsButton;
    this.ChangeEmailButton = ChangeEmailButton;
    this.ChangePasswordButton = ChangePasswordButton;
    this.DeleteProfileButton = DeleteProfileButton;
    this.accountFacebookAssociated = accountFacebookAssociated;
    this.bottomSheet = bottomSheet;
    this.connectFacebook = connectFacebook;
    this.credentialButton = credentialButton;
    this.credentialMessage = credentialMessage;
    this.facebookLogin = facebookLogin;
    this.imgProfile = imgProfile;
    this.logoutButton = logoutButton;
    this.userEmailLabel = userEmailLabel;
    this.userRealName = userRealName;
  }

  @NonNull
  public static LoggedUserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoggedUserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the library builds. The cast comes from the type
    // parameter.
    return ViewDataBinding.<LoggedUserFragmentLayoutBinding>inflateInternal(inflater, R.layout.logged_user_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoggedUserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoggedUserFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout parameters are set on the root until it is added to a container.
    return ViewDataBinding.<LoggedUserFragmentLayoutBinding>inflateInternal(inflater, R.layout.logged_user_fragment_layout, null, false, component);
  }

  @NonNull
  public static LoggedUserFragmentLayoutBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view if present, and otherwise creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoggedUserFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from logged_user_fragment_layout, or the cast fails.
    return (LoggedUserFragmentLayoutBinding)bind(component, view, R.layout.logged_user_fragment_layout);
  }
}
