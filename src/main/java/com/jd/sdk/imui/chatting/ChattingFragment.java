/*
 * Runs one chat screen. It reads the chat identity from the host activity's intent into a
 * ChattingInfo, builds the view delegate and the ChattingViewModel from it, and connects
 * view-model LiveData and DDBus channels to delegate updates. User actions flow the other way,
 * from the delegate and the click-event chain into the fragment and then to the view model. Most
 * outgoing paths, such as typed messages, resends and group-notice texts, end in
 * mViewModel.sendChatMessage, and their results return through the send-state and chat-message
 * LiveData. Lifecycle callbacks do several jobs: they bind and unbind the voice UI, toggle a
 * background flag that defers read acks, and remove the observers that are not bound to the
 * lifecycle.
 */
package com.jd.sdk.imui.chatting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.databus.DDLiveData;
import com.jd.sdk.imcore.databus.DDObserver;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.bus.ChattingFinishedBean;
import com.jd.sdk.imui.bus.ClearChatHistoryBean;
import com.jd.sdk.imui.bus.GroupChatNoticeUpdatedBean;
import com.jd.sdk.imui.chatting.adapter.OnItemClickListener;
import com.jd.sdk.imui.chatting.handler.AbsChatClickEvent;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.chatting.handler.AvatarClickEvent;
import com.jd.sdk.imui.chatting.handler.ChatEventHandler;
import com.jd.sdk.imui.chatting.handler.FileClickEvent;
import com.jd.sdk.imui.chatting.handler.GroupAvatarClickEvent;
import com.jd.sdk.imui.chatting.handler.GroupAvatarLongClickEvent;
import com.jd.sdk.imui.chatting.handler.IChatItemContext;
import com.jd.sdk.imui.chatting.handler.ImageItemClickEvent;
import com.jd.sdk.imui.chatting.handler.InviteMerchantsEvent;
import com.jd.sdk.imui.chatting.handler.LongClickEvent;
import com.jd.sdk.imui.chatting.handler.MergeForwardEvent;
import com.jd.sdk.imui.chatting.handler.ReadAtMeUnreadEvent;
import com.jd.sdk.imui.chatting.handler.ReadNewArrivedEvent;
import com.jd.sdk.imui.chatting.handler.ReadTopUnreadMessageEvent;
import com.jd.sdk.imui.chatting.handler.ResendClickEvent;
import com.jd.sdk.imui.chatting.handler.TaskCardClickEvent;
import com.jd.sdk.imui.chatting.handler.TextReadMoreClickEvent;
import com.jd.sdk.imui.chatting.handler.VideoItemClickEvent;
import com.jd.sdk.imui.chatting.handler.VoicePlayClickEvent;
import com.jd.sdk.imui.chatting.viewmodel.ChattingViewModel;
import com.jd.sdk.imui.chatting.viewmodel.HistoryEntity;
import com.jd.sdk.imui.chatting.voice.VoiceManager;
import com.jd.sdk.imui.group.settings.GroupApplyFriendLimitUtils;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.imui.viewmodel.ApplyFriendInGroupViewModel;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.OnlineSwitchProvider;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the IChatItemContext for every click event it builds. It is also the delegate's
 * pull-down, send and dialog listener, and the item click listener. mViewDelegate is not declared
 * here, so it comes from the base fragment.
 */
