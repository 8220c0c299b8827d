/*
 * Shows one coupon loaded from the local database and runs the flow for taking or buying it.
 * onCreate finds the coupon from an id in the hosting activity's intent, and onCreateView fills
 * the views: image gallery, discount, price range, validity and a once-a-second countdown driven
 * by a shared Timer. When a logged-in user presses the action button, checkCouponShopAssociation
 * makes sure a user–shop link exists, then takeCoupon branches on buy_status into a free take, a
 * payment, or a choice dialog. Payment uses the first stored card after confirmation; when a card
 * must be added first, the card screen is opened with request code 1 or 2 and onActivityResult
 * resumes the purchase. Outcomes go back to the host activity as a result carrying COUPON_ID
 * before it finishes, and events are logged to Firebase, Facebook app events and
 * AnalyticsController.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.CouponManager;
import com.evnorio.mypushop.data.mappers.ErrorInterface;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.dialog.DialogCouponPaymentChoices;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetailsFragment extends BaseFragment {


    public static final String TAG = "CouponDetailsFragment";

    /**
     * Intent extra key used both ways: read from the host activity's intent in onCreate to find
     * the coupon, and written into every result intent so the caller knows which coupon the result
     * refers to.
     */
    public static final String COUPON_ID = "couponid";
    /**
     * Stays null when the intent has no COUPON_ID; onCreateView then throws inside its try and
     * finishes the activity, and onViewCreated returns early.
     */
    private Coupon currentCoupon;
    /**
     * Root view kept as a field because the countdown task posts to it and looks up the countdown
     * text through it from outside onCreateView.
     */
    private View layout;

    /**
     * Single timer for the fragment's lifetime; it is cancelled in onDestroy, or by the task
     * itself when the countdown ends or the text cannot be set, and a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer myTimer = new Timer();


    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The arguments bundle stays empty; the coupon id is read from the activity's intent instead,
     * so the host must put COUPON_ID into the intent that started it.
     */
    public static CouponDetailsFragment newInstance(){
        CouponDetailsFragment couponDetailsFragment = new CouponDetailsFragment();
        Bundle bundle = new Bundle();
        couponDetailsFragment.setArguments(bundle);
        return couponDetailsFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // -1 is the "no id" sentinel; any other value is looked up in the local database.
        Intent intent = getActivity().getIntent();
        int id = intent.getIntExtra(COUPON_ID, -1);
        if (id != -1) {
            CouponManager couponManager = new CouponManager("Promotion");
            currentCoupon = couponManager.getCouponFromDB(id);

        }

        // Needed so onCreateOptionsMenu is called and the share item gets its listener.
        setHasOptionsMenu(true);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_coupon, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem shareItem = menu.findItem(R.id.action_share);



        // Sharing only happens when the coupon has a link longer than one character; otherwise the
        // click does nothing.
        shareItem.setOnMenuItemClickListener(menuItem ->{

            if(currentCoupon.getShare_link()!=null && currentCoupon.getShare_link().length()>1) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, currentCoupon.getShare_link());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }

            // Returning false leaves the click unconsumed, so normal menu handling still runs.
            return false;
        });

        // The cart action from the shared menu has no use on this screen, so it is hidden.
        MenuItem itemCart = menu.findItem(R.id.actionCart);
        itemCart.setVisible(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.coupon_details_fragment, container, false);

        // All view setup is in one try: any exception, such as a null coupon, a missing shop, an
        // invalid currency code or an unparsable price, finishes the activity instead of showing a
        // half-filled screen.
        try {

            RelativeLayout relativeLayout = layout.findViewById(R.id.copertina);

            // The standard image goes first, so gallery position 0 is the standard image when it
            // exists, followed by the coupon's extra images; the callback loads each position's
            // URL with Glide.
            List<Image> images = new ArrayList<>();
            if (currentCoupon.getStandard_image() != null) {
                images.add(currentCoupon.getStandard_image());
            }
            if (currentCoupon.getImage() != null) {
                images.addAll(currentCoupon.getImage());
            }

            GalleryPreview.showGallery(relativeLayout, images, (imageView, position) -> {
                String url = images.get(position).getImage();
                Glide.with(getContext())
                        .load(url)
                        .into(imageView);

            });

            relativeLayout.setOnClickListener(v -> {

                // The full-screen gallery prefers the HD URL and falls back to the normal one per
                // image; the list is passed as a Gson JSON string under GalleryFragment.TAG.
                List<GalleryFragment.Image> ims = new ArrayList<>();
                for (com.evnorio.mypushop.data.models.Image img : images) {
                    if (img.getImage_hd() == null)
                        ims.add(new GalleryFragment.Image(img.getImage()));
                    else
                        ims.add(new GalleryFragment.Image(img.getImage_hd()));
                }

                String export = new Gson().toJson(ims);
                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, export);
                intent.putExtra("name",currentCoupon.getTitle());
                this.getContext().startActivity(intent);

            });

            TextView textView = layout.findViewById(R.id.titolo);
            textView.setText(currentCoupon.getTitle());
            TextView textSconto = layout.findViewById(R.id.textSconto);
            textSconto.setText(currentCoupon.getDiscount() + " %");
            TextView textNomeShop = layout.findViewById(R.id.textNomeShop);
            textNomeShop.setText(currentCoupon.getShop().getName());

            View shopLayout = layout.findViewById(R.id.shopLayout);
            // Opening the shop first fetches it by udid asynchronously and serializes it with the
            // Realm-aware Gson; the shop screen starts and this activity finishes only when the
            // fetch emits a shop.
            shopLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                ShopController shopController = new ShopController();

                shopController.getShop(currentCoupon.getShop().getUdid()).subscribe(shop -> {
                    String json = new GsonRealmBuilder().getGsonBuilder().create().toJson(shop);

                    intent.putExtra("shop", json);
                    activity.startActivity(intent);
                    activity.finish();
                });

            });
            ((Button) layout.findViewById(R.id.scarica_usa_coupon)).setText(R.string.coupon_ottieni);
            TextView testoScadenzaUtilizo = layout.findViewById(R.id.textScadenzaUtilizzo);
            // Validity is shown in whole days by integer division: 259200 seconds gives 3, and
            // 100000 seconds gives 1 because the partial day is dropped.
            int secondi = ProjectConsts.stringTimeToIntTime(currentCoupon.getDuration_validity());
            int giorno = secondi / 86400;
            testoScadenzaUtilizo.setText(giorno + getString(R.string.giornoCarattere));
            // A positive converted expiration starts the countdown; zero or less hides the
            // countdown text entirely.
            if (ProjectConsts.stringServerMiniDateToIntLocalDate(currentCoupon.getExpiration()) > 0) {
                aggiornaScadenzaOttiniCoupon(ProjectConsts.stringServerMiniDateToIntLocalDate(currentCoupon.getExpiration()));
            } else {
                layout.findViewById(R.id.textScadenzaOttieni).setVisibility(View.GONE);
            }

            // buy_status picks the payment hint: 0 means no card payment, 1 means payment
            // required, 2 means payment optional; other values keep the layout's defaults.
            switch (currentCoupon.getBuy_status()) {
                case 0:
                    ((ImageView) layout.findViewById(R.id.credit_card_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.credit_card_none));
                    ((TextView) layout.findViewById(R.id.credit_card_payment_text)).setText(R.string.credit_card_payment_none);
                    break;
                case 1:
                    ((ImageView) layout.findViewById(R.id.credit_card_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.credit_card_gray));
                    ((TextView) layout.findViewById(R.id.credit_card_payment_text)).setText(R.string.credit_card_payment_forced);
                    break;
                case 2:
                    ((ImageView) layout.findViewById(R.id.credit_card_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.credit_card_gray));
                    ((TextView) layout.findViewById(R.id.credit_card_payment_text)).setText(R.string.credit_card_payment_optional);

                    break;
                default:
                    break;
            }

            // The price range is shown only when initial_price is non-null and not the literal
            // text "null".
            if (currentCoupon.getInitial_price() != null && !currentCoupon.getInitial_price().equals("null")) {
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                layout.findViewById(R.id.textScontoDaA).setVisibility(View.VISIBLE);
                // The comma is replaced so values like "20,00" parse; with initial 20 and discount
                // 25 the final price is 20 - 20/100*25 = 15, and both are formatted in the
                // coupon's currency using the device locale.
                double initial = Double.parseDouble(currentCoupon.getInitial_price().replace(",", "."));
                double finalPrice = (initial - initial / 100d * currentCoupon.getDiscount());
                String finale = format.format(finalPrice);
                String iniziale = format.format(initial);
                ((TextView) layout.findViewById(R.id.textScontoDaA)).setText(getString(R.string.coupon_sconto_da_a, finale, iniziale));

            } else {
                layout.findViewById(R.id.textScontoDaA).setVisibility(View.GONE);
            }
            TextView testoDisponibilita = layout.findViewById(R.id.textDisponibilita);
            testoDisponibilita.setText(String.valueOf(currentCoupon.getQuantity()));

            TextView testoDescrizione = layout.findViewById(R.id.textDescrizione);
            testoDescrizione.setText(currentCoupon.getDescription());

            // Any paid mode (1 or 2) relabels the button as buy.
            if (currentCoupon.getBuy_status() > 0) {
                ((Button) layout.findViewById(R.id.scarica_usa_coupon)).setText(R.string.coupon_buy);
            }

            // Logged-out users get the login dialog and nothing else; logged-in users first log a
            // Facebook purchase event when a price exists, with any failure ignored, and then
            // start the take/buy flow.
            layout.findViewById(R.id.scarica_usa_coupon).setOnClickListener(v -> {

                if (UserManager.getCurrentCached().isLogged()) {
                    try {
                        if (currentCoupon.getInitial_price() != null && !currentCoupon.getInitial_price().equals("null")) {
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            format.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                            layout.findViewById(R.id.textScontoDaA).setVisibility(View.VISIBLE);
                            double initial = Double.parseDouble(currentCoupon.getInitial_price().replace(",", "."));
                            double finalPrice = (initial - initial / 100d * currentCoupon.getDiscount());

                            Bundle facebookParameters = new Bundle();
                            facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currentCoupon.getCurrency());
                            facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                            facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "c_" + currentCoupon.getId());
                            // The purchase event is logged at the button press, before the coupon
                            // is actually taken or paid, using the same discounted price as the
                            // display: 20 with 25% gives 15.
                            AppEventsLogger.newLogger(getContext())
                                    .logPurchase(BigDecimal.valueOf(finalPrice),
                                            Currency.getInstance(currentCoupon.getCurrency()),
                                            facebookParameters);
                        }
                    } catch (Exception e) {
                    }
                    checkCouponShopAssociation();
                } else {
                    BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
                }

            });
        }catch (Exception ex){
            activity.finish();
        }
        return layout;
    }


    // Refreshes the remaining time to obtain the coupon every second
    private void aggiornaScadenzaOttiniCoupon(long scadenza) {
        TimerScadenzaOttieniCoupon timerScadenzaOttieniCoupon = new TimerScadenzaOttieniCoupon(scadenza);
        myTimer.schedule(timerScadenzaOttieniCoupon, 50, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops pending runs, so the task does not keep posting to the layout of a
        // destroyed fragment.
        myTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (currentCoupon == null) {
            return;
        }

        // A viewed-content event goes to Facebook with the coupon's currency and a "c_"-prefixed
        // id, matching the id used for the purchase event.
        Bundle facebookParameters = new Bundle();
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currentCoupon.getCurrency());
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        facebookParameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "c_" + currentCoupon.getId());
        AppEventsLogger.newLogger(getContext())
                .logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, facebookParameters);

        try {
            // Label is couponId@shopId; any exception, such as a missing shop, is swallowed so
            // analytics cannot break the screen.
            AnalyticsController.getInstance().sendEvent("Interaction", "Coupon", currentCoupon.getId() + "@" + currentCoupon.getShop().getId());
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the timer's background thread; all view work is posted to the main thread through
     * layout.post.
     */
    public class TimerScadenzaOttieniCoupon extends TimerTask {

        private long scadenza = 0;

        TimerScadenzaOttieniCoupon(long scadenza) {
            this.scadenza = scadenza;
        }

        @Override
        public void run() {

            layout.post(() -> {
                // Remaining seconds split into parts: 90061 gives 1 day, 1 hour, 1 minute and 1
                // second.
                int localTime = (int) (scadenza - System.currentTimeMillis() / 1000);
                if (localTime > 0) {
                    int days = localTime / 86400;
                    int hours = (localTime % 86400) / 3600;
                    int minutes = ((localTime % 86400) % 3600) / 60;
                    int seconds = ((localTime % 86400) % 3600) % 60;
                    try {
                        ((TextView) layout.findViewById(R.id.textScadenzaOttieni)).setText(getString(R.string.countDownDays, days, hours, minutes, seconds));
                    } catch (Exception ex) {
                        // Setting the text can fail when the fragment is no longer attached, for
                        // example in getString; the timer is stopped then instead of retrying
                        // every second.
                        myTimer.cancel();
                    }
                } else {
                    // At zero or below the timer stops, and the last shown value stays on screen.
                    myTimer.cancel();
                }

            });
        }
    }


    /**
     * A local UserShop row for the coupon's shop id means the link already exists. Otherwise the
     * shop is associated through the server first: an offline reply with no response ends with
     * takeCouponError, and any other reply continues to takeCoupon.
     */
    private void checkCouponShopAssociation() {

        UserShopManager userShopManager = new UserShopManager();

        UserShop userShop = userShopManager.getUserShopfromDB(currentCoupon.getShop().getId());
        if (userShop == null) {
            ShopController.associateShop(currentCoupon.getShop(), new GResponder<ResponseObject<UserShop>>() {
                @Override
                public void onGResponse(ResponseObject<UserShop> object) {
                    if (object.offline && object.response == null) {
                        takeCouponError();
                    } else {
                        takeCoupon();
                    }
                }
            });
        } else {
            takeCoupon();
        }


    }

    /**
     * buy_status values other than 0, 1 and 2 fall through without any action.
     */
    private void takeCoupon() {
        if (currentCoupon.getBuy_status() == 0) {
            takeOnly();
        } else if (currentCoupon.getBuy_status() == 1) {
            PayCoupon();
        } else if (currentCoupon.getBuy_status() == 2) {
            selectTakeMode();
        }
    }

    /**
     * On success it reports an unpaid take, returns RESULT_OK with the coupon id and finishes the
     * activity; a null reply only shows an error toast and leaves the screen open.
     */
    private void takeOnly() {
        UserShopManager userShopManager = new UserShopManager();
        UserShop userShop = userShopManager.getUserShopfromDB(currentCoupon.getShop());

        CouponController.takeCopupon(currentCoupon, userShop, new GResponder<Coupon>() {
            @Override
            public void onGResponse(Coupon object) {
                if (object != null) {
                    Intent resultIntent = new Intent();
                    reportEvent(object.getId(), false);
                    resultIntent.putExtra(COUPON_ID, currentCoupon.getId());
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), R.string.scarica_coupon_error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Coupon_Taked is always logged; Coupon_Payed is logged as well only when payed is true, and
     * both carry the values as strings.
     */
    private void reportEvent(int couponID, boolean payed) {
        Bundle bundle = new Bundle();
        bundle.putString("CouponID", String.valueOf(couponID));
        bundle.putString("Payed", String.valueOf(payed));
        mFirebaseAnalytics.logEvent("Coupon_Taked", bundle);
        if (payed) {
            Bundle bundlePayed = new Bundle();
            bundlePayed.putString("CouponID", String.valueOf(couponID));
            bundlePayed.putString("Payed", String.valueOf(payed));
            mFirebaseAnalytics.logEvent("Coupon_Payed", bundlePayed);

        }
        try {
            AnalyticsController.getInstance().sendEvent("Action", "TakenCoupon", currentCoupon.getId() + "@" + currentCoupon.getShop().getId());
        } catch (Exception e) {
        }
    }

    /**
     * When the current user's isHas_stripe flag is false, a dialog offers to add a card, and
     * Cancel does nothing; otherwise the purchase goes straight to the stored-card path.
     */
    private void PayCoupon() {
        UserShopManager userShopManager = new UserShopManager();
        UserShop userShop = userShopManager.getUserShopfromDB(currentCoupon.getShop());
        if (!UsersController.getCurrent().isHas_stripe()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addCard();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setTitle(R.string.no_credit_card_dialog_title);
            builder.setMessage(R.string.no_credit_card_dialog);


            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            buyCouponFinalStep(null);
        }
    }

    /**
     * Request code 1 is matched in onActivityResult, which resumes the purchase when the card
     * screen returns RESULT_OK.
     */
    private void addCard() {
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra("Initialize", false);
        startActivityForResult(intent, 1);
    }

    /**
     * Used for optional payment: payNow follows the paid path and payAfter takes the coupon
     * without paying; it is shown through the activity's framework fragment manager.
     */
    private void selectTakeMode() {
        DialogCouponPaymentChoices dialogCouponPaymentChoices = DialogCouponPaymentChoices.newInstance(new DialogCouponPaymentChoices.DialogResponse() {
            @Override
            public void payNow() {
                PayCoupon();
            }

            @Override
            public void payAfter() {
                takeOnly();
            }
        });
        dialogCouponPaymentChoices.show(this.activity.getFragmentManager(), "");
    }

    /**
     * Reached only when the shop association fails offline; the host gets RESULT_CANCELED together
     * with the coupon id.
     */
    private void takeCouponError() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(COUPON_ID, currentCoupon.getId());
        getActivity().setResult(Activity.RESULT_CANCELED, resultIntent);
        getActivity().finish();
    }

    /**
     * A non-null coupon records a paid take and shows a non-cancelable dialog, so the user must
     * press OK; that press returns RESULT_OK and finishes the activity. A null coupon shows an
     * error toast.
     */
    private void buyCouponOK(Coupon object) {
        if (object != null) {
            reportEvent(object.getId(), true);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(COUPON_ID, currentCoupon.getId());
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    getActivity().finish();
                }
            });


            builder.setMessage(R.string.coupon_buy_ok);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Toast.makeText(getContext(), R.string.scarica_coupon_error, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Request codes 1 (from PayCoupon) and 2 (from the empty-card dialog) both retry the
     * stored-card purchase on RESULT_OK; any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                buyCouponWithStoredCreditCard();
            }
        }


        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                buyCouponWithStoredCreditCard();
            }
        }

    }

    private void buyCouponFinalStep(String id) {
        // The snackbar is shown before either path starts, including when the stored-card path
        // later ends in a dialog.
        activity.showSnackbar(R.string.coupon_buy_send);
        // A null id means "use the stored card", which looks up the card before buying; a given id
        // is passed straight to buyCopupon.
        if (id == null) {
            buyCouponWithStoredCreditCard();

        } else {
            UserShopManager userShopManager = new UserShopManager();
            UserShop userShop = userShopManager.getUserShopfromDB(currentCoupon.getShop());
            CouponController.buyCopupon(currentCoupon, id, userShop, new GResponder<Coupon>() {
                @Override
                public void onGResponse(Coupon object) {
                    buyCouponOK(object);
                }
            }, new ErrorInterface() {
                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }

    }

    /**
     * Does nothing unless isHas_stripe is true, and this also holds when it is re-entered after
     * the card screen returns. With at least one card, the first one is offered in a confirm
     * dialog; with none, a non-cancelable dialog opens the card screen with request code 2.
     */
    private void buyCouponWithStoredCreditCard() {
        if (UsersController.getCurrent().isHas_stripe()) {
            UsersController.getCurrentUserCreditCards(new GResponder<List<ManagedJSonObject>>() {
                @Override
                public void onGResponse(List<ManagedJSonObject> object) {
                    if (object.size() > 0) {
                        String id = null;
                        try {
                            // A JSON error here leaves id null and the dialog is still built, so
                            // OK would call buyCopupon with a null card id.
                            JSONObject jsonObject = new JSONObject(object.get(0).getJsonString());
                            JSONObject card = jsonObject.getJSONObject("card");
                            id = jsonObject.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        UserShopManager userShopManager = new UserShopManager();
                        UserShop userShop = userShopManager.getUserShopfromDB(currentCoupon.getShop());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                        // The lambda below needs an effectively final variable, so the possibly
                        // reassigned id is copied.
                        String finalId = id;
                        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            CouponController.buyCopupon(currentCoupon, userShop, finalId, coupon -> {
                                // On success the displayed coupon is passed to buyCouponOK, so it
                                // always takes its non-null branch.
                                buyCouponOK(currentCoupon);
                            }, (errorCode, message) -> {
                                showError(errorCode);
                            });
                        });

                        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {});
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle(R.string.no_credit_card_dialog_title);
                        // The card JSON is parsed again to show brand and last four digits; if
                        // this parsing fails, the dialog is never shown.
                        try {
                            JSONObject jsonObject = new JSONObject(object.get(0).getJsonString());
                            JSONObject card = jsonObject.getJSONObject("card");
                            builder.setMessage(getString(R.string.credit_card_use_mesasge, card.getString("brand"), card.getString("last4")));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                                intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
                                intent.putExtra("Initialize", false);
                                startActivityForResult(intent, 2);
                            }
                        });
                        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setMessage(R.string.no_credit_card_dialog);
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }, new ErrorInterface() {
                @Override
                public void onError(int errorCode, String message) {
                    showError(errorCode);
                }
            });
        }
    }

    /**
     * Only code 402 gets a dialog; every other error code passes without any message to the user.
     */
    private void showError(int errorCode) {

        if (errorCode == 402) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setMessage(R.string.coupon_buy_error);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
