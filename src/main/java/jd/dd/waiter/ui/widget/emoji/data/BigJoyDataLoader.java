/*
 * BaseDataLoader implementation whose load returns null instead of any emoji groups.
 */
package jd.dd.waiter.ui.widget.emoji.data;

import java.util.List;

import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

public class BigJoyDataLoader implements BaseDataLoader {
    @Override
    public List<EmojiBoard.EmojiGroup> load() {
        return null;
    }
}
