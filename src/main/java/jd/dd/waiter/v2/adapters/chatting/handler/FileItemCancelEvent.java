/*
 * Handles a click that cancels a file transfer. For a non-null message of type "file", it calls
 * the OnDownloadCancelListener only when the message's attachmentState is 3; every other case
 * returns without effect.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;

public class FileItemCancelEvent extends AbstractChatClickEvent {

    public FileItemCancelEvent(IChatItemOwner owner, OnDownloadCancelListener listener) {
        super(owner);
        TAG = FileItemCancelEvent.class.getSimpleName();
        mOnDownloadCancelListener = listener;
    }

    /**
     * Supplied at construction and may be null, which makes every click a no-op.
     */
    private final OnDownloadCancelListener mOnDownloadCancelListener;

    /**
     * 取消下载
     */
    public interface OnDownloadCancelListener {
        /**
         * 取消下载/上传
         *
         * @param message
         */
        void onDownloadCancel(TbChatMessages message);
    }


    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (messages == null) {
            LogUtils.e(TAG, "ERROR:context is null !");
            return;
        }
        if (!TextUtils.equals(messages.type, "file")) {
            return;
        }

        if (null == mOnDownloadCancelListener) {
            return;
        }

        // 仅在附件状态为 3 时才取消
        if (messages.attachmentState == 3) {
            mOnDownloadCancelListener.onDownloadCancel(messages);
            return;
        }

    }


    @Override
    public int getType() {
        // Type code 10 tells this handler apart from its siblings, for example 11 for opening a
        // file and 12 for cards.
        return 10;
    }
}
