/*
 * Base class for translation engines, whose translate method runs a fixed sequence: buildParams
 * fills the shared params map, fetchResponse sends it, and parseResponse turns the reply into
 * text.
 */
package com.brilaria.xtrendlite.tools.trans;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 翻译引擎抽象类
 */
public abstract class AbstractTranslator {

    /**
     * Static, so one target language code is shared by every translator instance.
     */
    public static String targetLang;
    public Map<String, String> params;
    public Map<Language, String> languageCodes = new HashMap<>();

    public AbstractTranslator() {
        params = new HashMap<>();
        initLanguages();
    }

    public abstract void buildParams(Language lsource, Language lTarget, String source);

    public abstract void initLanguages();

    public abstract String fetchResponse() throws Exception;

    public abstract String parseResponse(String rsp) throws IOException;

    public String prepareText(Language lSource, String message) {
        return null;
    }

    public void onSourceChanged(Language l_source, String source) {
    }

    public String translate(Language l_source, Language l_target, String source) {
        String result;
        // Newlines become spaces first, so "a\nb" is sent as "a b", and a null source is passed
        // through unchanged.
        buildParams(l_source, l_target, source != null ? source.replace("\n", " ") : source);

        try {
            String rsp = fetchResponse();
            result = parseResponse(rsp);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }
}
