package com.evnorio.mypushop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.evnorio.mypushop.data.mappers.DatabaseConfigurations;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.GResponder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.realm.Realm;
import server.StubServer;

/**
 * Runs the app under Robolectric against the back-end replacement on a free port of this machine,
 * with mypushop.server pointing the app's HTTP layer at it, and empty local stores.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    static {
        // The desktop JVM's HttpURLConnection refuses PATCH, which Android's accepts (the app's
        // Volley requests use it); this host's connection takes it in place of TRACE.
        try {
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            methods.setAccessible(true);
            String[] names = (String[]) methods.get(null);
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("TRACE")) names[i] = "PATCH";
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("mypushop.server", server.url());
        Settings.Secure.putString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6a7b8");
        DatabaseConfigurations.getIstance().resetAllDB();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        RxHttpRequestQueue.clearCache();
        // The app's static user cache outlives a test in the same sandbox, as it never does a process.
        UserManager.removeCurrentUser();
    }

    @After
    public void stopServer() {
        System.clearProperty("mypushop.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the one answer of an app call that reports through a GResponder (it may answer null). */
    protected static <T> T answer(Consumer<GResponder<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> {
            result.set(value);
            done.set(true);
        });
        await(done::get);
        return result.get();
    }

    /** Starts the app's session as its start-up does: a guest user. */
    protected static User startAsGuest() {
        User guest = answer(UsersController::init);
        assertNotNull(guest);
        return guest;
    }

    /**
     * A request to the back end, as the current user when there is one; answers the JSON body as an
     * object, an array body under "list", or null for no body.
     */
    protected JsonObject api(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            if (UserManager.hasTokenInformation())
                c.setRequestProperty("Authorization", "Bearer " + UserManager.getCurrentCached().getTokenInfo().getAccess_token());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!body.isJsonArray()) return body.isJsonNull() ? null : body.getAsJsonObject();
                JsonObject list = new JsonObject();
                list.add("list", body);
                return list;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An ISO date-time some days from now, as the back end takes it. */
    protected static String inDays(int days) {
        return Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
