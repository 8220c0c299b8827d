/*
 * Turns purchase data into a mixed list of RecyclerView rows: shop headers (plain or dated),
 * product entries in a compact or detailed layout, and a payment totals row. CartItem's static
 * factories build the flat row list, and getDiffItemViewType picks each row's numeric type from
 * which CartItem fields are set. onCreateItemViewHolder inflates the matching layout,
 * CustomViewHolder stores it in the typed field for that number, and onBindItemViewHolder fills
 * that field. Taps, popup menu picks and quantity clicks are passed to the GResponder callbacks
 * given at construction. The detailed flag fixes which product layout is inflated and how it is
 * cast later.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.databinding.CartItemDetailedLayoutBinding;
import com.evnorio.mypushop.databinding.CartItemLayoutBinding;
import com.evnorio.mypushop.databinding.CartItemTotalPayedBinding;
import com.evnorio.mypushop.databinding.CartShopDateLayoutBinding;
import com.evnorio.mypushop.databinding.CartShopLayoutBinding;
import com.evnorio.mypushop.utils.GResponder;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * Row types are plain ints: 123 shop header, 124 product entry, 125 dated shop header, 126
 * bought-item layout, 127 totals. onCreateItemViewHolder, CustomViewHolder and
 * onBindItemViewHolder must all use the same numbers.
 */
public class CartAdapterV2 extends RecyclerViewAdapter<CartAdapterV2.CartItem, CartAdapterV2.CustomViewHolder> {

    /**
     * When true, detailed product rows hide the remove/menu button and set no quantity click
     * listener. It is only ever switched on, through setPreviewMode.
     */
    private boolean preview = false;

    private Context ctx;
    /**
     * Receives the whole CartItem when a header or product row is tapped, and is set by every
     * constructor.
     */
    private GResponder<CartItem> responder;
    /**
     * This and the next two responders receive the ListItem wrapper rather than the bare CartItem.
     * Only the six-argument constructor assigns them, and they are used only by detailed,
     * non-preview product rows.
     */
    private GResponder<ListItem> cahngeQuantityResponder;
    private GResponder<ListItem> deleteItemResponder;
    private GResponder<ListItem> editNotesResponder;

    public CartAdapterV2(Context context, GResponder<CartItem> responder) {
        super(context);
        this.ctx = context;
        this.responder = responder;
    }
    /**
     * Chosen at construction and read both when inflating type 124 and when casting its binding
     * during bind. The two reads must agree, or the cast fails.
     */
    boolean detailedInformation = false;
    /**
     * Full constructor for editable detailed lists: quantity clicks, the delete menu item and the
     * notes menu item each go to their own responder.
     */
    public CartAdapterV2(Context context, GResponder<CartItem> responder, GResponder<ListItem> changeQuantity, GResponder<ListItem> deleteItem, GResponder<ListItem> editNotes, boolean detailed) {
        super(context);
        this.ctx = context;
        this.responder = responder;
        this.detailedInformation = detailed;
        this.cahngeQuantityResponder = changeQuantity;
        this.deleteItemResponder = deleteItem;
        this.editNotesResponder = editNotes;
    }

    /**
     * Called with the CartItem's buyBookingID when any item of a dated header's popup menu is
     * picked. Only the four-argument constructor sets it.
     */
    GResponder<Integer> rejectOrderResponder;
    /**
     * Variant for lists with dated headers that can offer the reject popup; the quantity, delete
     * and notes responders stay unset.
     */
    public CartAdapterV2(Context context, GResponder<CartItem> responder, GResponder<Integer> rejectOrderResponder, boolean detailed) {
        super(context);
        this.ctx = context;
        this.responder = responder;
        this.detailedInformation = detailed;

        this.rejectOrderResponder = rejectOrderResponder;
    }

