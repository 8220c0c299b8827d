/*
 * Turns a shop's cart, or a past purchase, into a RecyclerView list that mixes shop header rows
 * with product rows. CartItem's static builders flatten a shop plus its cart products, or a shop
 * plus a BuyBooking, into one flat list: a header entry followed by one entry per product.
 * getDiffItemViewType reads which CartItem fields are set to pick one of four row kinds.
 * onCreateItemViewHolder inflates the layout for that kind, and CustomViewHolder keeps its binding
 * in the field for that kind. onBindItemViewHolder fills each row and sends taps back through the
 * GResponder callbacks passed to the constructor.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.databinding.BuyedItemDetailedLayoutBinding;
import com.evnorio.mypushop.databinding.CartItemDetailedLayoutBinding;
import com.evnorio.mypushop.databinding.CartItemLayoutBinding;
import com.evnorio.mypushop.databinding.CartShopDateLayoutBinding;
import com.evnorio.mypushop.databinding.CartShopLayoutBinding;
import com.evnorio.mypushop.utils.GResponder;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class CartAdapter extends RecyclerViewAdapter<CartAdapter.CartItem, CartAdapter.CustomViewHolder>{

    /**
     * Receives the CartItem of a tapped header or product row; every constructor sets it, and all
     * four row kinds call it.
     */
    private GResponder<CartItem> responder;
    /**
     * The quantity, delete and notes callbacks receive the whole ListItem rather than only its
     * CartItem. Only the six-argument constructor sets them, so with the other constructors they
     * stay null.
     */
    private GResponder<ListItem> cahngeQuantityResponder;
    private GResponder<ListItem> deleteItemResponder;
    private GResponder<ListItem> editNotesResponder;
    private Context ctx;
    /**
     * Chooses the detailed or compact layout for cart product rows when they are inflated, and the
     * matching binding cast when they are bound. The two stay consistent only if the flag does not
     * change after holders exist.
     */
    boolean detailedInformation = false;

    /**
     * When true, detailed cart product rows hide the remove button and attach no menu to it; only
     * setPreviewMode changes it.
     */
    private boolean preview = false;

    /**
     * Builds compact rows with tap handling only; the flag stays false and the quantity, delete
     * and notes callbacks stay null.
     */
    public CartAdapter(Context context, GResponder<CartItem> responder){
        super(context);
        ctx = context;
        this.responder = responder;
    }

    public CartAdapter(Context context, GResponder<CartItem> responder, GResponder<ListItem> cahngeQuantityResponder, GResponder<ListItem> deleteItemResponder, GResponder<ListItem> editNotesResponder, boolean detailedInformation){
        super(context);
        ctx = context;
        this.responder = responder;
        this.detailedInformation = detailedInformation;
        this.cahngeQuantityResponder = cahngeQuantityResponder;
        this.deleteItemResponder = deleteItemResponder;
        this.editNotesResponder = editNotesResponder;
    }

    /**
     * Sets the layout choice without the quantity, delete and notes callbacks, which only the
     * six-argument constructor fills.
     */
    public CartAdapter(Context context, GResponder<CartItem> responder, boolean detailedInformation){
        super(context);
        ctx = context;
        this.responder = responder;
        this.detailedInformation = detailedInformation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {

        ViewDataBinding view = null;
        // The view type codes come from getDiffItemViewType, and CustomViewHolder's constructor
        // decodes the same codes again, so a new row kind has to be added in all three places.
        switch (viewType){
            case 123: // shop header
                view = DataBindingUtil.inflate(inflater, R.layout.cart_shop_layout, viewGroup, false);
                break;
            case 124: // product
                // Cart product rows get the detailed layout, with price total, notes, attributes
                // and a remove menu, only when detailedInformation is set.
                if(detailedInformation){
                    view = DataBindingUtil.inflate(inflater, R.layout.cart_item_detailed_layout, viewGroup, false);
                }else{
                    view = DataBindingUtil.inflate(inflater, R.layout.cart_item_layout, viewGroup, false);
                }
                break;
            case 125: // shop header with date
                view = DataBindingUtil.inflate(inflater, R.layout.cart_shop_date_layout, viewGroup, false);
                break;

            case 126: // bought product
                view = DataBindingUtil.inflate(inflater, R.layout.buyed_item_detailed_layout, viewGroup, false);
                break;
        }
        // The view type is passed along with the binding so the holder stores it in the field that
        // onBindItemViewHolder reads for that kind.
        return new CustomViewHolder(view, viewType);
    }

    @Override
    public int getDiffItemViewType(int position) {

        Shop currentShop = getItem(position).shop;
        // Each later check overrides the earlier ones, so a bought product wins, then a dated
        // header, then a cart product, then a plain header. For CartItem(shop, date),
        // currentProduct is null, giving 123; shop and buyedDate are both set, giving 125;
        // buyEntitybooking is null, so it stays 125. For CartItem(buyEntitybooking, id), the
        // result is 123, stays 123 because shop is null, then becomes 126.
        int type =  getItem(position).currentProduct != null ? 124 : 123; // no product: shop header
        type = (getItem(position).shop != null && getItem(position).buyedDate != null) ? 125 : type;
        type = (getItem(position).buyEntitybooking != null) ? 126 : type;
        return type;
    }


    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, final ListItem<CartItem> listItem, int position) {

        // The type is derived again for the position, and it is a single value, so exactly one of
        // the four branches runs per bind.
        if(getDiffItemViewType(position) == 123){
            holder.cartShopLayoutBinding.nome.setText(listItem.item.shop.getName());

            ImageView iconTmp = holder.cartShopLayoutBinding.icona;
            Glide.with(getContext())
                    .asBitmap()
                    .load(listItem.item.shop.getIcon())
                    .apply(new RequestOptions().dontAnimate().fitCenter())
                    .into(new ImageViewTarget<Bitmap>(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            // A null bitmap leaves the icon view as it was.
                            if(resource == null) return;

                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The corner radius is a quarter of the larger side. A square 200×200
                            // icon gets 50px corners, half of what a full circle would need, so
                            // the icon is rounded but not circular.
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // A header tap passes the header CartItem, whose shop is set and whose product fields
            // are null.
            holder.cartShopLayoutBinding.cartShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(listItem.item);
                }
            });
        }
         if(getDiffItemViewType(position) == 125){

             // Uses the LONG date style of the default locale for the purchase date shown in this
             // header.
             final DateFormat simpleFormat = DateFormat.getDateInstance(DateFormat.LONG);

            holder.cartShopDateLayoutBinding.nome.setText(listItem.item.shop.getName());

            ImageView iconTmp = holder.cartShopDateLayoutBinding.icona;
            Glide.with(getContext())
                    .asBitmap()
                    .load(listItem.item.shop.getIcon())
                    .apply(new RequestOptions().dontAnimate().fitCenter())
                    .into(new ImageViewTarget<Bitmap>(iconTmp) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            if(resource == null) return;

                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            holder.cartShopDateLayoutBinding.cartShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(listItem.item);
                }
            });

            // buyedDate is non-null here because type 125 is chosen only when it is set.
            holder.cartShopDateLayoutBinding.buyDate.setText(simpleFormat.format(listItem.item.buyedDate));
        }
        if(getDiffItemViewType(position) == 124){


            if(detailedInformation){
                // This cast matches the detailed layout that onCreateItemViewHolder inflated under
                // the same flag.
                CartItemDetailedLayoutBinding cartItemDetailedLayoutBinding = (CartItemDetailedLayoutBinding) holder.cartItemLayoutBinding;

                // String.valueOf turns a null product name into the text "null", so toUpperCase is
                // never called on null.
                String productName = String.valueOf(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$productName()).toUpperCase();

                cartItemDetailedLayoutBinding.name.setText(productName);
                int quantity = listItem.item.currentProduct.realmGet$quantity();
                cartItemDetailedLayoutBinding.quantityText.setText("x " + String.valueOf(quantity));
                cartItemDetailedLayoutBinding.selectQuantity.setText(String.valueOf(quantity));
                // Starts from the default locale's currency format and replaces the currency with
                // the product's own code. Currency.getInstance accepts only ISO 4217 codes.
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$currency()));
                // The unit price is the product's base price plus the delta price stored on the
                // cart entry. For example, a base of 10.00 and a delta of 2.50 give 12.50; with a
                // quantity of 3, the total below is 37.50.
                String finalSinglePrice = format.format(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$base_price() + listItem.item.currentProduct.getProduct().realmGet$delta_price());
                cartItemDetailedLayoutBinding.singlePrice.setText(finalSinglePrice);
                String finalTotalPrice = format.format((listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$base_price() + listItem.item.currentProduct.getProduct().realmGet$delta_price()) * quantity);
                cartItemDetailedLayoutBinding.totalPrice.setText(finalTotalPrice);

                // Only the shop item's first image is shown. Loading an empty string in the other
                // branch replaces any image a recycled view still holds.
                if(!listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$shopItem().getImages().isEmpty()) {
                    Glide.with(getContext()).load(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$shopItem().getImages().first().getImage()).apply(new RequestOptions().dontAnimate().fitCenter()).into(cartItemDetailedLayoutBinding.image);
                }else{
                    Glide.with(getContext()).load("").into(cartItemDetailedLayoutBinding.image);
                }

                // Both branches set the visibility because recycled holders keep the previous
                // row's state; a null or empty note hides the field.
                if(listItem.item.currentProduct.realmGet$Note() != null && !listItem.item.currentProduct.realmGet$Note().isEmpty()) {
                    cartItemDetailedLayoutBinding.noteLayout.setText(listItem.item.currentProduct.realmGet$Note());
                    cartItemDetailedLayoutBinding.noteLayout.setVisibility(View.VISIBLE);
                }else{
                    cartItemDetailedLayoutBinding.noteLayout.setVisibility(View.GONE);
                }
                cartItemDetailedLayoutBinding.attributeList.setText(listItem.item.currentProduct.getProduct().realmGet$attributeNameValueString());

                // Tapping the quantity passes the whole ListItem to the quantity callback, which
                // only the six-argument constructor sets.
                cartItemDetailedLayoutBinding.selectQuantity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cahngeQuantityResponder.onGResponse(listItem);
                    }
                });

                if(!preview){

                    cartItemDetailedLayoutBinding.remove.setVisibility(View.VISIBLE);

                    cartItemDetailedLayoutBinding.remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is anchored to the remove button and built from the cart
                            // item menu each time the button is tapped.
                            PopupMenu menu = new PopupMenu(getContext(), cartItemDetailedLayoutBinding.remove);
                            menu.getMenuInflater().inflate(R.menu.menu_cart_item, menu.getMenu());

                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    // Delete and notes each go to their own callback; returning
                                    // false reports the click as not handled here.
                                    if(menuItem.getItemId() == R.id.actionDelete){
                                        deleteItemResponder.onGResponse(listItem);
                                    }

                                    if(menuItem.getItemId() == R.id.actionNotes){
                                        editNotesResponder.onGResponse(listItem);
                                    }
                                    return false;
                                }
                            });
                            menu.show();
                        }
                    });
                }else{

                    // In preview mode the remove button is hidden, and no listener is attached to
                    // it.
                    cartItemDetailedLayoutBinding.remove.setVisibility(View.GONE);
                }




                // The warning shows only when checked is set and the cart quantity exceeds
                // avaiability. A quantity of 5 with avaiability 3 shows it; a quantity of 2 with
                // avaiability 3 does not. Values of -1 and 0 are below any positive quantity, so
                // they trigger it whenever checked is set.
                if(listItem.item.currentProduct.checked && listItem.item.currentProduct.realmGet$quantity() > listItem.item.currentProduct.avaiability){
                    cartItemDetailedLayoutBinding.quantityError.setVisibility(View.VISIBLE);
                    cartItemDetailedLayoutBinding.selectQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    cartItemDetailedLayoutBinding.quantityError.setText(R.string.shop_info);

                    cartItemDetailedLayoutBinding.quantityError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toast depends on the avaiability code: -1 selects the
                            // deleted-product message, 0 the not-available message, and any other
                            // value the insufficient-quantity message.
                            if(listItem.item.currentProduct.avaiability == -1){
                                Toast.makeText(ctx, R.string.cartProductDeleted, Toast.LENGTH_LONG).show();
                            }else if(listItem.item.currentProduct.avaiability == 0){
                                Toast.makeText(ctx, R.string.cartProductNotAvaiable, Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(ctx, R.string.cartProductQuantityInsufficient, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }else{
                    // Resets the quantity colour and hides the warning, so a recycled holder does
                    // not keep error styling from another row.
                    cartItemDetailedLayoutBinding.selectQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.grey800));
                    cartItemDetailedLayoutBinding.quantityError.setVisibility(View.GONE);
                }

                // The shipping icon follows the product's is_ships flag and is set both ways for
                // recycled holders.
                if(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$is_ships()){
                    cartItemDetailedLayoutBinding.shippingIcon.setVisibility(View.VISIBLE);
                }else{
                    cartItemDetailedLayoutBinding.shippingIcon.setVisibility(View.GONE);
                }

                cartItemDetailedLayoutBinding.cartItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        responder.onGResponse(listItem.item);
                    }
                });

            }else{
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).quantity.setText(String.valueOf(listItem.item.currentProduct.realmGet$quantity()) + " x");
                // The compact row shows the quantity, name, attribute values and unit price, with
                // no total, notes or menu.
                String productName = String.valueOf(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$productName()).toUpperCase();
                // The attribute text is written only when it is non-null.
                if(listItem.item.currentProduct.getProduct().realmGet$attributeValuesString() != null) {
                    ((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemProperties.setText(listItem.item.currentProduct.getProduct().realmGet$attributeValuesString());
                }
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemName.setText(productName);
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$currency()));
                String finalSinglePrice = format.format(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$base_price() + listItem.item.currentProduct.getProduct().realmGet$delta_price());
                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).price.setText(finalSinglePrice);

                if(!listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$shopItem().getImages().isEmpty()) {
                    Glide.with(ctx).load(listItem.item.currentProduct.getProduct().realmGet$buyProduct().realmGet$shopItem().getImages().first().getImage()).apply(new RequestOptions().dontAnimate().fitCenter()).into(((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemImage);
                }else{
                    Glide.with(ctx).load("").into(((CartItemLayoutBinding) holder.cartItemLayoutBinding).itemImage);
                }

                ((CartItemLayoutBinding) holder.cartItemLayoutBinding).cartItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        responder.onGResponse(listItem.item);
                    }
                });
            }
        }
        if(getDiffItemViewType(position) == 126){

            // Bought rows read everything from the booking entry rather than from a cart request,
            // including the stored price and currency.
            BuyedItemDetailedLayoutBinding buyedItemLayoutBinding = (BuyedItemDetailedLayoutBinding) holder.buyedItemLayoutBinding;

            String productName = String.valueOf(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getTitle()).toUpperCase();

            buyedItemLayoutBinding.name.setText(productName);
            int quantity = listItem.item.buyEntitybooking.getQuantity();
            buyedItemLayoutBinding.quantityText.setText("x " + String.valueOf(quantity));
            buyedItemLayoutBinding.selectQuantity.setText(String.valueOf(quantity));
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(listItem.item.buyEntitybooking.getCurrency()));
            String finalSinglePrice = format.format(listItem.item.buyEntitybooking.getPrice());
            buyedItemLayoutBinding.singlePrice.setText(finalSinglePrice);
            // The total is the stored price times the quantity, so a price of 4.20 with a quantity
            // of 2 shows 8.40.
            String finalTotalPrice = format.format(listItem.item.buyEntitybooking.getPrice().doubleValue() * quantity);
            buyedItemLayoutBinding.totalPrice.setText(finalTotalPrice);



            // Besides the list being non-empty, the first image itself must be non-null before its
            // URL is loaded.
            if(!listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().isEmpty() && listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first() != null) {
                // Bought rows crop the image to fill the view, while cart rows fit it inside.
                Glide.with(getContext()).load(listItem.item.buyEntitybooking.getProduct_entity().getProduct().getShop_item().getImages().first().getImage()).apply(new RequestOptions().dontAnimate().centerCrop()).into(buyedItemLayoutBinding.image);
            }else{
                Glide.with(getContext()).load("").into(buyedItemLayoutBinding.image);
            }

            if(listItem.item.buyEntitybooking.getNotes() != null && !listItem.item.buyEntitybooking.getNotes().isEmpty()) {
                buyedItemLayoutBinding.noteLayout.setText(listItem.item.buyEntitybooking.getNotes());
                buyedItemLayoutBinding.noteLayout.setVisibility(View.VISIBLE);
            }else{
                buyedItemLayoutBinding.noteLayout.setVisibility(View.GONE);
            }

            List<Attribute_values> attributes = listItem.item.buyEntitybooking.getProduct_entity().getAttribute_values();

            // Builds one "- name: value" line per attribute, with a line break between lines.
            // Attributes Size=M and Color=Red give "- Size: M" and "- Color: Red" on two lines; an
            // empty list leaves the text empty.
            String atr = "";
            for (int i = 0; i < attributes.size(); i++) {
                if(i > 0) {
                    atr += "\n";
                }
                atr += "- " + attributes.get(i).getProduct_attribute().getName() + ": " + attributes.get(i).getValue();
            }

            buyedItemLayoutBinding.attributeList.setText(atr);

            buyedItemLayoutBinding.selectQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The quantity callback is checked for null here, since bought rows can be
                    // shown by an adapter built with a constructor that never sets it.
                    if(cahngeQuantityResponder != null) {
                        cahngeQuantityResponder.onGResponse(listItem);
                    }
                }
            });


            // Bought rows never offer the remove menu or show the quantity warning. The colour and
            // visibility are still reset on each bind because holders are recycled.
            buyedItemLayoutBinding.remove.setVisibility(View.GONE);

            buyedItemLayoutBinding.selectQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.grey800));
            buyedItemLayoutBinding.quantityError.setVisibility(View.GONE);

            buyedItemLayoutBinding.cartItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder.onGResponse(listItem.item);
                }
            });
        }
    }

    /**
     * A one-way switch: rows bound before this call keep their remove buttons until they are bound
     * again.
     */
    public void setPreviewMode() {
        preview = true;
    }

    /**
     * One list entry. Which of its fields are set decides its row type in getDiffItemViewType.
     */
    public static class CartItem{

        public BuyProductRequest currentProduct;
        public Shop shop;
        /**
         * Every constructor sets shopID, but only the two header constructors set shop.
         */
        public int shopID;
        public BuyEntitybooking buyEntitybooking;
        public Date buyedDate;


        /**
         * A plain header entry; shop must be non-null because its id is read immediately.
         */
        public CartItem(Shop shop){

            this.shop = shop;
            this.shopID = shop.getId();
        }


        public CartItem(Shop shop, Date buyedDate){

            this.shop = shop;
            this.shopID = shop.getId();
            this.buyedDate = buyedDate;
        }

        /**
         * A cart product entry. shop stays null, so the entry can only resolve to type 124.
         */
        public CartItem(BuyProductRequest newCart, int shopID){
            this.currentProduct = newCart;
            this.shopID = shopID;
        }

        /**
         * A bought product entry, which always resolves to type 126.
         */
        public CartItem(BuyEntitybooking buyEntitybooking, int shopID){
            this.buyEntitybooking = buyEntitybooking;
            this.shopID = shopID;
        }


        /**
         * Returns a header followed by one entry per product, in list order; an empty cart gives
         * only the header.
         */
        public static List<CartItem> generateShopCartList(Shop shop, List<BuyProductRequest> cartList){
            List<CartItem> result = new ArrayList<>();
            result.add(new CartItem(shop));
            for(BuyProductRequest tmp : cartList){
                result.add(new CartItem(tmp, shop.getId()));
            }
            return result;
        }

        /**
         * For a past purchase, the header carries the buy datetime and becomes type 125, followed
         * by one type 126 entry per booking entry. If the datetime is null, the header falls back
         * to type 123.
         */
        public static List<CartItem> generateShopCartList(Shop shop, BuyBooking buyBooking){
            List<CartItem> result = new ArrayList<>();
            result.add(new CartItem(shop, buyBooking.getBuy_datetime()));
            for(BuyEntitybooking tmp : buyBooking.getBuyEntitybooking_set()){
                result.add(new CartItem(tmp, shop.getId()));
            }
            return result;
        }

        /**
         * Returns product entries only, with no header; shop only supplies the id.
         */
        public static List<CartItem> generateShopCartListWhitoutShop(Shop shop, List<BuyProductRequest> cartList){
            List<CartItem> result = new ArrayList<>();
            for(BuyProductRequest tmp : cartList){
                result.add(new CartItem(tmp, shop.getId()));
            }
            return result;
        }

        /**
         * Returns true only when every product ships. An empty list gives true, because the loop
         * never reaches the false return.
         */
        public static boolean isShippable(List<BuyProductRequest> cartList){
            for(BuyProductRequest tmp : cartList){
                if(!tmp.getProduct().realmGet$buyProduct().realmGet$is_ships()) return false;
            }
            return true;
        }

        /**
         * Works like isShippable, but uses each product's is_done_in flag.
         */
        public static boolean isDoneIn(List<BuyProductRequest> cartList){
            for(BuyProductRequest tmp : cartList){
                if(!tmp.getProduct().realmGet$buyProduct().realmGet$is_done_in()) return false;
            }
            return true;
        }

    }

    /**
     * Exactly one of the four binding fields is set, the one for the holder's view type; the
     * others stay null.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public CartShopLayoutBinding cartShopLayoutBinding;
        /**
         * Typed as ViewDataBinding because the product layout is either detailed or compact;
         * onBindItemViewHolder casts it according to detailedInformation.
         */
        public ViewDataBinding cartItemLayoutBinding;
        public CartShopDateLayoutBinding cartShopDateLayoutBinding;
        public ViewDataBinding buyedItemLayoutBinding;

        public CustomViewHolder(ViewDataBinding view, int viewType) {
            super(view.getRoot());
            switch (viewType){
                case 123: // shop header
                    this.cartShopLayoutBinding = (CartShopLayoutBinding) view;
                    break;
                case 124: // product
                    this.cartItemLayoutBinding = view;
                    break;
                case 125: // shop header with date
                    this.cartShopDateLayoutBinding = (CartShopDateLayoutBinding) view;
                    break;
                case 126: // bought product
                    this.buyedItemLayoutBinding = view;
                    break;
            }
        }
    }
}
