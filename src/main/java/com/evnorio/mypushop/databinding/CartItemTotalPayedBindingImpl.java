/*
 * Turns an inflated totals row into a binding by mapping its LinearLayout root and nine id'd views
 * into ten slots, then casting slots 1 to 9 into the parent's fields. Only the root is held here,
 * in mboundView0. The constructor's call to invalidateAll sets the one dirty bit and schedules a
 * rebind. executeBindings then clears that bit without touching any view.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds cart_item_total_payed. The layout declares no variables, so only one dirty bit is used.
 */
public class CartItemTotalPayedBindingImpl extends CartItemTotalPayedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: subtotal 1, shipping 2 and 3, discount 4 and 5, total 6,
        // payment icons 7 and 8, and the cancelled layout 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtotalString, 1);
        sViewsWithIds.put(R.id.ship, 2);
        sViewsWithIds.put(R.id.shippingPriceText, 3);
        sViewsWithIds.put(R.id.discountLabel, 4);
        sViewsWithIds.put(R.id.discountsApplied, 5);
        sViewsWithIds.put(R.id.totalString, 6);
        sViewsWithIds.put(R.id.payPalPayment, 7);
        sViewsWithIds.put(R.id.creditCardPayment, 8);
        sViewsWithIds.put(R.id.bookingCancelledLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CartItemTotalPayedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CartItemTotalPayedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bookingCancelledLayout comes first in the parent's parameters, so it reads the last
        // slot, 9, while subtotalString reads slot 1 near the end.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
