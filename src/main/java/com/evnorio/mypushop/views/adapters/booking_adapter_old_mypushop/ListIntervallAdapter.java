/*
 * Lists booking time intervals as cards showing start and end times, with at most one card
 * selected at a time. Selection lives in each BookingRequest's selectedInList flag.
 * onBindItemViewHolder colours the card from that flag, and its click listener moves the flag and
 * asks for both affected rows to be redrawn. Times are formatted in the zone passed to
 * setTimeZone, or in the device zone while none is set.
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
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ListIntervallAdapter extends CustomRecyclerViewAdapter<ListIntervallAdapter.ItemViewHolder> {

    /**
     * Typed reference to the list given to the constructor; selection flags are written straight
     * into its elements.
     */
    List<BookingRequest> data;
    Context ctx;
    /**
     * Points to this adapter so the anonymous click listener, where this means the listener, can
     * request redraws.
     */
    ListIntervallAdapter currentAdapter;

    public ListIntervallAdapter(Context context, List data) {
        super(context, data);
        this.ctx = context;
        currentAdapter = this;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_intervall_booking, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, final int position) {
        final BookingRequest currentrequest = data.get(position);

        // Both branches set every colour because holders are recycled. A card last bound as
        // selected must be reset to the list background and black text.
        if(currentrequest.selectedInList){

            holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.text1.setTextColor(Color.WHITE);
            holder.text2.setTextColor(Color.WHITE);
            holder.label1.setTextColor(Color.WHITE);
            holder.label2.setTextColor(Color.WHITE);

        }else{

            holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.listBackground));
            holder.text1.setTextColor(Color.BLACK);
            holder.text2.setTextColor(Color.BLACK);
            holder.label1.setTextColor(Color.BLACK);
            holder.label2.setTextColor(Color.BLACK);
        }

        // The zone is read at bind time, so a later setTimeZone call only affects rows bound
        // afterwards.
        final DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        if(timeZone != null)
            df.setTimeZone(timeZone);
        String time1 = df.format(currentrequest.start);
        holder.text1.setText(time1);


        Date current = new Date();

        String time2 = df.format(currentrequest.end);
        holder.text2.setText(time2);

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the first selected request found and stops, which relies on this listener
                // keeping at most one flag set. For example, with row 2 selected, clicking row 5
                // clears and redraws row 2, then sets and redraws row 5. Clicking the selected row
                // clears it and sets it again.
                for(int i=0;i<data.size();i++){
                    BookingRequest btmp = data.get(i);
                    if(btmp.selectedInList){
                        btmp.selectedInList = false;
                        currentAdapter.notifyItemChanged(i);
                        break;
                    }

                }

                currentrequest.selectedInList = true;
                currentAdapter.notifyItemChanged(position);
            }
        });


    }

    /**
     * Null until setTimeZone is called, which leaves the formatter in the device default zone.
     */
    private TimeZone timeZone;

    public void setTimeZone(TimeZone tz){
        this.timeZone = tz;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {


        public TextView text1;
        public TextView text2;
        public TextView label1;
        public TextView label2;

        public CardView item;

        public ItemViewHolder(View itemView) {
            super(itemView);

            text1 = itemView.findViewById(R.id.item_text1);
            text2 = itemView.findViewById(R.id.item_text2);
            label1 = itemView.findViewById(R.id.label1);
            label2 = itemView.findViewById(R.id.label2);
            item = itemView.findViewById(R.id.item);

        }
    }
}
