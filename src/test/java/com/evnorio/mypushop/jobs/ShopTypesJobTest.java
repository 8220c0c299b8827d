/*
 * Builds a two-level type tree on the server, Food with the child Bakeries plus Clothing, and one
 * shop in Bakeries and one in Clothing, then drives the explore screen's category picker. The
 * picker is started for a result; the test launches it by hand from the recorded intent and feeds
 * its result back to the explore screen with receiveResult. It checks that subtypes appear only
 * after their parent is tapped, that the picked type's id is returned and that only the matching
 * shop stays listed.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.TopExlorerSearchFragment;

import org.junit.Test;

import java.util.List;

/**
 * Shop types: the category picker of the explore screen lists the server's types as a tree; the
 * type picked narrows the shops to that type.
 */
public class ShopTypesJobTest extends JobTestBase {

    @Test
    public void pickedTypeNarrowsTheShops() throws Exception {
        int food = api("POST", "/api/shop-types/", "{\"name_en\":\"Food\",\"name\":\"Food\"}").get("id").getAsInt();
        // parent_shop_type puts Bakeries under Food, which makes it a subtype hidden until Food is
        // opened.
        int bakeries = api("POST", "/api/shop-types/", "{\"name_en\":\"Bakeries\",\"name\":\"Bakeries\",\"parent_shop_type\":" + food + "}").get("id").getAsInt();
        int clothing = api("POST", "/api/shop-types/", "{\"name_en\":\"Clothing\",\"name\":\"Clothing\"}").get("id").getAsInt();
        api("POST", "/api/shops/", "{\"name\":\"Forno Rossi\",\"shop_type\":" + bakeries + "}");
        api("POST", "/api/shops/", "{\"name\":\"Moda Bianchi\",\"shop_type\":" + clothing + "}");
        signIn("anna@example.com");
        // The main screen loads the types at start.
        assertEquals(3, answer((GResponder<ResponseObject<List<ShopTypes>>> r) -> ShopController.getShopTypes(r, "en")).response.size());

        // Both shops must be listed before a type is picked, so the narrowing later is visible.
        SecondaryActivityRightDrawer explore = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 0).putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, true));
        await(() -> screenText(explore).contains("Forno Rossi") && screenText(explore).contains("Moda Bianchi"));
        // The category action shows in the options menu only after the screen has built it, hence
        // the wait.
        await(() -> shadowOf(explore).getOptionsMenu().findItem(R.id.action_sel_category) != null);
        shadowOf(explore).getOptionsMenu().performIdentifierAction(R.id.action_sel_category, 0);

        // The intent started for a result is kept because it is also used to deliver the picker's
        // answer back to the explore screen.
        Intent pickerIntent = shadowOf(explore).getNextStartedActivityForResult().intent;
        SecondaryActivity picker = start(pickerIntent);
        await(() -> screenText(picker).contains("Food") && screenText(picker).contains("Clothing"));
        // At first only top-level types are listed.
        assertFalse("subtypes show under their parent", screenText(picker).contains("Bakeries"));
        tap(picker, "Food");
        await(() -> screenText(picker).contains("Bakeries"));
        tap(picker, "Bakeries");
        // Picking a type finishes the picker, which is awaited before its result is read.
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        // The default of -1 makes the check fail if the ShopTypeID extra is missing.
        assertEquals(bakeries, picked.getIntExtra("ShopTypeID", -1));

        shadowOf(explore).receiveResult(pickerIntent, Activity.RESULT_OK, picked);
        // Waiting first for the Clothing shop to vanish and then for the bakery to show proves the
        // list was narrowed and not just emptied.
        await(() -> !screenText(explore).contains("Moda Bianchi"));
        await(() -> screenText(explore).contains("Forno Rossi"));
        // The screen's title becomes the picked type's name.
        assertEquals("Bakeries", String.valueOf(explore.getTitle()));
    }
}
