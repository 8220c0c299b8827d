/*
 * Exposes typed handles for the sign-up dialog layout. These are two plain AppCompatEditText
 * inputs for name and email, two ShowHidePasswordEditText inputs, a button, an image and a
 * container. The inflate overloads reach inflateInternal with R.layout.sign_up_fragment_dialog,
 * and the bind overloads wrap a view already inflated from that layout. Overloads without a
 * component use DataBindingUtil's default.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

/**
 * Every field is final and set once in the constructor. Reading the inputs means reading these
 * same widgets each time.
 */
public abstract class SignUpFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final ShowHidePasswordEditText txtConfermaPassword;

  @NonNull
  public final AppCompatEditText txtEmail;

  @NonNull
  public final AppCompatEditText txtName;

  @NonNull
  public final ShowHidePasswordEditText txtPassword;

  /**
   * Views are stored by position. txtConfermaPassword and txtPassword share a type, as do txtEmail
   * and txtName, so a swap by a caller compiles but mixes up the inputs.
   */
  protected SignUpFragmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView7, LinearLayout linearLayout2, Button signupButton,
      ShowHidePasswordEditText txtConfermaPassword, AppCompatEditText txtEmail,
      AppCompatEditText txtName, ShowHidePasswordEditText txtPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView7 = imageView7;
    this.linearLayout2 = linearLayout2;
    this.signupButton = signupButton;
    this.txtConfermaPassword = txtConfermaPassword;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
  }

  @NonNull
  public static SignUpFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot false, the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignUpFragmentDialogBinding>inflateInternal(inflater, R.layout.sign_up_fragment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to place the returned
    // root view.
    return ViewDataBinding.<SignUpFragmentDialogBinding>inflateInternal(inflater, R.layout.sign_up_fragment_dialog, null, false, component);
  }

  @NonNull
  public static SignUpFragmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpFragmentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result and only holds for a view inflated
    // from sign_up_fragment_dialog.
    return (SignUpFragmentDialogBinding)bind(component, view, R.layout.sign_up_fragment_dialog);
  }
}
