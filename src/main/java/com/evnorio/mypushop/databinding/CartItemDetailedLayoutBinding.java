/*
 * Exposes the thirteen id'd views of one cart product row as final fields, including the
 * discounted price and the shipping icon that the bought-item row lacks. Static inflate and bind
 * methods create the row binding, either by inflating cart_item_detailed_layout or by wrapping an
 * existing view. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones.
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
 * One product row of a cart, with quantity, prices, note and remove button.
 */
public abstract class CartItemDetailedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView attributeList;

  @NonNull
  public final LinearLayout cartItem;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noteLayout;

  @NonNull
  public final TextView quantityError;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectQuantity;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView singlePrice;

  @NonNull
  public final TextView totalPrice;

  /**
   * Fields are assigned in parameter order, which is alphabetical by id. Nine parameters are
   * TextView and three are ImageView, so swapped arguments of the same type still compile but
   * point the fields at the wrong views.
   */
  protected CartItemDetailedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attributeList, LinearLayout cartItem, TextView discountedPrice, ImageView image, TextView name, TextView noteLayout, TextView quantityError, TextView quantityText, ImageView remove, TextView selectQuantity, ImageView shippingIcon, TextView singlePrice, TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeList = attributeList;
    this.cartItem = cartItem;
    this.discountedPrice = discountedPrice;
    this.image = image;
    this.name = name;
    this.noteLayout = noteLayout;
    this.quantityError = quantityError;
    this.quantityText = quantityText;
    this.remove = remove;
    this.selectQuantity = selectQuantity;
    this.shippingIcon = shippingIcon;
    this.singlePrice = singlePrice;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static CartItemDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the row's root view even when attachToRoot is false; with
    // true the row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartItemDetailedLayoutBinding>inflateInternal(inflater, R.layout.cart_item_detailed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartItemDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row root's layout_ attributes are dropped.
    return ViewDataBinding.<CartItemDetailedLayoutBinding>inflateInternal(inflater, R.layout.cart_item_detailed_layout, null, false, component);
  }

  @NonNull
  public static CartItemDetailedLayoutBinding bind(@NonNull View view) {
    // Use this when the row was inflated elsewhere, for example by a plain LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemDetailedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This fails unless view is the root of a cart_item_detailed_layout, because the binding is
    // created for that layout id.
    return (CartItemDetailedLayoutBinding)bind(component, view, R.layout.cart_item_detailed_layout);
  }
}
