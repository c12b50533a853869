/*
 * Callbacks a chat screen gives to click events: its activity, updates to an item by chat id, and
 * commands keyed by mode.
 */
package com.jd.sdk.imui.chatting.handler;

import android.app.Activity;

import java.util.Map;

public interface IChatItemContext {

    Activity obtainActivity();

    void updateChatItem(String chatId, Map<String, Object> map);

    void sendCommand(int mode, Map<String, Object> map);
}
