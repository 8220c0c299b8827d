/*
 * Maps the showcase detail layout's views into the fields of its abstract parent. A static table
 * assigns 12 view ids to slots 1 through 12. The public constructor has the binding library fill a
 * 13-slot array. The private constructor casts each slot, stores the CoordinatorLayout root from
 * slot 0 and marks the binding dirty. One long of dirty flags, guarded by this object's monitor,
 * drives hasPendingBindings until executeBindings clears it, with no expressions to apply.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

public class ShowCaseDetailsFragmentLayoutBindingImpl extends ShowCaseDetailsFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.collapsingToolbarLayout goes to slot 1 and becomes the
     * CollapsingToolbarLayout field. R.id.description goes to slot 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 1);
        sViewsWithIds.put(R.id.video_layout, 2);
        sViewsWithIds.put(R.id.video_thumb, 3);
        sViewsWithIds.put(R.id.youtube_video_view, 4);
        sViewsWithIds.put(R.id.images_layout, 5);
        sViewsWithIds.put(R.id.main_image, 6);
        sViewsWithIds.put(R.id.shopDetailCollapseToolbar, 7);
        sViewsWithIds.put(R.id.collapseToolbarIcon, 8);
        sViewsWithIds.put(R.id.collapseToolbarTitle, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.titolo, 11);
        sViewsWithIds.put(R.id.description, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ShowCaseDetailsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root slot plus the 12 table slots. It must grow if an id with a
        // higher slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShowCaseDetailsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slots. collapseToolbarIcon comes
        // first from bindings[8], and the toolbar comes from bindings[7]. Each cast has to match
        // the widget type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The root is read from slot 0 as a CoordinatorLayout. Its tag is cleared before
        // setRootTag attaches this binding to the root view.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so pending bindings are reported until
        // executeBindings resets them.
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
            // Reading under the same lock used by the writers keeps this check consistent with a
            // concurrent invalidateAll or executeBindings.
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
        // No variables exist in this layout, so a rebind only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
