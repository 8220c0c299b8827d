/*
 * Holds typed references to the views of the course_booking_fragment layout, plus static factories
 * that either inflate that layout or wrap a view that is already inflated. Each inflate overload
 * without a component fills in DataBindingUtil's default component and forwards to the overload
 * that takes one. That overload asks ViewDataBinding to inflate the layout and build the concrete
 * binding; bind does the same for an existing view. The fields are final and set once in the
 * constructor, so callers reach views through them rather than by searching the tree.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * A course's calendar and appointments, with the selected ones in a bottom sheet.
 */
public abstract class CourseBookingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appointmentsList;

  /**
   * A nested binding for the included bottom sheet layout rather than a plain view; the book
   * button and the selected list are reached through its own fields.
   */
  @NonNull
  public final CourseBottomSheetBinding bottomSheet;

  @NonNull
  public final FloatingActionButton bottomsheetFab;

  @NonNull
  public final MaterialCalendarView calendarCourse;

  @NonNull
  public final TextView noAvaiableAppointment;

  @NonNull
  public final TextView selectDayText;

  /**
   * Receives views that a subclass has already resolved; the local field count goes to the base
   * class, which sizes its tracking of observable fields from it.
   */
  protected CourseBookingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView appointmentsList, CourseBottomSheetBinding bottomSheet, FloatingActionButton bottomsheetFab, MaterialCalendarView calendarCourse, TextView noAvaiableAppointment, TextView selectDayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentsList = appointmentsList;
    this.bottomSheet = bottomSheet;
    this.bottomsheetFab = bottomsheetFab;
    this.calendarCourse = calendarCourse;
    this.noAvaiableAppointment = noAvaiableAppointment;
    this.selectDayText = selectDayText;
  }

  @NonNull
  public static CourseBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later; with true, the tree is added to root at once.
    return ViewDataBinding.<CourseBookingFragmentBinding>inflateInternal(inflater, R.layout.course_booking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root's layout attributes are not resolved against any container
    // and the returned view is not attached.
    return ViewDataBinding.<CourseBookingFragmentBinding>inflateInternal(inflater, R.layout.course_booking_fragment, null, false, component);
  }

  @NonNull
  public static CourseBookingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from course_booking_fragment; the lookup and the cast rely on
    // that.
    return (CourseBookingFragmentBinding)bind(component, view, R.layout.course_booking_fragment);
  }
}
