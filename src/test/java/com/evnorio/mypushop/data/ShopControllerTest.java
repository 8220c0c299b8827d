package com.evnorio.mypushop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Followed shops, follow / unfollow and taking a coupon through the app's controllers. */
public class ShopControllerTest extends ServerTestBase {
    private User guest;

    /** A request to the back end as the current user; answers the JSON object, or null for no body. */
    private JSONObject api(String method, String path, String json) throws Exception {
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
            return s.hasNext() ? new JSONObject(s.useDelimiter("\\A").next()) : null;
        }
    }

    private static <T> T answer(Consumer<GResponder<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> {
            result.set(value);
            done.set(true);
        });
        await(done::get);
        return result.get();
    }

    private int shop(String name) throws Exception {
        return api("POST", "/api/shops/", "{\"name\":\"" + name + "\",\"latitude\":\"45.46\",\"longitude\":\"9.19\"}").getInt("id");
    }

    private List<UserShop> myShops() {
        ResponseObject<List<UserShop>> mine = answer(r -> ShopController.getMyShop(r, new boolean[]{false}));
        assertFalse(mine.offline);
        return mine.response;
    }

    /** The shop as the app has it after loading the explore list. */
    private Shop listedShop(int id) {
        for (Shop s : answer((GResponder<ResponseObject<List<Shop>>> r) -> ShopController.getShops(null, null, 0, r)).response)
            if (s.getId() == id) return s;
        throw new AssertionError("shop " + id + " not listed");
    }

    @Before
    public void startAsGuest() {
        guest = answer(UsersController::init);
        assertNotNull(guest);
    }

    @Test
    public void followedShopsAreLoaded() throws Exception {
        int forno = shop("Forno Rossi");
        shop("Bar Verdi");
        api("POST", "/api/user-shops/", "{\"shop\":" + forno + "}");

        List<UserShop> mine = myShops();

        assertEquals(1, mine.size());
        assertEquals(forno, mine.get(0).getShop().getId());
        assertEquals("Forno Rossi", mine.get(0).getShop().getName());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        Shop forno = listedShop(shop("Forno Rossi"));

        ResponseObject<UserShop> followed = answer(r -> ShopController.associateShop(forno, r));
        assertFalse(followed.offline);
        assertEquals("", followed.error);
        List<UserShop> mine = myShops();
        assertEquals(1, mine.size());
        assertEquals(forno.getId(), mine.get(0).getShop().getId());

        Boolean removed = answer(r -> ShopController.dissasociate(mine.get(0), new TrueOrFalseResponder() {
            @Override
            public void onTrueResponse() {
                r.onGResponse(true);
            }

            @Override
            public void onFalseResponse() {
                r.onGResponse(false);
            }
        }));
        assertTrue(removed);
        assertEquals(0, myShops().size());
        assertEquals(0, api("GET", "/api/user-shops/?user=" + guest.getId(), null).getInt("count"));
    }

    @Test
    public void takenCouponIsListedAsMine() throws Exception {
        int id = shop("Forno Rossi");
        String expiration = Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        int coupon = api("POST", "/api/coupon/", "{\"shop\":" + id + ",\"title\":\"Pane gratis\",\"quantity\":3,\"expiration\":\""
                + expiration + "\"}").getInt("id");
        Shop forno = listedShop(id);
        List<Coupon> coupons = answer((GResponder<ResponseObject<List<Coupon>>> r) -> CouponController.getCoupon(null, forno, null, 0, r)).response;
        assertEquals(1, coupons.size());
        UserShop userShop = answer((GResponder<ResponseObject<UserShop>> r) -> ShopController.associateShop(forno, r)).response;

        assertNotNull(answer((GResponder<Coupon> r) -> CouponController.takeCopupon(coupons.get(0), userShop, r)));

        List<UserCoupon> mine = answer((GResponder<ResponseObject<List<UserCoupon>>> r) -> CouponController.getMyCoupon(null, null, r)).response;
        assertEquals(1, mine.size());
        assertEquals(coupon, mine.get(0).getCoupon().getId());
        assertEquals("Pane gratis", mine.get(0).getCoupon().getTitle());
        assertEquals(2, api("GET", "/api/coupon/" + coupon + "/", null).getInt("quantity"));
    }
}
