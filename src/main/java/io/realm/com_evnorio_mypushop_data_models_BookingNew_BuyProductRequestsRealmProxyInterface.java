/*
 * Accessors for a stored group of product requests for one shop, with a long id, notes, and a
 * chosen shipping address.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest;

public interface com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxyInterface {
    public BookingShippingAddress realmGet$addressToUse();
    public void realmSet$addressToUse(BookingShippingAddress value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * products is a RealmList of BuyProductRequest, the to-many side of this group, whereas
     * addressToUse is a single nullable link.
     */
    public RealmList<BuyProductRequest> realmGet$products();
    public void realmSet$products(RealmList<BuyProductRequest> value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public int realmGet$shopId();
    public void realmSet$shopId(int value);
}
