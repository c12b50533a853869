package jd.dd.waiter.v2.data.remote;

import android.content.Context;

import jd.dd.emoji.EmojiHttpCallback;
import jd.dd.emoji.EmojiLocalManager;
import jd.dd.emoji.TSmilyPullRequest;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

/**
 * The chat's smiley pack request (written from its caller, the chat list's start): asks the color gateway for the
 * account's smiley pack (getLittleEmojis) and keeps its addresses per account in the emoji store's "smily" file.
 */
public final class EmojiRequest {

    public static final String SMILY_FILENAME = "smily";

    private EmojiRequest() {
    }

    public static void sendSmilePullRequest(final Context context, final String pin) {
        new TSmilyPullRequest(pin, context, new EmojiHttpCallback<TSmilyPullRequest.Data>() {
            @Override
            public void onSuccess(TSmilyPullRequest.Data data) {
                if (data != null) {
                    EmojiLocalManager.checkAndSaveEmojiData(context, pin, BaseGson.instance().gson().toJson(data), SMILY_FILENAME);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("EmojiRequest", "smiley pack of " + pin + ": " + code + " " + msg);
            }
        }).execute();
    }
}
