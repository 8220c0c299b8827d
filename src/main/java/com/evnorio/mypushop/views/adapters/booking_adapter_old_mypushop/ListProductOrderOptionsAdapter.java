/*
 * Lists BuyProductList.OrderOptionsItem entries using the filter row layout, with spuntaIcon
 * marking a selected option. Tapping a selected option deselects it; tapping any other selects it
 * and clears selected on every other item, so after a tap at most one option is selected. Each tap
 * reports the item to orderOptionsClicked after its state has changed.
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

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.BuyProductList;

public class ListProductOrderOptionsAdapter extends RecyclerViewAdapter<BuyProductList.OrderOptionsItem,ListProductOrderOptionsAdapter.CustomViewHolder> {
    Context ctx;
    GResponder<BuyProductList.OrderOptionsItem> orderOptionsClicked;
    
    public ListProductOrderOptionsAdapter(Context ctx, GResponder<BuyProductList.OrderOptionsItem> orderOptionsClicked){
        super(ctx);
        this.ctx = ctx;
        this.orderOptionsClicked = orderOptionsClicked;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Shares the attribute filter layout, which is why its selectedIcon is hidden on every
        // bind.
        View view = inflater.inflate(R.layout.buy_attribute_filter_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, RecyclerViewAdapter.ListItem<BuyProductList.OrderOptionsItem> listItem, final int position) {
        final BuyProductList.OrderOptionsItem orderOptionsItem = listItem.item;

        holder.layoutContainer.findViewById(R.id.selectedIcon).setVisibility(View.GONE);

        if(orderOptionsItem.selected){
            holder.layoutContainer.findViewById(R.id.spuntaIcon).setVisibility(View.VISIBLE);
        }else {
            holder.layoutContainer.findViewById(R.id.spuntaIcon).setVisibility(View.GONE);
        }

        holder.attributeName.setText(orderOptionsItem.optionsName);
        holder.layoutContainer.setBackgroundColor(Color.WHITE);

        holder.layoutContainer.setOnClickListener(view -> {
            if(orderOptionsItem.selected){
                orderOptionsItem.selected=false;
                // Only this row changes when deselecting, so just its position is redrawn; the
                // position is the one captured at bind time.
                notifyItemChanged(position);
                orderOptionsClicked.onGResponse(orderOptionsItem);
            } else {
                // Items are compared by reference; every item other than the tapped one is
                // cleared, and the tapped one is set selected on each pass.
                for (RecyclerViewAdapter.ListItem item: data) {
                    orderOptionsItem.selected=true;
                    if(item.item!=orderOptionsItem)
                        ((BuyProductList.OrderOptionsItem) item.item).selected=false;
                }
                // Any row may have lost its check mark, so the whole list is redrawn.
                notifyDataSetChanged();
                orderOptionsClicked.onGResponse(orderOptionsItem);
            }
        });
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView attributeName;
        public ImageView selectedImage;
        public RelativeLayout layoutContainer;
        public View itemView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            attributeName = itemView.findViewById(R.id.AttributeName);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            selectedImage = itemView.findViewById(R.id.selectedIcon);
            this.itemView = itemView;
        }
    }

}
