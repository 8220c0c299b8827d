/*
 * Binds a RecyclerView list of shop items, each given as a JSONObject, plus a trailing row whose
 * item is null that acts as a "more" entry. onCreateItemViewHolder and onBindItemViewHolder both
 * rely on getDiffItemViewType to tell the two row kinds apart. An item row shows its title and
 * then either a YouTube thumbnail, which opens a player when tapped, or the first of its images.
 * Taps are passed out through two GResponder callbacks: the item's JSON for item rows, null for
 * the "more" row.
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
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows arrive from the base adapter as ListItem wrappers, and a null item is how the "more" row is
 * marked in the list.
 */
public class TopShopItemAdapterV3 extends RecyclerViewAdapter<JSONObject, TopShopItemAdapterV3.CustomViewHolder> {

    Context ctx;
    /**
     * Called with null when the "more" row is tapped, so its implementation must not need an
     * argument.
     */
    GResponder moreResponder;
    /**
     * Receives the exact JSONObject bound to the tapped row.
     */
    GResponder<JSONObject> shopItemResponder;
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);

    public TopShopItemAdapterV3(Context context, GResponder moreResponse, GResponder<JSONObject> dastaTemp){
        super(context);
        ctx = context;
        moreResponder = moreResponse;
        shopItemResponder = dastaTemp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // viewType 1 means a non-null item, as decided by getDiffItemViewType; any other value
        // gets the footer layout.
        if(viewType == 1)
            itemView = inflater.inflate(R.layout.top_shop_item_item, parent, false);
        else
            itemView = inflater.inflate(R.layout.top_other_footer, parent, false);

        return new TopShopItemAdapterV3.CustomViewHolder(itemView);
    }

    @Override
    public int getDiffItemViewType(int position) {
        // Only the item's nullness matters here, so a list such as [a, b, null] gives types 1, 1,
        // 0.
        if(getItem(position) != null)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindItemViewHolder(TopShopItemAdapterV3.CustomViewHolder holder, final ListItem<JSONObject> listItem, int position) {
        // The row kind is worked out again from the position instead of from the holder, so the
        // data must not change between create and bind.
        int viewType = getDiffItemViewType(position);
        if (viewType == 0) {
            holder.layout.setOnClickListener(view -> moreResponder.onGResponse(null));
            return;
        }

        // The item is read straight from the data list by position, not through listItem.
        final JSONObject currentData = (JSONObject) data.get(position).item;
        // Holders are recycled, so every visibility a row may have set earlier is reset before the
        // new row is applied.
        holder.resetHolderAndViewShop();
        holder.video_layout.setVisibility(View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopItemResponder.onGResponse(currentData);
            }
        });

        try {
            holder.titolo.setText(currentData.getString("title"));

            // The video field is compared with the literal text "null", which is how an absent
            // video shows up as a string. Anything else is treated as a YouTube link.
            if(!currentData.getString("video").contentEquals("null")) {
                holder.video_layout.setVisibility(View.VISIBLE);
                holder.images_layout.setVisibility(View.GONE);
                String id = YoutubeUtils.getYouTubeId(currentData.getString("video"));
                String img_url = "https://img.youtube.com/vi/" +id +"/0.jpg";
                Glide
                        .with(ctx)
                        .load(img_url)
                        .into(holder.youtube_video_view);

                holder.video_layout.setOnClickListener(view -> {
                    // The player is started from the most recent BaseActivity instance, not from
                    // ctx, and is given the bare video id under the "URL" key.
                    Intent myIntent = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class)
                            .putExtra("URL", id);
                    BaseActivity.getLastInstance().startActivity(myIntent);
                });

            }else{
                holder.video_layout.setVisibility(View.GONE);
                holder.images_layout.setVisibility(View.VISIBLE);
                // Only the first entry of "images" is shown, which matches the single ImageView
                // slot in the holder.
                JSONArray array = currentData.getJSONArray("images");
                String img_url = array.getJSONObject(0).getString("image");
                holder.images[0].setVisibility(View.VISIBLE);
                Glide.with(ctx).load(img_url).into(holder.images[0]);
            }

            holder.descrizione.setVisibility(View.GONE);

        } catch (JSONException e) {
            // If a JSON key is missing, binding stops at that point, and the row keeps whatever
            // visibilities were already set, with the video layout left hidden.
            e.printStackTrace();
        }


    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * A single slot, filled from R.id.main_image; resetHolderAndViewShop loops over it so that
         * it hides every image the holder has.
         */
        public ImageView[] images = new ImageView[1];
        public TextView name;
        public TextView date;
        public TextView descrizione;
        public TextView titolo;
        public TextView shop_name;
        public View layout;
        public View shop_info_loading;
        private Disposable disposable;
        public ImageView youtube_video_view;
        public View images_layout;
        public View video_layout;
        public ImageView icon;

        public CustomViewHolder(View itemView) {
            super(itemView);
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
            for (ImageView im : images) {
                im.setVisibility(View.GONE);
            }
        }
    }
}
