/*
 * Binds UserCoupon rows into coupon cards showing quantity, original and discounted price in the
 * coupon's currency, shop name and distance, title, discount and a cover image loaded with Glide.
 * Each bind first resets the recycled holder, then fills it from the Coupon inside the UserCoupon.
 * Tapping a row passes that Coupon to the responder given at construction. Any exception while
 * binding is caught and logged, and the click listener is still attached, so a row with bad data
 * stays tappable.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.utils.GResponder;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Currency;

public class MyCouponAdapter extends RecyclerViewAdapter<UserCoupon, MyCouponAdapter.CustomViewHolder> {
    Context ctx;
    /**
     * Receives the Coupon of the row the user taps.
     */
    GResponder<Coupon> responder;

    public MyCouponAdapter(Context context, GResponder<Coupon> responder) {
        super(context);
        this.ctx = context;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.new_near_promotion_layout, parent, false);
        CustomViewHolder cvh = new CustomViewHolder(view);

        return cvh;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder holder, final ListItem<UserCoupon> userCouponListItem, int position) {
        // The Coupon comes from the inherited data list at this position; it is final so both
        // click listeners below can capture it.
        final Coupon currentCoupon = data.get(position).item.getCoupon();
        try {

            // Holders are recycled, so this clears the texts and disposes a live
            // distanceSubscription left over from the row's previous coupon.
            holder.resetViewHolder();
            holder.disponibilita.setText(String.valueOf(currentCoupon.getQuantity()));
            // A missing price, or the literal string "null", skips the price block, so both price
            // fields stay empty after the reset.
            if (currentCoupon.getInitial_price() != null && !currentCoupon.getInitial_price().equals("null")) {
                Double originalPrice = Double.valueOf(currentCoupon.getInitial_price());
                // Example: initial price "20.00" with discount 25 gives 20.0 - 20.0 * 0.25 = 15.0;
                // dividing by 100.0 keeps the maths in floating point even if the discount is an
                // integer.
                Double finalPrice = originalPrice - (originalPrice * (currentCoupon.getDiscount() / 100.0));
                NumberFormat format = NumberFormat.getCurrencyInstance();
                // Currency.getInstance throws for an unknown currency code, as Double.valueOf does
                // for a non-numeric price; both end in the outer catch.
                format.setCurrency(Currency.getInstance(currentCoupon.getCurrency()));
                holder.prezzo.setText(format.format(originalPrice));
                holder.prezzo.setPaintFlags(holder.prezzo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.prezzoSontato.setText(format.format(finalPrice));
            }
            if (currentCoupon.getShop() != null) {
                holder.nomeShop.setText(currentCoupon.getShop().getName());
                double mDistance = LocationController
                        .getInstance()
                        .calculateDistanceFromStart(
                                Double.valueOf(currentCoupon.getShop().getLatitude()),
                                Double.valueOf(currentCoupon.getShop().getLongitude()));
                // "%.1f" rounds to one decimal using the default locale, so 3.46 shows as " - 3.5
                // km", or "3,5" where the comma is the decimal separator.
                holder.distanza.setText(" - " + String.format("%.1f", mDistance) + " km");
            }
            holder.titolo.setText(currentCoupon.getTitle());
            holder.scontoCopertina.setText(currentCoupon.getDiscount() + " %");

            // A separate try, so a coupon without a standard image only loses its cover; the click
            // listener below is still set.
            try {
                Glide.with(ctx)
                        .load(currentCoupon.getStandard_image().getImage())
                        .apply(new RequestOptions().fitCenter())
                        .into(holder.copertina);
            } catch (Exception e) {
                Log.w("MyCouponAdapter", "Coupon image not loaded", e);
                // Clearing cancels any load still pending for this recycled view, so the previous
                // coupon's image cannot appear on this row.
                Glide.with(ctx).clear(holder.copertina);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(currentCoupon);
                }
            });
        } catch (Exception e) {
            // Fields set before the failure stay as they are; the cover is cleared and the
            // listener attached so the row still reports taps.
            Log.w("MyCouponAdapter", "Coupon row not fully bound", e);
            Glide.with(ctx).clear(holder.copertina);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(currentCoupon);
                }
            });
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView copertina;
        public TextView titolo;
        public TextView scontoCopertina;
        public TextView nomeShop;
        public TextView distanza;
        public TextView disponibilita;
        public TextView prezzo;
        public TextView prezzoSontato;
        public Disposable distanceSubscription;

        public CustomViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item);
            copertina = view.findViewById(R.id.copertina);
            scontoCopertina = view.findViewById(R.id.scontoCopertina);
            titolo = view.findViewById(R.id.titolo);
            nomeShop = view.findViewById(R.id.couponShopText);
            distanza = view.findViewById(R.id.couponCittaDistance);
            disponibilita = view.findViewById(R.id.couponQuantitaText);
            prezzo = view.findViewById(R.id.couponPrice);
            prezzoSontato = view.findViewById(R.id.couponPriceDiscount);
        }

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
    }
}
