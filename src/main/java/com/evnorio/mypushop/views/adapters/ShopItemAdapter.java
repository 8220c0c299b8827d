/*
 * Binds ShopItem models into list rows that show a title, a long-format date, and either the first
 * image or a YouTube thumbnail. Every row uses one layout, and each bind first hides the image
 * slot before it toggles the video and image areas. When an item has no booking, purchase, hotel
 * room, deal or rental attached, its description is shown and tapping the video opens the in-app
 * player. Otherwise the description is hidden and the video is not clickable. Tapping the row
 * passes the item to shopItemResponder.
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

import java.text.DateFormat;

public class ShopItemAdapter extends RecyclerViewAdapter<ShopItem, ShopItemAdapter.CustomViewHolder> {

    GResponder<ShopItem> imageClickResponder;
    GResponder<ShopItem> shopItemResponder;
    Context ctx;
    /**
     * Long date style of the default locale, used for each row's issued date.
     */
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);

    public ShopItemAdapter(Context ctx, GResponder<ShopItem> imageClickResponder, GResponder<ShopItem> shopItemResponder) {
        super(ctx);

        this.ctx = ctx;

        this.imageClickResponder = imageClickResponder;
        this.shopItemResponder = shopItemResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int i) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params are resolved.
        View v = inflater.inflate(R.layout.shop_item_item, parent, false);
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder viewHolder, final ListItem<ShopItem> listItem, final int position) {

        // The item is read from data at this position; listItem is not used.
        final ShopItem currentData = data.get(position).item;
        final String videoID;

        // Hides the image slot so a recycled row shows a picture only if this item has one.
        viewHolder.resetHolder();

        viewHolder.titolo.setText(currentData.getTitle());
        viewHolder.date.setText(formatter.format(currentData.getIssued_date()));


        // A null or empty video string selects the image area; any other value is treated as a
        // YouTube link.
        if ((currentData.getVideo() == null) || (currentData.getVideo().isEmpty())) {

            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.images_layout.setVisibility(View.VISIBLE);
            int listLen = currentData.getImages().toArray().length;

            // Only the first image is shown. An empty list or a null first entry leaves the slot
            // hidden by resetHolder, and getImages() itself must be non-null, since it is
            // dereferenced above.
            if (!(currentData.getImages().isEmpty()) && !(currentData.getImages().get(0) == null)) {
                String imageUrl = currentData.getImages().get(0).getImage();
                viewHolder.images[0].setVisibility(View.VISIBLE);
                Glide.with(ctx)
                        .load(imageUrl)
                        .into(viewHolder.images[0]);
            }

        } else {
            viewHolder.video_layout.setVisibility(View.VISIBLE);
            viewHolder.images_layout.setVisibility(View.GONE);
            // Extracts the video id from the stored link, and the thumbnail path is then built
            // from that id.
            videoID = YoutubeUtils.getYouTubeId(currentData.getVideo());
            Glide.with(ctx).load("https://img.youtube.com/vi/" + videoID + "/0.jpg").into(viewHolder.youtube_video_view);
            // Same five-field test as the description check below: the post has no attached
            // booking, purchase, room, deal or rental.
            if(currentData.getBookingservice() == null && currentData.getBuyproduct() ==null && currentData.getHotelroomtype()==null && currentData.getReservedeal()==null && currentData.getRentitem()==null) {
                viewHolder.video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the player from the last BaseActivity instance rather than ctx,
                        // and passes the bare id under the "URL" extra.
                        Intent intent = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class).putExtra("URL", videoID);
                        BaseActivity.getLastInstance().startActivity(intent);
                    }
                });
            } else {
                // Clearing the listener matters because a recycled row may still hold the player
                // listener from a plain post.
                viewHolder.video_layout.setOnClickListener(null);
                viewHolder.video_layout.setClickable(false);
            }
        }


        if(currentData.getBookingservice() == null && currentData.getBuyproduct() ==null && currentData.getHotelroomtype()==null && currentData.getReservedeal()==null && currentData.getRentitem()==null) {
            viewHolder.descrizione.setVisibility(View.VISIBLE);
            viewHolder.descrizione.setText(currentData.getDescription());
        } else {
            viewHolder.descrizione.setVisibility(View.GONE);
        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // currentData is captured at bind time, so the click reports the item this row
                // showed when it was last bound.
                shopItemResponder.onGResponse(currentData);


            }
        });

    }

    public void openShopItemDetails(int position) {

    }

    /**
     * Looks up each view once per inflated row so that binding does not repeat findViewById.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView name, date, descrizione, titolo;
        public View layout;
        public ImageView icon, youtube_video_view;
        /**
         * Single slot; index 0 is the main image, and resetHolder hides every slot in the array.
         */
        public ImageView[] images = new ImageView[1];
        public View video_layout;
        public View images_layout;


        public CustomViewHolder(View view) {
            super(view);

            images[0] = view.findViewById(R.id.main_image);

            layout = view.findViewById(R.id.item);
            video_layout = view.findViewById(R.id.video_layout);
            images_layout = view.findViewById(R.id.images_layout);
            name = view.findViewById(R.id.nome);
            date = view.findViewById(R.id.date);
            descrizione = view.findViewById(R.id.descrizione);
            titolo = view.findViewById(R.id.titolo);
            icon = view.findViewById(R.id.icona);
            youtube_video_view = view.findViewById(R.id.youtube_video_view);

        }

        public void resetHolder() {

            for (ImageView image : images) {

                image.setVisibility(View.GONE);
            }
        }
    }
}
