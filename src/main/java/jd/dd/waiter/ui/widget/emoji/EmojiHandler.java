package jd.dd.waiter.ui.widget.emoji;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.emoji.EmojiHttpCallback;
import jd.dd.emoji.TEmojiUpdateRequest;

/**
 * Adds a picture of a chat message to the account's collected emoji (the color gateway's addEmoji); the
 * callback gets the emoji that was sent, or -1 with the server's message.
 */
public class EmojiHandler {

    public static void addEmoji(String myPin, String url, long groupId, String md5, EmojiHandleCallback<TbEmoji> callback) {
        final TbEmoji emoji = new TbEmoji();
        emoji.myPin = myPin;
        emoji.url = url;
        emoji.groupId = groupId;
        emoji.md5 = md5;
        List<TbEmoji> list = new ArrayList<>();
        list.add(emoji);
        new TEmojiUpdateRequest(TEmojiUpdateRequest.ADD_METHOD, myPin, list, new EmojiHttpCallback() {
            @Override
            public void onSuccess(Object params) {
                if (callback != null) {
                    callback.onSuccess(emoji);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(-1, msg);
                }
            }
        }).execute();
    }
}
