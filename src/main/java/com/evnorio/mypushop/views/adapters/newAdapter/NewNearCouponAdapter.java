/*
 * Binds Coupon items to cards that show title, availability, cover image, original and discounted
 * price, discount percent, shop name and distance, and passes a tapped coupon to the GResponder
 * given at construction. Each bind first resets the recycled holder and then fills its views. The
 * distance is computed off the main thread and written back on it through a Disposable kept in the
 * holder. The next reset disposes that Disposable, so a late result from an earlier coupon cannot
 * land on a reused row.
 */
package com.evnorio.mypushop.views.adapters.newAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Currency;

public class NewNearCouponAdapter extends RecyclerViewAdapter<Coupon, NewNearCouponAdapter.CustomViewHolder> {

    Context ctx;
    /**
     * Receives the coupon whose card was tapped.
     */
    GResponder<Coupon> responder;

    public NewNearCouponAdapter(Context ctx, GResponder<Coupon> responder) {
        super(ctx);
        this.ctx = ctx;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.new_near_promotion_layout, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, ListItem<Coupon> item, int position) {


        // Reads the coupon from the adapter's data list by position, not from the item argument.
        final Coupon currentCoupon = data.get(position).item;
        // Clearing first matters because price, shop name and distance are written only when their
        // data exists; without it a reused row would keep the previous coupon's values.
        holder.resetViewHolder();

        holder.titolo.setText(currentCoupon.getTitle());
        holder.disponibilita.setText(getContext().getString(R.string.coupon_avaiability, currentCoupon.getQuantity()));
        // Any failure while loading, such as a missing standard image, is logged and any image
        // pending for the view is cleared.
        try {
            //populating the cover image
            Glide.with(ctx)
                    .load(currentCoupon.getStandard_image().getImage())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .centerCrop())
                    .into(holder.copertina);
        } catch (Exception e) {
            Crashlytics.log("No coupon cover image exception");
            Crashlytics.logException(e);
            Glide.with(ctx).clear(holder.copertina);
        }
        //Populating the prices
        if (currentCoupon.getInitial_price() != null && !currentCoupon.getInitial_price().equals("null")) {
            Double price = Double.valueOf(currentCoupon.getInitial_price());
            Double priceDiscount = price - (price * (currentCoupon.getDiscount() / 100.0));
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
            holder.prezzo.setText(format.format(price));
            holder.prezzo.setPaintFlags(holder.prezzo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.prezzoSontato.setText(format.format(priceDiscount));
        }
        //Populate discount
        holder.scontoCopertina.setText(currentCoupon.getDiscount() + " %");
        //populating shop data
        if (currentCoupon.getShop() != null) {
            holder.nomeShop.setText(currentCoupon.getShop().getName());
            // LocationController computes the distance from the shop's parsed latitude and
            // longitude on the computation scheduler. The result is delivered on the main thread
            // and shown with one decimal, so 2.36 becomes " - 2.4 km". Parse or calculation errors
            // go to the error callback, are only logged, and leave the distance blank.
            holder.distanceSubscription = Observable.create(
                    e -> {
                        e.onNext((double) LocationController.getInstance().calculateDistanceFromStart(Double.valueOf(currentCoupon.getShop().getLatitude()),
                                Double.valueOf(currentCoupon.getShop().getLongitude())));
                        e.onComplete();
                    }
            ).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (Object o) -> {
                                holder.distanza.setText(" - " + String.format("%.1f", (double) o) + " km");
                            },
                            error -> {
                                Crashlytics.log("Coupon distance calc error");
                                Crashlytics.logException(error);
                            }
                    );
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responder.onGResponse(currentCoupon);
            }
        });


    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public ImageView copertina;
        public TextView titolo, scontoCopertina, prezzo, prezzoSontato, distanza, disponibilita, nomeShop;
        public View layout;
        /**
         * Subscription of this row's running distance calculation; resetViewHolder disposes it.
         */
        public Disposable distanceSubscription;

        /**
         * Empties every text view and cancels any running distance calculation; the cover image is
         * handled separately by Glide during bind.
         */
        public void resetViewHolder() {
            titolo.setText("");
            nomeShop.setText("");
            scontoCopertina.setText("");
            distanza.setText("");
            disponibilita.setText("");
            prezzo.setText("");
            prezzoSontato.setText("");
            if (distanceSubscription != null && !distanceSubscription.isDisposed()) {
                distanceSubscription.dispose();
            }
        }

        public CustomViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.item);
            copertina = v.findViewById(R.id.copertina);
            titolo = v.findViewById(R.id.titolo);
            nomeShop = v.findViewById(R.id.couponShopText);
            distanza = v.findViewById(R.id.couponCittaDistance);
            disponibilita = v.findViewById(R.id.couponQuantitaText);
            prezzo = v.findViewById(R.id.couponPrice);
            prezzoSontato = v.findViewById(R.id.couponPriceDiscount);
            scontoCopertina = v.findViewById(R.id.scontoCopertina);
        }
    }
}
