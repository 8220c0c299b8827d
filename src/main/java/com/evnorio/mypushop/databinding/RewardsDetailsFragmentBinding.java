/*
 * Gives typed access to four views of the rewards_details_fragment layout: the descrizione, nome
 * and pointTxt texts and the imagesLayout container. Its factories inflate that layout or wrap an
 * already inflated root. The forms without a component hand DataBindingUtil's default component to
 * the deprecated forms, which reach ViewDataBinding with this layout's resource id.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * One reward: its images, name, points and description.
 */
public abstract class RewardsDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView descrizione;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView pointTxt;

  /**
   * The fields are final and filled once from the views a concrete subclass found. A
   * _localFieldCount of 0 means no observable field is tracked.
   */
  protected RewardsDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descrizione, LinearLayout imagesLayout, TextView nome, TextView pointTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descrizione = descrizione;
    this.imagesLayout = imagesLayout;
    this.nome = nome;
    this.pointTxt = pointTxt;
  }

  @NonNull
  public static RewardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot picks between adding the tree to root and only borrowing root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardsDetailsFragmentBinding>inflateInternal(inflater, R.layout.rewards_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no layout parameters.
    return ViewDataBinding.<RewardsDetailsFragmentBinding>inflateInternal(inflater, R.layout.rewards_details_fragment, null, false, component);
  }

  @NonNull
  public static RewardsDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a rewards_details_fragment layout for the cast to hold.
    return (RewardsDetailsFragmentBinding)bind(component, view, R.layout.rewards_details_fragment);
  }
}
