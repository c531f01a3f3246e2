package com.belrario.mobile.datastatistics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The library's one Volley queue; report requests (gif pixels and status requests) are loaded
 * through it.
 */
public class ImageLoaderUtils {

    private static volatile ImageLoaderUtils instance;

    private final RequestQueue queue;

    private ImageLoaderUtils(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static ImageLoaderUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoaderUtils.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalStateException("ClickTracker.init has not run");
                    }
                    instance = new ImageLoaderUtils(context);
                }
            }
        }
        return instance;
    }

    public <T> Request<T> load(Request<T> request) {
        return queue.add(request);
    }
}
