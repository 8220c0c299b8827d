/*
 * Shows the details of one coupon the user holds and lets them use it or open its shop. onCreate
 * reads the coupon id from the host activity's intent and loads both the Coupon and the UserCoupon
 * from the local database. onCreateView and onActivityCreated then read those two fields, so they
 * must be loaded first; with no id in the intent both stay null. The view shows an image gallery,
 * the discounted price, the shop and a per-second expiry countdown driven by a TimerTask. The use
 * button either activates the coupon first or goes straight to a dialog that messages the shop
 * with the coupon's use link. Tapping the shop makes sure the user is logged in and follows it
 * before opening its details.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.CouponManager;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.databinding.NewCouponDetailsFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyCouponDetailsFragment extends BaseFragment {

    public static final String TAG = "MyCouponDetailsFragment";
    /**
     * The same key is used to read the id from the activity's intent and to send it back in the
     * result intent.
     */
    public static final String COUPON_ID = "couponid";
    private NewCouponDetailsFragmentBinding newCouponDetailsFragmentBinding;
    Coupon currentCoupon;
    UserCoupon currentUserCoupon;

    /**
     * One timer per fragment drives the expiry countdown. It is cancelled when the time runs out,
     * the view can no longer be updated or the fragment is destroyed.
     */
    Timer myTimer = new Timer();

    /**
     * The arguments bundle stays empty; the coupon is chosen by the host activity's intent extra,
     * not by fragment arguments.
     */
    public static MyCouponDetailsFragment newInstance() {
        MyCouponDetailsFragment fragment = new MyCouponDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.promotionTabTitle);
        // The opened coupon id is recorded on the host activity and returned with RESULT_OK, so
        // the caller learns which coupon was shown even when the user just leaves the screen.
        activity.couponOpened = currentCoupon.getId();
        Intent intent = new Intent();
        intent.putExtra(COUPON_ID, currentCoupon.getId());
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra, in which case nothing is loaded.
        int couponid = getActivity().getIntent().getIntExtra(COUPON_ID, -1);
        if (couponid != -1) {
            CouponManager cm = new CouponManager("MyShop");
            currentCoupon = cm.getCouponFromDB(couponid);
            currentUserCoupon = cm.getUserCouponFromDB(couponid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        newCouponDetailsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.new_coupon_details_fragment, container, false);

        // Every rendering step shares this try. An exception such as an unparsable price or an
        // unknown currency code is only logged, and the views after the failing step keep their
        // inflated defaults.
        try {
            Toolbar toolbar = newCouponDetailsFragmentBinding.toolbarInternal;
            toolbar.setTitle(currentCoupon.getTitle());
            setSupportActionBar(toolbar);
            // The standard image goes first, followed by the others; the preview and the
            // full-screen gallery both index into this same list.
            List<Image> images = new ArrayList<>();
            if (currentCoupon.getStandard_image() != null)
                images.add(currentCoupon.getStandard_image());
            if (currentCoupon.getImage() != null)
                images.addAll(currentCoupon.getImage());

            GalleryPreview.showGallery(newCouponDetailsFragmentBinding.copertina, images, new GalleryPreview.ImageLoader() {
                @Override
                public void showImage(ImageView imageView, int position) {
                    String imageUrl = images.get(position).getImage();
                    Glide.with(MyCouponDetailsFragment.this.getContext()).load(imageUrl).into(imageView);
                }
            });

            newCouponDetailsFragmentBinding.copertina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<GalleryFragment.Image> galleryImages = new ArrayList<>();
                    // The HD URL is used when the image has one; otherwise the normal URL is used.
                    for (Image img : images) {
                        if (img.getImage_hd() == null)
                            galleryImages.add(new GalleryFragment.Image(img.getImage()));
                        else
                            galleryImages.add(new GalleryFragment.Image(img.getImage_hd()));
                    }

                    // The list is passed to the gallery screen as JSON under GalleryFragment.TAG,
                    // and SecondaryActivity hosts the fragment named in FRAGMENT_NAME.
                    String gson = new Gson().toJson(galleryImages);

                    Intent i = new Intent(getContext(), SecondaryActivity.class);
                    i.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                    i.putExtra(GalleryFragment.TAG, gson);
                    i.putExtra("name", currentCoupon.getTitle());
                    getContext().startActivity(i);
                }
            });

            newCouponDetailsFragmentBinding.couponDiscount.setText(String.valueOf(currentCoupon.getDiscount()) + " %");
            // A literal "null" string counts as no price, just like a real null, and both price
            // rows are hidden.
            if (currentCoupon.getInitial_price() == null || currentCoupon.getInitial_price().equals("null")){
                newCouponDetailsFragmentBinding.infoPriceLayout.setVisibility(View.GONE);
                newCouponDetailsFragmentBinding.totalPriceLayout.setVisibility(View.GONE);
            }
            else {
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                // A decimal comma is turned into a dot before parsing, so "19,90" is read as
                // 19.90.
                double initPrice = Double.parseDouble(currentCoupon.getInitial_price().replace(",", "."));
                // The discount is a percentage of the initial price: 50 with a discount of 20
                // gives 50 - (0.5 × 20) = 40.
                double finalPrice = initPrice - ((initPrice/100) * currentCoupon.getDiscount());
                // The strike-through flag is ORed into the existing paint flags so the other flags
                // are kept.
                newCouponDetailsFragmentBinding.initialPrice.setPaintFlags(newCouponDetailsFragmentBinding.initialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                newCouponDetailsFragmentBinding.initialPrice.setText(format.format(initPrice));
                newCouponDetailsFragmentBinding.finalPrice.setText(format.format(finalPrice));
                newCouponDetailsFragmentBinding.finalPriceBottomBar.setText(format.format(finalPrice));
            }

            if (currentCoupon.getDescription() == null || currentCoupon.getDescription().isEmpty()) {
                newCouponDetailsFragmentBinding.couponDescription.setVisibility(View.GONE);
            }
            else {
                newCouponDetailsFragmentBinding.couponDescription.setText(currentCoupon.getDescription());
            }

            newCouponDetailsFragmentBinding.shopName.setText(currentCoupon.getShop().getName());
            newCouponDetailsFragmentBinding.couponQuantityDescription.setText(String.valueOf(currentCoupon.getQuantity()));


            // The validity value is divided by 86400, the seconds in a day, so 172800 is shown as
            // 2 followed by the day suffix string.
            newCouponDetailsFragmentBinding.expirationUse.setText(String.valueOf(ProjectConsts.stringTimeToIntTime(currentCoupon.getDuration_validity()) / 86400) + getString(R.string.giornoCarattere));

            // The countdown starts only when the coupon's expiration converts to a positive value,
            // but the time it counts down to comes from the user coupon's own expiration.
            if (ProjectConsts.stringServerMiniDateToIntLocalDate(currentCoupon.getExpiration()) > 0)
                aggiornaScadenzaOttiniCoupon(ProjectConsts.stringServerDateToIntLocalDate(currentUserCoupon.getExpiration()));


            // followAndExecute runs the lambda only once the user is logged in and follows the
            // shop. The shop is then fetched, serialized with the Realm-aware Gson and handed to
            // ShopDetailsFragment, and this activity is finished. A null shop does nothing and
            // errors are only printed.
            newCouponDetailsFragmentBinding.shopLayout.setOnClickListener(v -> {
                followAndExecute(responder -> {
                    new ShopController().getShop(currentCoupon.getShop().getId()).subscribe(shop -> {
                        if (shop != null) {
                            Intent i = new Intent(activity, SecondaryActivityRightDrawer.class);
                            i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                            String gson = new GsonRealmBuilder().getGsonBuilder().create().toJson(shop);
                            i.putExtra("shop", gson);
                            activity.startActivity(i);
                            activity.finish();
                        }
                    }, error -> {
                        error.printStackTrace();
                    });
                });
            });

            Glide.with(getContext())
                    .asBitmap()
                    .load(currentCoupon.getShop().getIcon())
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(newCouponDetailsFragmentBinding.shopIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource == null) {
                                return;
                            }
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            // The corner radius is a quarter of the longer side: a 200×100 bitmap
                            // gets a radius of 50.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            newCouponDetailsFragmentBinding.shopIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The use button is wired outside the try, so it is set up even when rendering failed.
        newCouponDetailsFragmentBinding.prenota.setText(R.string.coupon_utlizza);
        newCouponDetailsFragmentBinding.prenota.setOnClickListener(view -> {
            // When isUsable is false, the coupon is first activated through useCoupon and the
            // dialog appears only after a non-null response; when it is true, the dialog opens
            // directly.
            if (!currentUserCoupon.isUsable()) {
                useCoupon();
            } else {
                showFastLink();
            }
        });

        return newCouponDetailsFragmentBinding.getRoot();
    }

    /**
     * The first tick runs after 50 ms and then once a second. A cancelled java.util.Timer rejects
     * new tasks, so this has to be scheduled before myTimer is cancelled.
     */
    private void aggiornaScadenzaOttiniCoupon(long expirationTime) {
        TimerScadenzaUsaCoupon tsuc = new TimerScadenzaUsaCoupon(expirationTime);
        myTimer.schedule(tsuc, 50, 1000);
    }

    @Override
    public void onStart()  { super.onStart();   }
    @Override
    public void onResume() { super.onResume();  }

    private void useCoupon() {
        // A null coupon in the response leaves the screen unchanged and no dialog is shown.
        CouponController.useCoupon(currentUserCoupon, new GResponder<UserCoupon>() {
            @Override
            public void onGResponse(UserCoupon coupon) {
                if (coupon != null) {
                    showFastLink();
                }
            }
        });
    }

    private void showFastLink() {
        // OK sends the shop a message made of the wouldUseCoupon text and the user coupon's use
        // link; a toast confirms only when a saved message comes back. Cancel just closes the
        // dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog)
                .setMessage(R.string.send_use_coupon_link)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String test = getString(R.string.wouldUseCoupon) + " " + currentUserCoupon.getUse_coupon_link();

                        MessageController.sendMessage(currentCoupon.getShop(), test, null, new GResponder<Message>() {
                            @Override
                            public void onGResponse(Message savedMessage) {
                                if (savedMessage != null) {
                                    Toast.makeText(getContext(), R.string.message_sent, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        dialog.show();
    }

    /**
     * Stops the countdown and finishes the host activity unless it is being recreated for a
     * configuration change. The coupon id result is set in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks, so the countdown does not touch the binding after
        // the fragment is gone.
        myTimer.cancel();
        if (!getActivity().isChangingConfigurations())
            getActivity().finish();
    }

    /**
     * run is called on the Timer's background thread, so each tick posts its work to the Android
     * main thread, where the view can be changed.
     */
    public class TimerScadenzaUsaCoupon extends TimerTask {

        private long expiration = 0;

        TimerScadenzaUsaCoupon(long expiration) {
            this.expiration = expiration;
        }

        public void run() {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                // The expiration is compared in seconds against the current time in milliseconds
                // divided by 1000. The cast to int gives the seconds left.
                int secondiScadenza = (int)(expiration - System.currentTimeMillis() / 1000);

                if (secondiScadenza > 0) {
                    // The remaining seconds are split into days, hours, minutes and seconds by
                    // repeated division and remainder: 90061 gives 1, 1, 1, 1.
                    int giorni = secondiScadenza / 86400;
                    secondiScadenza = secondiScadenza % 86400;
                    int ore = secondiScadenza / 3600;
                    secondiScadenza = secondiScadenza % 3600;
                    int minuti = secondiScadenza / 60;
                    secondiScadenza = secondiScadenza % 60;
                    try {
                        // If the binding or the resources can no longer be reached, the exception
                        // cancels the timer instead of crashing. When the time runs out the timer
                        // is cancelled and the last text stays on screen.
                        newCouponDetailsFragmentBinding.expireTimer.setText(getString(R.string.countDownDays, giorni, ore, minuti, secondiScadenza));
                    } catch (Exception e) { myTimer.cancel(); }
                } else
                    myTimer.cancel();
            });
        }
    }

    /**
     * Logged-in users who already follow the shop get the callback at once. Otherwise the shop is
     * associated first and the callback runs on success, while an error leaves the action undone.
     * A user who is not logged in only sees the login dialog.
     */
    private void followAndExecute(GResponder<Boolean> isFollowed) {
        if (UserManager.getCurrentCached().isLogged()) {
            if (shopIsFollowed()) {
                isFollowed.onGResponse(true);
            } else {
                ShopController.associateUserShopObservable(currentCoupon.getShop().getId()).subscribe(success -> {
                    isFollowed.onGResponse(true);
                }, error -> {

                });
            }
        } else {
            BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
        }
    }

    private boolean shopIsFollowed() {
        // Following is decided from the local database alone: a stored user-shop record for this
        // shop id counts as followed.
        return new UserShopManager().getUserShopfromDB(currentCoupon.getShop().getId()) != null;
    }
}
