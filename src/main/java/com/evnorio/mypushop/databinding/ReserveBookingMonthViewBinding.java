/*
 * Gives typed access to the five views of the reserve_booking_month_view layout: the decQuantity
 * and incQuantity texts, quantityText, the MaterialCalendarView and its container. Factories
 * inflate that layout or wrap an already inflated view. The overloads that take no component
 * forward DataBindingUtil's default component to their deprecated forms, which call
 * ViewDataBinding with this layout's resource id.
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

import com.evnorio.mypushop.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Booking by month: the seats asked for and the month calendar.
 */
public abstract class ReserveBookingMonthViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendarMonthContainer;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView decQuantity;

  @NonNull
  public final TextView incQuantity;

  @NonNull
  public final TextView quantityText;

  /**
   * The subclass passes the five views it found plus 0 for _localFieldCount, as no observable
   * field is watched.
   */
  protected ReserveBookingMonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout calendarMonthContainer, MaterialCalendarView calendarView, TextView decQuantity, TextView incQuantity, TextView quantityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarMonthContainer = calendarMonthContainer;
    this.calendarView = calendarView;
    this.decQuantity = decQuantity;
    this.incQuantity = incQuantity;
    this.quantityText = quantityText;
  }

  @NonNull
  public static ReserveBookingMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReserveBookingMonthViewBinding>inflateInternal(inflater, R.layout.reserve_booking_month_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReserveBookingMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no layout parameters
    // yet.
    return ViewDataBinding.<ReserveBookingMonthViewBinding>inflateInternal(inflater, R.layout.reserve_booking_month_view, null, false, component);
  }

  @NonNull
  public static ReserveBookingMonthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReserveBookingMonthViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for the root view of a reserve_booking_month_view layout, since the cast expects
    // the binding made for that id.
    return (ReserveBookingMonthViewBinding)bind(component, view, R.layout.reserve_booking_month_view);
  }
}
