/*
 * Finds the twelve id'd views of a cart product row and its root LinearLayout in one walk of the
 * inflated tree, then hands them to the parent's fields, with the root serving as cartItem. The
 * layout binds no data, so the dirty-flag cycle only tracks whether the first executeBindings has
 * run. invalidateAll sets the flag and schedules a rebind, and executeBindings resets it.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds cart_item_detailed_layout. The layout declares no variables, so only one dirty bit is used.
 */
public class CartItemDetailedLayoutBindingImpl extends CartItemDetailedLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 follow these puts; discountedPrice and shippingIcon sit at 9 and 10,
        // between totalPrice and remove.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.attributeList, 3);
        sViewsWithIds.put(R.id.noteLayout, 4);
        sViewsWithIds.put(R.id.quantityText, 5);
        sViewsWithIds.put(R.id.selectQuantity, 6);
        sViewsWithIds.put(R.id.singlePrice, 7);
        sViewsWithIds.put(R.id.totalPrice, 8);
        sViewsWithIds.put(R.id.discountedPrice, 9);
        sViewsWithIds.put(R.id.shippingIcon, 10);
        sViewsWithIds.put(R.id.remove, 11);
        sViewsWithIds.put(R.id.quantityError, 12);
    }

    public CartItemDetailedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CartItemDetailedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters, so the slot numbers jump:
        // discountedPrice reads slot 9 right after cartItem reads slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // cartItem is the root, so its mapBindings marker tag is cleared here.
        this.cartItem.setTag(null);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is written here; text, images and visibility stay as the layout or direct field
     * access left them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
