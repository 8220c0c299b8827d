/*
 * Accessors for a stored purchasable product: shop id, buy_status, booking, shipping and
 * confirmation flags, base price and currency, shipping fee data, a link to its Shop_item, its
 * attribute list and a country Currency.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item;
import com.evnorio.mypushop.data.models.Currency;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxyInterface {
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public int realmGet$buy_status();
    public void realmSet$buy_status(int value);
    public boolean realmGet$is_bookable();
    public void realmSet$is_bookable(boolean value);
    public boolean realmGet$is_ships();
    public void realmSet$is_ships(boolean value);
    public boolean realmGet$is_confirmation_needed();
    public void realmSet$is_confirmation_needed(boolean value);
    public boolean realmGet$is_done_in();
    public void realmSet$is_done_in(boolean value);
    public Shop_item realmGet$shop_item();
    public void realmSet$shop_item(Shop_item value);
    /**
     * Currency appears twice: currency is a plain string, while country_currency links to a
     * Currency record; they are separate fields, and neither is derived from the other here.
     */
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public double realmGet$base_price();
    public void realmSet$base_price(double value);
    /**
     * buyproductattribute_set is the to-many list of this product's BuyProductAttribute records.
     */
    public RealmList<BuyProductAttribute> realmGet$buyproductattribute_set();
    public void realmSet$buyproductattribute_set(RealmList<BuyProductAttribute> value);
    /**
     * is_shipping_fee_associable and base_shipping_fee are independent fields; setting the flag
     * does not clear or change the fee through these accessors.
     */
    public boolean realmGet$is_shipping_fee_associable();
    public void realmSet$is_shipping_fee_associable(boolean value);
    public double realmGet$base_shipping_fee();
    public void realmSet$base_shipping_fee(double value);
    public Currency realmGet$country_currency();
    public void realmSet$country_currency(Currency value);
}
