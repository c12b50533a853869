/*
 * Runs one chat-list database operation per instance on a background worker, chosen by the task id
 * given to the constructor. doInBackground dispatches on that id to a private handler: the clear,
 * read and offline handlers update the local stores and send local broadcasts, while the query
 * handlers return data. Whatever doInBackground returns reaches onSuccess, which hands it to the
 * OnTaskFinish listener if one was set. The context is held through a weak reference, and most
 * handlers return early when it has been collected or the pin is empty.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * 最近会话处理类
 * @ClassName: ChatListDataTask
 */
public class ChatListDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable {

    // 单次查询最近会话的最大数量
    public static final int CHAT_LIST_USER_UPDATE_MAX = 300;

    /**
     * Task ids chosen by the caller and matched in doInBackground; an unknown id does nothing and
     * yields null.
     */
    public static final int UPDATE_CHAT = 0;

    public static final int CLEAR_CHAT_LIST = 1;

    public static final int ALL_READ = 2;

    public static final int QUERY_CHAT_LIST = 3;

    public static final int ALL_OFFLINE = 4;

    public static final int SYS_NOTICE_READ = 5;

    public static final int CHAT_TOPPING = 6;

    public static final int QUERY_ROSTERS = 7;

    public static final int UPDATE_EXCLUSIVE_STATUS = 8;

    public static final int UPDATE_FILTER = 9;

    public static final int QUERY_GROUP_INFO = 16;

    private int taskId;

    /**
     * Held weakly, so a collected context makes every handler that calls checkContext or
     * checkObjects skip its work.
     */
    private WeakReference<Context> mContext;

    /**
     * Extra arguments; handlers that use them read only index 0 and cast it to BaseMessage,
     * ChatListPojo or ExclusiveUser.ExclusiveUserList depending on the task.
     */
    private Object[] mObjects;

    private String mMyPin;

    private OnTaskFinish mOnTaskFinish;

    public interface OnTaskFinish {
        void taskFinish(Object o);
    }

    public ChatListDataTask(Context context, int taskId, String myPin, Object... objects) {
        mContext = new WeakReference<>(context);
        this.taskId = taskId;
        mObjects = objects;
        mMyPin = myPin;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only clear, chat-list query, roster query and group-info query return a value; every
        // other branch falls through to return null, so onSuccess receives null for them.
        switch (taskId) {
            case CLEAR_CHAT_LIST:
                return clearChatList();
            case UPDATE_CHAT: {
                updateChat();
                break;
            }
            case ALL_READ: {
                allRead();
                break;
            }
            case QUERY_CHAT_LIST: {
                return queryChatList();
            }
            case ALL_OFFLINE: {
                allOffline();
                break;
            }
            case SYS_NOTICE_READ: {
                readSystemNotice();
                break;
            }
            case CHAT_TOPPING: {
                chatTopping();
                break;
            }
            case QUERY_ROSTERS: {
                return requestNote();
            }
            case UPDATE_EXCLUSIVE_STATUS:
                updateExclusiveStatus();
                break;
            case UPDATE_FILTER:
                updateFiler();
                break;
            case QUERY_GROUP_INFO:
                return queryGroupInfo();
            default:
                break;
        }
        return null;
    }

    /**
     * Returns true when the task must be skipped: the context is gone or the pin is empty.
     */
    private boolean checkContext() {
        return mContext == null
                || mContext.get() == null
                || TextUtils.isEmpty(mMyPin);
    }

    /**
     * Same skip test as checkContext, but it also needs at least one extra argument.
     */
    private boolean checkObjects() {
        return mContext == null
                || mContext.get() == null
                || mObjects == null
                || mObjects.length == 0
                || TextUtils.isEmpty(mMyPin);
    }

