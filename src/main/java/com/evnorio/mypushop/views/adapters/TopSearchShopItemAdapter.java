/*
 * Binds explorer search results: each row shows a shop item's title, description, thumbnail,
 * owning shop and a formatted price, and may add a discounted price. Binding starts two
 * asynchronous loads per row. getShop feeds the holder's loadShop, which cancels the holder's
 * previous shop request, shows a loading indicator and fills in the shop icon and name. A price
 * Observable fetches the item from the server, formats a minimum price by item type and, for
 * buyable products, asks about each discount code. Each holder keeps its own price
 * CompositeDisposable and shop Subscription, and both are replaced on rebind so a recycled row's
 * earlier work is cancelled or ignored.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CartController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

/**
 * Used to populate RecyclerView in explorer with ShopItem informations
 * (uses top_explorer_product.xml)
 */

public class TopSearchShopItemAdapter extends RecyclerViewAdapter<ShopItem, TopSearchShopItemAdapter.CustomViewHolder> {

    Context ctx;
    GResponder<ShopItem> imageClickResponder;
    GResponder<ShopItem> shopItemResponder;
    double discounted_price = 0.0d;
    /**
     * Read once from the cached current user when the adapter is built; it is sent with every
     * discount-code lookup.
     */
    int userID = UserManager.getCurrentCached().getId();

    RealmList<Integer> discount_percentages = new RealmList<>();
    String priceString = "";
    String discountedPriceString = "";

