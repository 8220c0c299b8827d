/*
 * Lists the discount codes applied to a cart. Each row shows the code and the discounted amount,
 * formatted in the code's own currency. A single shared currency formatter is switched to each
 * item's currency right before that item is formatted.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.CustomRecyclerViewAdapter;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class ListDiscountCodeAppliedAdapter extends CustomRecyclerViewAdapter<ListDiscountCodeAppliedAdapter.ItemViewHolder> {

    Context ctx;
    ListDiscountCodeAppliedAdapter currentAdapter;
    List<DiscountCode> data;
    /**
     * Shared by all rows. Its currency is overwritten on each bind, so every call must set the
     * currency before formatting.
     */
    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();


    /**
     * The raw list is passed to the base class and also kept here typed as DiscountCode. The
     * list's elements must be DiscountCode or binding fails with a cast error.
     */
    public ListDiscountCodeAppliedAdapter(Context ctx, List dataSource) {
        super(ctx, dataSource);
        this.ctx = ctx;
        this.currentAdapter = this;
        this.data = dataSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_discount_code_applied, parent, false);
        ListDiscountCodeAppliedAdapter.ItemViewHolder viewHolder = new ListDiscountCodeAppliedAdapter.ItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(final ListDiscountCodeAppliedAdapter.ItemViewHolder holder, final int position) {

        // The currency code must be a valid ISO 4217 code. Currency.getInstance throws
        // IllegalArgumentException otherwise. Symbol placement follows the default locale.
        currencyFormatter.setCurrency(Currency.getInstance(data.get(position).realmGet$currency()));
        // Produces text such as "SAVE10 -€5.00": the code, a space, a minus sign and the formatted
        // amount.
        String discountDescription = data.get(position).realmGet$code() + " -" + currencyFormatter.format(data.get(position).realmGet$discount_amount());
        holder.discountCodeText.setText(discountDescription);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView discountCodeText;
        public View item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            discountCodeText = itemView.findViewById(R.id.discountCodeAppliedLabel);
        }

    }

}
