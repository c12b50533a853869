/*
 * Chooses a group loader by data type, CustomDataLoader with the pin for CUSTOM_DATA_TYPE or
 * BigJoyDataLoader for JOY_DATA_TYPE, and returns the groups it loads.
 */
package jd.dd.waiter.ui.widget.emoji;

import java.util.List;

import jd.dd.waiter.ui.widget.emoji.data.BaseDataLoader;
import jd.dd.waiter.ui.widget.emoji.data.BigJoyDataLoader;
import jd.dd.waiter.ui.widget.emoji.data.CustomDataLoader;

public class EmojiDataProxy {
    public static final int DEFAULT_DATA_TYPE = 0;
    public static final int CUSTOM_DATA_TYPE = 1;
    public static final int JOY_DATA_TYPE = 2;

    private int mType;
    private String mMyPin;

    public EmojiDataProxy(int type, String pin) {
        mType = type;
        mMyPin = pin;
    }

    public List<EmojiBoard.EmojiGroup> loadData() {
        BaseDataLoader emojiDataSource;
        if (CUSTOM_DATA_TYPE == mType) {
            emojiDataSource = new CustomDataLoader(mMyPin);
        } else if (JOY_DATA_TYPE == mType) {
            emojiDataSource = new BigJoyDataLoader();
        } else {
            // DEFAULT_DATA_TYPE and any unknown type load nothing, so EmojiBoard then shows only
            // its two built-in pages.
            return null;
        }
        return emojiDataSource.load();
    }
}