    /**
     * Inflates the layout for the row type. Type 124 uses the detailed or compact layout depending
     * on detailedInformation. A type outside 123 to 127 leaves binding null, and the holder
     * constructor then fails on binding.getRoot().
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        switch (viewType) {
            case 123:
                binding = DataBindingUtil.inflate(inflater, R.layout.cart_shop_layout, parent, false);
                break;
            case 124:
                if (detailedInformation) {
                    binding = DataBindingUtil.inflate(inflater, R.layout.cart_item_detailed_layout, parent, false);
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.cart_item_layout, parent, false);
                }
                break;
            case 126:
                binding = DataBindingUtil.inflate(inflater, R.layout.buyed_item_detailed_layout, parent, false);
                break;
            case 125:
                binding = DataBindingUtil.inflate(inflater, R.layout.cart_shop_date_layout, parent, false);
                break;
            case 127:
                binding = DataBindingUtil.inflate(inflater, R.layout.cart_item_total_payed, parent, false);
                break;
        }

        // The holder keeps viewType so it can store the binding in the field that bind will later
        // read for that type.
        CustomViewHolder customViewHolder = new CustomViewHolder(binding, viewType);
        return customViewHolder;
    }

    /**
     * Later checks override earlier ones, so the order matters. A product entry gives 124 and an
     * order gives 127, whatever else is set. Otherwise a shop with a date gives 125, and anything
     * else gives 123. For example, CartItem(shop, date, order) gives 125 because that constructor
     * stores only buyBookingID, not order. CartItem(order) gives 127.
     */
    @Override
    public int getDiffItemViewType(int position) {
        Shop shop = getItem(position).shop;
        int type = shop != null && getItem(position).buyedDate != null ? 125 : 123;

        if (getItem(position).buyEntitybooking != null) {
            type = 124;
        }

        if (getItem(position).order != null) {
            type = 127;
        }

        return type;
    }

    /**
     * Loads the shop icon as a bitmap into a plain header and rounds its corners once the bitmap
     * arrives. setResource returns early on a null bitmap, so the previous image stays.
     */
    private void setIcon(ListItem<CartItem> listItem, CustomViewHolder holder) {
        final ImageView iconTmp = holder.cartShopLayoutBinding.icona;
        Glide.with(getContext())
                .asBitmap()
                .load(listItem.item.shop.getIcon())
                .apply(new RequestOptions().dontAnimate().fitCenter())
                .into(new ImageViewTarget<Bitmap>(iconTmp) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource == null) {
                            return;
                        }
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Radius is a quarter of the larger side: a 200x120 bitmap gets a 50px
                        // radius.
                        drawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                        iconTmp.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Each branch re-derives the row type from the item rather than from the holder, so a row's
     * item and holder type must agree. Every view whose state depends on data is set in both
     * branches of its condition, because recycled holders keep state from earlier rows.
     */
    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, ListItem<CartItem> listItem, int position) {
        if (getDiffItemViewType(position) == 123) {
            holder.cartShopLayoutBinding.nome.setText(listItem.item.shop.getName());
            setIcon(listItem, holder);
            holder.cartShopLayoutBinding.cartShop.setOnClickListener(view -> responder.onGResponse(listItem.item));
        }

        // Totals row: subtotal, shipping, summed discounts, grand total, payment method icon and
        // cancelled banner, all from the order's buybooking and payment.
        if (getDiffItemViewType(position) == 127) {
            CartItemTotalPayedBinding binding = holder.cartItemTotalPayedBinding;

            // Both payment icons are hidden first, so an unrecognised payment method shows
            // neither.
            binding.payPalPayment.setVisibility(View.GONE);
            binding.creditCardPayment.setVisibility(View.GONE);

            NumberFormat format = NumberFormat.getCurrencyInstance();
            // Currency comes from the first product entry's product, so the entry set must not be
            // empty, since get(0) is read.
            format.setCurrency(Currency.getInstance(listItem.item.order.getBuybooking().getBuyEntitybooking_set().get(0).getProduct_entity().getProduct().getCountry_currency().getCurrency()));
            binding.subtotalString.setText(format.format(listItem.item.order.getBuybooking().getPrice()));

            binding.shippingPriceText.setText(format.format(listItem.item.order.getBuybooking().getShipping_fee_amount()));

            // Discounts are summed over all entries. For example, entries with 2.0 and 1.5 give
            // 3.5.
            double discounts = 0.0;
            for (BuyEntitybooking buyEntitybooking : listItem.item.order.getBuybooking().getBuyEntitybooking_set()) {
                discounts += buyEntitybooking.getDiscount_amount();
            }

            // The discount label and amount show only when the summed discount is positive.
            if (discounts > 0) {
                binding.discountLabel.setVisibility(View.VISIBLE);
                binding.discountsApplied.setVisibility(View.VISIBLE);
            } else {
                binding.discountLabel.setVisibility(View.GONE);
                binding.discountsApplied.setVisibility(View.GONE);
            }

            // Shipping adds to the total only when to_ship is set. With price 20, shipping 5 and
            // discounts 3 the total is 22. Without shipping, shipping shows as 0 and the total is
            // 17.
            if (listItem.item.order.getBuybooking().getTo_ship()) {
                binding.ship.setChecked(true);
                binding.shippingPriceText.setText(format.format(listItem.item.order.getBuybooking().getShipping_fee_amount()));
                binding.totalString.setText(format.format(listItem.item.order.getBuybooking().getPrice() + listItem.item.order.getBuybooking().getShipping_fee_amount() - discounts));

                binding.discountsApplied.setText('-' + format.format(discounts));
            } else {
                binding.ship.setChecked(false);
                binding.shippingPriceText.setText(format.format(0));
                binding.totalString.setText(format.format(listItem.item.order.getBuybooking().getPrice() - discounts));

                binding.discountsApplied.setText('-' + format.format(discounts));
            }

            // Matches exact lowercase strings; only "stripe" and "paypal" reveal an icon.
            switch (listItem.item.order.getPayment().realmGet$payment_method()) {
                case "stripe":
                    binding.creditCardPayment.setVisibility(View.VISIBLE);
                    break;
                case "paypal":
                    binding.payPalPayment.setVisibility(View.VISIBLE);
                    break;
            }

            // The cancelled banner shows for buybooking status 4 or 5, the same pair that sets
            // CartItem.isRejected.
            if (listItem.item.order.getBuybooking().getStatus() == 5 || listItem.item.order.getBuybooking().getStatus() == 4) {
                binding.bookingCancelledLayout.setVisibility(View.VISIBLE);
            } else {
                binding.bookingCancelledLayout.setVisibility(View.GONE);
            }
        }

        // Dated header: name, rounded icon, formatted purchase date, and an optional popup menu
        // for the booking.
        if (getDiffItemViewType(position) == 125) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);

