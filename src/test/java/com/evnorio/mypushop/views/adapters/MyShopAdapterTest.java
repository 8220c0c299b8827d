/*
 * Checks MyShopFragment's list of followed shops, inside a SecondaryActivity, against the test
 * server. The test seeds seed.json, registers an anonymous user, and seeds two user-shop rows for
 * that user: shop 1 with coupons and shop 2 with messages. Once the list holds two rows, it checks
 * each view holder's name and flag views. It then taps the second row and checks the started
 * intent.
 */
package com.evnorio.mypushop.views.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.MyShopFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The followed shops' grid (My tab): each row shows its shop and the shop's flags, a tap opens it. */
public class MyShopAdapterTest extends ServerTestBase {

    @Test
    public void rowsShowFollowedShopsWithTheirFlags() throws Exception {
        server.seed("stubs/server/seed.json");
        boolean[] done = {false};
        // The callback only sets done, so the await below is what waits for registration to finish
        // before the cached user is read.
        UsersController.newAnonymousRegistration(user -> done[0] = true);
        await(() -> done[0]);
        int user = UserManager.getCurrentCached().getId();
        // These rows are seeded after registration because they need the new user's id.
        server.seedJson("{\"user-shops\":[{\"user\":" + user + ",\"shop\":1,\"has_coupons\":true},"
                + "{\"user\":" + user + ",\"shop\":2,\"has_messages\":true}]}");

        Intent intent = new Intent().putExtra(BaseActivity.INTENT_FRAGMENT_NAME, MyShopFragment.class.getName());
        SecondaryActivity activity = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.myShopList);
        // Counting two children shows that both seeded rows have been bound.
        await(() -> list.getChildCount() == 2);

        // Positions 0 and 1 are expected to be shops 1 and 2; the names asserted next come from
        // seed.json.
        MyShopAdapter.CustomViewHolder bottega = (MyShopAdapter.CustomViewHolder) list.findViewHolderForAdapterPosition(0);
        MyShopAdapter.CustomViewHolder trattoria = (MyShopAdapter.CustomViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Bottega Verde", bottega.name.getText().toString());
        assertEquals("Trattoria del Sole", trattoria.name.getText().toString());
        // Coupons light the promotions icon; messages show the messages part in place of the info part.
        assertTrue(bottega.promozioni.isSelected());
        assertFalse(bottega.messaggi.isSelected());
        assertEquals(View.VISIBLE, bottega.info_layout.getVisibility());
        assertEquals(View.GONE, bottega.messagi_layout.getVisibility());
        assertFalse(trattoria.promozioni.isSelected());
        assertTrue(trattoria.messaggi.isSelected());
        assertEquals(View.GONE, trattoria.info_layout.getVisibility());
        assertEquals(View.VISIBLE, trattoria.messagi_layout.getVisibility());

        trattoria.layout.performClick();
        // The tap is checked through the next started intent; the test does not launch the
        // activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondaryActivityRightDrawer.class.getName(), opened.getComponent().getClassName());
        assertEquals(ShopDetailsFragment.class.getName(), opened.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
        // The shop goes in the "shop" extra as a string that must contain the shop's name.
        assertTrue(opened.getStringExtra("shop").contains("Trattoria del Sole"));
    }
}
