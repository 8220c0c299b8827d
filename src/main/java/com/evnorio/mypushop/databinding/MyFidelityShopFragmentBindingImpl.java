/*
 * Connects the fidelity shop fragment layout to its binding. A static table gives seven view ids
 * slots 1 to 7 in the array that mapBindings fills, and slot 0 holds the root FrameLayout. The
 * private constructor casts each slot and passes it to the superclass. The only state is a dirty
 * flag under this object's lock: invalidateAll sets it and executeBindings clears it.
 */
package com.evnorio.mypushop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

public class MyFidelityShopFragmentBindingImpl extends MyFidelityShopFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot the view lands in. For example, R.id.qr_img maps to 2, so its
        // view arrives as bindings[2] and is cast to ImageView.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.qr_img, 2);
        sViewsWithIds.put(R.id.codeText, 3);
        sViewsWithIds.put(R.id.fidelity_shop, 4);
        sViewsWithIds.put(R.id.empty_list, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.qr_img_full, 7);
    }

    public MyFidelityShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is slot 0 for the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyFidelityShopFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. Slot 3, filled
        // from R.id.codeText, comes first, and the root at slot 0 comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the root layout's tag, then setRootTag records this binding on the root view so
        // the binding can be found from that view later.
        this.myFidelityShopLayout.setTag(null);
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
            // The flag starts with all bits set, and the constructor's invalidateAll narrows it to
            // 1. A new binding therefore reports pending work until executeBindings runs.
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
