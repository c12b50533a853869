/*
 * Handles taps on the cancel icon of file messages (code CLICK_FILE_ITEM_CANCEL_ICON) by passing
 * the message to a download-cancel listener that is set after construction.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.libbase.log.LogUtils2;

public class FileItemCancelEvent extends AbsChatClickEvent {
    private OnDownloadCancelListener mOnDownloadCancelListener;

    public FileItemCancelEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = FileItemCancelEvent.class.getSimpleName();
    }


    @Override
    public int getType() {
        return ChatEventHandler.CLICK_FILE_ITEM_CANCEL_ICON;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (chatMessage == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        if (!TextUtils.equals(chatMessage.bType, "file")) {
            return;
        }

        // 取消文件下载
        if (mOnDownloadCancelListener == null) {
            return;
        }
        // Only an attachmentState of 3 reaches the listener; any other state ends silently, as
        // does a missing listener.
        if (chatMessage.attachmentState == 3) {
            mOnDownloadCancelListener.onDownloadCancel(chatMessage);
        }
    }

    /**
     * Must be called before clicks arrive; until then every cancel tap is dropped.
     */
    public void setOnDownloadCancelListener(OnDownloadCancelListener listener) {
        this.mOnDownloadCancelListener = listener;
    }

    public interface OnDownloadCancelListener {
        void onDownloadCancel(TbChatMessage chatMessage);
    }
}
