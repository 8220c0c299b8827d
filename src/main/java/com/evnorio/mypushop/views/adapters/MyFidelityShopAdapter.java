/*
 * Lists the shops where the user has fidelity points, one row per FidelityShop. Each row shows the
 * total points, and the shop's name and rounded icon if the shop is found in the local database
 * through UserShopManager. Tapping a row passes its FidelityShop to the responder given at
 * construction, if there is one.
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
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

import java.util.List;

public class MyFidelityShopAdapter extends RecyclerViewAdapter<FidelityShop, MyFidelityShopAdapter.MyFidelityShopViewHolder> {
    private GResponder<FidelityShop> gResponder;
    /**
     * Created once in the constructor and reused for the database lookup in every bind.
     */
    private UserShopManager userShopManager;

    public MyFidelityShopAdapter(Context context, List<FidelityShop> data, GResponder<FidelityShop> gResponder) {
        super(context, data);
        userShopManager = new UserShopManager();
        this.gResponder = gResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_shop_card, parent, false);
        MyFidelityShopViewHolder cvh = new MyFidelityShopViewHolder(view);

        return cvh;
    }

    @Override
    public void onBindItemViewHolder(MyFidelityShopViewHolder holder, final ListItem<FidelityShop> listItem, int position) {
        // String.valueOf shows the plain number, e.g. 120 becomes "120".
        String pointString = String.valueOf(listItem.item.getTotal_points());
        holder.pointShop.setText(pointString);
        // If the shop is not in the local database, the row shows the placeholder icon and no
        // name.
        UserShop userShop = userShopManager.getUserShopfromDB(listItem.item.getShop());
        if (userShop != null) {
            String iconPath = userShop.getShop().getIcon();
            final ImageView iconTmp = holder.imgShop;
            // Loads the icon as a center-cropped bitmap using the row view's context and rounds it
            // in the target below.
            Glide.with(holder.imgShop.getContext()).
                    asBitmap().
                    load(iconPath).apply(new RequestOptions().
                    centerCrop()).
                    into(new BitmapImageViewTarget(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource == null) return;

                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // A quarter of the longer side: a 96x96 icon gets 24 px corners.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.nameShop.setText(userShop.getShop().getName());
        } else {
            // Cancels any earlier load on this recycled view, then sets the placeholder and clears
            // the name, so no previous shop's data remains.
            Glide.with(holder.imgShop.getContext()).clear(holder.imgShop);
            holder.imgShop.setImageResource(R.drawable.placeholder_image);
            holder.nameShop.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a responder, a tap does nothing.
                if (gResponder != null)
                    gResponder.onGResponse(listItem.item);
            }
        });
    }

    public class MyFidelityShopViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public ImageView imgShop;
        public TextView pointShop;
        public TextView nameShop;

        public MyFidelityShopViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.itemLayout);
            imgShop = view.findViewById(R.id.img_shop);
            pointShop = view.findViewById(R.id.point_shop);
            nameShop = view.findViewById(R.id.name_shop);
        }
    }
}
