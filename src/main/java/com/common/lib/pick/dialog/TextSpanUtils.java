/*
 * Builds styled text for TextViews: colored keyword highlights, inline images, and HTML whose
 * links or colored runs become ClickableLinkSpans. The link methods all go through applyLinks. It
 * parses the HTML, swaps each anchor for a ClickableLinkSpan with the requested color and
 * underline, and pairs the links in text order with optional replacement URLs. On click a span,
 * limited to one click per second, either calls a Handler.Callback with the link's index or posts
 * a UrlClickEvent on EventBus. Highlight methods take an ARGB color, while link methods take a
 * color resource id that is resolved when the span draws.
 */
package com.common.lib.pick.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilaria.utilcode.util.TextViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import res.R;

public class TextSpanUtils {
    /**
     * applyLinks compares replaceText with this value. On a match, each span keeps its anchor's
     * own visible text instead of replaceText.
     */
    public static final String NO_REPLACE_MARKER = "pdf_pdf_pdf";   // 不需要字体替换的占位符号


    // 设置关键字第一次出现处的颜色
    public static void highlightFirstMatch(TextView textView, String srcText, String keyword, int color) {
        // Case-sensitive, and only the first occurrence is colored. For "hello world" and "world"
        // the index is 6, so the span covers 6 to 11. If nothing is found the text is set plain,
        // and an empty keyword gives an empty span at 0.
        int index = srcText.indexOf(keyword);
        if (index < 0) {
            textView.setText(srcText);
            return;
        }
        SpannableString spanString = new SpannableString(srcText);
        spanString.setSpan(new ForegroundColorSpan(color), index, keyword.length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }

    // 设置下划线+点击链接文字
    public static void setUnderlinedResLinkText(TextView textView, int resStrId, int resColorId, String replaceText, String... urls) {
        // Reads the string resource, then behaves like the String variant with the same underline
        // setting and no callback.
        String srcText = textView.getContext().getResources().getString(resStrId);
        applyLinks(textView, srcText, resColorId, replaceText, true, null, urls);
    }

    // 设置无下划线+点击链接文字
    public static void setPlainResLinkText(TextView textView, int resStrId, int resColorId, String replaceText, String... urls) {
        String srcText = textView.getContext().getResources().getString(resStrId);
        applyLinks(textView, srcText, resColorId, replaceText, false, null, urls);
    }

    // 设置无下划线+点击链接文字+点击回调
    public static void setPlainResLinkTextWithCallback(TextView textView, int resStrId, int resColorId, String replaceText, Handler.Callback callback, String... urls) {
        String srcText = textView.getContext().getResources().getString(resStrId);
        applyLinks(textView, srcText, resColorId, replaceText, false, callback, urls);
    }

    // 设置下划线+点击链接文字
    public static void setUnderlinedLinkText(TextView textView, String srcText, int resColorId, String replaceText, String... replaceUrls) {
        applyLinks(textView, srcText, resColorId, replaceText, true, null, replaceUrls);
    }

    // 设置下划线+点击链接文字+点击回调
    public static void setUnderlinedLinkTextWithCallback(TextView textView, String srcText, int resColorId, String replaceText, Handler.Callback callback, String... replaceUrls) {
        applyLinks(textView, srcText, resColorId, replaceText, true, callback, replaceUrls);
    }

    // 设置无下划线+点击链接文字+点击回调
    public static void setPlainLinkTextWithCallback(TextView textView, String srcText, int resColorId, String replaceText, Handler.Callback callback, String... replaceUrls) {
        applyLinks(textView, srcText, resColorId, replaceText, false, callback, replaceUrls);
    }

    // 设置点击事件
    public static void setHtmlWithClickSpans(TextView textView, String srcText, int resColorId, boolean underlined, Handler.Callback callback) {
        // Html.fromHtml turns color markup into ForegroundColorSpans, and each of those ranges
        // becomes a ClickableLinkSpan with no URL or replacement. The callback receives the span's
        // index in the getSpans result.
        textView.setText(Html.fromHtml(srcText));
        // LinkMovementMethod routes taps to ClickableSpans; without it the spans draw but never
        // get clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();

        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            ForegroundColorSpan[] colorSpans = sp.getSpans(0, end, ForegroundColorSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans drops every parsed span, bold and links included, so only the new
            // clickable spans style the text.
            style.clearSpans();

            List<ClickableLinkSpan> spans = new ArrayList<ClickableLinkSpan>();
            for (int i = 0; i < colorSpans.length; i++) {

                int start = sp.getSpanStart(colorSpans[i]);
                int end1 = sp.getSpanEnd(colorSpans[i]);
                ClickableLinkSpan span = new ClickableLinkSpan(textView.getContext(), resColorId, "");
                span.setRange(start, end1);
                span.underlined = underlined;
                span.setCallback(callback, i);
                style.setSpan(span, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.add(span);
            }
            Collections.sort(spans);
            textView.setText(style);
        }
    }

    /**
     * 将文本中所有匹配关键字（忽略大小写）的部分设置为指定颜色
     */
    public static void highlightMatches(int color, String srcText, String keywords, TextView keyWordsTextView) {
        // Does nothing when the view is null or either string is empty, so the view keeps its old
        // text. For "Apple apple" and "APPLE", ranges 0 to 5 and 6 to 11 are both colored.
        if (keyWordsTextView != null) {
            if (!TextViewUtils.isEmpty(srcText) && !TextViewUtils.isEmpty(keywords)) {
                //创建一个 SpannableString对象
                SpannableString sp = new SpannableString(srcText);
                //搜索占位符以包含要突出显示的关键字
                Pattern p = Pattern.compile(Pattern.quote(keywords.toLowerCase()));
                // 使用SpannableString对象创建一个Matcher
                Matcher m = p.matcher(new SpannableString(srcText.toLowerCase()));
                // keywords is quoted, so characters like '.' or '(' match as literal text.
                // Matching runs on a lowercased copy to ignore case.
                while (m.find()) {
                    //得到你开始和结束搜索关键字找到
                    int start = m.start();
                    int end = m.end();
                    //将新的ForegroundColorSpan跨度附加到通显
                    sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //使用scpannable对象更新显示器的文本
                keyWordsTextView.setText(sp);
            }
        }
    }

    /**
     * 设置图片显示
     *
     * @param textView     文本控件
     * @param srcText      文字
     * @param startIndex   图片起始位置
     * @param endIndext    图片结束位置
     * @param idDrawableId 图片id
     */
    public static void setImageSpan(TextView textView, String srcText, int startIndex, int endIndext, int idDrawableId) {
        // Passes no listener, so no movement method is installed and the image is not clickable.
        setImageClickSpan(textView, srcText, startIndex, endIndext, idDrawableId, null);
    }

    /**
     * 设置图片显示
     *
     * @param textView    文本控件
     * @param srcText     文字
     * @param startIndex  图片起始位置
     * @param endIndex    图片结束位置
     * @param drawableId  图片id
     * @param clickCallback 点击回调
     */
    public static void setImageClickSpan(TextView textView, String srcText, int startIndex, int endIndex, int drawableId, View.OnClickListener clickCallback) {

        // The ImageSpan draws the drawable in place of characters startIndex to endIndex. These
        // must lie inside srcText, or setSpan throws.
        ImageSpan imgSpan = new ImageSpan(textView.getContext(), drawableId);
        SpannableString spanString = new SpannableString(srcText);
        int flags = Spannable.SPAN_INCLUSIVE_EXCLUSIVE;
        // 添加图片span
        spanString.setSpan(imgSpan, startIndex, endIndex, flags);
        // 添加点击事件span
        if (clickCallback != null) {
            // A ClickableSpan over the same range, together with LinkMovementMethod, lets taps on
            // the image reach the listener.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickCallback != null) {
                        clickCallback.onClick(widget);
                    }
                }
            }, startIndex, endIndex, flags);
        }

