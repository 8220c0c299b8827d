/*
 * Checks request and date helpers without a server. serverDatesConvertToUnixSeconds feeds
 * ProjectConsts' parsers the server's date and duration strings and compares the results with T.
 * The other tests reach RxHttpRequestBase's protected builders through Probe. Probe's body() hands
 * the builder a Recorder connection that never connects and keeps everything written to its output
 * stream, so the built query string or body can be read back.
 */
package com.evnorio.mypushop.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** Server date forms, and GET query and POST body building. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /** 2024-05-01T07:00:00Z in unix seconds. */
    private static final int T = 1714546800;

    @Test
    public void serverDatesConvertToUnixSeconds() {
        // ISO with millis and an offset (coupon expiration, booking intervals)
        assertEquals(T, ProjectConsts.stringServerMiniDateToIntLocalDate("2024-05-01T09:00:00.000+02:00"));
        // The .999 milliseconds are dropped, not rounded up, so the result is still T.
        assertEquals(T, ProjectConsts.stringServerMiniDateToIntLocalDate("2024-05-01T07:00:00.999Z"));
        // the six-digit fraction form (user-coupon expiration, bought products): the fraction is
        // micro-seconds and never moves the second
        assertEquals(T, ProjectConsts.stringServerDateToIntLocalDate("2024-05-01T07:00:00.000000Z"));
        assertEquals(T, ProjectConsts.stringServerDateToIntLocalDate("2024-05-01T07:00:00.999999Z"));
        // what neither parser takes gives 0, which the screens test for
        assertEquals(0, ProjectConsts.stringServerMiniDateToIntLocalDate("not a date"));
        // This parser expects the fractional form, so a plain-seconds string gives 0.
        assertEquals(0, ProjectConsts.stringServerDateToIntLocalDate("2024-05-01T07:00:00Z"));
        // durations "D HH:MM:SS[.ffffff]"
        assertEquals(93630, ProjectConsts.stringTimeToIntTime("1 02:00:30"));
        assertEquals(365 * 86400, ProjectConsts.stringTimeToIntTime("365 00:00:00"));
        // With no day part and a fraction, 1 minute 30 seconds gives 90; the .5 second is dropped.
        assertEquals(90, ProjectConsts.stringTimeToIntTime("00:01:30.500000"));
        assertEquals(0, ProjectConsts.stringTimeToIntTime("null"));
    }

    /** Exposes the request builders; the connection records what is written to it. */
    private static class Probe extends RxHttpRequestBase {
        Probe() {
            // query() builds on the URL passed to it, as the first check shows, not on the one
            // given here.
            super("https://shop-api.example/api/shops/", METHOD_POST);
        }

        String query(String url) {
            return addParameterAtURLforGetRequest(url);
        }

        Recorder body() throws Exception {
            Recorder c = new Recorder();
            addParameterAtURLforPostPutPatchRequest(c);
            return c;
        }
    }

    private static class Recorder extends HttpURLConnection {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Recorder() throws Exception {
            // The URL only satisfies HttpURLConnection's constructor; it is never opened, because
            // connect does nothing.
            super(new URL("http://127.0.0.1/"));
        }

        @Override
        public OutputStream getOutputStream() {
            return out;
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    @Test
    public void getParametersJoinTheUrlAndLaterSourcesWin() throws Exception {
        Probe p = new Probe();
        // With no data set, the URL comes back unchanged, without a trailing "?".
        assertEquals("https://x.example/api/a/", p.query("https://x.example/api/a/"));

        HashMap<String, String> form = new HashMap<>();
        form.put("page_size", "30");
        form.put("shop", "1");
        // shop is 1 in the form and 2 in the later JSON. The URL carries shop=2, so the later
        // source wins, and the parameters are joined with "&".
        p.setData(form).setData(new JSONObject("{\"shop\":2}"));
        String url = p.query("https://x.example/api/a/");
        // HashMap gives no fixed order, so either order of the two parameters is accepted.
        assertTrue(url, url.equals("https://x.example/api/a/?page_size=30&shop=2")
                || url.equals("https://x.example/api/a/?shop=2&page_size=30"));
    }

    @Test
    public void postBodyIsJsonWhenGivenJsonElseForm() throws Exception {
        Probe p = new Probe();
        HashMap<String, String> form = new HashMap<>();
        form.put("note", "a&b c");
        p.setData(form);
        Recorder c = p.body();
        // Form values are percent-encoded, with "&" as %26 and the space as %20 rather than "+".
        // No Content-Type is set for a form body.
        assertEquals("note=a%26b%20c", c.out.toString("UTF-8"));
        assertNull(c.getRequestProperty("Content-Type"));

        p.setData(new JSONObject("{\"user\":4}"));
        c = p.body();
        // A JSONObject is written as its JSON text, with Content-Type application/json.
        assertEquals("{\"user\":4}", c.out.toString("UTF-8"));
        assertEquals("application/json", c.getRequestProperty("Content-Type"));

        // A plain string is written unchanged.
        p.setData("[1,2]");
        assertEquals("[1,2]", p.body().out.toString("UTF-8"));

        // A fresh Probe with no data writes an empty body.
        assertEquals("", new Probe().body().out.toString("UTF-8"));
    }
}
