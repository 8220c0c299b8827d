/*
 * Shows user search results as a RecyclerView list of UserShop entries. Each row shows the user's
 * full name, an email that may be partly masked, and a profile picture with rounded corners. When
 * the user has no image URL, a bundled default picture is used instead. Tapping a row passes its
 * UserShop to the GResponder supplied to the constructor.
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
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

public class UserSearchTextAdapter extends RecyclerViewAdapter<UserShop, UserSearchTextAdapter.CustomViewHolder> {

    Context ctx;
    /**
     * Receives the UserShop of whichever row is tapped.
     */
    GResponder<UserShop> responder;
    private boolean showLessInformation = false;

    public UserSearchTextAdapter(Context getCtx, GResponder<UserShop> getResponder){
        super(getCtx);
        ctx = getCtx;
        responder = getResponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(R.layout.user_found_item, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, final ListItem<UserShop> listItem, int position) {
        // The row's model comes from the ListItem wrapper, and its user object is read several
        // times during binding, so the user must be non-null.
        final UserShop currentData = listItem.item;

        // The first name and surname are joined with a single space; a null part shows up as the
        // text "null".
        holder.userInformation.setText(currentData.getUser().getFirstname() +" "+currentData.getUser().getSurname());
        String email_to_show = currentData.getUser().getEmail();
        // An email containing this fixed domain is shown as its first three characters followed by
        // asterisks, so an address beginning "abc" is displayed as "abc***************". Other
        // addresses are shown in full.
        if(currentData.getUser().getEmail().contains("@mailhost.example"))
            email_to_show = currentData.getUser().getEmail().substring(0,3) + "***************";
        holder.userEmail.setText(email_to_show);

        // A null or empty image URL falls through to the default profile drawable in the else
        // branch.
        if(currentData.getUser().getImage() != null && !currentData.getUser().getImage().isEmpty()) {
            // The icon is captured in a final local so that the anonymous Glide target can refer
            // to it.
            final ImageView iconTmp = holder.icon;
            Glide.with(ctx)
                    .asBitmap()
                    .load(currentData.getUser().getImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // A null bitmap leaves the icon as it was instead of failing inside
                            // the factory.
                            if(resource == null) return;
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(UserSearchTextAdapter.this.getContext().getResources(), resource);
                            // The corner radius is a quarter of the bitmap's longer side, so a
                            // 200x100 bitmap gets a radius of 50.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }else {
            final ImageView iconTmp = holder.icon;
            // The same rounding is applied to the bundled default image, so every row's icon looks
            // alike.
            Glide.with(ctx)
                    .asBitmap()
                    .load(R.drawable.profile)
                    .apply(new RequestOptions().centerCrop())
                    .into(new BitmapImageViewTarget(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if(resource == null) return;
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(UserSearchTextAdapter.this.getContext().getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        // The listener closes over this bind's currentData, so a recycled holder reports its
        // newest item.
        holder.userFoundItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responder.onGResponse(currentData);
            }
        });

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public View userFoundItem;
        public TextView userInformation;
        public TextView userEmail;
        public ImageView icon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            userFoundItem = itemView.findViewById(R.id.userFoundItem);
            userInformation = itemView.findViewById(R.id.userInformation);
            userEmail = itemView.findViewById(R.id.userEmail);
            icon = itemView.findViewById(R.id.userImage);
        }

    }

}
