package com.jd.sdk.imcore.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * The pinyin of names, for sorting and searching contacts: Chinese characters become their
 * (first) reading in lower case, other characters stay as they are.
 */
public class PinyinUtils {

    private static String pinyin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (Exception ignored) {
            // not a Chinese character
        }
        return null;
    }

    /**
     * The whole pinyin of the text, such as "zhangsan" for 张三.
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String p = pinyin(c);
            sb.append(p != null ? p : String.valueOf(c).toLowerCase());
        }
        return sb.toString();
    }

    /**
     * The first letter of each character's pinyin, such as "zs" for 张三.
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String p = pinyin(c);
            sb.append(p != null && !p.isEmpty() ? p.charAt(0) : Character.toLowerCase(c));
        }
        return sb.toString();
    }
}
