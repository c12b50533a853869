/*
 * Handles file message clicks (code CLICK_FILE_ITEM). A file already present at the message's
 * local path is opened through the host app; otherwise a file preview page is started from the
 * message data.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;

public class FileClickEvent extends AbsChatClickEvent {
    public FileClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = FileClickEvent.class.getSimpleName();
    }


    @Override
    public int getType() {
        return ChatEventHandler.CLICK_FILE_ITEM;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (chatMessage == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        // Messages whose bType is not file are ignored, so a wrongly coded click does nothing.
        if (!TextUtils.equals(chatMessage.bType, "file")) {
            return;
        }
        // 文件已存在则直接打开
        if (FileManageUtils.isFileExist(chatMessage.localPath)) {
            ChatUITools.openFileViaHostApp(getActivity(), chatMessage.localPath);
            return;
        }

        // 文件不存在，打开文件预览页
        String myKey = bundle.getString(BUNDLE_KEY_MY_KEY);
        FilePreviewParams previewParams = new FilePreviewParams(1);
        previewParams.fillByTbChatMessage(chatMessage);
        UIHelper.startFilePreview(getActivity(), myKey, previewParams);
    }
}
