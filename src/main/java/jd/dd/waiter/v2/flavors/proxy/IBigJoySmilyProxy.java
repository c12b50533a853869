package jd.dd.waiter.v2.flavors.proxy;

import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * A flavor's big emoji set (written from its callers): the emoji board asks UiFlavorsManager for
 * it, the chatting panel loads the account's big emoji into the board and releases it at the end.
 */
public interface IBigJoySmilyProxy {

    void loadBigEmoji(String myPin, EmojiBoard board);

    void release();
}
