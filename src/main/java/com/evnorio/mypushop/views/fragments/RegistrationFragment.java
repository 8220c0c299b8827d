/*
 * Registers a new user with an email and a password from a data-bound form, then logs in with the
 * same credentials. The save menu item calls save(). save() checks that the two password fields
 * match, fills the User, hides the keyboard, and calls UsersController.registration. A successful
 * registration leads to UsersController.login. A successful login opens MainActivity with a
 * "registration" flag and then requests the administered shops. A failure at either step shows an
 * error snackbar.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.FragmentRegistrationBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.MySnackBar;
import com.evnorio.mypushop.views.SplashMainActivities.MainActivity;

import java.util.HashMap;
import java.util.List;

public class RegistrationFragment extends BaseFragment {
    /**
     * Created in onCreateView. save() reads the email and password fields from it, so save() must
     * not run before the view exists.
     */
    FragmentRegistrationBinding fragmentRegistrationBinding;

    private HashMap<String, EditText> checkFields;
    /**
     * Created in onCreate and filled by save(). The same object is sent to both registration and
     * login.
     */
    private User user;

    public static RegistrationFragment newInstance() {
        RegistrationFragment fragment = new RegistrationFragment();
        //Internal comment inside fragment for system, when fragment is recreated
        //avoid passing arguments directly in constructor
        //use  fragment.setArguments(Bundle);
        //with key value arguments
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes any items already in the menu, so only the save item from
        // menu_save_check is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_save_check, menu);
        menu.findItem(R.id.action_save).setOnMenuItemClickListener(item -> {
            save();
            return false;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        checkFields = new HashMap<>();

        user = new User();
        Intent i = activity.getIntent();
        String type = i.getStringExtra(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentRegistrationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration, container, false);

        return fragmentRegistrationBinding.getRoot();
    }

    private void save() {
        // Exact string comparison. "abc" and "abc " do not match, so an error is set on the
        // confirm field and nothing is sent. Two empty fields do match and go on to registration.
        if (fragmentRegistrationBinding.txtConfirmPassword.getText().toString().equals(
                fragmentRegistrationBinding.txtPassword.getText().toString()
        )) {
            user.setPassword(fragmentRegistrationBinding.txtPassword.getText().toString());
            user.setEmail(fragmentRegistrationBinding.txtEmail.getText().toString());

            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token of the view inherited from the base class to close the soft
            // keyboard before the network calls.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // register, then log in with the same credentials
            UsersController.registration(user, false, new GResponder<User>() {
                @Override
                public void onGResponse(User result) {
                    // A null result is treated as a failed registration, and login is not
                    // attempted.
                    if (result != null) {
                        UsersController.login(user, new GResponder<User>() {
                            @Override
                            public void onGResponse(User result) {
                                if (result != null) {
                                    // MainActivity is started before the administered-shops
                                    // request is made. Its result is read only for its size.
                                    Intent i = new Intent(getActivity(), MainActivity.class);
                                    i.putExtra("registration", true);
                                    getActivity().startActivity(i);
                                    AdminShopsController.getAdministeredShops(new GResponder<List<AdminShops>>() {
                                        @Override
                                        public void onGResponse(List<AdminShops> result) {
                                            int size = result.size();
                                        }
                                    });
                                } else {
                                    MySnackBar.setSnackBarError(view, true, getString(R.string.login_error));
                                }
                            }
                        });
                    } else {
                        // Both error paths show a snackbar on the same view, with different
                        // messages.
                        MySnackBar.setSnackBarError(view, true, getString(R.string.reg_error));
                    }
                }
            });
        } else {
            fragmentRegistrationBinding.txtConfirmPassword.setError(
                    getString(R.string.error_confirm_password)
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        activity.getSupportActionBar().setTitle(R.string.title_profilo);
    }
}
