/*
 * Connects the sign-up dialog layout's views to the fields of SignUpFragmentDialogBinding. The
 * public constructor has mapBindings walk the inflated view tree and fill an 8-slot array. The
 * private constructor hands those slots to the base class by type and then marks the binding
 * dirty. Nothing is bound to data, so a rebind only clears the flag that invalidateAll set.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds sign_up_fragment_dialog. The layout declares no variables, so only one dirty bit is used.
 */
public class SignUpFragmentDialogBindingImpl extends SignUpFragmentDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot in the bindings array. Slot 0 is the root, so these seven ids take
        // slots 1 to 7, which is why mapBindings is asked for a size of 8.
        sViewsWithIds.put(R.id.imageView7, 1);
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtEmail, 4);
        sViewsWithIds.put(R.id.txtPassword, 5);
        sViewsWithIds.put(R.id.txtConfermaPassword, 6);
        sViewsWithIds.put(R.id.signupButton, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SignUpFragmentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SignUpFragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not in slot order: the
        // sign-up button is slot 7 yet comes third. Adding or removing an id means keeping these
        // casts, the map and the array size in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[7]
            , (com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root; setRootTag then links this
        // binding to the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // first runs.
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
            // Any set bit counts as pending; invalidateAll sets bit 1 and executeBindings clears
            // it again.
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
            // The layout has no variables or expressions, so a rebind only resets the flag and
            // touches no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
