package com.jd.sdk.imui.chatList;

/**
 * 会话列表左滑菜单的操作：删除、屏蔽、置顶。
 */
public interface OnSessionMenuListener {

    void onDel(String sessionKey);

    void onShield(String sessionKey, int conversationType, boolean shield);

    void onTop(String sessionKey, int conversationType, boolean top);
}
