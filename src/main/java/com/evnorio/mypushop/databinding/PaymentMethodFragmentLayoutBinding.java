/*
 * Holds references to the ten views of payment_method_fragment_layout and provides static
 * factories that return a binding for it. The views include the app's own CreditCardEditText and
 * the date and cvv AppCompatEditText fields. Each inflate and bind overload passes
 * R.layout.payment_method_fragment_layout to ViewDataBinding, which builds the concrete subclass,
 * and that subclass's constructor hands the views to the constructor here. Overloads taking an
 * Object component are deprecated; the others supply DataBindingUtil.getDefaultComponent().
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.CreditCardEditText;

public abstract class PaymentMethodFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView addCardButton;

  @NonNull
  public final LinearLayout addNewCard;

  @NonNull
  public final LinearLayout cardBar;

  /**
   * Typed as the app's CreditCardEditText. The view with this id in the layout must be that class,
   * or the subclass constructor's cast fails.
   */
  @NonNull
  public final CreditCardEditText creditCardEditText;

  @NonNull
  public final AppCompatEditText cvv;

  @NonNull
  public final AppCompatEditText date;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout menuButton;

  @NonNull
  public final TextView payPalEmail;

  @NonNull
  public final Button paypalButton;

  /**
   * The view parameters follow field-name order, not layout order. The subclass passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected PaymentMethodFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView addCardButton, LinearLayout addNewCard, LinearLayout cardBar,
      CreditCardEditText creditCardEditText, AppCompatEditText cvv, AppCompatEditText date,
      ImageView imageView5, LinearLayout menuButton, TextView payPalEmail, Button paypalButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.addNewCard = addNewCard;
    this.cardBar = cardBar;
    this.creditCardEditText = creditCardEditText;
    this.cvv = cvv;
    this.date = date;
    this.imageView5 = imageView5;
    this.menuButton = menuButton;
    this.payPalEmail = payPalEmail;
    this.paypalButton = paypalButton;
  }

  @NonNull
  public static PaymentMethodFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are handed on to inflation, and the default component fills the
    // last argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentMethodFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentMethodFragmentLayoutBinding>inflateInternal(inflater, R.layout.payment_method_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the inflated root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentMethodFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentMethodFragmentLayoutBinding>inflateInternal(inflater, R.layout.payment_method_fragment_layout, null, false, component);
  }

  @NonNull
  public static PaymentMethodFragmentLayoutBinding bind(@NonNull View view) {
    // Use this for a view already inflated from payment_method_fragment_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentMethodFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view belonging to the layout id passed alongside it.
    return (PaymentMethodFragmentLayoutBinding)bind(component, view, R.layout.payment_method_fragment_layout);
  }
}
