package com.jd.sdk.imui.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.ui.UIHelper;

/**
 * A tap on a video message: plays it, from the downloaded file when there is one, else from its
 * url, with its cover.
 */
public class VideoItemClickEvent extends AbsChatClickEvent {

    public VideoItemClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        Activity activity = getActivity();
        if (activity == null || message == null) {
            return;
        }
        String path = FileManageUtils.isFileExist(message.localPath) ? message.localPath : message.bUrl;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String thumb = FileManageUtils.isFileExist(message.thumbnailPath) ? message.thumbnailPath : message.thumbnailUrl;
        UIHelper.startVideoPlay(activity, path, thumb);
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_VIDEO_ITEM;
    }
}
