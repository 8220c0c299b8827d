/*
 * Tests the messaging screens against the test server. Shops, follows and messages are posted or
 * seeded through the HTTP API. The shop thread, the Messages tab and the push-notification
 * extension are then driven, and their results read back from the screen, the adapters or the
 * notification manager. Paging is checked in the thread and in the tab. One test cuts the
 * connection by pointing the mypushop.server property at a closed port, then points it back.
 * allRead polls the server's user-message statuses for the read check.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.fragments.LastMessageFragment;
import com.evnorio.mypushop.views.fragments.ShopMessagesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Messages: a followed shop's thread shows what the shop sent and marks it read; a message the
 * user sends is stored and shown in the thread, with the older messages, and in the message
 * groups; the Messages tab lists the followed shops' threads; each chat push counts once.
 */
public class MessagesJobTest extends JobTestBase {

    @Test
    public void threadShowsShopMessageMarksItReadAndSendsAReply() throws Exception {
        // The shop is made before signing in and followed through associateUserShopObservable
        // rather than followedShop.
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        User anna = signIn("anna@example.com");
        Object[] followed = new Object[1];
        // followed[0] receives either the result or the error, so the wait ends either way.
        ShopController.associateUserShopObservable(shop).subscribe(us -> followed[0] = us, e -> followed[0] = e);
        await(() -> followed[0] != null);
        // The shop's message is posted with owner 0. The user's own reply is read back below with
        // owner 1.
        api("POST", "/api/push-messages/", "{\"shop\":" + shop + ",\"user\":" + anna.getId()
                + ",\"owner\":0,\"text\":\"Fresh bread at seven\"}");

        AppBarActivity thread = open(AppBarActivity.class, ShopMessagesFragment.class,
                new Intent().putExtra(ShopMessagesFragment.SHOP_ID, shop));
        await(() -> screenText(thread).contains("Fresh bread at seven"));
        // awaitLater advances the looper's clock so that delayed read-marking runs.
        awaitLater(() -> allRead(anna.getId()));

        EditText input = thread.findViewById(R.id.messaggi_nuovo_testo);
        input.setText("Is it gluten free?");
        thread.findViewById(R.id.messaggi_nuovo_invia).performClick();
        // the input is cleared once the server has stored the message
        await(() -> input.length() == 0 && screenText(thread).contains("Is it gluten free?"));
        // the reply's row brought the thread's top on screen: the page of older messages (none) was asked for
        RecyclerView rows = thread.findViewById(R.id.generic_recyclerview);
        // A false hasFooter means the load of the older page has ended.
        await(() -> !((RecyclerViewAdapter<?, ?>) rows.getAdapter()).hasFooter());
        // The assertions below expect the newest message at index 0 of this list, which is the
        // reply.
        JsonObject sent = api("GET", "/api/v2/push-messages/?shop=" + shop, null)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Is it gluten free?", sent.get("text").getAsString());
        assertEquals(shop, sent.get("shop").getAsInt());
        assertEquals(1, sent.get("owner").getAsInt());

        // The message groups must show the reply as the thread's last message, beside the shop's
        // name.
        SecondaryActivity groups = open(SecondaryActivity.class, LastMessageFragment.class, new Intent());
        await(() -> screenText(groups).contains("Is it gluten free?"));
        assertEquals(true, screenText(groups).contains("Bakery Rossi"));

        // A second reply makes the thread rebuild its rows from the store.
        input.setText("And rye bread?");
        thread.findViewById(R.id.messaggi_nuovo_invia).performClick();
        await(() -> input.length() == 0);
        // the rows rebuilt from the store are laid out and the removed ones have animated away
        awaitLater(() -> screenText(thread) != null && !rows.isAnimating());
        String shown = screenText(thread);
        assertTrue(shown.contains("Fresh bread at seven") && shown.contains("Is it gluten free?") && shown.contains("And rye bread?"));
    }

