package com.jd.video.sdk.msginterface;

import de.tavendo.autobahn.WebSocket;

import org.json.JSONObject;

/**
 * 消息回调监听
 *
 */
public abstract class MessageListener {

    /**
     * 消息接收
     *
     * @param msg 消息内容
     */
    public void onMessage(JSONObject msg) {}

    /**
     * WebSocket已就绪
     */
    public void onReady() {}

    /**
     * WebSocket已连接
     */
    public void onConnected(WebSocket socket) {}

    /**
     * WebSocket已断开
     *
     * @param code   断开类型
     * @param reason 断开原因
     */
    public void onClosed(int code, String reason) {}


}
