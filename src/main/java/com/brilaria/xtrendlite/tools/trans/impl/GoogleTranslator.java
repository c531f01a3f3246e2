/*
 * Translates through Google's translate_a/single endpoint. buildParams fills the query, including
 * a tk value produced by running the token function of the tk/Google.js asset in the shared
 * JsEvaluator WebView; fetchResponse sends the query and parseResponse joins the translated
 * segments. fetchToken waits for a callback delivered on the main thread, so translation must run
 * off that thread.
 */
package com.brilaria.xtrendlite.tools.trans.impl;

import android.webkit.ValueCallback;

import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.tools.file.FileUtils2;
import com.brilaria.xtrendlite.tools.trans.AbstractTranslator;
import com.brilaria.xtrendlite.tools.trans.JsEvaluator;
import com.brilaria.xtrendlite.tools.trans.Language;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoogleTranslator extends AbstractTranslator {

    private static final String translateUrl = "https://translate.google.cn/translate_a/single";

    /**
     * Read once and cached; if reading fails it stays null and is tried again on the next call.
     */
    private static String tokenScript;
    private String token;
    private final Object lock = new Object();

    private String fetchToken(String source) {
        token = null;

        try {
            if (tokenScript == null) {
                tokenScript = FileUtils2.readAssetText("tk/Google.js");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return token;
        }
        // JSONObject.quote turns the text into a quoted, escaped string literal so it can be
        // spliced into the script, and a null source becomes the literal "null".
        String sourceLiteral = JSONObject.quote(String.valueOf(source));
        // Set by the callback; the loop rechecks it under the lock, so a callback that finishes
        // before the wait begins is not missed.
        final boolean[] done = new boolean[1];
        JsEvaluator.getInstance().evaluateJavascript(tokenScript + "token(" + sourceLiteral + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s != null) {
                    // The WebView returns the result JSON-encoded, so the surrounding quotes are
                    // stripped.
                    token = s.replace("\"", "");
                }
                synchronized (lock) {
                    done[0] = true;
                    lock.notify();
                }
            }
        });
        synchronized (lock) {
            try {
                while (!done[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    @Override
    public void buildParams(Language ls, Language lt, String text) {
        params.put("client", "t");
        params.put("sl", "auto");
        params.put("tl", targetLang);
        params.put("hl", "zh-CN");
        params.put("dt", "at");
        params.put("dt", "bd");
        params.put("dt", "ex");
        params.put("dt", "ld");
        params.put("dt", "md");
        params.put("dt", "qca");
        params.put("dt", "rw");
        params.put("dt", "rm");
        params.put("dt", "ss");
        params.put("dt", "t");
        params.put("ie", "UTF-8");
        params.put("oe", "UTF-8");
        params.put("source", "btn");
        params.put("ssel", "0");
        params.put("tsel", "0");
        params.put("kc", "0");
        params.put("tk", fetchToken(text));
        params.put("q", text);
    }

    @Override
    public void initLanguages() {
        languageCodes.put(Language.ZH, "zh-CN");
        languageCodes.put(Language.EN, "en");
        languageCodes.put(Language.JP, "ja");
        languageCodes.put(Language.KOR, "ko");
        languageCodes.put(Language.FRA, "fr");
        languageCodes.put(Language.RU, "ru");
        languageCodes.put(Language.DE, "de");
    }

    @Override
    public String fetchResponse() {
        return HttpClientHelper.fetchAndSaveWithParams(null, translateUrl, params);

    }

    @Override
    public String parseResponse(String rsp) {
        String result = null;
        try {
            // Concatenates index 0 of each entry in the first top-level array, and any parse
            // failure returns null.
            JSONArray array = new JSONArray(rsp).getJSONArray(0);
            result = "";
            for (int i = 0; i < array.length(); i++) {
                result += array.getJSONArray(i).getString(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
