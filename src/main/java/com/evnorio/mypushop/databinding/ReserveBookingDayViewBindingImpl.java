/*
 * Concrete binding for reserve_booking_day_view. Twelve view ids map to slots 1 to 12 of a 13-slot
 * array filled by mapBindings. Slot 0 is the root LinearLayout, kept in a private field, and the
 * rest are cast and passed to the superclass. There are no variables or observed fields; a dirty
 * flag tracks whether bindings are pending, set by invalidateAll at construction and cleared by
 * executeBindings.
 */
package com.evnorio.mypushop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

public class ReserveBookingDayViewBindingImpl extends ReserveBookingDayViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.decQuantity, 1);
        // R.id.quantity_text maps to slot 2, which becomes the quantityText argument. The id's
        // spelling differs from the field name, so this table, not the names, decides the link;
        // R.id.intervalli_recyclerview at slot 11 works the same way.
        sViewsWithIds.put(R.id.quantity_text, 2);
        sViewsWithIds.put(R.id.incQuantity, 3);
        sViewsWithIds.put(R.id.calendarDayContainer, 4);
        sViewsWithIds.put(R.id.dayPrev, 5);
        sViewsWithIds.put(R.id.textContainer, 6);
        sViewsWithIds.put(R.id.dayText, 7);
        sViewsWithIds.put(R.id.dayNext, 8);
        sViewsWithIds.put(R.id.textContainer2, 9);
        sViewsWithIds.put(R.id.dayText2, 10);
        sViewsWithIds.put(R.id.intervalli_recyclerview, 11);
        sViewsWithIds.put(R.id.noAvaiability, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReserveBookingDayViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the twelve ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReserveBookingDayViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order. calendarDayContainer comes first from slot
        // 4, and decQuantity reads slot 1 as the sixth view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The root at slot 0 has no id entry and no superclass field, so it is held here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view for later
        // lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit 1, then requestRebind
                // schedules executeBindings.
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
        // No variables exist for this layout, so the arguments are ignored and true is returned.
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
            // Nothing is copied to views; clearing the flag makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
