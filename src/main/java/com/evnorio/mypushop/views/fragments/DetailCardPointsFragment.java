/*
 * Shows and changes the points a loyalty card holds at one shop, then closes itself after a short
 * countdown. The card code comes either from scanned QR text or from a manual-entry dialog.
 * loadCard fetches the card, shows its owner, and through getShopCard and showPoints displays the
 * points for the shop whose id came in the intent. A keypad builds an amount in numberPicker.
 * addPoints and removePoints change totalPoint at once and save it through updateRemotePoints,
 * rolling back on failure. A successful save starts a five-second timer that finishes the activity
 * unless the progress bar is tapped.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.AdminShopsManager;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopCard;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.databinding.DetailCardPointsFragmentBinding;
import com.evnorio.mypushop.utils.CircleProgressBar;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.dialog.ManualCardNumberDialog;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.Timer;
import java.util.TimerTask;

public class DetailCardPointsFragment extends BaseFragment implements View.OnClickListener, MenuItem.OnMenuItemClickListener {
    private static final String GA_TAG = "PointsManagement";

    public static final String QR_CODE = "QR_CODE";
    public static final String QR_CODE_MANUAL = "QR_MANUAL";
    public static final String SHOP_SELECTED = "SHOP_SELECTED";
    /**
     * Milliseconds elapsed in the auto-close countdown; each timer tick adds 50, the activity
     * finishes once it reaches 5000, and tapping the progress layout resets it to 0.
     */
    private float countDown;
    /**
     * Card whose points are edited: loadCard sets it to the fetched card, getShopCard replaces it
     * with the owner's virtual card when one is returned, and updateRemotePoints uses its id when
     * creating a shop card.
     */
    public FidelityCard fidelityCard;

    /**
     * Runs the auto-close countdown; a cancelled Timer cannot schedule new tasks, so every cancel
     * in this class is followed by a new Timer.
     */
    Timer timer = new Timer(true);
    TimerTask timerTask;

    View autoCloseProgressBarLayout;
    DetailCardPointsFragmentBinding detailCardPointsFragmentBinding;
    TextView numberPicker, totalPoint, logPointsMovements;
    CircleProgressBar custom_progressBar;
    /**
     * Shop whose points are shown; stays null when the intent carries no SHOP_SELECTED id, and
     * then showPoints always displays 0.
     */
    AdminShops selectedShop = null;
    /**
     * Last shop card of the loaded card that matches the selected shop; while it is null,
     * updateRemotePoints creates a new shop card instead of updating one.
     */
    private ShopCard shopCardCurrent;
    ImageView userImage;
    TextView userInformation;
    View userInformationLayout;

    public static DetailCardPointsFragment newInstance() {
        DetailCardPointsFragment fragment = new DetailCardPointsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
        // The save item only closes the activity, since each points change is already sent when it
        // is applied.
        menu.findItem(R.id.action_save).setOnMenuItemClickListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailCardPointsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.detail_card_points_fragment, container, false);
        numberPicker = detailCardPointsFragmentBinding.numberPicker;
        totalPoint = detailCardPointsFragmentBinding.totalPoint;
        logPointsMovements = detailCardPointsFragmentBinding.logPointsMovements;
        autoCloseProgressBarLayout = detailCardPointsFragmentBinding.autoCloseProgressBarLayout;
        userInformationLayout = detailCardPointsFragmentBinding.userInformationLayout;
        custom_progressBar = detailCardPointsFragmentBinding.customProgressBar;
        userImage = detailCardPointsFragmentBinding.userImage;
        userInformation = detailCardPointsFragmentBinding.userInformation;

        return detailCardPointsFragmentBinding.getRoot();
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        detailCardPointsFragmentBinding.button1.setOnClickListener(this);
        detailCardPointsFragmentBinding.button2.setOnClickListener(this);
        detailCardPointsFragmentBinding.button3.setOnClickListener(this);
        detailCardPointsFragmentBinding.button4.setOnClickListener(this);
        detailCardPointsFragmentBinding.button5.setOnClickListener(this);
        detailCardPointsFragmentBinding.button6.setOnClickListener(this);
        detailCardPointsFragmentBinding.button7.setOnClickListener(this);
        detailCardPointsFragmentBinding.button8.setOnClickListener(this);
        detailCardPointsFragmentBinding.button9.setOnClickListener(this);
        detailCardPointsFragmentBinding.button0.setOnClickListener(this);
        detailCardPointsFragmentBinding.button00.setOnClickListener(this);
        detailCardPointsFragmentBinding.buttonBackspace.setOnClickListener(this);
        detailCardPointsFragmentBinding.addPoints.setOnClickListener(this);
        detailCardPointsFragmentBinding.removePoints.setOnClickListener(this);

        // The QR extra holds either the scanned text or the QR_MANUAL marker; a missing
        // SHOP_SELECTED extra yields -1, which means no shop.
        final String qrCode = activity.getIntent().getStringExtra(QR_CODE);
        final int id = activity.getIntent().getIntExtra(SHOP_SELECTED, -1);

        if(id != -1){
            selectedShop = new AdminShopsManager().getAdminShopFromDB(id);
        }


        // Tapping the countdown bar hides it and stops the pending close, so the screen stays
        // open.
        autoCloseProgressBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel the automatic close
                autoCloseProgressBarLayout.setVisibility(View.GONE);
                countDown = 0;
                timer.cancel();
                timer.purge();
                timer = new Timer();
            }
        });

        if (qrCode.equalsIgnoreCase(QR_CODE_MANUAL)) {
            // A null dialog result closes the activity; otherwise the typed code is upper-cased
            // before the lookup.
            BaseActivity.showMyFragmentDialog(ManualCardNumberDialog.class).setDialogListener(new MyFragmentDialog.MyDialogListener() {
                @Override
                public void onDialogResult(MyFragmentDialog dialog, Object value) {
                    if (value != null) {
                        String toLoad = (String) value;
                        toLoad = toLoad.toUpperCase();
                        loadCard(toLoad);
                    } else {
                        activity.finish();
                    }
                }
            });
        } else {
            // Strips both link prefixes, the scheme, every slash and every space so only the card
            // code remains; the prefixes go before the slashes, because they contain slashes and
            // would no longer match afterwards.
            String code = qrCode.replace("mypushop.com/card/", "").replace("mypushop.com/cards/", "").replace("https:", "").replace("/","").replace(" ","");
            loadCard(code);
        }

    }

    /**
     * Fetches the card by code. A null card, or one without a code, shows a not-found alert whose
     * dismissal closes the activity. Otherwise the owner and the points are shown.
     */
    private void loadCard(String code) {
        FidelityCardsController.getCard(code, new GResponder<FidelityCard>() {
            @Override
            public void onGResponse(FidelityCard fidelityCard) {
                DetailCardPointsFragment.this.fidelityCard = fidelityCard;

                if (fidelityCard == null || fidelityCard.getCode() == null) {
                    activity.showAlertDialog(R.string.errore, R.string.fidelityNotFound)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.finish();
                        }
                    });
                } else {
                    showUserInformation(fidelityCard.getUser());
                    getShopCard(fidelityCard);
                }
            }
        });
    }

    /**
     * Shows the owner's name and, when the image URL is longer than three characters, a rounded
     * avatar loaded with Glide; with a null user nothing is filled in, but the layout is still
     * revealed after 50 ms.
     */
    private void showUserInformation(User user) {
        if (user != null) {
            String imageURL = user.getImage();
            final String name = user.getFirstname() + " " + user.getSurname();
            userInformation.setText(name);
            if (imageURL != null && imageURL.length() > 3) {
                Glide.with(getContext())
                        .asBitmap()
                        .load(imageURL)
                        .apply(new RequestOptions().centerCrop())
                        .into(new BitmapImageViewTarget(userImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                if (resource == null)
                                    return;

                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);

                                // The corner radius is a quarter of the longer side; for example,
                                // a 200 by 100 bitmap gets radius 50.
                                circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);

                                userImage.setImageDrawable(circularBitmapDrawable);

                                // Reveals the layout again once the image is set; the post at the
                                // end of the method reveals it even when no image loads.
                                view.postDelayed(new Runnable() {
                                    public void run() {
                                        userInformationLayout.setVisibility(View.VISIBLE);

                                    }
                                }, 50);
                            }
                        });
            }
        }

        view.postDelayed(new Runnable() {
            public void run() {
                userInformationLayout.setVisibility(View.VISIBLE);

            }
        }, 50);
    }

    /**
     * When the card has an owner, the owner's virtual card is fetched by user id and replaces
     * fidelityCard before its points are shown; a null response leaves the total untouched. A card
     * without an owner is shown directly.
     */
    private void getShopCard(final FidelityCard card) {
        User user = card.getUser();
        if (user != null) {
            FidelityCardsController.getVirtualCard(user.getId(), new GResponder<FidelityCard>() {
                @Override
                public void onGResponse(FidelityCard virtualCard) {
                    if (virtualCard != null) {
                        DetailCardPointsFragment.this.fidelityCard = virtualCard;
                        showPoints(virtualCard);
                    }
                }
            });
        } else {
            showPoints(card);
        }
    }

    /**
     * Sums the points of every shop card whose shop id matches the selected shop and keeps the
     * last match in shopCardCurrent; with no selected shop or no shop card set, the total is 0.
     */
    private void showPoints(FidelityCard card) {
        int points = 0;
        Shop shop = selectedShop != null ? selectedShop.getShop() : null;
        if (shop != null) {
            if (card.getShopcard_set() != null) {
                for (ShopCard shopCard : card.getShopcard_set()) {
                    if (shopCard.getShop() == selectedShop.getShop().getId()) {
                        shopCardCurrent = shopCard;
                        points += shopCard.getPoints();
                    }
                }
            }
        }
        totalPoint.setText(String.valueOf(points));
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSupportActionBar().setTitle(R.string.detail_cards_points);
        // Set screen name.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    /**
     * Digit keys append to the amount, backspace trims it, and the two action buttons apply it to
     * the total.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.addPoints:
                addPoints();
                break;
            case R.id.removePoints:
                removePoints();
                break;
            case R.id.button0:
            case R.id.button00:
            case R.id.button1:
            case R.id.button2:
            case R.id.button3:
            case R.id.button4:
            case R.id.button5:
            case R.id.button6:
            case R.id.button7:
            case R.id.button8:
            case R.id.button9:
                numClick(v);
                break;
            case R.id.buttonBackspace:
                numRemove(v);
                break;
            case android.R.id.home:
                activity.onBackPressed();
                break;
            default:
                break;
        }


    }

    /**
     * Adds the keypad amount to the shown total at once, resets the keypad, then saves the new
     * total remotely. For example, a total of 120 and an amount of 30 show 150 and send 150; a
     * failed save shows a network toast and restores 120. An amount of 0 does nothing, and text
     * that does not parse as an integer ends in the empty catch.
     */
    private void addPoints() {
        try {
            Integer punti = Integer.parseInt(numberPicker.getText().toString());
            final Integer currentPoint = Integer.parseInt(totalPoint.getText().toString());
            if (punti != 0) {
                logPointsMovements.setText("+ " + punti);
                int newPoints = currentPoint + punti;
                totalPoint.setText(String.valueOf(newPoints));
                numberPicker.setText("0");
                // Only a successful save starts the auto-close countdown.
                updateRemotePoints(newPoints, new GResponder<Boolean>() {
                    @Override
                    public void onGResponse(Boolean response) {
                        if(response){
                            startAutoClose();
                        }
                        else {
                            Toast.makeText(getContext(), R.string.networkError, Toast.LENGTH_LONG).show();
                            totalPoint.setText(String.valueOf(currentPoint)); //ripristino i punti attuali
                        }
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the new total to the matched shop card, or, when none matched, creates one that links
     * fidelityCard's id to the selected shop's id; the callback gets true when the server returns
     * a shop card and false when it returns null.
     */
    private void updateRemotePoints(int newPoints, final GResponder<Boolean> callback) {
        if(shopCardCurrent != null) {
            shopCardCurrent.setPoints(newPoints);
            FidelityCardsController.updateShopCard(shopCardCurrent, new GResponder<ShopCard>() {
                @Override
                public void onGResponse(ShopCard shopCard) {
                    if(shopCard != null) {
                        callback.onGResponse(true);
                    }
                    else{
                        callback.onGResponse(false);
                    }
                }
            });
        }
        else {
            ShopCard card = new ShopCard();
            card.setCard(fidelityCard.getId());
            card.setPoints(newPoints);
            card.setShop(selectedShop.getShop().getId());
            FidelityCardsController.createShopCard(card, new GResponder<ShopCard>() {
                @Override
                public void onGResponse(ShopCard shopCard) {
                    if(shopCard != null){
                        callback.onGResponse(true);
                    }
                    else{
                        callback.onGResponse(false);
                    }
                }
            });
        }
    }

    /**
     * Same flow as addPoints, but the amount must not exceed the current total, so the total
     * cannot go below zero here. For example, with a total of 120 an amount of 150 changes nothing
     * and an amount of 20 shows 100.
     */
    private void removePoints() {
        try {
            Integer punti = Integer.parseInt(numberPicker.getText().toString());
            final Integer currentPoint = Integer.parseInt(totalPoint.getText().toString());
            if (punti != 0 && punti <= currentPoint) {
                logPointsMovements.setText("- " + punti);
                int newPoints = currentPoint - punti;
                totalPoint.setText(String.valueOf(newPoints));
                numberPicker.setText("0");
                updateRemotePoints(newPoints, new GResponder<Boolean>() {
                    @Override
                    public void onGResponse(Boolean response) {
                        if(response){
                            startAutoClose();
                        }
                        else {
                            Toast.makeText(getContext(), R.string.networkError, Toast.LENGTH_LONG).show();
                            totalPoint.setText(String.valueOf(currentPoint)); //ripristino i punti attuali
                        }
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the countdown bar and restarts the timer from zero, so each successful save gives a
     * full five seconds again.
     */
    private void startAutoClose() {
        autoCloseProgressBarLayout.setVisibility(View.VISIBLE);
        resetTimer();


    }

    /**
     * Returning false leaves the menu event unconsumed after the activity is asked to finish.
     */
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            activity.finish();
        }
        return false;
    }

    /**
     * Appends the tapped key's label to the amount, replacing a lone 0. A 00 on an empty or zero
     * amount is ignored, so no leading zeros appear. For example, 0 then 5 gives 5, then 00 gives
     * 500, while 00 on 0 keeps 0.
     */
    public void numClick(View v) {
        String numClicked = ((Button) v).getText().toString();
        String total = numberPicker.getText().toString();
        if (total.length() == 1 && total.equalsIgnoreCase("0"))
            total = "";

        if (numClicked.equalsIgnoreCase("00") && total.length() == 0) {
            return;
        } else {
            numberPicker.setText(total + numClicked);
        }
    }

    /**
     * Drops the last digit, and a single remaining digit becomes 0; for example, 500 becomes 50,
     * then 5, then 0.
     */
    public void numRemove(View v) {
        int length = numberPicker.getText().toString().length();
        if (length > 1) {
            numberPicker.setText(numberPicker.getText().toString().substring(0, length - 1));
        } else {
            numberPicker.setText("0");
        }
    }

    /**
     * Cancels any running countdown and schedules a fresh one from zero.
     */
    private void resetTimer() {
        countDown = 0;
        timer.cancel();
        timer.purge();
        timer = new Timer();

        // Counts 5 seconds in 50 ms steps, updating the progress, then closes the activity
        timerTask = new TimerTask() {
            public void run() {
                // The work is posted to the UI thread, because the TimerTask runs on the timer's
                // background thread and touches views and the activity.
                view.post(new Runnable() {
                    public void run() {

                        // At 5000 ms the timer is stopped before the activity finishes, so no
                        // further ticks run.
                        if (countDown >= 5000) {
                            timer.cancel();
                            timer.purge();
                            timer = new Timer();

                            activity.finish();
                        }

                        // Remaining share of the countdown: 2500 ms elapsed gives 50 and 5000
                        // gives 0; the check below skips the negative values of any later tick.
                        float percentage = 100 - ((countDown * 100) / 5000);

                        if (percentage >= 0)
                            custom_progressBar.setProgress(percentage);

                        countDown += 50;
                    }
                });
            }
        };
        // The first tick runs after 1 ms and then every 50 ms, so about 100 ticks cover the five
        // seconds.
        timer.schedule(timerTask, 1,50);
    }

}
