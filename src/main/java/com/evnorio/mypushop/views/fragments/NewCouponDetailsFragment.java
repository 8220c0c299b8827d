/*
 * Shows one coupon loaded from the local database by an id taken from the host activity's intent,
 * and lets a logged-in user take it for free or pay for it. onCreate loads the coupon into
 * currentCoupon, onCreateView binds images, prices, description, shop and a live expiry countdown,
 * and the book button starts the flow checkCouponShopAssociation, then takeCoupon, then takeOnly,
 * PayCoupon or selectTakeMode depending on the coupon's buy status. Paying goes through
 * buyCouponWithStoredCreditCard, which may hand off to Stripe authentication in handleSCA; the
 * result comes back through onActivityResult into completePayment. Outcomes go back to the caller
 * as RESULT_OK or RESULT_CANCELED with the coupon id under COUPON_ID, and the activity is then
 * finished.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.CouponManager;
import com.evnorio.mypushop.data.mappers.ErrorInterface;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.databinding.NewCouponDetailsFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.dialog.DialogCouponPaymentChoices;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.StripeIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCouponDetailsFragment extends BaseFragment {

    /**
     * Set in onCreateView. The countdown task also reads it from a background-scheduled callback.
     */
    NewCouponDetailsFragmentBinding newCouponDetailsFragmentBinding;
    /**
     * One timer per fragment instance. It is cancelled in onDestroy, when the countdown reaches
     * zero, or when a text update fails. A cancelled java.util.Timer rejects any further schedule
     * call.
     */
    private Timer myTimer = new Timer();
    /**
     * Stays null when the intent carries no coupon id. Most methods dereference it, and in
     * onCreateView and onViewCreated the resulting exception is caught.
     */
    private Coupon currentCoupon;
    public static final String TAG = NewCouponDetailsFragment.class.getSimpleName();


    /**
     * Created only in handleSCA when a payment needs authentication. onActivityResult forwards
     * results to Stripe only while this is non-null.
     */
    private Stripe mStripe;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Used as the key both for the incoming intent extra and for the result intent returned to the
     * caller.
     */
    public static final String COUPON_ID = "couponid";
    public static final String COUPON_OBJECT = "couponObject";

    /**
     * The arguments bundle is left empty. The coupon is read from the activity's intent in
     * onCreate, not from fragment arguments.
     */
    public static NewCouponDetailsFragment newInstance() {
        NewCouponDetailsFragment fragment = new NewCouponDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id from the host activity's intent. -1 marks a missing extra, in which case no
        // lookup is done.
        int fragmentID = getActivity().getIntent().getIntExtra(COUPON_ID,-1);

        if(fragmentID != -1){
            currentCoupon = new CouponManager("Promotion").getCouponFromDB(fragmentID);
        }


        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_coupon, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Sharing runs only when the coupon's share link is longer than one character. Returning
        // false leaves the click unconsumed, so normal menu-item handling still runs.
        menu.findItem(R.id.action_share).setOnMenuItemClickListener(menuItem -> {
            String share_link = currentCoupon.getShare_link();
            if (share_link != null && share_link.length() > 1) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_TEXT, currentCoupon.getShare_link());
                startActivity(Intent.createChooser(share, "Share using"));
            }
            return false;
        });
        // The shared menu includes a cart action that this screen does not offer.
        menu.findItem(R.id.actionCart).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        newCouponDetailsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.new_coupon_details_fragment, container, false);


        // Any failure while binding is printed and the remaining views keep their inflated
        // defaults. Causes include a null coupon or an unknown currency code. The book button
        // listener is attached after this block, so it is wired either way.
        try {

            Toolbar myToolbar = newCouponDetailsFragmentBinding.toolbarInternal;
            myToolbar.setTitle(currentCoupon.getTitle());
            setSupportActionBar(myToolbar);

            // The standard image comes first, followed by the additional images. The same list
            // feeds both the inline preview and the full-screen gallery, so positions match.
            List<Image> images = new ArrayList<>();
            if (currentCoupon.getStandard_image() != null) {
                images.add(currentCoupon.getStandard_image());
            }
            if (currentCoupon.getImage() != null) {
                images.addAll(currentCoupon.getImage());
            }

            GalleryPreview.showGallery(newCouponDetailsFragmentBinding.copertina, images, new GalleryPreview.ImageLoader() {
                @Override
                public void showImage(ImageView imageView, int position) {
                    String path = images.get(position).getImage();
                    Glide.with(getContext()).load(path).into(imageView);
                }
            });

            newCouponDetailsFragmentBinding.copertina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the gallery in SecondaryActivity, passing the gallery fragment's class
                    // name and the image list as JSON. The HD URL is preferred when present;
                    // otherwise the normal URL is used.
                    Intent intent = new Intent(getContext(), SecondaryActivity.class);
                    List<GalleryFragment.Image> gesteImages = new ArrayList<>();
                    for (Image image : images) {
                        if (image.getImage_hd() == null) {
                            gesteImages.add(new GalleryFragment.Image(image.getImage()));
                        } else {
                            gesteImages.add(new GalleryFragment.Image(image.getImage_hd()));
                        }
                    }

                    String gesteImagesString = new Gson().toJson(gesteImages);
                    intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                    intent.putExtra(GalleryFragment.TAG, gesteImagesString);
                    intent.putExtra("name", currentCoupon.getTitle());
                    getContext().startActivity(intent);
                }
            });

            newCouponDetailsFragmentBinding.couponDiscount.setText(currentCoupon.getDiscount() + " %");

            // A missing initial price can arrive as null or as the literal text "null". Either way
            // both price rows are hidden.
            if (currentCoupon.getInitial_price() == null || currentCoupon.getInitial_price().equals("null")) {
                newCouponDetailsFragmentBinding.infoPriceLayout.setVisibility(View.GONE);
                newCouponDetailsFragmentBinding.totalPriceLayout.setVisibility(View.GONE);
            } else {
                // Currency.getInstance throws on an unrecognised code, which lands in the outer
                // catch. Example: initial "20,00" becomes 20.0 after the comma is swapped for a
                // dot. With discount 25 the final price is 20 - (20/100)*25 = 15.0.
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                numberFormat.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                Double initialPriceVal = Double.parseDouble(currentCoupon.getInitial_price().replace(",", "."));
                Double finalPriceVal = initialPriceVal - (initialPriceVal / 100) * currentCoupon.getDiscount();
                // Adds the strike-through flag to the existing paint flags so the original price
                // shows as crossed out.
                newCouponDetailsFragmentBinding.initialPrice.setPaintFlags(newCouponDetailsFragmentBinding.initialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                newCouponDetailsFragmentBinding.initialPrice.setText(numberFormat.format(initialPriceVal));
                newCouponDetailsFragmentBinding.finalPrice.setText(numberFormat.format(finalPriceVal));
                newCouponDetailsFragmentBinding.finalPriceBottomBar.setText(numberFormat.format(finalPriceVal));
            }

            if (currentCoupon.getDescription() != null && !currentCoupon.getDescription().isEmpty()) {
                newCouponDetailsFragmentBinding.couponDescription.setText(currentCoupon.getDescription());
            } else {
                newCouponDetailsFragmentBinding.couponDescription.setVisibility(View.GONE);
            }

            newCouponDetailsFragmentBinding.shopName.setText(currentCoupon.getShop().getName());
            newCouponDetailsFragmentBinding.couponQuantityDescription.setText(String.valueOf(currentCoupon.getQuantity()));
            // The converted validity is divided by 86400, the number of seconds in a day, and
            // shown as whole days. Example: 259200 shows as 3 followed by the day suffix.
            newCouponDetailsFragmentBinding.expirationUse.setText(String.valueOf(ProjectConsts.stringTimeToIntTime(currentCoupon.getDuration_validity()) / 86400) + getString(R.string.giornoCarattere));
            // The countdown starts only for a positive parsed expiration. The timer task compares
            // this value with the current epoch time in seconds.
            if (ProjectConsts.stringServerMiniDateToIntLocalDate(currentCoupon.getExpiration()) > 0) {
                aggiornaScadenzaOttiniCoupon(ProjectConsts.stringServerMiniDateToIntLocalDate(currentCoupon.getExpiration()));
            }

            // Tapping the shop first makes sure the user follows it, then fetches the shop and
            // opens its details screen. The shop is passed as JSON, and the current activity is
            // finished. Fetch errors are only printed.
            newCouponDetailsFragmentBinding.shopLayout.setOnClickListener(v -> {             try{
                    followAndExecute(aBoolean -> new ShopController().getShop(currentCoupon.getShop().getId()).subscribe(
                            shop -> {
                                if (shop != null) {
                                    Intent intent = new Intent(activity, SecondaryActivityRightDrawer.class);
                                    intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                                    intent.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }, Throwable::printStackTrace));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });


            // The shop icon is loaded as a bitmap so its corners can be rounded before display.
            Glide.with(getContext())
                    .asBitmap()
                    .load(currentCoupon.getShop().getIcon())
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(newCouponDetailsFragmentBinding.shopIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if(resource == null){
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            // The corner radius is a quarter of the larger side. Example: a
                            // 200x100 icon gets radius 50.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            newCouponDetailsFragmentBinding.shopIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Logged-in users first log a purchase event with the discounted price, computed as in the
        // price display. Any failure in that logging is swallowed so the take or buy flow still
        // starts. Users who are not logged in get the login dialog instead.
        newCouponDetailsFragmentBinding.prenota.setOnClickListener(v -> {
            if (UserManager.getCurrentCached().isLogged()) {
                try{
                    if (currentCoupon.getInitial_price() != null && !currentCoupon.getInitial_price().equals("null")) {
                        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                        numberFormat.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                        Double initialPriceVal = Double.parseDouble(currentCoupon.getInitial_price().replace(",", "."));
                        Double finalPriceVal = initialPriceVal - (initialPriceVal / 100) * currentCoupon.getDiscount();

                        Bundle params = new Bundle();

                        String currentCurrency = currentCoupon.getCurrency();
                        // Coupon ids are prefixed with "c_" in analytics content ids. The same
                        // prefix is used in onViewCreated.
                        String id = "c_" + String.valueOf(currentCoupon.getId());


                        params.putString("fb_currency", currentCurrency);
                        params.putString("fb_content_type", "product");
                        params.putString("fb_content_id", id);


                        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                        logger.logPurchase(BigDecimal.valueOf(finalPriceVal), Currency.getInstance(currentCoupon.getCurrency()), params);
                    }

                }catch (Exception e){

                }

                // Runs whether or not the event logging above succeeded.
                checkCouponShopAssociation();

            } else {
                BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
            }
        });


        return newCouponDetailsFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registers the publishable key in PaymentConfiguration. handleSCA later reads the key
        // back from there, so this must run before any authentication.
        super.onActivityCreated(savedInstanceState);

        // Configure the SDK with your Stripe publishable key so that it can make requests to the Stripe API
        PaymentConfiguration.init(
                getString(R.string.com_stripe_publishable_key)
        );

    }

    /**
     * First tick comes after 50 ms, then one every second, on the fragment's shared timer.
     */
    private void aggiornaScadenzaOttiniCoupon(long expire) {
        TimerScadenzaOttieniCoupon ttask = new TimerScadenzaOttieniCoupon(expire);
        myTimer.schedule(ttask, 50, 1000);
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
        // Cancelling here stops queued ticks from updating the view after the fragment is gone.
        myTimer.cancel();
        super.onDestroy();
    }

    /**
     * Logs a viewed-content event for the coupon. A null coupon or another failure is reported to
     * Crashlytics instead.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Bundle params = new Bundle();

            String currentCurrency = currentCoupon.getCurrency();
            String id = "c_" + String.valueOf(currentCoupon.getId());

            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currentCurrency);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);


            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
        } catch (Exception e) {
            Crashlytics.log("Coupon nullo");
            Crashlytics.logException(e);
        }

    }

    /**
     * A locally stored UserShop for the coupon's shop means the association already exists.
     * Otherwise the shop is associated first. The flow continues when the call was not offline or
     * still returned a response. Otherwise takeCouponError closes the screen.
     */
    private void checkCouponShopAssociation() {  // existing user_shop or new user_shop

        UserShop fromDBBeforeApi = new UserShopManager().getUserShopfromDB(currentCoupon.getShop().getId());
        if (fromDBBeforeApi == null) {
            ShopController.associateShop(currentCoupon.getShop(), shopData -> {
                if (!shopData.offline || shopData.response != null)
                    takeCoupon();
                else
                    takeCouponError();
            });
        } else {
            takeCoupon();
        }

    }

    /**
     * Buy status 0 is a free take, 1 requires payment, and 2 lets the user choose. Any other value
     * does nothing.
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
     * Sends the take request with the local UserShop for the shop. Non-null data means success: a
     * take event is logged, RESULT_OK is returned with the coupon id, and the activity is
     * finished. Null data only shows a toast and keeps the screen open.
     */
    private void takeOnly() {


        UserShop userShop = new UserShopManager().getUserShopfromDB(currentCoupon.getShop());

        CouponController.takeCopupon(currentCoupon, userShop, data -> {
            if (data != null) {
                Intent intent = new Intent();

                reportEvent(data.getId(), false);
                intent.putExtra(COUPON_ID, currentCoupon.getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            } else {
                Toast.makeText(getContext(), R.string.scarica_coupon_error, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Coupon_Taked is logged for every take. Coupon_Payed is logged in addition when the coupon
     * was paid, with identical parameters.
     */
    private void reportEvent(int couponId, boolean wasPayed) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("CouponID", String.valueOf(couponId));
        bundle1.putString("Payed", String.valueOf(wasPayed));
        mFirebaseAnalytics.logEvent("Coupon_Taked", bundle1);

        if (wasPayed) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("CouponID", String.valueOf(couponId));
            bundle2.putString("Payed", String.valueOf(wasPayed));
            mFirebaseAnalytics.logEvent("Coupon_Payed", bundle2);
        }
    }

    /**
     * Users without a Stripe customer are offered to add a card first; cancel does nothing.
     * Otherwise the purchase proceeds with the stored card.
     */
    private void PayCoupon() {
        UserShop userShop = new UserShopManager().getUserShopfromDB(currentCoupon.getShop());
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
            builder.create().show();

        } else {
            buyCouponFinalStep();
        }
    }

    /**
     * Request code 1 is matched in onActivityResult, which retries the purchase when the card
     * screen returns RESULT_OK.
     */
    private void addCard() {
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra("Initialize", false);
        startActivityForResult(intent, 1);
    }

    /**
     * "Pay after" behaves like a free take, and "pay now" goes through the payment path.
     */
    private void selectTakeMode() {
        DialogCouponPaymentChoices dialog = DialogCouponPaymentChoices.newInstance(new DialogCouponPaymentChoices.DialogResponse() {
            @Override
            public void payAfter() {
                takeOnly();
            }

            @Override
            public void payNow() {
                PayCoupon();
            }
        });
        dialog.show(activity.getFragmentManager(), "");
    }

    /**
     * Reports failure to the caller with the coupon id so it can tell which coupon was affected.
     */
    private void takeCouponError() {
        Intent intent = new Intent();
        intent.putExtra(COUPON_ID, currentCoupon.getId());
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }

    /**
     * Called with currentCoupon by every caller shown here. Non-null logs a paid event and shows a
     * non-cancelable confirmation whose OK returns RESULT_OK and finishes. Null shows the generic
     * download error toast.
     */
    private void buyCouponOK(Coupon coupon) {
        if (coupon != null) {

            reportEvent(coupon.getId(), true);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                Intent intent = new Intent();
                intent.putExtra(COUPON_ID, currentCoupon.getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            });

            builder.setMessage(R.string.coupon_buy_ok);
            builder.setCancelable(false);
            builder.create().show();
        } else {
            Toast.makeText(getContext(), R.string.scarica_coupon_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle result of stripe.authenticatePayment
        if (mStripe != null) {
            // Results are forwarded to Stripe for any request code while mStripe exists. On
            // success the payment intent id goes to completePayment. On error the message is shown
            // and logged.
            mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(@NonNull PaymentIntentResult result) {
                    StripeIntent.Status status = result.getIntent().getStatus();
                    if (status == StripeIntent.Status.RequiresPaymentMethod || status == StripeIntent.Status.RequiresCapture) {
                    } else if (status == StripeIntent.Status.Succeeded) {
                    }
                    // The payment is confirmed for every status
                    completePayment(result.getIntent().getId());
                }

                @Override
                public void onError(@NonNull Exception e) {
                    Toast.makeText(activity, e.getMessage(),
                            Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onError: " + e.getMessage());
                }
            });
        }

        // Codes 1 and 2 come from the two card-entry screens. Either successful return retries the
        // purchase with the stored card.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            buyCouponWithStoredCreditCard();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            buyCouponWithStoredCreditCard();
        }
    }

    /**
     * The snackbar tells the user the purchase request is being sent before the card lookup
     * starts.
     */
    private void buyCouponFinalStep() {
        activity.showSnackbar(R.string.coupon_buy_send);
        buyCouponWithStoredCreditCard();
    }

    /**
     * Confirms with the server that the authenticated payment intent belongs to this coupon and
     * the user's UserShop. Success shows the bought dialog; any error shows a generic payment
     * error dialog.
     */
    private void completePayment(String paymentIntentId) {

        UserShop userShop = new UserShopManager().getUserShopfromDB(currentCoupon.getShop());

        CouponController.confirmCouponPayment(currentCoupon, userShop, paymentIntentId, response -> {
            buyCouponOK(currentCoupon);
        }, (code, errorMessage) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            builder.setMessage("")
                    .setNegativeButton("Riprova più tardi", (dialog, id) -> {
                    })
                    .setMessage("Si è verificato un problema con il pagamento")
                    .setTitle("Errore nel pagamento")
                    .show();
        });
    }

    /**
     * Returns silently for users without a Stripe customer. Otherwise it fetches the saved cards
     * and asks the user to confirm using the first one, showing its brand and last four digits. On
     * OK the coupon is bought with that card id. Error codes from the card fetch go to showError.
     */
    private void buyCouponWithStoredCreditCard() {
        if (!UsersController.getCurrent().isHas_stripe()) return;
        UsersController.getCurrentUserCreditCards(new GResponder<List<ManagedJSonObject>>() {
            @Override
            public void onGResponse(List<ManagedJSonObject> managedJSonObjects) {

                // Only the first card is used. If its JSON lacks card.brand, card.last4 or id,
                // cardId stays null and no dialog appears at all.
                if (managedJSonObjects.size() > 0) {
                    String cardId = null;
                    JSONObject cardObject;
                    String text = null;
                    try {
                        cardObject = new JSONObject(managedJSonObjects.get(0).getJsonString());
                        JSONObject realCard = cardObject.getJSONObject("card");
                        String brand = realCard.getString("brand");
                        String last4 = realCard.getString("last4");
                        text = getString(R.string.credit_card_use_mesasge, brand, last4);
                        cardId = cardObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    UserShop userShop = new UserShopManager().getUserShopfromDB(currentCoupon.getShop());

                    if (cardId != null) {

                        String finalCardId = cardId;

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                        builder.setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle(R.string.no_credit_card_dialog_title)
                                .setMessage(text)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    CouponController.buyCopupon(currentCoupon, userShop, finalCardId, response -> {

                                        // A missing or non-integer status becomes 0, which matches
                                        // no case below, so nothing is shown.
                                        int code;
                                        try {
                                            code = response.getInt("status");
                                        } catch (Exception e) {
                                            System.err.println(e.getLocalizedMessage());
                                            code = 0;
                                        }


                                        // 200 and 201 mean the charge went through. 402 means the
                                        // card needs extra authentication, and the client secret
                                        // and connected account id are read from the response;
                                        // either may stay null. 400 and 409 are refusals that
                                        // cannot be fixed by authenticating.
                                        switch (code) {
                                            case 200:
                                            case 201:
                                                buyCouponOK(currentCoupon);
                                                break;
                                            case 402:
                                                String clientSecret = null;
                                                String stripeAccountId = null;

                                                try {
                                                    clientSecret = response.getString("client_secret");
                                                } catch (JSONException jsonException) {
                                                    jsonException.printStackTrace();
                                                }

                                                try {
                                                    stripeAccountId = response.getString("stripe_account_id");

                                                } catch (JSONException jsonException) {
                                                    jsonException.printStackTrace();
                                                }

                                                // handleSCA checks the client secret itself, so a
                                                // null from the failed read above leads to the
                                                // replace-card dialog.
                                                handleSCA(finalCardId, clientSecret, stripeAccountId);
                                                break;
                                            case 409:
                                            case 400:
                                                //Pagamento rifiutato per motivi non SCA
                                                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                                                errorBuilder.setMessage("")
                                                        .setNegativeButton("Riprova più tardi", (dialog1, id) -> {
                                                        })
                                                        .setMessage("Si è verificato un problema con il pagamento")
                                                        .setTitle("Errore nel pagamento")
                                                        .show();
                                                break;
                                        }


                                    }, (s, errorMessage) -> {
                                        System.err.println(errorMessage);
                                        // Only a 402 code produces a dialog in showError; other
                                        // failures show only the printed message.
                                        showError(s);
                                    });
                                })
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                })
                                .create()
                                .show();
                    }

                } else {
                    // With no saved cards, the user is offered the card screen under request code
                    // 2. The dialog cannot be dismissed by tapping outside.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
                        intent.putExtra("Initialize", false);
                        startActivityForResult(intent, 2);
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setMessage(R.string.no_credit_card_dialog);
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        }, new ErrorInterface() {
            @Override
            public void onError(int code, String errorMessage) {
                showError(code);
            }
        });
    }

    /**
     * With a non-empty client secret, a Stripe instance is built for the given connected account
     * and authentication is launched from this fragment, so its result arrives in
     * onActivityResult. Without a secret, the user may remove this card and, once removal
     * succeeds, add a new one through addCard.
     */
    private void handleSCA(String cardId, String clientSecret, String stripeAccountId) {
        if ((clientSecret != null) && (!clientSecret.isEmpty())) {
            // Initialize a Stripe Instance
            mStripe = new Stripe(getActivity(), PaymentConfiguration.getInstance().getPublishableKey(), stripeAccountId);
            mStripe.authenticatePayment(this, clientSecret);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

            builder.setPositiveButton("Aggiungi nuovo metodo di pagamento", (dialog, id) -> {
                UsersController.removeUserCreditCard(cardId, response -> {
                    addCard();
                }, (code, errorMessage) -> {
                    Toast.makeText(getContext(), R.string.credit_card_remove_error, Toast.LENGTH_LONG).show();
                });
            })
                    .setNegativeButton("Riprova più tardi", (dialog, id) -> {
                    })
                    .setMessage("Si è verificato un problema con il pagamento")
                    .setTitle("Errore nel pagamento")
                    .show();
        }
    }

    /**
     * Only 402 is handled, with a non-cancelable purchase error dialog. Every other code is
     * ignored silently.
     */
    private void showError(int s) {
        switch (s) {
            case 402:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.setMessage(R.string.coupon_buy_error);
                builder.setCancelable(false);
                builder.create().show();
                break;
        }
    }

    /**
     * A logged-in user who already follows the shop triggers the responder at once. Otherwise the
     * shop is associated first and the responder runs only on success, because association errors
     * are ignored. Users who are not logged in get the login dialog and the responder never runs.
     */
    private void followAndExecute(GResponder<Boolean> responder) throws JSONException {

        if (UserManager.getCurrentCached().isLogged()) {
            if (!shopIsFollowed()) {
                ShopController.associateUserShopObservable(currentCoupon.getShop().getId()).subscribe(
                        us -> responder.onGResponse(true),
                        errorResponseObjectGError -> {
                        });
            } else {
                responder.onGResponse(true);
            }
        } else {
            BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
        }
    }

    /**
     * Following is judged only by a UserShop row for the shop id in the local database, with no
     * server check.
     */
    private boolean shopIsFollowed() {  // existing user_shop or new user_shop

        UserShop fromDBBeforeApi = new UserShopManager().getUserShopfromDB(currentCoupon.getShop().getId());
        return fromDBBeforeApi != null;
    }

    /**
     * Each tick runs on the timer's thread and posts the update to the Android main thread, since
     * views may only be touched there. Once the remaining time is zero or less, the timer is
     * cancelled and the last text stays shown.
     */
    public class TimerScadenzaOttieniCoupon extends TimerTask {
        private long expire = 0;

        TimerScadenzaOttieniCoupon(long expire) {
            this.expire = expire;
        }

        public void run() {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                // Current epoch time in seconds, to match the unit of the expiry value.
                int timeNow = (int) (System.currentTimeMillis() / (long) 1000);
                int remainTime = (int) (expire - timeNow);
                if (remainTime > 0) {
                    // Splits the remaining seconds into days, hours, minutes and seconds. Example:
                    // 90061 gives 1 day, 1 hour, 1 minute and 1 second.
                    int totalTimeInSecond = remainTime;
                    int numberOfDays = (int) (totalTimeInSecond / 86400);
                    totalTimeInSecond %= 86400;
                    int numberOfHour = (int) (totalTimeInSecond / 3600);
                    totalTimeInSecond %= 3600;
                    int numberOfMinutes = (int) (totalTimeInSecond / 60);
                    totalTimeInSecond %= 60;
                    int numberOfSeconds = (int) (totalTimeInSecond);

                    try {
                        // Failure here, such as a detached fragment where getString throws,
                        // cancels the timer so later ticks stop.
                        newCouponDetailsFragmentBinding.expireTimer.setText(getString(R.string.countDownDays, numberOfDays, numberOfHour, numberOfMinutes, numberOfSeconds));
                    } catch (Exception e) {
                        myTimer.cancel();
                    }

                } else {
                    myTimer.cancel();
                }
            });
        }
    }

}
