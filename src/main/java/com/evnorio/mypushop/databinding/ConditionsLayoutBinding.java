/*
 * Holds typed references to two buttons, a check box and a text view from conditions_layout, with
 * static factories that inflate that layout or bind to an existing view of it. Factories without a
 * component fall through to DataBindingUtil's default component. The others name the layout and
 * let ViewDataBinding build the concrete binding, whose constructor sets each final field once.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * The terms screen: the terms text, an accept box and the continue button in its two states.
 */
public abstract class ConditionsLayoutBinding extends ViewDataBinding {
  /**
   * Nothing in this class shows, hides or links buttonDisabled and buttonEnabled; that is left to
   * code using the binding.
   */
  @NonNull
  public final Button buttonDisabled;

  @NonNull
  public final Button buttonEnabled;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView2;

  /**
   * Subclasses pass the views already cast; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ConditionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonDisabled, Button buttonEnabled, CheckBox checkBox, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDisabled = buttonDisabled;
    this.buttonEnabled = buttonEnabled;
    this.checkBox = checkBox;
    this.textView2 = textView2;
  }

  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConditionsLayoutBinding>inflateInternal(inflater, R.layout.conditions_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConditionsLayoutBinding>inflateInternal(inflater, R.layout.conditions_layout, null, false, component);
  }

  @NonNull
  public static ConditionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns; a null component is allowed.
   */
  @Deprecated
  @NonNull
  public static ConditionsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConditionsLayoutBinding)bind(component, view, R.layout.conditions_layout);
  }
}
