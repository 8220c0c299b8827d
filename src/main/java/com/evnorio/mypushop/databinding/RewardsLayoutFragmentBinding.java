/*
 * Gives typed access to three views of the rewards_layout_fragment layout: the RewardsList
 * recycler, the expreText text and the infoButton image. The factories inflate that layout or wrap
 * a view already inflated from it. Those without a component pass DataBindingUtil's default one to
 * the deprecated versions, which call ViewDataBinding with this layout's resource id.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The rewards catalogue: its expiry, an info button and the list.
 */
public abstract class RewardsLayoutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RewardsList;

  @NonNull
  public final TextView expreText;

  @NonNull
  public final ImageView infoButton;

  /**
   * Set once from the views a subclass found. That subclass passes 0 for _localFieldCount, as
   * nothing observable is watched.
   */
  protected RewardsLayoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView RewardsList, TextView expreText, ImageView infoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RewardsList = RewardsList;
    this.expreText = expreText;
    this.infoButton = infoButton;
  }

  @NonNull
  public static RewardsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardsLayoutFragmentBinding>inflateInternal(inflater, R.layout.rewards_layout_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so no layout parameters until the caller adds the
    // root somewhere.
    return ViewDataBinding.<RewardsLayoutFragmentBinding>inflateInternal(inflater, R.layout.rewards_layout_fragment, null, false, component);
  }

  @NonNull
  public static RewardsLayoutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsLayoutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a rewards_layout_fragment layout; the cast relies on it.
    return (RewardsLayoutFragmentBinding)bind(component, view, R.layout.rewards_layout_fragment);
  }
}
