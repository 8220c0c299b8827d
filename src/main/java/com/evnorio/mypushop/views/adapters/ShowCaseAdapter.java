/*
 * Binds ShowCase posts to two row layouts. Regular posts show a title, date, description, shop
 * header, and either a YouTube thumbnail or an image gallery. Posts that carry a welcome bonus are
 * drawn as a coupon card with prices and a discount. getDiffItemViewType tags each entry by
 * whether welcomeBonus is set, onCreateItemViewHolder inflates the matching layout, and
 * CustomViewHolder.set fills the fields that layout has. User actions go out through the
 * GResponder callbacks for images, shops and the popup menu, or start activities directly for
 * sharing, video playback and the bonus details screen.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;
import com.evnorio.mypushop.views.fragments.WelcomeBonusDetailsFragment;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class ShowCaseAdapter extends RecyclerViewAdapter<ShowCase, ShowCaseAdapter.CustomViewHolder> {

    /**
     * Receives the shop when a post's shop header is tapped.
     */
    GResponder<Shop> shopResponder;
    /**
     * Receives the whole post when its image area is tapped.
     */
    GResponder<ShowCase> imagesResponder;
    Context ctx;
    /**
     * Formats issue dates with a long date and a short time in the device's default locale, shared
     * by all rows.
     */
    DateFormat formatter = DateFormat.getDateTimeInstance(
            DateFormat.LONG, DateFormat.SHORT);

    /**
     * True shows the shop header and popup menu icon; false hides the header and shows a share
     * button instead.
     */
    boolean showShopInformation=true;
    private int lastPosition= -1;
    /**
     * Left null by the three-argument constructor, which keeps the menu icon hidden.
     */
    private GResponder<ShowCase> menuResponder;

    /**
     * Keeps showShopInformation true and leaves menuResponder null.
     */
    public ShowCaseAdapter(Context ctx,GResponder<ShowCase> imagesResponder,GResponder<Shop> shopResponder){
        super(ctx);
        this.ctx = ctx;
        this.imagesResponder=imagesResponder;
        this.shopResponder=shopResponder;
    }

    public ShowCaseAdapter(Context ctx,boolean showShopInformation, GResponder<ShowCase> imagesResponder,GResponder<Shop> shopResponder, GResponder<ShowCase> menuResponder){
        super(ctx);
        this.showShopInformation=showShopInformation;
        this.ctx = ctx;
        this.imagesResponder=imagesResponder;
        this.shopResponder=shopResponder;
        this.menuResponder=menuResponder;
    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int id) {
        View layout;
            // The value 1, which getDiffItemViewType returns for posts without a welcome bonus,
            // picks the post layout; any other value, such as 2 for bonus posts, picks the coupon
            // layout.
            if (id == 1)
                layout = inflater.inflate(R.layout.show_case_my_item, viewGroup, false);
            else {
                layout = inflater.inflate(R.layout.new_near_promotion_layout, viewGroup, false);
            }
        return new CustomViewHolder(layout, id);
    }

    @Override
    public int getDiffItemViewType(int id) {
        ShowCase tmp = data.get(id).item;

        if (tmp.welcomeBonus != null)
            return 2;
        else
            return 1;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder viewHolder, final ListItem<ShowCase> model, int id) {
        final ShowCase currentData = data.get(id).item;
        // All binding lives in the holder, so both layouts share one entry point that branches on
        // welcomeBonus.
        viewHolder.set(currentData);

    }

    /**
     * Looks up the fields of both layouts in one place; findViewById returns null for ids absent
     * from the inflated layout, so each branch of set touches only the fields its own layout
     * provides.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, menuIcon, menuShare, youtube_video_view;
        public TextView name, date, titolo, descrizione, citta;
        public View layout, shopInformation, video_layout, images_layout;

        public TextView nomeShop, distanza, prezzo, prezzoSontato, scontoCopertina, disponibilita;
        public ImageView copertina, location_icon;
        LinearLayout images;
        public Button openButton;

        public CustomViewHolder(View view, int id) {
            super(view);
            images = view.findViewById(R.id.main_image);
            layout = view.findViewById(R.id.item);
            video_layout = view.findViewById(R.id.video_layout);
            images_layout = view.findViewById(R.id.images_layout);
            name = view.findViewById(R.id.nome);
            date = view.findViewById(R.id.date);
            descrizione = view.findViewById(R.id.description);
            titolo = view.findViewById(R.id.titolo);
            icon = view.findViewById(R.id.icona);
            menuIcon = view.findViewById(R.id.menuIcon);
            menuShare = view.findViewById(R.id.menuShare);
            youtube_video_view = view.findViewById(R.id.youtube_video_view);
            shopInformation = view.findViewById(R.id.shopInformation);
            layout = view.findViewById(R.id.item);

            copertina = view.findViewById(R.id.copertina);
            nomeShop = view.findViewById(R.id.couponShopText);
            distanza = view.findViewById(R.id.couponCittaDistance);
            disponibilita = view.findViewById(R.id.couponQuantitaText);
            prezzo = view.findViewById(R.id.couponPrice);
            prezzoSontato = view.findViewById(R.id.couponPriceDiscount);
            scontoCopertina = view.findViewById(R.id.scontoCopertina);
            location_icon = view.findViewById(R.id.location_icon);
            openButton = view.findViewById(R.id.openButton);

        }

        /**
         * Removes gallery views added for an earlier post, because holders are reused across
         * positions.
         */
        public void resetHolder() {
            images.removeAllViews();
        }

        public void set(final ShowCase currentData) {

            // This is the same test as getDiffItemViewType, so this branch runs on holders
            // inflated from the post layout.
            if (currentData.welcomeBonus == null) {
                resetHolder();
                titolo.setText(currentData.getTitle());
                if (showShopInformation) {
                    Shop shop;
                    // Any exception while reading the shop, its icon or its name, such as a
                    // missing shop, falls to the catch and hides the header.
                    try {
                        shop = currentData.getShop();
                        String resource = shop.getIcon();
                        final ImageView iconTmp = icon;
                        // The icon is fit-centered with the profile drawable as placeholder, then
                        // wrapped in a rounded drawable by the target below.
                        Glide.with(ctx).asBitmap().
                                load(resource).
                                apply(new RequestOptions().fitCenter().placeholder(R.drawable.profile)).
                                into(new BitmapImageViewTarget(iconTmp) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        if (resource == null) return;
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        // The radius is a quarter of the longer side, so a 160x160
                                        // icon gets a 40 px radius.
                                        float rad = Math.max(resource.getWidth(), resource.getHeight()) / 4f;
                                        circularBitmapDrawable.setCornerRadius(rad);
                                        iconTmp.setImageDrawable(circularBitmapDrawable);
                                    }
                                });

                        name.setText(shop.getName());
                        shopInformation.setVisibility(View.VISIBLE);
                        shopInformation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The shop is read again at tap time rather than reusing the local
                                // variable.
                                shopResponder.onGResponse(currentData.getShop());
                            }
                        });
                    }catch (Exception e)
                    {
                        shopInformation.setVisibility(View.GONE);
                    }
                    // The icon's visibility depends only on whether a menuResponder was supplied.
                    menuIcon.setVisibility(menuResponder != null ? View.VISIBLE : View.GONE);
                    menuIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //creating a popup menu
                            PopupMenu popup;
                            popup= new PopupMenu(ctx, menuIcon);

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Every menu item forwards the same post; returning false
                                    // reports the click as not consumed here.
                                    menuResponder.onGResponse(currentData);
                                    return false;
                                }
                            });
                            popup.inflate(R.menu.menu_share);
                            popup.show();
                        }
                    });

                } else {
                    // Without the shop header, the share button sends the post's share link as
                    // plain text through the system chooser.
                    menuShare.setVisibility(View.VISIBLE);
                    menuShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            String toSend = currentData.getShare_link();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, toSend);
                            sendIntent.setType("text/plain");

                            ctx.startActivity(Intent.createChooser(sendIntent, "Share using"));
                        }
                    });
                    shopInformation.setVisibility(View.GONE);
                }
                // Reuses the adapter-wide formatter rather than creating one per row.
                String d = formatter.format(currentData.getIssued_date());

                date.setText(d);

                // A non-empty video takes priority: the gallery area is hidden and only the video
                // thumbnail is shown.
                if (currentData.getVideo() != null && !currentData.getVideo().isEmpty()) {
                    video_layout.setVisibility(View.VISIBLE);
                    images_layout.setVisibility(View.GONE);
                    // The extracted id feeds both the thumbnail address on YouTube's image service
                    // and the player activity's URL extra.
                    final String videoUrl = YoutubeUtils.getYouTubeId(currentData.getVideo());
                    Glide.with(ctx).load("https://img.youtube.com/vi/" + videoUrl + "/0.jpg").into(youtube_video_view);
                    video_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The player is started from BaseActivity.getLastInstance rather than
                            // from ctx.
                            Intent intent = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class).putExtra("URL", videoUrl);
                            BaseActivity.getLastInstance().startActivity(intent);
                        }
                    });
                } else {
                    video_layout.setVisibility(View.GONE);
                    images_layout.setVisibility(View.VISIBLE);
                    final List<Image> imageList = currentData.getImages();
                    // getImages must return a list here, since size is called on it; an empty list
                    // hides the image area entirely.
                    if(imageList.size() > 0){
                        // GalleryPreview calls back with a position into imageList for each
                        // ImageView it wants filled.
                        GalleryPreview.showGallery(images, imageList, new GalleryPreview.ImageLoader() {
                            @Override
                            public void showImage(ImageView imageView, int pos) {
                                Image im = imageList.get(pos);
                                String resource = im.getImage();
                                Glide.with(ctx).load(resource).into(imageView);
                            }
                        });
                    } else
                        images_layout.setVisibility(View.GONE);

                }

                descrizione.setText(currentData.getText());

                // The listener is attached in both the video and the image case, but a hidden area
                // cannot be tapped.
                images_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imagesResponder.onGResponse(currentData);
                    }
                });
            } else {
                titolo.setText(currentData.welcomeBonus.getTitle());
                // A missing standard image throws inside the chain; the exception is logged to
                // Crashlytics and the cover keeps its previous content.
                try {
                    Glide.with(ctx).
                            load(currentData.welcomeBonus.getStandard_image().getImage()).
                            apply(new RequestOptions().centerCrop()).
                            into(copertina);
                } catch (Exception e) {
                    Crashlytics.log("No coupon cover image exception");
                    Crashlytics.logException(e);
                }

                // Both prices are hidden when the initial price is null or the literal text
                // "null".
                if (currentData.welcomeBonus.getInitial_price()==null|| currentData.welcomeBonus.getInitial_price().equals("null")) {
                    prezzo.setVisibility(View.GONE);
                    prezzoSontato.setVisibility(View.GONE);
                }

                else
                {
                    // The initial price is parsed from text, so a non-numeric value throws
                    // NumberFormatException. The discount is then applied as a percentage: price
                    // "50" with discount 20 gives 50 - 50 × 0.20 = 40.
                    Double oldcost = Double.valueOf(currentData.welcomeBonus.getInitial_price());
                    Double newCost = oldcost - (oldcost * (currentData.welcomeBonus.getDiscount() / 100d));

                    NumberFormat currency = NumberFormat.getCurrencyInstance();
                    // Currency.getInstance needs a valid ISO 4217 code and throws
                    // IllegalArgumentException otherwise; the symbol comes from that currency,
                    // while grouping and decimals follow the default locale.
                    currency.setCurrency(Currency.getInstance(currentData.welcomeBonus.getCurrency()));

                    prezzo.setText(currency.format(oldcost));

                    // ORs in the strike-through flag so the original price appears crossed out
                    // while other paint flags are kept.
                    prezzo.setPaintFlags(prezzo.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);

                    prezzoSontato.setText(currency.format(newCost));
                    prezzo.setVisibility(View.VISIBLE);
                    prezzoSontato.setVisibility(View.VISIBLE);
                }

                // For bonus posts, the coupon layout's distance, availability and shop name are
                // blanked and the location icon is hidden.
                distanza.setText("");
                disponibilita.setText("");

                nomeShop.setText("");
                location_icon.setVisibility(View.GONE);
                // The open button appears only when the bonus shop is found among the user's shops
                // in the local database.
                boolean followsShop = new UserShopManager().getUserShopfromDB(currentData.welcomeBonus.getShop()) != null;
                openButton.setVisibility(followsShop ? View.VISIBLE : View.GONE);

                openButton.setOnClickListener((v)->{
                    // On tap, fetches the shop by the bonus's shop reference, then starts
                    // AppBarActivity hosting WelcomeBonusDetailsFragment, with the shop serialized
                    // as JSON under "shop".
                    new ShopController().getShop(currentData.welcomeBonus.getShop()).
                            subscribe(s->{
                                Intent i = new Intent(getContext(), AppBarActivity.class);
                                i.putExtra("FRAGMENT_NAME", WelcomeBonusDetailsFragment.class.getName());
                                // Serializes with the Realm-aware Gson builder instead of a plain
                                // Gson instance.
                                Gson gson = new GsonRealmBuilder().getGsonBuilder().create();
                                i.putExtra("shop", gson.toJson(s));
                                ctx.startActivity(i);

                            });
                });
                // Shows the discount value followed by " %", so 20 becomes "20 %".
                scontoCopertina.setText(currentData.welcomeBonus.getDiscount() + " %");

                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

}
