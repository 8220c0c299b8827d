/*
 * Gives typed access to the views of fragment_edit_profile. These are eight EditTexts for name,
 * surname, contact and address details, two radio buttons for sex, a button for the birth date,
 * the profile image in its frame, and a second frame named saveMask. The class only holds
 * references; callers read and write field values through these views. The static factories
 * inflate the layout or bind an existing view, supplying DataBindingUtil's default component when
 * none is given.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * The profile editor: picture, name, contacts, birth date, sex and address.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText email;

  /**
   * The binding keeps no selection state, so callers read isChecked on female and male.
   */
  @NonNull
  public final RadioButton female;

  @NonNull
  public final FrameLayout frameImage;

  @NonNull
  public final ImageView imgProfile;

  /**
   * A Button rather than an EditText, so the date is not typed into this view.
   */
  @NonNull
  public final Button insertDateButton;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText nation;

  @NonNull
  public final EditText province;

  /**
   * A FrameLayout like frameImage; the binding never changes its visibility, so callers must.
   */
  @NonNull
  public final FrameLayout saveMask;

  @NonNull
  public final EditText surname;

  @NonNull
  public final EditText telephone;

  /**
   * Takes fourteen view parameters in field order; eight of them are EditTexts, so a swapped
   * argument would still type-check and attach the wrong field.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText address, EditText city, EditText email, RadioButton female, FrameLayout frameImage, ImageView imgProfile, Button insertDateButton, RadioButton male, EditText name, EditText nation, EditText province, FrameLayout saveMask, EditText surname, EditText telephone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.city = city;
    this.email = email;
    this.female = female;
    this.frameImage = frameImage;
    this.imgProfile = imgProfile;
    this.insertDateButton = insertDateButton;
    this.male = male;
    this.name = name;
    this.nation = nation;
    this.province = province;
    this.saveMask = saveMask;
    this.surname = surname;
    this.telephone = telephone;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_edit_profile and builds the concrete binding over it.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the caller attaches the returned root.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_edit_profile.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
