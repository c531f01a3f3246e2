/*
 * Lets a subclass pass progress values from any thread to onProgressUpdate by posting them to a
 * dispatch queue built on the main looper.
 */
package com.landaria.echatsdk.download;

import android.os.Looper;

import com.landaria.echatsdk.download.queue.DispatchThread;

public class AsyncTask {

    /**
     * This queue is shared by all instances.
     */
    private static final DispatchThread MAIN_QUEUE = new DispatchThread(Looper.getMainLooper());

    protected void onProgressUpdate(Integer... values) {

    }

    protected void publishProgress(final Integer... values) {
        MAIN_QUEUE.post(new Runnable() {
            @Override
            public void run() {
                // The posted Runnable captures the same values array that was given to
                // publishProgress.
                onProgressUpdate(values);
            }
        });
    }
}
