/*
 * Wraps the rewards_list_header layout, which exposes no view fields, and offers the usual static
 * factories. The overloads without a component pass DataBindingUtil's default component to their
 * deprecated twins. Those call ViewDataBinding with this layout's resource id to obtain the
 * concrete binding.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * The header of the rewards list. It binds no view.
 */
public abstract class RewardsListHeaderBinding extends ViewDataBinding {
  /**
   * No views are passed on; the subclass supplies 0 for _localFieldCount.
   */
  protected RewardsListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RewardsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardsListHeaderBinding>inflateInternal(inflater, R.layout.rewards_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no layout parameters.
    return ViewDataBinding.<RewardsListHeaderBinding>inflateInternal(inflater, R.layout.rewards_list_header, null, false, component);
  }

  @NonNull
  public static RewardsListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a rewards_list_header layout for the cast to hold.
    return (RewardsListHeaderBinding)bind(component, view, R.layout.rewards_list_header);
  }
}
