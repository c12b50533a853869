package com.jd.sdk.imlogic.utils;

import com.jd.sdk.imcore.utils.PinyinUtils;

import java.util.Locale;

/**
 * The index letter of a name for the member lists: the first letter of its pinyin in upper case,
 * "#" when it does not start with a letter.
 */
public class FirstLetterUtils {

    public static String cn2py(String text) {
        String spell = PinyinUtils.getFirstSpell(text);
        if (spell.isEmpty() || !Character.isLetter(spell.charAt(0)) || spell.charAt(0) > 'z') {
            return "#";
        }
        return spell.substring(0, 1).toUpperCase(Locale.ROOT);
    }
}
