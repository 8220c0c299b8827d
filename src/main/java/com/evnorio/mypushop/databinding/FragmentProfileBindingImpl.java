/*
 * Maps the fragment_profile view tree, with a CoordinatorLayout at its root, onto the parent
 * class's sixteen view fields. A static id-to-slot table drives mapBindings, which fills a 17-slot
 * array. The private constructor then casts each slot, passes the views on in the parent's
 * parameter order, and tags the root with this binding. A single dirty flag, guarded by the
 * object's monitor, links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds fragment_profile. The layout declares no variables, so only one dirty bit is used.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 are each used once. For example, R.id.AccountOptionsButton maps to 12, so
        // bindings[12] becomes the first view argument, which the parent stores in
        // AccountOptionsButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgProfile, 1);
        sViewsWithIds.put(R.id.userRealName, 2);
        sViewsWithIds.put(R.id.userEmailLabel, 3);
        sViewsWithIds.put(R.id.loginData, 4);
        sViewsWithIds.put(R.id.txtEmail, 5);
        sViewsWithIds.put(R.id.txtPassword, 6);
        sViewsWithIds.put(R.id.loginButton, 7);
        sViewsWithIds.put(R.id.facebookLoginButton, 8);
        sViewsWithIds.put(R.id.signupLabel, 9);
        sViewsWithIds.put(R.id.signupButton, 10);
        sViewsWithIds.put(R.id.logoutButton, 11);
        sViewsWithIds.put(R.id.AccountOptionsButton, 12);
        sViewsWithIds.put(R.id.bottomSheet, 13);
        sViewsWithIds.put(R.id.ChangeEmailButton, 14);
        sViewsWithIds.put(R.id.ChangePasswordButton, 15);
        sViewsWithIds.put(R.id.DeleteProfileButton, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 tagged views plus the root in slot 0. Adding a view to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout. Slot 8 must be the SDK LoginButton
        // and slot 6 the ShowHidePasswordEditText, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.facebook.login.widget.LoginButton) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root must stay a CoordinatorLayout for this cast to succeed.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the view maps
        // back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single binding bit under the lock, then asks the base class to
                // schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that writers use, so a rebind that is in progress
            // is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports true without storing anything, because there are no
        // variables to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the count passed up is 0), so no field change ever
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
