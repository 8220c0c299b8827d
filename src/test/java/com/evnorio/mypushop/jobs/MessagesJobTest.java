package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.LastMessageFragment;
import com.evnorio.mypushop.views.fragments.ShopMessagesFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Messages: a followed shop's thread shows what the shop sent and marks it read; a message the
 * user sends is stored and shown in the thread and in the message groups.
 */
public class MessagesJobTest extends JobTestBase {

    @Test
    public void threadShowsShopMessageMarksItReadAndSendsAReply() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        User anna = signIn("anna@example.com");
        Object[] followed = new Object[1];
        ShopController.associateUserShopObservable(shop).subscribe(us -> followed[0] = us, e -> followed[0] = e);
        await(() -> followed[0] != null);
        api("POST", "/api/push-messages/", "{\"shop\":" + shop + ",\"user\":" + anna.getId()
                + ",\"owner\":0,\"text\":\"Fresh bread at seven\"}");

        AppBarActivity thread = open(AppBarActivity.class, ShopMessagesFragment.class,
                new Intent().putExtra(ShopMessagesFragment.SHOP_ID, shop));
        await(() -> screenText(thread).contains("Fresh bread at seven"));
        awaitLater(() -> allRead(anna.getId()));

        EditText input = thread.findViewById(R.id.messaggi_nuovo_testo);
        input.setText("Is it gluten free?");
        thread.findViewById(R.id.messaggi_nuovo_invia).performClick();
        // the input is cleared once the server has stored the message
        await(() -> input.length() == 0 && screenText(thread).contains("Is it gluten free?"));
        JsonObject sent = api("GET", "/api/v2/push-messages/?shop=" + shop, null)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Is it gluten free?", sent.get("text").getAsString());
        assertEquals(shop, sent.get("shop").getAsInt());
        assertEquals(1, sent.get("owner").getAsInt());

        SecondaryActivity groups = open(SecondaryActivity.class, LastMessageFragment.class, new Intent());
        await(() -> screenText(groups).contains("Is it gluten free?"));
        assertEquals(true, screenText(groups).contains("Bakery Rossi"));
    }

    private boolean allRead(int user) {
        int unread = 0, n = 0;
        for (JsonElement um : api("GET", "/api/user-messages/?user=" + user, null).getAsJsonArray("list")) {
            n++;
            if (um.getAsJsonObject().get("status").getAsInt() != 3) unread++;
        }
        return n > 0 && unread == 0;
    }
}
