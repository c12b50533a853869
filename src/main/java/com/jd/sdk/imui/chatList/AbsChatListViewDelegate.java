package com.jd.sdk.imui.chatList;

import android.view.View;

import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imui.chatList.viewmodel.ShowNameEntity;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;

import java.util.List;

/**
 * 会话列表页的视图代理：页面把会话数据和会话状态的变化交给它展示，左滑菜单的操作经
 * {@link OnSessionMenuListener} 交回页面。
 */
public abstract class AbsChatListViewDelegate extends DDBaseAppDelegate {

    /** 首次从本地库加载的会话（替换全部） */
    public abstract void firstLoadFromDB(List<ChatListBean> list);

    /** 一批会话的增删改（新消息、同步） */
    public abstract void updateBatchSafe(List<ChatListBean> list);

    public abstract void updateOne(ChatListBean one);

    public abstract void updateLastMessage(ChatListBean entity);

    public abstract void updateShield(String target, boolean shield);

    public abstract void updateDel(String target);

    public abstract void updateTop(String target, int sort);

    public abstract void updateOptBatch(List<SessionStatusBean> list);

    public abstract void updateBlackList();

    public abstract void updateSubmitBlack(EventMsgBean eventMsgBean);

    public abstract void updateUnreadCount(String target, int total);

    public abstract void updateUnreadCount(List<UnreadCountBean> totalList);

    public abstract void updateMsgState(String target, long netTimestamp, int msgState);

    public abstract void updateRevokeFlag(String target, String myKey, String revokedKey);

    public abstract void updateShowName(List<ShowNameEntity> entities);

    public abstract void readAllMessage();

    public abstract void injectHeader(View headerView);

    public abstract void scrollToUnread();

    public abstract void setOnSessionMenuListener(OnSessionMenuListener listener);
}
