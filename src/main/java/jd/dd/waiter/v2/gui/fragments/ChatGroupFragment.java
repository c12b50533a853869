/*
 * Runs the group chat screen. It reads the user pin and group id from the launching intent and
 * builds one ChattingUserInfo object. That object is shared with the ChatGroupMsgPresenter, the
 * bottom input panel, the plugin dashboard, the navigation bar, the message adapter and the
 * GroupChattingAssistant. initData must run before the view setup, because initBottomView,
 * initChatList and initStateView all read info; initChatList must run before initListener, which
 * uses the adapter, the menu manager and the report button it creates. Results from the picker,
 * camera, member-list, file, media-space and forward screens come back through onActivityResult,
 * keyed by request code, and become presenter or assistant sends. Taps on items pass through a
 * chain of click events, and scrolling near the top loads older messages.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.libmedia.model.MediaSpaceModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.NetUtils;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.dependency.PhotoResult;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChatHolderEvent;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.FileClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.FileItemCancelEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupDefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemOwner;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageForwardUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.TextReadMoreClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VideoItemClickEvent;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.file.FileMsgBean;
import jd.dd.waiter.v2.file.FileMsgRepo;
import jd.dd.waiter.v2.presenters.ChatGroupMsgPresenter;
import jd.dd.waiter.v3.chatting.ChattingBackPressedCallback;
import jd.dd.waiter.v3.chatting.assisant.ChattingImage;
import jd.dd.waiter.v3.chatting.assisant.ChattingVideo;
import jd.dd.waiter.v3.chatting.assisant.GroupChattingAssistant;
import jd.dd.waiter.v3.chatting.assisant.IChattingViewDelegate;
import jd.dd.waiter.v3.chatting.fullInput.FullInputPanel;
import jd.dd.waiter.v3.chatting.navigation.GroupChatNavigationBar;
import jd.dd.waiter.v3.chatting.navigation.GroupChatNavigationBarPanel;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 群聊天界面
 */
