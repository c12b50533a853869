package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.entities.IepOrder;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TGetHistoryMsg;
import jd.dd.network.http.protocol.TOrderDetail;
import jd.dd.network.http.protocol.TProduct;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.widget.ChattingBottomPanal;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDPresenceUtils;
import jd.dd.waiter.ui.utils.DDVHOFactory;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MyTimerTask;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;

/**
 * Chat screen for one conversation, identified by mCurrentChattingApp and mCurrentChattingUID. It
 * shows the message list and the bottom input panels, and pulls roaming history over HTTP.
 */
public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {

    private static final String SANXING_CAPTURE_URL = "sanxing_capture_url";
    private String TAG = "FragmentChatting";
    private String sanxing_capture_url;
    private String mAppPin;
    private String mCurrentChattingApp;
    private String mCurrentChattingUID;
    private TbContactUser contactUser;  //与当前用户的聊天信息
    private Info mInfo;
    private ImageView mTitleState;
    private DDPluginDashboard mPluginDashboard;  //更多插件栏
    private EditeTextWithParseSmily editeTextWithPastSmily;

    private ImageView keyboardLeftImageButton, quickReplyLeftImageButton;

    private String name;
    private user_info.Body mCurrentUserInfo;
    private boolean isRefreshPlugin = false;

    private ListView mChatMsgListView;
    private ChattingMessageAdapter2 mChattingMsgAdapter;
    private String mMsgIdForTopPosition;

    private View smilyExtensionPanalView, fileExtensionPanalView, ButtomExtensionPanalView, quickReplyExtensionPanalView;


    boolean mIsBackground = false;
    ArrayList<BaseMessage> mPendingReadNotifyList = new ArrayList<BaseMessage>();

    private long mReadMaxMid = 0;

    /**
     * 聊天信息
     */
    public ChattingTask mChattingTask = null;

    private TGetHistoryMsg mHistoryMsg;

    boolean mCanLoadChatRecords;


    /**
     * 填充最近会话的目标、显示名称和账号信息
     */
    private void newLastMessage(TbLastMessage lastMessage, String groupId, String appPin) {
        // An empty groupId means a one-to-one chat, which gets chatType 1. Otherwise it is a group
        // chat, type 2, and the group id doubles as the display name.
        if (TextUtils.isEmpty(groupId)) {
            lastMessage.lastMsgTarget = CommonUtil.getPinFromAppPinAtApp(appPin, mCurrentChattingApp);
            // Customer and workmate chats take the else-if chain below: remark, then Info
            // nickname, then contact nickname, then passed name. For other apps a name is filled
            // only for EE users and JD waiters, using remark, then card name, then nickname, then
            // dd account, then passed name. Only the first non-empty source is written.
            if (!LogicHelper.isCustomer(mCurrentChattingApp) && !LogicHelper.isWorkmate(mCurrentChattingApp)) {
                if (LogicHelper.isEEUser(mCurrentChattingApp) || LogicHelper.isJDWaier(mCurrentChattingApp)) {
                    if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                        lastMessage.remarksNote = contactUser.remarksNote;
                    } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.name)) {
                        lastMessage.nickname = mCurrentUserInfo.name;
                    } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                        lastMessage.nickname = contactUser.nickname;
                    } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.ddAccount)) {
                        lastMessage.ddAccount = mCurrentUserInfo.ddAccount;
                    } else if (contactUser != null && !TextUtils.isEmpty(contactUser.ddAccount)) {
                        lastMessage.ddAccount = contactUser.ddAccount;
                    } else if (!TextUtils.isEmpty(name)) {
                        lastMessage.nickname = name;
                    }
                }
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                lastMessage.remarksNote = contactUser.remarksNote;
            } else if (mInfo != null && !TextUtils.isEmpty(mInfo.nickname)) {
                lastMessage.nickname = mInfo.nickname;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                lastMessage.nickname = contactUser.nickname;
            } else if (!TextUtils.isEmpty(name)) {
                lastMessage.nickname = name;
            }
        } else {
            lastMessage.groupId = groupId;
            lastMessage.nickname = groupId;
        }
        lastMessage.chatType = TextUtils.isEmpty(groupId) ? 1 : 2;
        lastMessage.app = mCurrentChattingApp;
        lastMessage.app_pin = mAppPin;
        lastMessage.mypin = AppConfig.getInst().getUid();
    }

    /**
     * A non-empty msgid updates a stored message by id (task 0). Otherwise the given message is
     * written for this conversation (task 1). Both run on the content database handler, not the
     * caller's thread.
     */
    private void updateChatList(String msgid, TbChatMessages message) {
        if (!TextUtils.isEmpty(msgid)) {
            Object[] params = {mAppPin, msgid};
            ContentDatabaseManager.getInstance().getHandler().post(new ChattingDataTask(getContext(), 0, params));
        } else {
            Object[] params = {mAppPin, mCurrentChattingUID, message};
            ContentDatabaseManager.getInstance().getHandler().post(new ChattingDataTask(getContext(), 1, params));
        }
    }

    /**
     * This closes every visible bottom panel and hides the soft keyboard. It returns true if
     * anything was closed or hidden, so callers can tell whether the action was used up.
     */
    private boolean togglePannelToClose() {
        Log.d(TAG, "togglePannelToClose() called");
        boolean closed = false;
        if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
            fileExtensionPanalView.setVisibility(View.GONE);
            ((ChattingBottomPanal) ButtomExtensionPanalView).isExtensionBarShowBoolean = false;
            closed = true;
        }
        if (smilyExtensionPanalView != null && smilyExtensionPanalView.isShown()) {
            smilyExtensionPanalView.setVisibility(View.GONE);
            closed = true;
        }
        if (quickReplyExtensionPanalView != null && quickReplyExtensionPanalView.isShown()) {
            quickReplyExtensionPanalView.setVisibility(View.GONE);
            // Closing quick replies swaps the left button back from keyboard to quick-reply.
            quickReplyLeftImageButton.setVisibility(View.VISIBLE);
            keyboardLeftImageButton.setVisibility(View.GONE);
            closed = true;
        }
        View currentFocus = mHostActivity.getCurrentFocus();
        boolean hideImm = CommonUtil.hideImm(mHostActivity, currentFocus);
        return closed || hideImm;
    }

    /**
     * This is called for every touch. Only ACTION_DOWN is acted on, and it always returns false so
     * the touch still reaches the list and other views.
     */
    public boolean hidePannelOnDown(MotionEvent ev) {
        Log.d(TAG, "hidePannelOnDown() called with: ev = [" + ev + "]");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mCanLoadChatRecords = true;
            if (ButtomExtensionPanalView != null) {
                // 点击位置在底部面板上方时收起面板
                float y = ev.getY();
                int[] location = new int[2];
                ButtomExtensionPanalView.getLocationInWindow(location);
                // The touch y and the panel's window position are compared directly. A touch above
                // the panel's top edge closes the panels.
                if (y < location[1]) {
                    togglePannelToClose();
                }
            }
        }
        return false;
    }

    private void scrollToBottomWithDelay(long delay) {
        if (mChattingMsgAdapter != null) {
            // The adapter is attached lazily so that setSelection has rows to target.
            if (mChatMsgListView.getAdapter() == null) {
                mChatMsgListView.setAdapter(mChattingMsgAdapter);
            }
            mChatMsgListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                        // This jumps to the last row. With an empty adapter the position is -1.
                        mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
                    }
                }
            }, delay);
        }
    }

    private void scrollToBottom() {
        scrollToBottomWithDelay(0L);
    }

    public void scrollToBottomByMessager() {
        // The scroll is routed through the handler as message 1, so it runs after pending layout
        // work and not inside the caller.
        mSizeChangeHandler.sendEmptyMessage(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRefreshPlugin) {
            isRefreshPlugin = false;
            if (mPluginDashboard != null) {
                mPluginDashboard.refreshPlugins(true);
            }
        }
        AppConfig.getInst().toggleFragmentChattingStatus(true);
    }

    private MyTimerTask timerTask;


    @Override
    public void onStop() {
        super.onStop();
        // This marks the screen as backgrounded and cancels pending HTTP tasks and the timer. The
        // typing title is hidden so it does not linger on return.
        mIsBackground = true;
        AppConfig.getInst().toggleFragmentChattingStatus(false);
        AppConfig.getInst().clearPendingInfo();//清除Quick通道的pending的Info
        cancelTasker();
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }

    private void restoreListViewLastPosition() {
        if (mMsgIdForTopPosition != null) {
            int index = mChattingMsgAdapter.findMsgIndex(mMsgIdForTopPosition);
            // The list is placed one row above the saved top message, so it stays visible after
            // older messages are inserted. For example, index 5 selects 4, while 0 stays 0 and a
            // -1 lookup stays -1.
            int position = index > 0 ? index - 1 : index;
            mChatMsgListView.setSelection(position);
            mSizeChangeHandler.sendEmptyMessageDelayed(2, 300L);
        } else {
            scrollToBottomByMessager();
        }
    }


    private TbChatMessages mTopMsg;

    @Override
    public void onSizeChanged(ViewGroup v, int w, int h, int oldw, int oldh) {
        scrollToBottomByMessager();
    }


    @Override
    public void onShortCutsClickListener(String msg) {
        if (TextUtils.isEmpty(msg))
            return;

        editeTextWithPastSmily.setText(msg);
        editeTextWithPastSmily.setSelection(msg.length());
    }

    private void sendPendingReadNotifyMsgs() {
        for (BaseMessage item : mPendingReadNotifyList) {
            ServiceManager.getInstance().sendPacket(item);
        }
    }

    private void loadSection(TbChatMessages item) {
        mTopMsg = item;
        // With an anchor message, the list stops scrolling before the older section loads, so the
        // fling does not fight the restored position.
        if (mTopMsg != null) {
            stopScroll();
        }
        mChattingTask.startWorkById(1, item);
    }

    public void getProductInfo(final String msgid, final long pid) {
        final TProduct tProduct = new TProduct();
        tProduct.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // A reply that arrives after the fragment is no longer valid is ignored. The
                // adapter check covers replies after the list has been torn down.
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // The product row is updated in both the visible adapter and the local database
                // only on a successful response with data.
                if (tProduct.responseSuccess() && tProduct.mProductData != null) {
                    TbProduct product = new TbProduct();
                    product.fillByIepProduct(tProduct.mProductData);
                    mChattingMsgAdapter.updateItemProduct(msgid, product);
                    ProductDbHelper.updateProduct(product);
                }
            }
        });

        try {
            tProduct.pid = pid;
            tProduct.aid = AppConfig.getInst().getAid();
            addAutoFinishTasker(tProduct);
            tProduct.execute();
        } catch (Exception e) {
        }
    }

    @Deprecated
    private void getOrderInfo(final String msgid, final long orderid) {
        final TOrderDetail mOrderDetail = new TOrderDetail();
        mOrderDetail.aid = AppConfig.getInst().getAid();
        mOrderDetail.uid = AppConfig.getInst().getUid();
        mOrderDetail.keyowrd = String.valueOf(orderid);

        mOrderDetail.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }

                IepOrder data = DDVHOFactory.getOrderFromIepCustomerOrder(
                        mOrderDetail.responseSuccess() ? mOrderDetail.orderDetail : null);
                mChattingMsgAdapter.updateItemOrder(msgid, data);
            }
        });

        try {
            addAutoFinishTasker(mOrderDetail);
            mOrderDetail.execute();
        } catch (Exception e) {
        }
    }

    private void getCurrentUserInfo() {
        ArrayList<get_card.Body> getCardBodys = new ArrayList<get_card.Body>();
        get_card.Body cardBody = new get_card.Body();
        cardBody.app = mCurrentChattingApp;
        cardBody.pin = mCurrentChattingUID;
        getCardBodys.add(cardBody);
        ServiceManager.getInstance().sendGetCard(getCardBodys);//从服务器获取更新卡片信息

        ServiceManager.getInstance().sendGetUsersInfo(mCurrentChattingUID, mCurrentChattingApp);//获取顾客额外信息

        LogUtils.e("TK", "-------------getCard---FragmentChatting---getCustumerInfo");
    }

    /**
     * The cached presence status is used when present. Otherwise the contact is subscribed and the
     * title shows status 0 until an update arrives.
     */
    private void setCustomerStatus(String uid) {
        int status = 0;

        LocalStatus localStatus;
        //查找具体的用户状态
        localStatus = AppConfig.getInst().getPresenceInfo(uid);
        if (localStatus != null) {
            status = localStatus.status;
        } else {
            ArrayList<status_sub.Body> mStatus = new ArrayList<status_sub.Body>(1);
            status_sub.Body subBody = new status_sub.Body();
            subBody.app = mCurrentChattingApp;
            subBody.uid = mCurrentChattingUID;
            mStatus.add(subBody);
            ServiceManager.getInstance().sendStatusSub(AppConfig.getInst().getUid(), mStatus);//添加到订阅列表
        }

        DDPresenceUtils.setViewAtStatus(mTitleState, status);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture URL is saved so it survives the fragment being recreated.
        outState.putString(SANXING_CAPTURE_URL, sanxing_capture_url);
    }

    private void roam(final TbChatMessages base) {
        // The request is built on a pool thread, not the UI thread. The shared mHistoryMsg fields
        // are written from that thread.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final String offId;
                final long mid;
                final String msgid;
                final String datetime;

                // A null base means there is no anchor message. The fields fall back to null or 0,
                // which selects the newest-page request below.
                offId = (base == null ? null : base.uuid);
                mid = (base == null ? 0L : base.mid);
                msgid = (base == null ? null : base.msgid);
                datetime = (base == null ? null : base.datetime);

                LogUtils.d(TAG, "ROAM =======> 1. 用户开始准备发送请求...");

                // The TGetHistoryMsg is created once and reused for every later roam. Its listener
                // therefore reads the current cursor fields, not the values captured when it was
                // created.
                if (mHistoryMsg == null) {
                    mHistoryMsg = new TGetHistoryMsg();
                    mHistoryMsg.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
                        @Override
                        public void onFinished(Object result) {
                            LogUtils.d(TAG, "ROAM =======> 3. Http请求获取到漫游消息");

                            TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
                            if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                                return;
                            }
                            if (mChattingMsgAdapter == null) {
                                return;
                            }
                            if (mChattingTask == null) {
                                return;
                            }
                            // A cancelled request is dropped, so a late reply cannot add messages
                            // after the user has backed out.
                            if (mHistoryMsg != null) {
                                if (mHistoryMsg.isCancel) {
                                    // 用户已经放弃选择
                                    return;
                                }
                            }
                            boolean bSuccess = false;

                            if (mHistoryMsg.mHistoryMsgData != null
                                    && mHistoryMsg.mHistoryMsgData.body != null
                                    && !mHistoryMsg.mHistoryMsgData.body.isEmpty()) {

                                // A read high-water mark of 0 means it has not been fetched yet,
                                // so it is requested once before the roamed messages are marked.
                                if (mReadMaxMid == 0L) {
                                    requestReadMaxMid();
                                }

                                for (TbChatMessages message : mHistoryMsg.mHistoryMsgData.body) {
                                    // Each roamed message is tagged with receive type "3" before
                                    // it reaches receiveMsgShowPoint, so the tag is already set
                                    // when the message is handled there.
                                    message.msgRecType = "3";
                                    receiveMsgShowPoint(message);
                                }

                                boolean bLoadMore = false;
                                // More history exists when the request carried a mid cursor above
                                // 0 or a uuid cursor. In that case the next page is keyed off the
                                // adapter's top item. If the top item is not a TbChatMessages, the
                                // load runs without an anchor.
                                bLoadMore = (mHistoryMsg.maxMid > 0 || !TextUtils.isEmpty(mHistoryMsg.uuid));
                                if (bLoadMore) {
                                    Object nextWorkData = null;
                                    if (mChattingMsgAdapter != null) {
                                        nextWorkData = mChattingMsgAdapter.getItem(0);
                                    }
                                    if (nextWorkData instanceof TbChatMessages) {
                                        mChattingTask.startWorkById(1, (TbChatMessages) nextWorkData);
                                    } else {
                                        mChattingTask.startWorkById(1);
                                    }
                                } else {
                                    mChattingTask.startWorkById(1);
                                }
                                LogUtils.d(TAG, "ROAM =======> 4. 收到漫游消息后开始数据处理");

                                bSuccess = true;
                            }

                            LogUtils.d(TAG, (bSuccess ? "漫游消息拉取成功." : "漫游消息拉取失败或者内容为空"));
                            // This posts a delayed message 2 to the size-change handler on both
                            // success and empty or failed results. It runs from the HTTP worker
                            // thread, so the list is not touched here directly.
                            mSizeChangeHandler.sendEmptyMessageDelayed(2, 300);
                        }
                    });
                }

                mHistoryMsg.customer = mCurrentChattingUID;
                mHistoryMsg.appId = mCurrentChattingApp;
                mHistoryMsg.venderId = String.valueOf(AppConfig.getInst().getMallId());

                // A uuid cursor takes priority over a mid cursor. Exactly one kind is set, and the
                // other is cleared, so stale paging state from the previous request is not sent. A
                // null base, or one with neither cursor, asks for the newest page (maxMid 0, no
                // data).
                if (!TextUtils.isEmpty(offId)) {
                    mHistoryMsg.uuid = offId;
                    mHistoryMsg.data = ChatMessageSendUtils.getRoamUUIDData(mCurrentChattingUID, mCurrentChattingApp, datetime, msgid);
                } else {
                    mHistoryMsg.uuid = null;
                    if (mid > 0) {
                        mHistoryMsg.maxMid = mid; // 最新收到拉取牵引消息
                        mHistoryMsg.data = ChatMessageSendUtils.getRoamMid(mCurrentChattingUID, mCurrentChattingApp, mid);
                    } else {
                        mHistoryMsg.maxMid = 0; // 最新收到拉取牵引消息
                        mHistoryMsg.data = null;
                    }
                }
                addAutoFinishTasker(mHistoryMsg);
                LogUtils.d(TAG, "ROAM =======> 2. 发送漫游Http请求...");
                mHistoryMsg.execute();
            }
        });
    }

    /**
     * Returns how many messages AddMsgToList accepted, which can be fewer than the list size. Each
     * one is added with false as the first argument.
     */
    private int AddMsgsToList(List<TbChatMessages> list) {
        int count = 0;
        for (TbChatMessages msg : list) {
            if (AddMsgToList(false, msg)) {
                count++;
            }
        }
        return count;
    }
}
