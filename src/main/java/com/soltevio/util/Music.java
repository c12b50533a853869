package com.soltevio.util;

import com.jd.sdk.imcore.utils.PinyinUtils;

/** A local song of the music list: its title, its file, the title's pinyin and its index letter ("#" when not A-Z). */
public class Music {
    public String name;
    public String path;
    public String pinyin;
    public String letter;

    public Music(String name, String path) {
        this.name = name;
        this.path = path;
        this.pinyin = PinyinUtils.getPingYin(name == null ? "" : name);
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        this.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
