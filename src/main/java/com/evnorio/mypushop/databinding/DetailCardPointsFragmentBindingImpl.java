/*
 * Maps the card points layout into a twenty-three-slot array in one walk of the tree. Slot 0 is
 * the root LinearLayout, and slots 1 to 22 follow the order in which the ids are listed in the
 * static block. The constructor then reorders those slots into the parent's field order, so a
 * view's slot number and its parameter position differ. The rebind cycle uses one flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, with no view updates in
 * between.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds detail_card_points_fragment. The layout declares no variables, so only one dirty bit is used.
 */
public class DetailCardPointsFragmentBindingImpl extends DetailCardPointsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The keypad runs from button1 at slot 7 to button9 at slot 15, then button00 at 16, button0
     * at 17 and the backspace at 18; the custom_progressBar id fills the customProgressBar field
     * from slot 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userInformationLayout, 1);
        sViewsWithIds.put(R.id.userImage, 2);
        sViewsWithIds.put(R.id.userInformation, 3);
        sViewsWithIds.put(R.id.totalPoint, 4);
        sViewsWithIds.put(R.id.logPointsMovements, 5);
        sViewsWithIds.put(R.id.numberPicker, 6);
        sViewsWithIds.put(R.id.button1, 7);
        sViewsWithIds.put(R.id.button2, 8);
        sViewsWithIds.put(R.id.button3, 9);
        sViewsWithIds.put(R.id.button4, 10);
        sViewsWithIds.put(R.id.button5, 11);
        sViewsWithIds.put(R.id.button6, 12);
        sViewsWithIds.put(R.id.button7, 13);
        sViewsWithIds.put(R.id.button8, 14);
        sViewsWithIds.put(R.id.button9, 15);
        sViewsWithIds.put(R.id.button00, 16);
        sViewsWithIds.put(R.id.button0, 17);
        sViewsWithIds.put(R.id.buttonBackspace, 18);
        sViewsWithIds.put(R.id.removePoints, 19);
        sViewsWithIds.put(R.id.addPoints, 20);
        sViewsWithIds.put(R.id.autoCloseProgressBarLayout, 21);
        sViewsWithIds.put(R.id.custom_progressBar, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailCardPointsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DetailCardPointsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: the first parameter, addPoints, comes from slot 20, and the third,
        // button0, from slot 17; any change to the static id table must be mirrored in these
        // indices.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[18]
            , (com.evnorio.mypushop.utils.CircleProgressBar) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties the view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here; views change only through the parent's
            // fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
