/*
 * Accessors for a stored purchasable product: price and currency, shipping, booking and
 * confirmation flags, a buy_status code, links to a ShopItem and to BuyProductRequests, and a
 * stored name, image URL and shop id.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.ShopItem;

public interface com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$buy_status();
    public void realmSet$buy_status(int value);
    /**
     * base_price is a bare double paired with the separate currency string; the number carries no
     * currency of its own.
     */
    public double realmGet$base_price();
    public void realmSet$base_price(double value);
    public boolean realmGet$is_ships();
    public void realmSet$is_ships(boolean value);
    public boolean realmGet$is_bookable();
    public void realmSet$is_bookable(boolean value);
    public boolean realmGet$is_confirmation_needed();
    public void realmSet$is_confirmation_needed(boolean value);
    public boolean realmGet$is_done_in();
    public void realmSet$is_done_in(boolean value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * shopItem and request are links to other stored objects, while shopID is a plain int, so this
     * interface enforces no tie between it and any Shop record.
     */
    public ShopItem realmGet$shopItem();
    public void realmSet$shopItem(ShopItem value);
    public BuyProductRequests realmGet$request();
    public void realmSet$request(BuyProductRequests value);
    public String realmGet$productName();
    public void realmSet$productName(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public int realmGet$shopID();
    public void realmSet$shopID(int value);
    public boolean realmGet$is_physical_product();
    public void realmSet$is_physical_product(boolean value);
}
