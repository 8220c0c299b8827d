/*
 * Checks the explore search screen, opened with the extras of the explore tab's search action,
 * against shops and items created over the API. Tests wait for the server's results in the screen
 * text, wait about 1.2 s of real time, type into the SearchView found by find, and check what
 * remains. Further tests cover the welcome-bonus badge, descriptions not carrying over between
 * shops, per-product discounted prices, repeating a search without duplicate rows, and a pager
 * page after rotation.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.TopExlorerSearchFragment;
import com.google.android.material.tabs.TabLayout;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.junit.Test;

/**
 * Explore: the search screen, opened as the explore tab's search action opens it, lists the
 * server's shops and products, and the text typed narrows both to what matches.
 */
public class ExploreJobTest extends JobTestBase {

    /**
     * JSON suffix appended after an item's description. It closes the item object with a buy
     * product at 4.5 EUR and one variant of quantity 10. The discount test swaps the price by
     * replacing "4.5".
     */
    private static final String PRODUCT = ",\"buyproduct\":{\"base_price\":4.5,\"currency\":\"EUR\",\"buy_status\":2,"
            + "\"is_done_in\":true,\"is_ships\":false,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":0}]}}";

    @Test
    public void searchTextNarrowsShopsAndProducts() throws Exception {
        int pasta = api("POST", "/api/shops/", "{\"name\":\"Pasta Fresca\"}").get("id").getAsInt();
        int shoes = api("POST", "/api/shops/", "{\"name\":\"Shoe Corner\"}").get("id").getAsInt();
        api("POST", "/api/shop-items/", "{\"shop\":" + pasta + ",\"title\":\"Fresh tagliatelle\",\"description\":\"Egg pasta\"" + PRODUCT);
        api("POST", "/api/shop-items/", "{\"shop\":" + shoes + ",\"title\":\"Leather boots\",\"description\":\"Brown\"" + PRODUCT);
        signIn("anna@example.com");

        Intent search = new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 0)
                .putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, true);
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class, search);
        // Both a product and a shop from the second shop must be listed before typing, so the
        // narrowing below is shown to remove real rows.
        await(() -> screenText(screen).contains("Leather boots") && screenText(screen).contains("Shoe Corner"));
        // The screen skips its first (opening) query; typing comes after it.
        long typed = System.currentTimeMillis() + 1200;
        await(() -> System.currentTimeMillis() > typed);

        SearchView field = find(screen.getWindow().getDecorView(), SearchView.class);
        assertNotNull(field);
        // false sets the text without submitting, so narrowing comes from typing alone.
        field.setQuery("pasta", false);
        await(() -> !screenText(screen).contains("Leather boots"));
        await(() -> screenText(screen).contains("Fresh tagliatelle") && screenText(screen).contains("Pasta Fresca"));
        // The kept product's 4.5 base price is expected to appear with two decimals.
        await(() -> screenText(screen).contains("4.50"));
        String shown = screenText(screen);
        assertFalse(shown, shown.contains("Shoe Corner"));
    }

    /**
     * Depth-first search returning the first view of the given type, starting with v itself.
     * Unlike visible, it does not check visibility, and it returns null when nothing matches.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void shopWithAWelcomeBonusShowsItsBadge() throws Exception {
        int cafe = api("POST", "/api/shops/", "{\"name\":\"Caffè Verdi\"}").get("id").getAsInt();
        api("POST", "/api/welcome-bonus/", "{\"shop\":" + cafe + ",\"title\":\"Free espresso\",\"discount\":100,\"currency\":\"EUR\"}");
        signIn("anna@example.com");

        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 0).putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, true));
        await(() -> screenText(screen).contains("Caffè Verdi"));
        // The first row of the near-shop list is the only shop created here, so its badge must be
        // visible.
        View row = ((RecyclerView) screen.findViewById(R.id.nearShopList)).getChildAt(0);
        assertTrue(shows(row, "Caffè Verdi"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.welcomeBonus).getVisibility());
    }

    @Test
    public void shopWithoutADescriptionShowsNoOtherShopsDescription() throws Exception {
        api("POST", "/api/shops/", "{\"name\":\"Shoe Corner\",\"description\":\"Boots and sandals\"}");
        // The second shop's description is an explicit JSON null. After filtering, the first
        // shop's text must not appear in its row.
        api("POST", "/api/shops/", "{\"name\":\"Pasta Fresca\",\"description\":null}");
        signIn("anna@example.com");

        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 0).putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, true));
        await(() -> screenText(screen).contains("Shoe Corner") && screenText(screen).contains("Pasta Fresca"));
        long typed = System.currentTimeMillis() + 1200;
        await(() -> System.currentTimeMillis() > typed);

        find(screen.getWindow().getDecorView(), SearchView.class).setQuery("pasta", false);
        await(() -> !screenText(screen).contains("Shoe Corner"));
        await(() -> screenText(screen).contains("Pasta Fresca"));
        String shown = screenText(screen);
        assertFalse(shown, shown.contains("Boots and sandals"));
    }

    @Test
    public void eachDiscountedProductShowsItsOwnDiscountedPrice() throws Exception {
        int pasta = api("POST", "/api/shops/", "{\"name\":\"Pasta Fresca\"}").get("id").getAsInt();
        // A 10% code, active and applied, with a validity window spanning the test, is attached to
        // both items.
        int code = api("POST", "/api/discount-codes/", "{\"shop\":" + pasta + ",\"is_active\":true,\"is_applied\":true,"
                + "\"discount_percentage\":10,\"start_date\":\"2020-01-01T00:00:00+0000\",\"expiration_date\":\"2099-01-01T00:00:00+0000\"}")
                .get("id").getAsInt();
        api("POST", "/api/shop-items/", "{\"shop\":" + pasta + ",\"title\":\"Fresh tagliatelle\",\"description\":\"Egg pasta\","
                + "\"discount_codes\":[" + code + "]" + PRODUCT.replace("4.5", "10.0"));
        api("POST", "/api/shop-items/", "{\"shop\":" + pasta + ",\"title\":\"Ravioli\",\"description\":\"Ricotta\","
                + "\"discount_codes\":[" + code + "]" + PRODUCT.replace("4.5", "20.0"));
        signIn("anna@example.com");
        // The currency formatter uses the default locale with the currency set to EUR, matching
        // how prices are expected to be rendered.
        NumberFormat euro = NumberFormat.getCurrencyInstance();
        euro.setCurrency(Currency.getInstance("EUR"));

        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 1));
        await(() -> screenText(screen).contains("Fresh tagliatelle") && screenText(screen).contains("Ravioli"));
        // 10% off each product's own price: 10.00 gives 9.00 and 20.00 gives 18.00, each shown
        // as the plain price since each product has one variant.
        await(() -> {
            // Screen text is split into lines and compared as whole lines, so a price only counts
            // when it forms a line of its own.
            List<String> shown = Arrays.asList(screenText(screen).split("\n"));
            return shown.contains(euro.format(9.0)) && shown.contains(euro.format(18.0));
        });
    }

    @Test
    public void searchingTheSameTextAgainListsEachShopOnce() throws Exception {
        api("POST", "/api/shops/", "{\"name\":\"Pasta Fresca\"}");
        api("POST", "/api/shops/", "{\"name\":\"Shoe Corner\"}");
        signIn("anna@example.com");

        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 0)
                        .putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, true));
        await(() -> screenText(screen).contains("Shoe Corner"));
        // The screen skips its first (opening) query; typing comes after it.
        long typed = System.currentTimeMillis() + 1200;
        await(() -> System.currentTimeMillis() > typed);
        SearchView field = find(screen.getWindow().getDecorView(), SearchView.class);
        assertNotNull(field);
        field.setQuery("pasta", false);
        await(() -> !screenText(screen).contains("Shoe Corner") && screenText(screen).contains("Pasta Fresca"));

        // The search key runs the typed search again, 800 ms later.
        field.setQuery("pasta", true);
        // Waits at least 3 s before checking, leaving room for the delayed rerun to finish.
        long searchedAgain = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > searchedAgain && screenText(screen).contains("Pasta Fresca"));
        // Counting whole lines equal to the shop name catches a second copy that the rerun might
        // append.
        assertEquals(screenText(screen), 1, Collections.frequency(Arrays.asList(screenText(screen).split("\n")), "Pasta Fresca"));
    }

    @Test
    public void othersPageListsItsItemsAfterRotation() throws Exception {
        // The reservedeal payload makes the item belong to the others page rather than products or
        // services.
        int trattoria = api("POST", "/api/shops/", "{\"name\":\"Trattoria Sole\"}").get("id").getAsInt();
        api("POST", "/api/shop-items/", "{\"shop\":" + trattoria + ",\"title\":\"Dinner for two\",\"description\":\"A table\","
                + "\"reservedeal\":{\"shop\":" + trattoria + ",\"is_bookable\":true}}");
        signIn("anna@example.com");

        // Opened on the services tab, so the pager holds the products, services and others pages.
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, TopExlorerSearchFragment.class,
                new Intent().putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, 2));
        await(() -> screenText(screen).contains("Dinner for two"));

        SecondaryActivityRightDrawer turned = rotate(screen);
        ((TabLayout) turned.findViewById(R.id.sliding_tabs)).getTabAt(3).select();
        await(() -> screenText(turned).contains("Dinner for two"));
    }
}
