/*
 * Emoji for the recent list; its class keeps it unequal to plain small emojis.
 */
package com.jd.sdk.imlogic.emoji;

public class DDRecentEmojiBean extends DDSmallEmojiBean {

    public DDRecentEmojiBean(String text, int icon) {
        super(text, icon);
    }
}
