/*
 * Shows a list of times as cards in a RecyclerView and lets a tap move the selection from one card
 * to another. Binding paints a selected card dark with white text and an unselected one light with
 * black text, then writes the item's time in the short local format. A tap clears the first
 * selected item it finds, marks the tapped one and redraws both rows. The selection is stored in
 * the ListItem objects themselves, not in the adapter.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ListTimeSelectorAdapter extends CustomRecyclerViewAdapter<ListTimeSelectorAdapter.ItemViewHolder> {

    Context ctx;
    /**
     * Held so the anonymous click listener can call notifyItemChanged on this adapter.
     */
    ListTimeSelectorAdapter currentAdapter;
    /**
     * The same list handed to the superclass; its elements are read as ListItem even though the
     * constructor takes a raw List.
     */
    List<ListItem> data;
    private TimeZone timeZone;

    public ListTimeSelectorAdapter(Context ctx, List data) {
        super(ctx, data);
        this.ctx = ctx;
        currentAdapter = this;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_time_selectot_booking, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {

        final ListItem currentrequest = data.get(position);

        if (currentrequest.selectedInList) {
            holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.text2.setTextColor(Color.WHITE);
            holder.label2.setTextColor(Color.WHITE);
        } else {
            holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.listBackground));
            holder.text2.setTextColor(Color.BLACK);
            holder.label2.setTextColor(Color.BLACK);
        }
        // A new short time format is built on every bind. The time is shown in the zone given to
        // setTimeZone if one was set, otherwise in the device's default zone. A later setTimeZone
        // call only affects rows bound after it.
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        if (this.timeZone!=null) df.setTimeZone(this.timeZone);
        String dateime = df.format(currentrequest.date);
        holder.text2.setText(dateime);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first selected row found is cleared. Tapping the row that is already
                // selected clears it and then selects it again.
                for (int i = 0; i < data.size(); i++) {

                    ListItem s = data.get(i);

                    if (s.selectedInList == true) {
                        s.selectedInList = false;
                        currentAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                currentrequest.selectedInList = true;

                // Uses the position captured when this row was bound.
                currentAdapter.notifyItemChanged(position);

            }
        });

    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public static class ListItem {
        public Date date;
        public boolean selectedInList = false;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView text2, label2;
        public CardView item;

        public ItemViewHolder(View v) {
            super(v);
            text2 = v.findViewById(R.id.item_text2);
            label2 = v.findViewById(R.id.label2);
            item = v.findViewById(R.id.item);
        }
    }
}
