package com.jd.sdk.imui.chatting;

import android.app.Activity;
import android.content.Intent;
import android.content.UriMatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownEvent;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.album.DDAlbumParam;
import com.jd.sdk.imui.album.DDAlbumProxy;
import com.jd.sdk.imui.album.DDLocalMedia;
import com.jd.sdk.imui.chatting.adapter.ChattingAdapter;
import com.jd.sdk.imui.chatting.adapter.OnItemClickListener;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.chatting.handler.ChatEventHandler;
import com.jd.sdk.imui.chatting.voice.VoiceManager;
import com.jd.sdk.imui.chatting.widgets.bottombar.ChattingBottomBarView;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMUriCodeImpl;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.PluginContext;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.PluginStrategy;
import com.jd.sdk.imui.chatting.widgets.bottombar.voice.VoiceButtonEventImpl;
import com.jd.sdk.imui.chatting.widgets.multiselectbar.ChattingMultiSelectBar;
import com.jd.sdk.imui.chatting.widgets.pullandloadmore.PullAndLoadMoreRecyclerView;
import com.jd.sdk.imui.chatting.widgets.replylayout.ChattingReplyView;
import com.jd.sdk.imui.chatting.widgets.titlebar.ChattingTitleBarView;
import com.jd.sdk.imui.filemanager.FileInfoBean;
import com.jd.sdk.imui.group.settings.GroupChatSettingActivity;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chatting screen's view: the title bar (the other side's name, state and flags), the message
 * list (pull down for earlier messages), the unread, @-me and new-message label, the reply bar,
 * the multi-select bar and the input bar (text, emoji, pictures, files, voice, plug-ins). What the
 * user does goes to the fragment through the listeners it sets; what the fragment learns is shown
 * here.
 */
public class ChattingViewDelegate extends DDBaseAppDelegate implements IChattingViewDelegate {

    private ChattingInfo mChattingInfo;
    private ChattingAdapter mAdapter;
    private ChattingTitleBarView mTitleBar;
    private PullAndLoadMoreRecyclerView mPullView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChattingBottomBarView mBottomBar;
    private ChattingReplyView mReplyView;
    private ChattingMultiSelectBar mMultiSelectBar;
    private TextView mGroupNoticeBanner;
    private TextView mUnreadLabel;

    private OnPullDownListener mOnPullDownListener;
    private OnSendMessageListener mOnSendMessageListener;
    private OnDialogListener mOnDialogListener;
    private OnItemClickListener mOnItemClickListener;
    private AbsChatClickHandler mClickHandler;
    private ChattingTitleBarView.OnBackClickListener mOnBackClickListener;

    private int mUnreadCount;
    private TbChatMessage mTopUnreadMessage;
    private int mAtUnreadCount;
    private TbChatMessage mTopAtMeMessage;
    private boolean mShowMemberName;

    @Override
    public void initDelegate(ChattingInfo chattingInfo) {
        mChattingInfo = chattingInfo;
    }

    public ChattingInfo getChattingInfo() {
        return mChattingInfo;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dd_fragment_chatting;
    }

