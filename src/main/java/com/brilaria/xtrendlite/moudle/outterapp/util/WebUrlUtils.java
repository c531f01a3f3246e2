package com.brilaria.xtrendlite.moudle.outterapp.util;

import android.content.Context;

import com.common.lib.language.LanguageUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

public class WebUrlUtils {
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
