package com.evnorio.mypushop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.evnorio.mypushop.data.mappers.DatabaseConfigurations;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.function.BooleanSupplier;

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
}
