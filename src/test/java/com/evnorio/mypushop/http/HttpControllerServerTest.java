/*
 * Calls HttpController directly against the stub server, using a Result listener that records what
 * the controller hands back. Each test starts a guest session, seeds or checks data through api,
 * and waits with await until onHttpResponse sets done. The URLs name other hosts, yet the requests
 * reach the stub, as the checks against the server's own data show. The second test reads the
 * server's private token map to count the tokens it has issued.
 */
package com.evnorio.mypushop.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.GResponder;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/** The app's HttpController against the back-end replacement: requests, answers and the 401 replay. */
public class HttpControllerServerTest extends ServerTestBase {

    /** What an HttpController call hands its listener. */
    static class Result extends AsyncHttpResultListener {
        /**
         * These fields are set from the listener callbacks and polled by await's condition, so
         * they are volatile to stay visible across threads.
         */
        volatile String body;
        volatile int status;
        volatile boolean done;

        @Override
        public void onHttpResponseSeparateThread(int code, Object response, int status) {
            // String.valueOf turns a null response into "null" instead of failing.
            body = String.valueOf(response);
            this.status = status;
        }

        @Override
        public void onHttpResponse(int code) {
            // Only this callback marks completion, and it is what the tests wait on.
            done = true;
        }
    }

    private int tokensIssued() throws Exception {
        // Reads StubServer's private tokens map by reflection; its size is the number of tokens
        // the server has issued so far.
        Field f = StubServer.class.getDeclaredField("tokens");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(server)).size();
    }

    @Test
    public void getAndPostReachTheServer() throws Exception {
        User guest = startAsGuest();
        int shop = api("POST", "/api/shops/", "{\"name\":\"Forno Rossi\",\"udid\":\"forno-rossi\"}").get("id").getAsInt();
        api("POST", "/api/shops/", "{\"name\":\"Bar Verdi\",\"udid\":\"bar-verdi\"}");

        HashMap<String, String> query = new HashMap<>();
        query.put("udid", "forno-rossi");
        Result get = new Result();
        // With udid forno-rossi in the query, only one of the two created shops comes back.
        new HttpController(UserManager.getAuthHeaderHashMap()).getRequestForOld("https://shop-api.example/api/shops/", true, query, get);
        await(() -> get.done);
        assertEquals(200, get.status);
        JSONArray shops = new JSONObject(get.body).getJSONArray("results");
        assertEquals(1, shops.length());
        assertEquals("Forno Rossi", shops.getJSONObject(0).getString("name"));

        Result post = new Result();
        // The shop id is sent as a string. The server answers 201, and the follow is then visible
        // through api.
        new HttpController(UserManager.getAuthHeaderHashMap()).postRequest("https://shop-api.example/api/user-shops/",
                new JSONObject().put("shop", String.valueOf(shop)), post);
        await(() -> post.done);
        assertEquals(201, post.status);
        JsonArray followed = api("GET", "/api/user-shops/?user=" + guest.getId(), null).getAsJsonArray("results");
        assertEquals(1, followed.size());
        assertEquals(shop, followed.get(0).getAsJsonObject().getAsJsonObject("shop").get("id").getAsInt());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestReplayed() throws Exception {
        User guest = startAsGuest();
        // The two-second lifetime applies only to the login below. It is raised again straight
        // after, so the refreshed token cannot expire during the test.
        server.tokenTtl = 2;
        User login = new User();
        login.setEmail(guest.getEmail());
        // The guest logs in with its own email and the anonymous password that UserManager
        // provides.
        login.setPassword(UserManager.getAnonimusPassword());
        answer((GResponder<User> r) -> UsersController.login(login, r));
        server.tokenTtl = 3600;
        String expired = UserManager.getCurrentCached().getTokenInfo().getAccess_token();
        // Sleeping past the two-second lifetime leaves the held access token expired before the
        // request is made.
        Thread.sleep(2100);
        // Counts tokens before the call, so the refresh can be shown to issue exactly one more.
        int issued = tokensIssued();

        Result me = new Result();
        // The request starts with the expired token. A 200 carrying the guest's email, a new
        // cached access token and exactly one extra issued token together show one refresh
        // followed by a replay.
        new HttpController(UserManager.getAuthHeaderHashMap()).getRequestForOld("https://shop.example/api/users/me/", false, me);
        await(() -> me.done);

        assertEquals(200, me.status);
        assertEquals(guest.getEmail(), new JSONObject(me.body).getString("email"));
        assertNotEquals(expired, UserManager.getCurrentCached().getTokenInfo().getAccess_token());
        assertEquals(issued + 1, tokensIssued());
    }
}
