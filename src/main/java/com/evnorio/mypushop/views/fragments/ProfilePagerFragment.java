/*
 * Hosts the profile area as a three-tab pager with the logged user, profile edit and payment
 * method pages. For a guest not linked to Facebook, it shows a login and signup panel in place of
 * the logged-in layout. One progress dialog is shown in onCreate and dismissed once the view is
 * built. It is shown again when login, signup or Facebook connect starts, and dismissed on
 * results. Pages control the pager through named adapter actions that lock swiping and switch the
 * tab bar color. Successful Facebook sign-in ends in loginOk, which resets the cart, sets ShopMode
 * to false and restarts the app.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.tabs.TabLayout;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ApplicationController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.utils.pager.LockableViewPager;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;

public class ProfilePagerFragment extends BaseFragment {

    LockableViewPager viewPager;
    CallbackManager callbackManager;
    ProgressDialog progressDialog;
    /**
     * The array order sets the tab order.
     */
    private MyFragmentPagerAdapter.PageFragment[] pageFragment;

    public static ProfilePagerFragment newInstance() {
        ProfilePagerFragment fragment = new ProfilePagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog opens before any view exists and is kept in a field so later handlers can
        // show it again. Removing the app bar elevation only runs on Lollipop and later, and
        // errors there are ignored.
        progressDialog = ProgressDialog.show(getContext(), "",
                "Loading. Please wait...", true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getmAppBarLayout().setElevation(0f);
            }
        }catch (Exception e){

        }

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_pager_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        // Dismisses the dialog opened in onCreate but keeps the same object for reuse by the login
        // and signup buttons and by Facebook sign-in.
        progressDialog.dismiss();
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewpager);
        // Index 0 is LoggedUserFragment, 1 is ProfileEditFragment and 2 is PaymentMethodFragment,
        // which is also the order the TabLayout shows.
        pageFragment = new MyFragmentPagerAdapter.PageFragment[3];
        pageFragment[0] = LoggedUserFragment.newInstance();
        pageFragment[1] = ProfileEditFragment.newInstance();
        pageFragment[2] = PaymentMethodFragment.newInstance();

        MyFragmentPagerAdapter customFragmentPageAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getActivity(), pageFragment);
        // Actions are registered on the adapter under string names. LockPage and UnLockPage switch
        // swiping on the LockableViewPager on and off.
        customFragmentPageAdapter.setCustomAction("LockPage", (new Runnable() {
            @Override
            public void run() {
                viewPager.setSwipeLocked(true);
            }
        }));
        customFragmentPageAdapter.setCustomAction("UnLockPage", (new Runnable() {
            @Override
            public void run() {
                viewPager.setSwipeLocked(false);
            }
        }));

        // Both color actions look up sliding_tabs through the captured root view each time they
        // run. Edit mode uses indigo500 and view mode uses colorPrimary.
        customFragmentPageAdapter.setCustomAction("setEditModeColor", (new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.sliding_tabs).setBackgroundColor(ContextCompat
                        .getColor(getActivity(), R.color.indigo500));
            }
        }));

        customFragmentPageAdapter.setCustomAction("setViewModeColor", (new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.sliding_tabs).setBackgroundColor(ContextCompat
                        .getColor(getActivity(), R.color.colorPrimary));
            }
        }));

        viewPager.setAdapter(customFragmentPageAdapter);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The branch is chosen from the cached user. Only a guest without Facebook gets the login
        // and signup handlers and the Facebook callback, so the CallbackManager is created only on
        // this path.
        if (UserManager.getCurrentCached().isGuest() && !UserManager.getCurrentCached().isConnectedToFacebook()) {
            view.findViewById(R.id.loginButton).setOnClickListener(v -> {
                Intent i = new Intent(getContext(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", LoginFragment.class.getName());
                // Login uses request code 4 and signup uses 3. onActivityResult treats only code 3
                // with RESULT_OK specially, by showing the credential alert.
                startActivityForResult(i, 4);
                progressDialog.show();
            });
            view.findViewById(R.id.signUpButotn).setOnClickListener(v -> {
                Intent i = new Intent(getContext(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", SignUpFragment.class.getName());
                startActivityForResult(i, 3);
                progressDialog.show();
            });
            view.findViewById(R.id.userNotLoggedLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.userLoggedLayout).setVisibility(View.GONE);
            ((LoginButton) view.findViewById(R.id.facebookLogin)).setFragment(this);
            callbackManager = CallbackManager.Factory.create();
            ((LoginButton) view.findViewById(R.id.facebookLogin)).registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            progressDialog.show();
                            // Connects the Facebook token to the current account. On error, a
                            // guest whose error message equals "409" retries as a token login.
                            // Every success and failure path dismisses the progress dialog, and
                            // success ends in loginOk.
                            UsersController.connect_facebook_account(loginResult.getAccessToken().getToken())
                                    .subscribe((user) -> {
                                                progressDialog.dismiss();
                                                loginOk();
                                            },
                                            e -> {
                                                if (UserManager.isGuest() &&
                                                        "409".equalsIgnoreCase(e.getMessage())) {
                                                    UsersController.login(loginResult.getAccessToken().getToken())
                                                            .subscribe(user -> {
                                                                progressDialog.dismiss();
                                                                loginOk();
                                                            }, (e1) -> {
                                                                progressDialog.dismiss();
                                                                e1.printStackTrace();
                                                                activity.showToastShort(R.string.login_error);
                                                            });
                                                }else {
                                                    progressDialog.dismiss();
                                                    e.printStackTrace();
                                                    activity.showToastShort(R.string.login_error);
                                                }
                                            });
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException exception) {
                            activity.showToastShort(R.string.login_error);
                        }
                    });
        } else {
            view.findViewById(R.id.userNotLoggedLayout).setVisibility(View.GONE);
            view.findViewById(R.id.userLoggedLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires the host activity and its action bar to exist. Loads a bundled drawable into
        // imageView6 with a cross-fade.
        activity.getSupportActionBar().setTitle(R.string.profile);
        Glide.with(getContext())
                .load(R.drawable.mypushop_image_policy_scaled)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) view.findViewById(R.id.imageView6));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The progress dialog is dismissed for every result, and any exception from dismissing
            // is ignored.
            progressDialog.dismiss();
        }catch (Exception ignored){}
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            showAlert();
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The cart reset and ShopMode write are wrapped so that failures in them are swallowed and the
     * app restart still runs.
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

    /**
     * Builds a non-cancelable alert with the credential-success message. Pressing OK finishes the
     * host activity.
     */
    private void showAlert(){
        AlertDialog.Builder dialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(getContext());
        } else {
            dialog = new AlertDialog.Builder(getContext());
        }
        dialog.setMessage(R.string.credentialSuccess)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> getActivity().finish())
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
