package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.chatting.voice.VoiceManager;

/**
 * A tap on a voice message: plays it (or stops it when it is the one playing), from the
 * downloaded file when there is one, else from its url.
 */
public class VoicePlayClickEvent extends AbsChatClickEvent {

    public VoicePlayClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if (message == null) {
            return;
        }
        String path = FileManageUtils.isFileExist(message.localPath) ? message.localPath : message.bUrl;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        VoiceManager.getInstance().triggerPlayVoice(message.myKey, message.msgId, path);
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_VOICE_ITEM;
    }
}