    /**
     * responder is stored as imageClickResponder; shopItemResponder receives the item when its row
     * is tapped.
     */
    public TopSearchShopItemAdapter(Context context,
                                    GResponder<ShopItem> responder,
                                    GResponder<ShopItem> shopItemResponder) {
        super(context);
        ctx = context;
        imageClickResponder = responder;
        this.shopItemResponder = shopItemResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.top_explorer_product, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, ListItem<ShopItem> listItem, int position) {

        ShopItem currentData = data.get(position).item;

        // The shop Flowable is cold: nothing is fetched until loadShop subscribes and requests one
        // item.
        Flowable<Shop> shopFlowable = getShop(currentData.getShop());

        holder.loadShop(shopFlowable);

        // Clears the price and hides the discounted price before the async load, so a recycled row
        // does not show the previous item's prices while the new ones are fetched.
        holder.product_price.setText("");
        holder.product_discounted_price.setVisibility(View.GONE);
        // Disposing the old composite stops the previous item's server subscription and marks it
        // disposed, which the discount callbacks below check before touching the views.
        if (holder.priceDisposable != null)
            holder.priceDisposable.dispose();
        CompositeDisposable priceDisposable = new CompositeDisposable();
        holder.priceDisposable = priceDisposable;
        // setDisposable ties the server subscription to this emitter, so disposing priceDisposable
        // also disposes the server request.
        Observable<String> observable = Observable.create(emitter -> {
            emitter.setDisposable(ShopController.getShopShopItemServerObservable(currentData.getId())
                    .subscribe(shopItemResponseSerialized -> {
                        // Starts as euro; each item-type branch then replaces the currency with
                        // the one from the item's own JSON.
                        NumberFormat formatter = NumberFormat.getCurrencyInstance();
                        formatter.setCurrency(Currency.getInstance("EUR"));

                        // The discount codes from the server response are stored on the item
                        // before the buy-product branch reads them.
                        currentData.setDiscount_codes(shopItemResponseSerialized.responseSerialized.getDiscount_codes());

                        double price = 0D;
                        String priceString = "";
                        if (currentData.getBuyproduct() != null) {
                            RealmList<Integer> discount_codes = currentData.getDiscount_codes();
                            RealmList<Integer> discount_percentages = new RealmList<>();
                            // A one-element array lets the discount callback update the running
                            // discounted price, because a local double captured by an inner class
                            // must be effectively final.
                            double[] discounted_price = {0.0d};
                            BuyProduct product = BuyProduct.fromJSon(
                                    currentData,
                                    new JSONObject( currentData.getBuyproduct().getJsonString())
                            );
                            formatter.setCurrency(Currency.getInstance(product.realmGet$currency()));
                            // minPrice picks the cheapest variant; when there is more than one
                            // variant, the price text is prefixed with the a_partire string.
                            price = minPrice(product);
                            if (product.products.size() > 1) {
                                priceString = getContext().getText(R.string.a_partire) + " " + formatter.format(price);
                            } else
                                priceString = formatter.format(price);

                            // One discount lookup is made for each code; with no codes, the
                            // product shows only its plain price.
                            if (!discount_codes.isEmpty() && discounted_price[0] == 0) {
                                for (int discount_code : discount_codes) {
                                    CartController.getShopItemsDiscountCode(userID, currentData.getShop(), null, discount_code, new GResponder<JSONObject>() {
                                        @Override
                                        public void onGResponse(JSONObject jsonObject) {
                                            // Returns when the row has been rebound or the price
                                            // load disposed, so a late answer never writes into a
                                            // holder that now shows another item.
                                            if (priceDisposable.isDisposed())
                                                return;
                                            try {
                                                // Only an applied code whose start and expiration
                                                // dates strictly bracket the current time adds its
                                                // percentage; a missing key or unparsable date
                                                // throws, is swallowed below, and leaves the row
                                                // unchanged.
                                                if (jsonObject != null && jsonObject.getBoolean("is_applied")) {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                                                    String start_date = jsonObject.getString("start_date");
                                                    String expiration_date = jsonObject.getString("expiration_date");
                                                    long start_date_long = sdf.parse(start_date).getTime();
                                                    long expiration_date_long = sdf.parse(expiration_date).getTime();
                                                    long today = new Date().getTime();
                                                    if (today > start_date_long && today < expiration_date_long) {
                                                        int discount_percentage = jsonObject.getInt("discount_percentage");
                                                        // Percentages accumulate across the answers for this
                                                        // bind, and the item is given the whole list each
                                                        // time.
                                                        discount_percentages.add(discount_percentage);
                                                        currentData.setDiscount_percentages(discount_percentages);
                                                        if(minPrice(product) > 0) {
                                                            String discountedPriceString;
                                                            // Later discounts compound on the already discounted
                                                            // value: a 15.00 minimum at 10% gives 13.50, and a
                                                            // further 20% then gives 10.80.
                                                            if(discounted_price[0] > 0){
                                                                discounted_price[0] -= discounted_price[0] * discount_percentage / 100;
                                                                if(product.products.size() > 1){
                                                                    discountedPriceString = getContext().getText(R.string.a_partire) + " " + formatter.format(discounted_price[0]);
                                                                }
                                                                else
                                                                discountedPriceString = formatter.format(discounted_price[0]);
                                                            }
                                                            else {
                                                                // The first discount applies to the minimum price:
                                                                // 15.00 at 10% is 15.00 - 1.50 = 13.50.
                                                                discounted_price[0] =
                                                                        minPrice(product) -
                                                                                minPrice(product) * discount_percentage / 100;
                                                                if(product.products.size() > 1){
                                                                    discountedPriceString = getContext().getText(R.string.a_partire) + " " + formatter.format(discounted_price[0]);
                                                            }
                                                                else
                                                                    discountedPriceString = formatter.format(discounted_price[0]);
                                                            }
                                                            // Each answer overwrites the discounted text, so the
                                                            // row shows the result of all codes answered so far.
                                                            holder.product_discounted_price.setText(discountedPriceString);
                                                            holder.product_discounted_price.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            } catch (JSONException | ParseException e) {
                                            }
                                        }
                                    });
                                }
                            }
                        } else if (currentData.getBookingservice() != null) {
                            // Booking services and reserve deals have a single price, formatted in
                            // their own currency with no prefix and no discount lookup.
                            BookingService bookingService =
                                    BookingService.bookingServiceFromJSon(new JSONObject(currentData.getBookingservice().getJsonString()));
                            formatter.setCurrency(Currency.getInstance(bookingService.getCurrency()));
                            price = bookingService.getPrice();
                            priceString = formatter.format(price);
                        } else if (currentData.getReservedeal() != null) {

                            ReserveDeal reserveDeal = ReserveDeal.fromJson(new JSONObject(currentData.getReservedeal().getJsonString()));

                            formatter.setCurrency(Currency.getInstance(reserveDeal.currency));
                            price = reserveDeal.price;
                            priceString = formatter.format(price);
                        }
                        // The string is emitted as soon as the base price is known; discount
                        // answers arrive separately and only touch the discounted view. A zero or
                        // negative price, or an item of none of the three types, ends in an error.
                        if (price > 0) {
                            emitter.onNext(priceString);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("no price"));
                        }
                    }, emitter::onError));
        });
        // The work runs on the computation scheduler and results arrive on the main thread; the
        // subscription joins the holder's composite so the next bind can cancel it.
        priceDisposable.add(observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getPriceObserver -> {
                            holder.product_price.setText(getPriceObserver);
                            holder.product_price.setVisibility(View.VISIBLE);
                        },
                        throwable -> {
                            // INVISIBLE rather than GONE keeps the price's layout space when no
                            // price is available.
                            holder.product_price.setVisibility(View.INVISIBLE);
                        }
                ));
        holder.product_name.setText(currentData.getTitle());

        // PRODUCT IMAGE & VIDEO
        if (currentData.getVideo() != null && !currentData.getVideo().isEmpty()) {
            String videoID = YoutubeUtils.getYouTubeId(currentData.getVideo());
            Glide.with(ctx).load("https://img.youtube.com/vi/" + videoID + "/0.jpg").into(holder.product_image);

            if (currentData.getBookingservice() == null
                    && currentData.getBuyproduct() == null
                    && currentData.getHotelroomtype() == null
                    && currentData.getReservedeal() == null
                    && currentData.getRentitem() == null) {

            }
        } else {
            String imageUrl = "";
            // Only the first image of the item is shown.
            if (!currentData.getImages().isEmpty() && currentData.getImages().get(0) != null) {
                imageUrl = currentData.getImages().get(0).getImage();
                Glide.with(ctx).load(imageUrl).into(holder.product_image);
            } else {
                Glide.with(ctx).load(imageUrl).into(holder.product_image);
            }
        }
        holder.product_description.setText(currentData.getDescription());

        // The listener is set on every bind so it reports the item now bound, not one captured by
        // an earlier bind.
        holder.layout.setOnClickListener(v -> {
            shopItemResponder.onGResponse(currentData);
        });

    }

    /**
     * Returns the lowest of the base price and base plus each variant's delta; with no variants it
     * is the base price. Example: base 20.00 with deltas -5.00 and +3.00 gives min(20, 15, 23) =
     * 15.00.
     */
    final double minPrice(BuyProduct buyProduct) {

        double price = buyProduct.realmGet$base_price();
        for (BuyProductEntity productEntity : buyProduct.products.values()) {
            if (buyProduct.realmGet$base_price() + productEntity.realmGet$delta_price() < price) {
                price = buyProduct.realmGet$base_price() + productEntity.realmGet$delta_price();
            }
        }

        return price;
    }

    /**
     * Emits the cached shop once and then completes. On an error it prints the stack trace
     * and completes without emitting.
     */
    Flowable<Shop> getShop(int shop) {

        // The cached lookup runs on the computation scheduler. LATEST backpressure keeps only the
        // newest shop until the subscriber requests, and the completion that follows is what
        // loadShop uses to hide its loading indicator.
        return Flowable.<Shop>create(emitter ->
                        new ShopController().shopCached(shop)
                                .subscribe(shop1 -> {
                                    emitter.onNext(shop1);
                                    emitter.onComplete();
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    emitter.onComplete();
                                }),
                BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation());
    }

    /**
     * Holds a row's views plus the two handles used to cancel that row's pending work when it is
     * rebound.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public ImageView product_image;
        public TextView product_name;
        public TextView product_price;
        public TextView product_discounted_price;
        public TextView product_description;
        public ImageView icon;
        public TextView shop_name;
        View layout;
        View shop_info_loading;
        /**
         * Subscription of the current shop load; it is cancelled when loadShop runs again for a
         * new item.
         */
        private Subscription disposable;
        private CompositeDisposable priceDisposable;

        public CustomViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            product_image = itemView.findViewById(R.id.product_image);
            product_name = itemView.findViewById(R.id.product_name);
            product_price = itemView.findViewById(R.id.product_price);
            product_discounted_price = itemView.findViewById(R.id.product_discounted_price);
            product_description = itemView.findViewById(R.id.product_description);

            icon = itemView.findViewById(R.id.icona);
            shop_info_loading = itemView.findViewById(R.id.shop_info_loading);
            shop_name = itemView.findViewById(R.id.shop_name);

            // Starts hidden; it becomes visible only once a valid discount has been applied.
            product_discounted_price.setVisibility(View.GONE);
        }

