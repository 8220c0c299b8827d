/*
 * Holds the app user's profile, account flags and token for Realm storage. Each public getter and
 * setter hands off to a realmGet$ or realmSet$ method, so a managed RealmObjectProxy instance is
 * served from the database while an unmanaged one uses the plain fields. Four derived checks sit
 * on top: isGuest looks only at the email, isLogged combines the token with isGuest,
 * isConnectedToFacebook tests facebook_id, and hasPersonalData tests the first name. isGuest does
 * not read the stored is_guest flag, which getIs_guest exposes on its own.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of the app's user. The current user is also kept as JSON in the preferences
 * (UserManager), so every field must survive a round trip through GsonRealmBuilder's Gson.
 */
public class User extends RealmObject
        implements com_evnorio_mypushop_data_models_UserRealmProxyInterface {
    private String firstname;
    private String surname;
    private String email;
    /**
     * Held as the String it was set to; nothing in this class transforms it.
     */
    private String password;
    /**
     * As the primary key, id is unique among stored User objects; a second User with the same id
     * can only replace the stored one.
     */
    @PrimaryKey
    private int id;
    /**
     * isLogged treats a null token as signed out, whatever the other fields hold.
     */
    private UserToken tokenInfo;
    private boolean is_active;
    private boolean mail_confirmed;
    private boolean mail_bounced;
    private boolean mail_complaints;
    /**
     * There is no public getter or setter; the value is only reachable through realmGet$device_id
     * and realmSet$device_id.
     */
    private String device_id;
    private String image;
    private String facebook_id;
    private Date birth_date;
    private Date registration_date;
    private String sex;
    private String zip_code;
    private String address;
    private String provincia;
    private String city;
    private String country;
    private String phone;
    private boolean has_paypal;
    private boolean has_stripe;
    /**
     * This stored flag is separate from isGuest(), which decides from the email alone, so the two
     * can differ for the same object.
     */
    private boolean is_guest;

    /**
     * A managed instance is a RealmObjectProxy and must have its object context injected before
     * any realmGet$ call; a plain new User keeps its state in the fields.
     */
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress() {
        return realmGet$address();
    }

    public Date getBirth_date() {
        return realmGet$birth_date();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFacebook_id() {
        return realmGet$facebook_id();
    }

    public String getFirstname() {
        return realmGet$firstname();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public boolean getIs_active() {
        return realmGet$is_active();
    }

    /**
     * Returns the stored is_guest flag, not the email rule that isGuest applies.
     */
    public boolean getIs_guest() {
        return realmGet$is_guest();
    }

    public String getPassword() {
        return realmGet$password();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getProvincia() {
        return realmGet$provincia();
    }

    public Date getRegistration_date() {
        return realmGet$registration_date();
    }

    public String getSex() {
        return realmGet$sex();
    }

    public String getSurname() {
        return realmGet$surname();
    }

    /**
     * Null when no token is held, which is exactly the case isLogged reports as not logged in.
     */
    public UserToken getTokenInfo() {
        return realmGet$tokenInfo();
    }

    public String getZip_code() {
        return realmGet$zip_code();
    }

    public boolean isHas_paypal() {
        return realmGet$has_paypal();
    }

    public boolean isHas_stripe() {
        return realmGet$has_stripe();
    }

    public boolean isMail_bounced() {
        return realmGet$mail_bounced();
    }

    public boolean isMail_complaints() {
        return realmGet$mail_complaints();
    }

    public boolean isMail_confirmed() {
        return realmGet$mail_confirmed();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setBirth_date(Date birth_date) {
        realmSet$birth_date(birth_date);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setFacebook_id(String facebook_id) {
        realmSet$facebook_id(facebook_id);
    }

    public void setFirstname(String firstname) {
        realmSet$firstname(firstname);
    }

    public void setHas_paypal(boolean has_paypal) {
        realmSet$has_paypal(has_paypal);
    }

    public void setHas_stripe(boolean has_stripe) {
        realmSet$has_stripe(has_stripe);
    }

    /**
     * On a managed object Realm rejects a change of the primary key, so the id has to be set
     * before the object is stored.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setIs_active(boolean is_active) {
        realmSet$is_active(is_active);
    }

    public void setIs_guest(boolean is_guest) {
        realmSet$is_guest(is_guest);
    }

    public void setMail_bounced(boolean mail_bounced) {
        realmSet$mail_bounced(mail_bounced);
    }

    public void setMail_complaints(boolean mail_complaints) {
        realmSet$mail_complaints(mail_complaints);
    }

    public void setMail_confirmed(boolean mail_confirmed) {
        realmSet$mail_confirmed(mail_confirmed);
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setProvincia(String provincia) {
        realmSet$provincia(provincia);
    }

    public void setRegistration_date(Date registration_date) {
        realmSet$registration_date(registration_date);
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public void setSurname(String surname) {
        realmSet$surname(surname);
    }

    /**
     * Signed in with a token and not a guest, as UserManager.isLogged() decides for the current user.
     */
    public boolean isLogged() {
        // Example: with a token and the email "a@anonymous-user.example", isGuest is true, so this
        // returns false; with no token it returns false before isGuest is called.
        return realmGet$tokenInfo() != null && !isGuest();
    }

    /**
     * The same rule as UserManager.isGuest(): no email, or an anonymous one.
     */
    public boolean isGuest() {
        // Examples: a null email is a guest; "x@anonymous-user.example" is a guest; "" is not,
        // because it is neither null nor contains the marker. The check is case-sensitive, so
        // "@Anonymous-User.example" is not treated as a guest.
        return realmGet$email() == null || realmGet$email().contains("@anonymous-user.example");
    }

    public boolean isConnectedToFacebook() {
        // Null and "" both count as not connected, while a blank " " counts as connected because
        // only isEmpty is tested.
        return realmGet$facebook_id() != null && !realmGet$facebook_id().isEmpty();
    }

    /**
     * The same rule as UserManager.hasPersonalData(): a first name that is not a placeholder.
     */
    public boolean hasPersonalData() {
        // The first name is read once into a local so that all four tests see the same value, and
        // a managed object is read only once.
        String firstname = realmGet$firstname();
        // Examples: null, "" and the exact placeholders "Utente" and "Anonimo" give false;
        // "utente" gives true because equals is case-sensitive.
        return firstname != null && !firstname.isEmpty() && !firstname.equals("Utente") && !firstname.equals("Anonimo");
    }

    /**
     * These realmGet$/realmSet$ methods are the only direct field access in the class. A managed
     * proxy overrides them, so the public accessors above must keep calling them rather than the
     * fields.
     */
    @Override
    public String realmGet$firstname() {
        return firstname;
    }

    @Override
    public String realmGet$surname() {
        return surname;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public UserToken realmGet$tokenInfo() {
        return tokenInfo;
    }

    @Override
    public boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public boolean realmGet$mail_confirmed() {
        return mail_confirmed;
    }

    @Override
    public boolean realmGet$mail_bounced() {
        return mail_bounced;
    }

    @Override
    public boolean realmGet$mail_complaints() {
        return mail_complaints;
    }

    /**
     * This and realmSet$device_id are the only accessors for device_id.
     */
    @Override
    public String realmGet$device_id() {
        return device_id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$facebook_id() {
        return facebook_id;
    }

    @Override
    public Date realmGet$birth_date() {
        return birth_date;
    }

    @Override
    public Date realmGet$registration_date() {
        return registration_date;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$zip_code() {
        return zip_code;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$provincia() {
        return provincia;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public boolean realmGet$has_paypal() {
        return has_paypal;
    }

    @Override
    public boolean realmGet$has_stripe() {
        return has_stripe;
    }

    /**
     * Backs getIs_guest; neither isGuest nor isLogged calls it.
     */
    @Override
    public boolean realmGet$is_guest() {
        return is_guest;
    }

    @Override
    public void realmSet$firstname(String value) {
        this.firstname = value;
    }

    @Override
    public void realmSet$surname(String value) {
        this.surname = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$password(String value) {
        this.password = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$tokenInfo(UserToken value) {
        this.tokenInfo = value;
    }

    @Override
    public void realmSet$is_active(boolean value) {
        this.is_active = value;
    }

    @Override
    public void realmSet$mail_confirmed(boolean value) {
        this.mail_confirmed = value;
    }

    @Override
    public void realmSet$mail_bounced(boolean value) {
        this.mail_bounced = value;
    }

    @Override
    public void realmSet$mail_complaints(boolean value) {
        this.mail_complaints = value;
    }

    @Override
    public void realmSet$device_id(String value) {
        this.device_id = value;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    @Override
    public void realmSet$facebook_id(String value) {
        this.facebook_id = value;
    }

    @Override
    public void realmSet$birth_date(Date value) {
        this.birth_date = value;
    }

    @Override
    public void realmSet$registration_date(Date value) {
        this.registration_date = value;
    }

    @Override
    public void realmSet$sex(String value) {
        this.sex = value;
    }

    @Override
    public void realmSet$zip_code(String value) {
        this.zip_code = value;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public void realmSet$provincia(String value) {
        this.provincia = value;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public void realmSet$country(String value) {
        this.country = value;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public void realmSet$has_paypal(boolean value) {
        this.has_paypal = value;
    }

    @Override
    public void realmSet$has_stripe(boolean value) {
        this.has_stripe = value;
    }

    @Override
    public void realmSet$is_guest(boolean value) {
        this.is_guest = value;
    }
}
