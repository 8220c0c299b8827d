package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

/**
 * A signed-in shopper: data goes in through the back end's HTTP API, screens are opened the way
 * the app opens them (an activity with the FRAGMENT_NAME extra), and what they show is read back.
 */
public abstract class ShopperTestBase extends ServerTestBase {

    /** Registers an account on the server and signs it in through the app's login. */
    protected User signIn(String email) throws Exception {
        call("POST", "/api/users/", "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"firstname\":\"Anna\",\"surname\":\"Rossi\"}", null);
        User form = new User();
        form.setEmail(email);
        form.setPassword("secret1");
        User[] logged = new User[1];
        boolean[] done = new boolean[1];
        UsersController.login(form, u -> {
            logged[0] = u;
            done[0] = true;
        });
        await(() -> done[0]);
        assertNotNull("login failed", logged[0]);
        return logged[0];
    }

    protected static String token() {
        return UserManager.getCurrentCached().getTokenInfo().getAccess_token();
    }

    /** One request to the back end; answers the parsed JSON body (null when empty). */
    protected JsonElement call(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (in != null) in.transferTo(b);
        String body = b.toString(StandardCharsets.UTF_8);
        return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    protected JsonObject post(String path, String json) throws Exception {
        return call("POST", path, json, null).getAsJsonObject();
    }

    protected static String inDays(int days) {
        return Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** As await, letting the main looper's clock run on so delayed work (postDelayed) comes due. */
    protected static void awaitLater(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts the activity with the fragment extra, as the app's screens do. */
    protected static <A extends BaseActivity> A open(Class<A> activity, Class<?> fragment, Intent extras) {
        Intent i = new Intent(MyApplication.getContext(), activity).putExtras(extras);
        i.putExtra(BaseActivity.INTENT_FRAGMENT_NAME, fragment.getName());
        return Robolectric.buildActivity(activity, i).setup().get();
    }

    /** Starts an intent the screen under test launched. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A start(Intent launched) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(launched.getComponent().getClassName());
        return Robolectric.buildActivity(type, launched).setup().get();
    }

    /** The text of every shown TextView of the activity, after a layout pass. */
    protected static String screenText(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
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
