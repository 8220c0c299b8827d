/*
 * Holds typed references to the button and image of conditions_layout_warning and offers static
 * factories that inflate that layout or bind to an existing view of it. Overloads lacking a
 * component pass DataBindingUtil's default component on. The overloads taking a component give the
 * layout to ViewDataBinding, which returns the concrete binding after it has filled these final
 * fields.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * The notice shown after the terms are accepted.
 */
public abstract class ConditionsLayoutWarningBinding extends ViewDataBinding {
  @NonNull
  public final Button button4;

  @NonNull
  public final ImageView imageView;

  /**
   * Called only from subclasses, which supply both views already cast.
   */
  protected ConditionsLayoutWarningBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button4, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button4 = button4;
    this.imageView = imageView;
  }

  /**
   * When attachToRoot is true the view tree is added to root; when false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ConditionsLayoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConditionsLayoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConditionsLayoutWarningBinding>inflateInternal(inflater, R.layout.conditions_layout_warning, root, attachToRoot, component);
  }

  @NonNull
  public static ConditionsLayoutWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and attachToRoot false, so no container layout parameters apply.
   */
  @Deprecated
  @NonNull
  public static ConditionsLayoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConditionsLayoutWarningBinding>inflateInternal(inflater, R.layout.conditions_layout_warning, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  @NonNull
  public static ConditionsLayoutWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConditionsLayoutWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConditionsLayoutWarningBinding)bind(component, view, R.layout.conditions_layout_warning);
  }
}