public class ChattingFragment extends DDBaseVMFragment<IChattingViewDelegate> implements
        IChatItemContext,
        IChattingViewDelegate.OnPullDownListener,
        IChattingViewDelegate.OnSendMessageListener,
        IChattingViewDelegate.OnDialogListener,
        OnItemClickListener {
    private ChattingViewModel mViewModel;
    private ChattingEventReceiver mChattingEventReceiver;

    /**
     * Copied from ChattingInfo. ChatUtils.isSingleChat and isGroupChat test this value to choose
     * which title data, plugin list, read-mid requests and observers apply.
     */
    private int mChattingMode; //会话类型
    private String mMyKey;
    /**
     * Compared with the sessionKey of clear-history and forwarded-message bus events, so that
     * events for other conversations are ignored.
     */
    private String mSessionKey;
    /**
     * Set only when the downgrade switch is off and the intent carries "chattingBundle". A
     * non-null value is one of the conditions for showing the switch-online dialog in
     * checkNeedSwitchToOnline.
     */
    private String verifyData;
    private ChattingInfo mChattingInfo;

    /**
     * Shared by the single-chat and group plugin loaders, so the plugin list is requested at most
     * once until onDestroy resets it.
     */
    private boolean mPluginDataInitialized;
    private Dialog mMsgResendDialog;
    /**
     * Taken from LongClickEvent so that isDialogShowing can report whether the long-press menu is
     * open.
     */
    private Dialog mLongClickDialog;

    private boolean mVoiceInitialized;
    /**
     * True from onPause until the next onResume. While it is true, read acks for single messages
     * are queued in mReadMsgAckCache instead of being sent.
     */
    private boolean mIsBackground;

    /**
     * Holds the queued messages, which are flushed as one batch in onResume. The contains check
     * relies on TbChatMessage equality to keep duplicates out.
     */
    private final List<TbChatMessage> mReadMsgAckCache = new ArrayList<>();

    /**
     * Stays null when isDowngrade690LimitApplyFriend is on, and is passed as is to
     * GroupApplyFriendLimitUtils.goToUserInfo.
     */
    private ApplyFriendInGroupViewModel applyFriendInGroupViewModel;

    /**
     * The callback is enabled from construction, so it always intercepts system back. The activity
     * finishes only when the delegate's onBackPressed returns true. Otherwise the press is
     * consumed and nothing else happens.
     */
    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (mViewDelegate != null && getActivity() != null) {
                if (mViewDelegate.onBackPressed()) {
                    getActivity().finish();
                }
            }
        }
    };
    
    /**
     * Fragments are re-created through a public no-argument constructor, so this constructor must
     * stay.
     */
    public ChattingFragment() {
    }

    /**
     * The bundle is empty. All chat parameters are read from the host activity's intent in
     * initArguments, not from the fragment arguments.
     */
    public static ChattingFragment newInstance() {
        Bundle args = new Bundle();
        ChattingFragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // With no host activity or no intent, nothing is filled and mChattingInfo, mMyKey and
        // mSessionKey stay null.
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }

        Intent intent = getActivity().getIntent();

        mChattingInfo = new ChattingInfo();
        mChattingInfo.fillByChattingIntent(intent);

        mChattingMode = mChattingInfo.getChattingMode();
        mMyKey = mChattingInfo.getMyKey();
        mSessionKey = mChattingInfo.getSessionKey();

        // The extra "chattingBundle" is read only when the downgrade switch is off. This matches
        // the same check at the start of checkNeedSwitchToOnline.
        if (!MPassConfigUtils.downgradeOpenGoodsUnify()) {

            // 接入方额外携带参数
            Bundle chattingBundle = intent.getBundleExtra("chattingBundle");
            if (chattingBundle != null) {
                verifyData = chattingBundle.getString("verifyDta");
            }
        }
    }

    @Override
    protected void initData() {
        // These steps run in a fixed order. Click handlers and the draft are set up before the
        // first load, and the observers in startObserve are registered after the first-load
        // requests start. checkNeedSwitchToOnline runs last and uses verifyData from
        // initArguments.
        initTitleData();
        initChatClickHandler();
        initDraft();
        getNetReadMaxMid();
        initPluginData();
        firstLoad();
        startObserve();
        checkNeedSwitchToOnline();
    }

    @Override
    protected void initListener() {
        // The delegate's back button calls the same callback as system back, so both paths share
        // the finish rule.
        mViewDelegate.setOnBackClickListener(mOnBackPressedCallback::handleOnBackPressed);
        mViewDelegate.setOnPullDownListener(this);
        mViewDelegate.setOnSendMessageListener(this);
        mViewDelegate.setOnItemClickListener(this);
    }

    @Override
    protected void initViewModel() {
        // The view model is initialized with mChattingInfo before the event receiver is built,
        // because the receiver is given both objects.
        mViewModel = getFragmentScopeViewModel(ChattingViewModel.class);
        mViewModel.init(mChattingInfo);

        mChattingEventReceiver = new ChattingEventReceiver(getContext(), mChattingInfo, mViewModel);
        mChattingEventReceiver.init();

        // The apply-friend view model exists only while this switch is off. startObserve observes
        // it only when it is non-null.
        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            applyFriendInGroupViewModel = new ViewModelProvider(this).get(ApplyFriendInGroupViewModel.class);
        }
    }

    @Override
    protected IChattingViewDelegate getViewDelegate() {
        // The delegate is initialized with mChattingInfo, so initArguments must already have
        // filled it. The back callback is registered with this fragment as lifecycle owner, so the
        // dispatcher drops it when the fragment is destroyed.
        IChattingViewDelegate delegate = new ChattingViewDelegate();
        delegate.initDelegate(mChattingInfo);

        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().addCallback(this, mOnBackPressedCallback);
        }
        return delegate;
    }

    @Override
    protected void release(IChattingViewDelegate viewDelegate) {
        // With a delegate, the last visible message and the unsent input text are published on the
        // "chatting_finished" bus, the text as draftContent.
        if (viewDelegate == null) {
            return;
        }

        notifyChattingFinished(viewDelegate.getLastMessage(), viewDelegate.getInputText());
    }

    private void initDraft() {
        // The observer removes itself on the first value, so a later draft emission cannot
        // overwrite what the user has typed since. The observer is attached before loadDraft so
        // that the first value is caught.
        LiveData<String> draftData = mViewModel.getDraftData();
        draftData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                draftData.removeObserver(this);
                mViewDelegate.setInputText(s);
            }
        });
        mViewModel.loadDraft();
    }

    //首次查询
    private void firstLoad() {
        // The local first page fills the list first. The unread and @-me locators are then
        // computed from the same messages, and the whole page is sent as one batch read ack.
        mViewModel.getFirstLocalData().observe(this, entity -> {
            LogUtils2.info(TAG, ">>>>> chatting first load , refresh UI "
                    + ">>>>> sessionKey:" + mChattingInfo.getSessionKey() + ","
            );

            if (entity == null) {
                return;
            }

            List<TbChatMessage> result = entity.getResult();
            mViewDelegate.firstLoad(result);
            afterFirstLoadLocal(entity);

            //发送已读
            sendMsgReadAck(result);
        });

        // The network roam result refreshes the list through firstLoadAfterRoam and is also acked
        // as a batch. A null entity is ignored.
        mViewModel.getFirstNetData().observe(this, entity -> {
            LogUtils2.info(TAG, ">>>>> chatting first roam , refresh UI "
                    + ">>>>>");
            if (entity == null) {
                return;
            }

            List<TbChatMessage> result = entity.getResult();
            LogUtils2.debug(TAG, ">>>>> chatting first roam , refresh UI "
                    + ">>>>> " + result.size());
            mViewDelegate.firstLoadAfterRoam(result);

            sendMsgReadAck(result);
        });

        // This one call starts the work whose results arrive through both the local and the
        // network first-load LiveData observed above.
        mViewModel.firstLoad();
    }

    //处理本地第一次查询列表后续自带逻辑
    private void afterFirstLoadLocal(HistoryEntity entity) {
        //需要再加一个查询，是否有未读 at
        loadUnreadMessageData(entity);
        // Both locator queries take entity.getResult(), so they only consider the messages of the
        // first local page.
        loadUnreadAtMeData(entity);
    }

    private void initTitleData() {
        // Group chats load group info, and all other modes load the contact card and user status.
        // Session info is loaded in both cases.
        if (ChatUtils.isGroupChat(mChattingMode)) {
            loadGroupInfo();
        } else {
            loadContactInfo();
        }
        loadSessionInfo();
    }

    private void initPluginData() {
        // Only single chats request plugins here. Group chats request them in startObserve once
        // getGroupBusType emits a non-null value.
        if (ChatUtils.isSingleChat(mChattingMode)) {
            loadSingleChatPluginData();
        }
        //群消息获取数据交由群Bus判断后分发处理
    }

    private void loadContactInfo() {
        mViewModel.loadUserCard();
        mViewModel.getChattingUserStatus();
    }

    private void loadGroupInfo() {
        mViewModel.loadGroupInfo();
    }

    private void loadSessionInfo() {
        mViewModel.loadSessionInfo();
    }


    private void loadGroupChatPluginData(int grouBusType) {
        // The first call wins. A later group bus-type emission, even with a different type, does
        // not request the list again.
        if (mPluginDataInitialized) { //如果已加载插件数据则跳过
            return;
        }
        mPluginDataInitialized = true;
        mViewModel.getGroupChatPluginList(grouBusType);
    }

    private void loadSingleChatPluginData() {
        if (mPluginDataInitialized) {
            return;
        }
        mPluginDataInitialized = true;
        mViewModel.getSingleChatPluginList();
    }

    private void initChatClickHandler() {
        // Every event object receives this fragment as its IChatItemContext. The finished
        // ChatEventHandler is handed to the delegate through initItemClickEvent.
        AbsChatClickHandler chatClickHandler = new ChatEventHandler();
        List<AbsChatClickEvent> handlerList = new ArrayList<>();
        //加载【相应拦截器】
        //头像点击
        handlerList.add(new AvatarClickEvent(this));
        //群头像点击
        handlerList.add(new GroupAvatarClickEvent(this));
        // 图片点击
        handlerList.add(new ImageItemClickEvent(this));
        // 视频点击
        handlerList.add(new VideoItemClickEvent(this));
        // 文件点击事件
        handlerList.add(new FileClickEvent(this));
        // 长按事件 【受父类IChatItemContext约持】
        LongClickEvent longClickEvent = new LongClickEvent(this);
        // The dialog is captured before the listeners are set. This field is what isDialogShowing
        // reports on.
        mLongClickDialog = longClickEvent.getDialog();
        //撤回
        longClickEvent.setOnRevokeListener(message -> mViewModel.revokeChatMessage(message));
        //重发
        longClickEvent.setOnMsgResendListener(this::resendMsg);
        //多选
        longClickEvent.setOnMsgMultiSelectListener(this::multiSelect);
        //回复
        longClickEvent.setOnMsgReplyListener(this::replyMsg);
        handlerList.add(longClickEvent);
        //重发
        ResendClickEvent resendClickEvent = new ResendClickEvent(this);
        // The resend button and the long-press resend action both go through the same confirmation
        // in resendMsg.
        resendClickEvent.setOnMsgResendListener(this::resendMsg);
        handlerList.add(resendClickEvent);

        //长按头像，跟群成员插入到兰经里面
        handlerList.add(new GroupAvatarLongClickEvent(this, userBean -> {
            ContactUserBean contactUserBean = new ContactUserBean();
            contactUserBean.fill(userBean);
            mViewDelegate.addAtContactData(contactUserBean);
        }));
        //合并转发
        handlerList.add(new MergeForwardEvent(this));

        //阅读到首条未读消息
        ReadTopUnreadMessageEvent readTopUnreadMessageEvent = new ReadTopUnreadMessageEvent(this);
        // Reaching the first unread message resets the unread locator to count 0 with no target
        // message.
        readTopUnreadMessageEvent.setOnTopUnreadReadListener(message -> {
            if (mViewDelegate != null) {
                mViewDelegate.updateMessageUnreadCount(0, null);
            }
        });
        handlerList.add(readTopUnreadMessageEvent);

        //阅读到未读AtMe
        ReadAtMeUnreadEvent readAtMeUnreadEvent = new ReadAtMeUnreadEvent(this);
        readAtMeUnreadEvent.setOnTopAtMeReadListener(topAtMeMessage ->
                mViewDelegate.updateAtUnreadCount(0, null));
        handlerList.add(readAtMeUnreadEvent);

        //阅读首条最新消息
        ReadNewArrivedEvent readNewArrivedEvent = new ReadNewArrivedEvent(this);
        // If no top new-arrived message is recorded, only the label is refreshed. If the read
        // message's id differs from the recorded one, the mismatch is logged and the marker is
        // kept. Only a matching id clears the marker before the label refreshes.
        readNewArrivedEvent.setOnTopNewArrivedReadListener(message -> {
            if (mChattingInfo != null && mViewDelegate != null) {
                ChattingInfo.TopNewArrivedMessage topNewArrivedMsg = mChattingInfo.getTopNewArrivedMsg();
                if (topNewArrivedMsg == null) {
                    mViewDelegate.triggerNewArrivedMessageLabel();
                    return;
                }
                if (!TextUtils.equals(topNewArrivedMsg.msgId, message.msgId)) {
                    LogUtils2.error(TAG, ">>> ERROR: top new arrived message id not match ，chattingInfo msg Id :"
                            + topNewArrivedMsg.msgId + ",read msg Id:" + message.msgId);
                    return;
                }
                LogUtils2.debug(TAG, ">>> top new arrived message read ,msg Id:" + message.msgId);
                mChattingInfo.setTopNewArrivedMsg(null);
                mViewDelegate.triggerNewArrivedMessageLabel();
            }
        });
        handlerList.add(readNewArrivedEvent);

        //系统卡片
        handlerList.add(new TaskCardClickEvent(this));

        //语音事件
        handlerList.add(new VoicePlayClickEvent(this));

        //商家邀请
        handlerList.add(new InviteMerchantsEvent(this));

        handlerList.add(new TextReadMoreClickEvent(this));

        // onCreate receives the whole list at once, so events added after this line would not be
        // part of the handler.
        chatClickHandler.onCreate(handlerList);
        mViewDelegate.initItemClickEvent(chatClickHandler);
    }


    private void startObserve() {
        //标题，名称刷新
        mViewModel.getShowNameData().observe(this, showNameEntity -> {
            // showName, blackMark and showDesc from each emission go straight to the title area.
            mViewDelegate.setContactShowName(showNameEntity.showName, showNameEntity.blackMark, showNameEntity.showDesc);
        });

        //即时消息
        mViewModel.getInstantData().observeForever(mInstantChatMessage);

        //消息发送状态，本地逻辑技术特殊错误处理
        mViewModel.getSendStateData().observe(this, this::handleSentData);
        //聊天消息，聊天消息(用于界面显示出来，错误消息和正常的消息都会在这里返回）
        mViewModel.getChatMessageLiveData().observeForever(mSentChatMessage);

        //文件上传（图片，视频等)
        mViewModel.getUploadProgressLiveData().observe(this, messageListResultEntity -> {
            // Upload progress for images, videos and similar files is passed to the delegate
            // unchanged.
            mViewDelegate.updateUploadFileProgress(messageListResultEntity);
        });

        //Loading
        mViewModel.getLoading().observe(this, isShow -> {
            if (isShow) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        //撤回结果
        mViewModel.getRevokeData().observe(this, revokeEntity -> {
            // A successful revoke updates that message's flag with the revoking user's pin and
            // app. A failed revoke shows a fixed string resource as a toast.
            if (revokeEntity.isSucceed) {
                mViewDelegate.updateRevokeFlag(revokeEntity.msgId, revokeEntity.revokeUserPin, revokeEntity.revokeUserApp);
            } else {
                ToastUtils.showToast(2131821306);
            }
        });

        mViewModel.getFileMessageRepo().getDownloadEvent().observe(this, fileDownloadBean -> updateFileDownload(fileDownloadBean));

        //是否展示群成员名称
        mViewModel.isShowMemberName().observe(this, isShowMemberName ->
                mViewDelegate.setShowMemberName(isShowMemberName));

        //被踢，群解散等状态查询
        mViewModel.getQuitGroupEvent().observe(this, value -> {
            // -1 means no toast and the screen stays open. Only the values 1, 2 and 3 pick a
            // message and then close the screen; any other value is ignored.
            int toastTips = -1;
            if (value == 1) {
                toastTips = 2131821801;
            } else if (value == 3) {
                toastTips = 2131821798;
            } else if (value == 2) {
                toastTips = 2131821802;
            }
            if (toastTips != -1) {
                ToastUtils.showToast(toastTips);
                finish();
            }
        });

        mViewModel.getGroupBusType().observe(this, grouBusType -> {
            // A non-null group bus type sets the merchants flag and starts the once-only group
            // plugin load.
            if (grouBusType != null) {
                mViewDelegate.showGroupMerchantsFlag(grouBusType);
                loadGroupChatPluginData(grouBusType);
            }
        });

        mViewModel.getGroupNotice().observe(this, notice -> mViewDelegate.showGroupNoticeBanner(notice));

        //清空聊天记录
        DDLiveData<ClearChatHistoryBean> clearChatHistoryBus = DDBus.getInstance()
                .with("clear_chat_history");
        clearChatHistoryBus.observe(this, new DDObserver<>(clearChatHistoryBus, true, clearChatHistoryBean -> {
            // A clear-history event only empties this list when its sessionKey matches the current
            // session.
            if (TextUtils.equals(clearChatHistoryBean.sessionKey, mSessionKey)) { //需要判断chatKey
                mViewDelegate.clearChatMessages();
            }
        }));

        //消息转发，发送成功回调
        DDBus.getInstance().<TbChatMessage>with("forward_or_send_message_succeed").observe(this, this::handleForwardMessage);

        //群公告更新
        DDBus.getInstance().<GroupChatNoticeUpdatedBean>with("update_group_notice")
                .observeForever(mGroupNoticeUpdated);

        //语音切换播放模式
        DDBus.getInstance().with("voice_switch_play_mode").observe(this, this::handlePlayModeSwitch);

        // The max read mid, blacklist and submit-blacklist observers are registered only for
        // single chats.
        if (ChatUtils.isSingleChat(mChattingMode)) {
            //只有单聊才有最大已读mid
            mViewModel.getMaxReadMid().observe(this, maxReadMid -> doMaxReadMidChanged(maxReadMid));
            //黑名单
            mViewModel.getBlackListData().observe(this, isInBlackList -> {
                if (isInBlackList.isSucceed()) {
                    mViewDelegate.updateBlackList();
                }
            });
            //提交黑名单
            mViewModel.getEventBlackResult().observe(this, submitBlackResultEvent -> {
                mViewDelegate.updateSubmitBlack(submitBlackResultEvent);
            });
        }

        //上拉，下拉
        mViewModel.getPullDownData().observe(this, historyEntity -> {
            // When no older messages remain, the delegate is told so. Otherwise the page is added
            // at the top and acked as a batch. refreshCompleted runs in both cases to end the
            // pull-down indicator.
            if (historyEntity.isNoMore()) {
                LogUtils2.info(TAG, "is no more data");

                mViewDelegate.onNoMoreMsg();
            } else {
                List<TbChatMessage> result = historyEntity.getResult();
                mViewDelegate.addToListTop(result);

                sendMsgReadAck(result);
            }

            //刷新加载下拉结束
            mViewDelegate.refreshCompleted();
        });

        //获取群成员信息 名片
        mViewModel.getMemberCardsData().observe(this, contactBeanList -> {
            // The emptiness check only guards the debug log. refreshSomeMembers always receives
            // the list, even when it is empty.
            if (!ListUtils.isEmpty(contactBeanList)) {
                LogUtils2.debug(TAG, ">>> get member cards " + contactBeanList.size());
            }
            mViewDelegate.refreshSomeMembers(contactBeanList);
        });

        //插件数据(本地)
        mViewModel.getPluginData().observe(this, tbPluginEntities -> {
            // Empty or null plugin lists are not passed to the delegate.
            if (!ListUtils.isEmpty(tbPluginEntities)) {
                mViewDelegate.addPluginData(tbPluginEntities);
            }
        });

        //单聊在线状态
        mViewModel.getPresenceData().observe(this, isOnline -> {
            if (mViewDelegate != null) {
                mViewDelegate.updateChattingState(isOnline);
            }
        });

        //免打扰
        mViewModel.getNoDisturbData().observe(this, isNoDisturb -> {
            if (mViewDelegate != null) {
                mViewDelegate.updateNoDisturbFlag(isNoDisturb);
            }
        });

        //更新卡片接口
        mViewModel.getCardListData().observe(this, contactUserBeans -> {
            if (mViewDelegate != null) {
                mViewDelegate.updateUserInfo(contactUserBeans);
            }
        });

        //{[uk, value]}
        DDBus.getInstance().with("update_user_avatar").observe(this, userUpdateAvatarBean -> {
            // Any non-null avatar update redraws the whole adapter. The bean's content is not
            // inspected.
            if (userUpdateAvatarBean == null) {
                return;
            }

            mViewDelegate.notifyAdapter();
        });

        //用户无权限操作群限制弹窗处理
        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            if (applyFriendInGroupViewModel != null) {
                // Restriction states from the apply-friend view model are handled by
                // GroupApplyFriendLimitUtils with the host activity and this account key.
                applyFriendInGroupViewModel.getViewState().observe(this, viewState -> GroupApplyFriendLimitUtils.handleViewState(viewState, getActivity(), mMyKey));
            }
        }

        //已读回退, 消息已读回退UI监听
        mViewModel.getDoReadChange().observe(this, messageEntityList -> {
            // Messages whose read state changed are passed to the delegate to redraw.
            mViewDelegate.updateDoReadMessage(messageEntityList);
        });
    }

    public void initVoiceSet() {
        // The flag keeps bindUI to a single call per start until releaseVoiceSet clears it in
        // onStop.
        if (!mVoiceInitialized) {
            VoiceManager.getInstance().bindUI(mMyKey);
            mVoiceInitialized = true;
        }
    }

    public void releaseVoiceSet() {
        VoiceManager.getInstance().unBindUI();
        mVoiceInitialized = false;
    }

    /*-------------------------------start IChatItemContext------------------------------------*/
    @Override
    public boolean isDialogShowing() {
        // This is true only while the long-press dialog exists and is visible.
        return mLongClickDialog != null && mLongClickDialog.isShowing();
    }

    @Override
    public Activity obtainActivity() {
        return getActivity();
    }
    /*-------------------------------end IChatItemContext------------------------------------*/

    /*-------------------------------start onClickHandler------------------------------------*/

    @Override
    public void onItemClick(int viewType, TbChatMessage message, Bundle args) {
        // Only viewType 9 is handled here, by opening the member's profile. Every other view type
        // is ignored.
        if (viewType == 9) {
            handleGroupAvatarClick(message, args);
        }
    }

    private void multiSelect(TbChatMessage message) {
        mViewDelegate.openMultiSelect();
    }

    private void replyMsg(TbChatMessage message) {
        mViewDelegate.setChatReplyMessage(message);
    }

    private void resendMsg(TbChatMessage message) {
        // On confirm, the failed item is removed from the list and a new send is built from the
        // stored message's target, type, text, @ users and local path. It uses send type 2, while
        // fresh sends in onSendMsg use 1. Cancel only dismisses the dialog.
        mMsgResendDialog = null;
        mMsgResendDialog = DialogFactory.createDialogOkCancel(getActivity(), getString(2131821301), v -> DialogFactory.dismissDialog(mMsgResendDialog), v -> {
            mViewDelegate.removeMsg(message);
            ChatMessageParams params = new ChatMessageParams.Builder(
                    message.tPin, message.tApp, message.gid, message.bType)
                    .setMyKey(mMyKey)
                    .setTxt(message.bContent)
                    .setAtUsers(message.atUsers)
                    .setLocalPath(message.localPath)
                    .setChatMessage(message)
                    .setSendType(2)
                    .build();
            mViewModel.sendChatMessage(params);
            DialogFactory.dismissDialog(mMsgResendDialog);
        });
        DialogFactory.showDialog(mMsgResendDialog);
    }

    private void handleGroupAvatarClick(TbChatMessage message, Bundle args) {
        // The Bundle must carry the user info. A missing bundle, user or cached group info is
        // logged and the click does nothing.
        if (args == null) {
            LogUtils2.error(TAG, "handleGroupAvatarClick bundle is null!");
            return;
        }

        String myKey = args.getString("bundle_key_my_key");
        TbContactInfo userBean = (TbContactInfo) args.getSerializable("bundle_key_user_info");
        if (userBean == null) {
            LogUtils2.error(TAG, "handleGroupAvatarClick: userBean is null");
            return;
        }

        TbGroupChatInfo tempChat = CacheManager.getInstance().getGroupChatInfo(myKey, message.gid, true);
        if (tempChat == null) {
            LogUtils2.error(TAG, "handleGroupAvatarClick: groupInfo is null");
            return;
        }
        int busType = tempChat.busType;
        String sessionKey = userBean.sessionKey;
        // When the contact has no session key, one is assembled from its pin and app. For example,
        // an empty sessionKey becomes AccountUtils.assembleUserKey(userPin, userApp).
        sessionKey = TextUtils.isEmpty(sessionKey) ? AccountUtils.assembleUserKey(userBean.userPin, userBean.userApp) : sessionKey;
        GroupApplyFriendLimitUtils.goToUserInfo(sessionKey, mMyKey, message.gid, userBean.userApp, userBean.userPin,
                busType, getContext(), applyFriendInGroupViewModel);
    }

    /*-------------------------------end onClickHandler------------------------------------*/

    /*-------------------------------start 收发消息处理------------------------------------*/

    @Override
    public void onSendMsg(ChatMessageParams params) {
        mViewModel.sendChatMessage(params);
    }

    @Override
    public void onSendMsg(String msgType, String txt, List<AtHelper.AtUser> atUsers, String localPath, boolean isOriginal) {
        // The target comes from the current chat's pin, app and gid, and any reply message
        // selected in the delegate is attached.
        ChatMessageParams params = new ChatMessageParams.Builder()
                .setMyKey(mMyKey)
                .setChattingPin(mChattingInfo.getCurrentChattingUID())
                .setChattingApp(mChattingInfo.getCurrentChattingApp())
                .setChattingGid(mChattingInfo.getCurrentChattingGID())
                .setMsgType(msgType)
                .setTxt(txt)
                .setAtUsers(atUsers)
                .setLocalPath(localPath)
                .setOriginal(isOriginal)
                .setSendType(1)
                .setReplyMessage(mViewDelegate.getChatReplyMessage())
                .build();
        mViewModel.sendChatMessage(params);
    }

    private void doMaxReadMidChanged(long newMaxReadMid) {
        //读回执处理，排除乱序数据
        if (newMaxReadMid >= mChattingInfo.getReadMaxMid()) {
            mChattingInfo.setReadMaxMid(newMaxReadMid);
            mViewDelegate.notifyAdapter();
        } else {
            LogUtils2.error(TAG, ">>> max read mid error ,new mid：" + newMaxReadMid + ", old mid:" + mChattingInfo.getReadMaxMid());
        }
    }

    //获取是否已读的网络数据
    private void getNetReadMaxMid() {
        //只有单聊我才需要关注
        if (ChatUtils.isSingleChat(mChattingMode)) {
            // Only single chats request the peer's max read mid from the network.
            mViewModel.requestMaxReadMid();
        }
    }

    private void sendMsgReadAck(TbChatMessage message) {
        if (message == null) {
            return;
        }
        // In the background the message is queued once for onResume. In the foreground it is acked
        // at once.
        if (mIsBackground) {
            if (!mReadMsgAckCache.contains(message)) {
                mReadMsgAckCache.add(message);
            }
        } else {
            mViewModel.sendMsgReadAck(message);
        }
    }

    //发送批发已读
    private void sendMsgReadAck(List<TbChatMessage> messageList) {
        // The batch form is used by the first loads, pull-down and the onResume flush. A null or
        // empty list sends nothing. This form does not consult mIsBackground.
        if (!ListUtils.isEmpty(messageList)) {
            mViewModel.sendMsgReadAckBatch(mSessionKey, messageList);
        }
    }

    private void handleSentData(MessageSendStateBean msg) {
        if (null == msg) {
            return;
        }

        // The message state is updated for every non-null bean, whatever its error code.
        mViewDelegate.updateMsgState(msg.getMsgId(), msg.getMid(), msg.getUrl(), msg.getState());

        if (msg.getErrorCode() != 0) {
            // Codes 236032 and 211 both add a local failure message built from the bean to the
            // list, without forcing a scroll. Any other non-zero code only shows the bean's error
            // text. Code 0 does nothing more.
            if (msg.getErrorCode() == 236032) {
                TbChatMessage entity = new TbChatMessage();
                entity.sessionKey = mSessionKey;
                entity.fillBySentFailure(msg.getMyKey(), msg);

                addChatMessageData(entity, false);
            } else if (msg.getErrorCode() == 211) {
                TbChatMessage entity = new TbChatMessage();
                entity.sessionKey = mSessionKey;
                entity.fillBySentFailure(msg.getMyKey(), msg);

                addChatMessageData(entity, false);
            } else {
                ToastUtils.showToast(msg.getErrorMsg());
            }
        }
    }

    /**
     * 本地转发
     */
    private void handleForwardMessage(TbChatMessage data) {
        // Forwarded or sent messages from other sessions are ignored. A matching message is always
        // scrolled into view.
        if (TextUtils.equals(data.sessionKey, mSessionKey)) {//需要判断对话框是否一致
            addChatMessageData(data, true);
        }
    }

    private void handlePlayModeSwitch(Object object) {
        // The play mode is switched before the toast so that the toast reflects the new mode.
        VoiceManager.getInstance().switchPlayMode();
        mViewDelegate.showVoiceSwitchModeToast();
    }

    private void addChatMessageData(TbChatMessage message, boolean scrollToEnd) {

        if (message == null) {
            return;
        }

        //判断是否滑到底部
        boolean slidedBottom = mViewDelegate.isSlidedBottom();

        mViewDelegate.addToList(message);

        // The list scrolls if the user was already at the bottom or the caller asked for it, as
        // for own sent or forwarded messages.
        if (slidedBottom || scrollToEnd) {
            mViewDelegate.scrollToBottom();
        }
    }

    private void updateFileDownload(FileMsgBean entity) {
        if (entity == null) {
            return;
        }
        // A null download event is ignored, and other events update that file item's state.
        mViewDelegate.updateFileState(entity);
    }

    /**
     * This observer is registered with observeForever, so it also runs while the fragment is
     * stopped, and its ack then goes to the queue. The top new-arrived marker is set before the
     * item is added, and the label refreshes after it.
     */
    private final Observer<TbChatMessage> mInstantChatMessage = chatMessage -> {
        mViewDelegate.markTopNewArrivedMessage(chatMessage);
        addChatMessageData(chatMessage, false);
        mViewDelegate.triggerNewArrivedMessageLabel();
        sendMsgReadAck(chatMessage);
    };

    private final Observer<GroupChatNoticeUpdatedBean> mGroupNoticeUpdated = groupChatNoticeUpdatedBean -> {
        // Only updates for the current group and the same account are handled. The banner is
        // refreshed and the notice text is then sent to the group as a text message with its @
        // users.
        if (groupChatNoticeUpdatedBean == null) {
            return;
        }
        if (!TextUtils.equals(groupChatNoticeUpdatedBean.mGid, mChattingInfo.getCurrentChattingGID())) {
            return;
        }

        if (!AccountUtils.isSameUser(mMyKey, groupChatNoticeUpdatedBean.mMyKey)) {
            return;
        }
        mViewDelegate.showGroupNoticeBanner(groupChatNoticeUpdatedBean.notice);
        String editNoticeContent = groupChatNoticeUpdatedBean.notice;
        String gid = groupChatNoticeUpdatedBean.mGid;

        List<AtHelper.AtUser> atUserList = groupChatNoticeUpdatedBean.mAtUserList;
        ChatMessageParams params = new ChatMessageParams.Builder()
                .setChattingGid(gid)
                .setMsgType("text")
                .setMyKey(mMyKey)
                .setTxt(editNoticeContent)
                .setAtUsers(atUserList)
                .setSendType(1)
                .build();
        mViewModel.sendChatMessage(params);
    };

    /**
     * Registered with observeForever. Each message from the send path hides the reply bar and is
     * added with a forced scroll to the bottom.
     */
    private final Observer<TbChatMessage> mSentChatMessage = chatMessage -> {
        mViewDelegate.hideReplyView();
        addChatMessageData(chatMessage, true);
    };

    /*-------------------------------end 收发消息处理------------------------------------*/

    /*-------------------------------start onActivityResult------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate receives every result as well, after the base fragment.
        mViewDelegate.onActivityResult(requestCode, resultCode, data);
    }

    /*-------------------------------end onActivityResult------------------------------------*/


    /*-------------------------------start 生命周期函数------------------------------------*/
    @Override
    public void onResume() {
        super.onResume();

        // The background flag is cleared before the flush, so acks arriving afterwards are sent
        // directly. The queue is emptied only after its contents are handed to the batch ack.
        mIsBackground = false;
        sendMsgReadAck(mReadMsgAckCache);
        mReadMsgAckCache.clear();

        trackViewChatting();
    }

    @Override
    public void onPause() {
        super.onPause();

        // While paused, incoming single-message acks are queued, and any voice playback is stopped
        // if needed.
        mIsBackground = true;
        VoiceManager.getInstance().stopPlayVoiceIfNeeded();
    }

    @Override
    public void onDestroy() {
        // The instant, sent-message and group-notice observers were added with observeForever and
        // are not tied to the lifecycle, so they are removed here by hand. Any exception during
        // teardown is logged, not rethrown.
        super.onDestroy();
        try {
            mPluginDataInitialized = false;
            UITracker.clearJingMeGuideExpoRecord();

            mViewModel.getInstantData().removeObserver(mInstantChatMessage);
            mViewModel.getChatMessageLiveData().removeObserver(mSentChatMessage);

            DDBus.getInstance().<GroupChatNoticeUpdatedBean>with("update_group_notice")
                    .removeObserver(mGroupNoticeUpdated);

            mChattingEventReceiver.destroy();
        } catch (Exception e) {
            LogUtils2.exception(TAG, e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Voice binding is paired with onStart and onStop. A failure is logged so that it
            // cannot stop the fragment from starting.
            initVoiceSet();
        } catch (Exception e) {
            LogUtils2.exception(TAG, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            releaseVoiceSet();
        } catch (Exception e) {
            LogUtils2.exception(TAG, e);
        }
    }

    /*-------------------------------end 生命周期函数------------------------------------*/

    private void notifyChattingFinished(TbChatMessage lastMessage, String draftText) {
        // Listeners of "chatting_finished" receive the account, session, chat mode, last message
        // and draft text.
        ChattingFinishedBean bean = new ChattingFinishedBean();
        bean.myKey = mMyKey;
        bean.sessionKey = mSessionKey;
        bean.draftContent = draftText;
        bean.lastMessage = lastMessage;
        bean.chattingMode = mChattingMode;
        DDBus.getInstance().with("chatting_finished").postData(bean);
    }

    @Override
    public void onPullDown(TbChatMessage topMsgForNet, TbChatMessage topMsgByList) {
        //打印日志
        if (topMsgForNet != null) {
            // Both anchor messages are only logged. They are passed as is to the view model, which
            // decides how to load the older page from them.
            LogUtils2.info(TAG, ">>>>> topMsgForNet id:" + topMsgForNet.msgId
                    + " ,timestamp:" + topMsgForNet.timestamp + "，content:" + topMsgForNet.bContent + ",type:" + topMsgForNet.bType);
        }

        if (topMsgByList != null) {
            LogUtils2.info(TAG, ">>>>> topMsgByList id:" + topMsgByList.msgId
                    + " ,timestamp:" + topMsgByList.timestamp + "，content:" + topMsgByList.bContent + ",type:" + topMsgByList.bType);
        }

        mViewModel.loadMsgByPullDown(topMsgForNet, topMsgByList);
    }

    private void checkNeedSwitchToOnline() {
        // The dialog is shown only when the downgrade switch is off, the account is not online and
        // verifyData was supplied. The dialog also needs a registered OnlineSwitchProvider and a
        // filled mChattingInfo.
        if (MPassConfigUtils.downgradeOpenGoodsUnify()) {
            //开启降级开关直接返回
            return;
        }
        //如果是在线的 直接返回
        if (AccountHelper.isOnlineByPin(mMyKey)) {
            return;
        }
        //没有explain 直接返回
        if (verifyData != null) {
            OnlineSwitchProvider provider = ExtProviders.getInstance().getProvider(OnlineSwitchProvider.class);
            if (provider != null && mChattingInfo != null) {
                provider.showSwitchOnlineDialog(getContext(), mChattingInfo.getMyPin());
            }
        }
    }

    private void trackViewChatting() {
        try {
            if (mChattingInfo == null) {
                return;
            }
            String chattingId;
            // Single chats are tracked by the peer's uid, and all other modes by the group id. Any
            // tracking failure is swallowed.
            if (ChatUtils.isSingleChat(mChattingMode)) {
                chattingId = mChattingInfo.getCurrentChattingUID();
            } else {
                chattingId = mChattingInfo.getCurrentChattingGID();
            }
            UITracker.viewChatting(getContext(), mMyKey, chattingId, mChattingInfo.getCurrentChattingApp(), mChattingMode);
        } catch (Exception ignore) {
        }
    }

    /**
     * 显示 至顶未读定位器
     */
    private void loadUnreadMessageData(@NonNull HistoryEntity entity) {
        LogUtils2.info(TAG, ">>>>> load unread message data  "
                + ">>>>>");

        // The observer is attached before findMessageUnreadData runs, so the result is caught. A
        // null result leaves the unread locator unchanged.
        mViewModel.getUnreadLabelData().observe(this, unreadEntity -> {
            LogUtils2.info(TAG, ">>>>> load unread message data finish. >>>>>");
            if (unreadEntity != null) {
                mViewDelegate.updateMessageUnreadCount(unreadEntity.count, unreadEntity.topUnreadMessage);
            }
        });
        mViewModel.findMessageUnreadData(entity.getResult());
    }

    /**
     * 显示 至顶 @我的消息定位器
     */
    private void loadUnreadAtMeData(@NonNull HistoryEntity entity) {
        LogUtils2.info(TAG, ">>>>> load unread at me data  "
                + ">>>>>");

        // The same pattern is used for @-me messages: observe first, then search the first-page
        // messages. A null result is ignored.
        mViewModel.getAtMeLabelData().observe(this, atMeEntity -> {
            LogUtils2.info(TAG, ">>>>> load unread at me data finish. >>>>>");
            if (atMeEntity != null) {
                mViewDelegate.updateAtUnreadCount(atMeEntity.count, atMeEntity.topAtMeMessage);
            }
        });
        mViewModel.findAtMeUnreadData(entity.getResult());
    }

    @Override
    public void sendCommand(int cmd, Map<String, Object> data) {
        // Commands from chat items go to the view model and are dropped if it has not been created
        // yet.
        if (mViewModel != null) {
            mViewModel.sendCommand(cmd, data);
        }
    }

    @Override
    public void updateChatItem(String currentStateKey, Map<String, Object> newStateAttributes) {
        // Item state changes go to the delegate and are dropped if it is missing.
        if (mViewDelegate != null) {
            mViewDelegate.updateChatItem(currentStateKey, newStateAttributes);
        }
    }
}
