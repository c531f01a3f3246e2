/*
 * Describes one language choice: an id, a code that Gson reads from and writes to the "i18nCode"
 * key, a display name, a checked flag and the current language code. equals and hashCode both
 * cover all five fields, so two objects match only when the selection state agrees as well.
 */
package com.brilaria.xtrendlite.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 语言
 */

public class LanguageObj implements Serializable {

    /**
     * languageId stays 0, the checked flag false and currentLanCode null.
     */
    public LanguageObj(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public LanguageObj(String code, String name, int languageId) {
        this.code = code;
        this.name = name;
        this.languageId = languageId;
    }


    /**
     * 语言id
     */
    private int languageId;

    /**
     * 语言编码
     */
    @SerializedName("i18nCode")
    private String code;

    /**
     * 语言名称
     */
    private String name;

    /**
     * Mutable UI state that still takes part in equals and hashCode.
     */
    private boolean isCheckBoo;

    /**
     * 当前选中的语言
     */
    private String currentLanCode;

    public String getCode() {
        return code;
    }

    public String getCurrentLanCode() {
        return currentLanCode;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the same five fields as equals, so equal objects give equal hashes. Calling setCheckBoo
     * or setCurrentLanCode changes the hash, so an object used as a hash-set entry or map key can
     * no longer be found after that.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getCode(), getName(), getLanguageId(), isCheckBoo(), getCurrentLanCode());
    }

    public boolean isCheckBoo() {
        return isCheckBoo;
    }

    public void setCheckBoo(boolean checkBoo) {
        isCheckBoo = checkBoo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentLanCode(String currentLanCode) {
        this.currentLanCode = currentLanCode;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, so a subclass instance can be equal to a
        // LanguageObj.
        if (!(o instanceof LanguageObj)) return false;
        LanguageObj that = (LanguageObj) o;
        // Objects.equals treats two null codes, names or current codes as equal.
        return getLanguageId() == that.getLanguageId() &&
                isCheckBoo() == that.isCheckBoo() &&
                Objects.equals(getCode(), that.getCode()) &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getCurrentLanCode(), that.getCurrentLanCode());
    }
}
