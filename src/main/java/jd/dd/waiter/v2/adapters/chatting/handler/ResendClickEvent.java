/*
 * Resends a message when its resend control is tapped. With no network it shows a toast and stops.
 * Otherwise ResendUtils asks the user to confirm and does the resend.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 点击了重发事件
 */
public class ResendClickEvent extends AbstractChatClickEvent {

    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    public ResendClickEvent(IChatItemOwner chatItemContext) {
        super(chatItemContext);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle data) {
        // 判断网络
        if (!CommonUtil.isNetworkAvailable()) {
            // Stopping here means no confirm dialog appears while offline.
            ToastUI.showToast("当前网络不可用,请检查网络!");
            return;
        }

        // 重发逻辑
        ResendUtils.showResendDialog(getChatItemContext(), msg);
    }
}
