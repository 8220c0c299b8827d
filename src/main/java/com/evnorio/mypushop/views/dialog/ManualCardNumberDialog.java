/*
 * Shows an OK/cancel AlertDialog with one text field and reports the typed card number, or null,
 * through the listener inherited from MyFragmentDialog. The button handlers are attached in the
 * show callback so that they replace the builder's default click handling. buttonClicked then
 * tells the dismiss callback whether a result was already sent. The back key is consumed and
 * outside touches are ignored, so the two buttons are the usual ways to close the dialog.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;

/**
 * Asks for a card number typed by hand and passes it to myDialogListener, or null when the user
 * backs out. A dialog recreated by the system has no listener, and then only closes.
 */
public class ManualCardNumberDialog extends MyFragmentDialog {
    /**
     * Set by either button before dismiss() runs, so onDismiss does not send a second null result;
     * it stays false when the dialog closes any other way.
     */
    boolean buttonClicked = false;

    @Override
    public AlertDialog onCreateDialog(final AlertDialog.Builder builder, Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout v = (LinearLayout)inflater.inflate(R.layout.dialog_manual_card, null);
        final EditText cardNumberEditText = v.findViewById(R.id.txtCard);

        builder.setView(v);

        builder.setTitle(R.string.dialog_manual_card_title)
                .setCancelable(false)
                .setNegativeButton(R.string.annulla, null)
                .setPositiveButton(android.R.string.ok, null);

        final AlertDialog dialog = builder.create();

        // The buttons get null listeners on the builder and can only be fetched once the dialog is
        // shown, so their click listeners are installed here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                //Button Positivo
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The text is passed as typed, with no trimming or validation; an empty
                        // field yields an empty string, not null.
                        String cardNumber = cardNumberEditText.getText().toString();
                        if (myDialogListener != null)
                            myDialogListener.onDialogResult(ManualCardNumberDialog.this, cardNumber);
                        // Set before dismiss() so that the dismiss callback sees it and sends
                        // nothing further.
                        buttonClicked = true;
                        dismiss();
                    }
                });

                //Negative Button
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        buttonClicked = true;
                        if (myDialogListener != null)
                            myDialogListener.onDialogResult(ManualCardNumberDialog.this, null);
                        dismiss();
                    }
                });
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Covers dismissals not made by a button, sending null so the caller still gets an
                // answer.
                if(!buttonClicked && myDialogListener != null)
                    myDialogListener.onDialogResult(ManualCardNumberDialog.this, null);

            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {

                if (myDialogListener != null)
                    myDialogListener.onDialogResult(ManualCardNumberDialog.this, null);
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                // Returning true for the back key consumes it, so back does not close the dialog;
                // other keys return false and get default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        return dialog;
    }
}
