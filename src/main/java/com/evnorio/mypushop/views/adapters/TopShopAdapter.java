/*
 * Lists shops with their name, rounded icon and cover image, and ends the list with a footer row.
 * A position whose item is null is bound as the footer, which uses its own layout and reports a
 * tap to the responder as null; real rows report their shop.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;

public class TopShopAdapter extends RecyclerViewAdapter<Shop, TopShopAdapter.CustomViewHolder> {


    Context ctx;
    private final GResponder<Shop> responder;

    public TopShopAdapter(Context c, GResponder<Shop> responder) {
        super(c);
        ctx = c;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v;
        // View type 1 comes from getDiffItemViewType for non-null items; any other type gets the
        // footer layout.
        if (viewType == 1)
            v = inflater.inflate(R.layout.item_shop, parent, false);
        else
            v = inflater.inflate(R.layout.top_other_footer, parent, false);
        return new CustomViewHolder(v);
    }



    @Override
    public int getDiffItemViewType(final int position) {
        // A null item marks the footer position.
        if (getItem(position) != null)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, ListItem<Shop> listItem, int position) {
        // The footer only gets a click listener; the name and image views are never touched for
        // it.
        if (getDiffItemViewType(position) == 0) {
            holder.layout.setOnClickListener((v) -> responder.onGResponse(null));
            return;
        }

        Shop currentData = listItem.item;

        holder.name.setText(currentData.getName());
        ImageView iconTmp = holder.icon;

        Glide.with(getContext())
            .asBitmap()
            .load(currentData.getIcon())
            .apply(new RequestOptions().centerCrop())
            .into(new BitmapImageViewTarget(iconTmp) {
                @Override
                protected void setResource(Bitmap bitmap) {

                    if (bitmap == null) {
                        return;
                    }

                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    // The radius is a quarter of the larger side, so a 120 x 120 icon gets 30.
                    circularBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 4f);

                    iconTmp.setImageDrawable(circularBitmapDrawable);
                }
            });

        Glide.with(getContext()).load(currentData.getImage()).apply(new RequestOptions().centerCrop()).into(holder.copertina);
        holder.layout.setOnClickListener((v) -> responder.onGResponse(currentData));

    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids a layout lacks, so
     * each layout needs R.id.item, which both bind branches use.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {


        public TextView name;


        public View layout;
        public ImageView icon;
        public ImageView copertina;

        public CustomViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.nome);
            layout = itemView.findViewById(R.id.item);
            icon = itemView.findViewById(R.id.icona);
            copertina = itemView.findViewById(R.id.copertina);

        }


    }
}
