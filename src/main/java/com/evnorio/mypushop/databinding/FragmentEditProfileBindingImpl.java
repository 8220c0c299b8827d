/*
 * Turns the inflated edit-profile layout into typed view references. The static table gives each
 * tagged view id a slot, mapBindings fills a 15-slot array from the root, and the private
 * constructor casts each slot and hands it to the parent class, keeping the root in slot 0. The
 * dirty flag is the only mutable state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without writing to any view.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds fragment_edit_profile. The layout declares no variables, so only one dirty bit is used.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 14 with no gaps, and slot 0 is left for the root, which is why
        // mapBindings is asked for 15 slots. For example, R.id.address goes to slot 10, so
        // bindings[10] is the first EditText passed to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameImage, 1);
        sViewsWithIds.put(R.id.imgProfile, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.surname, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.telephone, 6);
        sViewsWithIds.put(R.id.insert_date_button, 7);
        sViewsWithIds.put(R.id.male, 8);
        sViewsWithIds.put(R.id.female, 9);
        sViewsWithIds.put(R.id.address, 10);
        sViewsWithIds.put(R.id.city, 11);
        sViewsWithIds.put(R.id.province, 12);
        sViewsWithIds.put(R.id.nation, 13);
        sViewsWithIds.put(R.id.saveMask, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be one more than the highest slot in sViewsWithIds, or mapBindings
        // has no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Each cast
        // throws ClassCastException if the layout's view at that slot has another type. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then tagging it with this binding lets a later bind on the
        // same view find this object. invalidateAll runs last and queues the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit, so the value 0x1 is enough to mark every binding stale.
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
