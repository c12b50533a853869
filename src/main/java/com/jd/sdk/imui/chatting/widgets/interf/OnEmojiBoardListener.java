/*
 * Declares the callbacks for emoji board item taps, delete and send.
 */
package com.jd.sdk.imui.chatting.widgets.interf;

public interface OnEmojiBoardListener {

    void onItemClick(int type, int page, Object data);

    void onDelete();

    void onSend();
}
