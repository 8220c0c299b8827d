/*
 * Builds a twelve-slot array from the view tree of coupon_details_fragment, passes eleven of the
 * views to the base class and keeps the root ScrollView itself. After tagging the root with this
 * binding, the constructor calls invalidateAll, which sets the one dirty bit and asks for a
 * rebind. executeBindings clears that bit without touching any view, and hasPendingBindings is
 * true only until then.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

/**
 * Binds coupon_details_fragment. The layout declares no variables, so only one dirty bit is used.
 */
public class CouponDetailsFragmentBindingImpl extends CouponDetailsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ScrollView and these ids take slots 1 to 11, so mapBindings gets 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.copertina, 1);
        sViewsWithIds.put(R.id.titolo, 2);
        sViewsWithIds.put(R.id.textSconto, 3);
        sViewsWithIds.put(R.id.textScontoDaA, 4);
        sViewsWithIds.put(R.id.textNomeShop, 5);
        sViewsWithIds.put(R.id.scadenzaOttieniLayout, 6);
        sViewsWithIds.put(R.id.validitaLayout, 7);
        sViewsWithIds.put(R.id.disponibilitaLayout, 8);
        sViewsWithIds.put(R.id.textDescrizione, 9);
        sViewsWithIds.put(R.id.paymentLayout, 10);
        sViewsWithIds.put(R.id.scarica_usa_coupon, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public CouponDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CouponDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots jump around: copertina is
        // slot 1, disponibilitaLayout slot 8 and paymentLayout slot 10. A wrong index would give
        // the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root ScrollView has no base class field, so this class keeps it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id gets true back and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs during a rebind; with no expressions to evaluate, it only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
