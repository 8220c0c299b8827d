/*
 * Shows the account page inside a pager. In onCreate it subscribes to the current-user stream, and
 * on each emitted User it decides which login, signup, logout and account-option views are visible
 * and attaches their click handlers. Email change, password change and registered-user deletion
 * first open an alert that checks the typed password against the stored password fingerprint.
 * Login and logout both end in loginOk, which resets the cart, sets ShopMode to false and restarts
 * the app. The fragment also hosts the Facebook login button, so onActivityResult hands results to
 * the CallbackManager that updateUI creates.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ApplicationController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.FragmentProfileBinding;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.RegMailDialog;
import com.evnorio.mypushop.views.dialog.RegMailPassDialog;
import com.evnorio.mypushop.views.dialog.RegPasswordDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own Observer<User>, so onSubscribe, onNext, onError and onComplete below receive the
 * user stream subscribed in onCreate.
 */
public class ProfileFragment extends MyFragmentPagerAdapter.PageFragment implements Observer<User> {
    /**
     * Built in onCreateView from the bottomSheet view. updateUI and the account-options toggle
     * read and change its state.
     */
    private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;
    FragmentProfileBinding fragmentProfileBinding;
    /**
     * Recreated on every user emission in updateUI and stays null until the first one.
     * onActivityResult forwards to whichever instance is current.
     */
    CallbackManager callbackManager;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emissions are delivered on the main thread because onNext goes straight to updateUI,
        // which writes to the binding inflated in onCreateView.
        UsersController.currentUserObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // BottomSheetBehavior.from requires the bottomSheet view to be a CoordinatorLayout child
        // that carries a bottom-sheet behavior; otherwise it throws.
        bottomSheetBehavior = BottomSheetBehavior
                .from(fragmentProfileBinding.bottomSheet);

