/*
 * Binds chat messages into three row layouts chosen by the message owner: the user's own messages,
 * the shop's messages and bot messages. Each row shows the text and a send time whose format
 * depends on the message's age. A row can also show an image, and shop or bot rows can instead
 * show a YouTube thumbnail that opens the standalone player. Shop and bot rows show the shop icon,
 * which opens the shop details screen with the shop passed as JSON. User rows show the cached
 * user's picture or a default icon. Image taps hand the image view to responderOnImage.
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
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopMessagesAdapter extends RecyclerViewAdapter<Message, ShopMessagesAdapter.CustomViewHolder> {

    /**
     * View type codes. getDiffItemViewType maps owner 1, owner 0 and every other owner value to
     * these, and onCreateItemViewHolder picks a layout from them.
     */
    private static final int TYPE_MY = 1;
    private static final int TYPE_CHANNEL = 2;
    private static final int TYPE_BOT = 3;
    Context ctx;
    GResponder<Message> responder;
    private final GResponder<ImageView> responderOnImage;
    private final Shop shop;
    /**
     * Taken once when the adapter is created, so message ages are measured against that moment,
     * not against the time each row is bound.
     */
    Date currentDate = new Date();
    /**
     * Default-locale patterns; the weekday and full-date forms put the time on a second line.
     */
    SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sdfWeekDay = new SimpleDateFormat("EEE\n HH:mm");
    SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy/MM/dd\n HH:mm");
    UserShopManager userShopManager = new UserShopManager();


    public ShopMessagesAdapter(Context ctx, GResponder<Message> responder, GResponder<ImageView> responderOnImage, Shop shop) {
        super(ctx);

        this.ctx = ctx;
        this.responder = responder;
        this.responderOnImage = responderOnImage;
        this.shop = shop;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View v;
        // Any view type other than TYPE_MY and TYPE_CHANNEL gets the bot layout.
        if (viewType == TYPE_MY) {
            v = inflater.inflate(R.layout.item_message_user, parent, false);
        } else if (viewType == TYPE_CHANNEL) {
            v = inflater.inflate(R.layout.item_message_shop, parent, false);
        } else {
            v = inflater.inflate(R.layout.item_message_bot, parent, false);
        }
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    @Override
    public int getDiffItemViewType(int position) {
        Message message = data.get(position).item;
        // Only 1 and 0 are named owners; any other value, such as 2 or -1, is shown as a bot
        // message.
        if (message.getOwner() == 1) {
            return TYPE_MY;
        } else if (message.getOwner() == 0) {
            return TYPE_CHANNEL;
        } else {
            return TYPE_BOT;
        }
    }


    @Override
    public void onBindItemViewHolder(final CustomViewHolder viewHolder, final ListItem<Message> listItem, final int position) {
        // Read from data at this position; listItem is not used.
        Message message = data.get(position).item;

        viewHolder.text.setText(message.getText());

        // Milliseconds between the adapter's creation and the scheduled send date. A send date
        // after that moment gives a negative value, which falls into the first branch.
        Long timeSinceSent = currentDate.getTime() - message.getTobe_sent_date().getTime();
        // Under one day (86,400,000 ms) shows hours and minutes only, under six days (518,400,000
        // ms, still within int range) shows the upper-cased weekday, and anything older shows the
        // full date. Example: a message 30 hours old gives 108,000,000 ms, which is past the first
        // bound and below the second, so it gets the weekday form.
        if (timeSinceSent < 86400000) {
            viewHolder.issued_date.setText(sdfHour.format(message.getTobe_sent_date()));
        } else if (timeSinceSent < 86400000 * 6) {
            viewHolder.issued_date.setText(sdfWeekDay.format(message.getTobe_sent_date()).toUpperCase());
        } else {
            viewHolder.issued_date.setText(sdfFullDate.format(message.getTobe_sent_date()));
        }

        // Shop and bot messages: only these rows can show a video, and a video takes precedence
        // over an image.
        if (message.getOwner() != 1) {
            // Only null counts as no video; an empty string still takes this branch.
            if (message.getVideo() != null) {
                viewHolder.video_layout.setVisibility(View.VISIBLE);
                viewHolder.images_layout.setVisibility(View.GONE);
                final String videoID = YoutubeUtils.getYouTubeId(message.getVideo());
                Glide.with(ctx).load("https://img.youtube.com/vi/" + videoID + "/0.jpg").into(viewHolder.video_thumb);
                viewHolder.video_layout.setOnClickListener(v -> {
                    // Builds YouTube's standalone player intent for the id, starting at 0 ms with
                    // autoplay and lightbox mode, and starts it from the last BaseActivity
                    // instance.
                    Intent i = YouTubeStandalonePlayer.createVideoIntent(BaseActivity.getLastInstance(), "YOUR_YOUTUBE_API_KEY", videoID, 0, true, true);
                    BaseActivity.getLastInstance().startActivityForResult(i, 0);
                });
            } else {

                viewHolder.video_layout.setVisibility(View.GONE);
                if (message.getImage() != null) {
                    viewHolder.images_layout.setVisibility(View.VISIBLE);
                    // Uses the HD image URL when it is non-null and non-empty, and otherwise falls
                    // back to the regular one.
                    if (message.getImage().getImage_hd() != null && !message.getImage().getImage_hd().isEmpty())
                        Glide.with(ctx)
                                .load(message.getImage().getImage_hd())
                                .into(viewHolder.images_layout);
                    else
                        Glide.with(ctx)
                                .load(message.getImage().getImage())
                                .into(viewHolder.images_layout);
                    // Passes the ImageView itself, not the message, to responderOnImage.
                    viewHolder.images_layout.setOnClickListener(v -> responderOnImage.onGResponse(viewHolder.images_layout));

                } else viewHolder.images_layout.setVisibility(View.GONE);
            }

            // Shop and bot rows both show the shop icon, loaded with the adapter's context;
            // dontAnimate turns off Glide's transition when the image is set.
            Glide.with(this.getContext())
                    .load(this.shop.getIcon())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .dontAnimate())
                    .into(viewHolder.senderImage);
            viewHolder.senderImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a generic secondary activity and names the fragment class it should
                    // host through the "FRAGMENT_NAME" extra.
                    Intent i = new Intent(ShopMessagesAdapter.this.getContext(), SecondaryActivityRightDrawer.class);
                    i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                    // The shop is sent as a JSON string built by the app's Gson builder, so the
                    // receiving side needs a matching Gson setup to read it back.
                    i.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(ShopMessagesAdapter.this.shop));
                    ShopMessagesAdapter.this.getContext().startActivity(i);
                }
            });

        } else {

            // User messages show only an image, chosen with the same HD-first rule as above.
            if (message.getImage() != null) {
                viewHolder.images_layout.setVisibility(View.VISIBLE);
                if (message.getImage().getImage_hd() != null && !message.getImage().getImage_hd().isEmpty()) {
                    Glide.with(ctx)
                            .load(message.getImage().getImage_hd())
                            .into(viewHolder.images_layout);
                } else {
                    Glide.with(ctx)
                            .load(message.getImage().getImage())
                            .into(viewHolder.images_layout);
                }
                viewHolder.images_layout.setOnClickListener(v -> responderOnImage.onGResponse(viewHolder.images_layout));

            } else viewHolder.images_layout.setVisibility(View.GONE);

            // Reads the cached current user; a null or empty image URL falls back to the bundled
            // person icon.
            if (UserManager.getCurrentCached().getImage() != null && !UserManager.getCurrentCached().getImage().isEmpty()) {
                Glide.with(this.getContext())
                        .load(UserManager.getCurrentCached().getImage())
                        .apply(new RequestOptions()
                                .fitCenter()
                                .dontAnimate())
                        .into(viewHolder.senderImage);
            } else {
                viewHolder.senderImage.setImageResource(R.drawable.ic_person_black_48dp);
            }

        }
    }

    /**
     * Views are looked up by the same ids in all three layouts, and a layout without one of these
     * ids leaves that field null.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public TextView issued_date;
        public ImageView senderImage;
        public ImageView images_layout, video_thumb;
        public View video_layout;


        public CustomViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            issued_date = view.findViewById(R.id.issued_date);
            images_layout = view.findViewById(R.id.images_layout);
            senderImage = view.findViewById(R.id.senderImage);
            video_layout = view.findViewById(R.id.video_layout);
            video_thumb = view.findViewById(R.id.video_thumb);
        }

    }


}
