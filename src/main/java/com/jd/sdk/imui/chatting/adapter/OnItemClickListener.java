/*
 * Callback for a tap on a chat row, carrying position, message and extra data.
 */
package com.jd.sdk.imui.chatting.adapter;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

/**
 *          Chating列表点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int pos, TbChatMessage item, Bundle bundle);
}