    /**
     * Marks single-chat messages, group messages and chat-list rows read before deleting all
     * sessions, then broadcasts an unread-count refresh and a clear-all. Returns -1 when skipped,
     * otherwise the number of deleted sessions.
     */
    private int clearChatList() {
        if (checkContext()) {
            return -1;
        }
        ChatDbHelper.updateAllMsgRead(mMyPin);
        GroupMessageDbService.updateAllMsgRead(mMyPin);
        int updateCount1 = ChatListService.chatListAllRead(mContext.get(), mMyPin);
        int deleteCount = ChatListService.deleteAllSession(mContext.get(), mMyPin);
        BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext.get(), null, mMyPin);
        LogUtils.log("=DDUI=清空最近会话,先标记已读：" + updateCount1 + ",删除数量：" + deleteCount);
        BCLocaLightweight.notifyClearAllChats(mMyPin);
        return deleteCount;
    }

    private void updateChat() {
        if (checkObjects()) {
            return;
        }
        // A non-BaseMessage argument throws ClassCastException, which is not caught here and
        // leaves doInBackground.
        ChatListService.updateAfterSendChat(mContext.get(), mMyPin, (BaseMessage) mObjects[0]);
    }

    /**
     * Marks the chat list, notices, group messages and single-chat messages read, then reports the
     * highest read mid per sender to the server.
     */
    private void allRead() {
        if (checkContext()) {
            return;
        }

        int updateCount = ChatListService.chatListAllRead(mContext.get(), mMyPin);
        LogUtils.log("=DDUI= 标记已读：" + updateCount);
        NoticeDbHelper.readAllNotice(mMyPin);
        GroupMessageDbService.updateAllMsgReadOnlyForUnreadState(mMyPin);
        boolean success = ChatDbHelper.updateAllMsgReadOnlyForUnreadState(mMyPin);
        // The unread-count broadcast depends only on the single-chat update succeeding; the other
        // updates do not affect it.
        if (success) {
            BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext.get(), null, mMyPin);
        }
        ArrayList<MaxMidItem> maxMidArray = ChatDbHelper.getUnReadMsgByMaxMid(mMyPin);
        if (maxMidArray.size() > 0) {
            ArrayList<msg_read_ack.BodyRead> array = new ArrayList<>();
            for (MaxMidItem query : maxMidArray) {
                // Items with a mid of 0 or less are left out, but the packet is still sent even
                // when every item is dropped.
                if (query.mid > 0) {
                    msg_read_ack.BodyRead body = new msg_read_ack.BodyRead();
                    body.sender = query.sender;
                    body.mid = query.mid;
                    array.add(body);
                }
            }
            ServiceManager.getInstance().sendReadMsgNotifyPacket(mMyPin, array);
        }
    }

    private List<ChatListEntity> queryChatList() throws DbException {
        if (checkContext()) {
            return null;
        }
        // Returns null when skipped; DbException propagates to the caller of doInBackground.
        return ChatListService.queryChatList(mContext.get(), mMyPin, 1, CHAT_LIST_USER_UPDATE_MAX);
    }

    private List<TbGroupInfo> queryGroupInfo() {
        // Has no context check and uses only the pin.
        return GroupInfoHelper.queryAllGroupInfo(mMyPin);
    }

    private void allOffline() {
        if (checkContext()) {
            return;
        }
        try {
            long startMs = System.currentTimeMillis();
            // Passes -1 instead of the 300 cap, so every chat-list row counts, not just the first
            // page.
            List<ChatListEntity> entityList = ChatListService.queryChatList(mContext.get(), mMyPin, 1, -1);
            long costQueryMs = System.currentTimeMillis() - startMs;
            List<UserEntity> userEntities = new ArrayList<>();
            int count = 0;
            if (!(entityList == null || entityList.isEmpty())) {
                for (ChatListEntity entity : entityList) {
                    if (entity == null) {
                        continue;
                    }
                    UserEntity userEntity = new UserEntity(mMyPin);
                    userEntity.setAppPin(entity.getTargetUserAppPin());
                    // Status 0 is the value written for every target user here; one entity per
                    // non-null chat-list row.
                    userEntity.setStatus(0);
                    userEntities.add(userEntity);
                    count++;
                }
            }
            // Called even with an empty list; any exception in this block is logged and swallowed.
            UserService.allOffline(mContext.get(), mMyPin, userEntities);
            long costTotalMs = System.currentTimeMillis() - startMs;
            LogUtils.log("=DDUI= 全部下线：" + count + "，总耗时：" + costTotalMs + "，查询列表耗时：" + costQueryMs);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    private void readSystemNotice() {
        if (checkContext()) {
            return;
        }
        // Sets the unread count of the conversation with the server account, whose pin comes from
        // LogicHelper, to 0.
        ChatListService.updateUnreadCount(mContext.get(), mMyPin, LogicHelper.getServerAppPin(mMyPin), null, 0);
        BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext.get(), null, mMyPin);
    }

    private void chatTopping() {
        if (checkObjects()) {
            return;
        }
        try {
            ChatListPojo info = (ChatListPojo) mObjects[0];
            String key = info.getTargetConversationId();
            // Toggles pinning: a positive sort value is reset to 0, anything else is set to 10.
            // For example, sort 10 becomes 0 and sort 0 becomes 10.
            if (info.getSort() > 0) {
                ChatListService.topping(mContext.get(), mMyPin, key, 0, info.getVenderId());
            } else {
                ChatListService.topping(mContext.get(), mMyPin, key, 10, info.getVenderId());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Collects the label ids of roster users who also appear in the chat list. Returns null when
     * nothing was passed, no rosters exist or the chat list is empty, and an empty list when
     * nothing matches.
     */
    private List<get_rosters.Body.Label> requestNote() {
        if (checkObjects()) {
            return null;
        }
        List<UserEntity> userEntities = UserService.getAllRosters(mContext.get(), mMyPin);
        if (userEntities == null || userEntities.size() == 0) {
            return null;
        }
        List<ChatListEntity> chatListEntityList = ChatListService.queryChatList(mContext.get(), mMyPin, 1, -1);
        if (chatListEntityList == null || chatListEntityList.size() == 0) {
            return null;
        }
        List<get_rosters.Body.Label> label = new ArrayList<>();
        // Nested loops compare each roster user with every chat-list row, so the cost grows with
        // users × rows.
        for (UserEntity userEntity : userEntities) {
            String appPin = userEntity.getAppPin();
            for (ChatListEntity entity : chatListEntityList) {
                String tmpPin = entity.getTargetUserAppPin();
                if (TextUtils.equals(appPin, tmpPin)) {
                    get_rosters.Body.Label labelObj = new get_rosters.Body.Label();
                    labelObj.labelId = Long.valueOf(userEntity.getLabelId());
                    // Duplicates are filtered with List.contains, so this relies on how Label
                    // defines equals.
                    if (!label.contains(labelObj)) {
                        label.add(labelObj);
                    }
                }
            }
        }
        return label;
    }

    private void updateExclusiveStatus() {
        if (checkObjects()) {
            return;
        }
        ExclusiveUser.ExclusiveUserList userList = (ExclusiveUser.ExclusiveUserList) mObjects[0];
        if (userList != null && userList.data != null) {
            List<UserEntity> userEntities = new ArrayList<>();
            // Each map key is a user pin and each value is the exclusive flag stored on that user;
            // the source app comes from ConfigCenter for the current pin.
            for (Map.Entry<String, Integer> item : userList.data.entrySet()) {
                String user = item.getKey();
                String source = ConfigCenter.getTargetApp(mMyPin);
                UserEntity tmp = new UserEntity(mMyPin, user, source);
                tmp.setExclusive(item.getValue());
                userEntities.add(tmp);
            }
            // Writes through the application context from DDApp, not the task's weak context.
            UserService.safeUpdateBatch(DDApp.getApplication(), mMyPin, userEntities);
        }
    }

    private void updateFiler() {
        if (checkObjects()) {
            return;
        }
        ChatListPojo info = (ChatListPojo) mObjects[0];
        // Stores the conversation's filter value, then asks the chat-list UI to reload.
        ChatListService.updateFilter(mContext.get(), mMyPin, info.getTargetConversationId(), info.getFilter());
        UIBCLocalLightweight.notifyUpdateChatList(mContext.get(), mMyPin);
    }

    @Override
    public void onSuccess(Object object) {
        // With no listener set, the result is dropped.
        if (null != mOnTaskFinish) {
            mOnTaskFinish.taskFinish(object);
        }
    }

    public void setOnTaskFinish(OnTaskFinish onTaskFinish) {
        mOnTaskFinish = onTaskFinish;
    }

}
