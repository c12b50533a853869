/*
 * Loads server-side chat history for a single chat with one customer and hands the result to the
 * chat screen. roam stores the read mark and moves the request onto a pool thread. sendRoam reuses
 * one TGetHistoryMsg and picks the paging mode from the base message. onFinished is the request's
 * event listener: it marks the messages as history, starts work 1 to rebuild the list, and posts
 * UI message 2002 to the view. viewCallback must be a BaseFragment, because both sendRoam and
 * onFinished cast it. When the read mark is 0 and messages arrive, it also asks ChatRequest to
 * check the session's read state.
 */
package jd.dd.waiter.ui.chat.model.history;

import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TGetHistoryMsg;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.IWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.remote.ChatRequest;

/**
 * 获取单聊场景下的历史会话的能力
 */
class SingleChatHistoryFetcher implements HttpTaskRunner.IEventInThreadListener, ChatHistory.HistoryFetcher {
    private static final String TAG = ChatHistory.class.getSimpleName();

    private final AbsChattingMessageAdapter mChattingMsgAdapter;
    private final String mCurrentChattingUID;
    private final String mCurrentChattingApp;
    private final String mMyPin;
    private final ViewCallback viewCallback;
    private final IWorkTask mIWorkTask;
    /**
     * Created on the first sendRoam and reused for every later page, so each call overwrites the
     * paging fields of the one before.
     */
    private TGetHistoryMsg mHistoryMsg;
    /**
     * Read mark passed in through roam. A value of 0 triggers requestReadMaxMid once a non-empty
     * page arrives.
     */
    private long mReadMaxMid;

    public SingleChatHistoryFetcher(String mMyPin, String mCurrentChattingApp, String mCurrentChattingUID
            , ViewCallback viewCallback, AbsChattingMessageAdapter mChattingMsgAdapter, IWorkTask mIWorkTask) {
        this.mMyPin = mMyPin;
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mCurrentChattingApp = mCurrentChattingApp;
        this.mCurrentChattingUID = mCurrentChattingUID;
        this.viewCallback = viewCallback;
        this.mIWorkTask = mIWorkTask;
    }


    /**
     * 检测会话
     */
    private void requestReadMaxMid(){
        // The check is skipped when no waiter exists for the pin or the waiter has an empty mall
        // id.
        if(WaiterManager.getInstance().getWaiter(mMyPin) != null && !TextUtils.isEmpty(WaiterManager.getInstance().getWaiter(mMyPin).getMallId()))
            ChatRequest.checkSessionRead(mMyPin, mCurrentChattingUID, mCurrentChattingApp, WaiterManager.getInstance().getWaiter(mMyPin).getMallId());
    }

    private void sendRoam(TbChatMessages base) {
        // A null base means the first page: uuid and msgid become null and mid becomes 0, so no
        // paging parameter is sent.
        final String uuid = base == null ? null : base.uuid;
        final long mid = base == null ? 0 : base.mid;
        final String msgid = base == null ? null : base.msgid;
        final String datetime = base == null ? null : base.datetime;
        LogUtils.d(TAG, "ROAM =======> 1. 用户开始准备发送请求..." + mCurrentChattingUID);
        // The listener is attached only once, when the shared request object is created.
        if (mHistoryMsg == null) {
            mHistoryMsg = new TGetHistoryMsg(mMyPin);
            mHistoryMsg.setOnEventInThreadListener(this);
        }
        mHistoryMsg.customer = mCurrentChattingUID;
        mHistoryMsg.appId = mCurrentChattingApp;
        // A waiter must exist for mMyPin here, because getWaiter's result is used without a null
        // check.
        mHistoryMsg.venderId = String.valueOf(WaiterManager.getInstance().getWaiter(mMyPin).getMallId());
        // Paging by uuid wins over mid. With a uuid, maxMid is reset to 0, so TGetHistoryMsg adds
        // only the uuid parameter, and data is built from datetime and msgid.
        if (!TextUtils.isEmpty(uuid)) {
            mHistoryMsg.uuid = uuid;
            mHistoryMsg.maxMid = 0;
            mHistoryMsg.data = ChatMessageSendUtils.getRoamUUIDData(mMyPin, mCurrentChattingUID, mCurrentChattingApp, datetime, msgid);
        } else {
            mHistoryMsg.uuid = null;
            // Example: a base with mid 5000 and no uuid sets maxMid to 5000, which is sent as
            // base=5000. A mid of 0 clears data and loads from the latest message.
            if (mid > 0) {
                mHistoryMsg.maxMid = mid;
                mHistoryMsg.data = ChatMessageSendUtils.getRoamMid(mMyPin, mCurrentChattingUID, mCurrentChattingApp, mid);
            } else {
                mHistoryMsg.maxMid = 0;
                mHistoryMsg.data = null;
            }
        }
        ((BaseFragment) viewCallback).addAutoFinishTasker(mHistoryMsg);
        LogUtils.d(TAG, "ROAM =======> 2. 发送漫游Http请求..." + mCurrentChattingUID);
        LogUtils.d("排查进入会话页面慢", "-15- 开始拉漫游：");
        mHistoryMsg.execute();
    }

