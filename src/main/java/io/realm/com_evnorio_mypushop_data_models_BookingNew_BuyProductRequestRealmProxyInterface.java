/*
 * Accessors for one stored request line: a quantity, a Note string, a totalPrice double, and links
 * to a BuyProductEntity and a ShopItem.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.ShopItem;

public interface com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public String realmGet$Note();
    public void realmSet$Note(String value);
    /**
     * totalPrice is a stored field of its own, not computed from quantity here, so it reflects
     * whatever value was last set.
     */
    public double realmGet$totalPrice();
    public void realmSet$totalPrice(double value);
    public BuyProductEntity realmGet$product();
    public void realmSet$product(BuyProductEntity value);
    public ShopItem realmGet$shopItem();
    public void realmSet$shopItem(ShopItem value);
}
