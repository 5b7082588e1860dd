/*
 * Keeps one static Volley RequestQueue that init creates and every other method uses, so init must
 * run first. request checks this and otherwise throws IllegalStateException.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyClient {

    private static RequestQueue sRequestQueue;
    private static boolean sInited;

    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context);
        sInited = true;
    }

    public static <T> Request<T> request(Request<T> req) {
        checkInit();

        return sRequestQueue.add(req);
    }

    /**
     * Unlike request, both cancelAll overloads skip checkInit and use the queue directly.
     */
    public static void cancelAll(final Object tag) {
        sRequestQueue.cancelAll(tag);
    }

    public static void cancelAll(RequestQueue.RequestFilter filter) {
        sRequestQueue.cancelAll(filter);
    }

    private static void checkInit() throws IllegalStateException {
        if (!sInited) {
            throw new IllegalStateException("Please call init method first!!!");
        }
    }
}
