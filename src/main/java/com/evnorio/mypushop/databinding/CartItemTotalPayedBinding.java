/*
 * Exposes the nine id'd views of a paid order's totals row as final fields. Among them are a
 * RadioButton for shipping, two payment-method images and a layout named for a cancelled booking.
 * Static factories either inflate cart_item_total_payed or wrap an existing view. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * and those reach ViewDataBinding, which builds the implementing subclass.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * The totals row of a paid order: subtotal, shipping, discounts, total and how it was paid.
 */
public abstract class CartItemTotalPayedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingCancelledLayout;

  @NonNull
  public final ImageView creditCardPayment;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountsApplied;

  @NonNull
  public final ImageView payPalPayment;

  @NonNull
  public final RadioButton ship;

  @NonNull
  public final TextView shippingPriceText;

  @NonNull
  public final TextView subtotalString;

  @NonNull
  public final TextView totalString;

  /**
   * Parameters come in alphabetical order of the ids, not layout order, so the implementing class
   * must cast each slot to the matching type; ship is a RadioButton and would fail a TextView
   * cast.
   */
  protected CartItemTotalPayedBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bookingCancelledLayout, ImageView creditCardPayment, TextView discountLabel, TextView discountsApplied, ImageView payPalPayment, RadioButton ship, TextView shippingPriceText, TextView subtotalString, TextView totalString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingCancelledLayout = bookingCancelledLayout;
    this.creditCardPayment = creditCardPayment;
    this.discountLabel = discountLabel;
    this.discountsApplied = discountsApplied;
    this.payPalPayment = payPalPayment;
    this.ship = ship;
    this.shippingPriceText = shippingPriceText;
    this.subtotalString = subtotalString;
    this.totalString = totalString;
  }

  @NonNull
  public static CartItemTotalPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the row's root its layout params; attachToRoot true also adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemTotalPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartItemTotalPayedBinding>inflateInternal(inflater, R.layout.cart_item_total_payed, root, attachToRoot, component);
  }

  @NonNull
  public static CartItemTotalPayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemTotalPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes are ignored on inflation.
    return ViewDataBinding.<CartItemTotalPayedBinding>inflateInternal(inflater, R.layout.cart_item_total_payed, null, false, component);
  }

  @NonNull
  public static CartItemTotalPayedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemTotalPayedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cart_item_total_payed for the cast to hold.
    return (CartItemTotalPayedBinding)bind(component, view, R.layout.cart_item_total_payed);
  }
}
