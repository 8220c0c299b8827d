/*
 * Declares paired realmGet$ and realmSet$ accessors for a shop record, covering identity, contact
 * and location text, feature and payment flags, subscription state and stay dates. Each getter is
 * matched by a setter of the same type. Three fields link to model objects, country_code, parent
 * and welcomebonus, and because parent is itself a Shop, one shop record can refer to another.
 */
package io.realm;

import com.evnorio.mypushop.data.models.CountryCode;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.WelcomeBonus;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_ShopRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * udid is a String kept alongside the int id, so a shop carries two separate identifying
     * values.
     */
    public String realmGet$udid();
    public void realmSet$udid(String value);
    public boolean realmGet$is_deleted();
    public void realmSet$is_deleted(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * latitude and longitude are Strings, not numbers, so they must be parsed before any numeric
     * use; the double distance field further down is stored separately from them.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$openings();
    public void realmSet$openings(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$facebook();
    public void realmSet$facebook(String value);
    public String realmGet$share_link();
    public void realmSet$share_link(String value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
    public boolean realmGet$has_seats();
    public void realmSet$has_seats(boolean value);
    public boolean realmGet$has_pizzas();
    public void realmSet$has_pizzas(boolean value);
    public boolean realmGet$has_rooms();
    public void realmSet$has_rooms(boolean value);
    /**
     * free_shipping_min_amount is a double stored next to the free_shipping_available flag, but
     * the interface does not link them, so an amount can be set while the flag is false.
     */
    public boolean realmGet$free_shipping_available();
    public void realmSet$free_shipping_available(boolean value);
    public double realmGet$free_shipping_min_amount();
    public void realmSet$free_shipping_min_amount(double value);
    /**
     * has_goods, has_products and has_services are three independent flags; setting one does not
     * change the others.
     */
    public boolean realmGet$has_goods();
    public void realmSet$has_goods(boolean value);
    public boolean realmGet$has_products();
    public void realmSet$has_products(boolean value);
    public boolean realmGet$has_services();
    public void realmSet$has_services(boolean value);
    public CountryCode realmGet$country_code();
    public void realmSet$country_code(CountryCode value);
    public boolean realmGet$is_lite();
    public void realmSet$is_lite(boolean value);
    public boolean realmGet$is_motel();
    public void realmSet$is_motel(boolean value);
    public Shop realmGet$parent();
    public void realmSet$parent(Shop value);
    /**
     * Time values here use different types: timeStamp is a long, delete_datetime, check_in and
     * check_out are Date objects, and subscription_expiration_date is a String.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public String realmGet$subscription_expiration_date();
    public void realmSet$subscription_expiration_date(String value);
    public boolean realmGet$is_franchisor();
    public void realmSet$is_franchisor(boolean value);
    public boolean realmGet$has_stripe_account();
    public void realmSet$has_stripe_account(boolean value);
    public boolean realmGet$has_paypal_account();
    public void realmSet$has_paypal_account(boolean value);
    /**
     * welcomebonus holds a WelcomeBonus object while has_welcomebonus is a separate boolean;
     * setting one through its setter does not change the other.
     */
    public WelcomeBonus realmGet$welcomebonus();
    public void realmSet$welcomebonus(WelcomeBonus value);
    /**
     * subscription_type is an int and is_subscription_payment_active a separate flag, so the
     * subscription state is spread over these fields and the expiration string above.
     */
    public int realmGet$subscription_type();
    public void realmSet$subscription_type(int value);
    public boolean realmGet$is_subscription_payment_active();
    public void realmSet$is_subscription_payment_active(boolean value);
    public Date realmGet$delete_datetime();
    public void realmSet$delete_datetime(Date value);
    public boolean realmGet$has_welcomebonus();
    public void realmSet$has_welcomebonus(boolean value);
    public double realmGet$distance();
    public void realmSet$distance(double value);
    /**
     * check_in and check_out are Date fields on the shop record itself, not on a separate booking
     * object.
     */
    public Date realmGet$check_in();
    public void realmSet$check_in(Date value);
    public Date realmGet$check_out();
    public void realmSet$check_out(Date value);
}
