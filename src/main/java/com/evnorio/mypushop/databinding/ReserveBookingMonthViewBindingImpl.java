/*
 * Looks up the booking month view's five views once through their ids, passes them to the parent's
 * fields and keeps one dirty bit. The constructor maps the tree, clears the root LinearLayout's
 * tag, records the binding on the root and marks it dirty. executeBindings just clears the bit, as
 * nothing in the layout is bound to data.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds reserve_booking_month_view. The layout declares no variables, so only one dirty bit is used.
 */
public class ReserveBookingMonthViewBindingImpl extends ReserveBookingMonthViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root, so the five ids take slots 1 to 5; quantity_text
        // is the id behind the quantityText field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.decQuantity, 1);
        sViewsWithIds.put(R.id.quantity_text, 2);
        sViewsWithIds.put(R.id.incQuantity, 3);
        sViewsWithIds.put(R.id.calendarMonthContainer, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReserveBookingMonthViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReserveBookingMonthViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: quantity_text sits at slot 2,
        // so bindings[2] goes last, into quantityText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so binding amounts to clearing the dirty bit that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
