/*
 * Connects the views of the QR scanner screen to typed fields. A static table gives each view id
 * an array slot. The public constructor asks the binding library to fill a 12-slot array from the
 * inflated tree, and the private constructor casts each slot and passes it to the superclass; slot
 * 0 is the root RelativeLayout. One long of dirty flags is guarded by this object's monitor:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without binding
 * any expressions.
 */
package com.evnorio.mypushop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;

public class ScannerQrShopFragmentBindingImpl extends ScannerQrShopFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. For example, R.id.QRview lands in bindings[1], which the
     * private constructor casts to QRCodeReaderView. Slot 0 is never listed because the root
     * occupies it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.QRview, 1);
        sViewsWithIds.put(R.id.QRviewCover, 2);
        sViewsWithIds.put(R.id.centralSquare, 3);
        sViewsWithIds.put(R.id.timeOutLayout, 4);
        sViewsWithIds.put(R.id.flash_on, 5);
        sViewsWithIds.put(R.id.flash_off, 6);
        sViewsWithIds.put(R.id.change_camera, 7);
        sViewsWithIds.put(R.id.manualCodeType, 8);
        sViewsWithIds.put(R.id.searchUser, 9);
        sViewsWithIds.put(R.id.bottomScanBar, 10);
        sViewsWithIds.put(R.id.buttonScanQR, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ScannerQrShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the root slot plus the 11 id slots, so it must stay larger than the
        // highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScannerQrShopFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dlazaro66.qrcodereaderview.QRCodeReaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties this binding to the root view so the
        // library can find it again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind, so hasPendingBindings reports true from
        // construction until executeBindings resets the flags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag write happens under the lock, while requestRebind is called after leaving it,
        // so scheduling never holds this object's monitor.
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

    /**
     * Only clears the flags, because this layout declares no bound variables or expressions. The
     * field's initial all-ones value never survives construction, since invalidateAll overwrites
     * it with 0x1 first.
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
