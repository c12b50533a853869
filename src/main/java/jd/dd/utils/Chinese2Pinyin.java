package jd.dd.utils;

import com.jd.sdk.imlogic.utils.FirstLetterUtils;

/**
 * The chat lists' index letters: whether a character is Chinese, and the upper-case first letter of a name's
 * pinyin ("#" when it does not start with a letter), on the IM SDK's pinyin table.
 */
public class Chinese2Pinyin {
    private static final Chinese2Pinyin INSTANCE = new Chinese2Pinyin();

    public static Chinese2Pinyin getInstance() {
        return INSTANCE;
    }

    public boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        return FirstLetterUtils.cn2py(text);
    }
}
