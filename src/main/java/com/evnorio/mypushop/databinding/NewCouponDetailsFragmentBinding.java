/*
 * Holds direct references to the 25 views of the new_coupon_details_fragment layout. Static
 * factories give a binding either by inflating that layout or by attaching to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.new_coupon_details_fragment, which build the concrete binding for that layout.
 * That subclass's constructor supplies the views, and this constructor stores them. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(); those taking an Object
 * component are deprecated.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evnorio.mypushop.R;

public abstract class NewCouponDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. It is assigned once in the constructor and keeps
   * pointing at the same view for the binding's whole life.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView avaiabilityLabel;

  @NonNull
  public final RelativeLayout copertina;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final TextView couponQuantity;

  @NonNull
  public final TextView couponQuantityDescription;

  @NonNull
  public final TextView expirationUse;

  @NonNull
  public final TextView expireLabel;

  @NonNull
  public final TextView expireTimer;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final TextView finalPriceBottomBar;

  @NonNull
  public final RelativeLayout infoPriceLayout;

  @NonNull
  public final TextView initialPrice;

  @NonNull
  public final Button prenota;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final RelativeLayout shopLayout;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopNameLabel;

  @NonNull
  public final LinearLayout timeLeftLayout;

  @NonNull
  public final Toolbar toolbarInternal;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final RelativeLayout totalPriceLayout;

  @NonNull
  public final LinearLayout totalPriceLayoutDescription;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl in this
   * document passes 0. The views come in field-name order and many share the type TextView. Two
   * swapped TextView arguments would still compile but would bind the wrong views.
   */
  protected NewCouponDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView avaiabilityLabel,
      RelativeLayout copertina, TextView couponDescription, TextView couponDiscount,
      TextView couponQuantity, TextView couponQuantityDescription, TextView expirationUse,
      TextView expireLabel, TextView expireTimer, TextView finalPrice, TextView finalPriceBottomBar,
      RelativeLayout infoPriceLayout, TextView initialPrice, Button prenota, ImageView shopIcon,
      RelativeLayout shopLayout, TextView shopName, TextView shopNameLabel,
      LinearLayout timeLeftLayout, Toolbar toolbarInternal, CollapsingToolbarLayout toolbarLayout,
      TextView totalPriceLabel, RelativeLayout totalPriceLayout,
      LinearLayout totalPriceLayoutDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avaiabilityLabel = avaiabilityLabel;
    this.copertina = copertina;
    this.couponDescription = couponDescription;
    this.couponDiscount = couponDiscount;
    this.couponQuantity = couponQuantity;
    this.couponQuantityDescription = couponQuantityDescription;
    this.expirationUse = expirationUse;
    this.expireLabel = expireLabel;
    this.expireTimer = expireTimer;
    this.finalPrice = finalPrice;
    this.finalPriceBottomBar = finalPriceBottomBar;
    this.infoPriceLayout = infoPriceLayout;
    this.initialPrice = initialPrice;
    this.prenota = prenota;
    this.shopIcon = shopIcon;
    this.shopLayout = shopLayout;
    this.shopName = shopName;
    this.shopNameLabel = shopNameLabel;
    this.timeLeftLayout = timeLeftLayout;
    this.toolbarInternal = toolbarInternal;
    this.toolbarLayout = toolbarLayout;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceLayoutDescription = totalPriceLayoutDescription;
  }

  /**
   * Inflates under root with the default component. When attachToRoot is false, root only supplies
   * layout parameters and the returned binding's root view is not added to it.
   */
  @NonNull
  public static NewCouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewCouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and binds the resulting view. The type argument only
    // fixes the return type.
    return ViewDataBinding.<NewCouponDetailsFragmentBinding>inflateInternal(inflater, R.layout.new_coupon_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach. The layout's root view is returned on its own,
   * with no container to resolve its layout parameters against.
   */
  @NonNull
  public static NewCouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewCouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewCouponDetailsFragmentBinding>inflateInternal(inflater, R.layout.new_coupon_details_fragment, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from new_coupon_details_fragment, such as a
   * fragment's root. It uses the default component.
   */
  @NonNull
  public static NewCouponDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewCouponDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the layout id passed here.
    return (NewCouponDetailsFragmentBinding)bind(component, view, R.layout.new_coupon_details_fragment);
  }
}
