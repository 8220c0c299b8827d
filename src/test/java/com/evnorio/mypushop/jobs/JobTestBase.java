package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.ShopItemDetailsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/**
 * Job tests: data put in through the back end's HTTP API, a session as the job needs it (the start-up
 * guest or a signed-in shopper), screens opened the way the app opens them (an activity with the
 * FRAGMENT_NAME extra), and what they show read back.
 */
public abstract class JobTestBase extends ServerTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Registers an account on the server and signs it in through the app's login. */
    protected User signIn(String email) {
        api("POST", "/api/users/", "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"firstname\":\"Anna\",\"surname\":\"Rossi\"}");
        User form = new User();
        form.setEmail(email);
        form.setPassword("secret1");
        User logged = answer(r -> UsersController.login(form, r));
        assertNotNull("login failed", logged);
        return logged;
    }

    /** A shop the user follows, loaded into the app's store the way the start-up does it. */
    protected UserShop followedShop(String name) {
        int shop = api("POST", "/api/shops/", "{\"name\":\"" + name + "\"}").get("id").getAsInt();
        api("POST", "/api/user-shops/", "{\"shop\":" + shop + "}");
        answer((GResponder<ResponseObject<List<UserShop>>> r) -> ShopController.getMyShop(r, new boolean[]{false}));
        UserShop userShop = new UserShopManager().getUserShopfromDB(shop);
        assertNotNull(userShop);
        return userShop;
    }

    /** A product of the shop sold in one variant (is_done_in: picked up at the shop); answers the variant's id. */
    protected int product(UserShop shop, String title, double basePrice, double deltaPrice) {
        JsonObject item = api("POST", "/api/shop-items/", "{\"shop\":" + shop.getShop().getId() + ",\"title\":\"" + title
                + "\",\"description\":\"\",\"buyproduct\":{\"base_price\":" + basePrice + ",\"currency\":\"EUR\",\"buy_status\":2,"
                + "\"is_done_in\":true,\"is_ships\":false,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":" + deltaPrice + "}]}}");
        return item.getAsJsonObject("buyproduct").getAsJsonArray("buyproductentity_set").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Puts a quantity of a variant in the cart as the product list's "add to cart" dialog does. */
    protected void addToCart(UserShop shop, int variant, int quantity) {
        BuyProductEntity entity = new BuyProductEntity();
        entity.realmSet$id(variant);
        Observable.just(new OrderController.ProductRequestData(shop.getId(), shop.getShop().getId(), entity, quantity, null))
                .subscribe(OrderController.getAddProductToCartObserver());
        await(() -> cartLines() > 0);
    }

    /** The lines of the user's cart on the server. */
    protected int cartLines() {
        JsonArray carts = api("GET", "/api/v2/orders/myincart_orders/", null).getAsJsonArray("list");
        return carts.size() == 0 ? 0 : carts.get(0).getAsJsonObject().getAsJsonObject("buybooking").getAsJsonArray("buyentitybooking_set").size();
    }

    /** As await, letting the main looper's clock run on so delayed work (postDelayed) comes due. */
    protected static void awaitLater(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts an activity with the fragment named in FRAGMENT_NAME, as the app's screens do. */
    protected <A extends Activity> A open(Class<A> activity, Class<?> fragment, Intent extras) {
        Intent intent = new Intent(MyApplication.getContext(), activity).putExtras(extras);
        intent.putExtra(BaseActivity.INTENT_FRAGMENT_NAME, fragment.getName());
        return start(activity, intent);
    }

    /** Turns the device: the activity is recreated with its saved state, as the system does. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A rotate(A activity) {
        for (ActivityController<?> c : opened)
            if (c.get() == activity) {
                A turned = (A) c.recreate().get();
                shadowOf(Looper.getMainLooper()).idle();
                return turned;
            }
        throw new IllegalArgumentException("not opened here: " + activity);
    }

    /** The user leaves the screen: it closes and the system destroys it. */
    protected void leave(Activity activity) {
        for (ActivityController<?> c : opened)
            if (c.get() == activity) {
                activity.finish();
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
    }

    /**
     * Does what the user does, lets the app work on for a second and answers what crashed a thread
     * (on a phone, the app) meanwhile, or null.
     */
    protected static Throwable crashAfter(Runnable userAction) {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler main = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler others = Thread.getDefaultUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            userAction.run();
            long until = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > until);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(main);
            Thread.setDefaultUncaughtExceptionHandler(others);
        }
        return crash[0];
    }

    /** Starts an intent the screen under test launched. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A start(Intent launched) throws ClassNotFoundException {
        return start((Class<A>) Class.forName(launched.getComponent().getClassName()), launched);
    }

    private <A extends Activity> A start(Class<A> activity, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(activity, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** An item's page as a product row opens it: the item fetched (and stored), then its page by id. */
    protected SecondaryActivityRightDrawer itemPage(int item, String title) {
        boolean[] fetched = {false};
        ShopController.getShopShopItemServerObservable(item).subscribe(r -> fetched[0] = true);
        await(() -> fetched[0]);
        SecondaryActivityRightDrawer page = open(SecondaryActivityRightDrawer.class, ShopItemDetailsFragment.class,
                new Intent().putExtra(ShopItemDetailsFragment.SHOP_ITEM, item));
        await(() -> screenText(page).contains(title));
        return page;
    }

    /** The calendar's cell of a day (the calendar library's day view, found by its date). */
    protected static View dayView(View v, Calendar day) throws Exception {
        if (v.getClass().getSimpleName().equals("DayView") && v.isShown()) {
            Method getDate = v.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (CalendarDay.from(day).equals(getDate.invoke(v))) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = dayView(((ViewGroup) v).getChildAt(i), day);
                if (f != null) return f;
            }
        return null;
    }

    /** Tomorrow at an hour, or the day after when tomorrow ends its month (so the next day shares its month view). */
    protected static Calendar bookingDay(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        if (day.get(Calendar.DAY_OF_MONTH) == day.getActualMaximum(Calendar.DAY_OF_MONTH)) day.add(Calendar.DAY_OF_YEAR, 1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Turns a month view (it opens on this month) to the month of the day, as a swipe does. */
    protected static void turnTo(Activity a, Calendar day) {
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH))
            ((MaterialCalendarView) a.findViewById(R.id.calendarView)).goToNext();
    }

    /** Whether a month view draws a day as bookable (black; the others are greyed). */
    protected static boolean bookable(Activity a, Calendar day) {
        try {
            CharSequence text = ((TextView) dayView(a.getWindow().getDecorView(), day)).getText();
            if (!(text instanceof Spanned)) return false;
            for (ForegroundColorSpan s : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class))
                if (s.getForegroundColor() == Color.BLACK) return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** The text of every shown TextView of the activity, after a layout pass. */
    protected static String screenText(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** Whether a text is shown under a view (as written or in capitals). */
    protected static boolean shows(View v, String text) {
        return texts(v).toLowerCase().contains(text.toLowerCase());
    }

    /** The text of every shown TextView under a view, one a line. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps the row that shows this text: the nearest clickable view around it. */
    protected static void tap(Activity a, String text) {
        screenText(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
