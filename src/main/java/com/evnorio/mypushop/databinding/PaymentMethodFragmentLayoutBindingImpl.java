/*
 * Concrete binding for payment_method_fragment_layout. Ten view ids map to slots 1 to 10 of an
 * 11-slot array filled by mapBindings. Slot 0 is the root LinearLayout, held privately, and every
 * other slot is cast and passed to the superclass. With no variables or observed fields, the only
 * state is a dirty flag. invalidateAll sets it during construction, and executeBindings clears it.
 */
package com.evnorio.mypushop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;

public class PaymentMethodFragmentLayoutBindingImpl extends PaymentMethodFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.creditCardEditText is slot 4, so bindings[4] is cast to
        // CreditCardEditText and passed as the fourth view argument.
        sViewsWithIds.put(R.id.addCardButton, 1);
        sViewsWithIds.put(R.id.cardBar, 2);
        sViewsWithIds.put(R.id.menuButton, 3);
        sViewsWithIds.put(R.id.creditCardEditText, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.cvv, 6);
        sViewsWithIds.put(R.id.addNewCard, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.paypalButton, 9);
        sViewsWithIds.put(R.id.payPalEmail, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PaymentMethodFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the ten ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentMethodFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cvv (slot 6) is passed before date (slot 5) because that is the superclass parameter
        // order. Matching by slot number alone would swap the two edit texts.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evnorio.mypushop.utils.CreditCardEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            );
        // Slot 0 is the root view. It has no id entry and no superclass field, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit and asks for a rebind, which later runs
                // executeBindings.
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
        // The layout has no variables; every id is accepted and nothing is stored.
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
            // Bindings have no expressions, so executing them only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
