/*
 * Maps the signed-in user layout, rooted in a CoordinatorLayout, onto the parent class's fourteen
 * view fields. mapBindings fills a 15-slot array using the static id-to-slot table. The
 * constructor casts each slot, passes the views up in the parent's parameter order, and tags the
 * root with this binding. A single lock-guarded dirty flag ties invalidateAll, hasPendingBindings
 * and executeBindings together.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds logged_user_fragment_layout. The layout declares no variables, so only one dirty bit is used.
 */
public class LoggedUserFragmentLayoutBindingImpl extends LoggedUserFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 are each used once. For example, connectFacebook is slot 7 and
        // credentialButton is slot 5, and the constructor passes bindings[7] before bindings[5]
        // because the parent lists connectFacebook first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgProfile, 1);
        sViewsWithIds.put(R.id.userRealName, 2);
        sViewsWithIds.put(R.id.userEmailLabel, 3);
        sViewsWithIds.put(R.id.credentialMessage, 4);
        sViewsWithIds.put(R.id.credentialButton, 5);
        sViewsWithIds.put(R.id.accountFacebookAssociated, 6);
        sViewsWithIds.put(R.id.connectFacebook, 7);
        sViewsWithIds.put(R.id.facebookLogin, 8);
        sViewsWithIds.put(R.id.logoutButton, 9);
        sViewsWithIds.put(R.id.AccountOptionsButton, 10);
        sViewsWithIds.put(R.id.bottomSheet, 11);
        sViewsWithIds.put(R.id.ChangeEmailButton, 12);
        sViewsWithIds.put(R.id.ChangePasswordButton, 13);
        sViewsWithIds.put(R.id.DeleteProfileButton, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public LoggedUserFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 tagged views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoggedUserFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout. Slot 8 must be the SDK LoginButton and slot 11 a
        // RelativeLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.login.widget.LoginButton) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding so later lookups on the
        // view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single bit under the lock, then schedules the rebind through the base
                // class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock pairs with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id without storing the value. The layout has nothing to receive
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 observables passed to the base class mean this is never asked to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are written, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
