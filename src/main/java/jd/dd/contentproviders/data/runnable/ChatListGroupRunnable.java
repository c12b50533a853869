/*
 * Merges a server-sent list of group chat sessions into one account's local chat list table.
 * doInBackground checks its inputs and opens a batch operation over the chat list and chat list
 * user URIs. It then reads the account's existing rows and drops duplicate entries from the
 * incoming list. If there are no local rows it inserts every entry; otherwise updateBatch matches
 * each entry to a local row by group id. insert and update both recompute the unread count from
 * the group message store before writing. The batch is closed in a finally block, and onSuccess
 * sends a local broadcast for the account.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

public class ChatListGroupRunnable extends
    ContentDatabaseManager.OnDatabaseOperationRunnable {

    private static final String TAG = ChatListGroupRunnable.class.getSimpleName();

    private String mMyPin;
    /**
     * Held weakly so the queued task does not keep the Context alive; every use calls get() again.
     */
    private WeakReference<Context> mContext;
    /**
     * Replaced by its de-duplicated copy inside doInBackground, so later steps see only distinct
     * entries.
     */
    private List<GroupChatListPojo> mList;

    public ChatListGroupRunnable(Context context, String myPin, List<GroupChatListPojo> list) {
        this.mContext = new WeakReference<>(context);
        this.mList = list;
        this.mMyPin = myPin;
    }

    private int countUnread(String myPin, String targetPin) {
        // The count is narrowed from long to int by a plain cast, so a value above
        // Integer.MAX_VALUE would wrap.
        long unread = GroupMessageDbService.countForUnreadMsgsAllChatBypin(myPin, targetPin);
        return (int) unread;
    }

    private void insert(ChatListEntity chatListEntity, GroupChatListPojo groupChatListPojo) {
         // For a session with no local row, the sort timestamp is only the message timestamp,
         // unlike update, which also weighs the stored and draft timestamps.
         chatListEntity.fillDownChatSessionLogGroup(chatListEntity, groupChatListPojo);
        chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
        chatListEntity.setVisible(1);
        chatListEntity.setMsgUnreadCount(countUnread(mMyPin, chatListEntity.getTargetUserAppPin()));
         // insertOrUpdate is used rather than a plain insert, so an existing row with the same key
         // is still handled.
         ChatListDao.insertOrUpdate(mContext.get(), chatListEntity);
    }

    private void insertBatch(String myPin, List<GroupChatListPojo> list) {
        // Used only when the account has no local rows, so each entry gets a fresh entity.
        for (GroupChatListPojo groupChatListPojo : list) {
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            insert(chatListEntity, groupChatListPojo);
        }
    }

    /**
     * 对本次返回数据进行去重处理
     */
    private List<GroupChatListPojo> preProcess(List<GroupChatListPojo> list) {
        // Keeps the first occurrence of each entry in its original order. List.contains relies on
        // GroupChatListPojo.equals and rescans resultList for every entry, so the cost grows with
        // the square of the list size.
        LogUtils.log(TAG + " " + "处理chat_session_log" + " " + "开始进行去重，网络返回：" +  " " + list.size());
        List<GroupChatListPojo> resultList = new ArrayList<>();
        for (GroupChatListPojo pojo : list) {
            if (resultList.contains(pojo)) {
                continue;
            }
            resultList.add(pojo);
        }
        return  resultList;
    }

    private int update(ChatListEntity chatListEntity, GroupChatListPojo groupChatListPojo) {
        // Returns the number of rows the DAO reports as updated, or 0 when there is no local
        // entity.
        if (chatListEntity == null) {
            return 0;
        }

        if (groupChatListPojo == null) {
            // With no server data, the stored row is only made visible again.
            chatListEntity.setVisible(1);
            return  ChatListDao.update(mContext.get(), chatListEntity);
        }

        // Example: net 120 and local 100 gives isUpdate true, so the row takes the server's
        // fields. Net 100 and local 120 keeps the local fields and only logs.
        long netTimestamp = LogicUtils.chatMsgTimestamp(groupChatListPojo.message);
        long localTimestamp = chatListEntity.getMsgTimestamp();
        // Equal timestamps count as an update, so a resend of the same message still refreshes the
        // row.
        boolean isUpdate = netTimestamp >= localTimestamp;

        if (isUpdate) {
            chatListEntity.fillDownChatSessionLogGroup(chatListEntity, groupChatListPojo);
        } else {
            LogUtils.v(TAG,  "会话列表更新，pin:" + groupChatListPojo.message.app_pin + ",netTimestamp:" + netTimestamp + ",localTimestamp:" + localTimestamp + ",是否更新：" + isUpdate);
        }
        // Example: net 100, local 120, draft 130 gives a sort timestamp of 130, so a newer draft
        // keeps the session at its sort position.
        long maxTimestamp = max(netTimestamp, localTimestamp, chatListEntity.getDraftTimestamp());
        chatListEntity.setSortTimestamp(maxTimestamp);
        chatListEntity.setVisible(1);

        // Recomputed on every merge instead of trusting the server entry, so the count matches the
        // local group message store.
        chatListEntity.setMsgUnreadCount(countUnread(mMyPin, chatListEntity.getTargetUserAppPin()));

        int result = ChatListDao.update(mContext.get(), chatListEntity);

        return result;
    }

    private void updateBatch(String myPin, List<GroupChatListPojo> netList, List<ChatListEntity> localList) {
        // For each entry, localList is scanned linearly; the first row whose target pin equals the
        // entry's gid is updated, and unmatched entries are inserted.
        for (GroupChatListPojo groupChatListPojo : netList) {
            String pin = groupChatListPojo.message.gid;
            boolean isUpdated = false;
            for (ChatListEntity chatListEntity : localList) {
                if (TextUtils.equals(chatListEntity.getTargetUserAppPin(), pin)) {
                    isUpdated = true;
                    update(chatListEntity, groupChatListPojo);
                    break;
                }
            }

            if (!isUpdated) {
                ChatListEntity newEntity = new ChatListEntity(myPin);
                insert(newEntity, groupChatListPojo);
            }
        }
    }

    @Override
    public Object doInBackground() throws Exception {
        // Bails out before any database work on an empty list, empty pin or collected Context, and
        // returns null on every path.
        if (mList == null || mList.size() == 0 || TextUtils.isEmpty(mMyPin) || mContext == null ||mContext.get() == null) {
            return null;
        }
        long start = System.currentTimeMillis();

        LogUtils.v(TAG, "开始处理群聊chat_session_log ，start:" + start + ",thread:" + Thread.currentThread().getName());

        //批量处理数据库
        String owner = LogicUtils.databaseOwner(mMyPin);
        Uri chatListUri = DD.ChatList.contentUri(owner);
        Uri chatListContactsUri = DD.ChatList.chatListUserUri(owner);
        Uri[] uris = {chatListUri, chatListContactsUri};

        // Both URIs are passed to start and to end the batch, so writes to the two tables are
        // grouped into one operation.
        ContentProviderDecorator operator = ContentProviderUtils.startBatchOperation(mContext.get(), uris);
        try {
            List<ChatListEntity> localList = ChatListService.queryChatList(mContext.get(), mMyPin);

            // 日志辅助排查chat_session_log处理
            if (localList != null) {
                // Logs the raw server size before de-duplication, which helps compare it against
                // the local row count.
                LogUtils.v(TAG, "处理群聊chat_session_log下行，本地数据库size()：" +  localList.size() + ",网络返回size():" + mList.size());
            }

            //去重
            mList = preProcess(mList);

            //直接插入
            if (localList == null || localList.size() == 0) {
                // An empty or null local list skips the per-entry matching, since no row could
                // match.
                insertBatch(mMyPin, mList);
            } else {
                //批量更新
                updateBatch(mMyPin, mList, localList);
            }
        } finally {
            // Runs even if a query or write throws, so the batch operation opened above is always
            // ended.
            ContentProviderUtils.endBatchOperation(operator, uris);
        }

        long end = System.currentTimeMillis();
        long handleTime = end - start;
        LogUtils.v(TAG, "处理群聊chat_session_log 结束，end:" + end + "，处理时间：" + handleTime + ",thread:" + Thread.currentThread().getName());

        return null ;
    }

    @Override
    public void onSuccess(Object result) {
        // Without a live Context no broadcast can be sent, so this returns silently.
        if (mContext == null || mContext.get() == null) {
            return;
        }
        BCLocaLightweight.notifyGroupChatSessionLogEnd(mContext.get(), mMyPin);
    }


    /**
     * Returns the largest of the three; for example, 5, 9, 7 gives 9.
     */
    private long max(long a, long b, long c) {
        long max = a > b ? a : b;
        max =  c > max ? c : max;

        return max;
    }

}
