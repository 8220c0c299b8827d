/*
 * Finds the views of cart_shop_date_layout, passes them to the base class fields and tracks one
 * dirty bit. The constructor has mapBindings fill a six-slot array and sends the slots to the base
 * constructor. It then calls invalidateAll, which sets the bit and requests a rebind;
 * executeBindings clears the bit and hasPendingBindings reports it. With no data bound, a rebind
 * only resets the bit.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds cart_shop_date_layout. The layout declares no variables, so only one dirty bit is used.
 */
public class CartShopDateLayoutBindingImpl extends CartShopDateLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so these five ids take slots 1 to 5, giving the size 6 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icona, 1);
        sViewsWithIds.put(R.id.nome, 2);
        sViewsWithIds.put(R.id.buyDate, 3);
        sViewsWithIds.put(R.id.rejectedLabel, 4);
        sViewsWithIds.put(R.id.menuItem, 5);
    }

    public CartShopDateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CartShopDateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match sViewsWithIds: buyDate is slot 3 because its id was put at 3, and the
        // root in slot 0 becomes cartShop.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's plain tag, which mapping read; setRootTag then records this binding on
        // the root view.
        this.cartShop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, and this lowers it to the single bit the
                // layout uses. executeBindings later brings it to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
