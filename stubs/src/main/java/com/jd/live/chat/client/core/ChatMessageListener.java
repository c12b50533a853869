/*
 * Stand-in for the live SDK's chat listener (the SDK is not in the tree): what the chat client
 * tells a room screen.
 */
package com.jd.live.chat.client.core;

import com.jd.live.chat.model.ChatAckEvent;

import org.json.JSONObject;

public abstract class ChatMessageListener {

    public void onConnected(ChatAckEvent event) {
    }

    public void onMessage(JSONObject event) {
    }

    public void onError(int code, String description) {
    }

    public void onClose(int code, String reason) {
    }
}
