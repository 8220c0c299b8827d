/*
 * Shows a single flat filter list in which BuyProductAttribute rows act as headers and
 * BuyProductAttributeValue rows are inserted into data beneath them. Tapping an attribute removes
 * the values shown for the previous one, adds this attribute's values that are not active filters,
 * sorts data and redraws. Tapping a value toggles its activeFilter, moves it between viewedValue
 * and selectedValue, and reports it to attributeValueGResponder. Rows are told apart by exact
 * runtime class, and reset clears the shared state without touching data.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttributeValue;
import com.evnorio.mypushop.utils.GResponder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListProductFilterAdapter extends CustomRecyclerViewAdapter<ListProductFilterAdapter.ItemViewHolder> {
    GResponder<BuyProductAttribute> attributeResponder;
    GResponder<BuyProductAttributeValue> attributeValueGResponder;
    Context ctx;
    ListProductFilterAdapter currentAdapter;
    View view;
    /**
     * The attribute whose values were last opened; its selectedInList flag is cleared when another
     * attribute is tapped.
     */
    public BuyProductAttribute buyProductAttributeSelected;
    /**
     * Inactive value rows that have been bound, removed from data when the next attribute is
     * tapped.
     */
    public List<BuyProductAttributeValue> viewedValue = new ArrayList<>();
    /**
     * Values the user has switched on as filters.
     */
    public List<BuyProductAttributeValue> selectedValue = new ArrayList<>();


    public ListProductFilterAdapter(Context ctx, List data,GResponder<BuyProductAttribute> attributeResponder, GResponder<BuyProductAttributeValue> attributeValueGResponder) {
        super(ctx, data);
        this.ctx = ctx;
        currentAdapter = this;
        this.data = data;
        this.attributeResponder = attributeResponder;
        this.attributeValueGResponder=attributeValueGResponder;
    }

    /**
     * Clears only the adapter's own state; data is left unchanged and no redraw is requested.
     */
    public void reset(){
        viewedValue.clear();
        selectedValue.clear();
        buyProductAttributeSelected=null;
    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        view = this.inflater.inflate(R.layout.buy_attribute_filter_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder holder, final int position) {
        final BuyProductAttribute current = (BuyProductAttribute) data.get(position);
        // The stored position is later used as the start of the removed range for value rows.
        current.positionInList = position;

        // An exact class check rather than instanceof, since a value row is itself a
        // BuyProductAttribute (it is cast from one below) and would otherwise also be bound as a
        // header.
        if(current.getClass().equals(BuyProductAttribute.class)) {
            holder.attributeName.setText(current.name);
            holder.layoutContainer.setBackgroundColor(Color.LTGRAY);

            holder.layoutContainer.findViewById(R.id.spuntaIcon).setVisibility(View.GONE);
            holder.layoutContainer.findViewById(R.id.selectedIcon).setVisibility(View.VISIBLE);

            holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the previous attribute's flag lets its values be added again the
                    // next time it is tapped, including when the same attribute is tapped twice.
                    if(buyProductAttributeSelected!=null){
                        buyProductAttributeSelected.selectedInList=false;
                    }
                    buyProductAttributeSelected = current;
                    //remove a tutti i viewedValue
                    if(viewedValue.size()>0) {
                        data.removeAll(viewedValue);
                        // The removal starts at the first viewed value's position and spans
                        // viewedValue.size() rows, so those rows must be contiguous: values at
                        // positions 3, 4 and 5 give range (3, 3).
                        currentAdapter.notifyItemRangeRemoved(viewedValue.get(0).positionInList,viewedValue.size());
                        viewedValue.clear();
                    }
                    //aggiungo a tutti i valori di questo attributo alla lista se necessario
                    if(current.selectedInList==false) {
                        // Values already active as filters are skipped.
                        for (BuyProductAttributeValue attr : current.allValues.values()) {
                            if(attr.activeFilter==false) {
                                attr.selectedInList = true;
                                data.add(attr);
                            }
                        }
                        // Collections.sort orders data by its elements' natural ordering, which
                        // decides where the new values land.
                        Collections.sort(data);
                        current.selectedInList = true;
                        //notifico tutta la lista che è cambiata
                        currentAdapter.notifyDataSetChanged();
                    }


                    // Called on every tap, whether or not values were added.
                    attributeResponder.onGResponse(current);
                }
            });
        }
        if(current.getClass().equals(BuyProductAttributeValue.class)) {
            holder.layoutContainer.findViewById(R.id.selectedIcon).setVisibility(View.GONE);

            BuyProductAttributeValue value = (BuyProductAttributeValue)current;
            if(value.activeFilter){
                holder.layoutContainer.findViewById(R.id.spuntaIcon).setVisibility(View.VISIBLE);
            }else {
                holder.layoutContainer.findViewById(R.id.spuntaIcon).setVisibility(View.GONE);
            }

            holder.attributeName.setText(value.value);
            holder.layoutContainer.setBackgroundColor(Color.WHITE);
            // viewedValue fills as value rows are bound, so it holds only inactive values bound at
            // least once, without duplicates.
            if(viewedValue.contains(current)==false && value.activeFilter==false){
                viewedValue.add(value);
            }
            holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An inactive value becomes active and moves from viewedValue to
                    // selectedValue; an active one is only removed from selectedValue.
                    if(((BuyProductAttributeValue) current).activeFilter == false){
                        ((BuyProductAttributeValue) current).activeFilter = true;
                        viewedValue.remove(current);
                        selectedValue.add((BuyProductAttributeValue) current);
                    }else{
                        ((BuyProductAttributeValue) current).activeFilter = false;
                        selectedValue.remove(current);
                    }

                    attributeValueGResponder.onGResponse((BuyProductAttributeValue) current);
                    // The holder's current position is used instead of the bind-time one because
                    // inserts and removals may have shifted rows; NO_POSITION means the holder is
                    // no longer attached.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        currentAdapter.notifyItemChanged(currentPosition);
                    }

                }
            });
        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView attributeName;
        public ImageView selectedImage;
        public RelativeLayout layoutContainer;

        public View itemView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            attributeName = itemView.findViewById(R.id.AttributeName);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            selectedImage = itemView.findViewById(R.id.selectedIcon);
            this.itemView = itemView;
        }
    }

    @Override
    public void showImage(final ImageView imageView, String imageURL) {
        try {
            // Any exception thrown while starting the load is caught and ignored.
            Glide.with(context)
                    .load(imageURL)
                    .into(imageView);
        }catch (java.lang.Exception e){

        }
    }


}
