/*
 * Immutable emoji item pairing a code string with its drawable resource id, compared by value on
 * both fields.
 */
package com.jd.sdk.imlogic.emoji;

import java.util.Objects;

public class DDSmallEmojiBean extends AbsEmojiBean {
    public final String text;
    public final int icon;

    public DDSmallEmojiBean(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check: a DDRecentEmojiBean never equals a DDSmallEmojiBean, even with the
        // same text and icon.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DDSmallEmojiBean that = (DDSmallEmojiBean) o;
        return icon == that.icon && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, icon);
    }

    @Override
    public int getItemViewType() {
        return SMALL_EMOJI_ITEM_VIEW_TYPE;
    }
}
