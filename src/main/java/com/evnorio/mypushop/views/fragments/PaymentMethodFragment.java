/*
 * Payment methods page inside a pager: it shows whether the current user has PayPal connected and
 * shows their first saved Stripe card. From here the user can connect or disconnect PayPal, add a
 * card, or remove the card. onCreate subscribes the fragment as an Observer of the current user
 * and starts PayPalService. onResume pushes an item into UsersController.userDataRequest, and each
 * User emitted is passed to updateUI on the main thread. updateUI rebuilds the card-list
 * subscription each time it runs. onDestroy stops the service, and both subscriptions are disposed
 * when the fragment is destroyed. PayPal future-payment authorizations come back through
 * onActivityResult and are forwarded to PayPalController.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.PayPalController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.PaymentMethodFragmentLayoutBinding;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.dialog.RegMailPassDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class PaymentMethodFragment extends MyFragmentPagerAdapter.PageFragment implements Observer<User> {


    /**
     * Set in onCreateView; every UI update goes through this binding.
     */
    PaymentMethodFragmentLayoutBinding paymentMethodFragmentLayoutBinding;

    /**
     * The subscription to the user's credit cards. It is kept so that each updateUI call can
     * replace the previous one and onDestroy can dispose the last.
     */
    private Disposable creditCardsDisposable;

    public static PaymentMethodFragment newInstance() {

        PaymentMethodFragment fragment = new PaymentMethodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The upstream work runs on the io scheduler and results are delivered on the main thread,
        // because onNext changes views. Subscribing this fragment sends events to its onSubscribe
        // and onNext.
        UsersController.currentUserObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);

        Intent intent = new Intent(getActivity(), PayPalService.class);

        // The service gets the same "myPushop" configuration that onFuturePaymentPressed passes to
        // the consent activity. It is stopped in onDestroy.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, PayPalController.getConfig("myPushop"));
        getActivity().startService(intent);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume pushes a single item into the UsersController.userDataRequest observer.
        Observable.just(1).subscribe(UsersController.userDataRequest);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        paymentMethodFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.payment_method_fragment_layout, container, false);
        paymentMethodFragmentLayoutBinding.addNewCard.setOnClickListener(view -> newCardBUtton());

        return paymentMethodFragmentLayoutBinding.getRoot();
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void requestPageUpdate() {

    }

    // UI Events

    private void newCardBUtton() {
        // initialize is true when the user has no Stripe account yet. It is passed, together with
        // Save=true, to the CreditCardFragment hosted by SecondaryActivity.
        boolean initialize = !UsersController.getCurrent().isHas_stripe();
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra("Initialize", initialize);
        intent.putExtra("Save", true);
        // Request code 100 is not matched in onActivityResult. When the activity closes, this page
        // resumes and onResume requests the user data again.
        startActivityForResult(intent, 100);

    }

    /**
     * Opens PayPal's future-payment consent screen with request code 2, the only code
     * onActivityResult acts on.
     */
    public void onFuturePaymentPressed() {
        Intent intent = new Intent(getContext(), PayPalFuturePaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, PayPalController.getConfig("myPushop"));

        startActivityForResult(intent, 2);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageTitle() {
        return BaseActivity.getLastInstance().getString(R.string.paymentMothos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service started in onCreate. The user subscription is disposed separately,
        // through the destroy action registered in onSubscribe.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        if (creditCardsDisposable != null) {
            creditCardsDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For PayPal, only RESULT_OK with a non-null authorization is forwarded. A cancel or
        // invalid extras is just logged.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth =
                        data.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);
                if (auth != null) {
                    omAuthorization(auth);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("FuturePaymentExample", "The user canceled.");
            } else if (resultCode == PayPalFuturePaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(
                        "FuturePaymentExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }
    }

    private void omAuthorization(PayPalAuthorization auth) {
        // Emits the one authorization into PayPalController, which subscribes as an Observer of
        // PayPalAuthorization. The item is delivered on the calling thread.
        Observable.just(auth).subscribe(PayPalController.getInstance());
    }

    // RX Observer

    @Override
    public void onSubscribe(Disposable d) {
        // Adds the disposal to the page's destroy actions, so the current-user subscription ends
        // when the fragment is destroyed.
        addOnDestroyAction(() -> d.dispose());
    }

    @Override
    public void onNext(User currentUser) {
        updateUI(currentUser);
    }

    /**
     * Errors are ignored. After onError, RxJava ends the stream, so the page gets no further user
     * updates.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }


    // UI Handlers

    private void updateUI(User currentUser) {

        // Both branches reset the button text and replace its click listener, so the button always
        // matches the latest user emitted.
        if (currentUser.isHas_paypal()) {
            paymentMethodFragmentLayoutBinding.paypalButton.setText(R.string.disconnectPaypal);
            paymentMethodFragmentLayoutBinding.payPalEmail.setText(R.string.PayPalConnected);
            paymentMethodFragmentLayoutBinding.payPalEmail.setVisibility(View.VISIBLE);
            paymentMethodFragmentLayoutBinding.paypalButton.setOnClickListener(view -> {
                // Confirming first empties the cart and then asks UsersController to disconnect
                // PayPal. Cancel only closes the dialog.
                new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog).setMessage(R.string.disconnectPaypalQuestion).setPositiveButton(R.string.continua, (dialog, which) -> {
                    CartManager.resetCart();
                    UsersController.disconnectPaypal();
                }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                }).show();
            });
        } else {
            paymentMethodFragmentLayoutBinding.paypalButton.setText(R.string.connectPaypal);
            paymentMethodFragmentLayoutBinding.paypalButton.setOnClickListener(view -> {
                // controllo se l'untente e' guest

                if (UserManager.isGuest()) {
                    ((RegMailPassDialog) BaseActivity.showMyFragmentDialog(RegMailPassDialog.class).setDialogListener((dialog, result) -> {
                        // Guests must register first through RegMailPassDialog. The consent flow
                        // opens only if the dialog returns a non-null result; a null result stops
                        // here.
                        if (result != null) {
                            onFuturePaymentPressed();
                        }

                    })).setMessageID(R.string.alertUserNotRegister);

                } else {
                    onFuturePaymentPressed();
                }

            });
            paymentMethodFragmentLayoutBinding.payPalEmail.setText(R.string.PayPalConnected);
            paymentMethodFragmentLayoutBinding.payPalEmail.setVisibility(View.GONE);

        }

        // Stripe users get no add button and a live card list in which only the first card is
        // shown. If the list is empty, showCreditCard(null) makes the add button visible again.
        if (currentUser.isHas_stripe()) {
            paymentMethodFragmentLayoutBinding.addNewCard.setVisibility(View.GONE);

            // The previous subscription is disposed before subscribing again, so repeated user
            // emissions do not pile up listeners.
            if (creditCardsDisposable != null) {
                creditCardsDisposable.dispose();
            }
            creditCardsDisposable = UsersController.userCreditCardsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(creditCards -> {
                if (creditCards.size() > 0) {
                    showCreditCard(creditCards.get(0));
                } else {
                    showCreditCard(null);
                }
            });

        } else {
            paymentMethodFragmentLayoutBinding.addNewCard.setVisibility(View.VISIBLE);
            showCreditCard(null);
        }


    }

    private void showCreditCard(ManagedJSonObject creditCard) {
        if (creditCard != null) {
            try {
                int color = ContextCompat.getColor(getContext(), R.color.grey800);

                // Expects a "card" object with last4, exp_month and exp_year. The date keeps
                // characters 2–3 of exp_year, so a four-digit year shows its last two digits, and
                // the month is not padded.
                JSONObject jsonObject = new JSONObject(creditCard.getJsonString()).getJSONObject("card");
                paymentMethodFragmentLayoutBinding.creditCardEditText.setText("**** **** **** " + jsonObject.getString("last4"));
                paymentMethodFragmentLayoutBinding.creditCardEditText.setTextColor(color);
                paymentMethodFragmentLayoutBinding.date.setText(jsonObject.getString("exp_month") + "/" + jsonObject.getString("exp_year").substring(2, 4));
                paymentMethodFragmentLayoutBinding.date.setTextColor(color);
                paymentMethodFragmentLayoutBinding.cvv.setTextColor(color);
                paymentMethodFragmentLayoutBinding.menuButton.setOnClickListener(view -> {
                    PopupMenu popup = new PopupMenu(getContext(), view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.credit_card_item_menu, popup.getMenu());

                    popup.setOnMenuItemClickListener(menuItem -> {

                        // Removes the card by id. true shows card_removed, false shows the generic
                        // error toast, and the error callback shows credit_card_remove_error.
                        UsersController.removeUserCreditCard(creditCard.getId(), aBoolean -> {
                            if (aBoolean) {
                                Toast.makeText(getContext(), R.string.card_removed, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
                            }

                        }, (errorCode, message) -> {
                            Toast.makeText(getContext(), R.string.credit_card_remove_error, Toast.LENGTH_LONG).show();
                        });
                        return false;
                    });
                    popup.show();


                });

            } catch (Exception e) {
                // Any parse failure, such as a missing key or a year shorter than four characters,
                // is printed, and views set before the failure keep their new values.
                e.printStackTrace();
            }


        } else {
            // Placeholder state: a greyed mask, "00/00", and the add button shown again, which
            // also covers a Stripe user with no saved cards.
            paymentMethodFragmentLayoutBinding.addNewCard.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(getContext(), R.color.grey600);
            paymentMethodFragmentLayoutBinding.creditCardEditText.setText("**** **** **** ****");
            paymentMethodFragmentLayoutBinding.date.setText("00/00");
            paymentMethodFragmentLayoutBinding.creditCardEditText.setTextColor(color);
            paymentMethodFragmentLayoutBinding.date.setTextColor(color);
            paymentMethodFragmentLayoutBinding.cvv.setTextColor(color);
        }
    }
}
