/*
 * Holds the translated text from a translation as one serializable string.
 */
package app.translate;

import java.io.Serializable;

public class TranslationResult implements Serializable{
    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
