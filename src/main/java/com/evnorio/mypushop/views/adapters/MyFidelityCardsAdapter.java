/*
 * Shows a user's fidelity cards, one row per FidelityCard, with its creation date and time, its
 * card code and the icon of the owning shop. The shop is looked up in the local database by the
 * card's owner on each bind. When it is found, Glide loads the shop icon as a bitmap and shows it
 * with rounded corners. When it is not found, a placeholder icon is shown.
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
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

import java.text.DateFormat;
import java.util.List;

public class MyFidelityCardsAdapter extends RecyclerViewAdapter<FidelityCard, MyFidelityCardsAdapter.MyPromotionCardsViewHolder> {
    private GResponder imageResponder;
    private GResponder itemResponder;
    /**
     * One formatter shared by all rows: long date style, short time style, default locale.
     */
    private DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);

    public MyFidelityCardsAdapter(Context context, List<FidelityCard> data) {
        super(context, data);
    }

    public void setImageResponse(GResponder imageResponder) {
        this.imageResponder = imageResponder;
    }

    public void setItemResponse(GResponder itemResponder) {
        this.itemResponder = itemResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_fidelity_card, parent, false);
        MyPromotionCardsViewHolder cvh = new MyPromotionCardsViewHolder(view);

        return cvh;
    }

    @Override
    public void onBindItemViewHolder(final MyPromotionCardsViewHolder holder, final ListItem<FidelityCard> listItem, int position) {
        // Second line joins the reg_card_number string resource, ": " and the card code.
        String codeCard = context.getString(R.string.reg_card_number) + ": " + listItem.item.getCode();

        // Cards without a creation date show an empty info_uno.
        if (listItem.item.getCreated() != null) {
            holder.info_uno.setText(formatter.format(listItem.item.getCreated()));
        } else {
            holder.info_uno.setText("");
        }

        holder.info_due.setText(codeCard);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Final copy so the anonymous Glide target below can use it.
        final ImageView iconTmp = holder.shopIcon;
        // Looks up the owning shop in the local database. If no UserShop is found, the row shows
        // the placeholder icon.
        UserShop userShop = new UserShopManager().getUserShopfromDB(listItem.item.getOwner());
        if (userShop != null) {
            // The icon is decoded as a bitmap and center-cropped so the target can round it before
            // display.
            Glide.with(getContext())
                    .asBitmap()
                    .load(userShop.getShop().getIcon()).apply(new RequestOptions().
                    centerCrop())
                    .into(new ImageViewTarget<Bitmap>(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // A null bitmap leaves the view unchanged.
                            if (resource == null) return;

                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The radius is a quarter of the longer side: a 200x120 bitmap gets
                            // 200 / 4 = 50 px corners, so the result is rounded, not a full
                            // circle.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);

                        }
                    });
        } else {
            // Clearing first cancels any icon load started when this recycled view showed another
            // card, so it cannot overwrite the placeholder later.
            Glide.with(getContext()).clear(iconTmp);
            iconTmp.setImageResource(R.drawable.placeholder_image);
        }
    }

    /**
     * Holds the four row views, looked up once per inflated layout.
     */
    public class MyPromotionCardsViewHolder extends RecyclerView.ViewHolder {
        public TextView info_uno;
        public TextView info_due;
        public ImageView qrImage;
        public ImageView shopIcon;

        public MyPromotionCardsViewHolder(View view) {
            super(view);
            shopIcon = view.findViewById(R.id.shopIcon);
            qrImage = view.findViewById(R.id.qrImage);
            info_uno = view.findViewById(R.id.info_uno);
            info_due = view.findViewById(R.id.info_due);
        }
    }
}
