/*
 * Holds references to the twelve views of reserve_booking_day_view and gives static factories that
 * inflate that layout or bind a view already inflated from it. The views include day navigation
 * containers, two day texts, quantity increment and decrement texts, and a RecyclerView. Every
 * factory passes R.layout.reserve_booking_day_view to ViewDataBinding, which creates the concrete
 * subclass; that subclass's constructor fills the final fields here. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(), and those taking an Object component are deprecated.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

public abstract class ReserveBookingDayViewBinding extends ViewDataBinding {
  /**
   * All view fields are final and marked non-null. They are set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout calendarDayContainer;

  @NonNull
  public final LinearLayout dayNext;

  @NonNull
  public final LinearLayout dayPrev;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayText2;

  @NonNull
  public final TextView decQuantity;

  @NonNull
  public final TextView incQuantity;

  /**
   * The only list view in this layout. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView intervalliRecyclerview;

  @NonNull
  public final LinearLayout noAvaiability;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final LinearLayout textContainer2;

  /**
   * The parameters follow field-name order; the Impl passes 0 for _localFieldCount. Several are
   * TextView or LinearLayout, so swapped arguments of the same type would compile unnoticed.
   */
  protected ReserveBookingDayViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calendarDayContainer, LinearLayout dayNext,
      LinearLayout dayPrev, TextView dayText, TextView dayText2, TextView decQuantity,
      TextView incQuantity, RecyclerView intervalliRecyclerview, LinearLayout noAvaiability,
      TextView quantityText, LinearLayout textContainer, LinearLayout textContainer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDayContainer = calendarDayContainer;
    this.dayNext = dayNext;
    this.dayPrev = dayPrev;
    this.dayText = dayText;
    this.dayText2 = dayText2;
    this.decQuantity = decQuantity;
    this.incQuantity = incQuantity;
    this.intervalliRecyclerview = intervalliRecyclerview;
    this.noAvaiability = noAvaiability;
    this.quantityText = quantityText;
    this.textContainer = textContainer;
    this.textContainer2 = textContainer2;
  }

  @NonNull
  public static ReserveBookingDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fills the last argument. With attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds its root, returning it as this type.
    return ViewDataBinding.<ReserveBookingDayViewBinding>inflateInternal(inflater, R.layout.reserve_booking_day_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReserveBookingDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReserveBookingDayViewBinding>inflateInternal(inflater, R.layout.reserve_booking_day_view, null, false, component);
  }

  @NonNull
  public static ReserveBookingDayViewBinding bind(@NonNull View view) {
    // Use this for a view already inflated from reserve_booking_day_view, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from this layout id.
    return (ReserveBookingDayViewBinding)bind(component, view, R.layout.reserve_booking_day_view);
  }
}