        /**
         * Subscribing here triggers the cached-shop lookup; results are observed on the main
         * thread, where the icon and name are set.
         */
        public void loadShop(Flowable<Shop> shopFlowable) {

            shopFlowable
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    shop -> {
                        try {
                            Glide.with(ctx)
                                    .asBitmap()
                                    .load(shop.getIcon())
                                    .apply(new RequestOptions().fitCenter().placeholder(R.drawable.profile))
                                    .into(new BitmapImageViewTarget(icon) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            if (resource == null) {
                                                return;
                                            }
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                            // The corner radius is a quarter of the larger side: a
                                            // 200 x 100 bitmap gets a radius of 50 pixels.
                                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                                            CustomViewHolder.this.icon.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });

                            shop_name.setText(shop.getName());
                        } catch (Exception ignore) {

                        }
                    }, Throwable::printStackTrace,
                    () -> AndroidSchedulers.mainThread().createWorker().schedule(
                            () -> shop_info_loading.setVisibility(View.GONE)),
                    disposable1 -> {
                        // With an explicit onSubscribe consumer, RxJava delivers nothing until
                        // request is called. This callback cancels the previous item's load,
                        // stores the new subscription, schedules clearing the shop name and
                        // showing the loading indicator on the main thread, and then asks for the
                        // one shop.
                        if (disposable != null)
                            disposable.cancel();
                        disposable = disposable1;
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> {
                                    shop_name.setText("");
                                    shop_info_loading.setVisibility(View.VISIBLE);
                                }
                        );
                        disposable.request(1L);
                    });
        }

    }
}
