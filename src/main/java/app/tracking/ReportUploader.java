/*
 * Sends a report by logging its parameters and URL, then wrapping the URL in a StatusRequest. That
 * request is loaded through the ImageLoaderUtils instance obtained with
 * AppExecutorProvider.context. The callback variant differs only in passing a StatusCallback into
 * the request.
 */
package app.tracking;

import android.util.Log;

import com.belrario.mobile.datastatistics.AppExecutorProvider;
import com.belrario.mobile.datastatistics.StatusRequest;

public class ReportUploader {

    private static String TAG = "g";

    public static void upload(Report report) {
        // The shown reports call getParams again inside getUrl, so parameters are built twice. For
        // ClickReport, the logged page id can differ from the one in the URL.
        Log.e(TAG, "上报给服务器,upload=" + report.getParams());
        String url = report.getUrl();
        Log.e(TAG, "上报给服务器,upload url=" + url);
        com.belrario.mobile.datastatistics.ImageLoaderUtils.getInstance(AppExecutorProvider.context).load(new StatusRequest(url));
    }

    /**
     * Same as upload, except the callback is passed to StatusRequest.
     */
    public static void uploadWithCallback(Report report, StatusRequest.StatusCallback callback) {
        Log.e(TAG, "上报给服务器,upload=" + report.getParams());
        String url = report.getUrl();
        Log.e(TAG, "上报给服务器,upload url=" + url);
        com.belrario.mobile.datastatistics.ImageLoaderUtils.getInstance(AppExecutorProvider.context).load(new StatusRequest(url, callback));
    }
}
