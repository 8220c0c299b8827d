/*
 * Takes card details from a Stripe CardInputWidget, turns them into a Stripe PaymentMethod and
 * registers it with the user's account, then finishes the activity with the payment method id. Its
 * options come from the host activity's intent: FORCE_SAVE locks the save checkbox on, and
 * removeCardBefore with creditCardId makes the save action delete the old card first. The save
 * menu item drives the flow: onMenuItemClick sets lock, may remove the old card, then calls
 * submitCard. Guests first see a registration dialog. Each failure clears lock, and hides the
 * loading view once it is shown, so saving can be tried again.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.dialog.DialogExpirationDate;
import com.evnorio.mypushop.views.dialog.RegMailPassDialog;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;

import java.util.Date;

public class CreditCardFragment extends BaseFragment implements MenuItem.OnMenuItemClickListener{

    public final static String PAYMENT_METHOD_ID = "PaymentMethodId";
    public final static String INITIALIZE = "Initialize";

    public final static String FORCE_SAVE = "Save";

    public final static String CREDIT_CARD_SAVED = "Saved";
    View view;

    boolean initialize = false;
    boolean save = false;
    /**
     * When true and creditCardId is set, saving deletes that card before the new one is created.
     */
    boolean removeCardBefore = false;
    String creditCardId = null;

    public static CreditCardFragment newInstance() {

        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four settings come from the host activity's intent; missing booleans default to
        // false and a missing card id stays null.
        initialize = activity.getIntent().getBooleanExtra(INITIALIZE, false);

        save = activity.getIntent().getBooleanExtra(FORCE_SAVE, false);
        removeCardBefore = activity.getIntent().getBooleanExtra("removeCardBefore", false);
        creditCardId = activity.getIntent().getStringExtra("creditCardId");


        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.action_save).setOnMenuItemClickListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.credit_card_fragment, container, false);
        activity.getSupportActionBar().setTitle(R.string.add_credit_card);
        // With forced save the checkbox is checked and disabled, so the user cannot turn saving
        // off.
        if (save) {
            ((CheckBox) view.findViewById(R.id.save_credit_card_checkbox)).setChecked(true);
            view.findViewById(R.id.save_credit_card_checkbox).setEnabled(false);
        }
        mCardInputWidget=view.findViewById(R.id.stripeCard);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The dialog listener finishes the activity when the dialog hands back null data.
        if (UserManager.isGuest()) {
            RegMailPassDialog regMailPassDialog = (RegMailPassDialog) BaseActivity.showMyFragmentDialog(RegMailPassDialog.class).setDialogListener(((dialog, data) -> {
                if (data == null) {
                    activity.finish();
                }
            }));
            regMailPassDialog.setMessageID(R.string.alertUserNotRegister);
        }
    }

    private CardInputWidget mCardInputWidget;

    /**
     * Shows the loading view, builds PaymentMethodCreateParams from the widget's card with no
     * billing details, and asks Stripe to create the payment method with the publishable key from
     * resources. Callers check that getCard() is non-null first and hold lock; each callback
     * either finishes through returnResult or clears lock.
     */
    public void submitCard() {


        view.findViewById(R.id.creditCardLoading).setVisibility(View.VISIBLE);

        PaymentMethodCreateParams.Card paymentMethodCard = mCardInputWidget.getCard().toPaymentMethodParamsCard();
        PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.create(paymentMethodCard, null);
        final String publishableKey = getString(R.string.com_stripe_publishable_key);
        Stripe stripe = new Stripe(getActivity(), publishableKey);
        stripe.createPaymentMethod(paymentMethodCreateParams, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(@NonNull final PaymentMethod method) {
                /* register the created payment method with the user
                 * */
                if (UsersController.getCurrent().isHas_stripe()) {
                    // A user who already has a Stripe customer only needs the new method added as
                    // a card; success finishes with its id.
                    UsersController.addUserCreditCard(method.id, isOk -> {
                        returnResult(method.id);
                    },(errorCode, message) -> {
                        Toast.makeText(getContext(), R.string.credit_card_insert_error, Toast.LENGTH_LONG).show();
                        lock = false;
                        view.findViewById(R.id.creditCardLoading).setVisibility(View.GONE);
                    });
                } else {
                    // Without a Stripe customer, the method id is used to set one up, then
                    // UsersController.init reloads the current user; only a non-null user finishes
                    // with the method id, otherwise the screen stays open with lock cleared.
                    UsersController.initializeStripeCustomerID(method.id, (isOk) -> {

                        Log.i("RefreshToken", "USER refresh started " + new Date().toString());
                        UsersController.init(user -> {
                            lock = false;
                            view.findViewById(R.id.creditCardLoading).setVisibility(View.GONE);
                            if (user != null) {
                                Log.i("RefreshToken", "USER refreshed OK");
                                returnResult(method.id);
                            } else {
                                Log.i("RefreshToken", "USER refresh ERORR");
                            }
                        });
                    },(errorCode, message) -> {
                        Toast.makeText(getContext(), R.string.credit_card_insert_error, Toast.LENGTH_LONG).show();
                        lock = false;
                        view.findViewById(R.id.creditCardLoading).setVisibility(View.GONE);
                    });
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                lock = false;
                view.findViewById(R.id.creditCardLoading).setVisibility(View.GONE);
                // Stripe's own error message is shown to the user, and the loading view and lock
                // are cleared first so saving can be retried.
                activity.showToastLong(e.getLocalizedMessage());
                Log.d("Stripe", e.getLocalizedMessage());

            }
        });
    }

    /**
     * Returns RESULT_OK with the payment method id, the saved flag, and REFRESH_LIST_CARD set to
     * its own name, which CreditCardListFragment compares before reloading its list, then closes
     * the activity.
     */
    private void returnResult(String paymentMethodId) {
        Bundle bundle = new Bundle();
        // These literal keys have the same values as PAYMENT_METHOD_ID and CREDIT_CARD_SAVED.
        bundle.putString("PaymentMethodId", paymentMethodId);
        bundle.putBoolean("Saved", true);

        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        returnIntent.putExtra(CreditCardListFragment.REFRESH_LIST_CARD, CreditCardListFragment.REFRESH_LIST_CARD);

        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();

    }

    /**
     * Last chosen expiry, 0 until picked; passed back into the dialog so it reopens on the
     * previous choice.
     */
    private int month = 0;
    private int year = 0;

    private void selectExpireDate() {

        // The callback stores the choice and writes it to the date field with the month
        // zero-padded, so month 3 and year 27 show as 03/27.
        DialogExpirationDate fragment = DialogExpirationDate.newInstance((month, year) -> {

            CreditCardFragment.this.month = month;
            CreditCardFragment.this.year = year;
            ((EditText) view.findViewById(R.id.date)).setText(String.format("%02d", month) + "/" + year);

        });
        fragment.setMonth(month);
        fragment.setYear(year);
        fragment.show(activity.getFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Set when saving starts, so further taps on the save item are ignored until the current
     * attempt fails or the activity finishes.
     */
    private boolean lock = false;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (!lock) {
                lock = true;
                // The old card is removed only if a new card is already filled in, so an empty
                // form never deletes the existing card.
                if (removeCardBefore && creditCardId != null && mCardInputWidget.getCard() != null) {
                    // remove the previous card before adding the new one
                    UsersController.removeUserCreditCard(creditCardId, isOk -> {
                        if (isOk) {
                            // The card is checked again after the old card is removed.
                            if (mCardInputWidget.getCard() != null) {
                                submitCard();
                            } else {
                                Toast.makeText(getContext(), R.string.compile_all_sections, Toast.LENGTH_LONG).show();
                                lock = false;
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
                            lock = false;
                        }
                    },(errorCode, message) -> {
                        Toast.makeText(getContext(), R.string.credit_card_remove_error, Toast.LENGTH_LONG).show();
                        lock = false;
                    });
                } else {
                    if (mCardInputWidget.getCard() != null) {
                        submitCard();
                    } else {
                        Toast.makeText(getContext(), R.string.compile_all_sections, Toast.LENGTH_LONG).show();
                        lock = false;
                    }
                }
            }
        }
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }
}
