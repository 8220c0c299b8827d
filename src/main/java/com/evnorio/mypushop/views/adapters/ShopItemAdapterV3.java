/*
 * Binds shop items held as raw JSONObjects into the same row layout as the ShopItem rows, reading
 * title, video, images, description and id by key. A video value of the text "null" selects the
 * image area with the first image; anything else is treated as a YouTube link and its thumbnail is
 * shown. Row taps send the JSON object to shopItemResponder. A JSONException from a missing or
 * mistyped key is logged to Crashlytics, and the item at that position is then removed. Each view
 * holder owns a debounced subject that forwards analytics data to analyticsResponder.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;

import io.reactivex.subjects.PublishSubject;

import java.text.DateFormat;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemAdapterV3 extends RecyclerViewAdapter<JSONObject, ShopItemAdapterV3.CustomViewHolder> {

    GResponder<ShopItem> imageClickResponder;
    GResponder<JSONObject> shopItemResponder;
    GResponder<ShowCaseAdapterV3.AnalyticsData> analyticsResponder;
    Context ctx;
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);

    public ShopItemAdapterV3(Context ctx, GResponder<ShopItem> imageClickResponder, GResponder<JSONObject> shopItemResponder, GResponder<ShowCaseAdapterV3.AnalyticsData> analyticsResponder) {
        super(ctx);

        this.ctx = ctx;
        this.analyticsResponder = analyticsResponder;
        this.imageClickResponder = imageClickResponder;
        this.shopItemResponder = shopItemResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int i) {

        View v = inflater.inflate(R.layout.shop_item_item, parent, false);
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder viewHolder, final ListItem<JSONObject> listItem, final int position) {

        // Read from data at this position; listItem is not used.
        final JSONObject currentData = data.get(position).item;

        viewHolder.resetHolder();
        try {
            viewHolder.titolo.setText(currentData.getString("title"));


            // getString turns a JSON null into the text "null", so the test compares against that
            // text rather than Java null. A missing "video" key throws into the catch, and an
            // empty string takes the video branch.
            if (currentData.getString("video").contentEquals("null")) {

                viewHolder.video_layout.setVisibility(View.GONE);
                viewHolder.images_layout.setVisibility(View.VISIBLE);

                // An empty images array takes the else branch, which starts a request for an empty
                // path so that Glide cancels any request still attached to the slot from a
                // recycled row.
                if (!(currentData.getJSONArray("images").length() <= 0) && !(currentData.getJSONArray("images").getJSONObject(0) == null)) {
                    String imageUrl = currentData.getJSONArray("images").getJSONObject(0).getString("image");

                    viewHolder.images[0].setVisibility(View.VISIBLE);
                    Glide.with(ctx)
                            .load(imageUrl)
                            .into(viewHolder.images[0]);
                } else { Glide.with(ctx)
                        .load("")
                        .into(viewHolder.images[0]);
                }

            } else {
                viewHolder.video_layout.setVisibility(View.VISIBLE);
                viewHolder.images_layout.setVisibility(View.GONE);
                // Extracts the id from the stored link and loads YouTube's default thumbnail for
                // it.
                String videoID = YoutubeUtils.getYouTubeId(currentData.getString("video"));
                Glide.with(ctx).load("https://img.youtube.com/vi/" + videoID + "/0.jpg").into(viewHolder.youtube_video_view);
            }


            // Unlike the ShopItem adapter, the description is always shown here.
            viewHolder.descrizione.setText(currentData.getString("description"));


            viewHolder.layout.setOnClickListener(v -> {
                shopItemResponder.onGResponse(currentData);

            });

            // Sets the row view's id to the item's numeric "id". A missing or non-numeric value
            // throws into the catch after the row has already been partly filled.
            viewHolder.itemView.setId(currentData.getInt("id"));


        } catch (JSONException e) {
            // Logs the error locally and to Crashlytics, then calls removeItem for the position
            // being bound.
            e.printStackTrace();
            Crashlytics.logException(e);
            //manage wrong json
            removeItem(position);

        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView name, date, descrizione, titolo;
        public View layout, view;
        public ImageView icon, youtube_video_view;
        public ImageView[] images = new ImageView[1];
        public View video_layout;
        public View images_layout;
        /**
         * Emissions reach analyticsResponder only after 1500 ms pass without a newer one, so rapid
         * emissions collapse into the last value.
         */
        public PublishSubject<ShowCaseAdapterV3.AnalyticsData> shopItemShowed;



        public CustomViewHolder(View view) {
            super(view);

            this.view = view;
            this.shopItemShowed = PublishSubject.create();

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

            // debounce runs on RxJava's computation scheduler by default, so analyticsResponder is
            // called off the main thread.
            this.shopItemShowed
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .subscribe(data -> ShopItemAdapterV3.this.analyticsResponder.onGResponse(data));


        }

        public void resetHolder() {

            for (ImageView image : images) {

                image.setVisibility(View.GONE);
            }
        }
    }
}