public class ChatGroupFragment extends AbsChatFragment<ChatGroupMsgPresenter>
        implements ChatMsgContracts.View, View.OnClickListener,
        PullToTopLoadListView.OnRefreshListener,
        IChatItemOwner, ChatMenuDialogManager.OnChatMenuItemSelectedListener, IChattingViewDelegate, MsgOptionPopupWindow.OnOptionClickListener {
    /**
     * Message id taken from the search parameter bundle; it is also stored as the anchor in info,
     * so the first local load starts around that message.
     */
    String authorMsgId;
    /**
     * 当前进线信息
     */
    String group, myPin, groupName, myAppId;
    /**
     * 群类型
     */
    int groupType;
    protected String TAG = ChatGroupFragment.class.getSimpleName();
    /**
     * When true, initReport hides the input view and shows the submit button under the list, and
     * initBottomView does not pop the keyboard.
     */
    private boolean isReport = false;//表示是否举报模式进入
    /**
     * Set in initData when the intent carries a search parameter bundle; it stops the keyboard
     * from popping in initBottomView and stops the draft from loading in loadData.
     */
    private boolean isFromSearch = false;//是否从搜索进入
    /**
     * Built in initData and handed to nearly every collaborator, so it must exist before any init
     * method that dereferences it runs.
     */
    ChattingUserInfo info;
    //是否进入后台
    boolean mIsBackground = false;

    /**
     * Set to true by togglePannelToClose on every list touch and cleared when an automatic top
     * load starts, so each touch allows at most one automatic load.
     */
    private boolean mCanLoadChatRecords = false; // 是否允许滑到顶部时加载历史消息
    /**
     * Created in initListInner; most view callbacks dereference it without a null check, so they
     * assume initChatList has already run.
     */
    AbsChattingMessageAdapter mChattingMsgAdapter;
    /**
     * 是否在群内
     */
    private boolean isMyInGroup = true;
    /**
     * Hidden unless report mode is on; initReport then shows it and anchors the list above it.
     */
    private Button reportBottomSubmitBtn;
    /**
     * Loads and refreshes the group plugin list; onStart refreshes it each time the fragment
     * becomes visible.
     */
    private DDPluginDashboard mPluginDashboard;

    private ChattingBottomPanel mChattingBottomPanel;
    /**
     * Created in initListInner and handed to the adapter in initListener; its item selections come
     * back through onDialogItemSelected.
     */
    private ChatMenuDialogManager mMenuDialogManager;

    /**
     * Initialised in initBottomView with the send action, given to the back-press callback in
     * initListener, and released in onDestroyView.
     */
    private final FullInputPanel mFullInputPanel = new FullInputPanel();
    /**
     * Given info and registered in initData; it sends media-space images and videos and resends
     * failed videos.
     */
    private final GroupChattingAssistant mAssistant = new GroupChattingAssistant();
    /**
     * Bound to the main looper, so addChatMessage and removeChatMessage can be called from any
     * thread and still change the adapter on the UI thread.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * A file-item tap starts the download in FileMsgRepo under the current pin; progress comes
     * back through the LiveData observed in initData and reaches updateFileDownload.
     */
    private final FileClickEvent.OnDownloadListener mOnDownloadListener = new FileClickEvent.OnDownloadListener() {
        @Override
        public void onDownload(TbChatMessages originData) {
            FileMsgRepo.getInstance().start(myPin, originData);
        }
    };
    /**
     * Cancels the download keyed by the message id, the same id that updateFileDownload uses to
     * find the row.
     */
    private final FileItemCancelEvent.OnDownloadCancelListener mOnDownloadCancelListener = new FileItemCancelEvent.OnDownloadCancelListener() {
        @Override
        public void onDownloadCancel(TbChatMessages originData) {
            FileMsgRepo.getInstance().cancel(originData.msgid);
        }
    };

    /**
     * A long press on a member's avatar inserts an @ mention for that member into the input; a
     * null member is ignored.
     */
    private GroupAvatarLongClickEvent.OnEventListener mOnEventListener = new GroupAvatarLongClickEvent.OnEventListener() {
        @Override
        public void onLongClick(TbGroupUserInfo groupUserInfo) {
            if (groupUserInfo == null) {
                return;
            }
            TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
            // The combined app-pin string is split into its app and pin parts, which the mention
            // object stores separately.
            String app_pin = groupUserInfo.appPin;
            atUser.app = CommonUtil.getAppFromAppPin(app_pin);
            atUser.pin = CommonUtil.getPinFromAppPin(app_pin);
            // Passes "@" as the prefix here; handleAtUser passes null for mentions chosen from the
            // member list.
            mChattingBottomPanel.insertAtUser(atUser, "@", info.getmMyPin(), group);
        }
    };

    @Override
    protected ChatGroupMsgPresenter bindPresenter() {
        // The presenter receives this fragment as its view, and every ChatMsgContracts.View
        // callback below is answered through it.
        return new ChatGroupMsgPresenter(this);
    }

    @Override
    protected IChattingView initBottomView() {
        // Puts the shared bottom panel into group mode: quick replies are hidden, @ mentions are
        // enabled through setIsGroup, and the chat info is attached before initViewState.
        mChattingBottomPanel = (ChattingBottomPanel) findViewById(R.id.chatting_bottom_panel);
        mChattingBottomPanel.setQuickReplyVisible(false);
        mChattingBottomPanel.setIsGroup(true);
        mChattingBottomPanel.initListener();

        // The keyboard opens only on a normal entry; report mode or entry from search leaves it
        // closed.
        boolean shouldPop = !isReport && !isFromSearch;
        if (shouldPop) {
            mChattingBottomPanel.popKeyboard();
        }

        mChattingBottomPanel.setChatInfo(info);
        mChattingBottomPanel.initViewState(true);
        // A tapped recommended photo is wrapped in a one-item list and handed to the presenter; a
        // null image sends nothing.
        mChattingBottomPanel.setOnRecommendPhotoPopClick(new OnRecommendPhotoPopClick() {
            @Override
            public void onClick(Image img) {
                if (img != null) {
                    List<Image> pathList = new ArrayList<>();
                    pathList.add(img);
                    mPresenter.startWorkById(7, false, true, pathList);
                }

            }
        });
        // Custom emoji are already hosted, so they go out as image URLs with a thumbnail URL and
        // are not uploaded again.
        mChattingBottomPanel.setOnCustomEmojiChatSendListener(new ChattingBottomPanel.OnCustomEmojiChatSendListener() {
            @Override
            public void onChatSend(String url, String thumbnailUrl) {
                mPresenter.sendImageAsUrl(url, thumbnailUrl);
            }
        });
        // The dashboard is bound to the same info and loads the group plugin list for the current
        // pin; only the camera plugin callback leads anywhere, and it goes to cameraClick.
        mPluginDashboard = (DDPluginDashboard) findViewById(R.id.group_plugin_dashboard);
        ChatMsgPluginImpl pluginImpl = new ChatMsgPluginImpl(getContext(), info);
        pluginImpl.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener() {
            @Override
            public void exclusiveInviteClick() {

            }

            @Override
            public void cameraPluginClick() {
                cameraClick();
            }

            @Override
            public void shopMemberInviteClick() {

            }
        });
        mPluginDashboard.setChattingUserInfo(info);
        mPluginDashboard.getGroupChatPluginList(info.getmMyPin());
        mPluginDashboard.setDDPluginClickListener(pluginImpl);

        // The @ button opens the member list with request code 1018; the chosen member comes back
        // through onActivityResult to handleAtUser.
        mChattingBottomPanel.setOnAtListener(new OnAtListener() {
            @Override
            public void onAt() {
                DDUIHelper.openGroupMembersListActivity(getFragmentActivity(), 1018, info.getmMyPin(), info.getGroup(), groupType);
            }
        });
        // The full-screen input sends its text as a group text message and closes only when the
        // content is non-empty; empty content leaves the panel open.
        mFullInputPanel.init(mContentView, mChattingBottomPanel, content -> {
            if (!TextUtils.isEmpty(content)) {
                mFullInputPanel.closeFullInput();
                ((ChatGroupMsgPresenter) mPresenter).sendTxtMessage(content.toString(), true, null);
            }
        });
        return mChattingBottomPanel;
    }

    /**
     * Finds the pull-to-load wrapper and its inner RecyclerView, registers the global chat
     * handler, applies report mode, and then builds the adapter; initReport needs both views found
     * first.
     */
    @Override
    protected void initChatList() {
        mHostPanelView = (PullToTopLoadListView) findViewById(R.id.chat_msg_listview);
        mChatMsgListView = mHostPanelView.getListView();
        // Clears a leftover refreshing state on the wrapper before the list is used.
        if (mHostPanelView.getIsRefreshing()) {
            mHostPanelView.onRefreshComplete();
        }
        reportBottomSubmitBtn = (Button) findViewById(R.id.chat_group_report_bottom_submit);
        // Registers groupChatUIHandler globally, so messages 3003 and 2001 sent through AppConfig
        // reach handleMsgDetail; clearUIHandler releases it in onDestroyView.
        AppConfig.getInst().setChatHandler(groupChatUIHandler);
        initReport();
        initListInner();
    }

    @Override
    protected void initData() {
        // Requires the host activity's intent to carry extras with myPin and GID; group_name is
        // only logged.
        Bundle bundle = getActivity().getIntent().getExtras();
        myPin = bundle.getString("myPin");
        group = bundle.getString("GID");
        groupName = bundle.getString("group_name");
        LogUtils.d(TAG, "initData() groupName= " + groupName);
        info = new ChattingUserInfo();
        info.setGroup(group);
        info.setmMyPin(myPin);
        // Must run before groupType and myAppId are copied into info, because it fills both from
        // the stored group row; without a row they stay 0 and null.
        setGroupMyAppId();
        info.setGroupType(groupType);
        info.setMyAppId(myAppId);
        mPresenter.initial(info);
        // Only a search entry supplies this bundle; its message id becomes the anchor that
        // loadData passes to loadLocalMessage, and the keyword is stored for the message list.
        Bundle paramBundle = bundle.getBundle("start_chatting_param_bundle");
        if (paramBundle != null) {
            authorMsgId = paramBundle.getString("bundle_key_msg_id");
            String searchKeyword = paramBundle.getString("bundle_key_search_keyword");
            info.setSearchKeyword(searchKeyword);
            info.setAnchor(authorMsgId);
            isFromSearch = true;
            LogUtils.d(TAG, "启动Chatting页面，从搜索进入，authorMsg = "
                    + authorMsgId + ",keyword:" + searchKeyword);
        }
        // A message handed over by the caller is sent as a group text as soon as the screen opens.
        String pendingMsg = bundle.getString("pendingMessage");
        if (pendingMsg != null) {
            ((ChatGroupMsgPresenter) mPresenter).sendTxtMessage(pendingMsg, true, null);
        }

        // 监听文件消息下载数据
        FileMsgRepo.getInstance().getData().observe(this, new Observer<FileMsgBean>() {
            @Override
            public void onChanged(FileMsgBean fileMsgBean) {
                // Observed with this fragment as the lifecycle owner, so download updates reach
                // the adapter only while the fragment is alive.
                updateFileDownload(fileMsgBean);
            }
        });
        // Asks the server for fresh info on this one group; any exception is swallowed so the
        // screen still opens.
        try {
            List<String> groups = new ArrayList();
            groups.add(group);
            ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, groups, 3L);
        } catch (Exception e) {
        }

        // The assistant needs info before register, because it sends on behalf of this group.
        mAssistant.setInfo(info);
        mAssistant.register(this);
    }

    /**
     * Picks the app id from the locally stored group type: a group of type 1 uses the pin's target
     * app, and every other type uses its client app; if no group row is found, both fields keep
     * their defaults.
     */
    private void setGroupMyAppId() {
        TbGroupInfo tbGroupinfo = GroupInfoService.queryGroupInfo(myPin, group);
        if (tbGroupinfo == null) {
            return;
        }
        groupType = tbGroupinfo.groupType;
        if (1 == groupType) {
            myAppId = ConfigCenter.getTargetApp(myPin);
        } else {
            myAppId = ConfigCenter.getClientApp(myPin);
        }
    }

    @Override
    protected void initListener() {
        // The scroll listener tracks visible items for progress and auto-loading; the touch
        // listener closes the panels and keyboard on each touch.
        mChatMsgListView.addOnScrollListener(new RecyclerScrollListener());
        mChatMsgListView.setOnTouchListener(new HostViewTouchListener());
        mHostPanelView.setOnRefreshListener(this);
        iChattingView.setKeyBoardListener(getView());
        reportBottomSubmitBtn.setOnClickListener(this);
        // Relies on initChatList having created both the adapter and the menu manager.
        mChattingMsgAdapter.setMenuDialog(mMenuDialogManager);
        // Hands the presenter the adapter, the input view, the list and the pull wrapper, so it
        // can update and scroll the message list itself.
        mPresenter.setViewComponents(mChattingMsgAdapter, iChattingView, mChatMsgListView, mHostPanelView);
        // The back-press callback is registered with this fragment as owner, so it is dropped with
        // the fragment; it is given the full input panel so back can act on it.
        if (getActivity() != null) {
            ChattingBackPressedCallback callback = new ChattingBackPressedCallback();
            callback.setActivity(getActivity());
            callback.setFullInputPanel(mFullInputPanel);
            getActivity().getOnBackPressedDispatcher().addCallback(
                    this,
                    callback);
        }
    }

    @Override
    protected void initStateView() {
        // The navigation panel is bound to the shared info and added as a lifecycle observer, so
        // it gets this fragment's lifecycle events.
        GroupChatNavigationBar navigationBar = (GroupChatNavigationBar) findViewById(R.id.ddGroupNavigation);
        GroupChatNavigationBarPanel panel = new GroupChatNavigationBarPanel();
        panel.bind(getActivity(), navigationBar, info);
        panel.initView();
        getLifecycle().addObserver(panel);
    }

    @Override
    public boolean isBackground() {
        return mIsBackground;
    }

    @Override
    protected void loadData() {
        // A search entry skips the draft, so the input box is not filled on top of a search
        // result.
        if (!isFromSearch) {
            mPresenter.loadDraft();
        }
        // The group info, the local messages and the member list are requested in that order; the
        // anchor is null on a normal entry and is the searched message id on a search entry.
        mPresenter.getChatGroupInfo(myPin, group);
        mPresenter.loadLocalMessage(null, info.getAnchor());
        mPresenter.getChatGroupMember(myPin, group);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void scrollToBottom() {
        LogUtils.d(TAG, "scrollToBottom()  ");
        // Posted so the scroll runs after pending layout; the target is the last index, so 20
        // items scroll to position 19.
        if (mChatMsgListView != null
                && mChatMsgListView.getAdapter() != null) {
            mChatMsgListView.post(new Runnable() {
                @Override
                public void run() {
                    mChatMsgListView.scrollToPosition(mChatMsgListView.getAdapter().getItemCount() - 1);
                }
            });
        }
    }

    @Override
    public void scrollToPosition(int position) {
        LogUtils.d(TAG, "scrollToPosition()  position = [" + position + "]");
        if (mChatMsgListView == null) {
            return;
        }
        // Also posted to the list, so a position just added by the adapter is laid out before the
        // scroll.
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                mChatMsgListView.scrollToPosition(position);
            }
        });
    }

    @Override
    public void stopScroll() {
        if (mChatMsgListView == null) {
            return;
        }
        mChatMsgListView.stopScroll();
    }

    @Override
    public void showLoading(String loadingTip, long timeout, String caller) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void audioMessagePlay(TbChatMessages chatMessages) {

    }

    @Override
    public void stopAudioPlay(TbChatMessages chatMessages) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the plugin list with true on every start; the plugin result case in
        // onActivityResult refreshes it with false.
        mPluginDashboard.refreshGroupPlugins(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsBackground is true from onStop until the next onResume, and isBackground reports that
        // value to the presenter side.
        mIsBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is released on every pause, not only when the screen closes.
        mPresenter.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsBackground = true;
    }

    @Override
    public void onDestroyView() {
        // Undoes the global registrations made during setup: the chatting-user entry pushed in
        // initListInner, the presenter receiver and the shared handler; then it releases the
        // panels and the assistant.
        super.onDestroyView();
        clearGlobalChaterInfo();
        mPresenter.unregisterReceiver();
        clearUIHandler();
        mFullInputPanel.release();
        mChattingBottomPanel.release();
        mAssistant.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy after the view is gone, so the not-in-group broadcast goes out only
        // when the screen is finally closed.
        notifyOntInGroupIfNeed();
    }

    /**
     * 已不在群内时通知
     */
    private void notifyOntInGroupIfNeed() {
        // Without both a pin and a group id, no broadcast is sent.
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (TextUtils.isEmpty(group)) {
            return;
        }
        if (!isMyInGroup) {
            BCLocaLightweight.notifyNotInGroupChat(myPin, group);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // These thin delegates run on the caller's thread and assume the adapter exists, unlike
        // addChatMessage and removeChatMessage, which post to the main thread.
        mChattingMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void addChatMsg(TbChatMessages msg) {
        mChattingMsgAdapter.addChatMsg(msg);
    }

    /**
     * 发送消息到 ui 显示
     *
     * @param baseMessage         消息
     * @param shouldScrollToENDATA 发送后是否滚动到底部
     */
    @Override
    public void addChatMessage(@NonNull BaseMessage baseMessage, boolean shouldScrollToENDATA) {
        // The null check runs inside the posted task because the adapter is read only when the
        // task runs; the scroll comes after the add, so the new message is included.
        mUIHandler.post(() -> {
            if (mChattingMsgAdapter != null) {
                mChattingMsgAdapter.addChatMsg(baseMessage);
            }
            if (shouldScrollToENDATA) {
                scrollToBottom();
            }
        });
    }

    @Override
    public void replaceChatMsg(TbChatMessages msg, TbChatMessages newMsg) {
        mChattingMsgAdapter.replaceChatMsg(msg, newMsg);
    }

    @Override
    public void remove(TbChatMessages msg) {
        mChattingMsgAdapter.remove(msg);
    }

    /**
     * 删除消息
     *
     * @param msg 消息
     */
    @Override
    public void removeChatMessage(@NonNull TbChatMessages msg) {
        // Posted to the main thread like addChatMessage; if the adapter is null when the task
        // runs, nothing is removed.
        mUIHandler.post(() -> {
            if (mChattingMsgAdapter != null) {
                mChattingMsgAdapter.remove(msg);
            }
        });
    }

    @Override
    public void onDraftLoaded(String draft) {

    }

    @Override
    public Fragment obtainFragment() {
        return this;
    }

    @Override
    public Activity obtainActivity() {
        return getActivity();
    }

    @Override
    public void uploadMediaError(String errorMsg, ImageMessage imageMessage) {
        // The three upload callbacks pass straight through to the group presenter and are ignored
        // when no presenter is bound.
        if (mPresenter == null) {
            return;
        }
        ((ChatGroupMsgPresenter) mPresenter).uploadMediaError(errorMsg, imageMessage);
    }

    @Override
    public void videoThumbnailUploadComplete(TbChatMessages tbChatMessages, String videoPath, String fileUrl, String thumbUrl, ImageMessage imageMessage, boolean bSendBackImageBtn, Context context) {
        if (mPresenter == null) {
            return;
        }
        ((ChatGroupMsgPresenter) mPresenter).videoThumbnailUploadComplete(tbChatMessages, videoPath, fileUrl, thumbUrl, imageMessage, bSendBackImageBtn, context);
    }

    @Override
    public void imageUploadComplete(TbChatMessages tbChatMessages, String content, String txtUrl, String origUrl, boolean bSendBackImageBtn) {
        if (mPresenter == null) {
            return;
        }
        ((ChatGroupMsgPresenter) mPresenter).imageUploadComplete(tbChatMessages, content, txtUrl, origUrl, bSendBackImageBtn);
    }

    public void cameraClick() {
        // Opens the camera with request code 1006 only when a context provider exists; the
        // callback saves the photo path and sets mCameraClick, which the 1006 result case checks.
        IJMContextProvider ctx = DDUniversalUI.getInstance().getContextProvider();
        if (ctx != null) {
            ctx.startCameraActivity(getContext(), new IDDUriCallBack() {

                @Override
                public void echoUri(Uri uri, String mPhotoPath) {
                    ChatGroupFragment.this.mPhotoPath = mPhotoPath;
                    mCameraClick = true;
                }
            }, 1006);
        }
    }

    /**
     * Set once the camera callback delivers a path; the 1006 result then opens image selection for
     * that file.
     */
    private boolean mCameraClick = false;
    private String mPhotoPath;

    @Override
    public void resendImageMessage(TbChatMessages msg) {

    }

    @Override
    public void resendVideoMessage(TbChatMessages msg) {
        mAssistant.resendVideoMessage(msg);
    }

    /**
     * Dispatches each returned screen by request code; the cases that return early skip the final
     * super call, and the cases that break reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Gallery pick: only a RESULT_OK (-1) result is used, and only the first chosen image
            // is sent, so picking three images sends one, together with its ShowOriginal flag.
            case 1011:
                if (-1 != resultCode) {
                    return;
                }
                ArrayList<Image> imageArrayList = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                ArrayList<Image> list = new ArrayList<>();
                Image img = imageArrayList.get(0);
                list.add(img);
                ((ChatGroupMsgPresenter) mPresenter).sendImage(data.getBooleanExtra("ShowOriginal", false), list);
                break;
            // Photo picker: this case does not check resultCode, but an offline pin shows a toast
            // and stops.
            case 1004:// 获取图片路径，并发送
                if (CommonUtil.isPinOffline(myPin)) {
                    ToastUI.showToast(R.string.can_not_login_cannot_send_msg);
                    return;
                }
                if (null != data) {
                    // With the short-video switch on, each result is split: every video goes out
                    // at once through sendVideo, and all pictures are sent together in one
                    // sendImage call, so 2 photos and 1 video give one sendVideo and one sendImage
                    // with 2 images.
                    if (SwitchCenter.getInstance().getGroupShortVideoSwitch(getContext())) {
                        List<PhotoResult> list1 = PhotoHelper.dealPhotoResult(data);
                        if (list1 == null || list1.isEmpty()) {
                            break;
                        }
                        ArrayList<Image> images = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            PhotoResult photoResult = list1.get(i);
                            if (!photoResult.isPicture()) { // 视频
                                mPresenter.sendVideo(photoResult.getPath());
                                continue;
                            }
                            Image image = new Image();
                            // The picture's own path also serves as its thumbnail path.
                            image.path = photoResult.getPath();
                            image.thumbnailPath = photoResult.getPath();
                            images.add(image);
                        }
                        LogUtils.d(TAG, "onActivityResult()  images = [" + images + "]");

                        if (!images.isEmpty()) {
                            boolean isOriginal = PhotoHelper.isOriginal(data);
                            LogUtils.i(TAG,"--->isOriginal:"+isOriginal);
                            ((ChatGroupMsgPresenter) mPresenter).sendImage(isOriginal, images);
                        }
                    } else {
                        // With the switch off, the picker's image list and its ShowOriginal flag
                        // are sent as they are.
                        ArrayList<Image> imageArrayList1 = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                        boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                        ((ChatGroupMsgPresenter) mPresenter).sendImage(showOriginal, imageArrayList1);
                    }
                }
                break;
            // Camera: only RESULT_OK from an online pin is used; a video capture flag is cleared
            // and its first result sent as a video, while a photo opens the image selection screen
            // with the file already checked.
            case 1006:
                if (-1 != resultCode) {
                    return;
                }
                if (CommonUtil.isPinOffline(myPin)) {
                    ToastUI.showToast(R.string.can_not_login_cannot_send_msg);
                    return;
                }
                if (AppConfig.getInst().isVideoTake) {

                    AppConfig.getInst().isVideoTake = false;
                    // No data, or the short-video switch off, shows a "not available" failure
                    // toast on the UI thread instead of sending.
                    if (data == null || !SwitchCenter.getInstance().getGroupShortVideoSwitch(mContext)) {
                        // 短视频能力不可用时提示
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUI.showFailure(getString(R.string.func_not_available));
                            }
                        });
                        break;
                    }
                    List<PhotoResult> list1 = PhotoHelper.dealPhotoResult(data, true);
                    if (list1 == null || list1.isEmpty()) {
                        break;
                    }
                    PhotoResult photoResult = list1.get(0);
                    // Only the first result is checked, and only when it is not a picture does it
                    // go out as a video.
                    if (!photoResult.isPicture()) {
                        mPresenter.sendVideo(photoResult.getPath());
                    }
                } else if ((AppConfig.getInst().mSendPhoto || mCameraClick)
                        && (new File(mPhotoPath).exists())) {
                    ArrayList<Image> photoImages = new ArrayList<Image>();
                    Image image = new Image();
                    image.path = mPhotoPath;
                    image.setChecked(true);
                    photoImages.add(image);
                    DDUIHelper.showActivityImageSelect(getFragmentActivity(), photoImages);
                }
                break;
            case 1018:
                handleAtUser(resultCode, data);
                break;
            // File selector: the chosen paths arrive in the "files" extra only on RESULT_OK.
            case 1007:
                if (resultCode == Activity.RESULT_OK) {
                    handleFileSelector(data.getStringExtra("files"));
                }
                break;
            // Emoji management returns with any result code, and the panel reloads its emoji
            // either way.
            case 1019:
                if (mChattingBottomPanel != null) {
                    mChattingBottomPanel.notifyEmojiUpdate();
                }
                break;
            case 1017:
                if (-1 == resultCode) {
                    if (mPluginDashboard != null) {
                        mPluginDashboard.refreshGroupPlugins(false);
                    }
                }
                break;

            // Media space: each image and each video is converted and sent through the assistant,
            // and other item kinds are skipped; an empty list or an offline pin stops before
            // anything is sent.
            case 1024:
                if (-1 != resultCode) {
                    return;
                }
                ArrayList<MediaSpaceModel> mediaList = (ArrayList<MediaSpaceModel>) data.getSerializableExtra("media_space_select_result");
                if (CollectionUtils.isListEmpty(mediaList)) {
                    return;
                }

                if (CommonUtil.isPinOffline(myPin)) {
                    ToastUI.showToast(R.string.can_not_login_cannot_send_msg);
                    return;
                }
                for (MediaSpaceModel item : mediaList) {
                    if (item.isImage()) {
                        ChattingImage chattingImage = new ChattingImage().cast(item);
                        mAssistant.sendImageMessage(chattingImage);
                    } else if (item.isVideo()) {
                        // 短视频
                        ChattingVideo chattingVideo = new ChattingVideo().cast(item);
                        mAssistant.sendVideoMessage(chattingVideo);
                    }
                }
                break;
            // Forward: the offline check runs here, and the checks and the send run on a
            // dispatcher thread; every UI change from that thread goes through runOnUiThread.
            case 1020:
                // 转发消息
                if (CommonUtil.isPinOffline(myPin)) {
                    ToastUI.showToast(R.string.can_not_login_cannot_send_msg);
                    return;
                }
                DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            return;
                        }
                        Bundle ex = data.getExtras();
                        if (ex == null) {
                            return;
                        }
                        TbChatMessages msg = (TbChatMessages) ex.getSerializable("message");
                        if (msg == null) {
                            return;
                        }

                        String gid = data.getStringExtra("gid");
                        String uid = data.getStringExtra("uid");
                        String app = data.getStringExtra("app");
                        boolean isGroupChat = data.getBooleanExtra("isGroup", false);

                        // A forward needs at least one target, a group id or a user id.
                        if (TextUtils.isEmpty(gid) && TextUtils.isEmpty(uid)) {
                            return;
                        }

                        // 已撤回、格式错误
                        if (TextUtils.equals(msg.revokeStatus, "1")) {
                            return;
                        }

                        // A message with no type, or a fragment no longer attached to an activity,
                        // stops the forward with no feedback.
                        if (TextUtils.isEmpty(msg.type)) {
                            return;
                        }
                        if (ChatGroupFragment.this.mActivity == null) {
                            return;
                        }

                        // 短视频开关判断
                        if (isGroupChat && TextUtils.equals(msg.type, "video") && !SwitchCenter.getInstance().getGroupShortVideoSwitch(ChatGroupFragment.this.getContext())) {
                            // A video forwarded to a group while the group short-video switch is
                            // off is refused with a failure toast.
                            ChatGroupFragment.this.mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUI.showFailure(ChatGroupFragment.this.getString(R.string.func_not_available));
                                }
                            });
                            return;
                        }

                        // 文件消息，图片、视频、卡片、普通文本消息
                        MessageForwardUtil util = new MessageForwardUtil();
                        BaseMessage baseMessage;

                        // The message type picks the sender: a file finishes only when a message
                        // was built, an image only when it has a URL, text and template2 stop on
                        // empty content, and template2 sends a list of cards; any other type sends
                        // nothing.
                        switch (msg.type) {
                            case "file":
                                baseMessage = util.sendFileMessage(myPin, util.formatFromApp(gid, app, myPin), msg, uid, app, gid, null);
                                if (baseMessage != null) {
                                    dealForwardTaskFinish(gid, baseMessage, null);
                                }
                                break;
                            case "video":
                                baseMessage = util.sendVideoMessage(ChatGroupFragment.this.getContext(), myPin, util.formatFromApp(gid, app, myPin), isGroupChat, uid, gid, app, msg.url, msg.localFilePath, msg.thumbnail_url, msg.thumbWidth, msg.thumbHeight, msg.format, msg.size, msg.duration, msg.thumbnail, null);
                                dealForwardTaskFinish(gid, baseMessage, null);
                                break;
                            case "image":
                                if (!TextUtils.isEmpty(msg.url)) {
                                    baseMessage = util.sendImageUrlMessage(myPin, util.formatFromApp(gid, app, myPin), isGroupChat, uid, gid, app, msg.url, msg.md5, null);
                                    dealForwardTaskFinish(gid, baseMessage, null);
                                }
                                break;

                            case "text":
                                String content = msg.content;
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                baseMessage = util.sendTextMessage(content, myPin, util.formatFromApp(gid, app, myPin), isGroupChat, uid, gid, app, msg.atUsers, null);
                                dealForwardTaskFinish(gid, baseMessage, null);
                                break;
                            case "template2":
                                content = msg.content;
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                ArrayList<String> contentList = new ArrayList<>();
                                contentList.add(content);
                                List<BaseMessage> baseMessageList = util.sendCardMessage(myPin, util.formatFromApp(gid, app, myPin), contentList, uid, gid, app, null);
                                dealForwardTaskFinish(gid, null, baseMessageList);
                                break;
                            default:
                                break;
                        }
                    }
                });

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a success toast whenever the activity exists, then adds the forwarded message to this
     * list only if the target gid equals this group; forwarding to another chat shows only the
     * toast.
     */
    private void dealForwardTaskFinish(String gid, BaseMessage baseMessage, List<BaseMessage> baseMessageList) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ToastUI.showSuccess(getString(R.string.forward_sucess));

                boolean isCurrentChatWith = TextUtils.equals(gid, ChatGroupFragment.this.group);
                if (!isCurrentChatWith) {
                    return;
                }
                if (baseMessage == null && baseMessageList == null) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // A single message is appended; otherwise the card list from a template2 forward
                // is inserted as a batch, followed by a full refresh and a scroll to the bottom.
                if (baseMessage != null) {
                    mChattingMsgAdapter.addChatMsg(baseMessage);
                } else {
                    mChattingMsgAdapter.insertChatMsgBatch(baseMessageList);
                }
                mChattingMsgAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    private void handleFileSelector(String filePath) {
        // An empty path and a failed send both show the same file-path error toast; an offline
        // check that fails returns with no toast from here.
        if (TextUtils.isEmpty(filePath)) {
            ToastUI.showToast(R.string.file_path_error);
            return;
        }

        if (!mPresenter.isOnline(true)) {
            return;
        }

        if (!mPresenter.sendFileMsg(filePath)) {
            ToastUI.showToast(R.string.file_path_error);
        }
    }

    /**
     * Inserts a member chosen in the member list as a mention, with a null prefix, and then calls
     * requestAt on the panel; a cancelled or empty result is ignored.
     */
    private void handleAtUser(int resultCode, Intent data) {
        // 这里接收消息，监听返回的 @ user 信息
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        TbChatMessages.AtUser atUser = (TbChatMessages.AtUser) data.getSerializableExtra("activity_result_data_at_user");
        if (atUser == null) {
            return;
        }

        String myPin = info.getmMyPin();
        mChattingBottomPanel.insertAtUser(atUser, null, myPin, group);
        mChattingBottomPanel.requestAt();
    }

    @Override
    public void clearInterceptOnResend(TbChatMessages tbChatMessages) {

    }

    @Override
    public void refreshGroupMemberInfo(List<TbGroupUserInfo> userInfoList) {
        // An empty list returns before the cache is touched; otherwise the list is stored in the
        // Waiter's per-group cache and the whole adapter is redrawn.
        if (CollectionUtils.isListEmpty(userInfoList)) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putGroupUsersInfoCache(group, userInfoList);
        }
        mChattingMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isWorkmate() {
        // A group chat is never treated as a workmate chat here; isRoamEnable reads the workmate
        // flag from info separately.
        return false;
    }

    @Override
    public void startSendFileMsg(FileUploaderBean fileUploaderBean, boolean z) {
        // Forwarded to the group presenter; ignored when no presenter is bound.
        if (mPresenter == null) return;
        ((ChatGroupMsgPresenter) mPresenter).startSendFileMsg(fileUploaderBean, z);
    }

    @Override
    public String getMyPin() {
        return myPin;
    }

    @Override
    public void onTouchAction(MotionEvent event) {
        // Any touch on an item can clear the text selection, but only ACTION_DOWN does so.
        resetTextSelection(event);
    }

    public void setIsMyInGroup(boolean isMyInGroup) {
        this.isMyInGroup = isMyInGroup;
    }

    private void updateFileDownload(FileMsgBean fileMsgBean) {
        // Attachment state 2 also shows the download-success toast; every non-null update is
        // written to the matching row by message id with its path, state and progress.
        if (fileMsgBean == null) {
            return;
        }
        if (fileMsgBean.getAttachmentState() == 2) {
            ToastUI.showToast(R.string.download_file_suc);
        }
        mChattingMsgAdapter.updateFileMsg(fileMsgBean.getMsgId(), fileMsgBean.getFilePath(), fileMsgBean.getAttachmentState(), fileMsgBean.getProgress());
    }

    private void clearGlobalChaterInfo() {
        // Keyed by this instance's hashCode, matching the push in setGlobalChaterInfo, so only
        // this fragment's entry is removed.
        AppConfig.getInst().popChattingUser(myPin, info.getGroup(), hashCode());
    }

    /**
     * Code 3003 does not scroll directly: scrollToBottomByMsg sends 2001 to the same handler, and
     * 2001 then reaches dealScrollToBottom.
     */
    private void handleMsgDetail(Message msg) {
        switch (msg.what) {
            case 3003:
                scrollToBottomByMsg();
                break;
            case 2001:
                dealScrollToBottom();
                break;
            default:
                break;
        }
    }

    private void setGlobalChaterInfo() {
        // Pushed from initListInner, and popped with the same pin, group and hashCode in
        // onDestroyView.
        AppConfig.getInst().pushChattingUser(this.myPin, this.info.getGroup(), true, hashCode());
    }

    private void clearUIHandler() {
        AppConfig.getInst().releaseChatHandler();
    }

    /**
     * In report mode the input view is hidden, the submit button is shown, and the list's layout
     * rule moves it above the button; outside report mode nothing changes.
     */
    private void initReport() {
        if (!isReport) {
            return;
        }

        iChattingView.setVisibility(View.GONE);
        ((View) reportBottomSubmitBtn).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams listViewLP = (RelativeLayout.LayoutParams) mHostPanelView.getLayoutParams();
        listViewLP.addRule(RelativeLayout.ABOVE, ((View) reportBottomSubmitBtn).getId());
        mHostPanelView.setLayoutParams(listViewLP);
    }

    /**
     * Roaming is used only when all of these hold: a Waiter exists for the pin, its settings have
     * roaming on, the chat is not a workmate chat, and the network is up; if any one fails,
     * history comes from the local store.
     */
    private boolean isRoamEnable() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
        if (waiter == null) {
            return false;
        }
        TbMySetting mySetting = waiter.getMySetting();
        // 是否启用漫游
        if (mySetting == null || !mySetting.msg_roaming) {
            return false;
        }
        if (info.ismIsWorkmate()) {
            return false;
        }

        if (!NetUtils.isNetworkAvailable(getContext())) {
            return false;
        }
        return true;
    }

    private void scrollToBottomByMsg() {
        groupChatUIHandler.sendEmptyMessage(2001);
    }


    /**
     * Registered globally in initChatList and released in onDestroyView; the callback always
     * returns false after handling the message.
     */
    private WeakHandler groupChatUIHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleMsgDetail(msg);
            return false;
        }
    });

    private void dealScrollToBottom() {
        // Unlike scrollToBottom, it uses the adapter's own item count and checks both adapter and
        // list, so 15 items scroll to position 14.
        if (mChattingMsgAdapter == null || mChatMsgListView == null) {
            return;
        }
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                mChatMsgListView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Visits every item, not only the visible ones: items outside firstPos..lastPos are marked out
     * of the list view, and the visible ones are marked in with their progress bar reset to 0.
     * With 30 items and 10..18 visible, 0–9 and 19–29 are marked out. When nothing is visible,
     * both positions are RecyclerView.NO_POSITION (-1), so every item is marked out.
     */
    private void updateItemProgressStatus(int firstPos, int lastPos) {
        for (int i = 0; i < mChattingMsgAdapter.getItemCount(); i++) {
            // Assumes every adapter item is a TbChatMessages.
            TbChatMessages msg = (TbChatMessages) mChattingMsgAdapter.getItem(i);
            if (i < firstPos || i > lastPos) {
                msg.isOutListView = true;
                continue;
            }

            msg.isOutListView = false;
            if (msg.progressBar != null) {
                msg.progressBar.setProgress(0);
            }
        }
    }


    private void initListInner() {
        // The adapter is given the RecyclerView before it is attached, then the menu manager and
        // the global chatting-user entry are set up, and the click chain is installed last.
        mChattingMsgAdapter = new ChattingMessageAdapter3(getActivity(), info, false, null);
        mChattingMsgAdapter.setRecyclerView(mChatMsgListView);
        mChatMsgListView.setAdapter(mChattingMsgAdapter);
        //消息菜单
        mMenuDialogManager = new ChatMenuDialogManager(getActivity(), myPin);
        mMenuDialogManager.setOnChatMenuItemSelectedListener(this);
        setGlobalChaterInfo();
        initItemClickEvent(mChattingMsgAdapter);
    }

    /**
     * 初始化消息点击事件，责任链模式
     */
    private void initItemClickEvent(AbsChattingMessageAdapter mAdapter) {
        // A null adapter leaves items with no click handling at all.
        if (mAdapter == null) {
            return;
        }
        ChatClickHandler chatClickHandler = new ChatClickHandler();

        // 头像点击事件
        GroupAvatarClickEvent groupAvatarClickEvent = new GroupAvatarClickEvent(this);

        // 图片点击
        ImageItemClickEvent imageItemClickEvent = new ImageItemClickEvent(this);

        // 长按事件
        GroupDefaultLongClickEvent groupDefaultLongClickEvent = new GroupDefaultLongClickEvent(this);

        // 重新发送
        ResendClickEvent resendClickEvent = new ResendClickEvent(this);

        // 长按头像 @
        GroupAvatarLongClickEvent groupAvatarLongClickEvent = new GroupAvatarLongClickEvent(this, mOnEventListener);

        // 视频点击
        VideoItemClickEvent videoItemClickEvent = new VideoItemClickEvent(this);

        // 文件点击，下载
        FileClickEvent fileClickEvent = new FileClickEvent(this, mOnDownloadListener);

        // 文件消息，点击取消
        FileItemCancelEvent fileItemCancelEvent = new FileItemCancelEvent(this, mOnDownloadCancelListener);

        // 文本消息，点击继续阅读
        TextReadMoreClickEvent textReadMoreClickEvent = new TextReadMoreClickEvent(this);

        // Links the nine item events, starting from the avatar click event, which is the head that
        // ChatClickHandler receives.
        groupAvatarClickEvent
                .setNext(imageItemClickEvent)
                .setNext(groupDefaultLongClickEvent)
                .setNext(resendClickEvent)
                .setNext(groupAvatarLongClickEvent)
                .setNext(videoItemClickEvent)
                .setNext(fileClickEvent)
                .setNext(fileItemCancelEvent)
                .setNext(textReadMoreClickEvent);

        chatClickHandler.onCreate(groupAvatarClickEvent);

        // The adapter passes item taps and long presses to this handler.
        mAdapter.setChatClickHandler(chatClickHandler);
    }

    /**
     * 重置文本消息选中状态
     */
    private void resetTextSelection(MotionEvent event) {
        // Only the start of a touch clears the selection; moves and releases do not.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }

        resetTextSelection();
    }

    private void resetTextSelection() {
        if (null != mChattingMsgAdapter) {
            // Sends the reset_text_selection event through the adapter to its item holders.
            mChattingMsgAdapter.notifyChatHolderEvent(ChatHolderEvent.create("reset_text_selection"));
        }
    }

    @Override
    public ChatMenuDialogManager getChatMenuDialog() {
        return mMenuDialogManager;
    }

    @Override
    public ChattingBottomPanel getChattingBottomPanel() {
        return mChattingBottomPanel;
    }

    /**
     * 消息菜单点击事件回调
     *
     * @param itemid 菜单对应的类型
     * @param msg    聊天消息
     */
    @Override
    public void onDialogItemSelected(final int itemid, final TbChatMessages msg) {
        // 引用
        if (7 == itemid) {
            // Only the quote item is handled here, and only while the panel exists; the quote is
            // sized with the input box's text paint and width and replaces the input content.
            if (null == mChattingBottomPanel) {
                return;
            }
            final MessageQuoteUtil quoteUtil = new MessageQuoteUtil();
            final String quoteText = quoteUtil.getQuoteMessage(
                    getContext(),
                    msg,
                    mChattingBottomPanel.getInputTextPaint(),
                    mChattingBottomPanel.getInputWidth()
            );
            mChattingBottomPanel.setInputContent(quoteText);
        }
    }

    /**
     * 处理菜单事件{@link MsgOptionPopupWindow.OnOptionClickListener}
     */
    @Override
    public void onOptionClick(@NonNull MsgOptionPopupWindow.OptionItem item, @NonNull View anchor) {
        // Choosing any option from the message popup clears the text selection.
        resetTextSelection();
    }

    @Override
    public void onSizeChanged(ViewGroup viewGroup, int w, int h, int oldw, int oldh) {
        // Every size change of the observed view group scrolls the list to the newest message.
        scrollToBottom();
    }

    /**
     * 下拉加载更多历史消息
     */
    @Override
    public void onPullDownLoadMore() {
        // Manual pull-down: the first adapter item is the oldest loaded message and marks where
        // the next page starts; it is fetched by roaming when isRoamEnable allows, and from local
        // storage otherwise.
        if (AsyncUtils.checkInValid(this)) {
            return;
        }
        if (mChatMsgListView.getAdapter() == null) {
            return;
        }
        // Assumes every item is a TbGroupChatMessage.
        TbGroupChatMessage oldMsg = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
        if (isRoamEnable()) {
            mPresenter.roam(oldMsg);
        } else {
            mPresenter.loadLocalMessage(oldMsg, null);
        }
    }

    class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes a LinearLayoutManager; each scroll event refreshes the progress flags first
            // and then tries the automatic top load.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPos = linearLayoutManager.findLastVisibleItemPosition();
            int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
            updateItemProgressStatus(firstItemPos, lastItemPos);
            // 拉到顶部加载更多消息
            addPullDownRunable(firstItemPos);
        }
    }

    /**
     * 滑到顶部时自动下拉加载更多
     */
    private void addPullDownRunable(int firstItemPos) {
        // The automatic load runs only when the first item is visible, there is more history, a
        // touch has re-armed loading, the wrapper allows its next load and is not refreshing, and
        // the list is not empty.
        if (firstItemPos == 0) {
            if (mPresenter.hasMoreHistory() && mCanLoadChatRecords && mHostPanelView.mOnTouchToNextLoad
                    && !mHostPanelView.getIsRefreshing() && !mChattingMsgAdapter.isEmpty()) {
                View view = mChatMsgListView.getChildAt(0);
                if (view == null) {
                    return;
                }
                // The first child's top must be above -20 px, so a child scrolled 10 px out of
                // view triggers the load and one scrolled 30 px out does not.
                if (view.getTop() > -20) {
                    mChatMsgListView.stopScroll();
                    // After the pull-down animation, both re-arm flags are cleared before older
                    // local messages load; this path never roams, and the next touch re-arms it.
                    mHostPanelView.autoPullDownAnim(new Runnable() {
                        @Override
                        public void run() {
                            mHostPanelView.mOnTouchToNextLoad = false;
                            final TbGroupChatMessage oldMsg = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
                            mCanLoadChatRecords = false;
                            mPresenter.loadLocalMessage(oldMsg, null);
                        }
                    });

                }
            }
        }
    }

    class HostViewTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent pEvent) {
            // Every touch on the list closes the bottom panels and the keyboard; performClick on
            // release keeps the click accessible, and returning false lets the list still scroll.
            ChatGroupFragment.this.togglePannelToClose();

            if (pEvent.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return false;
        }
    }

    // 收起下部面板和键盘
    public boolean togglePannelToClose() {
        // Also re-arms the automatic top load, so scroll events after a touch may fetch history
        // again.
        mCanLoadChatRecords = true;
        boolean bClose = iChattingView.hideOtherView();
        View view = getActivity().getCurrentFocus();
        boolean res = CommonUtil.hideImm(getContext(), view);
        // Returns true if either the other panels were hidden or the keyboard was hidden.
        bClose = bClose ? bClose : res;
        return bClose;
    }
}
