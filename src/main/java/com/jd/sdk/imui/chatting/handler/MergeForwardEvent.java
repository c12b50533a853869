/*
 * Opens a details screen for a merged-forward message. The click goes ahead only when the bundle,
 * the activity, the message and its bData are all present, and bData parses to a body with
 * non-empty content.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * description:  打开合并转发界面
 */
public class MergeForwardEvent extends AbsChatClickEvent {

    public MergeForwardEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if(data == null){
            LogUtils2.error(TAG, "ERROR:bundle is null !");
            return;
        }
        if(getActivity() == null){
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }
        // bData holds the serialized card body. Without it there is nothing to parse.
        if(message == null || TextUtils.isEmpty(message.bData)){
            LogUtils2.error(TAG, "ERROR:message is null !");
            return;
        }
        // A failed parse or empty content stops the click, because the content is used as the
        // screen title.
        MergeForwardCardBody body = ChatUITools.resolvingMergeForwardBean(message.bData);
        if(body == null || TextUtils.isEmpty(body.content)){
            LogUtils2.error(TAG, "ERROR:bean or bean.content is null !");
            return;
        }
        String myKey = data.getString("bundle_key_my_key");
        String title = body.content;
        // The screen gets the bundle's myKey as account, the message's msgId, and the parsed
        // content as title.
        UIHelper.startMergeForwardInfo(getActivity(), myKey, message.msgId, title);
    }

    @Override
    public int getType() {
        // Type 12 routes these clicks here.
        return 12;
    }
}
