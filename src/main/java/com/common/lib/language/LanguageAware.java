package com.common.lib.language;

import androidx.annotation.e1_2;
import androidx.annotation.e_2;

/**
 * Views whose text can be re-resolved from resources when the language changes.
 */
public interface LanguageAware {

    public static final String ANDROID_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";

    void reLoadLanguage();

    void setTextByArrayAndIndex(@e_2 int resId, @e1_2 int index);

    void setTextById(@e1_2 int resId);

    void setTextWithString(String text);

}
