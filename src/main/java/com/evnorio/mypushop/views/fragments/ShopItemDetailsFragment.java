/*
 * Shows one shop item in detail and sends the user on to buying, booking, messaging or sharing it.
 * onCreate resolves the item from the launching intent and subscribes this fragment to the user's
 * orders for that shop, so onNext keeps the cart badge current. onCreateView binds the views and
 * mounts the cart drawer. onResume calls onShow, which draws the cover and then picks one renderer
 * by the first non-null payload: product, service, reserve deal, rent item, hotel room type or
 * course. Every action button goes through followAndExecute, which requires a login and a followed
 * shop before the action runs.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.CartController;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.ShopItemManager;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.gson.serializers.DateDeserializer;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttributeValue;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.BookingNew.HotelDeal;
import com.evnorio.mypushop.data.models.BookingNew.HotelPrice;
import com.evnorio.mypushop.data.models.BookingNew.HotelRoomType;
import com.evnorio.mypushop.data.models.BookingNew.RentItem;
import com.evnorio.mypushop.data.models.BookingNew.Rentdeal;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.course.Appointment;
import com.evnorio.mypushop.data.models.course.Course;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.BuyProductList;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.CourseBookingFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ReserveBookingMonthView;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ServiceBookingMonthViewFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the RxJava observer for the user's order list. onSubscribe, onNext, onError and
 * onComplete below receive the orders stream that onCreate subscribes with this.
 */
public class ShopItemDetailsFragment extends BaseFragment implements Observer<List<Order>> {
    View view;
    ViewGroup container;
    LayoutInflater inflater;
    Context ctx;

    /////blocco video
    RelativeLayout videoLayout;
    /**
     * YouTube id pulled out of the item's video URL by showCover. showProduct also reads it to
     * choose a thumbnail, so it must be set before any renderer runs.
     */
    String videoID;
    ImageView videoThumb;

    LinearLayout immagini;
    LinearLayout attributeList;
    TextView nome;
    TextView descrizione;
    TextView productPrice;
    TextView initialPriceTextView;
    TextView spedizione;
    Button prenota;

    /**
     * Kept together with listner so that onHide can remove the same global-layout listener that
     * onShow registered.
     */
    ViewTreeObserver vto;
    ViewTreeObserver.OnGlobalLayoutListener listner;
    /**
     * Set in onCreate and read by nearly every other method. The view setup and renderers assume
     * it is non-null.
     */
    ShopItem currentShopItem;
    private AppEventsLogger logger;
    /**
     * Running discounted product price. Zero means no discount code has been applied yet; a
     * positive value both replaces the list price on display and becomes the base for the next
     * discount.
     */
    double discounted_price = 0;
    /**
     * Collects every discount percentage that was found valid, and is handed to currentShopItem
     * each time it grows.
     */
    RealmList<Integer> discount_percentages = new RealmList<>();
    /**
     * True while the description is clamped to three lines. The description click toggle and
     * onCreateView both flip it.
     */
    boolean descriptionReduced = true;

