/*
 * Connects the explorer layout's seven views to the fields of TopExplorerFragmentLayoutBinding.
 * The public constructor has mapBindings fill an 8-slot array from the view tree. The private
 * constructor passes the slots to the base class and marks the binding dirty. No data is bound, so
 * executeBindings only clears the flag that invalidateAll set.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds top_explorer_fragment_layout. The layout declares no variables, so only one dirty bit is used.
 */
public class TopExplorerFragmentLayoutBindingImpl extends TopExplorerFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the NestedScrollView root, so the seven ids take slots 1 to 7 and mapBindings
        // needs a size of 8.
        sViewsWithIds.put(R.id.shopsList, 1);
        sViewsWithIds.put(R.id.moreProduct, 2);
        sViewsWithIds.put(R.id.productsList, 3);
        sViewsWithIds.put(R.id.moreServices, 4);
        sViewsWithIds.put(R.id.servicesList, 5);
        sViewsWithIds.put(R.id.moreOthers, 6);
        sViewsWithIds.put(R.id.othersList, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public TopExplorerFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TopExplorerFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: moreOthers is
        // slot 6 but comes first and shopsList, slot 1, comes last. A changed id must be updated
        // here, in the map and in the array size together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the layout tag that mapBindings read from the root; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until executeBindings runs.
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
            // Nothing in this layout is bound to data, so a rebind just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
