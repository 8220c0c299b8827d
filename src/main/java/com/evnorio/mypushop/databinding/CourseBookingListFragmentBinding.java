/*
 * Gives typed access to the two RecyclerViews in course_booking_list_fragment and the static ways
 * to create the binding: by inflating the layout or by binding a view that already exists. The
 * short inflate and bind overloads supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component explicitly.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The user's course bookings, current and expired.
 */
public abstract class CourseBookingListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseBookingList;

  /**
   * A RecyclerView separate from courseBookingList; each needs its own adapter and layout manager
   * before it shows items.
   */
  @NonNull
  public final RecyclerView expiredCourseBookingList;

  /**
   * Called only by subclasses, which resolve both lists from the inflated tree before passing them
   * in.
   */
  protected CourseBookingListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView courseBookingList, RecyclerView expiredCourseBookingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseBookingList = courseBookingList;
    this.expiredCourseBookingList = expiredCourseBookingList;
  }

  @NonNull
  public static CourseBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root now or root only lends its
    // layout params.
    return ViewDataBinding.<CourseBookingListFragmentBinding>inflateInternal(inflater, R.layout.course_booking_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<CourseBookingListFragmentBinding>inflateInternal(inflater, R.layout.course_booking_list_fragment, null, false, component);
  }

  @NonNull
  public static CourseBookingListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBookingListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from course_booking_list_fragment for the lookup and the
    // cast to succeed.
    return (CourseBookingListFragmentBinding)bind(component, view, R.layout.course_booking_list_fragment);
  }
}
