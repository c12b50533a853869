/*
 * Reports a failed message send as a click event. The user's pin is resolved from the account key
 * and sent together with the message id, error code and error text as record pairs, under the
 * shared failure event name and the common chat page name.
 */
package com.jd.sdk.imlogic.tracking;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tracker.IMTracker;
import com.jd.sdk.imcore.tracker.RecordPair;

import app.context.AppContext;

public class LogicTracker implements LogicTrackBook {


    /**
     * 发送消息失败
     *
     * @param key       myKey
     * @param msgId     msgID
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public static void eventSendMessageFailed(String key, String msgId, int errorCode, String errorMsg) {
        // The pin pair comes first, then msgId, errorCode and errorMsg; the final argument is
        // passed as null.
        IMTracker.trackClick(AppContext.getContext(),
                Dongdong_SendMessageFailed_Event,
                IMTracker.createArray(pin(key), RecordPair.create("msgId", msgId), RecordPair.create("errorCode", errorCode), RecordPair.create("errorMsg", errorMsg)),
                Dongdong_ChatLCommon,
                null);
    }

    private static RecordPair pin(String key) {
        return RecordPair.create("pin", AccountUtils.getUserPinFromKey(key));
    }
}
