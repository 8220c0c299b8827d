/*
 * Holds the views of the explorer layout as public fields and offers static ways to inflate or
 * bind that layout. Every overload without a component passes DataBindingUtil's default component
 * on to the overload that takes one, and that overload calls the library with
 * R.layout.top_explorer_fragment_layout. A subclass fills the fields once, in its constructor, so
 * callers read the views directly instead of looking them up by id.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The explorer tab: rows of shops, products, services and others, each with a more link.
 */
public abstract class TopExplorerFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreOthers;

  @NonNull
  public final TextView moreProduct;

  @NonNull
  public final TextView moreServices;

  @NonNull
  public final RecyclerView othersList;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final RecyclerView shopsList;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views must arrive
   * already cast, in exactly this parameter order.
   */
  protected TopExplorerFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView moreOthers, TextView moreProduct, TextView moreServices, RecyclerView othersList, RecyclerView productsList, RecyclerView servicesList, RecyclerView shopsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOthers = moreOthers;
    this.moreProduct = moreProduct;
    this.moreServices = moreServices;
    this.othersList = othersList;
    this.productsList = productsList;
    this.servicesList = servicesList;
    this.shopsList = shopsList;
  }

  @NonNull
  public static TopExplorerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding class to build for
    // it.
    return ViewDataBinding.<TopExplorerFragmentLayoutBinding>inflateInternal(inflater, R.layout.top_explorer_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopExplorerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root has no parent-derived layout parameters until
    // something adds it to a container.
    return ViewDataBinding.<TopExplorerFragmentLayoutBinding>inflateInternal(inflater, R.layout.top_explorer_fragment_layout, null, false, component);
  }

  @NonNull
  public static TopExplorerFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated top_explorer_fragment_layout; the cast relies
    // on the library returning the binding built for that layout.
    return (TopExplorerFragmentLayoutBinding)bind(component, view, R.layout.top_explorer_fragment_layout);
  }
}
