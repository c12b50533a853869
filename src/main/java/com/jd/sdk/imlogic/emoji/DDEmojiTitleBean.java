/*
 * Emoji panel item holding only a title string; reports the title view type.
 */
package com.jd.sdk.imlogic.emoji;

public class DDEmojiTitleBean extends AbsEmojiBean {

    public final String title;

    public DDEmojiTitleBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType() {
        return TITLE_ITEM_VIEW_TYPE;
    }
}
