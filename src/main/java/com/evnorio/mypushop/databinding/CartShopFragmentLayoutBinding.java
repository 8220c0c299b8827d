/*
 * Holds typed references to the list, overlay view and floating button of
 * cart_shop_fragment_layout and offers static factories that inflate that layout or wrap a view
 * inflated from it. Calls without a component fall back to DataBindingUtil's default component.
 * The component-taking overloads name the layout and let ViewDataBinding build and return the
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A shop's cart: its items, and a bottom sheet with shipping, discount code and payment.
 */
public abstract class CartShopFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton cartFab;

  @NonNull
  public final RecyclerView cartList;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View foregroundTransparent;

  /**
   * The three views arrive already cast by a subclass and are stored once in final fields.
   */
  protected CartShopFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton cartFab, RecyclerView cartList, View foregroundTransparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartFab = cartFab;
    this.cartList = cartList;
    this.foregroundTransparent = foregroundTransparent;
  }

  @NonNull
  public static CartShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartShopFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root gets no layout parameters from
   * a container.
   */
  @Deprecated
  @NonNull
  public static CartShopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartShopFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_fragment_layout, null, false, component);
  }

  @NonNull
  public static CartShopFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout; the view passed must be that
   * layout's root.
   */
  @Deprecated
  @NonNull
  public static CartShopFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartShopFragmentLayoutBinding)bind(component, view, R.layout.cart_shop_fragment_layout);
  }
}
