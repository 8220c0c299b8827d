/*
 * Concrete binding for new_coupon_details_fragment. A static table gives each of 25 view ids a
 * slot in a 26-slot array, which mapBindings fills by walking the inflated tree. Slots 1 to 25 go
 * up to the superclass, and slot 0, the root LinearLayout, stays in a private field. The layout
 * declares no variables, so setVariable stores nothing and executeBindings only clears the dirty
 * flag. The constructor ends with invalidateAll, which marks bindings pending and requests a
 * rebind.
 */
package com.evnorio.mypushop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

public class NewCouponDetailsFragmentBindingImpl extends NewCouponDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 25 without gaps. A new id would take slot 26 and needs the size
        // passed to mapBindings raised to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.copertina, 3);
        sViewsWithIds.put(R.id.toolbarInternal, 4);
        sViewsWithIds.put(R.id.couponDiscount, 5);
        sViewsWithIds.put(R.id.infoPriceLayout, 6);
        sViewsWithIds.put(R.id.totalPriceLayoutDescription, 7);
        sViewsWithIds.put(R.id.initialPrice, 8);
        sViewsWithIds.put(R.id.finalPrice, 9);
        sViewsWithIds.put(R.id.timeLeftLayout, 10);
        sViewsWithIds.put(R.id.expireTimer, 11);
        sViewsWithIds.put(R.id.couponQuantity, 12);
        sViewsWithIds.put(R.id.couponDescription, 13);
        sViewsWithIds.put(R.id.shopLayout, 14);
        sViewsWithIds.put(R.id.shopIcon, 15);
        sViewsWithIds.put(R.id.shopNameLabel, 16);
        sViewsWithIds.put(R.id.shopName, 17);
        sViewsWithIds.put(R.id.avaiabilityLabel, 18);
        sViewsWithIds.put(R.id.couponQuantityDescription, 19);
        sViewsWithIds.put(R.id.expireLabel, 20);
        sViewsWithIds.put(R.id.expirationUse, 21);
        sViewsWithIds.put(R.id.totalPriceLayout, 22);
        sViewsWithIds.put(R.id.totalPriceLabel, 23);
        sViewsWithIds.put(R.id.finalPriceBottomBar, 24);
        sViewsWithIds.put(R.id.prenota, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public NewCouponDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is the 25 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NewCouponDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its field order, so the slots arrive shuffled.
        // avaiabilityLabel, the second view parameter, reads slot 18, matching
        // R.id.avaiabilityLabel above. prenota reads slot 25 and is cast to Button.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Slot 0 is the root, which has no entry in the id table. It is kept here because the
        // superclass has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then stores this binding on the root view so it can be looked up
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag value this binding sets. requestRebind schedules
                // executeBindings rather than running it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means invalidateAll has run since the last executeBindings. The
            // initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so both arguments are ignored and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into views, so running bindings only marks them done.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