        textView.setText(spanString);
    }


    /**
     * Each anchor from Html.fromHtml becomes one ClickableLinkSpan over the same range, and
     * clearing spans leaves only these to handle clicks. callbackId is the link's index in the
     * getSpans result, while replacement URLs go by position in the text. For anchors Terms then
     * Policy with replaceUrls {"x"}, Terms gets replacement x and Policy gets null. Without a
     * callback, Policy therefore posts its own href.
     */
    private static void applyLinks(TextView textView, String srcText, int resColorId, String replaceText, boolean underlined, Handler.Callback callback, String... replaceUrls) {
        textView.setText(Html.fromHtml(srcText));

        // 添加文本点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();  // should clear old spans

            List<ClickableLinkSpan> spans = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {

                int start = sp.getSpanStart(urls[i]);
                int end1 = sp.getSpanEnd(urls[i]);

                String replaceText1;
                // With the marker, the span's text is the anchor's visible text; otherwise every
                // span shares replaceText.
                if (NO_REPLACE_MARKER.equals(replaceText)) {
                    replaceText1 = sp.subSequence(start, end1).toString();
                } else {
                    replaceText1 = replaceText;
                }

                ClickableLinkSpan span = new ClickableLinkSpan(textView.getContext(), resColorId, replaceText1);
                span.setRange(start, end1);
                // An href of exactly {url} is not stored, which leaves url null on this new span.
                span.setUrl(urls[i].getURL());
                span.underlined = underlined;

                span.setCallback(callback, i);

                style.setSpan(span, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spans.add(span);
            }
            // Sorting by start puts the list in text order, so replaceUrls[i] lands on the i-th
            // link shown. Extra links get null and extra URLs are ignored.
            Collections.sort(spans);

            for (int i = 0; i < urls.length; i++) {
                spans.get(i).setReplacement(i < replaceUrls.length ? replaceUrls[i] : null);
            }
            textView.setText(style);
        }
    }


    /**
     * 可点击的 Span。
     */
    public static class ClickableLinkSpan extends ClickableSpan implements Comparable<ClickableLinkSpan> {
        // 两次点击之间间隔不能小于1秒
        public static final int CLICK_INTERVAL_MS = 1 * 1000;
        /**
         * Receives a Message whose what is callbackId. When this is null, clicks post a
         * UrlClickEvent instead.
         */
        private Handler.Callback callback;
        // 前一次点击的时间
        private long lastClickTime = 0L;
        private int callbackId = 0;
        private Context context;
        /**
         * Character offsets into the styled text; compareTo orders spans by start.
         */
        private int start;
        private int end;
        private String text;
        private String replacement;
        private String url;
        /**
         * Holds a color resource id, which updateDrawState resolves through the context; it is not
         * an ARGB value.
         */
        private int color;
        private boolean underlined;

        public ClickableLinkSpan(Context context, int color, String text) {
            this.context = context;
            this.color = color;
            this.text = text;
        }

        public void setCallback(Handler.Callback callback, int callbackId) {
            this.callback = callback;
            this.callbackId = callbackId;
        }

        public void setUrl(String url) {
            //去掉占位符
            if ("{url}".equals(url)) {
                return;
            }
            this.url = url;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            // A transparent highlight hides the background that LinkMovementMethod paints over a
            // tapped link.
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(R.color.transparent));
            }

            // 检查点击的时间间隔（过滤连续多次点击）
            long now = System.currentTimeMillis();
            // Timing is per span. The first click always passes because lastClickTime starts at 0.
            // A later click on the same span counts only if it comes more than 1000 ms after the
            // last one, so a click at exactly 1000 ms is dropped.
            long interval = now - lastClickTime;
            if (interval > CLICK_INTERVAL_MS) {
                lastClickTime = now; // 更新新点击时间

                //执行 回调
                if (callback != null) {
                    // 通知回调函数执行
                    Message message = Message.obtain();
                    message.what = callbackId;
                    // handleMessage is called directly, not sent through a Handler, so it runs
                    // inside onClick and its return value is ignored.
                    callback.handleMessage(message);
                } else {
                    // Without a callback the link goes to the app as a UrlClickEvent, as
                    // ConfirmDialog's does: the replacement url if given, else the link's own.
                    EventBus.getDefault().post(new UrlClickEvent(TextViewUtils.isEmpty(replacement) ? url : replacement));
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Color and underline are reapplied from the span's fields on every draw.
            ds.setColor(context.getResources().getColor(color));
            ds.setUnderlineText(underlined);
        }

        @Override
        public int compareTo(@NonNull ClickableLinkSpan that) {
            // Offsets are non-negative and bounded by the text length, so the subtraction cannot
            // overflow.
            return this.start - that.start;
        }

        /**
         * Assigned by applyLinks from replaceUrls in text order; it may be null.
         */
        public void setReplacement(String replacement) {
            this.replacement = replacement;
        }
    }

}
