/*
 * Html.TagHandler that styles the text between span and myspan tags from their inline style
 * attribute. On an opening tag it copies the tag's attributes into the shared attrs map by reading
 * the HTML parser's private fields, and it records the current output length. On the matching
 * closing tag it takes the new length as the end, applies spans over that range, and clears attrs.
 * span tags get only a foreground color, while myspan tags also get font size and bold; only one
 * start offset is kept, so a tag opened before the previous one closes replaces it.
 */
package com.brilaria.xtrendlite.tools;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class SpanStyleTagHandler implements Html.TagHandler {

    /**
     * Attributes of the tag being handled, keyed by local name; filled on opening and emptied on
     * closing, so values do not carry into the next tag.
     */
    final HashMap<String, String> attrs = new HashMap<>();
    private int spanStart, spanEnd;

    private void applyColorSpan(int spanStart, int spanEnd, Editable output, String style){
        // Splits a style such as 'color: #FF0000; font-size: 14px' into trimmed name/value pairs;
        // an entry that does not split into exactly two parts on ':' is skipped.
        String[] split = style.split(";");
        Map<String,String> styleMap = new HashMap<>();
        if (split != null) {
            for (String s : split) {
                String[] pair = s.split(":");
                if (pair != null && pair.length == 2) {
                    styleMap.put(pair[0].trim(), pair[1].trim());
                }
            }
        }

        String color = styleMap.get("color");
        String fontSize = styleMap.get("font-size");

        if(!TextUtils.isEmpty(fontSize)) {
            String size = fontSize.split("px")[0];
        }

        if (!TextUtils.isEmpty(color)) {
            // A value like '@holo_blue_dark' is looked up by name among the platform's android
            // color resources; getIdentifier returns 0 when no such color exists, and then no span
            // is set.
            if (color.startsWith("@")) {
                Resources res = Resources.getSystem();
                String name = color.substring(1);
                int colorRes = res.getIdentifier(name, "color", "android");
                if (colorRes != 0) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(res.getColor(colorRes));
                    // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text the parser
                    // appends after the closing tag.
                    output.setSpan(foregroundColorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Other values go to Color.parseColor, e.g. '#FF0000' or '#80FF0000'; text it
                // rejects throws, which is caught so the range stays uncolored.
                try {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                    output.setSpan(foregroundColorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void applyStyleSpans(int spanStart, int spanEnd, Editable output, String style){
        // Same style parsing as applyColorSpan, with font-size and font-weight read as well.
        String[] split = style.split(";");

        Map<String,String> styleMap = new HashMap<>();

        if (split != null) {
            for (String s : split) {
                String[] pair = s.split(":");
                if (pair != null && pair.length == 2) {
                    styleMap.put(pair[0].trim(), pair[1].trim());
                }
            }
        }

        String color = styleMap.get("color");
        String fontSize = styleMap.get("font-size");
        String fontWeight = styleMap.get("font-weight");

        if(!TextUtils.isEmpty(fontSize)) {
            try {
                // '14px' splits to '14' and becomes an absolute size of ScreenUtil.sp2px(14)
                // pixels (the false flag means pixels, not dips); px is tested before pt, and a
                // non-integer size like '14.5px' throws NumberFormatException, which is caught so
                // no size span is set.
                if(fontSize.contains("px")) {
                    String size = fontSize.split("px")[0];
                    int sp = Integer.parseInt(size);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(sp), false);
                    output.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if(fontSize.contains("pt")){
                    String size = fontSize.split("pt")[0];
                    int sp = Integer.parseInt(size);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(sp), false);
                    output.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(fontWeight)){
            // Only the exact value 'bold' sets a bold span; numeric weights such as '700' are
            // ignored.
            if(fontWeight.equals("bold")){
                try{
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    output.setSpan(styleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(color)) {
            if (color.startsWith("@")) {
                Resources res = Resources.getSystem();
                String name = color.substring(1);
                int colorRes = res.getIdentifier(name, "color", "android");
                if (colorRes != 0) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(res.getColor(colorRes));
                    output.setSpan(foregroundColorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                    output.setSpan(foregroundColorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reads the attributes of the current element from the parser's internal fields by reflection.
     */
    private void readAttributes(final XMLReader xmlReader) {
        try {
            // Walks the parser's private fields: the element being opened, its attribute set, and
            // that set's flat data array and count; if any field is missing, the exception is
            // caught and attrs gets no new entries, so the closing tag finds no style.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // For two attributes the keys sit at data[1] and data[6] and the values at data[4] and
            // data[9].
            for(int i = 0; i < len; i++) {
                // data中每个属性占5项，1是键，4是值
                attrs.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("span".equals(tag)) {
            if (opening) {
                // 解析标签中的属性
                readAttributes(xmlReader);
                // The output length at the opening tag is where the tag's text starts, since the
                // parser appends the inner text after this call.
                spanStart = output.length();
            } else {  //结束的标签
                spanEnd = output.length();
                // Without a style attribute the tag adds no spans.
                String style = attrs.get("style");
                if(!TextUtils.isEmpty(style)){
                    applyColorSpan(spanStart, spanEnd, output, style);
                }
                attrs.clear();
            }
        }else if ("myspan".equals(tag)){
            if (opening) {
                // 解析标签中的属性
                readAttributes(xmlReader);
                spanStart = output.length();
            } else {  //结束的标签
                spanEnd = output.length();
                String style = attrs.get("style");
                if(!TextUtils.isEmpty(style)){
                    applyStyleSpans(spanStart, spanEnd, output, style);
                }
                attrs.clear();
            }
        }
    }
}
