/*
 * Lets the signed-in user set a new password, typed twice, and sends it with
 * UsersController.mailPassUpdate. The cached user object is updated in place with the new password
 * before it is passed to the call. The handlers are installed in the show callback, so a mismatch,
 * a failed check or a null reply keeps the dialog open. A non-null reply or cancel closes it after
 * reporting to myDialogListener.
 */
package com.evnorio.mypushop.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class RegPasswordDialog extends MyFragmentDialog {
// message
    private int messageID = R.string.change_email_message;

    /**
     * Must be called before the dialog is created, because the message is read only while the
     * builder is set up.
     */
    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder alertBuilder, Bundle savedInstanceState) {
        //Getting logged user
        final User user = UserManager.getCurrentCached();

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_change_password, null);

        final EditText passwordEditText = v.findViewById(R.id.txtPassword);
        final EditText passwordEditText2 = v.findViewById(R.id.txtConfermaPassword);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        alertBuilder.setView(v);

        // set title
        alertBuilder.setTitle(R.string.change_password).setMessage(messageID).setCancelable(false)
                .setNegativeButton(R.string.annulla, null)
                .setPositiveButton(R.string.salva, null);

        final AlertDialog dialog = alertBuilder.create();


        dialog.setOnShowListener(dialogInterface -> {

            //Button Positivo
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                // Exact string comparison of both fields, before validation; for example 'abc' and
                // 'abc ' do not match.
                if(passwordEditText.getText().toString().equals(passwordEditText2.getText().toString())) {
                    try {
                        // The password must pass required() and minLength(2). A failure throws
                        // InvalidFormValue, whose message is toasted, and no request is sent.
                        user.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), passwordEditText, R.string.reg_password)
                                .required()
                                .minLength(2).getValue());

                        // sending data
                        UsersController.mailPassUpdate(user, responseObject -> {
                            // A null reply counts as failure: the listener receives null and the
                            // dialog stays open.
                            if (responseObject != null) {
                                if (myDialogListener != null)
                                    myDialogListener.onDialogResult(RegPasswordDialog.this, responseObject);

                                dismiss();
                            } else {
                                if (myDialogListener != null)
                                    myDialogListener.onDialogResult(RegPasswordDialog.this, null);

                                Toast.makeText(BaseActivity.getLastInstance(), R.string.validationPasswordNotValid, Toast.LENGTH_SHORT).show();
                            }
                        }, errorStatus -> {

                        }) ;
                    } catch (InvalidFormValue e) {
                        Toast.makeText(BaseActivity.getLastInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(getActivity(), R.string.validationEmailNotValid, Toast.LENGTH_SHORT).show();
            });

            //Negative Button
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Cancel reports null before closing.
                    if (myDialogListener != null)
                        myDialogListener.onDialogResult(RegPasswordDialog.this, null);

                    dismiss();
                }
            });
        });

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
