/*
 * Serializable list item holding country fields, question-option fields and a telephone code, plus
 * a pinyin string and index letter that are derived lazily. getFirstLetter calls getPinyin, which
 * converts cName through PinyinUtils. It then reduces that result to a single uppercase letter
 * from A to Z, or to '#'.
 */
package app.model2;

import com.brilaria.xtrendlite.tools.PinyinUtils;

import java.io.Serializable;

public class CountryInfo implements Serializable {

    private String areaCode;


    private long countryId;

    private String countryName;

    private int hasGender;

    /**
     * 隐藏问题Id
     */
    private String hideQuestionIds;

    /**
     * 选中项 index
     */
    private int optionSelected;

    /**
     * 选项编码
     */
    private String queOptionCode;

    /**
     * 选项 ID
     */
    private int queOptionId;

    private int rightOption;

    private String queOptionName;

    /**
     * 手机号 国家电话代码
     */
    private String telCode;


    private String cName;
    private String pinyin;
    private String firstLetter;

    /**
     * The letter is cached on the first call, and setFirstLetter overwrites it. For example,
     * pinyin starting with 'b' gives 'B'. Empty pinyin, or a first character that is not A to Z
     * after uppercasing, such as a digit, gives '#'.
     */
    public String getFirstLetter() {
        if (firstLetter == null) {
            if (getPinyin().length() > 0) {
                // Reads the field directly, since the getPinyin call above has just filled it.
                firstLetter = pinyin.substring(0, 1).toUpperCase();
            } else {
                firstLetter = "#";
            }
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
        }
        return firstLetter;
    }

    /**
     * A null cName is converted as '#'. The result is cached and setCName does not clear it, so
     * cName must be set before the first call to getPinyin or getFirstLetter.
     */
    public String getPinyin() {
        if (pinyin == null) {
            pinyin = PinyinUtils.toPinyin(cName == null ? "#" : cName);
        }
        return pinyin;
    }

    /**
     * Only stores the name, so any cached pinyin and first letter stay as they were.
     */
    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public long getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getHasGender() {
        return hasGender;
    }

    public String getHideQuestionIds() {
        return hideQuestionIds;
    }

    public int getOptionSelected() {
        return optionSelected;
    }

    public String getQueOptionCode() {
        return queOptionCode;
    }

    public int getQueOptionId() {
        return queOptionId;
    }

    public String getQueOptionName() {
        return queOptionName;
    }

    public int getRightOption() {
        return rightOption;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getCName() {
        return cName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setHasGender(int hasGender) {
        this.hasGender = hasGender;
    }

    public void setHideQuestionIds(String hideQuestionIds) {
        this.hideQuestionIds = hideQuestionIds;
    }

    @Override
    public String toString() {
        // Returns countryName, which is null when it has not been set.
        return this.countryName;
    }

    public void setOptionSelected(int optionSelected) {
        this.optionSelected = optionSelected;
    }

    public void setQueOptionCode(String queOptionCode) {
        this.queOptionCode = queOptionCode;
    }

    public void setQueOptionId(int queOptionId) {
        this.queOptionId = queOptionId;
    }

    public void setQueOptionName(String queOptionName) {
        this.queOptionName = queOptionName;
    }

    public void setRightOption(int rightOption) {
        this.rightOption = rightOption;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }
}
