/*
 * Declares a paired get and set method for every field of a user record, so each value can be read
 * and written through this interface alone. Most fields are plain strings, ints, booleans or
 * dates. The token info is the exception and holds a linked UserToken object instead. Callers use
 * the getters and setters in any order, since no method depends on another.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_UserRealmProxyInterface {
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Unlike the neighbouring fields, token info is a reference to another model object, a
     * UserToken, rather than a plain value.
     */
    public com.evnorio.mypushop.data.models.UserToken realmGet$tokenInfo();
    public void realmSet$tokenInfo(com.evnorio.mypushop.data.models.UserToken value);
    /**
     * This boolean and every other boolean field in the interface use the primitive type, so their
     * getters return true or false and never null.
     */
    public boolean realmGet$is_active();
    public void realmSet$is_active(boolean value);
    public boolean realmGet$mail_confirmed();
    public void realmSet$mail_confirmed(boolean value);
    public boolean realmGet$mail_bounced();
    public void realmSet$mail_bounced(boolean value);
    public boolean realmGet$mail_complaints();
    public void realmSet$mail_complaints(boolean value);
    public String realmGet$device_id();
    public void realmSet$device_id(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$facebook_id();
    public void realmSet$facebook_id(String value);
    /**
     * The birth and registration dates use the mutable java.util.Date type. The fields after them
     * are strings, plus three more booleans at the end.
     */
    public java.util.Date realmGet$birth_date();
    public void realmSet$birth_date(java.util.Date value);
    public java.util.Date realmGet$registration_date();
    public void realmSet$registration_date(java.util.Date value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$provincia();
    public void realmSet$provincia(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public boolean realmGet$has_paypal();
    public void realmSet$has_paypal(boolean value);
    public boolean realmGet$has_stripe();
    public void realmSet$has_stripe(boolean value);
    public boolean realmGet$is_guest();
    public void realmSet$is_guest(boolean value);
}
