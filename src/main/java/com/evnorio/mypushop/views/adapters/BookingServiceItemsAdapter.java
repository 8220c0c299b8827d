/*
 * Lists the services of a booking, showing each one's shop item title and its price as money. Rows
 * read the given list by position as BookingService entries. Each bind resolves the title by
 * passing the service's shop item reference to a new ShopItemManager.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopItemManager;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.CustomRecyclerViewAdapter;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class BookingServiceItemsAdapter extends CustomRecyclerViewAdapter<BookingServiceItemsAdapter.ItemViewHolder> {
    List<BookingService> data;
    Context ctx;
    BookingServiceItemsAdapter currentAdapter;

    /**
     * The raw list is stored without a check, so an element that is not a BookingService fails
     * only when its row is bound.
     */
    public BookingServiceItemsAdapter(Context context, List data) {
        super(context, data);
        ctx = context;
        currentAdapter = this;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_booking_service, parent, false);
        ItemViewHolder vh = new ItemViewHolder(convertView);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int position) {

        BookingService currentService = data.get(position);

        ShopItemManager shopItemManager = new ShopItemManager();
        ShopItem item = shopItemManager.getShopItem(currentService.getShop_item());

        // The number layout follows the device's default locale, while the symbol comes from the
        // service's currency code. For example, 12.5 with "EUR" under a US locale reads "€12.50".
        // A code that Currency does not recognise makes getInstance throw.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currentService.getCurrency()));

        viewHolder.shopItemTitle.setText(item.getTitle());
        viewHolder.shopItemPrice.setText(String.valueOf(format.format(currentService.getPrice())));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView shopItemTitle;
        public TextView shopItemPrice;

        public ItemViewHolder(View itemView) {

            super(itemView);
            shopItemTitle = itemView.findViewById(R.id.service_name);
            shopItemPrice = itemView.findViewById(R.id.service_price);
        }
    }
}