    @Test
    public void olderPageThatFailsToLoadShowsOfflineAndLoadsOnTheNextScroll() throws Exception {
        User anna = signIn("anna@example.com");
        UserShop bakery = followedShop("Bakery Rossi");
        // The message JSON without its text and closing: each post appends a text and closes it.
        String message = "{\"shop\":" + bakery.getShop().getId() + ",\"user\":" + anna.getId() + ",\"owner\":0,\"text\":\"";
        api("POST", "/api/push-messages/", message + "The first message\"}");
        // Waiting past a few milliseconds gives the first message an earlier stamp than the 30
        // that follow, which pushes it onto the second page.
        long first = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() > first + 5);
        // a page holds 30 messages: the first one is on the second page
        for (int i = 1; i <= 30; i++) api("POST", "/api/push-messages/", message + "Fresh bread " + i + "\"}");

        AppBarActivity thread = open(AppBarActivity.class, ShopMessagesFragment.class,
                new Intent().putExtra(ShopMessagesFragment.SHOP_ID, bakery.getShop().getId()));
        RecyclerView rows = thread.findViewById(R.id.generic_recyclerview);
        RecyclerViewAdapter<?, ?> adapter = (RecyclerViewAdapter<?, ?>) rows.getAdapter();
        // The first page is loaded once its newest message shows and no footer remains.
        await(() -> screenText(thread).contains("Fresh bread 30") && !adapter.hasFooter());

