/*
 * Binds a list of shops into two row layouts, picked per item by whether the wrapped item has
 * complete information. The base adapter asks getDiffItemViewType for a type,
 * onCreateItemViewHolder inflates the matching layout, and CustomViewHolder looks up only the
 * views that layout contains; onBindItemViewHolder then fills them. The follow map, replaceable
 * through setFollow, decides per shop id whether the follow button or the followed badge shows.
 * Each click is forwarded to the events interface, which must be set before the first click.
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
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.views.fragments.ShopFragment;

import java.util.Map;

public class NearShopAdapter extends RecyclerViewAdapter<ShopFragment.ItemScemo, NearShopAdapter.CustomViewHolder> {

    /**
     * Keys are compared with shop ids; only the presence of a key is read here, never its value.
     */
    private Map<Integer, Integer> followMap;
    private NearShopListEventsInterface events;

    public NearShopAdapter(Context context, Map<Integer, Integer> follow) {
        super(context);
        followMap = follow;
    }

    public void setFollow(Map<Integer, Integer> f) {
        followMap = f;
    }

    public void setEvents(NearShopListEventsInterface events) {
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View header = null;
        if (viewType == 123) header = inflater.inflate(R.layout.item_shop_near, parent, false);
        if (viewType == 124) header = inflater.inflate(R.layout.item_little_shop_near, parent, false);
        return new CustomViewHolder(header, viewType);
    }

    @Override
    public int getDiffItemViewType(int position) {
        // Type 123 selects the full layout and 124 the compact one; the same two numbers choose
        // the layout in onCreateItemViewHolder and the looked-up views in CustomViewHolder, so all
        // three places must stay in step.
        return ((ShopFragment.ItemScemo) data.get(position).item).hasCompleteInformation ? 123 : 124;
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, RecyclerViewAdapter.ListItem<ShopFragment.ItemScemo> listItem, int position) {
        // Reads the shop from data at the adapter position; the base class passes
        // data.get(position) as listItem, so both refer to the same entry.
        Shop s = ((ShopFragment.ItemScemo) data.get(position).item).shop;
        holder.name.setText(s.getName());

        // Compact rows only bind the name and the row click; their other holder fields are null,
        // so this guard keeps binding away from those views.
        if (((ShopFragment.ItemScemo) data.get(position).item).hasCompleteInformation) {
            // Joins "city - distance km" and the address, with a newline only when both are
            // present. For city C, distance 2.345 and address A this gives "C - 2.3 km\nA", with
            // the decimal separator of the default locale; with no city it is just A, and with no
            // address just "C - 2.3 km".
            String location = (s.getCity() != null ? (s.getCity() + " - " + String.format("%.1f", s.getDistance()) + " km") : "") + ((s.getCity() != null && (s.getAddress() != null && !s.getAddress().isEmpty())) ? "\n" : "") + (s.getAddress() != null ? (s.getAddress()) : "");

            ImageView iconView = holder.icon;
            Glide.with(getContext()).asBitmap()
                    .load(s.getIcon())
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(iconView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource == null) return;

                            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            int size = Math.max(resource.getWidth(), resource.getHeight());
                            // The radius is a quarter of the longer side, so a 200x100 bitmap gets
                            // a 50 pixel radius.
                            roundedDrawable.setCornerRadius(size / 4f);

                            iconView.setImageDrawable(roundedDrawable);
                        }
                    });

            Glide.with(getContext()).load(s.getImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.copertina);


            // With a null description the TextView is cleared.
            holder.subNome.setText(s.getDescription() != null ? s.getDescription() : "");

            holder.citta.setText(location);

            if (!s.isHas_welcomebonus())
                holder.welcomeBonus.setVisibility(View.GONE);
            else
                holder.welcomeBonus.setVisibility(View.VISIBLE);

            // Both visibilities are reset first because holders are recycled and may still show
            // the state of a previously bound shop.
            holder.associato.setVisibility(View.GONE);

            holder.associati.setVisibility(View.VISIBLE);

            // A followed shop shows the followed badge and gets no follow listener; its row click
            // is still set after this block.
            if (followMap.containsKey(s.getId())) {
                holder.associati.setVisibility(View.GONE);
                holder.associato.setVisibility(View.VISIBLE);
            } else {

                holder.layout.setOnClickListener(v -> {
                    // The lambdas look up data at the bound position when the click happens, not
                    // when the row is bound.
                    events.shopClicked(((ShopFragment.ItemScemo) data.get(position).item).shop);
                });

                holder.associati.setOnClickListener(v -> {
                    events.followShopClicked((ShopFragment.ItemScemo) data.get(position).item);
                });
                holder.associati.setVisibility(View.VISIBLE);
            }

        }
        // This runs for both row types, so it replaces the row listener set above and is the one
        // active on every row.
        holder.layout.setOnClickListener(v -> {
            events.shopClicked(((ShopFragment.ItemScemo) data.get(position).item).shop);
        });
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public View layout;

        public ImageView copertina;

        public TextView subNome;
        public TextView citta;
        public ImageView icon;
        public View followedLayout;
        public View associato;
        public View associati;

        public ImageView welcomeBonus;


        public CustomViewHolder(View view, int viewType) {
            super(view);
            name = view.findViewById(R.id.nome);
            layout = view.findViewById(R.id.item);
            // Only the full layout (type 123) has these views; for type 124 these fields stay
            // null.
            if (viewType == 123) {
                followedLayout = view.findViewById(R.id.followedLayout);
                associato = view.findViewById(R.id.associato);
                associati = view.findViewById(R.id.associa);
                subNome = view.findViewById(R.id.subNome);
                citta = view.findViewById(R.id.citta);
                icon = view.findViewById(R.id.icona);
                copertina = view.findViewById(R.id.copertina);
                welcomeBonus = view.findViewById(R.id.welcomeBonus);
            }

        }
    }

    /**
     * Callbacks implemented by the hosting screen; this adapter calls shopClicked from the row and
     * followShopClicked from the follow button.
     */
    public interface NearShopListEventsInterface {
        public void shopClicked(Shop shop);

        public void welcomeBonusClicked(Shop shop, WelcomeBonus bonus);

        public void followShopClicked(ShopFragment.ItemScemo shopScemo);
    }

}
