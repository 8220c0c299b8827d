/*
 * Shows either a booking summary or a plain payment screen, collects the customer's details,
 * shipping choice and payment method, then posts the booking and carries a card or PayPal payment
 * through to the end. One factory method sets up a new booking from a BookingRequest and a
 * BookingService. The other sets isOnlyPay with an existing booking id, a price and a currency,
 * and onCreateView builds a reduced layout for that mode. The book button validates input, may
 * patch changed user data, then calls sendBooking and createPaymentRequest, followed by either
 * buyNowWithCreditCard (with handleSCA and completePayment when extra authentication is needed) or
 * startPayWithPaypal. Results from the card screen, PayPal and Stripe authentication all come back
 * through onActivityResult, while the payment flags, paymentRequestId and paymentMethodId are
 * state that click listeners set and network callbacks read.
 */
package com.evnorio.mypushop.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.PayPalController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.ShopItemManager;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.HttpBookingNew;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestBase;
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.CalendarEventController;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.BookingServiceItemsAdapter;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectUserShippingAddressDialog;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.StripeIntent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends BaseFragment {

    /**
     * Booking being assembled; null in pay-only mode. The listeners here fill its
     * selectedPaymentMethod and addressToUse, and sendBooking turns it into the JSON that is
     * posted.
     */
    BookingRequest bookingRequest;

    /**
     * The single service being booked. Its is_ships and is_done_in flags, buy status, price and
     * confirmation flag decide which shipping and payment options onCreateView offers.
     */
    BookingService bookingService;

    TextView shopName;
    TextView bookingDate;
    TextView bookingTime;
    TextView totalPrice;
    EditText name;
    EditText surname;
    EditText telephone;
    EditText notes;
    Button addressButton;
    Button creditCardButton;
    Button bookButton;
    TextView addressLabel;
    TextView cashTextView;
    TextView creditCardTextView;
    TextView textShippingMethod;
    TextView textNote;
    TextView textNoteDisclaimer;
    TextView textPaymentMethod;
    TextView paypalTextView;
    TextView userInfo;

    LinearLayout payInShopLayout;
    LinearLayout payWithCreditCardLayout;
    LinearLayout payWithPaypalLayout;
    LinearLayout selectShippingMethod;
    LinearLayout shopInfoLayout;
    LinearLayout dateLayout;
    LinearLayout timeLayout;
    RelativeLayout bookingServiceLayout;
    LinearLayout editPersonalDataLayout;
    LinearLayout personalDataLayout;
    RelativeLayout personalDataTitle;

    ImageButton paypalImageButton;
    ImageButton creditCardImageButton;
    ImageButton inShopImageButton;
    ImageButton atHomeToggle;
    ImageButton inShopToggle;

    LinearLayout atHomeToggleLayout;
    LinearLayout inShopToggleLayout;

    /**
     * Values compared with bookingService.getBuy_status(). ONLY_FREE hides the payment choice and
     * forces cash, ONLY_BUY can offer only the online methods, and BUY_AND_FREE also offers paying
     * in the shop.
     */
    private final static int ONLY_FREE = 0;
    private final static int ONLY_BUY = 1;
    private final static int BUY_AND_FREE = 2;

    /**
     * Passed in directly in pay-only mode. In booking mode getShopByShopItem resolves it, either
     * from the local ShopManager or asynchronously, so it can still be null while that fetch is
     * pending.
     */
    Shop shop;

    ShopItem shopItem;

    /**
     * Backing list for the summary RecyclerView; onCreate adds at most the one bookingService.
     */
    List<BookingService> bookingServices;

    /**
     * Duration in milliseconds, read from the platform's medium animation time in onCreate and
     * used by all four crossfade helpers.
     */
    private int mediumAnimationDuration;

    /**
     * Created only in handleSCA. Once it is non-null, onActivityResult passes every later result
     * to Stripe instead of the PayPal or card-reload branches.
     */
    private Stripe mStripe;

    Context mContext;

    TextView editUserInfo;

    /**
     * Three-state choice: null means no shipping method has been picked yet, and the book button
     * refuses to continue (shaking the toggles) until a toggle or the service flags set true or
     * false.
     */
    Boolean toShip = null;
    /**
     * Payment flags. The method buttons set exactly one of them to true; the book button requires
     * at least one, and sendBooking and createPaymentRequest read them to pick the next step.
     */
    boolean payWithCreditCard = false;
    boolean payWithPaypal = false;
    boolean payInShop = false;

    /**
     * creditCardId is the stored card record's id and is handed to the card screen so that card
     * can be replaced. paymentMethodId is the card JSON's top-level "id" and is sent to the server
     * for charging; null makes startPayWithCreditCard ask the user to add a card.
     */
    String creditCardId = null;
    String paymentMethodId = null;

    /**
     * Stays -1 until createPaymentRequest receives a response; both the Stripe calls and the
     * PayPal confirmation send it back to the server.
     */
    int paymentRequestId = -1;

    /**
     * Menu item owned by the host screen, hidden while this fragment is created or resumed and
     * shown again in onPause.
     */
    private MenuItem bookMenuItem;

    /**
     * Pay-only mode state, filled only by the second newInstance. bookingUserShopMainId is the
     * existing booking that the payment request is made for, and price, currency, shopItemId and
     * bookingName describe the PayPal item.
     */
    boolean isOnlyPay = false;
    int bookingUserShopMainId;
    double price;
    String currency;
    int shopItemId = -1;
    String bookingName = "";

    User user;

    ScrollView scrollView;

    /**
     * Shake animation loaded in onCreate and replayed by the animate helpers on whichever controls
     * are still missing a choice.
     */
    Animation shake;

    /**
     * Booking-mode factory. The request, service and menu item are stored only in fields on this
     * instance; the empty argument Bundle carries none of them.
     */
    public static PaymentFragment newInstance(BookingRequest request, BookingService bookingService, MenuItem bookMenuItem) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.bookingRequest = request;
        fragment.bookingService = bookingService;
        fragment.bookMenuItem = bookMenuItem;

        return fragment;
    }

    /**
     * Pay-only factory: sets isOnlyPay so onCreateView takes its reduced branch. A null
     * bookingName keeps the default empty string, so the PayPal item always gets a non-null title.
     */
    public static PaymentFragment newInstance(int bookingUserShopMainId, Shop shop, double price, String currency, int shopItemId, String bookingName) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.bookingUserShopMainId = bookingUserShopMainId;
        fragment.price = price;
        fragment.currency = currency;
        fragment.shop = shop;
        fragment.isOnlyPay = true;
        fragment.shopItemId = shopItemId;
        if (bookingName != null) {
            fragment.bookingName = bookingName;
        }

        return fragment;
    }

    /**
     * Keeps the context because onCreate, the dialogs and the resource lookups all use mContext
     * rather than requireContext().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stripe's publishable key must be registered before any Stripe object is built; handleSCA
        // reads it back through PaymentConfiguration.getInstance().
        PaymentConfiguration.init(
                mContext.getString(R.string.com_stripe_publishable_key)
        );

        shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);

        // Cached user. In booking mode its names and phone prefill the form, and getUserCreditCard
        // reads its isHas_stripe flag in both modes.
        user = UserManager.getCurrentCached();

        if (bookMenuItem != null) {
            bookMenuItem.setVisible(false);
        }

        bookingServices = new ArrayList<>();

        // Booking mode only: tries the local shop item store first. A null result is handled in
        // onCreateView, which fetches the item from the server instead.
        if (bookingService != null) {
            ShopItemManager manager = new ShopItemManager();
            shopItem = manager.getShopItem(bookingService.getShop_item());

            bookingServices.add(bookingService);
        }

        mediumAnimationDuration = mContext.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Gives the host's menu item back when leaving this screen; onResume hides it again on
        // return.
        if (bookMenuItem != null) {
            bookMenuItem.setVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bookMenuItem != null) {
            bookMenuItem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View  view = inflater.inflate(R.layout.fragment_payment, container, false);

        // The title string is set literally rather than taken from resources.
        getActivity().setTitle("Riepilogo");

        scrollView = view.findViewById(R.id.container);
        shopName                    = view.findViewById(R.id.shop_name_booking);
        bookingDate                 = view.findViewById(R.id.booking_date);
        bookingTime                 = view.findViewById(R.id.booking_time);
        totalPrice                  = view.findViewById(R.id.booking_service_total_price);
        name                        = view.findViewById(R.id.editName);
        surname                     = view.findViewById(R.id.editSurname);
        telephone                   = view.findViewById(R.id.editPhone);
        notes                       = view.findViewById(R.id.editNote);
        addressButton               = view.findViewById(R.id.buttonSelectAddress);
        creditCardButton            = view.findViewById(R.id.buttonSelectPaymentMethod);
        addressLabel                = view.findViewById(R.id.textAddress);
        atHomeToggle                = view.findViewById(R.id.toggleInHome);
        inShopToggle                = view.findViewById(R.id.toggleInShop);
        inShopToggleLayout          = view.findViewById(R.id.inShopToggleLayout);
        atHomeToggleLayout          = view.findViewById(R.id.atHomeToggleLayout);
        payInShopLayout             = view.findViewById(R.id.payInShopLayout);
        payWithCreditCardLayout     = view.findViewById(R.id.payWithCreditCardLayout);
        payWithPaypalLayout         = view.findViewById(R.id.payWithPaypalLayout);
        textShippingMethod          = view.findViewById(R.id.textShippingMethod);
        selectShippingMethod        = view.findViewById(R.id.selectShippingMethod);
        shopInfoLayout              = view.findViewById(R.id.shop_info_layout);
        dateLayout                  = view.findViewById(R.id.date_layout);
        timeLayout                  = view.findViewById(R.id.time_layout);
        bookingServiceLayout        = view.findViewById(R.id.bookig_service_layout);
        editPersonalDataLayout      = view.findViewById(R.id.edit_personal_data_layout);
        paypalImageButton           = view.findViewById(R.id.paypalImageButton);
        creditCardImageButton       = view.findViewById(R.id.creditCardImageButton);
        inShopImageButton           = view.findViewById(R.id.inShopImageButton);
        bookButton                  = view.findViewById(R.id.bookNowButton);
        textPaymentMethod           = view.findViewById(R.id.textPaymentMethod);
        cashTextView                = view.findViewById(R.id.cashTextView);
        paypalTextView              = view.findViewById(R.id.paypalTextView);
        creditCardTextView          = view.findViewById(R.id.creditCardTextView);
        textNote                    = view.findViewById(R.id.textNote);
        textNoteDisclaimer          = view.findViewById(R.id.textNoteDisclaimer);
        userInfo                    = view.findViewById(R.id.user_info);
        editUserInfo                = view.findViewById(R.id.edit_user_info);
        personalDataLayout          = view.findViewById(R.id.personal_data_layout);
        personalDataTitle           = view.findViewById(R.id.personal_data_title);

        // Pay-only branch: hides the booking details, shipping, notes and personal data,
        // preselects card payment, and returns early. It must return before the booking-mode setup
        // below, which uses bookingService and bookingRequest; both are null in this mode.
        if (isOnlyPay) {

            bookingServiceLayout.setVisibility(View.GONE);
            shopInfoLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);

            notes.setVisibility(View.GONE);

            addressButton.setVisibility(View.GONE);
            addressLabel.setVisibility(View.GONE);
            atHomeToggle.setVisibility(View.GONE);
            inShopToggle.setVisibility(View.GONE);

            textShippingMethod.setVisibility(View.GONE);
            selectShippingMethod.setVisibility(View.GONE);
            textNote.setVisibility(View.GONE);
            textNoteDisclaimer.setVisibility(View.GONE);

            inShopImageButton.setVisibility(View.GONE);
            cashTextView.setVisibility(View.GONE);

            bookButton.setText(R.string.pay_now);

            // Card is the default here, so the pay button works without any choice; the listeners
            // below only switch between card and PayPal.
            creditCardImageButton.setSelected(true);

            creditCardButton.setVisibility(View.VISIBLE);
            payWithCreditCard = true;

            personalDataLayout.setVisibility(View.GONE);
            personalDataTitle.setVisibility(View.GONE);

            if (shop.isHas_paypal_account()) {
                paypalImageButton.setVisibility(View.VISIBLE);
                paypalTextView.setVisibility(View.VISIBLE);
                paypalImageButton.setOnClickListener((View v) -> {
                    paypalImageButton.setSelected(true);
                    creditCardImageButton.setSelected(false);
                    inShopImageButton.setSelected(false);
                    crossfadeOut(creditCardButton);
                    payWithPaypal = true;
                    payWithCreditCard = false;
                    payInShop = false;
                    // no booking request exists when only paying
                    if (bookingRequest != null) {
                        bookingRequest.selectedPaymentMethod = "paypal";
                    }
                });
            }

            // Formats with the device locale but the booking's currency. For example, 12.5 with
            // "EUR" on an Italian device gives "12,50 €". Currency.getInstance throws
            // IllegalArgumentException for an unknown code.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            Currency _currency = Currency.getInstance(currency);
            format.setCurrency(_currency);

            totalPrice.setText(String.valueOf(format.format(price)));

            if (shop.isHas_stripe_account()) {

                creditCardImageButton.setVisibility(View.VISIBLE);
                creditCardTextView.setVisibility(View.VISIBLE);
                creditCardImageButton.setOnClickListener((View v) -> {
                    paypalImageButton.setSelected(false);
                    creditCardImageButton.setSelected(true);
                    inShopImageButton.setSelected(false);
                    crossfadeIn(creditCardButton);
                    payWithPaypal = false;
                    payWithCreditCard = true;
                    payInShop = false;
                    if (bookingRequest != null) {
                        bookingRequest.selectedPaymentMethod = "stripe";
                    }
                });
            }

            // Fills the card button label and paymentMethodId; with a cached Stripe user this
            // completes asynchronously through the card observable.
            try {
                getUserCreditCard();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            creditCardButton.setOnClickListener((View v) -> {
                showAlertChangeCreditCard();
            });

            // Pay-only pay button: no form checks, it only disables itself and requests a payment
            // for the existing booking. The button is enabled again by showPaymentResultAlert or
            // by completePayment's failure branch.
            bookButton.setOnClickListener((View v) -> {
                bookButton.setEnabled(false);
                bookButton.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_disabled, null));
                createPaymentRequest(bookingUserShopMainId);
            });

            return view;
        }

        // Swaps the one-line user summary for the editable name, surname and phone fields.
        editUserInfo.setOnClickListener((View v) -> {
            crossfadeInLayout(editPersonalDataLayout);
            crossfadeOutLayout(personalDataLayout);
        });

        userInfo.setText(user.getFirstname() + " " + user.getSurname() + ", " + user.getPhone());

        name.setText(user.getFirstname());
        surname.setText(user.getSurname());
        telephone.setText(user.getPhone());

        // Validates the prefilled user data. If any required field is empty, the check throws
        // InvalidFormValue and the edit form opens at once, so the user sees what is missing.
        try {
            EditTextValidator.check(mContext, name, R.string.reg_name).required().getValue();
            EditTextValidator.check(mContext, surname, R.string.reg_surname).required().getValue();
            EditTextValidator.check(mContext, telephone, R.string.reg_telefono).required().getValue();
        } catch (InvalidFormValue e) {
            crossfadeInLayout(editPersonalDataLayout);
            crossfadeOutLayout(personalDataLayout);

            e.printStackTrace();
        }

        // the service can be shipped or done in shop: let the user choose
        if (bookingService.is_ships() && bookingService.is_done_in()) {
            textShippingMethod.setVisibility(View.VISIBLE);
            selectShippingMethod.setVisibility(View.VISIBLE);
        } else if (bookingService.is_ships()) {
            // the service is to ship
            textShippingMethod.setVisibility(View.GONE);
            selectShippingMethod.setVisibility(View.GONE);
            toShip = true;
            // Shipping is the only option, so the default shipping address is loaded straight
            // away.
            manageAddressButtonVisibility(toShip);
        } else if (bookingService.is_done_in()) {
            // the service is done in shop
            textShippingMethod.setVisibility(View.GONE);
            selectShippingMethod.setVisibility(View.GONE);
            toShip = false;
        }

        // The shop item comes either from the lookup in onCreate or from the server; in both cases
        // the shop is then resolved from the item's shop id to fill in the shop name.
        if (shopItem != null) {
            getShopByShopItem(shopItem.getShop());
        } else {
            ShopController.getShopShopItemServerObservable(bookingService.getShop_item()).subscribe(_shopItem -> {
                shopItem = _shopItem.responseSerialized;
                getShopByShopItem(shopItem.getShop());
            });
        }

        // Dates and times are shown with Italian names: the date as weekday, two-digit day, month
        // name and year, and the times in 24-hour form, such as 09:30 to 10:30 in the
        // booking_time_from_to string.
        Calendar beginTime = Calendar.getInstance(Locale.ITALIAN);
        beginTime.setTime(bookingRequest.start);

        Calendar endTime = Calendar.getInstance(Locale.ITALIAN);
        endTime.setTime(bookingRequest.end);

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.ITALIAN);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ITALIAN);

        bookingDate.setText(dateFormat.format(beginTime.getTime()));
        bookingTime.setText(mContext.getString(R.string.booking_time_from_to, timeFormat.format(beginTime.getTime()), timeFormat.format(endTime.getTime())));

        NumberFormat format = NumberFormat.getCurrencyInstance();
        Currency _currency = Currency.getInstance(bookingService.getCurrency());
        format.setCurrency(_currency);

        // Total is the service price in the service's own currency, formatted the same way as in
        // pay-only mode.
        totalPrice.setText(String.valueOf(format.format(bookingService.getPrice())));

        RecyclerView bookingItemsRecyclerView = view.findViewById(R.id.booking_service_items);

        bookingItemsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        bookingItemsRecyclerView.setAdapter(new BookingServiceItemsAdapter(mContext, bookingServices));

        // Choosing home delivery makes this toggle unclickable and the other clickable, so a
        // second tap on the chosen toggle does nothing. It also relabels the in-person option as
        // paying the operator and loads the shipping address.
        atHomeToggle.setOnClickListener((view1) -> {
            inShopToggle.setSelected(false);
            inShopToggle.setClickable(true);
            atHomeToggle.setSelected(true);
            atHomeToggle.setClickable(false);
            toShip = true;

            // change icon with staff
            inShopImageButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_new_staff_icon));
            cashTextView.setText(R.string.payToOperator);

            manageAddressButtonVisibility(true);
        });

        // Choosing in shop mirrors the home toggle. manageAddressButtonVisibility(false) clears
        // addressToUse, so the calendar event falls back to the shop's address.
        inShopToggle.setOnClickListener((view1) -> {
            inShopToggle.setSelected(true);
            inShopToggle.setClickable(false);
            atHomeToggle.setSelected(false);
            atHomeToggle.setClickable(true);
            toShip = false;

            // change icon with shop
            inShopImageButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_new_shop_icon));
            cashTextView.setText(R.string.shipping_method_in_shop);

            manageAddressButtonVisibility(false);
        });

        // Online methods are wired only when the service can be bought, the shop is already known,
        // the price is above 0.5 and no confirmation is needed. For example, a price of exactly
        // 0.5 fails the test, and the block further down forces cash. If shop is still null at
        // this point, neither online button gets a listener.
        if (bookingService.getBuy_status() == ONLY_BUY || bookingService.getBuy_status() == BUY_AND_FREE) {
            if (shop != null && bookingService.getPrice() > 0.5 && !bookingService.is_confirmation_needed()) {
                if (shop.isHas_paypal_account()) {
                    paypalImageButton.setVisibility(View.VISIBLE);
                    paypalTextView.setVisibility(View.VISIBLE);
                    paypalImageButton.setOnClickListener((View v) -> {
                        paypalImageButton.setSelected(true);
                        creditCardImageButton.setSelected(false);
                        inShopImageButton.setSelected(false);
                        creditCardButton.setVisibility(View.GONE);
                        bookButton.setText(R.string.pay_now);
                        payWithPaypal = true;
                        payWithCreditCard = false;
                        payInShop = false;
                        bookingRequest.selectedPaymentMethod = "paypal";

                    });
                }

                if (shop.isHas_stripe_account()) {
                    creditCardImageButton.setVisibility(View.VISIBLE);
                    creditCardTextView.setVisibility(View.VISIBLE);
                    creditCardImageButton.setOnClickListener((View v) -> {
                        crossfadeIn(creditCardButton);
                        paypalImageButton.setSelected(false);
                        creditCardImageButton.setSelected(true);
                        inShopImageButton.setSelected(false);
                        bookButton.setText(R.string.pay_now);
                        payWithPaypal = false;
                        payWithCreditCard = true;
                        payInShop = false;
                        bookingRequest.selectedPaymentMethod = "stripe";

                    });
                }
            }
        }
        // In-shop payment is offered only for BUY_AND_FREE with a price above 0.5. Choosing it
        // hides the card button and sets the method to "cash".
        if (bookingService.getBuy_status() == BUY_AND_FREE) {
            if (bookingService.getPrice() > 0.5) {
                inShopImageButton.setVisibility(View.VISIBLE);
                cashTextView.setVisibility(View.VISIBLE);
                inShopImageButton.setOnClickListener((View v) -> {
                    paypalImageButton.setSelected(false);
                    creditCardImageButton.setSelected(false);
                    inShopImageButton.setSelected(true);
                    bookButton.setText(R.string.carrello_invia);
                    crossfadeOut(creditCardButton);
                    payWithPaypal = false;
                    payWithCreditCard = false;
                    payInShop = true;
                    bookingRequest.selectedPaymentMethod = "cash";

                });
            }
        }

        // Covers free services, low prices and services that need confirmation. It hides the whole
        // payment choice and preselects cash, so the book button's payment check passes. For
        // example, BUY_AND_FREE at 0.40 skips both blocks above and ends here.
        if (bookingService.getBuy_status() == ONLY_FREE || bookingService.getPrice() <= 0.5 || bookingService.is_confirmation_needed()) {
            inShopImageButton.setVisibility(View.GONE);
            cashTextView.setVisibility(View.GONE);
            textPaymentMethod.setVisibility(View.GONE);
            payInShop = true;
            bookingRequest.selectedPaymentMethod = "cash";

        }

        // Loads the saved card label and paymentMethodId before any card payment can start.
        try {
            getUserCreditCard();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        creditCardButton.setOnClickListener((View v) -> {
            showAlertChangeCreditCard();
        });

        // Checks run in a fixed order: a shipping method must be chosen, an address must exist
        // when shipping, and a payment method must be set. Each failure scrolls down, shakes the
        // missing control and returns before the button is disabled.
        bookButton.setOnClickListener((v) -> {

            if (toShip == null) {
                animateShippingMethod();
                return;
            }

            if (toShip == true && bookingRequest.addressToUse == null) {
                animateChangeAddressButton();
                return;
            }

            if (!payInShop && !payWithPaypal && !payWithCreditCard) {
                animatePaymentMethod();
                return;
            }

            try {

                // disable the button to avoid double clicks
                bookButton.setEnabled(false);
                bookButton.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_disabled, null));

                EditTextValidator.check(mContext, name, R.string.reg_name).required().getValue();
                EditTextValidator.check(mContext, surname, R.string.reg_surname).required().getValue();
                EditTextValidator.check(mContext, telephone, R.string.reg_telefono).required().getValue();

                // Only fields that differ from the cached user go into the PATCH body. For
                // example, changing just the phone sends the single key "phone".
                String nameText = name.getText().toString();
                String surnameText = surname.getText().toString();
                String phoneText = telephone.getText().toString();

                //check if the user has modified anything of the native info
                HashMap<String, String> newInfoMap = new HashMap<>();

                if (!nameText.equals(user.getFirstname())) {
                    newInfoMap.put("firstname", nameText);
                }

                if (!surnameText.equals(user.getSurname())) {
                    newInfoMap.put("surname", surnameText);
                }

                if (!phoneText.equals(user.getPhone())) {
                    newInfoMap.put("phone", phoneText);
                }

                //if the map size is > 0 then the user has modified something
                if (newInfoMap.size() > 0) {
                    // The booking is sent only after the PATCH response arrives, so the server
                    // already holds the updated contact data.
                    RxHttpRequestBase request = patchUser(newInfoMap);
                    request.subscribe(response -> {
                        //update the user and then send the booking to the server
                        sendBooking();
                    });
                } else {
                    sendBooking();
                }

            } catch (InvalidFormValue e) {
                bookButton.setEnabled(true);
                bookButton.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));
                e.printStackTrace();
            }
        });

        return view;
    }

    /**
     * The address picked in the dialog replaces the automatically chosen one, both in the request
     * and on the button label.
     */
    private void showSelectAddressDialog() {
        SelectUserShippingAddressDialog addressDialog = BaseActivity.showMyFragmentDialog(SelectUserShippingAddressDialog.class);
        addressDialog.setResponder((address) -> {
            bookingRequest.addressToUse = address;
            addressButton.setText(address.realmGet$firstname() + " " + address.realmGet$surname() + "-" + address.realmGet$address());
        });
    }

    /**
     * For shipping, fetches the user's saved addresses asynchronously and preselects the one with
     * the highest id, or clears the address when none exist. Otherwise it clears the address and
     * hides the selector. The click listener is attached whenever shipping is chosen.
     */
    private void manageAddressButtonVisibility(boolean isToShip) {
        if (isToShip) {

            Booking.getUserShippingAddress(user.getId(), addresses -> {
                if (!addresses.isEmpty()) {
                    // Ids are compared as numbers, in descending order. The first entry has the
                    // highest id, so "10" comes before "9".
                    Collections.sort(addresses, (address1, address) -> Long.compare(address.realmGet$id(), address1.realmGet$id()));

                    BookingShippingAddress selectedAddress = addresses.get(0);
                    addressButton.setText(selectedAddress.realmGet$firstname() + " " + selectedAddress.realmGet$surname() + "-" + selectedAddress.realmGet$address());
                    bookingRequest.addressToUse = selectedAddress;
                    // Marks the preselected address with realmSet$selectedInList.
                    selectedAddress.realmSet$selectedInList(true);
                } else {
                    bookingRequest.addressToUse = null;
                }
            });

            addressLabel.setVisibility(View.VISIBLE);

            crossfadeIn(addressButton);

            addressButton.setOnClickListener((v) -> {
                showSelectAddressDialog();
            });
        } else {
            bookingRequest.addressToUse = null;
            addressLabel.setVisibility(View.GONE);

            crossfadeOut(addressButton);
        }
    }

    /**
     * Posts the booking with the shop id and the notes text. A non-null response goes on to a
     * payment request for the new booking id when paying online, or straight to the calendar
     * prompt for cash. The purchase is then logged. A null response skips all of this, including
     * the analytics event.
     */
    private void sendBooking() {
        try {
            String _notes = notes.getText().toString();

            Booking.addBookingService(bookingRequest.generateJsonForBookingPost(shop.getId(), _notes), (JSONObject response) -> {
                if (response != null) {
                    // check if the booking is buy there is something else to do
                    if (payWithCreditCard || payWithPaypal) {

                        try {
                            createPaymentRequest(response.getInt("id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        addEventToCalendar(bookingRequest, false);
                    }

                    // Any exception from logging is caught and ignored, so an analytics failure
                    // cannot interrupt the flow started above.
                    try {
                        // add the Log information in fb Analytics
                        Bundle bundle = new Bundle();
                        bundle.putString("fb_currency", bookingService.getCurrency());
                        bundle.putString("fb_content_type", "product");
                        bundle.putString("fb_content_id", String.valueOf(bookingService.getShop_item()));
                        Currency currency = Currency.getInstance(bookingService.getCurrency());
                        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                        logger.logPurchase(BigDecimal.valueOf(bookingService.getPrice()), currency, bundle);
                    } catch (Exception e) {
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a payment request tied to a booking. The returned id is stored in
     * paymentRequestId before the card or PayPal flow starts, because both send it back. A null
     * response shows the error alert.
     */
    private void createPaymentRequest(int bookingPostId) {
        Booking.createPaymentRequest(bookingPostId, (JSONObject response) -> {
            if (response != null) {
                try {
                    paymentRequestId = response.getInt("id");

                    if (payWithCreditCard) {
                        startPayWithCreditCard();
                    } else if (payWithPaypal) {
                        startPayWithPaypal();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showPaymentResultAlert(true);
            }
        });
    }

    /**
     * Offers to add the booking to the device calendar. paymentError changes only the icon and
     * message. Dismissing the dialog, whichever button was pressed, finishes the activity.
     */
    private void addEventToCalendar(BookingRequest request, boolean paymentError) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        if (paymentError) {
            alertDialog.setIcon(R.drawable.ic_new_alert_coloured_icon);
            alertDialog.setMessage(R.string.addToCalendarError).setTitle(R.string.warning);
        } else {
            alertDialog.setIcon(R.drawable.ic_new_calendar_coloured_icon);
            alertDialog.setMessage(R.string.addToCalendar).setTitle(R.string.booking_ok);
        }

        alertDialog.setPositiveButton(R.string.add, (dialog, which) -> {

            // The title and description come from the local shop item store, not from the shopItem
            // field.
            ShopItemManager manager = new ShopItemManager();
            ShopItem shopItem = manager.getShopItem(bookingService.getShop_item());

            CalendarEventController.CalendarEvent event = new CalendarEventController.CalendarEvent();
            event.setTitle(shopItem.getTitle());
            event.setDescription(mContext.getString(R.string.booking) + ": " + shop.getName() + " - " + shopItem.getDescription());

            // Location is the shipping address when one was chosen, otherwise the shop's address
            // and city.
            if (request.addressToUse == null) {
                event.setEventLocation(shop.getAddress() + ", " + shop.getCity());
            } else {
                event.setEventLocation(request.addressToUse.toString());
            }

            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(request.start);

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(request.end);

            event.setBeginTime(beginTime);
            event.setEndTime(endTime);
            event.setExtraEmail("");

            CalendarEventController.addEventToCalendaIntent(Objects.requireNonNull(getActivity()), event);

        });
        alertDialog.setNegativeButton(R.string.annulla, (dialog, which) -> {
        });

        AlertDialog dialog = alertDialog.create();
        // Dismissing the dialog ends the whole booking screen, whether the user added the event or
        // cancelled.
        dialog.setOnDismissListener((DialogInterface dialogInterface) -> activity.finish());
        dialog.show();

        // getButton returns the button only after show(), so the styling has to come after it.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(Color.WHITE);
        button.setPadding(30, 10, 30, 10);
        button.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));

    }

    /**
     * Builds, but does not send, a PATCH of the changed fields on the current user's resource,
     * with the auth headers. The caller's subscribe sends it.
     */
    private RxHttpRequestBase patchUser(HashMap<String, String> data) {
        return new RxHttpRequest("https://shop.example/api/users/" + UserManager.getCurrentCached().getId() + "/", "PATCH", UserManager.getAuthHeaderHashMap()).setData(data);
    }

    /**
     * Opens the card screen in SecondaryActivity, asking it to initialize only when the user has
     * no Stripe record yet and to replace the current card. Request code 100 reaches the final
     * branch of onActivityResult, which reloads the card while mStripe is still null.
     */
    private void changeCreditCard() {
        boolean setupByStripe = !user.isHas_stripe();
        Intent intent = new Intent(mContext, SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra("Initialize", setupByStripe);
        intent.putExtra("Save", true);
        intent.putExtra("removeCardBefore", true);
        intent.putExtra("creditCardId", creditCardId);
        startActivityForResult(intent, 100);
    }

    /**
     * For users with a Stripe record, subscribes to the cached card list and shows the first card
     * or the add-card label. Each call adds another subscription. Users without a record get the
     * add-card label at once.
     */
    private void getUserCreditCard() throws JSONException {
        if (user.isHas_stripe()) {
            UsersController.userCreditCardsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(creditCards -> {
                if (creditCards.size() > 0) {
                    showCreditCard(creditCards.get(0));
                } else {
                    showCreditCard(null);
                }
            });
        } else {
            showCreditCard(null);
        }
    }

    /**
     * Reads the stored card JSON. The top-level "id" becomes paymentMethodId and card.last4 fills
     * the label; for example, last4 "4242" shows as "•••• •••• •••• 4242". A null card changes
     * only the label and keeps any earlier ids.
     */
    private void showCreditCard(ManagedJSonObject creditCardObj) throws JSONException {
        if (creditCardObj != null) {
            JSONObject creditCardJson = new JSONObject(creditCardObj.getJsonString());
            JSONObject creditCard = creditCardJson.getJSONObject("card");
            creditCardId = creditCardObj.getId();
            paymentMethodId = creditCardJson.getString("id");

            creditCardButton.setText("•••• •••• •••• " + creditCard.getString("last4"));
        } else {
            creditCardButton.setText(R.string.add_credit_card);
        }
    }

    /**
     * Results are routed in order: to Stripe once an authentication has started, then request code
     * 1 as the PayPal result, and every other result reloads the saved card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mStripe != null) {
            mStripe.onPaymentResult(requestCode, intent, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(PaymentIntentResult result) {
                    // The status branches are empty, so completePayment runs for every status and
                    // the server's confirm response decides success or failure.
                    StripeIntent.Status status = result.getIntent().getStatus();

                    if (StripeIntent.Status.RequiresPaymentMethod == status) {
                        // PaymentMethod authentication failed
                    } else if (StripeIntent.Status.RequiresCapture == status) {
                        // Payment is awaiting capture
                    } else if (StripeIntent.Status.Succeeded == status) {
                        // Payment successfully captured
                    }

                    completePayment();
                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onError: " + e.getMessage());
                }
            });
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The PayPal response id is sent to the server together with paymentRequestId to
                // confirm the booking as paid.
                PaymentConfirmation confirm = (PaymentConfirmation) intent.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        String paymentDetails = confirm.toJSONObject().getJSONObject("response").getString("id");

                        HttpBookingNew.PaypalBookingInformations paypalBookingInformations = new HttpBookingNew.PaypalBookingInformations(paymentRequestId, paymentDetails);


                        HttpBookingNew.getConfirmBookingPayPalPayedObservable(paypalBookingInformations).subscribe((integer -> {
                            if (!isOnlyPay) {
                                addEventToCalendar(bookingRequest, false);
                            } else {
                                showPaymentResultAlert(false);
                            }
                        }));

                    } catch (JSONException e) {
                        // A malformed confirmation still shows the calendar prompt in booking
                        // mode, but an error alert in pay-only mode.
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                        if (!isOnlyPay) {
                            addEventToCalendar(bookingRequest, false);
                        } else {
                            showPaymentResultAlert(true);
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
                if (!isOnlyPay) {
                    addEventToCalendar(bookingRequest, true);
                } else {
                    showPaymentResultAlert(true);
                }
            } else if (resultCode == 2) {
                Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                if (!isOnlyPay) {
                    addEventToCalendar(bookingRequest, true);
                } else {
                    showPaymentResultAlert(true);
                }
            }
        } else {
            // Covers the card screen's results (codes 100 and 2): the card may have changed, so
            // the label and paymentMethodId are reloaded.
            try {
                getUserCreditCard();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirms before opening the card screen, because changeCreditCard asks that screen to remove
     * the current card first.
     */
    private void showAlertChangeCreditCard() {
        AlertDialog.Builder builder = new AlertDialog.Builder((Objects.requireNonNull(mContext)), R.style.AppThemeAlertDialog);
        builder.setPositiveButton(android.R.string.ok, (DialogInterface dialogInterface, int i) -> {
            changeCreditCard();
        });
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface dialogInterface, int i) -> {
        });
        builder.setMessage(R.string.changeCreditCardAlert);

        AlertDialog dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(Color.WHITE);
        button.setPadding(10, 10, 10, 10);
        button.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));
    }

    /**
     * Charges the saved card if there is one. Otherwise it offers to add a card through request
     * code 2; that result only reloads the card, and the payment does not resume by itself.
     */
    private void startPayWithCreditCard() {
        if (paymentMethodId != null) {
            buyNowWithCreditCard();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(mContext), R.style.AppThemeAlertDialog);
            builder.setPositiveButton(android.R.string.ok, (DialogInterface dialogInterface, int i) -> {
                Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
                intent.putExtra("Initialize", false);
                startActivityForResult(intent, 2);
            });
            builder.setNegativeButton(android.R.string.cancel, (DialogInterface dialogInterface, int i) -> {
            });
            builder.setMessage(R.string.no_credit_card_dialog);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Fetches the shop's payee email, then builds one PayPal item. In pay-only mode the item uses
     * bookingName, price, currency and shopItemId; otherwise it uses the shop item's title and id
     * with the service price and currency. The payment is started with this fragment, and its
     * result is handled in onActivityResult. A failed email lookup shows a toast.
     */
    private void startPayWithPaypal() {
        /*
         * Start to pay with PayPal
         */
        ShopController.getShopPayeeEmailObservable(shop.getId()).subscribe((String payeeEmail) -> {

            PayPalConfiguration config = PayPalController.getConfig(shop.getName());

            PayPalPayment bookingPayment;
            List<PayPalItem> productList = new ArrayList<>();
            if (isOnlyPay) {
                productList.add(new PayPalItem(bookingName, 1, BigDecimal.valueOf(price), currency, String.valueOf(shopItemId)));
                bookingPayment = PayPalController.getInstance().getBookingPaypalPayment(productList, payeeEmail, String.valueOf(shopItemId));
            } else {
                productList.add(new PayPalItem(shopItem.getTitle(), 1, BigDecimal.valueOf(bookingService.getPrice()), bookingService.getCurrency(), String.valueOf(shopItem.getId())));
                bookingPayment = PayPalController.getInstance().getBookingPaypalPayment(productList, payeeEmail, String.valueOf(shopItem.getId()));
            }

            PayPalController.getInstance().startPayment(this, bookingPayment, config, shop.getName());
        }, (e) -> {
            Toast.makeText(mContext, R.string.internalError, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Asks the server to charge paymentMethodId for paymentRequestId. Status 402 carries a
     * client_secret and stripe_account_id for in-app authentication, 200 completes, and 409 shows
     * the error alert. Any other status does nothing, and a request error shows the alert.
     */
    private void buyNowWithCreditCard() {
        HttpBookingNew.getPayWithStripeObservable(new HttpBookingNew.BookingStripeInformations(paymentRequestId, paymentMethodId)).subscribe((response) -> {
            int statusCode = response.getInt("status");

            switch (statusCode) {
                case 402:
                    try {
                        String secret = response.getString("client_secret");
                        String stripeAccountID = response.getString("stripe_account_id");
                        handleSCA(paymentMethodId, secret, stripeAccountID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showPaymentResultAlert(true);
                    }
                    break;
                case 200: // 200=success
                    if (!isOnlyPay) {
                        addEventToCalendar(bookingRequest, false);
                    } else {
                        showPaymentResultAlert(false);
                    }
                    break;
                case 409:
                    showPaymentResultAlert(true);
                    break;

            }
        }, e -> showPaymentResultAlert(true));
    }

    /**
     * Builds a Stripe client for the connected account returned by the server and starts
     * authentication; its result comes back through onActivityResult. An empty or null secret
     * skips authentication and shows the calendar prompt with the error flag.
     */
    private void handleSCA(String paymentMethodId, String clientSecret, String stripeAccountId) {

        if (clientSecret != null && !clientSecret.isEmpty()) {

            mStripe = new Stripe(
                    mContext,
                    PaymentConfiguration.getInstance().getPublishableKey(),
                    stripeAccountId
            );

            mStripe.authenticatePayment(this, clientSecret);
        } else {
            addEventToCalendar(bookingRequest, true);
        }
    }

    /**
     * Re-enables the book button in every case. Dismissing the dialog finishes the activity after
     * a success, after any error in pay-only mode, and after a booking-mode error whose method is
     * neither "stripe" nor "paypal". For example, a failed card payment while booking leaves the
     * screen open so the user can retry.
     */
    private void showPaymentResultAlert(boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (!isError) {
            builder.setIcon(R.drawable.ic_new_confirm_icon);
            builder.setTitle(R.string.successfulPayment);
        } else {
            builder.setIcon(R.drawable.ic_new_error_icon);
            builder.setTitle(R.string.unsuccessfulPayment);
        }

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
        });

        AlertDialog dialog = builder.create();
        bookButton.setEnabled(true);
        bookButton.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));
        if (!isError) {
            dialog.setOnDismissListener((DialogInterface dialogInterface) -> activity.finish());
        }

        if (isError && !isOnlyPay && !bookingRequest.selectedPaymentMethod.equals("stripe") && !bookingRequest.selectedPaymentMethod.equals("paypal")) {
            dialog.setOnDismissListener((DialogInterface dialogInterface) -> activity.finish());
        }

        if (isError && isOnlyPay) {
            dialog.setOnDismissListener((DialogInterface dialogInterface) -> activity.finish());
        }
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(Color.WHITE);
        button.setPadding(30, 10, 30, 10);
        button.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));
    }

    /**
     * Asks the server to confirm the Stripe payment after authentication. Status 200 leads to the
     * calendar prompt or the success alert. Any other status re-enables the button and shows a
     * failure dialog that leaves the screen open.
     */
    public void completePayment() {
        HttpBookingNew.getConfirmPaymentWithStripeObservable(paymentRequestId).subscribe((JSONObject jsonObject) -> {
            if (jsonObject.getInt("status") == 200) {
                if (!isOnlyPay) {
                    addEventToCalendar(bookingRequest, false);
                } else {
                    showPaymentResultAlert(false);
                }
            } else {
                bookButton.setEnabled(true);
                bookButton.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button, null));
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppThemeAlertDialog);
                AlertDialog alertDialog = builder.setMessage("")
                        .setNegativeButton("Riprova più tardi", (DialogInterface dialog, int which) -> {
                        })
                        .setMessage("Si è verificato un problema con il pagamento")
                        .setTitle("Errore nel pagamento")
                        .create();
                alertDialog.show();
            }
        }, e -> showPaymentResultAlert(true));
    }

    /**
     * Uses the locally stored shop when present; otherwise it fetches the shop and sets the field
     * and the shop name when it arrives.
     */
    private void getShopByShopItem(int shopId) {
        ShopManager shopManager = new ShopManager();
        shop = shopManager.getShop(shopId);
        if (shop == null) {
            getShop(shopId).subscribe(_shop -> {
                shop = _shop;
                shopName.setText(shop.getName());
            });
        } else {
            shopName.setText(shop.getName());
        }
    }

    /**
     * Wraps the cached shop lookup in a Flowable that emits one shop and completes, subscribed on
     * the computation scheduler. A lookup error is only printed, so the emitter receives neither a
     * value nor completion.
     */
    private static Flowable<Shop> getShop(final int shopId) {
        return Flowable.<Shop>create(e -> {
            new ShopController().shopCached(shopId).subscribe((shop) -> {
                        e.onNext(shop);
                        e.onComplete();
                    }
                    , Throwable::printStackTrace
            );
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Starts from alpha 0 so the fade is visible. The null listener replaces any pending
     * crossfadeOut listener that would otherwise hide the view when its animation ends.
     */
    private void crossfadeIn(Button view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        view.animate()
                .alpha(1f)
                .setDuration(mediumAnimationDuration)
                .setListener(null);
    }

    /**
     * Fades to transparent, then sets GONE once the animation ends, so the space is freed only
     * after the fade.
     */
    private void crossfadeOut(Button view) {
        view.animate()
                .alpha(0f)
                .setDuration(mediumAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same fade-in as crossfadeIn, for layouts; clearing the listener again stops a pending
     * fade-out from hiding the layout.
     */
    private void crossfadeInLayout(LinearLayout view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        view.animate()
                .alpha(1f)
                .setDuration(mediumAnimationDuration)
                .setListener(null);
    }

    /**
     * Same fade-out as crossfadeOut, for layouts; the view becomes GONE only when the animation
     * ends.
     */
    private void crossfadeOutLayout(LinearLayout view) {
        view.animate()
                .alpha(0f)
                .setDuration(mediumAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Scrolls to the bottom, where the shipping toggles are, and shakes both of them to show that
     * a choice is missing.
     */
    private void animateShippingMethod() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        atHomeToggleLayout.startAnimation(shake);
        inShopToggleLayout.startAnimation(shake);
    }

    /**
     * Shown when shipping was chosen but no address is set, for example when the user has no saved
     * addresses.
     */
    private void animateChangeAddressButton() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        addressButton.startAnimation(shake);
    }

    /**
     * Shakes all three payment options, including any that are hidden.
     */
    private void animatePaymentMethod() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        payWithCreditCardLayout.startAnimation(shake);
        payWithPaypalLayout.startAnimation(shake);
        payInShopLayout.startAnimation(shake);
    }
}