        // the connection is lost; the user scrolls up to the oldest message shown
        int closed;
        // Binding port 0 gets a free port. Closing it when the try ends leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Points the mypushop.server property at the closed port.
        System.setProperty("mypushop.server", "http://127.0.0.1:" + closed);
        // screenText lays the list out so the scroll takes effect and the older page is requested.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        screenText(thread);
        // The failed load must end (no footer) and show the offline label, with the loading layout
        // gone.
        await(() -> !adapter.hasFooter() && thread.findViewById(R.id.offlineLabel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, thread.findViewById(R.id.loadingLayout).getVisibility());

        // back online, the next scroll loads the older page
        System.setProperty("mypushop.server", server.url());
        rows.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> screenText(thread).contains("The first message"));
    }

    @Test
    public void messagesTabListsFollowedShopsBelowANewerMessageOfAShopNotFollowed() {
        User anna = signIn("anna@example.com");
        UserShop bakery = followedShop("Bakery Rossi");
        // Old Books is not followed. Its message is posted last, so it is the newest.
        int other = api("POST", "/api/shops/", "{\"name\":\"Old Books\"}").get("id").getAsInt();
        api("POST", "/api/push-messages/", "{\"shop\":" + bakery.getShop().getId() + ",\"user\":" + anna.getId()
                + ",\"owner\":0,\"text\":\"Fresh bread at seven\"}");
        api("POST", "/api/push-messages/", "{\"shop\":" + other + ",\"user\":" + anna.getId()
                + ",\"owner\":0,\"text\":\"We have closed\"}");

        SecondaryActivity groups = open(SecondaryActivity.class, LastMessageFragment.class, new Intent());
        // The followed bakery's message must still be shown.
        await(() -> screenText(groups).contains("Fresh bread at seven"));
    }

    @Test
    public void messagesTabLoadsTheNextPageOfThreadsBelowTheFirst() throws Exception {
        User anna = signIn("anna@example.com");
        // the tab asks 200 threads a page: 201 followed shops, each with a message, the oldest on page two
        JsonArray shops = new JsonArray(), userShops = new JsonArray(), messages = new JsonArray(), userMessages = new JsonArray();
        // i runs from 0 to 200, which makes 201 entries. Ids 1000 to 1200 are shared by each shop
        // and its message.
        for (int i = 0; i <= 200; i++) {
            shops.add(JsonParser.parseString("{\"id\":" + (1000 + i) + ",\"name\":\"Shop " + i + "\"}"));
            userShops.add(JsonParser.parseString("{\"user\":" + anna.getId() + ",\"shop\":" + (1000 + i) + "}"));
            // Messages are stamped one second apart from a fixed instant, so i = 0 ("Oldest news")
            // is the earliest and lands on page two.
            messages.add(JsonParser.parseString("{\"id\":" + (1000 + i) + ",\"shop\":" + (1000 + i) + ",\"user\":" + anna.getId()
                    + ",\"owner\":0,\"text\":\"" + (i == 0 ? "Oldest news" : "News " + i) + "\",\"tobe_sent_date\":\""
                    + Instant.parse("2024-01-01T00:00:00Z").plusSeconds(i) + "\"}"));
            userMessages.add(JsonParser.parseString("{\"user\":" + anna.getId() + ",\"message\":" + (1000 + i) + ",\"status\":1}"));
        }
        JsonObject seed = new JsonObject();
        seed.add("shops", shops);
        seed.add("user-shops", userShops);
        seed.add("push-messages", messages);
        seed.add("user-messages", userMessages);
        // seedJson loads all four collections in one call instead of 201 × 4 = 804 API posts.
        server.seedJson(seed.toString());
        // stored as the start-up stores the followed shops, all of them
        JsonArray followed = api("GET", "/api/user-shops/?detailed=shop&page_size=300&user=" + anna.getId(), null).getAsJsonArray("results");
        // page_size 300 exceeds 201, so one request returns every follow for fromJson to store.
        new UserShopManager().fromJson(new JSONArray(followed.toString()), true);

        SecondaryActivity groups = open(SecondaryActivity.class, LastMessageFragment.class, new Intent());
        RecyclerView rows = groups.findViewById(R.id.lastMessageList);
        RecyclerViewAdapter<?, ?> adapter = (RecyclerViewAdapter<?, ?>) rows.getAdapter();
        // The first page holds 200 rows, and the newest shows News 200.
        await(() -> screenText(groups).contains("News 200") && adapter.getItemCount() == 200);

        // the user scrolls to the end of the list
        await(() -> {
            // Each poll scrolls to the end again, so the row from the second page comes on screen
            // once it arrives.
            rows.scrollToPosition(adapter.getItemCount() - 1);
            return screenText(groups).contains("Oldest news");
        });
        // 201 rows: 200 from the first page plus the oldest thread from the second.
        assertEquals(201, adapter.getItemCount());
    }

    @Test
    public void eachChatPushRaisesTheNotificationNumberByOne() throws Exception {
        signIn("anna@example.com");
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        // The posted picture's stored image URL becomes the push's shop icon.
        String icon = api("POST", "/api/pictures/", "{\"shop\":" + shop + ",\"image\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=\"}")
                .get("image").getAsString();
        Context app = MyApplication.getContext();
        // OneSignal hands each received push to the extension the manifest names
        String extension = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        // The class named in the manifest is built by reflection, so the test drives the same
        // extension OneSignal would.
        OneSignal.OSRemoteNotificationReceivedHandler handler =
                (OneSignal.OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance();
        // shop_id and shop_icon tie the push to the created shop. The other fields are the payload
        // this test sends as a chat push.
        JSONObject chat = new JSONObject().put("receiver_type", 0).put("push_type", 4).put("shop_id", shop).put("shop_icon", icon);
        // Two pushes from the same shop, with distinct ids n1 and n2.
        for (String id : new String[]{"n1", "n2"})
            handler.remoteNotificationReceived(app, new OSNotificationReceivedEvent(new OSNotification(id, "Bakery Rossi", "Fresh bread", null, chat)));

        List<Integer> numbers = new ArrayList<>();
        // Reads every notification the shadow NotificationManager holds.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            numbers.add(n.number);
        // Sorting makes the check independent of the order in which the notifications are listed.
        Collections.sort(numbers);
        // There must be exactly two notifications, numbered 1 and 2.
        assertEquals(Arrays.asList(1, 2), numbers);
    }

    /**
     * True once the user has at least one user-message and each one has status 3. The n > 0 check
     * stops an empty list, for example before the shop's message is stored, from counting as all
     * read.
     */
    private boolean allRead(int user) {
        int unread = 0, n = 0;
        for (JsonElement um : api("GET", "/api/user-messages/?user=" + user, null).getAsJsonArray("list")) {
            n++;
            if (um.getAsJsonObject().get("status").getAsInt() != 3) unread++;
        }
        return n > 0 && unread == 0;
    }
}
