/*
 * Binds each BuyProductEntity to a product card showing name, full price, quantity, image,
 * attribute rows and an action button. The full price is the parent BuyProduct's base_price plus
 * the entity's delta_price; the shop item's discount percentages are applied in sequence to get a
 * discounted price shown next to a struck-through full price. buy_status, fixed at construction,
 * chooses the button label, and the button forwards the entity to responder only while its
 * quantity is above zero. The view holder keeps the price text's original paint flags and typeface
 * so each bind can undo styling left by a previous row.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttributeValue;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.utils.GResponder;

import io.realm.RealmList;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

public class ListProductAdapter extends CustomRecyclerViewAdapter<ListProductAdapter.ItemViewHolder> {
    final GResponder<BuyProductEntity> responder;
    Context ctx;
    ListProductAdapter currentAdapter;
    View view;
    /**
     * Label selector for the button: 1 gives add_to_cart, 2 gives prenota / buy, any other value
     * gives prenota.
     */
    private int buy_status;

    public ListProductAdapter(Context ctx, List data, GResponder<BuyProductEntity> responder, int buy_status ) {
        super(ctx, data);
        this.ctx = ctx;
        currentAdapter = this;
        this.data = data;
        this.responder = responder;
        this.buy_status = buy_status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        view = this.inflater.inflate(R.layout.buy_product_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder holder, int position) {
        final BuyProductEntity currentBuyProductEntity = (BuyProductEntity) data.get(position);
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        // The parent product's currency code formats every price in the row.
        formatter.setCurrency(Currency.getInstance(currentBuyProductEntity.realmGet$buyProduct().realmGet$currency()));

        RealmList<Integer> discount_percentages = currentBuyProductEntity.realmGet$buyProduct().realmGet$shopItem().getDiscount_percentages();
        // The holder is recycled, so the discount text and the price styling are reset to their
        // defaults before deciding whether this row is discounted.
        holder.discountedPriceText.setVisibility(View.GONE);
        holder.productPrice.setPaintFlags(holder.defaultPricePaintFlags);
        holder.productPrice.setTypeface(holder.defaultPriceTypeface);

        Iterator<Integer> iterator = discount_percentages.iterator();
        // Discounts are applied only when the cheapest variant of the parent product, from
        // minPrice, costs more than zero.
        if ( minPrice(currentBuyProductEntity.realmGet$buyProduct()) > 0 ) {
            double discounted_price = 0;
            // The first percentage applies to the full price and each later one to the already
            // discounted value, so they compound: full price 100 with [10, 20] gives 90, then 90 -
            // 18 = 72.
            while (iterator.hasNext()) {
                Integer discountPercentage = iterator.next();
                if ( discounted_price > 0 ) {
                    discounted_price -= (discountPercentage * discounted_price) / 100;
                    holder.discountedPriceText.setVisibility(View.VISIBLE);
                    holder.discountedPriceText.setText(formatter.format(discounted_price));
                } else {
                    double discount_value = ((currentBuyProductEntity.realmGet$buyProduct().realmGet$base_price()+currentBuyProductEntity.realmGet$delta_price())*discountPercentage)/100;
                    discounted_price = (currentBuyProductEntity.realmGet$buyProduct().realmGet$base_price()+currentBuyProductEntity.realmGet$delta_price())-discount_value;
                    holder.discountedPriceText.setText(formatter.format(discounted_price));
                    holder.discountedPriceText.setVisibility(View.VISIBLE);
                }

                //Strikethrough prezzo
                holder.productPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.productPrice.setTypeface(null, Typeface.NORMAL);
            }
        }


        holder.productName.setText(currentBuyProductEntity.realmGet$buyProduct().realmGet$productName());
        // The price text always shows the undiscounted full price, even when a discounted price is
        // shown.
        holder.productPrice.setText(formatter.format(currentBuyProductEntity.realmGet$buyProduct().realmGet$base_price()+currentBuyProductEntity.realmGet$delta_price()));
        holder.quantityText.setText(String.valueOf(currentBuyProductEntity.realmGet$quantity()));
        String url ="";
        // The entity's own image is preferred; the parent product's image is the fallback when it
        // is null.
        if(currentBuyProductEntity.realmGet$imageUrl() != null) {
            url = currentBuyProductEntity.realmGet$imageUrl();
        }
        else {
            url = currentBuyProductEntity.realmGet$buyProduct().realmGet$imageUrl();
        }
        showImage(holder.productImage, url);
        // Attribute rows from the recycled holder's previous entity are cleared before this
        // entity's are added.
        holder.layoutContainer.removeAllViews();

        for (BuyProductAttributeValue b : currentBuyProductEntity.getAttributeList()) {
            LinearLayout attr = (LinearLayout) View.inflate(ctx, R.layout.buy_product_item_attribute, null);
            ((TextView) attr.findViewById(R.id.AttributeName)).setText(b.name);
            ((TextView) attr.findViewById(R.id.AttributeValue)).setText(b.value);
            holder.layoutContainer.addView(attr);
        }

        // A quantity above zero means the entity can be picked. Otherwise the button shows
        // prenota_esaurito, and the listener is cleared in that branch.
        if (currentBuyProductEntity.realmGet$quantity() > 0) {
            // Label picked by buy_status as fixed at construction.
            if(buy_status==1) {
                holder.buyProductSeleziona.setText(ctx.getText(R.string.add_to_cart));
            }else if(buy_status==2) {
                holder.buyProductSeleziona.setText(ctx.getText(R.string.prenota) + " / "+ctx.getText(R.string.buy));
            }else {
                holder.buyProductSeleziona.setText(ctx.getText(R.string.prenota));
            }
            holder.buyProductSeleziona.setBackgroundColor(ctx.getResources().getColor(R.color.colorButtonNormal));
            holder.buyProductSeleziona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(currentBuyProductEntity);

                }
            });
        } else {
            holder.buyProductSeleziona.setText(ctx.getText(R.string.prenota_esaurito));
            holder.buyProductSeleziona.setBackgroundColor(ctx.getResources().getColor(R.color.textGrayLight));
            // Clearing the listener matters because the recycled button may still hold the handler
            // from an available entity.
            holder.buyProductSeleziona.setOnClickListener(null);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView productPrice;
        public TextView discountedPriceText;
        public TextView quantityText;
        public ImageView productImage;
        public LinearLayout layoutContainer;
        public LinearLayout layoutAttrProduct;
        public Button buyProductSeleziona;


        public View itemView;
        /**
         * Captured in the constructor, before any bind has changed the price text.
         */
        private int defaultPricePaintFlags;
        private Typeface defaultPriceTypeface;

        public ItemViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productNameText);
            productPrice = itemView.findViewById(R.id.productPriceText);
            discountedPriceText = itemView.findViewById(R.id.discounted_price_text);
            quantityText = itemView.findViewById(R.id.quantity_text);
            productImage = itemView.findViewById(R.id.productImage);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            layoutAttrProduct = itemView.findViewById(R.id.layoutAttrProduct);
            buyProductSeleziona = itemView.findViewById(R.id.buyProductSeleziona);
            this.itemView = itemView;
            defaultPricePaintFlags = productPrice.getPaintFlags();
            defaultPriceTypeface = productPrice.getTypeface();
        }
    }

    @Override
    public void showImage(final ImageView imageView, String imageURL) {
        // Uses the base class's context field; any exception thrown while starting the load is
        // caught and ignored.
        try {
            Glide.with(context)
                    .load(imageURL)
                    .into(imageView);
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Starts from base_price and lowers it to base_price + delta_price for each cheaper variant:
     * base 50 with deltas +5 and -10 gives 40. With no variants it returns base_price.
     */
    private double minPrice(final BuyProduct buyProduct) {

        double price = buyProduct.realmGet$base_price();
        for (BuyProductEntity bpe : buyProduct.products.values()) {
            if (buyProduct.realmGet$base_price() + bpe.realmGet$delta_price() < price) {
                price = buyProduct.realmGet$base_price() + bpe.realmGet$delta_price();
            }
        }

        return price;
    }

}
