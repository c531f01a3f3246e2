package com.brilaria.xtrendlite.moudle.outterapp.util;

import android.content.Context;
import android.net.Uri;

import com.common.lib.language.LanguageUtils2;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.Locale;

public class WebUrlUtils {
    /**
     * The domains of the app's hosts: those of every mode of ApiConfig and OkHttpManager and of
     * every environment of TestEnvironAct lie under them.
     */
    private static final String[] APP_DOMAINS = {"brokerage.example", "app.example", "demoapp.example", "devlab.example", "devsite.example"};

    /**
     * Whether url is one of the app's own pages: a local page that the app ships (assets) or
     * unpacked from an offline package, or an http(s) page on a host the app uses now (ApiConfig,
     * OkHttpManager, also as the domain list set them) or under one of its domains. Only these
     * pages get the user's parameters, the tokens and the native bridge.
     */
    public static boolean isAppPage(String url) {
        if (StringUtils2.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if ("file".equalsIgnoreCase(scheme)) {
            String h5Dir = LocalH5Manager.getInstance().getCacheDir();
            return path != null && !path.contains("..") && (path.startsWith("/android_asset/")
                    || (!h5Dir.isEmpty() && path.startsWith(h5Dir + "/")));
        }
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String appUrl : new String[]{OkHttpManager.getBaseUrl(), ApiConfig.baseUrl, ApiConfig.staticUrl, ApiConfig.hapiUrl, ApiConfig.ossUrl}) {
            if (appUrl != null && host.equalsIgnoreCase(Uri.parse(appUrl).getHost())) {
                return true;
            }
        }
        for (String domain : APP_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 网页链接，根据当前语言，替换{language}
     */
    public static String localizeUrl(Context context, String url) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        //替换链接中的语言参数
        if (url.contains("{language}")) {
            String languageCode = LanguageUtils2.getLanguage(context);
            return url.replace("{language}", languageCode);
        }
        return url;
    }

    /**
     * 添加useNewVersion 参数
     */
    public static String appendNewVersionParam(Context context, String url) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        if (!url.contains("useNewVersion")) {
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }
            urlBuilder.append("&");
            urlBuilder.append("useNewVersion");
            urlBuilder.append("=");
            urlBuilder.append("2");
        }
        return urlBuilder.toString();
    }
}
