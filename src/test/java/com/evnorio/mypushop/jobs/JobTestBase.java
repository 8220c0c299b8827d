package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;

import org.json.JSONObject;
import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Job tests: the app's start-up session (a guest user), data put in through the back end's API as
 * the current user, and screens opened as the app opens them (an activity with the FRAGMENT_NAME
 * extra).
 */
public abstract class JobTestBase extends ServerTestBase {
    protected User user;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startSession() {
        user = answer(UsersController::init);
        assertNotNull(user);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A request to the back end as the current user; answers the JSON object (or null). */
    protected JSONObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + UserManager.getCurrentCached().getTokenInfo().getAccess_token());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String body = s.hasNext() ? s.useDelimiter("\\A").next() : "";
            return body.startsWith("{") ? new JSONObject(body) : new JSONObject().put("list", new org.json.JSONArray(body));
        }
    }

    /** Waits for the one answer of an app call that reports through a GResponder. */
    protected static <T> T answer(Consumer<GResponder<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> {
            result.set(value);
            done.set(true);
        });
        await(done::get);
        return result.get();
    }

    /** A shop the user follows, loaded into the app's store the way the start-up does it. */
    protected UserShop followedShop(String name) throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"" + name + "\"}").getInt("id");
        api("POST", "/api/user-shops/", "{\"shop\":" + shop + "}");
        answer((GResponder<ResponseObject<List<UserShop>>> r) -> ShopController.getMyShop(r, new boolean[]{false}));
        UserShop userShop = new UserShopManager().getUserShopfromDB(shop);
        assertNotNull(userShop);
        return userShop;
    }

    /** A product of the shop sold in one variant (is_done_in: picked up at the shop); answers the variant's id. */
    protected int product(UserShop shop, String title, double basePrice, double deltaPrice) throws Exception {
        JSONObject item = api("POST", "/api/shop-items/", "{\"shop\":" + shop.getShop().getId() + ",\"title\":\"" + title
                + "\",\"description\":\"\",\"buyproduct\":{\"base_price\":" + basePrice + ",\"currency\":\"EUR\",\"buy_status\":2,"
                + "\"is_done_in\":true,\"is_ships\":false,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":" + deltaPrice + "}]}}");
        return item.getJSONObject("buyproduct").getJSONArray("buyproductentity_set").getJSONObject(0).getInt("id");
    }

    /** Puts a quantity of a variant in the cart as the product list's "add to cart" dialog does. */
    protected void addToCart(UserShop shop, int variant, int quantity) throws Exception {
        BuyProductEntity entity = new BuyProductEntity();
        entity.realmSet$id(variant);
        Observable.just(new OrderController.ProductRequestData(shop.getId(), shop.getShop().getId(), entity, quantity, null))
                .subscribe(OrderController.getAddProductToCartObserver());
        await(() -> cartLines() > 0);
    }

    /** The lines of the user's cart on the server. */
    protected int cartLines() {
        try {
            org.json.JSONArray carts = api("GET", "/api/v2/orders/myincart_orders/", null).getJSONArray("list");
            return carts.length() == 0 ? 0 : carts.getJSONObject(0).getJSONObject("buybooking").getJSONArray("buyentitybooking_set").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity with the fragment named in FRAGMENT_NAME, as the app's screens do. */
    protected <A extends Activity> A open(Class<A> activity, Class<?> fragment, Bundle extras) {
        Intent intent = new Intent(MyApplication.getContext(), activity);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra(BaseActivity.INTENT_FRAGMENT_NAME, fragment.getName());
        ActivityController<A> c = Robolectric.buildActivity(activity, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Whether a text is shown under a view (as written or in capitals). */
    protected static boolean shows(View v, String text) {
        return texts(v).toLowerCase().contains(text.toLowerCase());
    }

    /** Every text shown under a view. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
