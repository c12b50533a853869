/*
 * Base emoji panel item; subclasses return one of two view type constants.
 */
package com.jd.sdk.imlogic.emoji;

public abstract class AbsEmojiBean {

    public static final int TITLE_ITEM_VIEW_TYPE = 1;
    public static final int SMALL_EMOJI_ITEM_VIEW_TYPE = 2;

    public abstract int getItemViewType();
}
