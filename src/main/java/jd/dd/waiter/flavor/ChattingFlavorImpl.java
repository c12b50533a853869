/*
 * Backs the chatting screen's emoji features: it reports emoji type 1 and turns add, delete and
 * reorder requests into TEmojiUpdateRequest calls. Each request reports back through the given
 * EmojiHandleCallback, which may be null; success always passes null data and errors always use
 * code -1.
 */
package jd.dd.waiter.flavor;

import jd.dd.database.framework.dbtable.TbEmoji;
import androidx.annotation.Keep;

import java.util.List;

import jd.dd.emoji.EmojiHttpCallback;
import jd.dd.emoji.TEmojiUpdateRequest;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.v2.flavors.ChattingFlavorAdapter;

/**
 * 聊天室的首页UI Flavor ImplAdapter
 */

@Keep
public class ChattingFlavorImpl extends ChattingFlavorAdapter {
    /**
     * Constant; this implementation reports emoji type 1 regardless of pin or state.
     */
    @Override
    public int getEmojiType() {
        return 1;
    }

    /**
     * Dispatches on type: 1 sends "addEmoji", 2 sends "delEmojiList", 3 sends "updateEmojiOrder";
     * any other type does nothing and the callback is never invoked. For types 1 to 3, args[0]
     * must be a List of TbEmoji (the request sends emoji rows), or the cast fails.
     */
    @Override
    public void sendEmojiRequest(String pin, int type, final EmojiHandleCallback callback, Object... args) {
        switch (type) {
            case 1: {
                // args[0] is read without a length check, so calling with no extra argument throws
                // ArrayIndexOutOfBoundsException.
                List<TbEmoji> capitals = (List<TbEmoji>) args[0];
                TEmojiUpdateRequest request = new TEmojiUpdateRequest("addEmoji", pin, capitals, new EmojiHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            // The server's error code is replaced by -1, but its message is passed
                            // through; the delete and reorder cases below replace the message too.
                            callback.onError(-1, msg);
                        }
                    }
                });
                // Nothing is sent until execute; the outcome reaches the caller only through the
                // callback, not through a return value.
                request.execute();
            }
            break;
            case 2: {
                List<TbEmoji> capitals = (List<TbEmoji>) args[0];
                TEmojiUpdateRequest request = new TEmojiUpdateRequest("delEmojiList", pin, capitals, new EmojiHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            // A fixed message replaces the server's, so callers cannot see why a
                            // delete failed.
                            callback.onError(-1, "delete emoji is fail");
                        }
                    }
                });
                request.execute();
            }
            break;
            case 3: {
                List<TbEmoji> capitals = (List<TbEmoji>) args[0];
                TEmojiUpdateRequest request = new TEmojiUpdateRequest("updateEmojiOrder", pin, capitals, new EmojiHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            // Same fixed-message handling as delete, for reordering.
                            callback.onError(-1, "move emoji is fail");
                        }
                    }
                });
                request.execute();
            }
            break;
            default:
        }
    }
}
