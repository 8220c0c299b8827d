/*
 * Shows a list of BookingShippingAddress entries in which tapping a row marks it as the selected
 * address. Selection is kept on each address through its selectedInList flag and shows up as a
 * highlighted background. The click handler clears the first flagged address it finds, flags the
 * tapped one, and asks the adapter to redraw both rows. The base class supplies the header and
 * footer plumbing and the view type routing.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;

import java.util.List;

public class ListAddressAdapter extends CustomRecyclerViewAdapter<ListAddressAdapter.ItemViewHolder> {

    Context ctx;
    /**
     * The same list object as the base class's data, kept here with a typed element so items can
     * be read without casts.
     */
    List<BookingShippingAddress> data;
    /**
     * Holds this adapter so the anonymous click listener can call notifyItemChanged.
     */
    ListAddressAdapter currentAdapter;

    public ListAddressAdapter(Context ctx, List listAddress) {
        super(ctx, listAddress);
        this.ctx = ctx;
        this.currentAdapter = this;
        this.data = listAddress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(R.layout.item_user_shipping_address, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(ListAddressAdapter.ItemViewHolder holder, final int position) {
        // The position is used as a raw index into the list, as the base class passes it without
        // any header offset.
        final BookingShippingAddress currentAddress = data.get(position);

        // The background is set in both branches, so a recycled holder never carries over the
        // previous row's highlight.
        if(currentAddress.realmGet$selectedInList())
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDarkTransparent2));
        else
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.listCard));

        holder.txtName.setText(currentAddress.realmGet$firstname() + " " + currentAddress.realmGet$surname());
        holder.txtAddress.setText(currentAddress.realmGet$address());
        holder.txtPhone.setText(currentAddress.realmGet$phone());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first flagged address is cleared before the loop stops. With one
                // selection at most, for example address 2 flagged and address 4 tapped, address 2
                // is cleared and redrawn.
                for (int i = 0; i < data.size(); i++){
                    BookingShippingAddress tmp =  data.get(i);

                    if (tmp.realmGet$selectedInList()) {
                        tmp.realmSet$selectedInList(false);
                        currentAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                currentAddress.realmSet$selectedInList(true);
                // The position captured at bind time is redrawn, so the tapped row picks up the
                // highlight colour.
                currentAdapter.notifyItemChanged(position);

            }
        });
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtPhone;
        public TextView txtAddress;
        public View buttonLayout;
        public View item;
        public ItemViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtPhone = view.findViewById(R.id.txtPhone);
            txtAddress = view.findViewById(R.id.txtAddress);
            buttonLayout = view.findViewById(R.id.buttonLayout);
            item = view.findViewById(R.id.addressItem);
        }
    }
}
