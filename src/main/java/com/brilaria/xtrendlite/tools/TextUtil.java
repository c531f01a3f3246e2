/*
 * Text helpers for views. They copy text to the clipboard with a toast, cut text to a line limit
 * with "...", request translations from a server endpoint, and replace no-break spaces. Line
 * measuring builds a StaticLayout with the TextView's own paint. The two translate methods differ
 * only in how they choose the target language. Both hand the result to a Handler.Callback whose
 * Message.obj holds the translated text or null.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.prefs.LogUtil2;

import com.common.lib.language.LanguageUtils2;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.trans.AbstractTranslator;
import com.brilaria.xtrendlite.tools.trans.LanguageHelper;

import app.translate.TranslationResult;

import java.util.HashMap;

/**
 * 文本工具类
 */
public class TextUtil {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void copyText(View view, String contentStr) {
        ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, contentStr));
        // Shows the same confirmation string as copyTextViewContent, but through a different toast
        // helper.
        DialogUtils.showOpenImToast(view.getContext(), view.getContext().getString(R.string.s27_77));
    }

    public static void copyTextViewContent(TextView textView) {
        ClipboardManager cmb = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, textView.getText()));
        DialogUtils.showDefaultToast(textView.getContext(), textView.getContext().getString(R.string.s27_77));
    }

    /**
     * 计算文本占用多少行
     *
     * @param text      原文本
     * @param textPaint 文本画笔
     * @param maxWidth  最大宽度
     * @return 行数
     */
    private static int countLines(String text, TextPaint textPaint, int maxWidth) {
        // Null or empty text counts as zero lines, and no layout is built.
        if (null == text || "".equals(text)) {
            return 0;
        }
        // Uses the same layout settings as findLineStart (normal alignment, spacing 1.0/0, no font
        // padding), so both methods agree on where lines break.
        StaticLayout sl = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return sl.getLineCount();
    }

    /**
     * Returns the offset where the zero-based targetLine starts, which is the length of the text
     * that fits in the first targetLine lines. A target past the last line is clamped to the line
     * count. For example, with lines starting at 0, 20 and 41 and a targetLine of 2, it returns
     * 41.
     */
    private static int findLineStart(String text, TextPaint textPaint, int maxWidth, int targetLine) {
        if (null == text || "".equals(text)) {
            return 0;
        }
        StaticLayout sl = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int count = sl.getLineCount();
        int location = sl.getLineStart(count < targetLine ? count : targetLine);
        return location;
    }

    /**
     * 获取省略号字符串
     *
     * @param textView     用于测量的TextView
     * @param allStr       原文本
     * @param maxLineCount 最大行数
     * @return 处理后的文本
     */
    public static String ellipsize(TextView textView, String allStr, int maxLineCount) {
        // A null TextView returns the text unchanged.
        if (textView != null) {
            final TextPaint tp = textView.getPaint();
            // Available width is the measured width minus horizontal padding. It is zero when the
            // view has not been measured yet.
            int maxWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // As a fallback, uses the screen width of the top activity minus a 16dp margin on each
            // side. For example, 1080px minus 48px minus 48px gives 984px.
            if (maxWidth == 0) {
                DisplayMetrics dm = new DisplayMetrics();

                Activity activity = BaseActivity.getTopActivity();
                if (activity != null) {
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int spaceLeftAndRight = activity.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
                    maxWidth = (dm.widthPixels - spaceLeftAndRight - activity.getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
                }
            }
            // When the width is still zero (no top activity), the text cannot be measured, so it
            // is returned uncut.
            if (maxWidth == 0) {
                return allStr;
            }
            int lineCount = countLines(allStr, tp, maxWidth);
            LogUtil2.debug("Log", "展示文字处理 获取当前文本可以展示行数：" + lineCount + " 显示文本：" + allStr + "宽度：" + maxWidth + " = textView:" + textView.getWidth());
            if (lineCount > maxLineCount) {
                float allTextWidth = tp.measureText(allStr);
                // charLength is the length of the text that fits in maxLineCount lines. With lines
                // starting at 0, 20 and 41 and a limit of 2, subLine holds the first 41
                // characters.
                int charLength = findLineStart(allStr, tp, maxWidth, maxLineCount);
                String subLine = allStr.substring(0, charLength);
                LogUtil2.debug("Log", "展示文字处理 文本宽度：" + allTextWidth + " - 最后一个字下标：" + charLength);
                LogUtil2.debug("Log", "展示文字处理 截取后的文字：" + allStr.substring(0, charLength) + "\n- workingText:" + allStr.length());
                // The three branches compare the width of "..." with the one, two or three
                // characters just before subLine's last character. The first span wider than "..."
                // decides the cut: 2, 3 or 4 trailing characters are dropped before "..." is
                // appended. If no span is wider, allStr is returned in full.
                if (tp.measureText("...") < tp.measureText(subLine.substring(subLine.length() - 2, subLine.length() - 1))) {
                    charLength = subLine.length() - 2;
                    allStr = allStr.substring(0, charLength) + "...";
                } else if (tp.measureText("...") < tp.measureText(subLine.substring(subLine.length() - 3, subLine.length() - 1))) {
                    charLength = subLine.length() - 3;
                    allStr = allStr.substring(0, charLength) + "...";
                } else if (tp.measureText("...") < tp.measureText(subLine.substring(subLine.length() - 4, subLine.length() - 1))) {
                    charLength = subLine.length() - 4;
                    allStr = allStr.substring(0, charLength) + "...";
                }
            }
        }
        return allStr;
    }

    public static void translateWithLocale(String content, Handler.Callback callback) {
        // An already-set AbstractTranslator.targetLang takes priority. Otherwise the language is
        // read from the top activity (app or device language, as LanguageHelper decides) and
        // stored back into targetLang.
        String language = AbstractTranslator.targetLang;
        if (StringUtils2.isNotEmpty(language)) {
            // Drops the region part except for "zh-TW". For example, "en-US" becomes "en", while
            // "zh-TW" is kept whole.
            if (!language.equals("zh-TW")) {
                language = language.split("-")[0];
            }
        } else {
            try {
                if (BaseActivity.getTopActivity() != null) {
                    language = LanguageHelper.Companion.isUseAppLanguage(BaseActivity.getTopActivity())
                            ? LanguageUtils2.getAppLanguage(BaseActivity.getTopActivity())
                            : LanguageHelper.Companion.getLocalLanguage(BaseActivity.getTopActivity());
                    // The full tag is stored before trimming, so later calls trim it again at the
                    // branch above.
                    AbstractTranslator.targetLang = language;
                    if (StringUtils2.isNotEmpty(language)) {
                        if (!language.equals("zh-TW")) {
                            language = language.split("-")[0];
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the language is only printed, and the request is still
                // sent, possibly with a null target.
                e.printStackTrace();
            }
        }
        // Request body: "target" holds the language code and "q" holds the text to translate.
        HashMap map = new HashMap<>();
        map.put("target", language);
        map.put("q", content);
        LogUtil2.debug("Log", "翻译文案：" + map.toString());
        HttpClient.submit("/news/api/translate/google", map, new ApiCallback<TranslationResult>() {
            @Override
            public void onResponse(HttpResponse<TranslationResult> response) {
                Message msg = Message.obtain();
                // Message.obj carries the translated text only when the call succeeds and returns
                // data; in every other case it is null, so the callback must check for null.
                if (response.isSuccess()) {
                    TranslationResult result = response.getData();
                    if (result != null) {
                        msg.obj = result.getTranslatedText();
                    } else {
                        msg.obj = null;
                    }
                } else {
                    msg.obj = null;
                }
                callback.handleMessage(msg);
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    public static void translate(String content, Handler.Callback callback) {
        // The stored targetLang, untrimmed, is used only when there is no top activity. Otherwise
        // the top activity's app language always wins, and targetLang is never updated here.
        String language = AbstractTranslator.targetLang;
        try {
            if (BaseActivity.getTopActivity() != null) {
                // Unlike translateWithLocale, this ignores LanguageHelper's choice between app and
                // device language.
                language = LanguageUtils2.getAppLanguage(BaseActivity.getTopActivity());
                if (StringUtils2.isNotEmpty(language)) {
                    if (!language.equals("zh-TW")) {
                        language = language.split("-")[0];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap map = new HashMap<>();
        map.put("target", language);
        map.put("q", content);
        LogUtil2.debug("Log", "=target=" + language + "翻译文案：" + map.toString());
        HttpClient.submit("/news/api/translate/google", map, new ApiCallback<TranslationResult>() {
            @Override
            public void onResponse(HttpResponse<TranslationResult> response) {
                Message msg = Message.obtain();
                if (response.isSuccess()) {
                    TranslationResult result = response.getData();
                    if (result != null) {
                        msg.obj = result.getTranslatedText();
                    } else {
                        msg.obj = null;
                    }
                } else {
                    msg.obj = null;
                }
                callback.handleMessage(msg);
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    public static String replaceNbsp(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            // Character 160 is U+00A0, the no-break space. Each one becomes an ordinary space,
            // every other character is copied unchanged, and a null input returns null.
            if (c == (char) 160) {
                c = ' ';
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
