/*
 * Keeps the logged-in user as a Gson JSON string in the SharedPreferences file named by TAG, with
 * a lazily filled static cache that getCurrentCached and most status checks read. saveCurrentUser,
 * removeCurrentUser and logout clear that cache so the next read parses the stored JSON again.
 * Login state is derived from the cached user: a token must be present and the email must not be
 * an anonymous one. The same preferences file also holds the Facebook login flag, the anonymous
 * email and a password hash, while save and createNewCurrent write to the default Realm instead.
 */
package com.evnorio.mypushop.data.mappers;

import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.views.activities.BaseActivity;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
    /**
     * Used both as the log tag and as the name of the SharedPreferences file that all methods here
     * read and write.
     */
    public static final String TAG = "UserManager";

    /**
     * Filled on first read by getCurrentCached and reset to null by every method that rewrites
     * "currentUser", so it never holds a user older than the last save.
     */
    static User currentUserCache;

    /**
     * @return Current logged user get from memory, or from SharedPreferences
     */
    public static User getCurrentCached() {
        if (currentUserCache == null) {
            SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);
            // Only runs on a cache miss, so later calls return the same object until a save,
            // remove or logout clears the field.
            currentUserCache = new GsonRealmBuilder().createAndGetFromJSON(mPrefs.getString("currentUser", ""), User.class);
        }
        return currentUserCache;
    }

    /**
     * @return Current logged user read from SharedPreferences
     */
    public static User getCurrentFromDB() {

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);

        // Parses a fresh object on every call and leaves currentUserCache untouched, so callers
        // get a copy detached from the cache.
        return new GsonRealmBuilder().createAndGetFromJSON(mPrefs.getString("currentUser", "")
                , User.class);
    }

    /**
     * Set in SharedPreferences when user get logged with Facebook
     */
    public static void setLoginWithFacebook(Boolean isLogged) {
        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("isLoggedWithFacebook", isLogged);
        editor.apply();
    }

    /**
     * @return is logged with Facebook
     */
    public static boolean isLoginWithFacebook() {
        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);
        return mPrefs.getBoolean("isLoggedWithFacebook", false);
    }


    /**
     * Create new entity Current in Database
     */
    public static void createNewCurrent() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = realm.createObject(User.class);
        realm.commitTransaction();
        realm.close();
    }


    public static boolean existsCurrent() {
        // This checks only the cached user, not the Realm entity that createNewCurrent adds.
        return getCurrentCached() != null;
    }

    /**
     * Check if the user has the token information (Auth data)
     */
    public static boolean hasTokenInformation() {
        User user = getCurrentCached();
        return user != null && user.getTokenInfo() != null;
    }

    public static boolean isLogged() {
        User user = getCurrentCached();
        // A user with a token still counts as logged out while isGuest is true, which covers
        // anonymous sessions that hold a token.
        return user != null && user.getTokenInfo() != null && !isGuest();
    }


    public static boolean isGuest() {
        // True when there is no user, no email, or an email on the anonymous domain that
        // getAnonimusEmail builds.
        return getCurrentCached() == null || getCurrentCached().getEmail() == null ||
                (getCurrentCached().getEmail() != null &&
                        getCurrentCached().getEmail().contains("@anonymous-user.example"));
    }

    /**
     * Check if token is really expired (Base on Expires Date)
     *
     * @return is expired
     */
    public static boolean isAccessTokenExpired() {
        User user = getCurrentCached();
        // Counts the token as expired once now (in seconds) passes expires_date minus a tenth of
        // expires_in. For example, with expires_in 3600 and expires_date 1000000, the token is
        // expired from second 999640 on, 360 seconds early.
        return user != null && user.getTokenInfo() != null
                && (((double) user.getTokenInfo().getExpires_date() - (user.getTokenInfo().getExpires_in() * 0.1)) < (System.currentTimeMillis() / 1000));
    }


    public static void save(User user) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Writes only to the default Realm; getCurrentCached reads SharedPreferences, so this
        // alone does not change what the status checks see.
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        realm.close();
    }


    public static void logout() {
        currentUserCache = null;
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(TAG, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value for putString removes the key, so later reads fall back to their default
        // value.
        editor.putString("currentUser", null);
        editor.apply();
    }

    public static HashMap<String, String> getAuthHeaderHashMap() {
        // The anonymous subclass fills the map in its initializer; with no user or no token info
        // the map is empty.
        return new HashMap<String, String>() {{
            User user = getCurrentCached();
            if (user != null && user.getTokenInfo() != null) {
                put("Authorization", " Bearer " + user.getTokenInfo().getAccess_token());
            }
        }};
    }


    public static boolean hasPersonalData() {

        Realm realm = Realm.getDefaultInstance();

        User user = getCurrentCached();

        // Placeholder first names "Utente" and "Anonimo" count as having no personal data, the
        // same as a null or empty name.
        boolean hasPD = user != null && user.getFirstname() != null && !user.getFirstname().isEmpty() && !user.getFirstname().equals("Utente") && !user.getFirstname().equals("Anonimo");

        realm.close();

        return hasPD;
    }


    public String getAnonimusEmail() {

        String android_id = Utils.getAndroidId();

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(UserManager.TAG, 0);

        // The email is built and stored only once; commit writes it at once, so later calls return
        // the stored value even if the Android id changes.
        if (!mPrefs.contains("anemail")) {
            String string = android_id + "@anonymous-user.example";
            mPrefs.edit().putString("anemail", string).commit();
        }

        return mPrefs.getString("anemail", "");

    }


    public void pushRegistration(boolean toRegister) {
    }


    public static String getAnonimusPassword() {

        String android_id = Utils.getAndroidId();

        // Needs an Android id of at least 8 characters; a shorter one makes substring throw
        // StringIndexOutOfBoundsException.
        return android_id.substring(0, 8);

    }

    public void savePasswordFinger(String password) {

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(UserManager.TAG, 0);

        // Stores the result of Utils.md5, not the password itself; getPasswordFinger returns ""
        // until this has run.
        mPrefs.edit().putString("psFp", Utils.md5(password)).commit();

    }


    public static String getPasswordFinger() {

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(UserManager.TAG, 0);

        return mPrefs.getString("psFp", "");

    }


    public boolean updateUserData(User currentUserC, JSONObject response) {

        // The response is parsed into a separate User and its fields are copied onto currentUserC,
        // so the caller keeps its own object. Fields not copied below, such as token info and zip
        // code, keep their old values. Returns false and changes nothing when parsing yields null.
        User currentUser = new GsonRealmBuilder().createAndGetFromJSON(response.toString(), User.class);

        if (currentUser != null) {
            currentUserC.setId(currentUser.getId());
            currentUserC.setEmail(currentUser.getEmail());
            currentUserC.setFirstname(currentUser.getFirstname());
            currentUserC.setSurname(currentUser.getSurname());
            currentUserC.setPassword(currentUser.getPassword());
            currentUserC.setPhone(currentUser.getPhone());
            currentUserC.setAddress(currentUser.getAddress());
            currentUserC.setCity(currentUser.getCity());
            currentUserC.setProvincia(currentUser.getProvincia());
            currentUserC.setCountry(currentUser.getCountry());
            currentUserC.setBirth_date(currentUser.getBirth_date());
            currentUserC.setImage(currentUser.getImage());
            currentUserC.setIs_active(currentUser.getIs_active());
            currentUserC.setIs_guest(currentUser.getIs_guest());
            currentUserC.setMail_bounced(currentUser.isMail_bounced());
            currentUserC.setMail_complaints(currentUser.isMail_complaints());
            currentUserC.setMail_confirmed(currentUser.isMail_confirmed());
            currentUserC.setRegistration_date(currentUser.getRegistration_date());
            currentUserC.setHas_paypal(currentUser.isHas_paypal());
            currentUserC.setHas_stripe(currentUser.isHas_stripe());
            currentUserC.setFacebook_id(currentUser.getFacebook_id());

            return true;
        }

        return false;
    }


    /**
     * Clear user from SharedPreferences
     */
    public static void removeCurrentUser() {

        // Unlike logout, this stores an empty string instead of removing the key; both then make
        // getCurrentCached parse again from preferences.
        currentUserCache = null;

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("currentUser", "");
        editor.apply();
    }


    /**
     * Save user into SharedPreferences and clear cache (Local cache update)
     */
    public static void saveCurrentUser(User user) {

        // The cache is cleared rather than set to user, so the next getCurrentCached parses the
        // JSON written below.
        currentUserCache = null;

        SharedPreferences mPrefs = MyApplication.getContext().getSharedPreferences(TAG, 0);
        SharedPreferences.Editor editor = mPrefs.edit();


        if (user != null) {
            Gson gson = new GsonRealmBuilder().getGsonBuilder().create();
            editor.putString("currentUser", gson.toJson(user));
            // Runs before editor.apply, but the OneSignal callback reads the user through
            // getCurrentCached when it fires, not the user passed in here.
            oneSignal();
        } else {
            editor.putString("currentUser", "");
        }

        editor.apply();
    }


    private static void oneSignal() {
        OSDeviceState device = OneSignal.getDeviceState();
        String tokenRegID = device != null ? device.getUserId() : null;
        // Only a registered push device, one with a OneSignal user id, gets the "id" tag and the
        // Facebook push registration id.
        if (tokenRegID != null) {
            OneSignal.getTags(object -> {
                try {
                    OneSignal.sendTag("id", String.valueOf(getCurrentCached().getId()));
                } catch (Exception e) {
                    Crashlytics.log("inizializzazione utente onesignal " + getCurrentCached().getId());
                    // A failure while tagging is reported to Crashlytics and not thrown.
                    Crashlytics.logException(e);
                }
            });
            AppEventsLogger.setPushNotificationsRegistrationId(tokenRegID);
        }
    }

    public static String toJson(User user) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", user.getId());
            object.put("country", user.getCountry());
            object.put("city", user.getCity());
            object.put("phone", user.getPhone());
            object.put("address", user.getAddress());
            Date birthDate = user.getBirth_date();
            if (birthDate != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Birth date is sent as yyyy-MM-dd with Locale.US so digits do not depend on the
                // device locale; it is left out when null.
                object.put("birth_date", format.format(birthDate));
            }
            // With org.json, putting a null value removes the key, so null fields are left out of
            // the output.
            object.put("email", user.getEmail());
            object.put("firstname", user.getFirstname());
            object.put("surname", user.getSurname());
            object.put("is_active", user.getIs_active());
            object.put("is_guest", user.getIs_guest());
            object.put("password", user.getPassword());
            object.put("provincia", user.getProvincia());
            object.put("zip_code", user.getZip_code());
        } catch (JSONException e) {
            // On a JSONException the fields already put stay in place, and that partial JSON is
            // still returned.
            Log.e(TAG, e.getMessage());
        }
        return object.toString();
    }
}
