/*
 * Shows the signed-in user's profile and offers logout, email change, password change, profile
 * deletion and linking a Facebook account. onCreate shows a progress dialog and subscribes the
 * fragment itself as the Observer of the current-user stream, and each User emitted is passed to
 * updateUI. updateUI sets buttons and the bottom sheet for three cases: a guest not linked to
 * Facebook, a guest linked to Facebook, and a registered user. The change and delete actions for a
 * registered user first compare the MD5 of a typed password with UserManager's stored fingerprint.
 * Subscriptions and Facebook connect requests are disposed through addOnDestroyAction, and
 * Facebook login results reach callbackManager through onActivityResult.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ApplicationController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.LoggedUserFragmentLayoutBinding;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.dialog.RegMailDialog;
import com.evnorio.mypushop.views.dialog.RegPasswordDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoggedUserFragment extends MyFragmentPagerAdapter.PageFragment implements io.reactivex.Observer<User> {



    public static LoggedUserFragment newInstance() {
        LoggedUserFragment fragment = new LoggedUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;
    private ProgressDialog progressDialog;
    CallbackManager callbackManager;
    LoggedUserFragmentLayoutBinding fragmentProfileBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dialog instance is reused: dismissed in onViewCreated, then shown again for profile
        // deletion and Facebook connect.
        progressDialog = ProgressDialog.show(getContext(), "", "Loading. Please wait...", true);
        // updateUI reads fragmentProfileBinding and bottomSheetBehavior, which are assigned in
        // onCreateView, so a User must not be delivered before the view is inflated.
        UsersController.currentUserObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void requestPageUpdate() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragmentProfileBinding = DataBindingUtil.inflate(inflater, R.layout.logged_user_fragment_layout,
                container, false);


        // Its state is driven by updateUI and toggled by the account options button.
        bottomSheetBehavior = BottomSheetBehavior.from(fragmentProfileBinding.bottomSheet);







        // Logs out of the Facebook SDK, drops the stored user, then loginOk resets the cart and
        // shop mode and restarts the app.
        fragmentProfileBinding.logoutButton.setOnClickListener(v -> {
            LoginManager.getInstance().logOut();
            UserManager.removeCurrentUser();
            loginOk();
        });

        fragmentProfileBinding.ChangeEmailButton.setOnClickListener(v -> {
            // The typed password's MD5 must equal the stored fingerprint before RegMailDialog
            // opens; its listener treats non-null info as success. A mismatch only shows a toast.
            AlertDialog builder = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.reg_password_confirm)
                    .setView(R.layout.dialog_insert_password)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        AlertDialog builder1 = ((AlertDialog)dialog);
                        EditText editText = builder1.findViewById(R.id.editText);
                        if (Utils.md5(editText.getText().toString()).equals(UserManager.getPasswordFinger())) {
                           ((RegMailDialog) BaseActivity.showMyFragmentDialog(RegMailDialog.class)
                                   .setDialogListener((dialog1, info) -> {
                                       if (info != null) {
                                           Toast.makeText(getContext(), R.string.email_changed, Toast.LENGTH_LONG).show();
                                       } else {
                                           Toast.makeText(getContext(), R.string.email_changed_error, Toast.LENGTH_LONG).show();
                                       }
                                   })).setMessageID(R.string.change_email_message);
                        } else {
                            activity.showToastLong(R.string.password_not_match);
                        }
                    }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    }).show();
        });


        // Same password gate as the email change, but it opens RegPasswordDialog with its own
        // success and error toasts.
        fragmentProfileBinding.ChangePasswordButton.setOnClickListener(v -> {
            AlertDialog builder = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                    .setMessage(R.string.reg_password_confirm)
                    .setView(R.layout.dialog_insert_password)
                    .setPositiveButton(R.string.continua, (dialog, which) -> {
                        AlertDialog builder1 = ((AlertDialog)dialog);
                        EditText editText = builder1.findViewById(R.id.editText);
                        if (Utils.md5(editText.getText().toString()).equals(UserManager.getPasswordFinger())) {
                            ((RegPasswordDialog) BaseActivity.showMyFragmentDialog(RegPasswordDialog.class)
                                    .setDialogListener((dialog1, info) -> {
                                        if (info != null) {
                                            Toast.makeText(getContext(), R.string.password_changed, Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getContext(), R.string.password_changed_error, Toast.LENGTH_LONG).show();
                                        }
                                    })).setMessageID(R.string.change_password);
                        } else {
                            activity.showToastLong(R.string.password_not_match);
                        }
                    }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    }).show();
        });

        fragmentProfileBinding.DeleteProfileButton.setOnClickListener(v -> {
            // Shown before any choice, so every button path below dismisses it, either directly or
            // in the registration callback.
            progressDialog.show();
            // Guests confirm deletion without a password; other users must pass the same MD5
            // fingerprint check.
            if (UserManager.isGuest()){
                new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                        .setMessage(R.string.continuaCancella)
                        .setPositiveButton(R.string.continua, (dialog, which) -> {
                            CartManager.resetCart();
                            // Chain: the cart is reset, the cached user is deleted, and then,
                            // whatever the boolean result, a new anonymous user is registered. The
                            // activity finishes, and only a non-null registration result logs out
                            // of Facebook and restarts the app.
                            UsersController.deleteUser(UserManager.getCurrentCached(), aBoolean -> UsersController.newAnonymousRegistration(ObjectArg -> {
                                progressDialog.dismiss();
                                getActivity().finish();
                                if (ObjectArg != null) {
                                    LoginManager.getInstance().logOut();
                                    ApplicationController.restartAndCleanApp();
                                }
                            }));

                        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    progressDialog.dismiss();
                }).show();
            } else {
                AlertDialog builder = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                        .setMessage(R.string.continuaCancella)
                        .setView(R.layout.dialog_insert_password)
                        .setPositiveButton(R.string.continua, (dialog, which) -> {
                            AlertDialog builder1 = ((AlertDialog)dialog);
                            EditText editText = builder1.findViewById(R.id.editText);
                            if (Utils.md5(editText.getText().toString()).equals(UserManager.getPasswordFinger())) {

                                CartManager.resetCart();
                                // Same delete-then-reregister chain as the guest branch, reached
                                // only after the password matches.
                                UsersController.deleteUser(UserManager.getCurrentCached(), aBoolean -> UsersController.newAnonymousRegistration(ObjectArg -> {
                                    progressDialog.dismiss();
                                    getActivity().finish();
                                    if (ObjectArg != null) {
                                        LoginManager.getInstance().logOut();
                                        ApplicationController.restartAndCleanApp();

                                    }
                                }));
                            } else {
                                progressDialog.dismiss();
                                activity.showToastLong(R.string.password_not_match);
                            }
                        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    progressDialog.dismiss();
                }).show();
            }
        });

        return fragmentProfileBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog.dismiss();

        // The image is loaded only for a non-null, non-empty value, so a user without a picture
        // keeps the layout's default.
        if (UsersController.getCurrent().getImage()!= null){
            if (!UsersController.getCurrent().getImage().isEmpty()){
                Glide.with(LoggedUserFragment.this)
                        .load(UsersController.getCurrent().getImage())
                        .into(fragmentProfileBinding.imgProfile);
            }
        }

                // If using in a fragment
        callbackManager = CallbackManager.Factory.create();
        // Ties the login button to this fragment, so the login result comes back through this
        // fragment's onActivityResult, which passes it on to callbackManager.
        fragmentProfileBinding.facebookLogin.setFragment(this);
// Callback registration
        fragmentProfileBinding.facebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                progressDialog.show();

                // Sends the Facebook access token so the current account gets linked; success and
                // failure each dismiss the progress dialog and show a toast.
                Disposable connectDisposable = UsersController.connect_facebook_account(loginResult.getAccessToken().getToken())
                        .subscribe(user -> {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), R.string.facebookSuccess, Toast.LENGTH_LONG).show();
                        }, throwable -> {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_LONG).show();
                        });
                // Each successful login adds its own destroy action, so every connect request
                // started here is disposed when the fragment is destroyed.
                addOnDestroyAction(() -> {
                    connectDisposable.dispose();
                });

            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(FacebookException exception) {
                progressDialog.dismiss();
                activity.showToastLong(R.string.login_error);
            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Pushes a single item into UsersController.userDataRequest on every resume, not only when
        // the fragment is created.
        Observable.just(1).subscribe(UsersController.userDataRequest);



    }

    private void loginOk() {
        // Errors from the cart reset or the preference write are swallowed, so the app restart
        // below runs either way.
        try{
            CartManager.resetCart();
            MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE)
                    .edit().putBoolean("ShopMode", false).apply();
        } catch (Exception e) {}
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
    public String getPageTitle() {
        // Reads the title through the last BaseActivity instance, not through this fragment's
        // context.
        return BaseActivity.getLastInstance().getString(R.string.account);
    }


    @Override
    public void onError(Throwable e) {
        // Stream errors are only printed; the UI keeps whatever it showed last.
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The user stream subscription lives until the fragment is destroyed, not just until it
        // pauses.
        addOnDestroyAction(() -> {
            d.dispose();
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(User user) {
        updateUI(user);
    }

    private void updateUI(User user) {
            Log.i("reactiveX", "arrivato");
        fragmentProfileBinding.userRealName.setVisibility(View.VISIBLE);
        // A guest not linked to Facebook gets a hidden sheet and no logout button; setting the
        // sheet state is wrapped so a failure there doesn't stop the rest.
        if (user.isGuest() && !user.isConnectedToFacebook()){
            try {

                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } catch (Exception e) {
            }

            fragmentProfileBinding.logoutButton.setVisibility(View.GONE);



        } else {
            // A guest linked to Facebook gets a hidden sheet and a credential prompt that opens
            // SignUpFragment in SecondaryActivity.
            if (user.isGuest()){
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                fragmentProfileBinding.credentialButton.setVisibility(View.VISIBLE);
                fragmentProfileBinding.credentialMessage.setVisibility(View.VISIBLE);
                fragmentProfileBinding.credentialButton.setOnClickListener(v -> {
                    Intent intent =new Intent(getContext(), SecondaryActivity.class);
                    intent.putExtra("FRAGMENT_NAME", SignUpFragment.class.getName());
                    getActivity().startActivity(intent);
                });


            } else {
                fragmentProfileBinding.credentialButton.setVisibility(View.GONE);
                fragmentProfileBinding.credentialMessage.setVisibility(View.GONE);
                // A registered user gets a collapsed sheet that cannot be hidden, with the
                // credential prompt removed.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setHideable(false);

            }

            fragmentProfileBinding.logoutButton.setVisibility(View.VISIBLE);
            // Name and email are filled only for the two linked or registered cases; the name row
            // is hidden when there is no personal data.
            if (user.hasPersonalData()){
                fragmentProfileBinding.userRealName.setText(user.getFirstname() + " " + user.getSurname());
            } else {
                fragmentProfileBinding.userRealName.setVisibility(View.GONE);
            }
            // An email containing this substring is not shown to the user.
            if (!user.getEmail().contains("fb_mypushop")) {
                fragmentProfileBinding.userEmailLabel.setVisibility(View.VISIBLE);
                fragmentProfileBinding.userEmailLabel.setText(user.getEmail());
            } else {
                fragmentProfileBinding.userEmailLabel.setVisibility(View.GONE);
            }

            if (user.isConnectedToFacebook()){
                fragmentProfileBinding.accountFacebookAssociated.setVisibility(View.VISIBLE);
                fragmentProfileBinding.connectFacebook.setVisibility(View.GONE);
            } else {
                fragmentProfileBinding.accountFacebookAssociated.setVisibility(View.GONE);
                fragmentProfileBinding.connectFacebook.setVisibility(View.VISIBLE);
                // Forwards the click to the SDK login button, so the callback registered in
                // onViewCreated handles the result.
                fragmentProfileBinding.connectFacebook.setOnClickListener(view -> {
                    fragmentProfileBinding.facebookLogin.callOnClick();
                });
            }
    }

        // Toggles between collapsed and expanded; any other state, such as HIDDEN for guests, goes
        // to COLLAPSED on the first click.
        fragmentProfileBinding.AccountOptionsButton.setOnClickListener(view -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is created in onViewCreated; forwarding here is what delivers Facebook
        // login results to the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
