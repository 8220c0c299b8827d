/*
 * Collects a name, email and password for the cached user and sends them to the server through
 * UsersController.mailPassUpdate. When the server returns a user, the host activity is marked
 * RESULT_OK and closed. Validation runs before the request: the password fields must match, then
 * EditTextValidator checks each field and throws InvalidFormValue, which is shown as a toast.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ApplicationController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.SignUpFragmentDialogBinding;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class SignUpFragment extends BaseFragment {

    SignUpFragmentDialogBinding signUpFragmentDialogBinding;

    public SignUpFragment() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signUpFragmentDialogBinding  = DataBindingUtil.inflate(
                inflater,R.layout.sign_up_fragment_dialog, container, false);



        return signUpFragmentDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pre-fills the name, removing the word "Utente" (either case of its first letter) from
        // the cached first name.
        if(UserManager.getCurrentCached().getFirstname() != null) {
            signUpFragmentDialogBinding.txtName.setText(UserManager.getCurrentCached().getFirstname().replace("Utente", "").replace("utente", ""));
        }


        signUpFragmentDialogBinding.signupButton.setOnClickListener((View v) ->{

            User user = UserManager.getCurrentFromDB();

            EditText txtPassword =  signUpFragmentDialogBinding.txtPassword;
            EditText txtConfermaPassword =  signUpFragmentDialogBinding.txtConfermaPassword;
            EditText txtEmail =  signUpFragmentDialogBinding.txtEmail;


            // On a mismatch no request is sent; the confirmation field is cleared and a toast is
            // shown.
            if(txtPassword.getText().toString().equals(txtConfermaPassword.getText().toString())) {
                try {

                    // Checks run in order (name, email, password), so the first failing field's
                    // message is the one shown. The surname is always sent as an empty string.
                    user.setFirstname(EditTextValidator.check(BaseActivity.getLastInstance(), signUpFragmentDialogBinding.txtName, R.string.reg_nome).required().getValue());
                    user.setSurname("");
                    //Strinp  eliminazione spazi vuoti
                    txtEmail.setText(txtEmail.getText().toString().replace(" ",""));
                    // check email regex
                    user.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), txtEmail,R.string.reg_email).required().isEmail().getValue());

                    // The password must be present and at least 2 characters long.
                    user.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), txtPassword, R.string.reg_password).required().minLength(2).getValue());
                    txtEmail.setText(txtEmail.getText().toString().replace(" ",""));

                    UsersController.mailPassUpdate( user, (User userResponse) -> {

                        // A null user response leaves the screen open with no message.
                        if(userResponse != null) {

                            activity.setResult(Activity.RESULT_OK);
                            try {
                                getActivity().finish();
                            }catch(Exception ee){
                                Crashlytics.logException(ee);
                            }

                        }

                    },(String e) -> {

                        // A server error containing "email already exists" gets the localized
                        // message; any other error is shown with braces and brackets stripped out.
                        if(e.contains("email already exists")) {
                            Toast.makeText(BaseActivity.getLastInstance(), R.string.reg_email_alredy_used, Toast.LENGTH_LONG).show();
                        }else{

                            Toast.makeText(BaseActivity.getLastInstance(), e.replace("{", "").replace("}", "").replace("[", "").replace("]", ""), Toast.LENGTH_LONG).show();
                        }

                    });
                } catch(InvalidFormValue e) {
                    Toast.makeText(BaseActivity.getLastInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }else{
                txtConfermaPassword.setText("");
                Toast.makeText(getActivity(), R.string.validationEmailNotValid, Toast.LENGTH_SHORT).show();
            }


        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity.getSupportActionBar().setTitle(R.string.sign_up);
    }

    /**
     * Clears the cart and turns off "ShopMode" in the USERPREF preferences, ignoring any failure
     * there, then restarts the app through ApplicationController.
     */
    private void loginOk(){

        try {
            CartManager.resetCart();
            SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ShopMode", false);
            editor.apply();
        } catch(Exception e) {

        }

        ApplicationController.restartAndCleanApp();
    }

}
