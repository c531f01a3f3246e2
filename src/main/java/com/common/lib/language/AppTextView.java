/*
 * Each field remembers the source of its text, which is a string resource, a string-array entry or
 * a literal, so reLoadLanguage can look it up again in the current locale. init takes the text and
 * hint ids from the layout. The setText methods record their source before setting the text.
 * reLoadLanguage replays the text id first and the array entry second, then the hint. A literal
 * string clears both text sources, so a reload does not overwrite it. Two helpers also take colour
 * resource ids for the text colour and the background tint.
 */
package com.common.lib.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that keeps the resource ids behind its text and hint so reLoadLanguage can look them up again in the
 * current locale.
 */
public class AppTextView extends AppCompatTextView implements LanguageAware {

    /**
     * An id of 0 means there is no resource source; reLoadLanguage only uses ids above 0.
     */
    private int textResId = 0;
    private int arrayResId = 0;
    private int arrayIndex = 0;
    private int hintResId = 0;

    public AppTextView(Context context) {
        super(context);
        init(context, (AttributeSet) null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            if (attrs != null) {
                // Raw attribute values of resource references look like "@123456"; keep the ids for reloading.
                String textAttr = attrs.getAttributeValue(LanguageAware.ANDROID_RES_NAMESPACE, "text");
                if (textAttr != null && textAttr.length() >= 2 && textAttr.contains("@")) {
                    // For example, "@2131820600" gives 2131820600. A non-numeric remainder throws
                    // NumberFormatException, which is caught below and skips the hint as well.
                    this.textResId = Integer.parseInt(textAttr.substring(1, textAttr.length()));
                }

                textAttr = attrs.getAttributeValue(LanguageAware.ANDROID_RES_NAMESPACE, "hint");
                if (textAttr != null && textAttr.length() >= 2 && textAttr.contains("@")) {
                    this.hintResId = Integer.parseInt(textAttr.substring(1, textAttr.length()));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void reLoadLanguage() {
        try {
            // This comes before the array branch because setTextById does not clear arrayResId.
            if (this.textResId > 0) {
                this.setText(this.textResId);
            } else if (this.arrayResId > 0) {
                // An array index out of range throws; the catch leaves the current text in place.
                this.setText(this.getContext().getResources().getStringArray(this.arrayResId)[this.arrayIndex]);
            }

            if (this.hintResId > 0) {
                this.setHint(this.hintResId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void setTextByArrayAndIndex(int resId, int index) {
        // Clearing the text id lets the array entry take effect on reload.
        this.textResId = 0;
        this.arrayResId = resId;
        this.arrayIndex = index;
        this.setText(this.getContext().getResources().getStringArray(resId)[index]);
    }

    @Override
    public void setTextById(int resId) {
        this.textResId = resId;
        this.setText(this.textResId);
    }

    @Override
    public void setTextWithString(String text) {
        // The hint id survives, so only the text stops following the language.
        this.textResId = 0;
        this.arrayResId = 0;
        this.setText(text);
    }

    /** Sets the text colour from a colour resource; a selector keeps its states. */
    public void setTextColorById(int colorResId) {
        setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), colorResId));
    }

    /** Tints the background with a colour resource. */
    public void setBackgroundTintList(int colorRes) {
        // The argument is a ColorStateList here, so this calls the framework overload and does not
        // call itself again.
        setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(getContext(), colorRes));
    }
}
