/*
 * Shows the welcome bonus of one shop and lets the user redeem it. onCreate reads the shop as JSON
 * from the hosting activity's intent, sets the toolbar title and icon, and asks the server for
 * that shop's bonus. onCreateView inflates the coupon details layout. updateInfo fills the layout
 * from the bonus, either right away when the bonus is already loaded or 200 ms after the server
 * answers. Pressing the use button runs checkWelcomBonu, which makes sure the user is linked to
 * the shop, then useWelcomeBonus, which asks for confirmation and redeems the bonus on the server.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.databinding.CouponDetailsFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.UsePromotionDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;

public class WelcomeBonusDetailsFragment extends BaseFragment {
    public static final String TAG = "WelcomeBonusDetailsFragment";
    public static final String SHOP = "shop";
    CouponDetailsFragmentBinding couponDetailsFragmentBinding;
    /**
     * Stays null until the server answers in onCreate; updateInfo and the redeem methods read it
     * without checking, so they only run after it is set.
     */
    WelcomeBonus welcomeBonus;
    Timer myTimer = new Timer();
    /**
     * Null when the SHOP extra is missing or does not parse, in which case no bonus is requested
     * and the toolbar is left unchanged.
     */
    Shop currentShop;

    public WelcomeBonusDetailsFragment() {
    }

    /**
     * The arguments bundle stays empty, because the shop is read from the activity's intent rather
     * than from the fragment arguments.
     */
    public static WelcomeBonusDetailsFragment newInstance() {
        final WelcomeBonusDetailsFragment fragmentNew = new WelcomeBonusDetailsFragment();
        final Bundle argumentsBundle = new Bundle();
        fragmentNew.setArguments(argumentsBundle);
        return fragmentNew;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be started with the shop serialized as JSON under the SHOP
        // key.
        Intent intent = getActivity().getIntent();
        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        String s = intent.getStringExtra(SHOP);
        currentShop = gsonRealmBuilder.createAndGetFromJSON(s, Shop.class);

        // get shop welcome bonus from server
        ShopManager shopManager = new ShopManager();
        if(currentShop!=null) {
            // A null reply is ignored, so the screen keeps its unfilled layout when the bonus
            // cannot be fetched.
            CouponController.getWelcomeBonus(currentShop.getId(), new GResponder<WelcomeBonus>() {
                @Override
                public void onGResponse(WelcomeBonus garanteAwesomeGResponse) {
                    if (garanteAwesomeGResponse != null) {
                        welcomeBonus = garanteAwesomeGResponse;
                        // The update is posted on the root view, so it runs on the main thread
                        // after the delay.
                        couponDetailsFragmentBinding.getRoot().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateInfo();
                            }
                        }, 200);
                    }
                }
            });

            ((AppBarActivity) getActivity()).getToolbarTitle().setText(currentShop.getName());
            // Both casts require the hosting activity to be an AppBarActivity, or a
            // ClassCastException is thrown.
            Glide.with(getContext()).load(currentShop.getIcon()).into(((AppBarActivity) getActivity()).getToolbarIcon());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        couponDetailsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.coupon_details_fragment, container, false);

        // Covers a view built after the bonus has already arrived, where no posted update will
        // come.
        if (welcomeBonus != null) {
            updateInfo();
        }
        // The payment section is hidden for every welcome bonus, whether or not one has loaded.
        couponDetailsFragmentBinding.paymentLayout.setVisibility(View.GONE);

        return couponDetailsFragmentBinding.getRoot();
    }

    /**
     * Needs the binding inflated and both welcomeBonus and currentShop set. The expiry, validity
     * and availability sections are hidden because a welcome bonus has none.
     */
    private void updateInfo() {
        // nasconde scadenza e validita e disponibilita
        couponDetailsFragmentBinding.scadenzaOttieniLayout.setVisibility(View.GONE);
        couponDetailsFragmentBinding.validitaLayout.setVisibility(View.GONE);
        couponDetailsFragmentBinding.disponibilitaLayout.setVisibility(View.GONE);
        final RelativeLayout copertina = couponDetailsFragmentBinding.copertina;

        // The preview holds at most one picture, the standard image. With no image, an empty list
        // is passed to the gallery.
        final List<Image> images = new ArrayList<>();
        if(welcomeBonus.getStandard_image()!=null)
            images.add(welcomeBonus.getStandard_image());

        GalleryPreview.showGallery(copertina, images, new GalleryPreview.ImageLoader() {
            @Override
            public void showImage(ImageView imageView, int index) {
                String url_string = images.get(index).getImage();
                Glide.with(getContext()).load(url_string).into(imageView);
            }
        });
        copertina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen gallery prefers the HD address of each image and falls back to
                // the standard one when the HD address is null.
                final List<GalleryFragment.Image> images1 = new ArrayList<GalleryFragment.Image>();
                for (Image hd_image : images) {
                    if (hd_image.getImage_hd() == null)
                        images1.add(new GalleryFragment.Image(hd_image.getImage()));
                    else
                        images1.add(new GalleryFragment.Image(hd_image.getImage_hd()));
                }

                Gson gson = new Gson();
                // The list goes as JSON to SecondaryActivity, which opens the fragment class named
                // under FRAGMENT_NAME and reads the list under GalleryFragment.TAG.
                String json = gson.toJson(images1);
                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, json);
                intent.putExtra("name", "Welcome Bonus");
                getContext().startActivity(intent);
            }
        });

        // title
        couponDetailsFragmentBinding.titolo.setText(welcomeBonus.getTitle());
        // badge sconto
        couponDetailsFragmentBinding.textSconto.setText(welcomeBonus.getDiscount()+" %");

        couponDetailsFragmentBinding.textNomeShop.setText(currentShop.getName());

        couponDetailsFragmentBinding.scaricaUsaCoupon.setText(R.string.coupon_utlizza);
        //prezzo iniziale scontato
        if(welcomeBonus.getInitial_price() != null && !welcomeBonus.getInitial_price().equals("null")) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            // Currency.getInstance throws for a code that is not a valid ISO 4217 code, so the
            // bonus must carry one whenever it has a price.
            format.setCurrency(Currency.getInstance(welcomeBonus.getCurrency()));
            couponDetailsFragmentBinding.textScontoDaA.setVisibility(View.VISIBLE);
            // A decimal comma is turned into a point before parsing. For example, "12,50" with a
            // 20 discount gives 12.5 and 12.5 - 0.125 * 20 = 10.0, shown as the discounted and
            // original prices in the default locale's currency style.
            double price = Double.parseDouble(welcomeBonus.getInitial_price().replace(",","."));
            double priceScontato = price - ((price / 100) * welcomeBonus.getDiscount());
            couponDetailsFragmentBinding.textScontoDaA.setText(getString(R.string.coupon_sconto_da_a, format.format(priceScontato), format.format(price)));
        }
        else
            couponDetailsFragmentBinding.textScontoDaA.setVisibility(View.GONE);


        couponDetailsFragmentBinding.textDescrizione.setText(welcomeBonus.getDescription());
        // This is the same button as scaricaUsaCoupon; setting the listener again on a later call
        // replaces it rather than adding a second one.
        View useCoupon = couponDetailsFragmentBinding.getRoot().findViewById(R.id.scarica_usa_coupon);
        useCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWelcomBonu();
            }
        });
    }

    /**
     * Redeeming needs the user linked to the bonus's shop. A shop found in the local database goes
     * straight to the dialog; otherwise the link is first requested from the server using only the
     * shop id.
     */
    private void checkWelcomBonu() {
        UserShopManager userShopManager = new UserShopManager();
        UserShop userShop = userShopManager.getUserShopfromDB(welcomeBonus.getShop());
        if (userShop != null) {
            useWelcomeBonus();
        } else {
            Shop shop = new Shop();
            shop.setId(welcomeBonus.getShop());
            ShopController.associateShop(shop, new GResponder<ResponseObject<UserShop>>() {
                @Override
                public void onGResponse(ResponseObject<UserShop> userShopResponseObject) {
                    if (userShopResponseObject != null) {
                        useWelcomeBonus();
                    } else {
                        // A null reply from the association request means the link failed, so the
                        // bonus is not offered for use.
                        Toast.makeText(getContext(), getText(R.string.usa_coupon_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void useWelcomeBonus() {
        // The cast assumes showMyFragmentDialog returns an instance of the class it was given.
        UsePromotionDialog usePromotionDialog =
                (UsePromotionDialog) BaseActivity.showMyFragmentDialog(UsePromotionDialog.class);
        usePromotionDialog.setResponder(new TrueOrFalseResponder() {
            @Override
            public void onTrueResponse() {
                CouponController.useWelcomeBonus(welcomeBonus, new GResponder<WelcomeBonus>() {
                    @Override
                    public void onGResponse(WelcomeBonus coupon) {
                        if (coupon != null) {
                            // A successful redemption closes the whole hosting activity through
                            // the inherited activity field, not just this fragment.
                            activity.finish();
                        } else {
                            Toast.makeText(getContext(), getText(R.string.usa_coupon_error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onFalseResponse() {

            }
        });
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
    public void onDestroyView() {
        super.onDestroyView();
    }

}
