/*
 * Holds typed references to the eleven views of coupon_details_fragment, among them a cover
 * layout, five text views, four inner LinearLayouts and a button. Static factories inflate the
 * layout or bind to a view already made from it. Factories without a component pass
 * DataBindingUtil's default component on; those with one name the layout and let ViewDataBinding
 * create the concrete binding. That binding's constructor sets every final field once, so the
 * fields stay fixed for the binding's life.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

/**
 * A coupon or welcome bonus: cover, title, discount, shop, description and the use button.
 */
public abstract class CouponDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout copertina;

  @NonNull
  public final LinearLayout disponibilitaLayout;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout scadenzaOttieniLayout;

  /**
   * The button's id in the layout is scarica_usa_coupon; the field name drops the underscores.
   */
  @NonNull
  public final Button scaricaUsaCoupon;

  @NonNull
  public final TextView textDescrizione;

  @NonNull
  public final TextView textNomeShop;

  @NonNull
  public final TextView textSconto;

  @NonNull
  public final TextView textScontoDaA;

  @NonNull
  public final TextView titolo;

  @NonNull
  public final LinearLayout validitaLayout;

  /**
   * Parameters run in alphabetical order of field name, from copertina to validitaLayout. A
   * subclass must pass each view in the matching position, since the four LinearLayout and five
   * TextView parameters could be swapped without a type error.
   */
  protected CouponDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout copertina, LinearLayout disponibilitaLayout, LinearLayout paymentLayout, LinearLayout scadenzaOttieniLayout, Button scaricaUsaCoupon, TextView textDescrizione, TextView textNomeShop, TextView textSconto, TextView textScontoDaA, TextView titolo, LinearLayout validitaLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copertina = copertina;
    this.disponibilitaLayout = disponibilitaLayout;
    this.paymentLayout = paymentLayout;
    this.scadenzaOttieniLayout = scadenzaOttieniLayout;
    this.scaricaUsaCoupon = scaricaUsaCoupon;
    this.textDescrizione = textDescrizione;
    this.textNomeShop = textNomeShop;
    this.textSconto = textSconto;
    this.textScontoDaA = textScontoDaA;
    this.titolo = titolo;
    this.validitaLayout = validitaLayout;
  }

  /**
   * attachToRoot true adds the new tree to root; false lets root only supply layout parameters.
   */
  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailsFragmentBinding>inflateInternal(inflater, R.layout.coupon_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so no container layout parameters are applied.
   */
  @Deprecated
  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponDetailsFragmentBinding>inflateInternal(inflater, R.layout.coupon_details_fragment, null, false, component);
  }

  @NonNull
  public static CouponDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted; the view must be the root of coupon_details_fragment.
   */
  @Deprecated
  @NonNull
  public static CouponDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponDetailsFragmentBinding)bind(component, view, R.layout.coupon_details_fragment);
  }
}