    public static final String SHOP_ITEM = "shopItem";
    public static final String GOTOSHOP = "gotoshop";
    public static final String GA_TAG = "ShopItemDetails";
    private CartDrawerFragment cartDrawerFragment;
    private View cart_icon_layout;
    private boolean showGoToShop = false;
    /**
     * Captured once, when the fragment object is constructed, from the cached user, and later sent
     * along with every discount-code lookup.
     */
    int userID = UserManager.getCurrentCached().getId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup below sits in one try block. If any step throws, the exception goes to
        // Crashlytics and the host activity is finished instead of showing a half-built screen.
        view = inflater.inflate(R.layout.shop_item_details_fragment, container, false);
        try {
            final Toolbar toolbar = view.findViewById(R.id.toolbarInternal);
            // currentShopItem must already be resolved by onCreate, which the fragment lifecycle
            // runs before onCreateView.
            toolbar.setTitle(currentShopItem.getTitle());

            this.inflater = inflater;
            ctx = getContext();
            this.container = container;
            videoLayout = view.findViewById(R.id.video_layout);
            videoThumb = view.findViewById(R.id.video_thumb);
            nome = view.findViewById(R.id.nome);
            descrizione = view.findViewById(R.id.descrizione);
            immagini = view.findViewById(R.id.images_layout);
            attributeList = view.findViewById(R.id.AttributeList);
            productPrice = view.findViewById(R.id.prezzo);
            initialPriceTextView = view.findViewById(R.id.initialPrice);
            spedizione = view.findViewById(R.id.spedizione);
            prenota = view.findViewById(R.id.prenota);

            view.findViewById(R.id.initialPriceLay).setVisibility(View.GONE);

            view.findViewById(R.id.descriptionLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles between an expanded description (99 lines) and the three-line
                    // preview on each tap of the description area.
                    if (descriptionReduced) {
                        descrizione.setMaxLines(99);
                        descriptionReduced = false;
                    } else {
                        descrizione.setMaxLines(3);
                        descriptionReduced = true;
                    }
                }
            });

            // The title is cleared first and then filled with the shop name once the cached shop
            // loads on the IO scheduler. Until that emits, the bar stays blank rather than showing
            // a stale title.
            activity.getSupportActionBar().setTitle("");
            new ShopController().shopCached(currentShopItem.getShop())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shop -> {
                        activity.getSupportActionBar().setTitle(shop.getName());
                    }, Throwable::printStackTrace);


            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The cart drawer's item callback closes the drawer and opens CartShopFragment in a
            // new AppBarActivity for the chosen item's shop id.
            cartDrawerFragment = CartDrawerFragment.newInstance(item -> {
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                drawer.closeDrawers();
                Intent i = new Intent(getActivity(), AppBarActivity.class);
                i.putExtra("FRAGMENT_NAME", CartShopFragment.class.getName());
                i.putExtra(CartShopFragment.SHOP_ID, item.shopID);
                getActivity().startActivity(i);
            }, currentShopItem.getShop());
            // The drawer fragment is placed in the activity's right-hand navigation view, which
            // the cart icon later opens with GravityCompat.END.
            transaction.add(getActivity().findViewById(R.id.drawer_layout).
                            findViewById(R.id.nav_view_right).getId(),
                    cartDrawerFragment, "drawerfragment");
            transaction.commit();

            // Pushes false into the shared cartOrderDataRequest observer owned by OrderController,
            // and repeats the same request that onCreate makes once the user shop resolves.
            Observable.just(false).subscribe(OrderController.cartOrderDataRequest);

            // The renderers fill attributeList only later, from onShow in onResume, so this count
            // reflects just what the inflated layout holds. With no rows, the description starts
            // fully expanded.
            if (attributeList.getChildCount() < 1) {
                descrizione.setMaxLines(99);
                descriptionReduced = false;
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            activity.finish();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asking the shop a question opens ShopMessagesFragment for this item's shop, but only
        // after followAndExecute has ensured login and follow.
        view.findViewById(R.id.askButotn).setOnClickListener(v -> followAndExecute(aBoolean -> {
            Intent i = new Intent(getContext(), AppBarActivity.class);
            i.putExtra("FRAGMENT_NAME", ShopMessagesFragment.class.getName());
            i.putExtra("SHOP_ID", currentShopItem.getShop());
            startActivity(i);
        }));

        if (showGoToShop) {
            // The go-to-shop action loads the shop and passes it on as JSON built by the
            // Realm-aware Gson. It then finishes the current activity so the shop details replace
            // this screen. A null shop does nothing.
            view.findViewById(R.id.gotoShopButton).setOnClickListener(v -> followAndExecute(aBoolean -> {
                new ShopController().getShop(currentShopItem.getShop()).subscribe(shop -> {
                    if (null != shop) {
                        Intent i = new Intent(activity, SecondaryActivityRightDrawer.class);
                        i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                        i.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                        activity.startActivity(i);
                        activity.finish();
                    }
                }, Throwable::printStackTrace);
            }));
        }else {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the intent
            // did not ask for it.
            view.findViewById(R.id.gotoShopButton).setVisibility(View.INVISIBLE);
        }
        try {
            // Analytics label is "<itemId>@<shopId>". Any failure in sending it is swallowed so it
            // cannot break view setup.
            AnalyticsController.getInstance()
                    .sendEvent("Interaction", "ShopItem", currentShopItem.getId()+"@"+currentShopItem.getShop());
        } catch (Exception e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = AppEventsLogger.newLogger(getContext());
        Intent i = getActivity().getIntent();
        // The same SHOP_ITEM key is read two ways. An int extra means an id lookup; otherwise the
        // default of -1 sends the code to the JSON-string branch.
        String objectToDeserialize = i.getStringExtra(SHOP_ITEM);
        int itemID = i.getIntExtra(SHOP_ITEM, -1);
        showGoToShop = i.getBooleanExtra(GOTOSHOP, false);
        ShopItemManager sim = new ShopItemManager();
        try {
            if (itemID != -1) {
                // The local ShopItemManager is tried first. The server is contacted only when it
                // has no item with this id.
                currentShopItem = sim.getShopItem(itemID);

                if (null == currentShopItem) {
                    ShopController.getShopShopItemServerObservable(itemID)
                            .subscribe(response -> {
                                // The server result is assigned inside the subscriber. The code
                                // below sees it only if the observable has emitted by the time
                                // subscribe returns.
                                currentShopItem = response.responseSerialized;
                            }, Throwable::printStackTrace);
                }
            } else {
                // Without an id, the whole item arrives serialized in the intent and is parsed
                // with the shared Gson from RxHttpRequest.
                currentShopItem = RxHttpRequest.gson.fromJson(objectToDeserialize, ShopItem.class);
            }

            ShopController sc = new ShopController();
            Log.i("ShopItem", String.valueOf(currentShopItem));
            // Once the user-shop link for this item's shop is known, the user's orders for it are
            // streamed into this fragment. Errors from the lookup are ignored, so the cart badge
            // simply stays unset.
            sc.userShopCached(currentShopItem.getShop())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userShop -> {
                        OrderController.getMyOrdersObservable(userShop.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(this);

                        Observable.just(false).subscribe(OrderController.cartOrderDataRequest);

                    }, error -> {

                    });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Without this, onCreateOptionsMenu is never called and neither the share item nor the
        // cart icon appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_coupon, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem shareButton = menu.findItem(R.id.action_share);
        // Sharing sends the link as plain text through the system chooser. Links that are null or
        // only one character long are skipped, but the analytics event is still sent.
        shareButton.setOnMenuItemClickListener(item -> {
            if (currentShopItem.getShare_link() != null) {
                if (currentShopItem.getShare_link().length() > 1) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, currentShopItem.getShare_link());
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            }

            try {
                AnalyticsController.getInstance()
                        .sendEvent("Action", "ShareShopItem", currentShopItem.getId()+"@"+currentShopItem.getShop());
            } catch (Exception e) {

            }

            // Returning false leaves the click unconsumed, so normal menu-item handling still runs
            // after this listener.
            return false;
        });
        MenuItem menuItemCart = menu.findItem(R.id.actionCart);
        // The cart icon is a custom action view. It is stored in a field because checkCartStatus
        // writes the item count into it and animates it.
        cart_icon_layout = menuItemCart.getActionView().findViewById(R.id.cart_icon_layout);
        cart_icon_layout.setOnClickListener(view -> {
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.END);
        });
    }

    public void showImage(ImageView myImageView, String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .into(myImageView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-rendering on every resume refreshes the content and re-registers the description
        // layout listener each time.
        onShow();
        AnalyticsController.getInstance().sendScreen(this.activity, GA_TAG);
    }

    public void onShow() {
        try {
            // Cover goes first because showProduct reads videoID, which showCover sets.
            showCover();
            nome.setText(currentShopItem.getTitle());
            descrizione.setText(currentShopItem.getDescription());
            vto = descrizione.getViewTreeObserver();
            listner = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // After layout, an ellipsis on the last visible line means the description was
                    // cut short, so the "see all" hint is shown; otherwise it is hidden.
                    Layout l = descrizione.getLayout();
                    if (l != null) {
                        int lines = l.getLineCount();
                        if (l.getEllipsisCount(lines - 1) > 0)
                            view.findViewById(R.id.seeAll).setVisibility(View.VISIBLE);
                        else
                            view.findViewById(R.id.seeAll).setVisibility(View.GONE);
                    }
                }
            };
            vto.addOnGlobalLayoutListener(listner);
            // Only the first non-null payload is rendered, in this fixed order. For example, an
            // item with both a product and a course is shown as a product.
            if (currentShopItem.getBuyproduct() != null) {
                showProduct();
            } else if (currentShopItem.getBookingservice() != null) {
                showService();
            } else if (currentShopItem.getReservedeal() != null) {
                showReserveDeal();
            } else if (currentShopItem.getRentitem() != null) {
                showRentDeal();
            } else if (currentShopItem.getHotelroomtype() != null) {
                showHotelroomtype();
            } else if (currentShopItem.getCourse() != null) {
                showCourse();
            } else {
                // An item with no known payload is shown as plain content: no booking button,
                // price or shipping sections.
                prenota.setVisibility(View.GONE);
                view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
                view.findViewById(R.id.shippingInformations).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any renderer exception, such as malformed payload JSON or an unknown currency code,
            // ends in this generic error toast, leaving the parts drawn so far in place.
            Toast.makeText(ctx, ctx.getText(R.string.errore), Toast.LENGTH_SHORT).show();

        }
    }

    private void showCourse() throws Exception {
        // Course payload is stored as a JSON string and parsed with the shared Gson. Its
        // appointments replace whatever rows attributeList held.
        Course course = RxHttpRequest.gson.fromJson(currentShopItem.getCourse().getJsonString(), Course.class);
        attributeList.removeAllViews();
        for (View view : getCourseAppointmentLines(course)) {
            attributeList.addView(view);
        }

        view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
        view.findViewById(R.id.shippingInformations).setVisibility(View.GONE);



        // A course that is not bookable hides the button entirely; otherwise the click opens
        // CourseBookingFragment for this course and item id.
        if(course.getIs_bookable()) {
            prenota.setOnClickListener(v -> followAndExecute(aBoolean -> {
                activity.addFragment(CourseBookingFragment.newInstance(currentShopItem.getCourse(), currentShopItem.getId()));
            }));
        }else {
            prenota.setVisibility(View.GONE);
        }
    }

    private void showCover() throws Exception {
        // The literal text "null" is treated like a missing video, the same as null or empty.
        if (currentShopItem.getVideo() != null && !currentShopItem.getVideo().isEmpty() && !currentShopItem.getVideo().equals("null")) {
            videoLayout.setVisibility(View.VISIBLE);
            immagini.setVisibility(View.GONE);
            String id = "";
            if (currentShopItem.getVideo().contains("youtube.com/embed/")) { // video tipo "https://www.youtube.com/embed/<id>?rel=0"
                id = currentShopItem.getVideo().replace("https://www.youtube.com/embed/", "");
                // Only the part before the first "?" is kept, so query parameters such as rel are
                // dropped from the id.
                id = id.split("\\?")[0];
            } else if (currentShopItem.getVideo().contains("youtu.be/")) { //video tipo https://youtu.be/<id>
                id = currentShopItem.getVideo().split("youtu.be/")[1];
                // Slashes are stripped so a trailing "/" after the id does not end up in the
                // thumbnail URL or the player extra.
                id = id.replace("/", "");
            }
            // For URLs in neither format, the id stays empty and the thumbnail URL is built
            // without an id.
            videoID = id;
            videoThumb.setVisibility(View.VISIBLE);
            showImage(videoThumb, "https://img.youtube.com/vi/" + videoID + "/0.jpg");

            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Launched from BaseActivity's last instance rather than this fragment's
                    // context, with the bare video id in the "URL" extra.
                    Intent i = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class).putExtra("URL", videoID);
                    BaseActivity.getLastInstance().startActivity(i);
                }
            });

            immagini.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.GONE);
            // Without a video, the images form an inline gallery, and GalleryPreview asks for each
            // image by position.
            final List<Image> imageList = currentShopItem.getImages();
            GalleryPreview.showGallery(immagini, imageList, new GalleryPreview.ImageLoader() {
                @Override
                public void showImage(ImageView myImageView, int position) {
                    String s = imageList.get(position).getImage();
                    Glide.with(ctx).load(s).into(myImageView);
                }
            });
            immagini.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<GalleryFragment.Image> list = new ArrayList<>();
                    // The full-screen gallery prefers the HD image and falls back to the normal
                    // one when no HD version exists.
                    for (Image image : currentShopItem.getImages()) {
                        if (image.getImage_hd() == null)
                            list.add(new GalleryFragment.Image(image.getImage()));
                        else
                            list.add(new GalleryFragment.Image(image.getImage_hd()));
                    }
                    // The list travels to GalleryFragment as a JSON string under
                    // GalleryFragment.TAG, with the item title under "name".
                    String json = new Gson().toJson(list);
                    Intent i = new Intent(getContext(), SecondaryActivity.class);
                    i.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                    i.putExtra(GalleryFragment.TAG, json);
                    i.putExtra("name", currentShopItem.getTitle());
                    getContext().startActivity(i);
                }
            });
            immagini.setVisibility(View.VISIBLE);
        }
    }

    private void showProduct() throws Exception {
        JSONObject jsonObject = new JSONObject(currentShopItem.getBuyproduct().getJsonString());
        // Product payload is parsed from JSON. The currency formatter is set from the product's
        // currency code, which Currency.getInstance rejects if it is not a valid ISO code.
        final BuyProduct product = BuyProduct.fromJSon(currentShopItem, jsonObject);
        final NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance(product.realmGet$currency()));
        RealmList<Integer> discount_codes = currentShopItem.getDiscount_codes();

        // A minimum price of zero or less hides the price section. For more than one variant, the
        // price is prefixed with "starting from" text because minPrice shows only the cheapest
        // variant.
        if (minPrice(product) > 0) {
            if (product.products.size() > 1) {
                // On a later onShow, a discount already computed is shown instead of the list
                // price, because discounted_price persists across resumes.
                productPrice.setText(getContext().getText(R.string.a_partire) + " " + formatter.format(discounted_price > 0 ? discounted_price : minPrice(product)));
            } else {
                productPrice.setText(formatter.format(discounted_price > 0 ? discounted_price : minPrice(product)));
            }
        } else {
            view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
        }

        // Discount codes are looked up only while no discount has been applied, so a resume after
        // a successful discount does not apply the codes a second time.
        if (!discount_codes.isEmpty() && discounted_price == 0) {
            for (int discount_code : discount_codes) {
                CartController.getShopItemsDiscountCode(userID, currentShopItem.getShop(), null, discount_code, new GResponder<JSONObject>() {
                    @Override
                    public void onGResponse(JSONObject response) {
                        // The response can arrive after the fragment is detached; without a
                        // context the string resources cannot be read, so the response is dropped.
                        if (getContext() == null) return;
                        try {
                            if (response != null) {
                                if (response.getBoolean("is_applied")) {
                                    // Start and expiration are parsed as ISO-like timestamps with
                                    // a numeric zone offset. A parse failure lands in the empty
                                    // catch and the code is ignored.
                                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                                    String startdate = response.getString("start_date");
                                    String expirationdate = response.getString("expiration_date");
                                    long start = sf.parse(startdate).getTime();
                                    long end = sf.parse(expirationdate).getTime();
                                    long now = new Date().getTime();
                                    // The code applies only strictly inside its window; a response
                                    // exactly at start or end is skipped.
                                    if (now > start && now < end) {
                                        int discount_percentage = response.getInt("discount_percentage");
                                        discount_percentages.add(discount_percentage);
                                        currentShopItem.setDiscount_percentages(discount_percentages);
                                        if (minPrice(product) > 0) {
                                            // Each further valid code compounds on the already
                                            // discounted price. Example: minimum 100 and a 10%
                                            // code gives 90; a second 20% code then takes 18 off
                                            // 90, giving 72.
                                            if (discounted_price > 0.0) {
                                                double discountValue = discounted_price * discount_percentage / 100.;
                                                discounted_price -= discountValue;
                                                // Once discounted, the original minimum price is
                                                // shown beside the new one with a strike-through.
                                                view.findViewById(R.id.initialPriceLay).setVisibility(View.VISIBLE);
                                                if (product.products.size() > 1) {
                                                    ShopItemDetailsFragment.this.productPrice.setText(getContext().getText(R.string.a_partire) + " " + formatter.format(discounted_price));
                                                    initialPriceTextView.setText(getContext().getText(R.string.a_partire) + " " + formatter.format(minPrice(product)));
                                                } else {
                                                    ShopItemDetailsFragment.this.productPrice.setText(formatter.format(discounted_price));
                                                    initialPriceTextView.setText(formatter.format(minPrice(product)));
                                                }
                                                // Strike-through is added to the view's existing
                                                // paint flags.
                                                initialPriceTextView.setPaintFlags(initialPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            } else {
                                                // The first valid code is taken off the minimum
                                                // price. Example: minimum 40 with 25% gives 40 - 10
                                                // = 30.
                                                double discountValue = minPrice(product) * discount_percentage / 100.;
                                                discounted_price = (minPrice(product) - discountValue);
                                                view.findViewById(R.id.initialPriceLay).setVisibility(View.VISIBLE);
                                                if (product.products.size() > 1) {
                                                    ShopItemDetailsFragment.this.productPrice.setText(getContext().getText(R.string.a_partire) + " " + formatter.format(discounted_price));
                                                    initialPriceTextView.setText(getContext().getText(R.string.a_partire) + " " + formatter.format(minPrice(product)));
                                                } else {
                                                    ShopItemDetailsFragment.this.productPrice.setText(formatter.format(discounted_price));
                                                    initialPriceTextView.setText(formatter.format(minPrice(product)));
                                                }
                                                initialPriceTextView.setPaintFlags(initialPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException | ParseException e) {
                        }
                    }
                });
            }
        }

        // Shipping shows available or not available from the product's is_ships flag.
        if (product.realmGet$is_ships()) {
            spedizione.setText(getContext().getText(R.string.disponibile));
        } else {
            spedizione.setText(getContext().getText(R.string.non_disponibile));
        }
        // Rebuilt from scratch on each show, so resuming does not duplicate the attribute rows.
        attributeList.removeAllViews();
        for (View view : getAttributeLines(product)) {
            attributeList.addView(view);
        }

        // Only an id longer than five characters replaces the product's image with the YouTube
        // thumbnail, so an empty id from an unrecognized URL leaves the image as is.
        if (videoID != null)
            if (videoID.length() > 5)
                product.realmSet$imageUrl("https://img.youtube.com/vi/" + videoID + "/0.jpg");

        // The buy button appears only for a product that is both bookable and physical.
        if (!product.realmGet$is_bookable() || !product.realmGet$is_physical_product()) {
            prenota.setVisibility(View.GONE);
        } else {
            prenota.setText(R.string.buy);
            prenota.setOnClickListener(v -> followAndExecute(isFollowed -> {
                try {
                    // The product is parsed afresh on click, so the object handed to
                    // BuyProductList is separate from the one used for display above.
                    JSONObject j = new JSONObject(currentShopItem.getBuyproduct().getJsonString());
                    BuyProduct bc = BuyProduct.fromJSon(currentShopItem, j);
                    bc.realmSet$productName(currentShopItem.getTitle());
                    bc.realmSet$shopItem(currentShopItem);
                    try {
                        // The first gallery image becomes the cart image. With no images, the
                        // access throws and the image URL falls back to an empty string.
                        bc.realmSet$imageUrl(currentShopItem.getImages().get(0).getImage());
                    } catch (Exception ignored) {
                        bc.realmSet$imageUrl("");
                    }
                    // A buy_status of 0 starts a new request bound to this shop; any other status
                    // reuses the existing cart requests for the shop from CartManager.
                    if (bc.realmGet$buy_status() == 0) {
                        bc.realmSet$request(new BuyProductRequests(currentShopItem.getShop()));
                    } else {
                        bc.realmSet$request(CartManager.getProductRequests(currentShopItem.getShop()));
                    }
                    onDestroyOptionsMenu();
                    activity.addFragment(BuyProductList.newInstance(bc, currentShopItem.getShop()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }));
        }
    }

    private void showService() throws Exception {
        BookingService bookingService = BookingService.bookingServiceFromJSon(new JSONObject(currentShopItem.getBookingservice().getJsonString()));
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance(bookingService.getCurrency()));

        // A service price of zero or less hides the price section. The shipping row is relabelled
        // as a home-service line.
        if (bookingService.getPrice() > 0) {
            productPrice.setText(formatter.format(bookingService.getPrice()));
        } else {
            view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);

        }

        if (bookingService.is_ships()) {
            spedizione.setText(getContext().getText(R.string.disponibile));
        } else {
            spedizione.setText(getContext().getText(R.string.non_disponibile));
        }

        TextView serviceSpedizione = view.findViewById(R.id.shippingName);
        serviceSpedizione.setText(ctx.getText(R.string.domicilio));

        // Booking logs a Facebook added-to-cart event with content id "s_<itemId>". It then opens
        // the month view with a freshly parsed service and the shop id.
        if (bookingService.is_bookable()) {
            prenota.setOnClickListener(v -> followAndExecute(aBoolean -> {
                try {
                    Bundle bundle = new Bundle();
                    String content_type = "product";
                    String content_id = "s_" + String.valueOf(currentShopItem.getId());
                    bundle.putString("fb_content_type", content_type);
                    bundle.putString("fb_content_id", content_id);

                    // Send the event to Facebook.
                    AppEventsLogger.newLogger(getContext()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, bundle);


                    activity.addFragment(ServiceBookingMonthViewFragment.newInstance(BookingService.bookingServiceFromJSon(new JSONObject(currentShopItem.getBookingservice().getJsonString())), currentShopItem.getShop()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }));
        } else {
            prenota.setVisibility(View.GONE);
        }

        // Viewed-content event for the service is logged on every onShow, so each resume logs it
        // again.
        Bundle params = new Bundle();
        String currency = bookingService.getCurrency();
        String content_type = "product";
        String content_id = "s_" + String.valueOf(currentShopItem.getId());
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString("fb_content_type", content_type);
        params.putString("fb_content_id", content_id);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    private void showReserveDeal() throws Exception {
        ReserveDeal reserveDeal = ReserveDeal.fromJson(new JSONObject(currentShopItem.getReservedeal().getJsonString()));
        // Reserve deals have no shipping row. The price shows only when above zero, formatted in
        // the deal's own currency.
        if (reserveDeal.price > 0) {
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(Currency.getInstance(reserveDeal.currency));
            productPrice.setText(formatter.format(reserveDeal.price));
        } else {
            view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
        }

        view.findViewById(R.id.shippingInformations).setVisibility(View.GONE);

        // Same flow as services, but content ids use the "r_" prefix and the month view receives a
        // newly parsed ReserveDeal.
        if (reserveDeal.is_bookable) {
            prenota.setOnClickListener(v -> followAndExecute(aBoolean -> {
                try {
                    Bundle bundle = new Bundle();
                    String content_type = "product";
                    String content_id = "r_" + String.valueOf(currentShopItem.getId());
                    bundle.putString("fb_content_type", content_type);
                    bundle.putString("fb_content_id", content_id);

                    // Send the event to Facebook.
                    AppEventsLogger.newLogger(getContext()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, bundle);


                    activity.addFragment(ReserveBookingMonthView.newInstance(ReserveDeal.fromJson(new JSONObject(currentShopItem.getReservedeal().getJsonString())), currentShopItem.getShop()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }));
        } else {
            prenota.setVisibility(View.GONE);
        }

        Bundle params = new Bundle();
        String currency = reserveDeal.currency;
        String content_type = "product";
        String content_id = "r_" + String.valueOf(currentShopItem.getId());
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString("fb_content_type", content_type);
        params.putString("fb_content_id", content_id);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    private void showRentDeal() throws Exception {
        // Rent payload is parsed with a Gson that has DateDeserializer registered for Date fields,
        // unlike the shared Gson used elsewhere.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Date.class, new DateDeserializer());
        RentItem rentItem = gsonb.create().fromJson(currentShopItem.getRentitem().getJsonString(), RentItem.class);
        attributeList.removeAllViews();
        for (View view : getRentDealList(rentItem)) {
            attributeList.addView(view);
        }

        // Rent items and hotel room types are display only: the booking button, price and shipping
        // sections are all hidden.
        prenota.setVisibility(View.GONE);
        view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
        view.findViewById(R.id.shippingInformations).setVisibility(View.GONE);
    }

    private void showHotelroomtype() throws Exception {
        // Each hotel deal becomes one row in attributeList, with its prices nested inside it.
        HotelRoomType hotelRoomType = HotelRoomType.fromJson(new JSONObject(currentShopItem.getHotelroomtype().getJsonString()));
        attributeList.removeAllViews();
        for (View view : getRoomTypeList(hotelRoomType)) {
            attributeList.addView(view);
        }

        prenota.setVisibility(View.GONE);
        view.findViewById(R.id.piriceIntformations).setVisibility(View.GONE);
        view.findViewById(R.id.shippingInformations).setVisibility(View.GONE);
    }

    public void onHide() {
        // Pairs with the registration in onShow; vto and listner are null until onShow has run at
        // least once.
        vto.removeOnGlobalLayoutListener(listner);

    }

    /**
     * Cheapest variant price, as base price plus the lowest delta. It starts at the base price, so
     * only negative deltas lower it. Example: base 50 with deltas +10 and -5 gives 45; with no
     * variants it returns 50.
     */
    private double minPrice(BuyProduct product) {
        double min = product.realmGet$base_price();
        for (BuyProductEntity entity : product.products.values()) {
            if (product.realmGet$base_price() + entity.realmGet$delta_price() < min) {
                min = product.realmGet$base_price() + entity.realmGet$delta_price();
            }
        }
        return min;
    }

    /**
     * Builds one row per product attribute, listing all its values one per line, and as a side
     * effect logs a viewed-content event covering every variant id.
     */
    private List<View> getAttributeLines(BuyProduct product) {

        List<View> views = new ArrayList<>();
        String curr = product.realmGet$currency();

        for (BuyProductAttribute attribute : product.properties.values()) {
            LinearLayout attributeLayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_attribute_item, null);
            TextView textView = attributeLayout.findViewById(R.id.AttributeName);
            textView.setText(attribute.name);

            views.add(attributeLayout);
            List<BuyProductAttributeValue> attributeValues = new ArrayList<>();
            attributeValues.addAll(attribute.allValues.values());
            // Values sort numerically when both parse as doubles, so "9" comes before "10". If
            // either fails to parse, the comparison falls back to plain string order, which puts
            // "10" before "9".
            Collections.sort(attributeValues, (lhs, rhs) -> {
                // -1 - less than, 1 - greater than, 0 - equal
                try {
                    Double l = Double.valueOf(lhs.value);
                    Double r = Double.valueOf(rhs.value);
                    return l.compareTo(r);
                } catch (Exception e) {
                    return lhs.value.compareTo(rhs.value);
                }
            });
            String str = "";
            for (BuyProductAttributeValue attributeValue : attributeValues) {
                if (str.equals("")) {
                    str = attributeValue.value;
                } else {
                    str += "\n" + attributeValue.value;
                }
            }
            TextView value = attributeLayout.findViewById(R.id.AttributeValue);
            value.setText(str);
        }


        // Variant ids are joined as a quoted list. Example: keys 3 and 7 give "['p_3','p_7']", and
        // no variants give "[]".
        String ids = "[";
        for (int i = 0; i < product.products.keySet().size(); i++) {
            if (i != 0)
                ids += ",";
            ids += "'p_" + product.products.keySet().toArray()[i] + "'";
        }

        ids += "]";

        Bundle params = new Bundle();
        String currency = curr;
        String content_type = "product";
        String content_id = ids;
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString("fb_content_type", content_type);
        params.putString("fb_content_id", content_id);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

        return views;
    }

    private List<View> getCourseAppointmentLines(Course course) {
        SimpleDateFormat sdfstart = new SimpleDateFormat("dd MMMM");
        List<View> courselist = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        List<Appointment> appointmentlist = course.getCourseappointment_set();
        // Two passes: open time first, then weekday. Collections.sort is stable, so the result is
        // ordered by weekday with same-day appointments kept in open-time order.
        Collections.sort(appointmentlist, (lhs, rhs) -> {
            return lhs.getOpen_time().compareTo(rhs.getOpen_time());
        });
        Collections.sort(appointmentlist, (lhs, rhs) -> {
            return Integer.valueOf(lhs.getWeek_day()).compareTo(Integer.valueOf(rhs.getWeek_day()));
        });
        // First row shows the course's start and end as day plus month name, in the device's
        // default locale.
        LinearLayout startEndLayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_course_item, null);
        TextView startLayout = startEndLayout.findViewById(R.id.startDate);
        startLayout.setText(sdfstart.format(course.getStart()));
        TextView endLayout = startEndLayout.findViewById(R.id.endDate);
        endLayout.setText(sdfstart.format(course.getEnd()));

        courselist.add(startEndLayout);
        Calendar cal = Calendar.getInstance();

        for (Appointment item : appointmentlist) {
            LinearLayout courselayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_appointment_item, null);
            // Maps week_day 0 through 6 onto Calendar.DAY_OF_WEEK, where Sunday is 1. Example: 0
            // gives (1 % 7) + 1 = 2, Monday; 6 gives (7 % 7) + 1 = 1, Sunday.
            int weekday = (item.getWeek_day() + 1) % 7 + 1;
            cal.set(Calendar.DAY_OF_WEEK, weekday);
            // The weekday name comes from moving the calendar to that weekday within the current
            // week and formatting it with "EEEE".
            String day_name = sdf.format(cal.getTime());
            TextView textView = courselayout.findViewById(R.id.AttributeName);
            textView.setText(day_name);

            courselist.add(courselayout);
            // Open time is cut to its first five characters, the HH:mm part; a shorter string
            // would make substring throw.
            String openTimeHHMM = item.getOpen_time().substring(0, 5);
            TextView value = courselayout.findViewById(R.id.AttributeValue);
            value.setText(openTimeHHMM);
        }
        return courselist;
    }

    private List<View> getRentDealList(RentItem item) {
        List<View> rentdeallist = new ArrayList<>();
        Rentdeal[] rentdeal_set = item.getRentdeal_set();

        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        for (Rentdeal rentdeal : rentdeal_set) {
            // The formatter is shared across deals but gets each deal's own currency before
            // formatting.
            formatter.setCurrency(Currency.getInstance(rentdeal.getCurrency()));
            LinearLayout deallayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_rentdeal_item, null);

            TextView titleLayout = deallayout.findViewById(R.id.title);
            titleLayout.setText(rentdeal.getTitle());
            rentdeallist.add(deallayout);

            String str_Price_Date = formatter.format(rentdeal.getPrice()) + "/";

            // The time frame converted by stringTimeToIntTime is split here as seconds, into days,
            // the remaining hours and minutes.
            int Date = ProjectConsts.stringTimeToIntTime(rentdeal.getTime_frame());
            int gg = Date / 86400;
            int temp = Date % 86400;
            int h = temp / 3600;
            int min = (temp % 3600) / 60;

            // From one day upward, only whole days are shown and the rest is dropped. Example:
            // 90000 gives 1 day, hiding the extra hour. Below a day, 5400 gives 1 hour 30 minutes.
            if (Date >= 86400)
                str_Price_Date += gg + " " + getString(R.string.giornoCarattere);
            else
                str_Price_Date += h + " " + getString(R.string.ore) + " " + min + " " + getString(R.string.minuti);

            TextView priceDateLayout = deallayout.findViewById(R.id.priceDate);
            priceDateLayout.setText(str_Price_Date);

            int minDate = ProjectConsts.stringTimeToIntTime(rentdeal.getMin_timespan());

            // Minimum and maximum spans always show days, hours and minutes, and their rows are
            // hidden when the span is zero or less.
            if (minDate > 0) {
                int gg_min = minDate / 86400;
                int temp_min = minDate % 86400;
                int h_min = temp_min / 3600;
                int min_min = (temp_min % 3600) / 60;

                String str_min = gg_min + " " + getString(R.string.giornoCarattere) + " " + h_min + " " + getString(R.string.ore) + " " + min_min + " " + getString(R.string.minuti);

                TextView minDateLayout = deallayout.findViewById(R.id.minDate);
                minDateLayout.setText(str_min);
            } else {
                deallayout.findViewById(R.id.layoutRentMinTime).setVisibility(View.GONE);
            }

            int maxDate = ProjectConsts.stringTimeToIntTime(rentdeal.getMax_timespan());

            if (maxDate > 0) {
                int gg_max = maxDate / 86400;
                int temp_max = maxDate % 86400;
                int h_max = temp_max / 3600;
                int min_max = (temp_max % 3600) / 60;

                String str_max = gg_max + " " + getString(R.string.giornoCarattere) + " " + h_max + " " + getString(R.string.ore) + " " + min_max + " " + getString(R.string.minuti);

                TextView maxDateLayout = deallayout.findViewById(R.id.maxDate);
                maxDateLayout.setText(str_max);
            } else {
                deallayout.findViewById(R.id.layoutRentMaxTime).setVisibility(View.GONE);
            }

        }
        return rentdeallist;
    }

    private List<View> getRoomTypeList(HotelRoomType hotel) {
        List<View> hotelroomtypelist = new ArrayList<>();
        HotelDeal[] hoteldealset = hotel.getHoteldeal_set();

        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        for (HotelDeal deal : hoteldealset) {
            HotelPrice[] hotelprice_set = deal.getHotelprice_set();
            LinearLayout dealLayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_hoteldeal_item, null);
            TextView titleLayout = dealLayout.findViewById(R.id.title);
            titleLayout.setText(deal.getTitle());

            for (HotelPrice price : hotelprice_set) {
                // The formatter is shared across all prices but switched to each price's currency
                // before formatting.
                formatter.setCurrency(Currency.getInstance(price.getCurrency()));
                LinearLayout hotelpriceLayout = (LinearLayout) View.inflate(ctx, R.layout.shop_item_details_hotelprice_item, null);
                TextView hotelDescLayout = hotelpriceLayout.findViewById(R.id.title);
                hotelDescLayout.setText(price.getDescription());
                String str_hotel_price_for_date = formatter.format(price.getPrice()) + "/";

                int strdate = ProjectConsts.stringTimeToIntTime(price.getTime_frame());
                int gg = strdate / 86400;
                int temp = strdate % 86400;
                int h = temp / 3600;
                int min = (temp % 3600) / 60;

                // Same split as for rent deals: one day or more shows whole days only, anything
                // shorter shows hours and minutes.
                if (strdate >= 86400)
                    str_hotel_price_for_date += gg + " " + getString(R.string.giornoCarattere);
                else
                    str_hotel_price_for_date += h + " " + getString(R.string.ore) + " " + min + " " + getString(R.string.minuti);


                TextView priceDateLayout = hotelpriceLayout.findViewById(R.id.priceDate);
                priceDateLayout.setText(str_hotel_price_for_date);

                // Each price row goes into its deal's own container, so a deal row carries all of
                // its prices.
                LinearLayout hotelPriceContainer = dealLayout.findViewById(R.id.layoutHotelPriceContainer);
                hotelPriceContainer.addView(hotelpriceLayout);
            }
            hotelroomtypelist.add(dealLayout);
        }

        return hotelroomtypelist;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Ties the orders subscription to the fragment's destroy actions, so no more updates reach
        // the badge after destruction.
        addOnDestroyAction(() -> d.dispose());
    }

    @Override
    public void onNext(List<Order> orderList) {
        // Each emitted order list replaces the badge count; it is not added to the previous value.
        checkCartStatus(orderList);
    }

    @Override
    public void onError(Throwable e) {

    }

    private void checkCartStatus(List<Order> orderList) {
        // Skipped until the options menu has created the cart icon, so lists that arrive earlier
        // leave the badge unchanged.
        if (cart_icon_layout != null && cart_icon_layout.findViewById(R.id.cart_item_number) != null && orderList != null) {
            // Count the items in the cart
            int mNotifNum = 0;
            // Counts quantities, not lines. Example: two orders holding entries with quantities 2,
            // 1 and 3 give a badge of 6.
            for (Order order : orderList) {
                for (BuyEntitybooking entitybook : order.getBuybooking().getBuyEntitybooking_set()) {
                    mNotifNum += entitybook.getQuantity();
                }
            }
            ((TextView) cart_icon_layout.findViewById(R.id.cart_item_number)).setText(String.valueOf(mNotifNum));

            // After 200 ms the icon pulses three times, drawing attention to the new count.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.Pulse)
                            .repeat(3)
                            .duration(250)
                            .delay(100)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .playOn(cart_icon_layout);
                }
            }, 200);
        }

    }

    private boolean shopIsFollowed() {
        // Followed means a user-shop record for this item's shop exists in the local database; no
        // server call is made.
        return new UserShopManager().getUserShopfromDB(currentShopItem.getShop()) != null;
    }

    /**
     * Gate for every action button. A user who is not logged in gets the login dialog and the
     * action does not run. A logged-in user who does not follow the shop is first associated with
     * it, and the action runs only after that succeeds. On failure a toast shows the error. The
     * responder is only ever called with true.
     */
    private void followAndExecute(GResponder<Boolean> responder) {
        if (UserManager.getCurrentCached().isLogged()) {
            try {
                AnalyticsController.getInstance()
                        .sendEvent("Action", "ShopItem", currentShopItem.getId()+"@"+currentShopItem.getShop());
            } catch (Exception e) {

            }
            if (shopIsFollowed()) {
                responder.onGResponse(true);
            } else {
                ShopController.associateUserShopObservable(currentShopItem.getShop())
                        .subscribe(userShop -> {
                            responder.onGResponse(true);
                        }, error -> {
                            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                        });
            }
        } else {
            BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
        }
    }

    private boolean checkBookingSystemStatus() {
        // Returns true in every case.
        return true;
    }
}
