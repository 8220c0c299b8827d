/*
 * Gives typed access to the two views of the cart drawer, a RecyclerView for the list and a
 * LinearLayout for the empty state. It also offers static ways to get a binding for
 * cart_drawer_fragment_layout. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which either inflate through
 * ViewDataBinding.inflateInternal or look up a binding for an existing view.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The cart drawer: the list of carts, or a message when there is none.
 */
public abstract class CartDrawerFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartList;

  @NonNull
  public final LinearLayout emptyListLayout;

  /**
   * Both views are only referenced here; this binding never sets which of the two is visible.
   */
  protected CartDrawerFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView cartList, LinearLayout emptyListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartList = cartList;
    this.emptyListLayout = emptyListLayout;
  }

  @NonNull
  public static CartDrawerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartDrawerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartDrawerFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_drawer_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartDrawerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartDrawerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach leave the drawer detached, and the root's layout_
    // attributes are not resolved.
    return ViewDataBinding.<CartDrawerFragmentLayoutBinding>inflateInternal(inflater, R.layout.cart_drawer_fragment_layout, null, false, component);
  }

  @NonNull
  public static CartDrawerFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartDrawerFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cart_drawer_fragment_layout for the cast to hold.
    return (CartDrawerFragmentLayoutBinding)bind(component, view, R.layout.cart_drawer_fragment_layout);
  }
}
