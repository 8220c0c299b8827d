/*
 * Holds typed handles for the shop list layout: a loading container, a list and an offline label.
 * It also offers static ways to create them. The inflate overloads resolve to inflateInternal with
 * R.layout.shop_fragment_layout. The bind overloads wrap an existing view of that layout.
 * Overloads that omit the component fall back to DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The three fields are final and set once by the constructor, so callers can keep references for
 * the binding's lifetime.
 */
public abstract class ShopFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView nearShopList;

  @NonNull
  public final TextView offlineLabel;

  /**
   * The arguments are stored in the order loadingLayout, nearShopList, offlineLabel. The subclass
   * supplies them from slots 3, 1 and 2.
   */
  protected ShopFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, RecyclerView nearShopList, TextView offlineLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.nearShopList = nearShopList;
    this.offlineLabel = offlineLabel;
  }

  @NonNull
  public static ShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<ShopFragmentLayoutBinding>inflateInternal(inflater, R.layout.shop_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere yet.
    return ViewDataBinding.<ShopFragmentLayoutBinding>inflateInternal(inflater, R.layout.shop_fragment_layout, null, false, component);
  }

  @NonNull
  public static ShopFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library returns the general binding type. It only holds for a
    // view inflated from shop_fragment_layout.
    return (ShopFragmentLayoutBinding)bind(component, view, R.layout.shop_fragment_layout);
  }
}
