/*
 * A record stored in Realm describing a shop's welcome bonus. It is keyed by shop id, so a Realm
 * can hold at most one per shop. It stores an active flag, two image links, title and description
 * text, a discount and a price with its currency. The public getters and setters go through the
 * realmGet$/realmSet$ accessors, which a Realm proxy subclass overrides for managed objects, so
 * the same calls work whether or not the object is stored.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WelcomeBonus extends RealmObject
        implements com_evnorio_mypushop_data_models_WelcomeBonusRealmProxyInterface {
    private Image image;
     /**
      * Primary key: writing a bonus for a shop that already has one replaces it under the same key
      * instead of adding a second.
      */
     @PrimaryKey
    private int shop;
    private boolean is_active;
    private Image standard_image;
    private String description;
    private int discount;
    private String initial_price;
    private String currency;
    private String title;

    /**
     * Only a Realm proxy instance gets its object context injected; a plain new instance keeps its
     * values in the fields below.
     */
    public WelcomeBonus() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$ rather than the field because, on a managed object, the proxy's
     * override supplies the stored value and the field itself is not filled.
     */
    public Image getImage() {
        return realmGet$image();
    }

    public void setImage(Image image) {
        realmSet$image(image);
    }

    public int getShop() {
        return realmGet$shop();
    }

    public void setShop(int shop) {
        realmSet$shop(shop);
    }

    public boolean getIs_active() {
        return realmGet$is_active();
    }

    public void setIs_active(boolean is_active) {
        realmSet$is_active(is_active);
    }

    public Image getStandard_image() {
        return realmGet$standard_image();
    }

    public void setStandard_image(Image standard_image) {
        realmSet$standard_image(standard_image);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(int discount) {
        realmSet$discount(discount);
    }

    public String getInitial_price() {
        return realmGet$initial_price();
    }

    public void setInitial_price(String initial_price) {
        realmSet$initial_price(initial_price);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Plain field access for unmanaged instances; on a managed object each of these accessors is
     * replaced by the proxy's database-backed version.
     */
    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$discount() {
        return discount;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$initial_price() {
        return initial_price;
    }

    @Override
    public boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public Image realmGet$standard_image() {
        return standard_image;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$discount(int discount) {
        this.discount = discount;
    }

    @Override
    public void realmSet$image(Image image) {
        this.image = image;
    }

    @Override
    public void realmSet$initial_price(String initial_price) {
        this.initial_price = initial_price;
    }

    @Override
    public void realmSet$is_active(boolean is_active) {
        this.is_active = is_active;
    }

    @Override
    public void realmSet$shop(int shop) {
        this.shop = shop;
    }

    @Override
    public void realmSet$standard_image(Image standard_image) {
        this.standard_image = standard_image;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
