/*
 * Contract for views that can refresh their text from resources after a language change, plus the
 * Android namespace used to read raw XML attributes.
 */
package com.common.lib.language;

import androidx.annotation.StringRes;
import androidx.annotation.ArrayRes;

public interface LanguageAware {

    public static final String ANDROID_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";

    void reLoadLanguage();

    void setTextByArrayAndIndex(@ArrayRes int resId, @StringRes int index);

    void setTextById(@StringRes int resId);

    void setTextWithString(String text);

}
