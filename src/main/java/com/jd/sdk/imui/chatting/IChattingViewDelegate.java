/*
 * Contract between the chat screen's logic and its view. Through these calls the logic drives the
 * message list, banners, unread counters, reply and multi-select modes, and the input text. It
 * also registers listeners to hear pull-down, send, dialog, item-click and back events. Because it
 * extends the base delegate and the activity-lifecycle interface, an implementation also receives
 * back, navigate-up and focus callbacks.
 */
package com.jd.sdk.imui.chatting;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imui.chatting.adapter.OnItemClickListener;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.titlebar.ChattingTitleBarView;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

import java.util.List;
import java.util.Map;

public interface IChattingViewDelegate extends DDBaseDelegate, IChattingActivityLifecycle {

    /**
     * Receives the ChattingInfo describing the account, the peer and the history options.
     */
    void initDelegate(ChattingInfo chattingInfo);

    void setShowMemberName(boolean needShow);

    // 更新聊天显示状态
    void updateChattingState(boolean isInChat);

    void addToList(TbChatMessage msg);

    /**
     * Takes a batch of messages for the top of the list, unlike addToList, which takes one.
     */
    void addToListTop(List<TbChatMessage> msg);

    void removeMsg(TbChatMessage msg);

    void firstLoad(List<TbChatMessage> list);

    void setOnPullDownListener(OnPullDownListener onPullDownListener);

    void updateNoDisturbFlag(boolean noDisturb);

    void updateBlackList();

    /**
     * The revoked message is identified by account key, chat key and message id together.
     */
    void updateRevokeFlag(String myKey, String chattingKey, String msgId);

    void updateDoReadMessage(List<TcpDownEvent.MsgInfo> msgList);

    /**
     * Carries both mid and msgId for the message, scoped by the account key.
     */
    void updateMsgState(String myKey, long mid, String msgId, int msgState);

    void scrollToPosition(int first);

    void refreshCompleted();

    TbChatMessage getLastMessage();

    void notifyAdapter();

    void updateUserInfo(List<ContactUserBean> userBeans);

    /**
     * Targets one item by fingerprint and passes the changed values as a name-to-value map.
     */
    void updateChatItem(String fingerprint, Map<String, Object> objectMap);

    void updateSubmitBlack(EventMsgBean bean);

    void setOnSendMessageListener(OnSendMessageListener onSendMessageListener);

    void setOnDialogListener(OnDialogListener onDialogListener);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void initItemClickEvent(AbsChatClickHandler clickHandler);

    void setOnBackClickListener(ChattingTitleBarView.OnBackClickListener onBackClickListener);

    void onNoMoreMsg();

    void updateUploadFileProgress(FileMsgBean fileMsgBean);

    void updateFileState(FileMsgBean fileMsgBean);

    void clearChatMessages();

    void openMultiSelect();

    void closeMultiSelect();

    /**
     * Paired with getChatReplyMessage, which returns the message chosen for reply.
     */
    void setChatReplyMessage(TbChatMessage message);

    TbChatMessage getChatReplyMessage();

    void hideReplyView();

    void firstLoadAfterRoam(List<TbChatMessage> msgList);

    void showGroupNoticeBanner(String groupNotice);

    void setContactShowName(String showName, int blackMark, String showDesc);

    String getInputText();

    /**
     * The text is supplied as HTML.
     */
    void setInputText(String htmlText);

    /**
     * @param data 选择结果
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    interface OnDialogListener {
        boolean isDialogShowing();
    }

    interface OnPullDownListener {
        /**
         * Receives both the first and the last message of the list.
         */
        void onPullDown(TbChatMessage fistMsg, TbChatMessage lastMsg);
    }

    interface OnSendMessageListener {
        /**
         * Path for fully built messages, such as the merchant cards that ChattingEventReceiver
         * sends.
         */
        void onSendMsg(ChatMessageParams params);

        /**
         * Text path: content, the at-all value, the mentioned users, a JSON array string of links,
         * and whether the content is HTML.
         */
        void onSendMsg(String content, String atAll, List<AtHelper.AtUser> atListResult, String linksJsonArray, boolean isHtmlMsg);
    }

    void scrollToBottom();

    boolean isSlidedBottom();

    void triggerNewArrivedMessageLabel();

    void markTopNewArrivedMessage(TbChatMessage message);

    void showGroupMerchantsFlag(int flag);

    /**
     * Passes the unread @-mention count together with the last unread message that mentions the
     * user.
     */
    void updateAtUnreadCount(int atUnreadCount, TbChatMessage lastUnreadAtMessage);

    void addAtContactData(ContactUserBean user);

    /**
     * Passes an unread message count together with a related message.
     */
    void updateMessageUnreadCount(int unreadMessageCount, TbChatMessage message);

    void addPluginData(List<IMPluginBean> list);

    void showVoiceSwitchModeToast();

    void refreshSomeMembers(List<GroupChatMemberBean> members);
}
