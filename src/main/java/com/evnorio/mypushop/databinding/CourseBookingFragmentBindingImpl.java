/*
 * Implements the course booking binding by walking the inflated tree once and placing the root,
 * each view with a known id and the included bottom sheet into a seven-slot array. The typed slots
 * are then handed to the parent constructor. The layout has no bound expressions, so a pass only
 * clears the dirty flag and forwards pending work to the nested sheet binding. invalidateAll,
 * hasPendingBindings and executeBindings each cover both this binding and bottomSheet, so callers
 * need not refresh the sheet separately.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds course_booking_fragment. The layout declares no variables, so only one dirty bit is used.
 */
public class CourseBookingFragmentBindingImpl extends CourseBookingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; slot 0 is the root and slot 5 is taken by the include, so the
     * ids go to slots 1 to 4 and 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layouts are direct children of the root (slot 0).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"course_bottom_sheet"},
            new int[] {5},
            new int[] {R.layout.course_bottom_sheet});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarCourse, 1);
        sViewsWithIds.put(R.id.selectDayText, 2);
        sViewsWithIds.put(R.id.noAvaiableAppointment, 3);
        sViewsWithIds.put(R.id.appointmentsList, 4);
        sViewsWithIds.put(R.id.bottomsheetFab, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public CourseBookingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the highest slot index, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseBookingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position into the parent's parameter order, not slot order: for
        // example, slot 4 (appointments list) comes first, then slot 5 (sheet binding), while the
        // calendar from slot 1 is fourth.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.evnorio.mypushop.databinding.CourseBottomSheetBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's tag before setRootTag links the view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, which also runs the nested sheet's
        // pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single bit, replacing the all-ones start value with
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        // The sheet is invalidated together with its parent, so one call refreshes both.
        bottomSheet.invalidateAll();
        // requestRebind schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use for
            // their writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the sheet counts as pending for this binding too.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared first, so an invalidation that arrives during the pass schedules
            // a new one.
            mDirtyFlags = 0;
        }
        // Runs the sheet's pending bindings synchronously as part of this pass.
        bottomSheet.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
