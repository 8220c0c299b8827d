/*
 * Lists the latest message from each shop. Every row looks up the sending shop in the local store,
 * shows the shop's name, and loads its icon as a rounded bitmap. It also shows the message text
 * and a send time whose format depends on how long ago it was. Unread messages are highlighted,
 * and tapping a row hands its UserMessage to the responder.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LastMessageAdapter extends RecyclerViewAdapter<UserMessage, LastMessageAdapter.CustomViewHolder> {


    Context ctx;
    GResponder<UserMessage> responder;
    /**
     * Never changed in this class, so the date, text, colouring and click branch always runs.
     */
    private boolean showLessInformation = false;

    /**
     * Captured once when the adapter is built. Every row's age is measured from that moment, not
     * from the time of binding.
     */
    Date currentDate = new Date();


    /**
     * The three formats use the default locale. They cover messages under a day old (time only),
     * under six days old (weekday and time), and older ones (full date and time). The last two
     * break onto a second line.
     */
    SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sdfWeekDay = new SimpleDateFormat("EEE\n HH:mm");
    SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy/MM/dd\n HH:mm");

    /**
     * Used on every bind to resolve the message's shop into a locally stored UserShop.
     */
    UserShopManager userShopManager = new UserShopManager();

    public LastMessageAdapter(Context ctx, GResponder<UserMessage> r) {
        super(ctx);
        this.ctx = ctx;
        this.responder = r;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.last_message_item, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder customViewHolder, final ListItem<UserMessage> item, int position) {
        final UserMessage currentData = this.data.get(position).item;
        // The shop is looked up again for each bound row, which keeps the name and icon in step
        // with the stored shop data.
        UserShop userShop = userShopManager.getUserShopfromDB(currentData.getMessage().getShop());

        customViewHolder.name.setText(userShop.getShop().getName());


        ImageView iconTmp = customViewHolder.icon;
        // Loads the icon as a bitmap into a custom target, so setResource can wrap it in a rounded
        // drawable instead of showing it raw.
        Glide.with(getContext())
                .asBitmap()
                .load(userShop.getShop().getIcon())
                .apply(new RequestOptions().centerCrop())
                .into(new ImageViewTarget<Bitmap>(iconTmp) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null resource leaves the view unchanged.
                        if (resource == null) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The corner radius is a quarter of the longer side. A 200×100 bitmap gets
                        // a radius of 50.
                        circularBitmapDrawable.setCornerRadius(
                                Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                        iconTmp.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // When this flag is set, only the name and icon are bound.
        if (!showLessInformation) {

            // Milliseconds between adapter creation and the message's scheduled send date. A send
            // date in the future gives a negative value, which falls into the first branch.
            Long elapsedTime = currentDate.getTime() - currentData.getMessage().getTobe_sent_date().getTime();

            // 86400000 ms is 24 hours, so messages under a day old show only HH:mm. Messages under
            // 6 × 24 hours show the upper-cased weekday, and older ones show the full date.
            if (elapsedTime < 86400000) {
                customViewHolder.messageDate.setText(sdfHour.format(currentData.getMessage().getTobe_sent_date()));
            } else if (elapsedTime < 86400000 * 6) {
                customViewHolder.messageDate.setText(sdfWeekDay.format(currentData.getMessage().getTobe_sent_date()).toUpperCase());
            } else {
                customViewHolder.messageDate.setText(sdfFullDate.format(currentData.getMessage().getTobe_sent_date()));
            }

            customViewHolder.message.setText(currentData.getMessage().getText());
            // Statuses below STATE_READED count as unread and get the dark transparent background
            // with primary text. All others get white with light grey text.
            if (currentData.getStatus() < MessageController.STATE_READED) {
                customViewHolder.lastMessageItem.setBackgroundColor(ContextCompat.getColor(ctx,R.color.colorPrimaryDarkTransparent));
                customViewHolder.message.setTextColor(ContextCompat.getColor(ctx,R.color.colorPrimary));
            } else {
                customViewHolder.lastMessageItem.setBackgroundColor(ContextCompat.getColor(ctx,R.color.white));
                customViewHolder.message.setTextColor(ContextCompat.getColor(ctx,R.color.textGrayLight));
            }

            // The listener captures this row's message, so a recycled holder reports the message
            // it currently shows.
            customViewHolder.lastMessageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(currentData);
                }
            });

        }

    }

    /**
     * associato and layout are looked up here but not used by the binding code.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public View associato;
        public ImageView icon;
        public View layout;
        public View lastMessageItem;
        public TextView name;
        public TextView message;
        public TextView messageDate;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.associato = itemView.findViewById(R.id.associato);
            this.layout = itemView.findViewById(R.id.item);
            this.lastMessageItem = itemView.findViewById(R.id.lastMessageItem);
            this.name = itemView.findViewById(R.id.nome);
            this.messageDate = itemView.findViewById(R.id.messageDate);
            this.message = itemView.findViewById(R.id.lastMessageText);
            this.icon = itemView.findViewById(R.id.icona);
        }
    }


}
