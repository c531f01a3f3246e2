/*
 * Turns text containing Chinese characters into toneless lowercase pinyin, either whole syllables
 * or one initial per character, using pinyin4j and keeping only the first listed reading of each
 * character. Every method clears and refills the one static buffer, then returns a new String
 * built from it, so the buffer's contents change on each call.
 */
package com.brilaria.xtrendlite.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {

    public static StringBuffer buffer = new StringBuffer();

    public static String toPinyin(String inputString) {

        buffer.setLength(0);

        char[] input = inputString.toCharArray();
        String output = "";

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < input.length; i++) {
            // Only chars above 128 are looked up; ASCII and char 128 itself are copied as is, so
            // '中a' gives 'zhonga'.
            if (input[i] > 128) {
                try {
                    // For a char pinyin4j cannot map, the lookup yields no array, the resulting
                    // exception is caught, and the char is left out of the output.
                    output = PinyinHelper.toHanyuPinyinStringArray(input[i], format)[0];
                    buffer.append(output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append(input[i]);
            }
        }

        return buffer.toString();
    }

    public static String getFirstPinyinLetter(String s) {

        buffer.setLength(0);

        // An empty s makes charAt(0) throw; with the default output format only the first letter
        // of the first reading is kept, and a char with no reading is returned itself.
        char c = s.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins != null) {
            buffer.append(pinyins[0].charAt(0));
        } else {
            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * 转换为拼音首字母
     */
    public static String toPinyinInitials(String inputString) {

        buffer.setLength(0);

        char[] input = inputString.toCharArray();
        String output = "";

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < input.length; i++) {
            if (input[i] > 128) {
                try {
                    // '中国' gives 'zg'.
                    output = PinyinHelper.toHanyuPinyinStringArray(input[i], format)[0];
                    buffer.append(output.charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append(input[i]);
            }
        }

        return buffer.toString();
    }
}
