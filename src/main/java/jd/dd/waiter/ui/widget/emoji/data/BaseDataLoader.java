package jd.dd.waiter.ui.widget.emoji.data;

import java.util.List;

import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * A source of the emoji board's groups (written from its implementations, the custom and big-emoji loaders, and
 * EmojiDataProxy, which picks one by the board's type).
 */
public interface BaseDataLoader {

    List<EmojiBoard.EmojiGroup> load();
}