    @Override
    public void onFinished(Object result) {
        LogUtils.d(TAG, "ROAM =======> 3. Http请求获取到漫游消息" + mCurrentChattingUID);
        // The session timing ends on every callback, before any validity check.
        TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
        // Returns when the fragment is no longer valid, so neither the adapter nor the view is
        // touched.
        if (AsyncUtils.checkInValid((Fragment) viewCallback)) {
            return;
        }
        if (mChattingMsgAdapter != null && mIWorkTask != null) {
            // A cancelled request leaves the UI alone and skips the 2002 message as well.
            if (mHistoryMsg != null && mHistoryMsg.isCancel) {
                return;
            }
            boolean finished = false;
            // finished becomes true only when the body holds at least one message. An empty or
            // failed load still posts 2002.
            if (mHistoryMsg.mHistoryMsgData != null && mHistoryMsg.mHistoryMsgData.body != null && !mHistoryMsg.mHistoryMsgData.body.isEmpty()) {
                finished = true;

                if (mReadMaxMid == 0) {
                    requestReadMaxMid();
                }
                for (TbChatMessages msg : mHistoryMsg.mHistoryMsgData.body) {
                    //先修改消息来源标记为3历史会话
                    msg.msgRecType = "3";
                    // receiveMsgShowPoint runs after msgRecType is set, so it sees each message
                    // already marked as history.
                    ChatSingleMsgPresenter.receiveMsgShowPoint(msg);
                }
                // A paged load (positive maxMid or a uuid) passes the current top adapter item to
                // work 1 as load_params_top_item. A first-page load starts work 1 with no payload.
                if (mHistoryMsg.maxMid > 0 || !TextUtils.isEmpty(mHistoryMsg.uuid)) {
                    Object top = mChattingMsgAdapter != null ? mChattingMsgAdapter.getItem(0) : null;
                    if (top instanceof TbChatMessages) { //加载时，保存第一条的引用。顶部是第一条
                        Map<String, Object> extPayload = new HashMap<>();
                        extPayload.put("load_params_top_item", top);
                        mIWorkTask.startWorkById(1, extPayload);
                    } else {
                        mIWorkTask.startWorkById(1);
                    }
                } else {
                    mIWorkTask.startWorkById(1);
                }
                LogUtils.d(TAG, "ROAM =======> 4. 收到漫游消息后开始数据处理");
            }

            LogUtils.d(TAG, finished ? "漫游消息拉取成功." : "漫游消息拉取失败或者内容为空");
            Message msg = Message.obtain();
            msg.what = 2002;
            // 2002 is posted with 300 whether or not messages arrived.
            viewCallback.processUiMsg(msg, 300);
        }
    }

    @Override
    public void roam(final TbChatMessages base, long mReadMaxMid) {
        // The read mark is stored before the request is scheduled.
        this.mReadMaxMid = mReadMaxMid;
        // sendRoam runs on a DDThreadFactory pool thread, not on the caller's thread.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                sendRoam(base);
            }
        });
    }
}
