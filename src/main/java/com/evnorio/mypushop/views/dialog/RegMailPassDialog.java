/*
 * Collects an email and a password typed twice for the signed-in user, validates them and sends
 * them with UsersController.mailPassUpdate, reporting the server's User reply to myDialogListener.
 * The name and surname fields are filled from the cached user but are never read back. As in the
 * other account dialogs, the button handlers are replaced in the show callback so that failed
 * checks leave the dialog open. The cached user object is changed in place before the request.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.DialogInterface;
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
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class RegMailPassDialog extends MyFragmentDialog {
    // message
    private int messageID = R.string.profilo_warning_registra_mail_pass;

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
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_reg_mailpass, null);

        final EditText nameEditText = v.findViewById(R.id.txtName); 
        final EditText surnameEditText = v.findViewById(R.id.txtSurname);
        final EditText mailEditText = v.findViewById(R.id.txtEmail);
        final EditText password = v.findViewById(R.id.txtPassword);
        final EditText confermaPassword = v.findViewById(R.id.txtConfermaPassword);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        alertBuilder.setView(v);

        // set title
        alertBuilder.setTitle(R.string.dialog_emailpass_title).setCancelable(false).setMessage(messageID)
                .setNegativeButton(R.string.annulla, null)
                .setPositiveButton(R.string.salva, null);

        final AlertDialog dialog = alertBuilder.create();

        // The email is prefilled unless it contains that domain substring.
        String email = user.getEmail(); // Email di default
        if (!email.contains("@store.example")){
            mailEditText.setText(email);
        }

        String firstName = user.getFirstname();
        // A name containing these words is not shown, leaving its field empty; for example the
        // first name 'Utente 42' is skipped while 'Maria' is prefilled.
        if(!firstName.contains("Utente"))
            nameEditText.setText(firstName);

        String lastName = user.getSurname();
        if(!lastName.contains("Anonimo"))
            surnameEditText.setText(lastName);

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                //Button Positivo
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Only the password pair is compared here, since the email has a single
                        // field.
                        if(password.getText().toString().equals(confermaPassword.getText().toString())){
                            try {

                                // remove spaces from email
                                mailEditText.setText(mailEditText.getText().toString().replace(" ", ""));

                                // The email is set on the user before the password is checked. If
                                // the password check then throws, the user object keeps the new
                                // email although nothing is sent.
                                user.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), mailEditText, R.string.reg_email)
                                                .required()
                                                .isEmail().getValue());

                                // The password must be present and at least 2 characters long to
                                // pass.
                                user.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), password, R.string.reg_password)
                                        .required()
                                        .minLength(2).getValue());

                                // sending data
                                UsersController.mailPassUpdate(user, new GResponder<User>() {
                                    @Override
                                    public void onGResponse(User responseObject) {

                                        // A non-null reply is reported and the dialog closes; a
                                        // null reply is reported as null and the dialog stays open
                                        // with a toast.
                                        if (responseObject != null) {
                                            if (myDialogListener != null)
                                                myDialogListener.onDialogResult(RegMailPassDialog.this, responseObject);

                                            dismiss();
                                        } else {
                                            if (myDialogListener != null)
                                                myDialogListener.onDialogResult(RegMailPassDialog.this, null);

                                            Toast.makeText(BaseActivity.getLastInstance(), R.string.validationEmailNotValid, Toast.LENGTH_SHORT).show();
                                        }
                                    }}, errorStatus -> {

                                    });
                            } catch (InvalidFormValue e) {
                                Toast.makeText(BaseActivity.getLastInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // Only the confirmation field is cleared on a mismatch, so the user
                            // retypes just that one.
                            confermaPassword.setText("");
                            Toast.makeText(getActivity(), R.string.validationEmailNotValid, Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                //Negative Button
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Cancel reports null before closing.
                        if (myDialogListener != null)
                            myDialogListener.onDialogResult(RegMailPassDialog.this, null);

                        dismiss();
                    }
                });
                }
            });

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
