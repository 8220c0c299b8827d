/*
 * Exposes the book button, the selected-count text and the selected appointment list of the
 * course_bottom_sheet layout, along with static inflate and bind factories. It can be inflated on
 * its own. The course booking screen instead reaches its instance through its bottomSheet field,
 * which is created while that screen's tree is mapped.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The bottom sheet of the course booking screen: the selected appointments and the book button.
 */
public abstract class CourseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button bookButton;

  /**
   * Nothing in the binding writes this text, so callers set the count themselves.
   */
  @NonNull
  public final TextView numSelectedAppointment;

  @NonNull
  public final RecyclerView selectedAppointmentList;

  /**
   * The view parameters arrive already resolved; the count of observable fields goes to the base
   * class.
   */
  protected CourseBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bookButton, TextView numSelectedAppointment, RecyclerView selectedAppointmentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookButton = bookButton;
    this.numSelectedAppointment = numSelectedAppointment;
    this.selectedAppointmentList = selectedAppointmentList;
  }

  @NonNull
  public static CourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates course_bottom_sheet, optionally under root, and builds the concrete binding for the
    // resulting view.
    return ViewDataBinding.<CourseBottomSheetBinding>inflateInternal(inflater, R.layout.course_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the caller attaches the returned root.
    return ViewDataBinding.<CourseBottomSheetBinding>inflateInternal(inflater, R.layout.course_bottom_sheet, null, false, component);
  }

  @NonNull
  public static CourseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from course_bottom_sheet, or the lookup cannot return this type.
    return (CourseBottomSheetBinding)bind(component, view, R.layout.course_bottom_sheet);
  }
}
