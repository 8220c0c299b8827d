/*
 * Shows the login form and handles its two buttons. The login button cleans and validates the
 * email and password fields, then sends them through UsersController.login. On a returned user it
 * clears the cart, turns the ShopMode preference off and restarts the app; a null user gets an
 * error toast instead. The reset-password button opens a web page through an ACTION_VIEW intent.
 * The binding inflated in onCreateView is the one onViewCreated wires up, so the view must exist
 * before the listeners are set.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ApplicationController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.LoginFragmentLayoutBinding;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class LoginFragment extends BaseFragment {

    LoginFragmentLayoutBinding loginFragmentLayoutBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        loginFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_layout, container, false);

        return loginFragmentLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginFragmentLayoutBinding.loginButton.setOnClickListener(v -> {

            try {
                User user = new User();

                loginFragmentLayoutBinding.txtEmail.setText(loginFragmentLayoutBinding.txtEmail.getText().toString().replace(" ", ""));

                // The checks run in order on each field; when one fails with InvalidFormValue, the
                // catch below ends the click and no login request is sent. The password only has
                // to be present and at least 2 characters long.
                user.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), loginFragmentLayoutBinding.txtEmail, R.string.reg_email).required().isEmail().getValue());
                user.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), loginFragmentLayoutBinding.txtPassword, R.string.reg_password).required().minLength(2).getValue());
                
                // A null user in the callback means the login failed, which shows the toast
                // instead of restarting the app.
                UsersController.login(user, loggedUser -> {
                    if (loggedUser != null) {
                        loginOk();
                    }
                    else
                        Toast.makeText(BaseActivity.getLastInstance(),R.string.login_error, Toast.LENGTH_SHORT).show();
                });

            } catch (InvalidFormValue invalidValue) {

            }
        });

        loginFragmentLayoutBinding.resetPassword.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://shop.example/password_reset/"));
            startActivity(intent);
        });
    }

    /**
     * Runs only after a successful login. The cart reset and the preference write share one try,
     * so a failure in either is swallowed and the restart below still runs in every case.
     */
    private void loginOk() {
        try {
            CartManager.resetCart();
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE).edit();
            editor.putBoolean("ShopMode", false);
            editor.apply();
        }
        catch (Exception exc) {}
        ApplicationController.restartAndCleanApp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.login);
    }

    /**
     * Going back from the login screen reports RESULT_CANCELED to the caller and closes the host
     * activity.
     */
    @Override
    public boolean onBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return false;
    }
}
