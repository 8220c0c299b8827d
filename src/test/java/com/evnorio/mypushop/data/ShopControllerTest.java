/*
 * Drives ShopController and CouponController against the stub back end, and every test starts as
 * the guest user that startSession creates. Shops and coupons are seeded with api, which calls the
 * server directly as the current user. The app's controllers are called through answer, which
 * pumps the main looper until their responder fires. listedShop loads shops through getShops, so
 * the Shop handed to the controllers is the app's own parsed object. Outcomes are checked both
 * through the app and by querying the server again.
 */
package com.evnorio.mypushop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Followed shops, follow / unfollow and taking a coupon through the app's controllers. */
public class ShopControllerTest extends ServerTestBase {
    private User guest;

    /**
     * Creates a shop on the server and returns the "id" from its JSON answer.
     */
    private int shop(String name) {
        return api("POST", "/api/shops/", "{\"name\":\"" + name + "\",\"latitude\":\"45.46\",\"longitude\":\"9.19\"}").get("id").getAsInt();
    }

    private List<UserShop> myShops() {
        // Fails if the answer is flagged offline, so the list returned is the one the server sent.
        ResponseObject<List<UserShop>> mine = answer(r -> ShopController.getMyShop(r, new boolean[]{false}));
        assertFalse(mine.offline);
        return mine.response;
    }

    /** The shop as the app has it after loading the explore list. */
    private Shop listedShop(int id) {
        // The explicit lambda type fixes answer's type parameter for getShops. A shop id missing
        // from the list fails the test.
        for (Shop s : answer((GResponder<ResponseObject<List<Shop>>> r) -> ShopController.getShops(null, null, 0, r)).response)
            if (s.getId() == id) return s;
        throw new AssertionError("shop " + id + " not listed");
    }

    @Before
    public void startSession() {
        // Each test needs a session, so that api and the controllers act as this user.
        guest = startAsGuest();
    }

    @Test
    public void followedShopsAreLoaded() throws Exception {
        int forno = shop("Forno Rossi");
        shop("Bar Verdi");
        // The follow is made directly on the server, so myShops has to fetch it from there. Bar
        // Verdi is created but not followed and must not appear.
        api("POST", "/api/user-shops/", "{\"shop\":" + forno + "}");

        List<UserShop> mine = myShops();

        assertEquals(1, mine.size());
        assertEquals(forno, mine.get(0).getShop().getId());
        assertEquals("Forno Rossi", mine.get(0).getShop().getName());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        Shop forno = listedShop(shop("Forno Rossi"));

        // An empty error string, not null, is what a successful follow answers.
        ResponseObject<UserShop> followed = answer(r -> ShopController.associateShop(forno, r));
        assertFalse(followed.offline);
        assertEquals("", followed.error);
        List<UserShop> mine = myShops();
        assertEquals(1, mine.size());
        assertEquals(forno.getId(), mine.get(0).getShop().getId());

        // dissasociate reports through a TrueOrFalseResponder, so its two callbacks are bridged
        // into a single GResponder value that answer can wait on.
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
        // Also checks the server side: the guest's user-shop count there is zero.
        assertEquals(0, api("GET", "/api/user-shops/?user=" + guest.getId(), null).get("count").getAsInt());
    }

    @Test
    public void takenCouponIsListedAsMine() throws Exception {
        int id = shop("Forno Rossi");
        // The coupon starts at quantity 3 and expires 30 days ahead, with the date formatted by
        // inDays.
        int coupon = api("POST", "/api/coupon/", "{\"shop\":" + id + ",\"title\":\"Pane gratis\",\"quantity\":3,\"expiration\":\""
                + inDays(30) + "\"}").get("id").getAsInt();
        Shop forno = listedShop(id);
        List<Coupon> coupons = answer((GResponder<ResponseObject<List<Coupon>>> r) -> CouponController.getCoupon(null, forno, null, 0, r)).response;
        assertEquals(1, coupons.size());
        // Following the shop yields the UserShop that takeCopupon needs alongside the coupon.
        UserShop userShop = answer((GResponder<ResponseObject<UserShop>> r) -> ShopController.associateShop(forno, r)).response;

        assertNotNull(answer((GResponder<Coupon> r) -> CouponController.takeCopupon(coupons.get(0), userShop, r)));

        List<UserCoupon> mine = answer((GResponder<ResponseObject<List<UserCoupon>>> r) -> CouponController.getMyCoupon(null, null, r)).response;
        assertEquals(1, mine.size());
        assertEquals(coupon, mine.get(0).getCoupon().getId());
        assertEquals("Pane gratis", mine.get(0).getCoupon().getTitle());
        // Taking one copy lowers the server's quantity from 3 to 2.
        assertEquals(2, api("GET", "/api/coupon/" + coupon + "/", null).get("quantity").getAsInt());
    }
}
