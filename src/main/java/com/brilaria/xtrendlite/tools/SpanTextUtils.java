/*
 * Builds styled and clickable text for TextViews from plain strings and HTML. The link helpers all
 * call setHtmlLinks, which renders the HTML, swaps each anchor for a LinkSpan, and can override
 * the anchors' targets with caller-supplied URLs matched by left-to-right position. LinkSpan
 * clicks go through SchemeRouter.handleScheme and then an optional Handler.Callback. Other helpers
 * color the first occurrence of a substring or every case-insensitive keyword match, or place an
 * image span that can be clickable, and setHtmlText hands span-bearing HTML to
 * SpanStyleTagHandler.
 */
package com.brilaria.xtrendlite.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.SchemeRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextUtils {
    /**
     * Passing this exact string as title makes each link use its own visible text as the routing
     * title.
     */
    public static final String TITLE_FROM_TEXT = "pdf_pdf_pdf";
    public static void highlightText(TextView textView, String content, String textRange, int color) {
        // Only the first, case-sensitive occurrence is colored; when textRange is absent the
        // content is shown uncolored.
        int start = content.indexOf(textRange);
        if (start < 0) {
            textView.setText(content);
            return;
        }
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(color), start, start  + textRange.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    public static void setUnderlinedLinksFromRes(TextView tv, int html_res_id, int foreColorRes, String title, String... urls) {
        // Loads the HTML from a string resource and shows underlined links.
        setHtmlLinks(tv,tv.getContext().getResources().getString(html_res_id), foreColorRes, title, true, null, urls);
    }

    /**
     * Clickable link region with a per-instance tap debounce; color holds a color resource id
     * resolved on each draw, and start and end are its text offsets, used for ordering.
     */
    public static class LinkSpan extends ClickableSpan implements Comparable<LinkSpan> {
        private Context context;
        public static final int CLICK_INTERVAL_MS = 1000;
        private long lastClickTime = 0;

        private int color;
        private boolean underline;
        private String url;
        private String title;
        private String fallbackUrl;
        private int start;
        private int end;

        private Handler.Callback callback;
        /**
         * Sent as Message.what on each accepted click; setHtmlLinks and applyColorLinks pass the
         * link's index in getSpans order.
         */
        private int callbackPos;

        public LinkSpan(Context context, int foreColor, String title) {
            this.context = context;
            this.color = foreColor;
            this.title = title;
        }

        public void setCallback(Handler.Callback callback, int pos) {
            this.callback = callback;
            this.callbackPos = pos;
        }
        public void setUrl(String url) {
            // The literal '{url}' is ignored and url stays unchanged, so such a link opens only a
            // fallback URL.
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
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(R.color.transparent));
            }
            // Clicks within 1000 ms of the last accepted one on the same span do nothing, not even
            // the callback.
            long now = System.currentTimeMillis();

            //防止快速点击
            if (now - lastClickTime > CLICK_INTERVAL_MS) {
                lastClickTime = now;
                // A caller-supplied fallbackUrl wins over the anchor's href; the callback still
                // runs when neither is set.
                if (!com.brilaria.xtrendlite.tools.StringUtils2.isEmpty(fallbackUrl)) {
                    SchemeRouter.handleScheme(context, fallbackUrl, title);
                } else if(!com.brilaria.xtrendlite.tools.StringUtils2.isEmpty(url))  {
                    SchemeRouter.handleScheme(context, url, title);
                }
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = callbackPos;
                    callback.handleMessage(msg);
                }
            }
        }


        //控制超链接文本颜色和下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // color is treated as a resource id and looked up on every draw.
            ds.setColor(context.getResources().getColor(color));
            ds.setUnderlineText(underline);
        }

        @Override
        public int compareTo(@NonNull LinkSpan o) {
            // Orders links by start offset; the subtraction cannot overflow because offsets are
            // non-negative text positions.
            return this.start - o.start;
        }

        public void setFallbackUrl( String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }
    }

    public static void applyColorLinks(TextView tv, String str, int foreColorRes, boolean underline,
                                  Handler.Callback callback) {
        // Treats each colored run in the HTML, such as <font color> text, as a link with no URL
        // and an empty title, so a click only reaches the callback with the run's index.
        tv.setText(Html.fromHtml(str));
        // LinkMovementMethod is what delivers taps to ClickableSpans; without it onClick never
        // runs.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            ForegroundColorSpan[] spans = sp.getSpans(0, end, ForegroundColorSpan.class);
            // Copies the text and clears every span, so bold, color and other styling from the
            // HTML is lost and only the new LinkSpans remain.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            List<LinkSpan> regions = new ArrayList<>();


            for (int i = 0; i < spans.length; i++) {
                int start = sp.getSpanStart(spans[i]);
                int _end = sp.getSpanEnd(spans[i]);
                String title = "";
                LinkSpan linkSpan = new LinkSpan(tv.getContext(), foreColorRes, title);
                linkSpan.setRange(start, _end);
                linkSpan.underline = underline;
                linkSpan.setCallback(callback, i);
                style.setSpan(linkSpan, linkSpan.start, linkSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                regions.add(linkSpan);


            }

            Collections.sort(regions);

            tv.setText(style);
        }
    }

    private static void setHtmlLinks(TextView tv, String str, int foreColorRes, String title, boolean underline,
                               Handler.Callback callback, String... urls) {
        tv.setText(Html.fromHtml(str));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            // Each URLSpan comes from an <a href> in the HTML.
            URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            List<LinkSpan> regions = new ArrayList<>();


            for (int i = 0; i < spans.length; i++) {
                int start = sp.getSpanStart(spans[i]);
                int _end = sp.getSpanEnd(spans[i]);
                String title_ = TITLE_FROM_TEXT.equals(title) ? sp.subSequence(start, _end).toString() : title;
                LinkSpan linkSpan = new LinkSpan(tv.getContext(), foreColorRes, title_);
                linkSpan.setRange(start, _end);
                linkSpan.setUrl(spans[i].getURL());
                linkSpan.underline = underline;
                linkSpan.setCallback(callback, i);
                style.setSpan(linkSpan, linkSpan.start, linkSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                regions.add(linkSpan);


            }

            // Sorting by start lets urls[i] go to the i-th link from the left, whatever order
            // getSpans returned; e.g. with links X then Y and urls {u1}, X opens u1 and Y keeps
            // its href, since missing entries become null.
            Collections.sort(regions);
            for (int i = 0; i < spans.length; i++) {
                regions.get(i).setFallbackUrl(i < urls.length ? urls[i] : null);
            }

            tv.setText(style);
        }
    }


    public static void setPlainLinksFromResWithCallback(TextView tv, int html_res_id, int foreColorRes, String title,
                                                  Handler.Callback callback, String... urls) {
        setHtmlLinks(tv, tv.getContext().getResources().getString(html_res_id), foreColorRes, title,
                false, callback, urls);
    }

    public static void setPlainLinksFromRes(TextView tv, int html_res_id, int foreColorRes, String title, String... urls) {
        setHtmlLinks(tv, tv.getContext().getResources().getString(html_res_id), foreColorRes, title,
                false, null, urls);
    }

    public static void setUnderlinedHtmlLinks(TextView tv, String str, int foreColorRes, String title,
                                         String... urls) {
        setHtmlLinks(tv, str, foreColorRes, title, true, null, urls);
    }

    public static void setUnderlinedLinks(TextView tv, String str, int foreColorRes, String title,
                                          Handler.Callback callback,
                                          String... urls) {
        setHtmlLinks(tv, str, foreColorRes, title, true, callback, urls);
    }

    public static void setPlainHtmlLinks(TextView tv, String str, int foreColorRes, String title,
                                    Handler.Callback callback,
                                    String... urls) {
        setHtmlLinks(tv, str, foreColorRes, title, false, callback, urls);
    }

    public static void setHtmlText(TextView tv, String html){
        // Only HTML containing both an opening and a closing span tag is parsed; anything else,
        // including tags like <b>, is shown as literal text.
        if(html != null && html.contains("<span") && html.contains("</span>")){
            // Newlines become <br/> first because HTML parsing treats them as plain whitespace.
            tv.setText(Html.fromHtml(html.replace("\n", "<br/>"), null, new SpanStyleTagHandler()));
        }else{
            tv.setText(html);
        }

    }

    /**
     *
     * @param color 匹配关键字的颜色
     * @param content 原始的字符串内容
     * @param keyword 想要高亮的关键字
     * @param mTextView 显示结果的控件
     */
    public static void highlightKeyword(int color, String content, String keyword, TextView mTextView) {

        // With a null view or empty content or keyword, the view is left unchanged.
        if (mTextView != null && StringUtils2.isNotEmpty(content) && StringUtils2.isNotEmpty(keyword)) {

            SpannableString spannableString = new SpannableString(content);
            SpannableString spannable = new SpannableString(content.toLowerCase());
            // keyword is matched as literal text, so "." or "(" match only themselves. Both sides are
            // lowercased so matching ignores case. Spans are placed at the match offsets in the
            // original content.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword.toLowerCase()));
            Matcher matcher = pattern.matcher(spannable);

            // Matches do not overlap: content 'Apple apple' with keyword 'APP' colors offsets 0-3
            // and 6-9, while 'aaa' with 'aa' colors only 0-2.
            while (matcher.find()) {

                int indexStart = matcher.start();
                int indexEnd = matcher.end();

                spannableString.setSpan(new ForegroundColorSpan(color),  //文本色彩对象
                        indexStart,//关键字起始下标
                        indexEnd,//关键字结束下标
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mTextView.setText(spannableString);
        }
    }

    public static void setClickableIcon(TextView tv, String str, int start, int end, int iconId, View.OnClickListener listener) {
        // The drawable replaces the characters from start to end, and the click span covers the
        // same range.
        ImageSpan icon = new ImageSpan(tv.getContext(), iconId);
        SpannableString text = new SpannableString(str);
        text.setSpan(icon, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            // The movement method is set only when there is a listener, so setIcon leaves the
            // view's tap handling as is.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }
            };
            text.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text);
    }

    public static void setIcon(TextView tv, String str, int start, int end, int iconId) {
        setClickableIcon(tv, str, start, end, iconId, null);
    }
}