    @Override
    public void initWidget() {
        mTitleBar = get(R.id.chatting_title_bar);
        mGroupNoticeBanner = get(R.id.tv_group_notice_banner);
        mUnreadLabel = get(R.id.tv_chatting_unread_label);
        mReplyView = get(R.id.chatting_reply_view);
        mMultiSelectBar = get(R.id.chatting_multi_select_bar);
        mBottomBar = get(R.id.chatting_bottom_bar);
        mPullView = get(R.id.chatting_message_list);
        mRecyclerView = mPullView.getRecyclerView();

        mAdapter = new ChattingAdapter();
        mAdapter.setChattingInfo(mChattingInfo);
        mAdapter.setEnableShowUserInfo(mShowMemberName);
        if (mOnItemClickListener != null) {
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        if (mClickHandler != null) {
            mAdapter.setClickHandler(mClickHandler);
        }
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPullView.setListStateListener(() -> {
            if (mOnPullDownListener != null) {
                mOnPullDownListener.onPullDown(mAdapter.getTopRealMsg(), mAdapter.getLastMsg());
            } else {
                refreshCompleted();
            }
        });

        if (mOnBackClickListener != null) {
            mTitleBar.setOnBackClickListener(mOnBackClickListener);
        }
        mTitleBar.setMoreIconVisible(true);
        mTitleBar.setOnMoreClickListener(this::openChattingSettings);

        mUnreadLabel.setOnClickListener(v -> onUnreadLabelClick());
        mMultiSelectBar.setOnCloseListener(v -> closeMultiSelect());
        mMultiSelectBar.setOnForwardListener(v -> forwardSelected(0));
        mMultiSelectBar.setOnMergeForwardListener(v -> forwardSelected(2));

        if (mChattingInfo != null) {
            mBottomBar.setChattingMode(mChattingInfo.getChattingMode());
        }
        mBottomBar.setOnBottomClickListener(new ChattingBottomBarView.OnBottomClickListener() {
            @Override
            public void openAtContactsPage() {
                if (mChattingInfo != null && ChatUtils.isGroupChat(mChattingInfo.getChattingMode())) {
                    UIHelper.startAtContacts(getActivity(), mChattingInfo.getMyKey(),
                            mChattingInfo.getCurrentChattingGID(), UIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_CONTACTS);
                }
            }

            @Override
            public void openAlbum() {
                DDAlbumParam param = new DDAlbumParam();
                param.canSelectMediaCount = 9;
                DDAlbumProxy.getInstance().openAlbumActivity(getActivity(), UIHelper.ACTIVITY_RESULT_REQUEST_CODE_ALBUM, param);
            }

            @Override
            public void sendImage(String localPath) {
                sendFileMessage("image", localPath);
            }

            @Override
            public void sendText(String msg, List<AtHelper.AtUser> atUsers) {
                if (TextUtils.isEmpty(msg) || mOnSendMessageListener == null) {
                    return;
                }
                mOnSendMessageListener.onSendMsg("text", msg, atUsers, null, false);
            }

            @Override
            public void scrollToBottom() {
                ChattingViewDelegate.this.scrollToBottom();
            }

            @Override
            public void startMeeting() {
                UIHelper.startMeeting(getActivity(), new ArrayList<>());
            }
        });
        mBottomBar.setOnPluginPagerListener(this::onPluginClick);
        VoiceButtonEventImpl voiceEvent = new VoiceButtonEventImpl();
        voiceEvent.init(this);
        mBottomBar.setOnVoiceEventListener(voiceEvent);
    }

    /** Runs the strategy of the tapped plug-in: its uri gives the code that PluginContext makes the strategy of. */
    private void onPluginClick(IMPluginBean bean) {
        UriMatcher matcher = bean.uri == null ? null : IMUriCodeImpl.getMatcher().get(bean.uri.getScheme());
        PluginStrategy strategy = matcher == null ? null : new PluginContext().getInstance(matcher.match(bean.uri));
        if (strategy == null || mChattingInfo == null) {
            return;
        }
        ArrayMap<String, Object> details = new ArrayMap<>();
        details.put("extra:user_key", mChattingInfo.getMyKey());
        strategy.exeAction(getActivity(), bean, details);
    }

    /** Sends a message the voice recorder made (VoiceButtonEventImpl). */
    public void sendMsg(ChatMessageParams params) {
        if (mOnSendMessageListener != null) {
            mOnSendMessageListener.onSendMsg(params);
        }
    }

    private void sendFileMessage(String type, String localPath) {
        if (TextUtils.isEmpty(localPath) || mOnSendMessageListener == null) {
            return;
        }
        mOnSendMessageListener.onSendMsg(type, null, null, localPath, false);
    }

    private void openChattingSettings() {
        if (mChattingInfo == null) {
            return;
        }
        if (ChatUtils.isGroupChat(mChattingInfo.getChattingMode())) {
            GroupChatSettingActivity.launch(getActivity(), mChattingInfo.getMyKey(), mChattingInfo.getCurrentChattingGID());
        } else {
            UIHelper.startSingleChatManage(getActivity(), mChattingInfo.getMyKey(), mChattingInfo.getCurrentChattingUID(),
                    mChattingInfo.getCurrentChattingApp(), mChattingInfo.getSessionKey());
        }
    }

    private void forwardSelected(int type) {
        ArrayList<TbChatMessage> selected = mAdapter.getSelectMessagesSort();
        if (selected.isEmpty() || mChattingInfo == null) {
            return;
        }
        UIHelper.startForwardForResultCode(getActivity(), mChattingInfo.getMyKey(), selected, mChattingInfo, type,
                UIHelper.ACTIVITY_RESULT_REQUEST_CODE_FORWARD);
        closeMultiSelect();
    }

    @Override
    public void setShowMemberName(boolean needShow) {
        mShowMemberName = needShow;
        if (mAdapter != null) {
            mAdapter.setEnableShowUserInfo(needShow);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateChattingState(boolean isInChat) {
        mTitleBar.setChattingState(isInChat);
    }

    @Override
    public void addToList(TbChatMessage msg) {
        if (msg == null) {
            return;
        }
        boolean atBottom = isSlidedBottom();
        if (mAdapter.exist(msg.msgId)) {
            mAdapter.updateEntity(msg);
            return;
        }
        mAdapter.addEntityNoUINotify(msg);
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
        if (atBottom || ChatUtils.isRightMsg(msg)) {
            scrollToBottom();
        }
    }

    @Override
    public void addToListTop(List<TbChatMessage> msg) {
        refreshCompleted();
        if (msg == null || msg.isEmpty()) {
            return;
        }
        int added = 0;
        for (TbChatMessage message : msg) {
            if (!mAdapter.exist(message.msgId)) {
                mAdapter.addEntityNoUINotify(0, message);
                added++;
            }
        }
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPositionWithOffset(Math.max(added - 1, 0), 0);
    }

    @Override
    public void removeMsg(TbChatMessage msg) {
        if (msg != null) {
            mAdapter.removeEntity(msg);
        }
    }

    @Override
    public void firstLoad(List<TbChatMessage> list) {
        mAdapter.removeAllNONotify();
        if (list != null) {
            for (TbChatMessage message : list) {
                mAdapter.addEntityNoUINotify(message);
            }
        }
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    public void firstLoadAfterRoam(List<TbChatMessage> msgList) {
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        boolean atBottom = isSlidedBottom();
        for (TbChatMessage message : msgList) {
            if (!mAdapter.exist(message.msgId)) {
                mAdapter.addEntityNoUINotify(message);
            }
        }
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
        if (atBottom) {
            scrollToBottom();
        }
    }

    @Override
    public void setOnPullDownListener(OnPullDownListener onPullDownListener) {
        mOnPullDownListener = onPullDownListener;
    }

    @Override
    public void updateNoDisturbFlag(boolean noDisturb) {
        mTitleBar.setNoDisturbFlagVisible(noDisturb);
    }

    @Override
    public void updateBlackList() {
        notifyAdapter();
    }

    @Override
    public void updateRevokeFlag(String myKey, String chattingKey, String msgId) {
        TbChatMessage message = ChatMessageDao.findByMsgId(myKey, msgId);
        if (message == null) {
            return;
        }
        mAdapter.updateRevokeFlag(msgId, message.revokeUserPin, message.revokeUserApp);
    }

    @Override
    public void updateDoReadMessage(List<TcpDownEvent.MsgInfo> msgList) {
        notifyAdapter();
    }

    @Override
    public void updateMsgState(String msgId, long mid, String bUrl, int msgState) {
        mAdapter.updateItemSendState(msgId, mid, bUrl, msgState);
    }

    @Override
    public void scrollToPosition(int first) {
        if (first >= 0 && first < mAdapter.getItemCount()) {
            mLayoutManager.scrollToPositionWithOffset(first, 0);
        }
    }

    @Override
    public void refreshCompleted() {
        mPullView.onRefreshComplete();
    }

    @Override
    public TbChatMessage getLastMessage() {
        return mAdapter == null ? null : mAdapter.getLastMsg();
    }

    @Override
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUserInfo(List<ContactUserBean> userBeans) {
        mAdapter.updateUserInfo(userBeans);
    }

    @Override
    public void updateChatItem(String fingerprint, Map<String, Object> objectMap) {
        mAdapter.updateChatItem(fingerprint, objectMap);
    }

    @Override
    public void updateSubmitBlack(EventMsgBean bean) {
        if (bean != null) {
            mTitleBar.setTitleBlack(bean.blackMark == 1);
        }
        notifyAdapter();
    }

    @Override
    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;
    }

    @Override
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void initItemClickEvent(AbsChatClickHandler clickHandler) {
        mClickHandler = clickHandler;
        if (mAdapter != null) {
            mAdapter.setClickHandler(clickHandler);
        }
    }

    @Override
    public void setOnBackClickListener(ChattingTitleBarView.OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
        if (mTitleBar != null) {
            mTitleBar.setOnBackClickListener(onBackClickListener);
        }
    }

    @Override
    public void onNoMoreMsg() {
        refreshCompleted();
        mPullView.setEnableRefresh(false);
    }

    @Override
    public void updateUploadFileProgress(FileMsgBean fileMsgBean) {
        if (fileMsgBean != null) {
            mAdapter.updateFileMsgProgress(fileMsgBean.getMsgId(), fileMsgBean.getProgress());
        }
    }

    @Override
    public void updateFileState(FileMsgBean fileMsgBean) {
        if (fileMsgBean != null) {
            mAdapter.updateFileMsg(fileMsgBean.getMsgId(), fileMsgBean.getFilePath(),
                    fileMsgBean.getAttachmentState(), fileMsgBean.getProgress());
        }
    }

    @Override
    public void clearChatMessages() {
        mAdapter.removeAll();
    }

    @Override
    public void openMultiSelect() {
        mAdapter.setMultiSelect(true);
        mAdapter.notifyDataSetChanged();
        mMultiSelectBar.setVisibility(View.VISIBLE);
        mBottomBar.hideBottomPanel();
        mBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void closeMultiSelect() {
        mAdapter.clearSelectedMessages();
        mAdapter.setMultiSelect(false);
        mAdapter.notifyDataSetChanged();
        mMultiSelectBar.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChatReplyMessage(TbChatMessage message) {
        if (message == null) {
            return;
        }
        mReplyView.setReplyContent(message);
        mReplyView.setVisibility(View.VISIBLE);
    }

    @Override
    public TbChatMessage getChatReplyMessage() {
        return mReplyView == null ? null : mReplyView.getReplyMessage();
    }

    @Override
    public void hideReplyView() {
        mReplyView.close();
        mReplyView.setVisibility(View.GONE);
    }

    @Override
    public void showGroupNoticeBanner(String groupNotice) {
        mGroupNoticeBanner.setText(groupNotice);
        mGroupNoticeBanner.setVisibility(TextUtils.isEmpty(groupNotice) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setContactShowName(String showName, int blackMark, String showDesc) {
        mTitleBar.setChattingTitleText(showName);
        mTitleBar.setTitleBlack(blackMark == 1);
        mTitleBar.setTitleDesc(!TextUtils.isEmpty(showDesc), showDesc);
    }

    @Override
    public String getInputText() {
        return mBottomBar == null ? "" : mBottomBar.getInputEditText();
    }

    @Override
    public void setInputText(String htmlText) {
        if (!TextUtils.isEmpty(htmlText)) {
            mBottomBar.setInputEditText(htmlText);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == UIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_CONTACTS) {
            Object list = data.getSerializableExtra("groupMemberList");
            if (list instanceof List) {
                for (Object user : (List<?>) list) {
                    if (user instanceof ContactUserBean) {
                        addAtContactData((ContactUserBean) user);
                    }
                }
            }
        } else if (requestCode == UIHelper.ACTIVITY_RESULT_REQUEST_CODE_ALBUM
                || requestCode == UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA) {
            List<DDLocalMedia> medias = DDAlbumProxy.getInstance().onAlbumResult(data);
            if (medias != null) {
                for (DDLocalMedia media : medias) {
                    sendFileMessage(media.isPicture ? "image" : "video", media.path);
                }
            }
        } else if (requestCode == UIHelper.ACTIVITY_RESULT_REQUEST_CODE_FILE_MANAGER) {
            ArrayList<FileInfoBean> files = data.getParcelableArrayListExtra("selectedFiles");
            if (files != null) {
                for (FileInfoBean file : files) {
                    sendFileMessage("file", file.filePath);
                }
            }
        }
    }

    @Override
    public void scrollToBottom() {
        int count = mAdapter.getItemCount();
        if (count > 0) {
            mRecyclerView.scrollToPosition(count - 1);
        }
    }

    @Override
    public boolean isSlidedBottom() {
        return mRecyclerView == null || !mRecyclerView.canScrollVertically(1);
    }

    @Override
    public void triggerNewArrivedMessageLabel() {
        updateLabel();
    }

    @Override
    public void markTopNewArrivedMessage(TbChatMessage message) {
        if (message == null || mChattingInfo == null || isSlidedBottom() || mChattingInfo.getTopNewArrivedMsg() != null) {
            return;
        }
        ChattingInfo.TopNewArrivedMessage top = new ChattingInfo.TopNewArrivedMessage();
        top.msgId = message.msgId;
        top.timestamp = message.timestamp;
        mChattingInfo.setTopNewArrivedMsg(top);
    }

    @Override
    public void showGroupMerchantsFlag(int flag) {
        mTitleBar.setGroupMerchantsFlagVisible(flag);
    }

    @Override
    public void updateAtUnreadCount(int atUnreadCount, TbChatMessage lastUnreadAtMessage) {
        mAtUnreadCount = atUnreadCount;
        mTopAtMeMessage = lastUnreadAtMessage;
        updateLabel();
    }

    @Override
    public void addAtContactData(ContactUserBean user) {
        if (user != null) {
            mBottomBar.addAtContactData(user);
        }
    }

    @Override
    public void updateMessageUnreadCount(int unreadMessageCount, TbChatMessage message) {
        mUnreadCount = unreadMessageCount;
        mTopUnreadMessage = message;
        updateLabel();
    }

    /** The label shows, first, an unread @ of the account, then the unread count, then new arrivals. */
    private void updateLabel() {
        String text = null;
        if (mAtUnreadCount > 0 && mTopAtMeMessage != null) {
            text = getActivity().getString(R.string.chat_list_special_opt_atme);
        } else if (mUnreadCount > 0 && mTopUnreadMessage != null) {
            text = mUnreadCount + "条新消息";
        } else if (mChattingInfo != null && mChattingInfo.getTopNewArrivedMsg() != null && !isSlidedBottom()) {
            text = "有新消息";
        }
        mUnreadLabel.setText(text);
        mUnreadLabel.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void onUnreadLabelClick() {
        TbChatMessage target;
        int event;
        if (mAtUnreadCount > 0 && mTopAtMeMessage != null) {
            target = mTopAtMeMessage;
            event = ChatEventHandler.EVENT_READ_TOP_AT_ME_UNREAD_MESSAGE;
        } else if (mUnreadCount > 0 && mTopUnreadMessage != null) {
            target = mTopUnreadMessage;
            event = ChatEventHandler.EVENT_READ_TOP_UNREAD_MESSAGE;
        } else {
            scrollToBottom();
            if (mChattingInfo != null) {
                mChattingInfo.setTopNewArrivedMsg(null);
            }
            updateLabel();
            return;
        }
        scrollToPosition(mAdapter.getPositionByMsgId(target.msgId));
        if (mClickHandler != null) {
            mClickHandler.sendMessage(mClickHandler.obtain(event, target, null));
        }
    }

    @Override
    public void addPluginData(List<IMPluginBean> list) {
        if (list != null) {
            mBottomBar.addPluginData(list);
        }
    }

    @Override
    public void showVoiceSwitchModeToast() {
        ToastUtils.showToast(VoiceManager.getInstance().isLoudSpeakerMode() ? "已切换为扬声器播放" : "已切换为听筒播放");
    }

    @Override
    public void refreshSomeMembers(List<GroupChatMemberBean> members) {
        notifyAdapter();
    }

    @Override
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.isMultiSelect()) {
            closeMultiSelect();
            return false;
        }
        if (mBottomBar != null && mBottomBar.isBottomPanelShow()) {
            mBottomBar.hideBottomPanel();
            return false;
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp(boolean in) {
        return onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mBottomBar != null) {
            mBottomBar.onWindowFocusChanged(hasFocus, false);
        }
    }
}
