/*
 * Presents the chat session list: it binds a cursor loader to the view, reacts to packets and core
 * commands through the BaseHelper callbacks, and sends list edits to a shared database Handler as
 * ChatListDataTask jobs. onCreate runs init, the helper, the loader and then the first data load
 * in that order, because the load needs the Handler and user id that init sets. The first load
 * happens once per login, guarded by mInitialized. It asks the server for the list, starts a sync
 * task, and a second later reads the stored sessions back to request starred flags, online status
 * and cards in batches. Logout and being kicked clear the flag so the next login loads again.
 */
package jd.dd.waiter.v2.presenters;

import android.arch.lifecycle.e;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.get_users_info;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDChatListProxy;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.constacts.ChatListContacts;
import jd.dd.waiter.v2.data.loader.ChatListLoader;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.data.task.SyncChatListTask;

public class ChatListPresenter extends AbstractPresenter<ChatListContacts.View>
    implements BaseHelpInterface, ChatListContacts.Presenter, ChatListLoader.OnLoadListener {

    /**
     * Set only in initLoader when mActivity is non-null; until then filter() and destroyLoader()
     * do nothing.
     */
    private LoaderManager mLoaderManager;
    private Handler mHandler;
    private BaseHelper mBaseHelper;
    /**
     * One loader object serves both loader ids: 1 for the whole list and 2 for a filtered list.
     */
    private ChatListLoader mChatListLoader;
    /**
     * Called only on logout success, not when the session is kicked.
     */
    private DDChatListProxy.OnLogOutListener mOnLogOutListener;

    /**
     * Holds the Handler taken from ContentDatabaseManager, not the manager itself; every
     * databasePost and databasePostDelay call is dropped while it is null.
     */
    private Handler mDatabaseManager;
    /**
     * Used by createCursor for the query; re-read in initDataIfNeeded because the user may log in
     * after onCreate has run.
     */
    private String mMyPin;


    public ChatListPresenter(ChatListContacts.View view) {
        super(view);
    }

    @Override public void onCreate(@NonNull e owner) {
        super.onCreate(owner);
        init();
        initBaseHelper();
        initLoader();
        initDataIfNeeded();
    }

    private void init() {
        mDatabaseManager = ContentDatabaseManager.getInstance().getHandler();
        mMyPin = AppConfig.getInst().getUid();
        mHandler = new Handler();
    }

    /**
     * True once the first load has been started for the current login; reset() clears it on logout
     * or kick.
     */
    private boolean mInitialized;

    private void initDataIfNeeded() {
        // Called both from onCreate and on login success, so whichever runs first after
        // authentication does the work and the later call is skipped.
        if (CoreState.isAuthed() && !mInitialized) {
            //请求会话列表
            requestChatList();
            //请求会话相关的状态
            requestDelay();

            //标位初始化已完成
            mInitialized = true;
            mMyPin = AppConfig.getInst().getUid();
            LogUtils.log("=DDUI= ChatListPresenter \u521d\u59cb\u5316\u6570\u636e ,myPin :" + mMyPin);
        }
    }

    private void initBaseHelper() {
        // Without a view no helper is created, and onDestroy then skips destroying it.
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    private void initLoader() {
        // Without an activity the loader manager stays null, so no list is loaded and filtering is
        // disabled.
        if (mActivity != null) {
            mLoaderManager = mActivity.getSupportLoaderManager();
            mChatListLoader = new ChatListLoader(mView.getFragmentActivity());
            mChatListLoader.setOnLoadListener(this);
            // Starts with id 1, the unfiltered list.
            mLoaderManager.initLoader(1, null, mChatListLoader);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null || mActivity == null) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
            return;
        }
        String key = intent.getStringExtra("key");
        // Only the system-notice-read key is handled; other keys are ignored.
        if (TextUtils.equals(key, "key_system_notice_read")) {
            //更新系统消息的已读标志
            databasePost(new ChatListDataTask(mActivity, 5));
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
        if (message == null) return;
        // Only chat and staff messages that the service sent are written into the list; other
        // packet types leave it unchanged.
        if (message.type.equals("chat_message")
            || message.type.equals("staff_message")) {
            databasePost(new ChatListDataTask(mActivity, 0, message));
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {

    }

    @Override
    public void onServiceCommand(int command, Object obj, Object param) {
        switch (command) {
            case 1024: {
                // login success
                LogUtils.log("=DDUI= \u6536\u5230Core\u5c42\u6765\u7684\u5e7f\u64ad,\u767b\u5f55\uff0cNOTIFY_STATUS_LOGIN_SUCCESS");
                initDataIfNeeded();
                break;
            }
            case 1225: {
                // logout success
                LogUtils.log("=DDUI= \u6536\u5230Core\u5c42\u6765\u7684\u5e7f\u64ad,\u767b\u51fa\u6210\u529f\uff0cNOTIFY_STATUS_LOGOUT_SUCCESS");
                if (mOnLogOutListener != null) {
                    mOnLogOutListener.onLogOut(true);
                }
                // Logout and kick queue the same database task and reset the flag; only logout
                // informs the listener, and it does so before the task is queued.
                databasePost(new ChatListDataTask(mActivity, 4));
                reset();
                break;
            }
            case 1040: {
                //被踢了
                LogUtils.log("=DDUI= \u6536\u5230Core\u5c42\u6765\u7684\u5e7f\u64ad,\u88ab\u8e22\u4e86");
                databasePost(new ChatListDataTask(mActivity, 4));
                reset();
                break;
            }
            default:
                break;
        }
    }

    private void reset() {
        mInitialized = false;
    }

    @Override public void onDestroy(@NonNull e owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        // Both ids are destroyed because filter() may have left either one active.
        destroyLoader(1);
        destroyLoader(2);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (mView != null) {
            // Closes any open swipe menu before the view receives the new cursor.
            if (mView.isSwipeMenuOpen()){
                mView.closeSwipeMenu();
            }
            mView.onLoadFinish(cursor);
            // A null cursor and an empty cursor both show the empty state.
            if (cursor == null || cursor.getCount() == 0) {
                mView.showNoData();
            } else {
                mView.hideNoData();
            }
        }
        if (cursor != null) {
            LogUtils.v(TAG, "onLoadFinished:" + cursor.getCount());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mView != null) {
            // Unlike onLoadFinished, this neither shows nor hides the no-data view.
            mView.onLoadFinish(null);
        }
        if (loader != null) {
            LogUtils.v(TAG, "onLoaderReset : " + loader.getId());
        }
    }

    private void requestFilter(List<ChatListEntity> list) {
        //初始化完成，请求星标状态
        if (list == null || list.size() == 0) return;

        // Sends one starred-flag request for the whole list without batching, and unlike the other
        // requests it does not skip null entries.
        List<get_customer_starred_flag.Body> filters = new ArrayList();
        for (ChatListEntity cle : list) {
            get_customer_starred_flag.Body body = new get_customer_starred_flag.Body();
            body.pin = cle.getTargetUserPin();
            body.app = cle.getTargetUserApp();
            filters.add(body);
        }

        ChatRequest.getFilter(filters);
        LogUtils.log("=DDUI= \u521d\u59cb\u5316\u4f1a\u8bdd\u5217\u8868\u5b8c\u6210\uff0c\u8bf7\u6c42\u6807\u8bb0,size:" + filters.size());
    }

    /**
     * Sends status subscriptions in batches of 25 and skips null entries. For 60 sessions it sends
     * 25 and 25 inside the loop, then the remaining 10 after it, and logs a size of 60.
     */
    private void requestStatusSub(String myPin, List<ChatListEntity> list) {
        if (list == null || list.size() == 0) return;

        List<status_sub.Body> filters = new ArrayList();
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            ChatListEntity cle = list.get(i);
            if (cle == null) continue;
            status_sub.Body body = new status_sub.Body();
            body.uid = cle.getTargetUserPin();
            body.app = cle.getTargetUserApp();
            filters.add(body);
            if (filters.size() >= 25) {
                UserRequest.statusSub(myPin, filters);
                size += filters.size();
                // Clearing after each send lets the same list collect the next batch.
                filters.clear();
            }
        }

        // Sends the leftover entries that did not fill a full batch; skipped when the count was an
        // exact multiple of 25.
        if (!filters.isEmpty()) {
            UserRequest.statusSub(myPin, filters);
            size += filters.size();
        }

        //初始化完成，请求各种状态状态
        LogUtils.log("=DDUI= \u521d\u59cb\u5316\u4f1a\u8bdd\u5217\u8868\u5b8c\u6210\uff0c\u8bf7\u6c42\u7528\u6237\u5728\u7ebf\u72b6\u6001,size:" + size);
    }

    /**
     * Requests cards in batches of 10; for 23 sessions that means calls with 10, 10 and then 3
     * entries.
     */
    private void requestUserCard(List<ChatListEntity> list) {
        if (list == null || list.size() == 0) return;

        List<get_card.Body> filters = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ChatListEntity cle = list.get(i);
            if (cle == null) continue;
            get_card.Body body = new get_card.Body();
            body.pin = cle.getTargetUserPin();
            body.app = cle.getTargetUserApp();
            filters.add(body);
            if (filters.size() >= 10) {
                UserRequest.getCard(filters);
                filters.clear();
            }
        }
        if (!filters.isEmpty()) {
            UserRequest.getCard(filters);
        }
    }

    /**
     * Requests user info in batches of 50, skipping null entries, with the remainder sent after
     * the loop.
     */
    private void requestUserInfo(List<ChatListEntity> list) {
        if (list == null || list.size() == 0) return;

        List<get_users_info.Body.User> users = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatListEntity cle = list.get(i);
            if (cle == null) continue;
            get_users_info.Body.User user = new get_users_info.Body.User();
            user.pin = cle.getTargetUserPin();
            user.app = cle.getTargetUserApp();
            users.add(user);
            if (users.size() >= 50) {
                UserRequest.getUserInfo(users);
                users.clear();
            }
        }

        if (!users.isEmpty()) {
            UserRequest.getUserInfo(users);
        }
    }

    private void requestNote(List<get_rosters.Body.Label> list) {
        UserRequest.getRosters(list);
    }

    private void requestDelay() {
        // Without the database Handler even the sync task is not started.
        if (mDatabaseManager == null) {
            return;
        }
        // The sync starts right away, while the read-back below runs on the database Handler 1000
        // ms later.
        SyncChatListTask syncChatListTask = new SyncChatListTask(mActivity);
        syncChatListTask.start();
        ChatListDataTask chatListDataTask = new ChatListDataTask(mActivity, 3);
        chatListDataTask.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object arg1) {
                // A null result means no follow-up requests; a non-null result is cast to a list
                // of ChatListEntity without a check.
                if (arg1 == null) return;
                List<ChatListEntity> list = (List<ChatListEntity>) arg1;
                requestFilter(list);
                // Reads the user id fresh here rather than using mMyPin.
                requestStatusSub(AppConfig.getInst().getUid(), list);
                requestUserCard(list);
            }
        });
        databasePostDelay(chatListDataTask, 1000);
    }

    @Override public Cursor createCursor() {
        // Returns a null cursor when there is no activity.
        if (mActivity != null) {
            return ChatListLoader.createQuery(mActivity, mMyPin);
        }
        return null;
    }

    @Override
    public void handleItemClick(ChatListPojo pojo) {
        if (mActivity == null || pojo == null) {
            return;
        }

        //判断当前点击的是否为系统消息，且是否已登录
        if (LogicHelper.isSystemNotice(pojo.getTargetUserPin())
            && !TextUtils.isEmpty(AppConfig.getInst().getUid())) {
            DDUIHelper.openSystemNoticeActivity(mActivity);
            return;
        }
        // A chat opens only when both pin and app are non-empty; otherwise the click is ignored.
        if (!TextUtils.isEmpty(pojo.getTargetUserPin())
            && !TextUtils.isEmpty(pojo.getTargetUserApp())) {
            StaticUtil.onEvent(mActivity, "Dongdong_Main_ChatFriend",
                pojo.getTargetUserPin());
            UIHelper.showChatActivity(mActivity, pojo.getTargetUserPin(),
                pojo.getTargetUserApp(), LogicHelper.isWorkmate(pojo.getTargetUserApp()));
        }
    }

    @Override public void deleteChat(final ChatListPojo pojo) {
        if (pojo == null) return;
        // Any failure is logged and swallowed, so the caller gets no error.
        try {
            ChatListService.deleteSession(mActivity, pojo.getTargetUserAppPin());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.toString());
        }
    }

    @Override public void markChat(ChatListPojo pojo) {
        if (pojo == null) return;
        // Passes the pojo's current filter value to the server request as it is.
        ChatRequest.setFilter(pojo.getTargetUserApp(), pojo.getTargetUserPin(), pojo.getFilter());
    }

    @Override public void filter(int filter) {
        // -1 means no filter: load the whole list
        if (mLoaderManager == null) return;
        // -1 means no filter: load the whole list
        if (filter == -1) {
            // Only one of the two ids is kept active, since both deliver to the same view through
            // mChatListLoader.
            destroyLoader(2);
            mLoaderManager.restartLoader(1, null, mChatListLoader);
        } else {
            destroyLoader(1);
            // The filter is set before the restart so the new load under id 2 uses it.
            mChatListLoader.setFilter(filter);
            mLoaderManager.restartLoader(2, null, mChatListLoader);
        }
    }

    @Override public void requestChatList() {
        ChatRequest.requestChatList();
    }

    @Override public void clearChatList() {
        databasePost(new ChatListDataTask(mActivity, 1));
    }

    @Override public void allRead() {
        databasePost(
            new ChatListDataTask(mActivity, 2));
    }

    @Override
    public void setOnLogoutListener(DDChatListProxy.OnLogOutListener onLogOutListener) {
        mOnLogOutListener = onLogOutListener;
    }

    @Override public void chatTopping(ChatListPojo pojo) {
        // Closes the swipe menu first; the topping task then runs 200 ms later on the database
        // Handler.
        if (mView != null){
            mView.closeSwipeMenu();
        }
        databasePostDelay(new ChatListDataTask(mActivity, 6, pojo),200);
    }

    //=============================================================
    //                      private Methods
    //=============================================================
    private void destroyLoader(int loaderID) {
        if (mLoaderManager != null) {
            // Checks getLoader first so that an id which was never started is not destroyed.
            Loader loader = mLoaderManager.getLoader(loaderID);
            if (loader != null) {
                mLoaderManager.destroyLoader(loaderID);
            }
        }
    }

    private void databasePost(ContentDatabaseManager.OnDatabaseOperationRunnable operationRunnable) {
        // Drops the task silently when it or the Handler is null.
        if (operationRunnable != null && mDatabaseManager != null) {
            mDatabaseManager.post(operationRunnable);
        }
    }

    /**
     * delayTimes is passed to postDelayed as milliseconds, with the same null guards as
     * databasePost.
     */
    private void databasePostDelay(ContentDatabaseManager.OnDatabaseOperationRunnable operationRunnable,int delayTimes) {
        if (operationRunnable != null && mDatabaseManager != null) {
            mDatabaseManager.postDelayed(operationRunnable,delayTimes);
        }
    }
}
