package com.evnorio.mypushop.data.mappers;

import android.content.pm.PackageManager;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.gson.serializers.GsonAccessTokenDeserializer;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestBase;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserToken;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.utils.images.ImageUtils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's account on https://shop.example: start-up session (guest or stored user), password
 * and Facebook login, token refresh, registration, profile updates, Stripe cards, PayPal link,
 * device registration and the app block/update state. The current user itself is stored by
 * UserManager; responders are called on the main thread.
 */
public class UsersController {

    private static final String USERS_URL = "https://shop.example/api/users/";
    private static final String CURRENT_USER_URL = USERS_URL + "me/";
    private static final String TOKEN_URL = "https://shop.example/o/token/";
    private static final String DEVICES_URL = "https://shop.example/api/devices/";
    private static final String APP_STATUS_URL = USERS_URL + "app_status/";

    /**
     * Latest current user, replayed to every new subscriber; never completes.
     */
    private static final BehaviorSubject<User> currentUserSubject = BehaviorSubject.create();

    /**
     * Every value pushed in reloads the current user from the server; the result reaches the
     * subscribers of currentUserObservable(). Errors and completion are ignored, so it stays
     * usable for later requests.
     */
    public static Observer<Integer> userDataRequest = new Observer<Integer>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Integer integer) {
            currentUserServerObservable().subscribe(user -> {
            }, Throwable::printStackTrace);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Cold: each subscription loads the user's cards once. When the server cannot be read the
     * stored cards are emitted.
     */
    public static Observable<List<ManagedJSonObject>> userCreditCardsObservable = Observable.create(emitter ->
            getCurrentUserCreditCards(creditCards -> {
                emitter.onNext(creditCards);
                emitter.onComplete();
            }, (errorType, errorMsg) -> {
                emitter.onNext(new CreditCardManager().getFromDB());
                emitter.onComplete();
            }));

    /**
     * A non-2xx answer: the message is the status code as text (e.g. "409"), body the answer's
     * text.
     */
    private static class HttpStatusException extends Exception {
        final int status;
        final String body;

        HttpStatusException(RxHttpResponse response) {
            super(String.valueOf(response.getStatusCode()));
            this.status = response.getStatusCode();
            this.body = response.getResponseBody() != null ? response.getResponseBody() : "";
        }
    }

    public UsersController() {
    }

    private static boolean isOk(RxHttpResponse response) {
        return response.getStatusCode() >= 200 && response.getStatusCode() < 300;
    }

    private static void checkOk(RxHttpResponse response) throws HttpStatusException {
        if (!isOk(response)) {
            throw new HttpStatusException(response);
        }
    }

    private static String currentUserUrl() {
        return USERS_URL + UserManager.getCurrentCached().getId() + "/";
    }

    private static UserToken parseToken(String json) {
        return new GsonRealmBuilder()
                .addDeserializer(UserToken.class, new GsonAccessTokenDeserializer())
                .createAndGetFromJSON(json, UserToken.class);
    }

    /**
     * Parses a user answer, gives it the token, stores it as the current user and tells the
     * subscribers of currentUserObservable().
     */
    private static User saveCurrentUser(String json, UserToken token) {
        User user = new GsonRealmBuilder().createAndGetFromJSON(json, User.class);
        user.realmSet$tokenInfo(token);
        UserManager.saveCurrentUser(user);
        currentUserSubject.onNext(user);
        return user;
    }

    private static UserToken currentToken() {
        User cached = UserManager.getCurrentCached();
        return cached != null ? cached.getTokenInfo() : null;
    }

    /**
     * GET https://shop.example/api/users/me/: reloads and stores the current user.
     */
    private static Observable<User> currentUserServerObservable() {
        return new RxHttpRequest(CURRENT_USER_URL, RxHttpRequestBase.METHOD_GET, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .map(response -> {
                    checkOk(response);
                    return saveCurrentUser(response.getResponseBody(), currentToken());
                });
    }

    /**
     * POST https://shop.example/o/token/ (form, no Authorization header), then GET the user with
     * the new token; the user is stored with its token.
     */
    private static Observable<User> tokenLoginObservable(HashMap<String, String> form) {
        return new RxHttpRequest(TOKEN_URL, RxHttpRequestBase.METHOD_POST)
                .setData(form)
                .flatMap(response -> {
                    if (!isOk(response)) {
                        return Observable.<User>error(new HttpStatusException(response));
                    }
                    UserToken token = parseToken(response.getResponseBody());
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", " Bearer " + token.getAccess_token());
                    return new RxHttpRequest(CURRENT_USER_URL, RxHttpRequestBase.METHOD_GET, header)
                            .map(userResponse -> {
                                checkOk(userResponse);
                                return saveCurrentUser(userResponse.getResponseBody(), token);
                            });
                });
    }

    /**
     * Start-up: without a stored user (or token) a guest account is made; an expired token is
     * refreshed; then the user is reloaded from the server. The responder gets the user, or null.
     */
    public static void init(GResponder<User> responder) {
        User cached = UserManager.getCurrentCached();
        if (cached == null || cached.getTokenInfo() == null) {
            newAnonymousRegistration(responder);
            return;
        }
        Observable<User> tokenReady = UserManager.isAccessTokenExpired()
                ? new UsersController().getRefreshTokenObservable(cached)
                : Observable.just(cached);
        tokenReady.flatMap(user -> currentUserServerObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(null));
    }

    /**
     * Refreshes the token (POST https://shop.example/o/token/ grant_type=refresh_token, no
     * Authorization header), stores it and emits the user. A refused refresh emits the user
     * unchanged, so the request waiting for it is replayed once and its 401 reaches its caller.
     */
    public Observable<User> getRefreshTokenObservable(User user) {
        if (user == null || user.getTokenInfo() == null) {
            return Observable.error(new Exception("401"));
        }
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "refresh_token");
        form.put("refresh_token", user.getTokenInfo().getRefresh_token());
        return new RxHttpRequest(TOKEN_URL, RxHttpRequestBase.METHOD_POST)
                .setData(form)
                .map(response -> {
                    if (isOk(response)) {
                        user.realmSet$tokenInfo(parseToken(response.getResponseBody()));
                        UserManager.saveCurrentUser(user);
                    }
                    return user;
                });
    }

    /**
     * Password login with the user's email and password; the responder gets the logged user, or
     * null when the login fails.
     */
    public static void login(User user, GResponder<User> responder) {
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", user.getEmail());
        form.put("password", user.getPassword());
        tokenLoginObservable(form)
                .doOnNext(loggedUser -> {
                    new UserManager().savePasswordFinger(user.getPassword());
                    UserManager.setLoginWithFacebook(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(null));
    }

    /**
     * Login with a Facebook access token (POST https://shop.example/o/token/
     * grant_type=convert_token, backend=facebook, token). Errors carry the status as message.
     */
    public static Observable<User> login(String facebookAccessToken) {
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "convert_token");
        form.put("backend", "facebook");
        form.put("token", facebookAccessToken);
        return tokenLoginObservable(form)
                .doOnNext(loggedUser -> UserManager.setLoginWithFacebook(true))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Links the Facebook account to the current user (POST
     * https://shop.example/api/users/{id}/connect_facebook/, form access_token, answer the user).
     * An account already linked to another user fails with the message "409".
     */
    public static Observable<User> connect_facebook_account(String facebookAccessToken) {
        HashMap<String, String> form = new HashMap<>();
        form.put("access_token", facebookAccessToken);
        return new RxHttpRequest(currentUserUrl() + "connect_facebook/", RxHttpRequestBase.METHOD_POST, UserManager.getAuthHeaderHashMap())
                .setData(form)
                .refreshTokenAndRetry()
                .map(response -> {
                    checkOk(response);
                    return saveCurrentUser(response.getResponseBody(), currentToken());
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * POST https://shop.example/api/users/ (form email, password, is_guest True/False and the
     * names when set; no Authorization header).
     */
    private static Observable<RxHttpResponse> registrationRequest(User user, boolean isGuest) {
        HashMap<String, String> form = new HashMap<>();
        form.put("email", user.getEmail());
        form.put("password", user.getPassword());
        form.put("is_guest", isGuest ? "True" : "False");
        if (user.getFirstname() != null) {
            form.put("firstname", user.getFirstname());
        }
        if (user.getSurname() != null) {
            form.put("surname", user.getSurname());
        }
        return new RxHttpRequest(USERS_URL, RxHttpRequestBase.METHOD_POST).setData(form);
    }

    /**
     * Creates an account (guest when isGuest); the responder gets the created user, or null. The
     * session is not changed: callers log in afterwards.
     */
    public static void registration(User user, boolean isGuest, GResponder<User> responder) {
        registrationRequest(user, isGuest)
                .map(response -> {
                    checkOk(response);
                    return new GsonRealmBuilder().createAndGetFromJSON(response.getResponseBody(), User.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(null));
    }

    /**
     * Guest session of this device: the guest account (email and password derived from the
     * Android id, names "Utente" "Anonimo") is created, or already exists, and is logged in. The
     * responder gets the guest user, or null.
     */
    public static void newAnonymousRegistration(GResponder<User> responder) {
        User guest = new User();
        guest.setEmail(new UserManager().getAnonimusEmail());
        guest.setPassword(UserManager.getAnonimusPassword());
        guest.setFirstname("Utente");
        guest.setSurname("Anonimo");
        registrationRequest(guest, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> login(guest, responder), throwable -> responder.onGResponse(null));
    }

    /**
     * DELETE https://shop.example/api/users/{id}/; on success the stored session is removed. The
     * responder gets whether the account was deleted.
     */
    public static void deleteUser(User user, GResponder<Boolean> responder) {
        new RxHttpRequest(USERS_URL + user.getId() + "/", RxHttpRequestBase.METHOD_DELETE, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .map(response -> {
                    if (isOk(response)) {
                        UserManager.removeCurrentUser();
                    }
                    return isOk(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(false));
    }

    /**
     * PATCH https://shop.example/api/users/{id}/ of the current user (form data); the answer is
     * the updated user, which is stored. Fails with HttpStatusException.
     */
    private static Observable<User> patchCurrentUserObservable(RxHttpRequestBase request) {
        return request
                .refreshTokenAndRetry()
                .map(response -> {
                    checkOk(response);
                    return saveCurrentUser(response.getResponseBody(), currentToken());
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String errorBody(Throwable throwable) {
        return throwable instanceof HttpStatusException ? ((HttpStatusException) throwable).body : "";
    }

    /**
     * Registers the current (guest) user with the given email and password (and names when set),
     * or changes the password: PATCH email, password, firstname, surname, is_guest=False. onResult
     * gets the updated user, or null; on failure onError also gets the server's answer text.
     */
    public static void mailPassUpdate(User user, GResponder<User> onResult, GResponder<String> onError) {
        HashMap<String, String> data = new HashMap<>();
        if (user.getEmail() != null) {
            data.put("email", user.getEmail());
        }
        if (user.getPassword() != null) {
            data.put("password", user.getPassword());
        }
        if (user.getFirstname() != null) {
            data.put("firstname", user.getFirstname());
        }
        if (user.getSurname() != null) {
            data.put("surname", user.getSurname());
        }
        data.put("is_guest", "False");
        patchCurrentUserObservable(new RxHttpRequest(currentUserUrl(), RxHttpRequestBase.METHOD_PATCH, UserManager.getAuthHeaderHashMap()).setData(data))
                .subscribe(updatedUser -> {
                    if (user.getPassword() != null) {
                        new UserManager().savePasswordFinger(user.getPassword());
                    }
                    onResult.onGResponse(updatedUser);
                }, throwable -> {
                    onResult.onGResponse(null);
                    onError.onGResponse(errorBody(throwable));
                });
    }

    /**
     * Changes the current user's email (PATCH email); the responder gets the updated user, or
     * null.
     */
    public static void mailUpdate(User user, GResponder<User> responder) {
        HashMap<String, String> data = new HashMap<>();
        data.put("email", user.getEmail());
        patchCurrentUserObservable(new RxHttpRequest(currentUserUrl(), RxHttpRequestBase.METHOD_PATCH, UserManager.getAuthHeaderHashMap()).setData(data))
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(null));
    }

    /**
     * Updates the current user's profile with the fields of user (UserManager.toJson plus sex),
     * or, withImage, uploads the picture at imagePath as base64 in "image". onResult gets the
     * updated user, or null; on failure onError (may be null) gets the first field the server
     * refused (e.g. "email"), or the answer text.
     */
    public static void updateDataUser(User user, boolean withImage, String imagePath, GResponder<User> onResult, GResponder<String> onError) {
        JSONObject data;
        try {
            if (withImage) {
                data = new JSONObject();
                data.put("image", ImageUtils.converImageFIleToBase64(imagePath));
            } else {
                // Only the fields that the profile forms edit: the form's blank user would send id 0
                // and is_active false for the account.
                data = new JSONObject(new JSONObject(UserManager.toJson(user)), new String[]{"firstname", "surname",
                        "email", "address", "birth_date", "city", "country", "phone", "provincia"});
                data.put("sex", user.getSex());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult.onGResponse(null);
            return;
        }
        patchCurrentUserObservable(new RxHttpRequest(currentUserUrl(), RxHttpRequestBase.METHOD_PATCH, UserManager.getAuthHeaderHashMap()).setData(data))
                .subscribe(onResult::onGResponse, throwable -> {
                    onResult.onGResponse(null);
                    if (onError != null) {
                        String body = errorBody(throwable);
                        String field = body;
                        try {
                            Iterator<String> keys = new JSONObject(body).keys();
                            if (keys.hasNext()) {
                                field = keys.next();
                            }
                        } catch (JSONException e) {
                            // not a field error: the text is passed as it is
                        }
                        onError.onGResponse(field);
                    }
                });
    }

    /**
     * The stored current user (may be null before the first init).
     */
    public static User getCurrent() {
        return UserManager.getCurrentCached();
    }

    /**
     * The current user now and after every change (login, update, reload through
     * userDataRequest).
     */
    public static Observable<User> currentUserObservable() {
        User cached = UserManager.getCurrentCached();
        if (!currentUserSubject.hasValue() && cached != null) {
            currentUserSubject.onNext(cached);
        }
        return currentUserSubject;
    }

    /**
     * GET https://shop.example/api/users/{id}/stripe_cards/: the user's Stripe payment methods
     * (array of {id, card: {brand, last4, exp_month, exp_year}}), stored through
     * CreditCardManager. onError gets the HTTP status (0 without answer) and the answer text.
     */
    public static void getCurrentUserCreditCards(GResponder<List<ManagedJSonObject>> onResult, ErrorInterface onError) {
        new RxHttpRequest(currentUserUrl() + "stripe_cards/", RxHttpRequestBase.METHOD_GET, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .map(response -> {
                    checkOk(response);
                    return new CreditCardManager().getFromJson(new JSONArray(response.getResponseBody()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult::onGResponse, throwable -> {
                    if (throwable instanceof HttpStatusException) {
                        onError.onError(((HttpStatusException) throwable).status, ((HttpStatusException) throwable).body);
                    } else {
                        onError.onError(0, String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * POST a payment method id (form payment_method_id) to url; onResult(true) on success, else
     * onError with the status and the answer text.
     */
    private static void postPaymentMethod(String url, String paymentMethodId, GResponder<Boolean> onResult, ErrorInterface onError) {
        HashMap<String, String> data = new HashMap<>();
        data.put("payment_method_id", paymentMethodId);
        new RxHttpRequest(url, RxHttpRequestBase.METHOD_POST, UserManager.getAuthHeaderHashMap())
                .setData(data)
                .refreshTokenAndRetry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (isOk(response)) {
                        onResult.onGResponse(true);
                    } else {
                        onError.onError(response.getStatusCode(), response.getResponseBody());
                    }
                }, throwable -> onError.onError(0, String.valueOf(throwable.getMessage())));
    }

    /**
     * Attaches a Stripe payment method to the user's Stripe customer:
     * POST https://shop.example/api/users/{id}/stripe_cards/.
     */
    public static void addUserCreditCard(String paymentMethodId, GResponder<Boolean> onResult, ErrorInterface onError) {
        postPaymentMethod(currentUserUrl() + "stripe_cards/", paymentMethodId, onResult, onError);
    }

    /**
     * Creates the user's Stripe customer with this first payment method:
     * POST https://shop.example/api/users/{id}/stripe_customer/; the user then has has_stripe.
     */
    public static void initializeStripeCustomerID(String paymentMethodId, GResponder<Boolean> onResult, ErrorInterface onError) {
        postPaymentMethod(currentUserUrl() + "stripe_customer/", paymentMethodId, onResult, onError);
    }

    /**
     * DELETE https://shop.example/api/users/{id}/stripe_cards/{paymentMethodId}/. onResult(true)
     * when removed, onResult(false) when the server refuses, onError without an answer.
     */
    public static void removeUserCreditCard(String paymentMethodId, GResponder<Boolean> onResult, ErrorInterface onError) {
        new RxHttpRequest(currentUserUrl() + "stripe_cards/" + paymentMethodId + "/", RxHttpRequestBase.METHOD_DELETE, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 0) {
                        onError.onError(0, response.getResponseBody());
                    } else {
                        onResult.onGResponse(isOk(response));
                    }
                }, throwable -> onError.onError(0, String.valueOf(throwable.getMessage())));
    }

    /**
     * Unlinks PayPal (DELETE https://shop.example/api/users/{id}/paypal/), then reloads the user
     * so that the screens show has_paypal false.
     */
    public static void disconnectPaypal() {
        new RxHttpRequest(currentUserUrl() + "paypal/", RxHttpRequestBase.METHOD_DELETE, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .subscribe(response -> Observable.just(1).subscribe(userDataRequest), Throwable::printStackTrace);
    }

    private static int getAppVersionCode() {
        try {
            return MyApplication.getContext().getPackageManager()
                    .getPackageInfo(MyApplication.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Registers this device for the user (POST https://shop.example/api/devices/, JSON of the
     * stored Device with the OneSignal id as push_token); a success marks the push token as
     * registered.
     */
    public static void postDevice() {
        OSDeviceState deviceState = OneSignal.getDeviceState();
        if (deviceState != null && deviceState.getUserId() != null) {
            DeviceManager.setPushToken(deviceState.getUserId(), getAppVersionCode());
        }
        Device device = DeviceManager.get();
        JSONObject data;
        try {
            data = new JSONObject(new GsonRealmBuilder().getGsonBuilder().create().toJson(device));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new RxHttpRequest(DEVICES_URL, RxHttpRequestBase.METHOD_POST, UserManager.getAuthHeaderHashMap())
                .setData(data)
                .refreshTokenAndRetry()
                .subscribe(response -> {
                    if (isOk(response)) {
                        DeviceManager.setPushTokenRegOnMyServer(device.getPush_token() != null);
                    }
                }, Throwable::printStackTrace);
    }

    private static void postDeviceNotification(String action, String notificationId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("notification_id", notificationId);
        data.put("imei", Utils.getAndroidId());
        new RxHttpRequest(DEVICES_URL + action + "/", RxHttpRequestBase.METHOD_POST, UserManager.getAuthHeaderHashMap())
                .setData(data)
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    /**
     * POST https://shop.example/api/devices/notification_received/ (form notification_id, imei).
     */
    public static void postDeviceNotificationReceived(String notificationId) {
        postDeviceNotification("notification_received", notificationId);
    }

    /**
     * POST https://shop.example/api/devices/notification_displayed/ (form notification_id, imei).
     */
    public static void postDeviceNotificationDisplayed(String notificationId) {
        postDeviceNotification("notification_displayed", notificationId);
    }

    /**
     * POST https://shop.example/api/users/{id}/set_last_login/ (no body).
     */
    public static void setNowAsLastLogin() {
        new RxHttpRequest(currentUserUrl() + "set_last_login/", RxHttpRequestBase.METHOD_POST, UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    /**
     * GET https://shop.example/api/users/app_status/?version=<versionCode>&platform=android: the
     * responder gets {"update": bool, "block": bool, "message": string}, or null.
     */
    public static void isBlackListed(GResponder<JSONObject> responder) {
        HashMap<String, String> data = new HashMap<>();
        data.put("version", BaseActivity.getLastInstance().getAppVersion());
        data.put("platform", "android");
        new RxHttpRequest(APP_STATUS_URL, RxHttpRequestBase.METHOD_GET, UserManager.getAuthHeaderHashMap())
                .setData(data)
                .refreshTokenAndRetry()
                .map(response -> {
                    checkOk(response);
                    return new JSONObject(response.getResponseBody());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responder::onGResponse, throwable -> responder.onGResponse(null));
    }
}
