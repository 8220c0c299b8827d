package com.evnorio.mypushop.views.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;

/**
 * Asks how a coupon is taken: paid now by card, or taken now and paid later. It is a platform
 * DialogFragment because its callers show it through Activity.getFragmentManager().
 */
public class DialogCouponPaymentChoices extends DialogFragment {

    public interface DialogResponse {
        void payNow();

        void payAfter();
    }

    /**
     * Kept in a field, not in the arguments. A recreated dialog has no responder and its buttons
     * only close it.
     */
    private DialogResponse response;

    public static DialogCouponPaymentChoices newInstance(DialogResponse response) {
        DialogCouponPaymentChoices dialog = new DialogCouponPaymentChoices();
        dialog.setArguments(new Bundle());
        dialog.response = response;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.coupon_payment_choice_title)
                .setPositiveButton(R.string.pay_now, (dialog, which) -> {
                    if (response != null) response.payNow();
                })
                .setNegativeButton(R.string.coupon_pay_later, (dialog, which) -> {
                    if (response != null) response.payAfter();
                })
                .create();
    }
}
