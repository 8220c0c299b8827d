/*
 * Holds typed references to the root LinearLayout, image and text view of cart_shop_layout and
 * provides static factories that inflate that layout or bind to a view made from it. Overloads
 * without a component use DataBindingUtil's default one and delegate. The remaining overloads pass
 * the layout to ViewDataBinding, which creates the concrete binding that sets these final fields.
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
 * The shop header of a cart.
 */
public abstract class CartShopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cartShop;

  @NonNull
  public final ImageView icona;

  @NonNull
  public final TextView nome;

  /**
   * Only subclasses call this; the views come in already cast and are stored once.
   */
  protected CartShopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cartShop, ImageView icona, TextView nome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartShop = cartShop;
    this.icona = icona;
    this.nome = nome;
  }

  /**
   * A null root returns a detached view tree with no parent layout parameters.
   */
  @NonNull
  public static CartShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartShopLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CartShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartShopLayoutBinding>inflateInternal(inflater, R.layout.cart_shop_layout, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of this layout.
   */
  @NonNull
  public static CartShopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartShopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartShopLayoutBinding)bind(component, view, R.layout.cart_shop_layout);
  }
}
