/*
 * Binds a list of Shop entries to search result rows. Each row shows the shop name and a rounded
 * icon loaded with Glide. Unless the compact mode is on, a row also shows the city with its
 * distance, a followed marker and a welcome bonus badge. The shop is read from the inherited data
 * list at the bound position, and a tap on the shop area hands that Shop to the GResponder given
 * at construction.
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

public class ShopSearchTextAdapter extends RecyclerViewAdapter<Shop, ShopSearchTextAdapter.CustomViewHolder> {

    /**
     * When true, rows blank the city text and skip the followed and welcome bonus indicators; only
     * the three-argument constructor sets it.
     */
    private boolean showLessInformation=false;

    /**
     * Receives the Shop of a tapped row; both constructors require it.
     */
    GResponder<Shop> responder;
    Context ctx;

    /**
     * Uses the full row layout, so showLessInformation stays false.
     */
    public ShopSearchTextAdapter(Context ctx, GResponder<Shop> responder){
        super(ctx);
        this.ctx = ctx;
        this.responder=responder;
    }

    public ShopSearchTextAdapter(Context ctx, GResponder<Shop> responder,boolean showLessInformation){
        super(ctx);
        this.ctx = ctx;
        this.responder=responder;
        this.showLessInformation=showLessInformation;
    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int id) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View layout = inflater.inflate(R.layout.shop_text_search_item, viewGroup, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder viewHolder, final ListItem<Shop> model, int id) {
        // The shop is taken from the adapter's data list by position, not from the passed model.
        Shop currentData = data.get(id).item;
        viewHolder.name.setText(currentData.getName());


        // Captured as a final local so the Glide target below can set the rounded drawable on this
        // row's icon.
        final ImageView iconTmp = viewHolder.icon;
        // Loads the icon as a center-cropped Bitmap so the custom target can wrap it in a rounded
        // drawable instead of showing it directly.
        Glide.with(getContext()).
                asBitmap().
                load(currentData.getIcon()).
                apply(new RequestOptions().centerCrop()).
                into(new BitmapImageViewTarget(iconTmp) {
            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap is skipped, leaving whatever the view already shows.
                if(resource==null) return;
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // The corner radius is a quarter of the longer side, so a 200x120 bitmap gets a 50
                // px radius and a square bitmap gets rounded corners rather than a full circle.
                float rad = Math.max(resource.getWidth(), resource.getHeight())/4f;
                circularBitmapDrawable.setCornerRadius(rad);
                iconTmp.setImageDrawable(circularBitmapDrawable);
            }
        });
        // Stays empty when the shop has no city, which clears the line on reused rows.
        String city = "";

        if(!showLessInformation) {
            if (currentData.getCity() != null) {
                city += currentData.getCity();
                // The distance is formatted with one decimal in the default locale, so city
                // "Turin" with distance 3.46 gives "Turin - 3.5 km"; the distance is added only
                // when a city exists.
                city += " - " + String.format("%.1f", currentData.getDistance()) + " km";
            }
            viewHolder.citta.setText(city);

            // The followed marker shows only for shops the user follows, while the welcome bonus
            // badge follows isHas_welcomebonus in both branches.
            if (!currentData.following)
            {
                viewHolder.associato.setVisibility(View.GONE);

                if (!currentData.isHas_welcomebonus())
                {
                    viewHolder.welcomeBonus.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.welcomeBonus.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                viewHolder.associato.setVisibility(View.VISIBLE);

                if (!currentData.isHas_welcomebonus()) {
                    viewHolder.welcomeBonus.setVisibility(View.GONE);
                } else {
                    viewHolder.welcomeBonus.setVisibility(View.VISIBLE);
                }

            }
        }
        else
            viewHolder.citta.setText("");

        // The listener is set again on every bind, so a recycled row reports the shop captured in
        // currentData for its current position.
        viewHolder.shopInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responder.onGResponse(currentData);
            }
        });

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, welcomeBonus;
        public TextView name, citta;
        public View layout, shopInformation, associato;
        public CustomViewHolder(View view) {
            super(view);
            associato = view.findViewById(R.id.associato);
            layout = view.findViewById(R.id.item);
            shopInformation = view.findViewById(R.id.shopInformation);
            name	= view.findViewById(R.id.nome);
            citta  = view.findViewById(R.id.city);
            icon = view.findViewById(R.id.icona);
            welcomeBonus = view.findViewById(R.id.welcomeBonus);

        }
    }


}