            holder.cartShopDateLayoutBinding.nome.setText(listItem.item.shop.getName());
            final ImageView dateIconTmp = holder.cartShopDateLayoutBinding.icona;
            Glide.with(getContext())
                    .asBitmap()
                    .load(listItem.item.shop.getIcon())
                    .apply(new RequestOptions().dontAnimate().fitCenter())
                    .into(new ImageViewTarget<Bitmap>(dateIconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource == null) {
                                return;
                            }
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            drawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            dateIconTmp.setImageDrawable(drawable);
                        }
                    });
            holder.cartShopDateLayoutBinding.cartShop.setOnClickListener(view -> responder.onGResponse(listItem.item));
            holder.cartShopDateLayoutBinding.buyDate.setText(dateFormat.format(listItem.item.buyedDate));

            // The popup is built fresh on every tap, using ctx and the menu_booking_reject layout.
            holder.cartShopDateLayoutBinding.menuItem.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(ctx, holder.cartShopDateLayoutBinding.menuItem);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // No item id is checked, so any menu entry triggers the reject callback.
                        // Returning false leaves the event unconsumed.
                        rejectOrderResponder.onGResponse(listItem.item.buyBookingID);
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.menu_booking_reject);
                popupMenu.show();
            });

            // INVISIBLE rather than GONE keeps the menu button's space in the layout when it is
            // hidden.
            if (!listItem.item.showMenu) {
                holder.cartShopDateLayoutBinding.menuItem.setVisibility(View.INVISIBLE);
            } else {
                holder.cartShopDateLayoutBinding.menuItem.setVisibility(View.VISIBLE);
            }

            if (listItem.item.isRejected) {
                holder.cartShopDateLayoutBinding.rejectedLabel.setVisibility(View.VISIBLE);
            } else {
                holder.cartShopDateLayoutBinding.rejectedLabel.setVisibility(View.INVISIBLE);
            }
        }

        // Product entry row: the branch casts the stored ViewDataBinding according to
        // detailedInformation, matching how it was inflated.
        if (getDiffItemViewType(position) == 124) {
            if (detailedInformation) {
                CartItemDetailedLayoutBinding binding = (CartItemDetailedLayoutBinding) holder.cartItemLayoutBinding;

                String str = String.valueOf(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getTitle()).toUpperCase();
                binding.name.setText(str);

                int tmpQuantity = listItem.item.buyEntitybooking.getQuantity();
                binding.quantityText.setText("x " + String.valueOf(tmpQuantity));
                binding.selectQuantity.setText(String.valueOf(tmpQuantity));

                NumberFormat format = NumberFormat.getCurrencyInstance();

                // set currency
                format.setCurrency(Currency.getInstance(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getCountry_currency().getCurrency()));
                // Unit price is base price plus the entity's delta price. Base 10 and delta 2 give
                // 12, and quantity 3 makes the line total 36.
                str = format.format(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getBase_price() + listItem.item.buyEntitybooking.getProduct_entity().getDelta_price());
                binding.singlePrice.setText(str);

                str = format.format((listItem.item.buyEntitybooking.getProduct_entity().getProduct().getBase_price() + listItem.item.buyEntitybooking.getProduct_entity().getDelta_price()) * tmpQuantity);
                binding.totalPrice.setText(str);

                // The discounted figure subtracts the entry's own discount from the line total.
                // With 36 and a 6 discount it shows 30.
                double totalPrice = ((listItem.item.buyEntitybooking.getProduct_entity().getProduct().getBase_price() + listItem.item.buyEntitybooking.getProduct_entity().getDelta_price()) * tmpQuantity);
                double discount = listItem.item.buyEntitybooking.getDiscount_amount();
                str = format.format(totalPrice - discount);

                // With a discount, the line total is drawn struck through in normal weight and the
                // discounted price is shown in bold.
                if (discount > 0) {
                    binding.discountedPrice.setVisibility(View.VISIBLE);
                    binding.discountedPrice.setTypeface(null, Typeface.BOLD);

                    binding.totalPrice.setTypeface(null, Typeface.NORMAL);
                    binding.totalPrice.setPaintFlags(binding.totalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    binding.discountedPrice.setText(str);
                } else {
                    // The strike-through flag is cleared explicitly, because a recycled holder may
                    // still carry it from a discounted row.
                    binding.discountedPrice.setVisibility(View.GONE);
                    binding.totalPrice.setPaintFlags(binding.totalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.totalPrice.setTypeface(null, Typeface.BOLD);
                }
                // Loads the first image only when the list is non-empty and its first element is
                // not null; otherwise the else branch loads an empty model into the view.
                if (!listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().isEmpty() && listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first() != null) {
                    Glide.with(this.getContext())
                            .asBitmap()
                            .load(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first().getImage())
                            .apply(new RequestOptions().dontAnimate().centerCrop())
                            .into(binding.image);
                } else {
                    Glide.with(this.getContext())
                            .load("")
                            .into(binding.image);
                }


                // Notes show only when they are non-null and non-empty; otherwise the note view is
                // collapsed.
                if (listItem.item.buyEntitybooking.getNotes() != null && !listItem.item.buyEntitybooking.getNotes().isEmpty()) {
                    binding.noteLayout.setText(listItem.item.buyEntitybooking.getNotes());
                    binding.noteLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noteLayout.setVisibility(View.GONE);
                }

                binding.attributeList.setText(listItem.item.buyEntitybooking.getProduct_entity().getAttributeNameValueString());

                // Outside preview mode, the quantity text reports clicks and the remove button
                // opens a popup whose delete and notes entries go to their separate responders.
                if (!this.preview) {
                    binding.selectQuantity.setOnClickListener(view -> cahngeQuantityResponder.onGResponse(listItem));

                    binding.remove.setVisibility(View.VISIBLE);
                    binding.remove.setOnClickListener(view -> {
                        PopupMenu dropDownMenu = new PopupMenu(getContext(), binding.remove);
                        MenuInflater inflater = dropDownMenu.getMenuInflater();
                        inflater.inflate(R.menu.menu_cart_item, dropDownMenu.getMenu());
                        dropDownMenu.setOnMenuItemClickListener(menuItem -> {
                            if (menuItem.getItemId() == R.id.actionDelete) {
                                deleteItemResponder.onGResponse(listItem);
                            }
                            if (menuItem.getItemId() == R.id.actionNotes) {
                                editNotesResponder.onGResponse(listItem);
                            }

                            return false;
                        });

                        dropDownMenu.show();

                    });
                } else {

                    binding.remove.setVisibility(View.GONE);
                }


                // The quantity colour and error view are reset on every bind, so a recycled holder
                // drops any error styling it carried.
                binding.selectQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.grey800));
                binding.quantityError.setVisibility(View.GONE);

                // The shipping icon follows the product's is_ships flag.
                if (listItem.item.buyEntitybooking.getProduct_entity().getProduct().getIs_ships()) {
                    binding.shippingIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.shippingIcon.setVisibility(View.GONE);
                }

                binding.cartItem.setOnClickListener(view -> responder.onGResponse(listItem.item));

            } else {

                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).quantity.setText(String.valueOf(listItem.item.buyEntitybooking.getQuantity()) + " x");

                // Compact product row: quantity prefix, upper-cased title, attribute values, unit
                // price and image.
                String str = String.valueOf(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getTitle()).toUpperCase();

                // A null attribute string is replaced by an empty string so a recycled holder's
                // old text is cleared.
                if (listItem.item.buyEntitybooking.getProduct_entity().getAttributeValueString() != null) {
                    ((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemProperties.setText(listItem.item.buyEntitybooking.getProduct_entity().getAttributeValueString());
                } else {
                    ((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemProperties.setText("");
                }
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemName.setText(str);

                NumberFormat format = NumberFormat.getCurrencyInstance();
                // This path takes the currency from the product's own getCurrency, not from
                // getCountry_currency as the detailed path and the totals row do.
                format.setCurrency(Currency.getInstance(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getCurrency()));
                str = format.format(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getBase_price() + listItem.item.buyEntitybooking.getProduct_entity().getDelta_price());
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).price.setText(str);

                if (!listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().isEmpty() && listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first() != null) {
                    Glide.with(ctx)
                            .load(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first().getImage())
                            .apply(new RequestOptions().dontAnimate().centerCrop())
                            .into(((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemImage);
                } else {
                    Glide.with(this.getContext())
                            .load("")
                            .into(((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemImage);
                }

                // aggiunta dell'event listener per renderlo cliccabile
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).cartItem.setOnClickListener(view -> responder.onGResponse(listItem.item));
            }
        }
    }

    /**
     * Has to be called before rows are bound to take effect; rows already bound keep their
     * listeners until they are bound again.
     */
    public void setPreviewMode() {
        this.preview = true;
    }

    /**
     * One list row. Which fields are set decides its view type in getDiffItemViewType; the unused
     * fields stay null, 0 or false.
     */
    public static class CartItem {
        public BuyEntitybooking buyEntitybooking;

        public Shop shop;
        public int shopID;
        public Date buyedDate;
        public Order order;

        /**
         * showMenu and isRejected are set only by the shop, date and order constructor, and are
         * read only by dated header rows.
         */
        public boolean showMenu;
        public int buyBookingID;
        public boolean isRejected = false;

        public CartItem(BuyEntitybooking buyEntitybooking, int shopID) {
            this.buyEntitybooking = buyEntitybooking;
            this.shopID = shopID;
        }

        public CartItem(Order order) {
            this.order = order;
        }

        public CartItem(Shop shop) {
            this.shop = shop;
            this.shopID = shop.getId();
        }

        public CartItem(Shop shop, Date buyedDate) {
            this.shop = shop;
            this.shopID = shop.getId();
            this.buyedDate = buyedDate;
        }

        /**
         * Dated header tied to an order. It keeps the booking id for the reject callback but not
         * the order itself, so the row stays type 125.
         */
        public CartItem(Shop shop, Date buyedDate, Order order) {
            this.shop = shop;
            this.shopID = shop.getId();
            this.buyedDate = buyedDate;
            this.buyBookingID = order.getBuybooking().getId();

            // Defaults to true before the try, so if reading the payment throws, the menu stays
            // visible. When payment succeeds, a paid order hides it.
            this.showMenu = true;
            try {
                this.showMenu = !order.getPayment().realmGet$is_paid();
            } catch (Exception e) {
            }

            // Any exception leaves isRejected false. Otherwise it is true for status 4 or 5.
            try {
                this.isRejected = order.getBuybooking().getStatus() == 4 || order.getBuybooking().getStatus() == 5;
            } catch (Exception ex) {
            }
        }

        /**
         * Dated header followed by one product row per entry, in the set's order. There is no
         * totals row.
         */
        public static List<CartItem> generateShopCartList(Shop shop, BuyBooking buyBooking) {
            List<CartItem> cartList = new ArrayList<>();
            cartList.add(new CartItem(shop, buyBooking.getBuy_datetime()));
            for (BuyEntitybooking buy : buyBooking.getBuyEntitybooking_set()) {
                cartList.add(new CartItem(buy, shop.getId()));
            }
            return cartList;
        }

        /**
         * Dated header, then product rows. It recomputes the buybooking price as the sum of entity
         * prices and writes it back into the order, then appends a totals row only for a paid
         * order. For example, a paid order with two entries yields types 125, 124, 124, 127.
         */
        public static List<CartItem> generateShopCartList(Shop shop, Order order) {
            List<CartItem> cartList = new ArrayList<>();
            cartList.add(new CartItem(shop, order.getBuybooking().getBuy_datetime(), order));
            for (BuyEntitybooking buy : order.getBuybooking().getBuyEntitybooking_set()) {
                cartList.add(new CartItem(buy, shop.getId()));
            }

            // The summed price is what the totals row later shows as the subtotal. Entity prices
            // 12 and 8 set the price to 20, replacing any stored value.
            double price = 0.0;
            for (BuyEntitybooking buyEntitybooking : order.getBuybooking().getBuyEntitybooking_set()) {
                price += buyEntitybooking.getPrice();
            }
            order.getBuybooking().setPrice(price);

            // With a null payment or an unpaid one, no totals row is added.
            if (order.getPayment() != null && order.getPayment().realmGet$is_paid()) {
                cartList.add(new CartItem(order));
            }
            return cartList;
        }

        /**
         * Product rows only, with no header, sorted ascending by entity id. The shop supplies only
         * its id.
         */
        public static List<CartItem> generateCartList(Shop shop, BuyBooking buyBooking) {
            List<CartItem> cartList = new ArrayList<>();
            for (BuyEntitybooking buy : buyBooking.getBuyEntitybooking_set()) {
                cartList.add(new CartItem(buy, shop.getId()));
            }
            Collections.sort(cartList, (o1, o2) -> {
                return Integer.valueOf(o1.buyEntitybooking.getId()).compareTo(o2.buyEntitybooking.getId());
            });
            return cartList;
        }
    }

    /**
     * Holds exactly one binding, in the field that matches its view type; every other field stays
     * null. Type 124 is stored untyped because it may be either the compact or the detailed
     * layout.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding cartItemLayoutBinding;
        public ViewDataBinding buyedItemLayoutBinding;
        public CartShopLayoutBinding cartShopLayoutBinding;
        public CartShopDateLayoutBinding cartShopDateLayoutBinding;
        public CartItemTotalPayedBinding cartItemTotalPayedBinding;

        public CustomViewHolder(ViewDataBinding binding, int viewType) {
            super(binding.getRoot());

            // A type outside 123 to 127 leaves every field null, so any later bind of that holder
            // has no binding to fill.
            switch (viewType) {
                case 123:
                    this.cartShopLayoutBinding = (CartShopLayoutBinding) binding;
                    break;
                case 124:
                    this.cartItemLayoutBinding = binding;
                    break;
                case 125:
                    this.cartShopDateLayoutBinding = (CartShopDateLayoutBinding) binding;
                    break;
                case 126:
                    this.buyedItemLayoutBinding = binding;
                    break;
                case 127:
                    this.cartItemTotalPayedBinding = (CartItemTotalPayedBinding) binding;
                    break;
            }
        }
    }
}