        // Removes the cached user first, then loginOk resets the cart, sets ShopMode to false and
        // restarts the app.
        fragmentProfileBinding.logoutButton.setOnClickListener(v -> {
                UserManager.removeCurrentUser();
                loginOk();
        });
        fragmentProfileBinding.ChangeEmailButton.setOnClickListener(v ->{
            new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.reg_password_confirm)
                    .setView(R.layout.dialog_insert_password)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        // Finds the EditText inside the shown dialog, passes its text through
                        // Utils.md5 and compares the result with UserManager.getPasswordFinger().
                        // Only on a match is RegMailDialog opened. Its listener shows the success
                        // toast for a non-null result and the error toast for null.
                        if (Utils.md5(((EditText) ((AlertDialog) dialog).findViewById(R.id.editText)).getText().toString()).equals(UserManager.getPasswordFinger())) {
                            ((RegMailDialog)BaseActivity.showMyFragmentDialog(RegMailDialog.class)
                                    .setDialogListener((dialog1, result) -> {
                                        if (result != null)
                                            Toast.makeText(getContext(), R.string.email_changed, Toast.LENGTH_LONG).show();
                                        else
                                            Toast.makeText(getContext(), R.string.email_changed_error, Toast.LENGTH_LONG).show();
                                    })).setMessageID(R.string.change_email_message);

                        } else {
                            activity.showToastLong(R.string.password_not_match);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    }).show();
        });

        fragmentProfileBinding.ChangePasswordButton.setOnClickListener(v ->{
            new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.reg_password_confirm)
                    .setView(R.layout.dialog_insert_password)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        // Same password gate as the email change, but it opens RegPasswordDialog.
                        // A non-null result toasts password_changed and null toasts
                        // password_changed_error.
                        if (Utils.md5(((EditText) ((AlertDialog) dialog).findViewById(R.id.editText)).getText().toString()).equals(UserManager.getPasswordFinger())) {
                            ((RegPasswordDialog)BaseActivity.showMyFragmentDialog(RegPasswordDialog.class).setDialogListener((dialog1, result) -> {
                                if (result != null)
                                    Toast.makeText(getContext(), R.string.password_changed, Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(getContext(), R.string.password_changed_error, Toast.LENGTH_LONG).show();
                            })).setMessageID(R.string.change_password);

                        } else {
                            activity.showToastLong(R.string.password_not_match);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    }).show();
        });

        fragmentProfileBinding.DeleteProfileButton.setOnClickListener(v ->{
            // Guests confirm deletion without typing a password. Registered users go through the
            // password gate in the else branch.
            if (UserManager.isGuest()){
                new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.continuaCancella)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        // The cart is reset before deleteUser runs. A false callback shows an
                        // error toast and stops. A true callback starts a new anonymous
                        // registration, then finishes the activity if one is still attached, and
                        // restarts the app only when that registration returns a non-null user. If
                        // deletion succeeds but registration yields null, the activity closes and
                        // no restart happens.
                        CartManager.resetCart();
                        UsersController.deleteUser(UserManager.getCurrentCached(),
                                user -> {
                                    if (!user) {
                                        Toast.makeText(BaseActivity.getLastInstance(), R.string.errore, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    UsersController.newAnonymousRegistration(
                                        user1 -> {
                                            // The async callback may arrive after the fragment has
                                            // detached, so the activity is checked for null before
                                            // finish.
                                            if (getActivity() != null)
                                                getActivity().finish();
                                            if ( user1 != null)
                                                ApplicationController.restartAndCleanApp();
                                        });
                                });
                    })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                }).show();
            }else {
            new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.continuaCancella)
                    .setView(R.layout.dialog_insert_password)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        // Password-gated version of the guest branch, with the same order: cart
                        // reset, then delete. A failed delete shows a toast, and a successful one
                        // leads to anonymous registration, finish and a conditional restart. A
                        // wrong password shows password_not_match and nothing is deleted.
                        if (Utils.md5(((EditText) ((AlertDialog) dialog).findViewById(R.id.editText)).getText().toString()).equals(UserManager.getPasswordFinger())) {
                            CartManager.resetCart();
                            UsersController.deleteUser(UserManager.getCurrentCached(),
                                    user -> {
                                        if (!user) {
                                            Toast.makeText(BaseActivity.getLastInstance(), R.string.errore, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        UsersController.newAnonymousRegistration(
                                            user1 -> {
                                                    if (getActivity() != null)
                                                        getActivity().finish();
                                                    if ( user1 != null)
                                                        ApplicationController.restartAndCleanApp();
                                            });
                                    });
                        } else {
                            activity.showToastLong(R.string.password_not_match);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    }).show();}
        });
        return fragmentProfileBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the avatar with Glide only when the current user's image string is non-null and
        // non-empty. Glide.with(this) ties the request to this fragment's lifecycle.
        if (UsersController.getCurrent().getImage() != null && !UsersController.getCurrent().getImage().isEmpty()) {
            Glide.with(this)
                    .load(UsersController.getCurrent().getImage())
                    .into(fragmentProfileBinding.imgProfile);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void parentResumeCall() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes a single item into UsersController.userDataRequest every time the page resumes.
        Observable.just(1).subscribe(UsersController.userDataRequest);
    }

    /**
     * The cart reset and the preference write sit in a try that swallows any exception, so
     * restartAndCleanApp runs even if either fails. apply() saves the preference asynchronously.
     */
    private void loginOk(){
        try {
            CartManager.resetCart();
            SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ShopMode", false);
            editor.apply();
        }catch (Exception ignored){}
        ApplicationController.restartAndCleanApp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void requestPageUpdate() {

    }

    @Override
    public String getPageTitle() {
        // The title depends on BaseActivity.getLastInstance() returning a live activity.
        return BaseActivity.getLastInstance().getString(R.string.account);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hands disposal to the base class's on-destroy actions, so the subscription made in
        // onCreate ends with the fragment.
        addOnDestroyAction(() -> d.dispose());
    }

    @Override
    public void onNext(User user) {
        updateUI(user);
    }

    /**
     * There are three outcomes. For a guest without Facebook, the sheet is hidden and the login
     * form, Facebook button and signup are shown, with logout hidden. For a guest with Facebook,
     * the sheet is collapsed and made non-hideable, and the login form and signup are hidden while
     * logout shows. For a non-guest, the sheet is hidden, the login form is hidden, and signup and
     * logout are shown.
     */
    private void updateUI(User user) {
        Log.i("reactiveX","arrivato");
        fragmentProfileBinding.userRealName.setVisibility(View.VISIBLE);
        if (user.isGuest() && !user.isConnectedToFacebook()) {
            try{
                // Hideable is enabled before STATE_HIDDEN is requested, because the behavior only
                // honours the hidden state on a hideable sheet. Any failure is ignored.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }catch (Exception ignored){}
            fragmentProfileBinding.loginButton.setVisibility(View.VISIBLE);
            fragmentProfileBinding.facebookLoginButton.setVisibility(View.VISIBLE);
            fragmentProfileBinding.loginData.setVisibility(View.VISIBLE);
            fragmentProfileBinding.signupButton.setVisibility(View.VISIBLE);
            fragmentProfileBinding.signupLabel.setVisibility(View.VISIBLE);
            fragmentProfileBinding.logoutButton.setVisibility(View.GONE);

        } else {
            boolean toExpand = user.isGuest();
            try{
                if (toExpand) {
                    // The sheet moves to collapsed before hideable is turned off, so it is not
                    // left hidden once hiding is disallowed.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetBehavior.setHideable(false);

                }else{
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }catch (Exception ignored){}
            fragmentProfileBinding.loginButton.setVisibility(View.GONE);
            fragmentProfileBinding.facebookLoginButton.setVisibility(View.GONE);
            fragmentProfileBinding.loginData.setVisibility(View.GONE);
            if (user.isGuest()) {
                fragmentProfileBinding.signupButton.setVisibility(View.GONE);
                fragmentProfileBinding.signupLabel.setVisibility(View.GONE);
            } else {
                fragmentProfileBinding.signupButton.setVisibility(View.VISIBLE);
                fragmentProfileBinding.signupLabel.setVisibility(View.VISIBLE);
            }

            fragmentProfileBinding.logoutButton.setVisibility(View.VISIBLE);
            // The full name is shown only when personal data exists. Otherwise the label is hidden
            // again, overriding the VISIBLE set at the top of this method.
            if (user.hasPersonalData()) {
                fragmentProfileBinding.userRealName.setText(user.getFirstname() + " " + user.getSurname());
            } else {
                fragmentProfileBinding.userRealName.setVisibility(View.GONE);
            }
            fragmentProfileBinding.userEmailLabel.setVisibility(View.VISIBLE);
            fragmentProfileBinding.userEmailLabel.setText(user.getEmail());
        }
        // Every emission reassigns these handlers, replacing the ones set by the previous
        // emission.
        fragmentProfileBinding.loginButton.setOnClickListener(v -> {
            try {
                User u = new User();
                // Strips spaces from the email field and writes the result back before validation.
                // Each check chain throws InvalidFormValue at the first failing rule, and the
                // catch shows its message as a toast. The password must be at least 2 characters
                // long.
                fragmentProfileBinding.txtEmail.setText(fragmentProfileBinding.txtEmail.getText().toString().replace(" ", ""));
                u.setEmail(EditTextValidator.check(BaseActivity.getLastInstance(), fragmentProfileBinding.txtEmail, R.string.reg_email).required().isEmail().getValue());
                u.setPassword(EditTextValidator.check(BaseActivity.getLastInstance(), fragmentProfileBinding.txtPassword, R.string.reg_password).required().minLength(2).getValue());

                // A non-null user goes through loginOk and restarts the app. A null user only
                // shows login_error.
                UsersController.login(u, user1 -> {
                    if (user1 != null) {
                        loginOk();
                    } else {
                        Toast.makeText(BaseActivity.getLastInstance(), R.string.login_error, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (InvalidFormValue err) {
                Toast.makeText(BaseActivity.getLastInstance(), err.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        fragmentProfileBinding.facebookLoginButton.setFragment(this);
        // A fresh CallbackManager is registered on each emission, and onActivityResult feeds the
        // latest one.
        callbackManager = CallbackManager.Factory.create();
        fragmentProfileBinding.facebookLoginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // First tries to link the Facebook token to the current account, and
                        // success needs no action here. On error, if the current user is a guest
                        // and the message equals "409", it logs in with the same token instead and
                        // calls loginOk on success. Any other error shows login_error.
                        UsersController.connect_facebook_account(loginResult.getAccessToken().getToken())
                                .subscribe((user1) -> {
                                }, e -> {
                                    if (UserManager.isGuest() &&
                                            "409".equalsIgnoreCase(e.getMessage())) {
                                        UsersController.login(loginResult.getAccessToken().getToken())
                                                .subscribe(user1 -> loginOk(), (e1) -> {
                                                    Toast.makeText(BaseActivity.getLastInstance(), R.string.login_error, Toast.LENGTH_SHORT).show();
                                                });
                                    } else {
                                        Toast.makeText(BaseActivity.getLastInstance(), R.string.login_error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(BaseActivity.getLastInstance(), R.string.login_error, Toast.LENGTH_SHORT).show();
                    }
                });

        fragmentProfileBinding.signupButton.setOnClickListener(view -> {
            BaseActivity.showMyFragmentDialog(RegMailPassDialog.class, R.style.AppThemeAlertDialog)
                    .setDialogListener(new MyFragmentDialog.MyDialogListener() {
                        @Override
                        public void onDialogResult(MyFragmentDialog dialog, Object result) {
                            UsersController.getCurrent().getEmail().contains("store.example");
                        }
                    });
        });

        fragmentProfileBinding.AccountOptionsButton.setOnClickListener(view -> {
            // From collapsed it expands. Any other state, including expanded or hidden, is set to
            // collapsed.
            if (bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Facebook CallbackManager so the login button's callback fires.
        // This relies on updateUI having created it already.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
