/*
 * Holds typed references to the views of cart_shop_date_layout and offers static factories that
 * inflate that layout or wrap a view already inflated from it. Each factory without a component
 * argument passes DataBindingUtil's default component to the overload that takes one. That
 * overload hands the layout to ViewDataBinding, which builds the concrete binding, and that
 * binding's constructor fills the final fields once.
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
 * The shop header of an order, with its date, a rejected label and a menu.
 */
public abstract class CartShopDateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyDate;

  @NonNull
  public final LinearLayout cartShop;

  @NonNull
  public final ImageView icona;

  @NonNull
  public final ImageView menuItem;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView rejectedLabel;

  /**
   * Receives views that a subclass has already found and cast. _localFieldCount is passed
   * unchanged to ViewDataBinding as the number of observed fields.
   */
  protected CartShopDateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buyDate, LinearLayout cartShop, ImageView icona, ImageView menuItem, TextView nome, TextView rejectedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyDate = buyDate;
    this.cartShop = cartShop;
    this.icona = icona;
    this.menuItem = menuItem;
    this.nome = nome;
    this.rejectedLabel = rejectedLabel;
  }

  /**
   * With attachToRoot true the new view tree is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater's rule, and a null root gives none.
   */
  @NonNull
  public static CartShopDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartShopDateLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_date_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartShopDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartShopDateLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_date_layout, null, false, component);
  }

  /**
   * The view must come from cart_shop_date_layout; whatever ViewDataBinding.bind returns is cast
   * to this type.
   */
  @NonNull
  public static CartShopDateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopDateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartShopDateLayoutBinding)bind(component, view, R.layout.cart_shop_date_layout);
  }
}
