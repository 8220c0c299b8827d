/*
 * Holds the list and the empty-state label of one explorer search page as public fields and offers
 * static inflate and bind methods for R.layout.top_explorer_search_shop_item_fragment. Overloads
 * without a component forward with DataBindingUtil's default component. A subclass constructor
 * sets both fields once, after which callers use them directly.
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
 * One explorer search page: the found items, or an empty label.
 */
public abstract class TopExplorerSearchShopItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView productList;

  /**
   * The subclass passes the label first and the list second, both already cast.
   */
  protected TopExplorerSearchShopItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyList, RecyclerView productList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyList = emptyList;
    this.productList = productList;
  }

  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopExplorerSearchShopItemFragmentBinding>inflateInternal(inflater, R.layout.top_explorer_search_shop_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<TopExplorerSearchShopItemFragmentBinding>inflateInternal(inflater, R.layout.top_explorer_search_shop_item_fragment, null, false, component);
  }

  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchShopItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated top_explorer_search_shop_item_fragment; the cast
    // relies on the library building that layout's binding.
    return (TopExplorerSearchShopItemFragmentBinding)bind(component, view, R.layout.top_explorer_search_shop_item_fragment);
  }
}
