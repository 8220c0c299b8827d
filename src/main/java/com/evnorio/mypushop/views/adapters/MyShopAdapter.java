/*
 * Lists the user's shops, one row per UserShop, with the shop name, a rounded icon loaded by Glide
 * and indicators for bookings, coupons and messages. Tapping a row passes the Shop to the
 * responder. Through ItemTouchHelperAdapter the list can also be reordered by moving items and
 * shortened by dismissing them. Both of these change the inherited list in place and notify
 * RecyclerView, so the list and the display stay in step.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.ItemTouchHelperAdapter;

public class MyShopAdapter extends RecyclerViewAdapter<UserShop, MyShopAdapter.CustomViewHolder> implements ItemTouchHelperAdapter {
    Context ctx;
    GResponder<Shop> responder;
    private ViewGroup parent;
    private boolean onModfy;

    public MyShopAdapter(Context context, GResponder<Shop> responder) {
        super(context);
        this.ctx = context;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_my_item, parent, false);
        // Keeps the parent ViewGroup of the most recently created row.
        this.parent = parent;
        CustomViewHolder cvh = new CustomViewHolder(view);
        return cvh;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder holder, final ListItem<UserShop> listItem, int position) {
        // Both the Shop and its UserShop come from the inherited data list at this position.
        final Shop currentData = data.get(position).item.getShop();
        final UserShop userShop = data.get(position).item;
        holder.name.setText(currentData.getName());

        final ImageView iconTmp = holder.icon;
        // Icon is center-cropped and rounded in the target with radius = longer side / 4; a 120x80
        // icon gets 30 px corners.
        Glide.with(getContext())
                .asBitmap()
                .load(currentData.getIcon()).apply(new RequestOptions().
                centerCrop())
                .into(new ImageViewTarget<Bitmap>(iconTmp) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource == null) return;

                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                        iconTmp.setImageDrawable(circularBitmapDrawable);

                    }
                });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responder.onGResponse(currentData);

            }
        });

        // Each flag sets the selected state in both branches, so a recycled row never keeps the
        // previous shop's indicator.
        if (userShop.getHas_bookings()) {
            holder.prenotazioni.setSelected(true);
        } else {
            holder.prenotazioni.setSelected(false);

        }
        if (userShop.getHas_coupons()) {
            holder.promozioni.setSelected(true);
        } else {
            holder.promozioni.setSelected(false);

        }
        // A shop with messages shows message_layout in place of info_layout; both visibilities are
        // set on every bind for the same recycling reason.
        if (userShop.getHas_messages()) {
            holder.info_layout.setVisibility(View.GONE);
            holder.messagi_layout.setVisibility(View.VISIBLE);
            holder.messaggi.setSelected(true);
        } else {
            holder.info_layout.setVisibility(View.VISIBLE);
            holder.messagi_layout.setVisibility(View.GONE);
            holder.messaggi.setSelected(false);

        }

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Remove then insert: moving from 0 to 2 in [A,B,C,D] removes A to give [B,C,D], then
        // inserts it at 2 to give [B,C,A,D].
        ListItem<UserShop> shopUserListItem = getListItems().remove(fromPosition);
        getListItems().add(toPosition, shopUserListItem);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from the list and notifies RecyclerView; no responder is called.
        getListItems().remove(position);
        notifyItemRemoved(position);
    }

    public void setModifyMode(boolean isEditable) {
        this.onModfy = isEditable;
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView name;
        public ImageView icon;
        public View associati;
        private final View layoutSelezione;
        View info;
        View info_layout;
        View messagi_layout;
        View promozioni;
        View prenotazioni;
        View messaggi;

        public CustomViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item);
            layoutSelezione = view.findViewById(R.id.selectedLayout);
            associati = view.findViewById(R.id.associa);
            name = view.findViewById(R.id.nome);
            icon = view.findViewById(R.id.icona);
            messaggi = view.findViewById(R.id.messaggi_back);
            messagi_layout = view.findViewById(R.id.message_layout);
            prenotazioni = view.findViewById(R.id.prenotazioni_back);
            info = view.findViewById(R.id.info_back);
            info_layout = view.findViewById(R.id.info_layout);
            promozioni = view.findViewById(R.id.promozioni_back);
        }

        /**
         * Shows the selection overlay.
         */
        public void onItemSelected() {
            layoutSelezione.setVisibility(View.VISIBLE);
        }

        public void onItemClear() {
            // INVISIBLE hides the overlay but keeps its space in the layout.
            layoutSelezione.setVisibility(View.INVISIBLE);
        }
    }
}
