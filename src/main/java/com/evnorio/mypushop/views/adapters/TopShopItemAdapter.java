/*
 * Shows a preview list of shop items, each with a title, a long-style issue date and either a
 * YouTube thumbnail or its first image, followed by a footer row for more. A null item at a
 * position selects the footer layout, whose tap sends null to moreResponder, while real rows pass
 * their item to shopItemResponder. Binding first hides the holder's image views and then switches
 * between the video and image areas, so a recycled row does not keep showing the previous item's
 * picture.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;

/**
 * Used to populate RecyclerView with preview of ShopItem informations
 * (uses top_shop_item_item.xml)
 */

public class TopShopItemAdapter extends RecyclerViewAdapter<ShopItem, TopShopItemAdapter.CustomViewHolder> {

    /**
     * Long date style in the default locale, used for each item's issue date.
     */
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
    Context ctx;
    /**
     * Raw GResponder that the footer calls with null.
     */
    GResponder moreResponder;
    GResponder<ShopItem> shopItemResponder;

    public TopShopItemAdapter(Context context,
                              GResponder moreResponder,
                              GResponder<ShopItem> itemGResponder) {
        super(context);
        ctx = context;
        this.moreResponder = moreResponder;
        shopItemResponder = itemGResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1)
            v = inflater.inflate(R.layout.top_shop_item_item, parent, false);
        else
            v = inflater.inflate(R.layout.top_other_footer, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public int getDiffItemViewType(final int position) {
        if (getItem(position) != null)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, ListItem<ShopItem> listItem, int position) {
        if (getDiffItemViewType(position) == 0) {
            holder.layout.setOnClickListener((v) -> {
                moreResponder.onGResponse(null);
            });
            return;
        }

        ShopItem currentData = data.get(position).item;

        // Hides every image view, so a recycled row does not keep the earlier item's picture when
        // the new item has none.
        holder.resetHolderAndViewShop();

        holder.titolo.setText(currentData.getTitle());
        holder.date.setText(formatter.format(currentData.getIssued_date()));

        // SHOP ITEM IMAGES AND VIDEOS

        // VIDEO
        if (currentData.getVideo() != null && !currentData.getVideo().isEmpty()) {

            // Video rows show only the video area and hide the image area.
            holder.video_layout.setVisibility(View.VISIBLE);
            holder.images_layout.setVisibility(View.GONE);

            String videoID = YoutubeUtils.getYouTubeId(currentData.getVideo());
            Glide.with(ctx).load("https://img.youtube.com/vi/" + videoID + "/0.jpg").into(holder.youtube_video_view);

            // If the item has not any customizable type, the video becomes clickable
            if (currentData.getBookingservice() == null
                    && currentData.getBuyproduct() == null
                    && currentData.getHotelroomtype() == null
                    && currentData.getReservedeal() == null
                    && currentData.getRentitem() == null) {
                // The extra named URL carries the ID returned by YoutubeUtils, not the full link;
                // the activity is started from BaseActivity's last instance.
                holder.video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class)
                                .putExtra("URL", videoID);
                        BaseActivity.getLastInstance().startActivity(intent);
                    }
                });
            } else {
                // Setting a listener makes a view clickable, so after removing the listener the
                // view must also be made non-clickable. Otherwise the video area would keep
                // consuming taps meant for the row.
                holder.video_layout.setOnClickListener(null);
                holder.video_layout.setClickable(false);
            }

            // IMAGES
        } else {
            holder.video_layout.setVisibility(View.GONE);
            holder.images_layout.setVisibility(View.VISIBLE);

            int image_position = 0;
            String imageUrl = "";

            int image_num = currentData.getImages().toArray().length;
            // Only the first image is loaded, into the holder's single slot; an empty list leaves
            // that slot hidden.
            if (!currentData.getImages().isEmpty() && currentData.getImages().get(0) != null) {
                imageUrl = currentData.getImages().get(0).getImage();
                holder.images[image_position].setVisibility(View.VISIBLE);
                Glide.with(ctx).load(imageUrl).into(holder.images[image_position]);

            }
        }

        // The description view is always hidden in this preview.
        holder.descrizione.setVisibility(View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopItemResponder.onGResponse(currentData);
            }
        });
    }

    /**
     * Serves both the item layout and the footer; the footer is only ever given a click listener
     * on R.id.item.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView date;
        public TextView descrizione;
        public TextView titolo;
        public ImageView[] images;
        public View layout;
        public ImageView icon;
        public TextView shop_name;
        public View shop_info_loading;
        public View video_layout;
        public View images_layout;
        public ImageView youtube_video_view;

        private Disposable disposable;

        public CustomViewHolder(View itemView) {
            super(itemView);

            // Has room for one image view, matching the single image shown per row.
            images = new ImageView[1];
            images[0] = itemView.findViewById(R.id.main_image);

            layout = itemView.findViewById(R.id.item);
            shop_info_loading = itemView.findViewById(R.id.shop_info_loading);
            video_layout = itemView.findViewById(R.id.video_layout);
            images_layout = itemView.findViewById(R.id.images_layout);
            name = itemView.findViewById(R.id.nome);
            date = itemView.findViewById(R.id.date);

            descrizione = itemView.findViewById(R.id.descrizione);
            titolo = itemView.findViewById(R.id.titolo);
            shop_name = itemView.findViewById(R.id.shop_name);
            icon = itemView.findViewById(R.id.icona);
            youtube_video_view = itemView.findViewById(R.id.youtube_video_view);
        }

        public void resetHolderAndViewShop() {
            for (ImageView imageView : images) {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
