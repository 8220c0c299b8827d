/*
 * Login dialog that reads an email and a password, validates them, calls UsersController.login and
 * reports the result to myDialogListener. The positive button's listener is attached in the show
 * listener and replaces the default one. As a result, the dialog stays open after a validation
 * failure or a refused login and closes only after a successful one. On success it also requests
 * the shops the user administers before dismissing.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;

import java.util.List;

public class LoginDialog extends MyFragmentDialog {

    @Override
    public AlertDialog onCreateDialog(final AlertDialog.Builder adb, Bundle savedInstanceState) {
        final LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_login, null);
        final EditText mailLogin = layout.findViewById(R.id.txtEmail);
        final EditText passwordLogin = layout.findViewById(R.id.txtPassword);


        adb.setView(layout);
        // Both buttons start with null listeners. The negative one keeps the default behaviour of
        // closing the dialog, while the positive one is overridden in onShow.
        adb.setTitle(R.string.dialog_login_title).setCancelable(true).setNegativeButton(R.string.annulla, null)
                .setPositiveButton(R.string.salva, null);
        final AlertDialog d = adb.create();
        d.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns the button only once the dialog is shown, which is why the
                // listener is attached here.
                Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            User user = new User();
                            // The email must be non-empty and pass the email check, and the
                            // password must be non-empty with at least 2 characters. Either
                            // failure throws InvalidFormValue, and no request is sent.
                            user.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), mailLogin, R.string.reg_email).required().isEmail().getValue());
                            user.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), passwordLogin, R.string.reg_password).required().minLength(2).getValue());
                            UsersController.login(user, new GResponder<User>() {
                                @Override
                                public void onGResponse(User user) {
                                    // A null user means the login was refused.
                                    if (user != null) {

                                        // Started without waiting for its reply; the dialog is
                                        // dismissed and the user reported right after.
                                        AdminShopsController.getAdministeredShops(new GResponder<List<AdminShops>>() {
                                            @Override
                                            public void onGResponse(List<AdminShops> object) {
                                                object.size();
                                            }
                                        });
                                        dismiss();
                                        myDialogListener.onDialogResult(LoginDialog.this, user);
                                    } else {
                                        // The listener is told about the failed attempt with null
                                        // while the dialog stays open for another try.
                                        myDialogListener.onDialogResult(LoginDialog.this, user);
                                        Toast.makeText(BaseActivity.getLastInstance(), R.string.login_error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (InvalidFormValue e) {
                            Toast.makeText(BaseActivity.getLastInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Outside touches do not close the dialog, but back still cancels it because it is
        // cancelable.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

}
