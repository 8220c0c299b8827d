/*
 * Holds the six views of a compact cart row, its LinearLayout root plus the image, name,
 * properties, price and quantity views, and provides static factories for cart_item_layout
 * bindings. Factories without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated overloads. Those overloads call ViewDataBinding to inflate the layout or to
 * wrap an existing view.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * One compact product row of a cart.
 */
public abstract class CartItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cartItem;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemProperties;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  /**
   * As in the detailed rows, cartItem receives the root view, which is slot 0 of the mapped tree.
   */
  protected CartItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cartItem, ImageView itemImage, TextView itemName, TextView itemProperties, TextView price, TextView quantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItem = cartItem;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemProperties = itemProperties;
    this.price = price;
    this.quantity = quantity;
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout_ attributes are resolved against it; attachToRoot true also
    // adds the row to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartItemLayoutBinding>inflateInternal(inflater, R.layout.cart_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are ignored.
    return ViewDataBinding.<CartItemLayoutBinding>inflateInternal(inflater, R.layout.cart_item_layout, null, false, component);
  }

  @NonNull
  public static CartItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cart_item_layout for the cast to hold.
    return (CartItemLayoutBinding)bind(component, view, R.layout.cart_item_layout);
  }
}
