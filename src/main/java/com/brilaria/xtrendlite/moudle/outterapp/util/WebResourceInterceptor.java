/*
 * Static hook for a WebView client's request interception. When the local-H5 switch is on, it
 * answers a GET http or https request with the file that LocalH5Manager finds for the URL path.
 * Each rejected case returns null, which makes the WebView fetch the request normally.
 */
package com.brilaria.xtrendlite.moudle.outterapp.util;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Answers a web view's GET requests from the local H5 packages (LocalH5Manager) while the local-H5
 * switch is on. A null answer lets the web view load the request from the network.
 */
public class WebResourceInterceptor {

    public static WebResourceResponse intercept(WebView view, WebResourceRequest request) {
        if (request == null || request.getUrl() == null || !ModuleSwitch.isH5local()) {
            return null;
        }
        // A null method is treated as GET. Any other verb, such as POST, goes to the network.
        if (request.getMethod() != null && !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Uri url = request.getUrl();
        String scheme = url.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        // Only the path is matched, not the host or the query, so the same path under different
        // hosts maps to the same file.
        File file = LocalH5Manager.getInstance().findLocalFile(url.getPath());
        if (file == null) {
            return null;
        }
        try {
            // UTF-8 is declared for every file, including binary ones such as images.
            return new WebResourceResponse(mimeType(file.getName()), "UTF-8", new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        return intercept(view, request);
    }

    /**
     * Example: "app.min.JS" gives the extension "js" and so "application/javascript". A type the
     * map does not know falls back to "application/octet-stream".
     */
    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // js is answered directly, before MimeTypeMap is consulted.
        if ("js".equals(extension)) {
            return "application/javascript";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }
}
