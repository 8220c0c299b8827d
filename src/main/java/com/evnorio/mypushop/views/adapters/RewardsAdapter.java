/*
 * Shows rewards as rows with a title, the points of the first price and a gallery of images, and
 * passes a tapped reward to the responder. Every content row uses the same layout, and the
 * holder's set method does all the binding, clearing the gallery container first because holders
 * are recycled.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.images.GalleryPreview;

import java.util.List;

public class RewardsAdapter extends RecyclerViewAdapter<Rewards, RewardsAdapter.CustomViewHolder> {

    /**
     * Holds the same context as the base class; used for string lookup and for Glide.
     */
    Context ctx;
    GResponder<Rewards> responder;

    public RewardsAdapter(Context ctx, GResponder<Rewards> responder) {
        super(ctx);
        this.responder = responder;
        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View header = inflater.inflate(R.layout.rewards_item_layout, parent, false);
        return new CustomViewHolder(header);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, final ListItem<Rewards> listItem, int position) {
        // Reads the entry at this position from data, which is the same ListItem passed in as
        // listItem.
        final Rewards currentData = (Rewards) data.get(position).item;

        holder.set(currentData);

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout main_image;
        public View itemlayout;
        public TextView rewardsTitle;
        public TextView pointTxt;

        public CustomViewHolder(View view) {
            super(view);
            main_image = view.findViewById(R.id.main_image);
            main_image = view.findViewById(R.id.main_image);
            rewardsTitle = view.findViewById(R.id.rewardsTitle);
            itemlayout = view.findViewById(R.id.item);
            pointTxt = view.findViewById(R.id.pointTxt);
        }

        public void resetHolder() {
            // Removes the gallery views of the previously bound reward so images do not pile up
            // when a holder is reused.
            main_image.removeAllViews();
        }

        public void set(final Rewards currentData) {
            resetHolder();
            rewardsTitle.setText(currentData.getTitle());
            // Only the first price is shown, and the points line is hidden when there are no
            // prices. A first price of 150 points shows "150" with the points label on the next
            // line.
            if (currentData.getPrices() != null && currentData.getPrices().size() > 0) {
                pointTxt.setVisibility(View.VISIBLE);
                pointTxt.setText(String.valueOf(currentData.getPrices().get(0).getPoints()) + "\n" + ctx.getString(R.string.shop_punti));
            } else
                pointTxt.setVisibility(View.GONE);

            // Set back to visible because an earlier bind may have hidden it for a reward without
            // images.
            main_image.setVisibility(View.VISIBLE);
            final List<Image> imageList = currentData.getImages();
            if (imageList.size() > 0)
                GalleryPreview.showGallery(main_image, imageList, new GalleryPreview.ImageLoader() {
                    @Override
                    public void showImage(ImageView iv, int arraypos) {
                        String imageurl = imageList.get(arraypos).getImage();
                        Glide.with(ctx).load(imageurl).into(iv);
                    }
                });
            else main_image.setVisibility(View.GONE);

            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the whole reward to the responder; the listener is replaced on each
                    // bind, so it always refers to the reward currently shown.
                    responder.onGResponse(currentData);
                }
            });
        }

    }


}
