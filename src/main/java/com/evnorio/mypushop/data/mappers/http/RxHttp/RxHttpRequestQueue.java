/*
 * Holds one process-wide Volley RequestQueue, created and started lazily by initializeRequestQueue
 * with a disk cache in the app cache directory and a HurlStack network. Later calls keep the first
 * queue, getQueue returns null until initialization, and clearCache empties the disk cache only
 * once a queue exists.
 */
package com.evnorio.mypushop.data.mappers.http.RxHttp;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class RxHttpRequestQueue {

    private static RequestQueue queue;

    public static RequestQueue getQueue() {
        return queue;
    }

    public static void initializeRequestQueue(Context context) {
        if (queue == null) {
            // 1024 × 1024 × 4 = 4,194,304 bytes, a 4 MiB limit.
            final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 4;
            final Cache cache = new DiskBasedCache(context.getCacheDir(), DEFAULT_CACHE_SIZE);
            final Network network = new BasicNetwork(new HurlStack());

            queue = new RequestQueue(cache, network);
            queue.start();
        }
    }

    public static void clearCache() {
        if (queue != null) {
            queue.getCache().clear();
        }
    }
}
