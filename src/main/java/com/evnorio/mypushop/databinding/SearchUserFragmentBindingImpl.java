/*
 * Ties the user search layout's views to the fields of its abstract parent. A static table assigns
 * 14 view ids to slots 1 through 14. The public constructor has the binding library fill a 15-slot
 * array from the root. The private constructor casts each slot to its widget type, stores the root
 * LinearLayout from slot 0 and marks the binding dirty. Dirty state lives in one long guarded by
 * this object's monitor and is cleared by executeBindings, which has no expressions to apply.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

public class SearchUserFragmentBindingImpl extends SearchUserFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the table, not the field order. For example, R.id.search_text goes to
     * slot 1 and becomes searchText, and R.id.noUserLabel goes to slot 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_text, 1);
        sViewsWithIds.put(R.id.cardFinded, 2);
        sViewsWithIds.put(R.id.noCardFoundLayout, 3);
        sViewsWithIds.put(R.id.cardNotFoundLabel, 4);
        sViewsWithIds.put(R.id.cardCodeLabel, 5);
        sViewsWithIds.put(R.id.cardFoundLayout, 6);
        sViewsWithIds.put(R.id.cardCodeFund, 7);
        sViewsWithIds.put(R.id.userImage, 8);
        sViewsWithIds.put(R.id.userInformation, 9);
        sViewsWithIds.put(R.id.noCodeInserted, 10);
        sViewsWithIds.put(R.id.userListLayout, 11);
        sViewsWithIds.put(R.id.userList, 12);
        sViewsWithIds.put(R.id.emptyList, 13);
        sViewsWithIds.put(R.id.noUserLabel, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchUserFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 counts the root at slot 0 plus the 14 listed ids. A new id in the table
        // needs a higher size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchUserFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first argument,
        // cardCodeFund, comes from bindings[7], and emptyList comes from bindings[13]. Each cast
        // has to match the widget type actually found at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flags at 0x1 so a first rebind is requested, and hasPendingBindings stays
        // true until that rebind runs.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them, so a concurrent rebind cannot be half-seen.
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
        // With no variables in this layout, a rebind has nothing to apply and only resets the
        // flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
