/*
 * Lets the signed-in user enter and confirm a new email address and sends it with
 * UsersController.mailUpdate. The cached user from UserManager supplies the current address and is
 * changed in place with the validated value before the request. The save and cancel handlers are
 * installed after the dialog is shown, so a failed check or a null server reply keeps the dialog
 * open. Only a non-null reply or cancel closes it, and both report to myDialogListener.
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

public class RegMailDialog extends MyFragmentDialog {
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
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_change_email, null);

        final EditText mailEdittext = v.findViewById(R.id.txtEmail);
        final EditText mailEdittext2 = v.findViewById(R.id.txtEmailConfirm);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        alertBuilder.setView(v);

        // set title
        alertBuilder.setTitle(R.string.change_email).setCancelable(false).setMessage(this.messageID)
                .setNegativeButton(R.string.annulla, null)
                .setPositiveButton(R.string.salva, null);

        final AlertDialog dialog = alertBuilder.create();

        // An address containing that domain substring is not shown, so the field starts empty; any
        // other address is prefilled. The confirmation field starts empty.
        String email = user.getEmail(); // Email di default
        if (!email.contains("@store.example")){
            mailEdittext.setText(email);
        }

        dialog.setOnShowListener(dialogInterface -> {

            //Button Positivo
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                if(mailEdittext.getText().toString().equals(mailEdittext2.getText().toString())) {
                    try {
                        // A failing check throws InvalidFormValue, whose message is toasted by the
                        // catch below, and the request is never sent.
                        user.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), mailEdittext, R.string.reg_email)
                                .required()
                                .isEmail().getValue());

                        // sending data
                        UsersController.mailUpdate(user, responseObject -> {
                            // A null reply is treated as failure: the listener still receives
                            // null, but the dialog stays open for another try.
                            if (responseObject != null) {
                                if (myDialogListener != null)
                                    myDialogListener.onDialogResult(RegMailDialog.this, responseObject);

                                dismiss();
                            } else {
                                if (myDialogListener != null)
                                    myDialogListener.onDialogResult(RegMailDialog.this, null);

                                Toast.makeText(BaseActivity.getLastInstance(), R.string.validationEmailNotValid, Toast.LENGTH_SHORT).show();
                            }
                        });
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
                        myDialogListener.onDialogResult(RegMailDialog.this, null);

                    dismiss();
                }
            });
        });

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
