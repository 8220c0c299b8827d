/*
 * Non-cancelable alert dialog that asks for a first name and surname for the cached current user
 * and saves them through UsersController. The confirm button validates both fields, copies them
 * onto the cached User and sends the update. A non-null user in the reply reports true to
 * myDialogListener and closes the dialog. Refusing, an unexpected error or a cancel reports null,
 * while a validation error only shows a toast and leaves the dialog open. The buttonClicked flag
 * decides whether the dismiss listener also reports null.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;

public class IntroduceYourSelfiDialog extends MyFragmentDialog {
    /**
     * Cached user read when the dialog is built; the confirm button edits this object in place
     * before sending it.
     */
    User user;

    /**
     * Set on the first confirm press and never reset.
     */
    private boolean buttonClicked = false;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder adb, Bundle savedInstanceState) {
        final LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_introduce, null);

        user = UserManager.getCurrentCached();

        adb.setView(layout);
        adb.setCancelable(false);
        AlertDialog ad = adb.create();

        // Refuse closes the dialog and reports null.
        layout.findViewById(R.id.button_presentati_rifiuta).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                        myDialogListener.onDialogResult(IntroduceYourSelfiDialog.this, null);
                    }
                }
        );

        layout.findViewById(R.id.button_presentati).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonClicked = true;// used to figure out if canceled or confirmed
                        try {
                            // Sex is set to "A" on every confirm, before the names are validated.
                            user.setSex("A");
                            // Each check throws InvalidFormValue for an empty field, so a missing
                            // first name stops the flow before the surname is read.
                            user.setFirstname(EditTextValidator.check(getActivity(),
                                    (EditText) layout.findViewById(R.id.txtName), R.string.reg_nome).required().getValue());
                            user.setSurname(EditTextValidator.check(getActivity(),
                                    (EditText) layout.findViewById(R.id.txtLastName), R.string.reg_cognome).required().getValue());
                            // Sends the updated user; the reply arrives through the anonymous
                            // GResponder below.
                            UsersController.updateDataUser(user, false, "", new GResponder<User>() {

                                @Override
                                public void onGResponse(User user) {
                                    // This checks the user returned by the update request; it
                                    // shadows the dialog's field of the same name.
                                    if (user != null) {
                                        myDialogListener.onDialogResult(IntroduceYourSelfiDialog.this, true);
                                        dismiss();
                                    } else
                                        Toast.makeText(getActivity(), R.string.errore, Toast.LENGTH_SHORT).show();
                                }
                            }, null);
                        } catch (InvalidFormValue e1) {
                            // Shows the validation message and keeps the dialog open for
                            // correction.
                            Toast.makeText(getActivity(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Any other failure closes the dialog. buttonClicked is already true,
                            // so the dismiss listener reports nothing and null is reported here.
                            dismiss();

                            myDialogListener.onDialogResult(IntroduceYourSelfiDialog.this, null);
                        }
                    }
                }
        );

        // Consumes the back key so it cannot close the dialog.
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false; // pass on to be processed as normal
                }

                return true;
            }
        });


        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!buttonClicked) {// will get here if cancelled or Exception
                    myDialogListener.onDialogResult(IntroduceYourSelfiDialog.this, null);
                }
            }
        });

        // Cancelling reports null whatever buttonClicked holds.
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                myDialogListener.onDialogResult(IntroduceYourSelfiDialog.this, null);
            }
        });
        // Together with setCancelable(false) and the key listener, this leaves the buttons as the
        // way to close the dialog.
        ad.setCanceledOnTouchOutside(false);

        return ad;
    }

}
