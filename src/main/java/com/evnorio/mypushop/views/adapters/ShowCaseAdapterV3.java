/*
 * Binds a RecyclerView list in which each entry is either a show-case post or a welcome-bonus
 * coupon, and builds a different card for each. The view type for a position (2 when the item has
 * a welcome bonus, otherwise 1) picks both the inflated layout and the branch of
 * CustomViewHolder.set that runs. Show-case cards read their fields from a JSON object and fetch
 * the shop and the image list asynchronously. Those subscriptions are kept on the holder so
 * resetHolder can dispose them before the holder is bound again. Taps on the shop header, images
 * and video are reported to the caller through the GResponder callbacks passed to the constructor.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;
import com.evnorio.mypushop.views.fragments.ShowCaseFragmentV3;
import com.evnorio.mypushop.views.fragments.WelcomeBonusDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowCaseAdapterV3 extends RecyclerViewAdapter<ShowCaseFragmentV3.ShowCaseListItem, ShowCaseAdapterV3.CustomViewHolder> {

    /**
     * Context used for Glide loads, resources, popup menus and starting activities from inside the
     * holders.
     */
    Context ctx;
    GResponder<java.util.List<com.evnorio.mypushop.data.models.Image>> imagesResponder;
    GResponder<Shop> shopResponder;
    /**
     * Long date with short time in the default locale; used to show the parsed issued_date.
     */
    DateFormat formatter = DateFormat.getDateTimeInstance(
            DateFormat.LONG, DateFormat.SHORT);
    /**
     * When true, each show-case card fetches its shop to fill the header and show the menu icon;
     * when false, the header is hidden and a share button is shown instead. The three-argument
     * constructor leaves it true.
     */
    boolean showShopInformation = true;

    private GResponder<ShowCase> menuResponder;
    /**
     * Can be null, and the three-argument constructor leaves it null, so the click handlers check
     * it before reporting.
     */
    GResponder<ShowCaseAdapterV3.AnalyticsData> analyticsResponder;

    /**
     * With this constructor analyticsResponder stays null, so image and video taps report nothing
     * to analytics.
     */
    public ShowCaseAdapterV3(Context ctx, GResponder<java.util.List<com.evnorio.mypushop.data.models.Image>> imagesResponder, GResponder<Shop> shopResponder) {
        super(ctx);
        this.ctx = ctx;
        this.imagesResponder = imagesResponder;
        this.shopResponder = shopResponder;
    }

    public ShowCaseAdapterV3(Context ctx, boolean showShopInformation, GResponder<java.util.List<com.evnorio.mypushop.data.models.Image>> imagesResponder, GResponder<Shop> shopResponder, GResponder<ShowCase> menuResponder,GResponder<AnalyticsData> analyticsResponder) {
        super(ctx);
        this.showShopInformation = showShopInformation;
        this.ctx = ctx;
        this.imagesResponder = imagesResponder;
        this.shopResponder = shopResponder;
        this.menuResponder = menuResponder;
        this.analyticsResponder = analyticsResponder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Type 1 inflates the show-case layout and any other type, in practice 2, inflates the
        // coupon layout. The holder constructor looks up every id in both cases, so fields for
        // views the inflated layout lacks are left null by findViewById.
        if (viewType == 1)
             v = inflater.inflate(R.layout.show_case_my_item, parent, false);
        else
             v = inflater.inflate(R.layout.new_near_promotion_layout, parent, false);
        return new CustomViewHolder(v,viewType);
    }

    @Override
    public void onBindItemViewHolder(@NonNull ShowCaseAdapterV3.CustomViewHolder holder, ListItem<ShowCaseFragmentV3.ShowCaseListItem> data, int position) {
        // Reads the item from the adapter's own list at this position. A JSONException from set
        // stops binding at the failing key and is only printed, so views after that point keep
        // what they showed for the previous item.
        ShowCaseFragmentV3.ShowCaseListItem difference = this.data.get(position).item;
        try {
            holder.set(difference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDiffItemViewType(int position) {
        // A non-null welcomeBonus marks a coupon entry; every other entry is treated as a show
        // case.
        if (this.data.get(position).item.welcomeBonus != null){
            return 2;
        }else
            return 1;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView citta;
        public TextView date;
        public TextView descrizione;
        public ImageView icon;
        public TextView name;
        public TextView titolo;
        public View images_layout;
        public View shopInformation;
        public View video_layout;
        public ImageView youtube_video_view;
        /**
         * Container that GalleryPreview fills with thumbnails; resetHolder empties it so
         * thumbnails from a recycled item do not stay.
         */
        LinearLayout images;
        public ImageView menuIcon, menuShare;
        public View layout;
        public ImageView copertina;
        public TextView nomeShop;
        public TextView distanza,disponibilita;
        public TextView prezzo;
        public TextView prezzoSontato;
        public TextView scontoCopertina;
        public ImageView location_icon;
        public Button openButton;

        /**
         * Subscription to the shop fetch for the current binding. resetHolder disposes it so a
         * late result for an earlier item is not written into this recycled holder.
         */
        Disposable shopCall;


        public CustomViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            // One subject per holder; set pushes an AnalyticsData into it each time a show case is
            // bound.
            showCaseShowed = PublishSubject.create();
            images = view.findViewById(R.id.main_image);
            layout = view.findViewById(R.id.item);
            video_layout = view.findViewById(R.id.video_layout);
            images_layout = view.findViewById(R.id.images_layout);
            name = view.findViewById(R.id.nome);
            date = view.findViewById(R.id.date);
            descrizione = view.findViewById(R.id.description);
            titolo = view.findViewById(R.id.titolo);
            icon = view.findViewById(R.id.icona);
            menuIcon = view.findViewById(R.id.menuIcon);
            menuShare = view.findViewById(R.id.menuShare);
            youtube_video_view = view.findViewById(R.id.youtube_video_view);
            shopInformation = view.findViewById(R.id.shopInformation);
            layout = view.findViewById(R.id.item);

            copertina = view.findViewById(R.id.copertina);
            nomeShop = view.findViewById(R.id.couponShopText);
            distanza = view.findViewById(R.id.couponCittaDistance);
            disponibilita = view.findViewById(R.id.couponQuantitaText);
            prezzo = view.findViewById(R.id.couponPrice);
            prezzoSontato = view.findViewById(R.id.couponPriceDiscount);
            scontoCopertina = view.findViewById(R.id.scontoCopertina);
            location_icon = view.findViewById(R.id.location_icon);
            openButton = view.findViewById(R.id.openButton);
        }
        /**
         * Set in the onSubscribe callback of the image fetch rather than from the value subscribe
         * returns.
         */
        Disposable imagesCall;

        /**
         * Called at the start of every set. It clears old thumbnails and cancels any pending shop
         * or image request, so results from the previous item cannot reach this holder.
         */
        public void resetHolder(){
            if (images != null)
                images.removeAllViews();
            if (imagesCall != null && !imagesCall.isDisposed()){
                imagesCall.dispose();
                imagesCall = null;
            }
            if (shopCall != null && !shopCall.isDisposed()) {
                shopCall.dispose();
                shopCall = null;
            }
        }
        PublishSubject<AnalyticsData> showCaseShowed;
        /**
         * Takes the show-case branch when welcomeBonus is null and the coupon branch otherwise.
         * The order matters: resetHolder runs first, then visibility is decided, then async
         * requests are started and their disposables stored.
         */
        public void set(ShowCaseFragmentV3.ShowCaseListItem item) throws JSONException {
            final JSONObject currentData = item.showCaseData;
            resetHolder();
            if (item.welcomeBonus == null){
                // A JSON null comes back from getString as the text "null", so the check compares
                // with that string. A missing key throws JSONException instead.
                if ((currentData.getString("images").contentEquals("null"))){
                    images_layout.setVisibility(View.GONE);
                }else{
                    images_layout.setVisibility(View.VISIBLE);
                }
                titolo.setText(currentData.getString("title"));
                // Holder reference captured for the lambdas and the Glide target below.
                CustomViewHolder finalHolder = this;
                if (!showShopInformation){
                    menuShare.setVisibility(View.VISIBLE);
                    menuShare.setOnClickListener(v -> {
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // share_link is read when the button is tapped, not at bind time, and
                            // any failure there is silently dropped.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, currentData.getString("share_link"));
                            ctx.startActivity(Intent.createChooser(sendIntent, "Share using"));
                        } catch (Exception ignored) { }
                    });
                    shopInformation.setVisibility(View.GONE);
                }else{
                    Log.d("shop","shopInformation");
                    // Results are observed on the main thread because the callback changes views.
                    // The disposable returned by subscribe is kept in shopCall for resetHolder.
                    shopCall = new ShopController().getShop(currentData.getInt("shop")).observeOn(AndroidSchedulers.mainThread()).subscribe(shop -> {
                        try{
                            // Shows the profile placeholder while loading. A custom target
                            // replaces the plain bitmap with a rounded version.
                            Glide.with(ctx).asBitmap().load(shop.getIcon()).apply(new RequestOptions().fitCenter().placeholder(R.drawable.profile)).into(new BitmapImageViewTarget(finalHolder.icon){
                                @Override
                                protected void setResource(Bitmap resource) {
                                    if(resource==null){
                                        return;
                                    }
                                    // Shop icon with rounded corners
                                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                                    // Radius is a quarter of the longer side; for example, a 200
                                    // by 120 icon gets a 50 px radius.
                                    drawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                                    finalHolder.icon.setImageDrawable(drawable);
                                }
                            });
                            finalHolder.name.setText(shop.getName());
                            finalHolder.shopInformation.setVisibility(View.VISIBLE);
                            finalHolder.shopInformation.setOnClickListener( view->{
                                shopResponder.onGResponse(shop);
                            });
                        }catch (Exception e){
                            // Any failure while filling the header hides it, but the menu icon
                            // below is still shown.
                            finalHolder.shopInformation.setVisibility(View.GONE);
                        }
                        finalHolder.menuIcon.setVisibility(View.VISIBLE);
                        finalHolder.menuIcon.setOnClickListener( view ->{
                            PopupMenu popUpMenu = new PopupMenu(ctx, finalHolder.menuIcon);
                            popUpMenu.setOnMenuItemClickListener( menuItem -> {

                                return false;
                            });
                            popUpMenu.inflate(R.menu.menu_share);
                            popUpMenu.show();
                        });
                    }, e -> {
                        e.printStackTrace();
                    }, () -> {
                        Log.d("shop","complete");
                    }, disposable ->{

                    });
                }
                // Expects full ISO 8601 with milliseconds and a zone offset. If parsing fails the
                // date text is left unchanged.
                DateTimeFormatter inputTimeFormatter = ISODateTimeFormat.dateTime();
                try {
                    Date result =  new Date(inputTimeFormatter.parseDateTime(currentData.getString("issued_date")).getMillis());
                    date.setText(formatter.format(result));
                }catch (Exception e){
                }
                // A video takes priority: it hides the image area even when images exist, and the
                // image fetch is skipped.
                if (currentData.getString("video") != null && !currentData.getString("video").contentEquals("null")){
                    video_layout.setVisibility(View.VISIBLE);
                    images_layout.setVisibility(View.GONE);
                    // Only the extracted id is kept; the thumbnail URL and the player extra are
                    // both built from it.
                    String videoUrl = YoutubeUtils.getYouTubeId(currentData.getString("video"));
                    Glide.with(ctx).load("https://img.youtube.com/vi/"+videoUrl+"/0.jpg").into(youtube_video_view);
                    video_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the player from BaseActivity.getLastInstance rather than from
                            // ctx.
                            Intent i = new Intent(BaseActivity.getLastInstance(),YouTubePlayerActivity.class).putExtra("URL",videoUrl);
                            BaseActivity.getLastInstance().startActivity(i);
                            try {
                                // The analytics label is "id@shop"; for example, show case 12 of
                                // shop 7 gives "12@7". The view is null for click events.
                                if (analyticsResponder != null)
                                    analyticsResponder.onGResponse(new AnalyticsData(null,currentData.getInt("id") +"@"+ currentData.getInt("shop")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    video_layout.setVisibility(View.GONE);
                    // An empty list leaves the container empty and the image area without a tap
                    // handler. Errors are ignored.
                    ShopController.getShowCaseImagesV3(currentData.getInt("id")).subscribe(listGenerateResponse -> {
                        if (listGenerateResponse.response.size() > 0){
                            // GalleryPreview calls back with each thumbnail view and its index,
                            // and the image at that index is loaded into it.
                            GalleryPreview.showGallery(images, listGenerateResponse.response,(view,position)->{
                                String url = listGenerateResponse.response.get(position).getImage();
                                Glide.with(ctx).load(url).into(view);
                            });
                            images_layout.setOnClickListener(view -> {
                                imagesResponder.onGResponse(listGenerateResponse.response);
                                try {
                                    if (analyticsResponder != null)
                                        analyticsResponder.onGResponse(new AnalyticsData(null,currentData.getInt("id") +"@"+ currentData.getInt("shop")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    },throwable -> {

                    }, ()->{

                    }, disposable -> {
                        imagesCall = disposable;
                    });

                }
                descrizione.setText(currentData.getString("text"));

                Log.d("analytics", "Show case visualizzato " + currentData.getInt("id"));
                // The "shown" event carries the card's root view, unlike the click events, which
                // pass null.
                showCaseShowed.onNext(new AnalyticsData(view,currentData.getInt("id") +"@"+ currentData.getInt("shop")));

            }else{
                // Coupon branch: fills the cover, prices and discount, and clears the location
                // fields that this card does not use.
                titolo.setText(item.welcomeBonus.getTitle());
                try {
                    Glide.with(ctx).load(item.welcomeBonus.getStandard_image().getImage()).apply(new RequestOptions().centerCrop()).into(copertina);
                }catch (Exception e){
                    // A missing cover image is only logged to Crashlytics, so binding carries on.
                    Crashlytics.log("No coupon cover image exception");
                    Crashlytics.logException(e);
                }
                // The price arrives as a string that can be the text "null". In that case both
                // price views are hidden.
                if (item.welcomeBonus.getInitial_price() != null && !item.welcomeBonus.getInitial_price().equals("null")){
                    Double price = Double.valueOf(item.welcomeBonus.getInitial_price());
                    // The discount is a percentage; for example, price 50 with discount 20 gives
                    // 50 - 50 × 0.20 = 40.
                    Double priceDiscounted = price - price * (item.welcomeBonus.getDiscount() / 100d);
                    NumberFormat format = NumberFormat.getCurrencyInstance();
                    // Both prices use the coupon's own currency code, with grouping and symbol
                    // from the default locale.
                    format.setCurrency(Currency.getInstance(item.welcomeBonus.getCurrency()));
                    prezzo.setText(format.format(price));
                    // Sets the strike-through flag with OR so the other paint flags are kept.
                    prezzo.setPaintFlags(prezzo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    prezzoSontato.setText(format.format(priceDiscounted));
                    prezzo.setVisibility(View.VISIBLE);
                    prezzoSontato.setVisibility(View.VISIBLE);
                }else{
                    prezzo.setVisibility(View.GONE);
                    prezzoSontato.setVisibility(View.GONE);
                }
                // Cleared because this card type has no distance, quantity or shop name to show.
                distanza.setText("");
                disponibilita.setText("");
                nomeShop.setText("");
                location_icon.setVisibility(View.GONE);
                // The open button appears only if the coupon's shop is found in the user's locally
                // stored shops.
                if (new UserShopManager().getUserShopfromDB(item.welcomeBonus.getShop()) != null){
                    openButton.setVisibility(View.VISIBLE);
                } else {
                    openButton.setVisibility(View.GONE);
                }
                openButton.setOnClickListener(v -> {
                        // The shop is fetched when the button is tapped and passed to
                        // AppBarActivity as JSON, using the Gson from GsonRealmBuilder, together
                        // with the fragment class name to open. Errors are only printed.
                        new ShopController().getShop(item.welcomeBonus.getShop()).subscribe(shop -> {
                            Intent i = new Intent(ShowCaseAdapterV3.this.getContext(),AppBarActivity.class);
                            i.putExtra("FRAGMENT_NAME", WelcomeBonusDetailsFragment.class.getName());
                            i.putExtra("shop",new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                            ctx.startActivity(i);
                        }, Throwable::printStackTrace);
                });
                // The discount is shown as a number followed by " %"; for example, 20 becomes "20
                // %".
                scontoCopertina.setText(item.welcomeBonus.getDiscount()+" %");
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

        }
    }


    /**
     * Event sent to analytics. label is "showCaseId@shopId", and view is the card root for "shown"
     * events and null for click events.
     */
    public static class AnalyticsData{
        public String label;
        public View view;

        public AnalyticsData(View view,String label){
            this.view=view;
            this.label=label;
        }
    }
}
