/*
 * Merges a server-sent list of one-to-one chat sessions into one account's local chat list.
 * doInBackground de-duplicates the list, then sorts each valid entry into an update list or an
 * insert map. It sorts by reusing a row already queued in this batch, or else by a single database
 * query keyed by the contact's app pin and vendor. Updated rows are merged by timestamp in
 * addToUpdateList; new rows are built in putToInsertMap, which keeps the newest entity per key.
 * updateOrInsertChatList writes updates and then inserts inside one batch operation. Timing and
 * sizes are then reported, and onSuccess sends a local broadcast.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class ChatListRunnable3 extends
        ContentDatabaseManager.OnDatabaseOperationRunnable<Object> {

    private static final String TAG = ChatListRunnable3.class.getSimpleName();
    private final String mMyPin;
    private final WeakReference<Context> mContext;
    /**
     * Reassigned to its de-duplicated copy before processing.
     */
    private List<ChatSessionData> mList;

    public ChatListRunnable3(Context context, String myPin, List<ChatSessionData> list) {
        this.mContext = new WeakReference<>(context);
        this.mList = list;
        this.mMyPin = myPin;
    }

    /**
     * The entity is always appended to updateList. When the session carries no message, it is only
     * made visible; otherwise its fields, sort timestamp, visibility, timing timestamp and unread
     * count are merged.
     */
    private void addToUpdateList(List<ChatListEntity> updateList, ChatListEntity chatListEntity, ChatSessionData chatSessionData) {
        TbChatMessages tbChatMessages = chatSessionData.msg;
        if (tbChatMessages == null) {
            chatListEntity.setVisible(1);
        } else {
            // Example: net 200 and local 150 refreshes the fields from the server; net 150 and
            // local 200 keeps the local fields but still updates the sort timestamp.
            long netTimestamp = LogicUtils.chatMsgTimestamp(tbChatMessages);
            long localTimestamp = chatListEntity.getMsgTimestamp();
            boolean isUpdate = netTimestamp >= localTimestamp;

            if (isUpdate) {
                chatListEntity.fillDownChatSessionLog(chatListEntity, chatSessionData);
            }

            // Example: net 150, local 200, draft 250 gives a sort timestamp of 250.
            long maxTimestamp = max(netTimestamp, localTimestamp, chatListEntity.getDraftTimestamp());
            chatListEntity.setSortTimestamp(maxTimestamp);

            /*
             * {@link LogicUtils#chatMsgTimestamp} 有可能是creatWhen，创建时间
             */
            if (netTimestamp > localTimestamp) {
                // Only a strictly newer server timestamp makes the row visible, so equal
                // timestamps leave the stored visibility unchanged.
                chatListEntity.setVisible(1);
            }

            chatListEntity.setTimingTimeStamp(chatSessionData.notResponseFirstMsgTime);
            // Unread messages are counted per contact and vendor, so one contact served by two
            // vendors gets two separate counts.
            chatListEntity.setMsgUnreadCount(countUnread(mMyPin, chatListEntity.getTargetUserAppPin(), chatListEntity.getVenderId()));
        }

        updateList.add(chatListEntity);
    }

    private int countUnread(String myPin, String targetPin, String vendor) {
        // The long count is cast to int without a range check.
        long unread = ChatDbHelper.countForUnreadMsgsAllChatBypin(myPin, targetPin, vendor);
        return (int) unread;
    }

    /**
     * 对本次返回数据进行去重处理
     *
     * @param list 网络返回列表
     * @return 去重后的列表
     */
    private List<ChatSessionData> distinct(List<ChatSessionData> list) {

        List<ChatSessionData> resultList = new ArrayList<>();
        // Set.add returns false for an entry already seen, using ChatSessionData's equals and
        // hashCode, so the first occurrence wins and the original order is kept.
        Set<ChatSessionData> set = new HashSet<>();

        int duplicateCount = 0;
        for (ChatSessionData pojo : list) {
            if (set.add(pojo)) {
                resultList.add(pojo);
            } else {
                duplicateCount++;
                LogUtils.w(TAG, "[" + hashCode() + "]" + " 去重处理 chat_session_log 发现重复数据:" + pojo);
            }
        }
        // Logs the kept and duplicate counts tagged with this task's hashCode, which tells
        // concurrent runs apart.
        LogUtils.v(TAG, "[" + hashCode() + "]" + " 去重处理 chat_session_log 结果:" + resultList.size() + "," + "重复数量:" + duplicateCount);
        return resultList;
    }


    private void putToInsertMap(Map<String, ChatListEntity> insertMap, ChatSessionData chatSessionData) {
        // A new entity takes all its fields from the server entry, and its sort timestamp is just
        // the message timestamp.
        ChatListEntity newEntity = new ChatListEntity(mMyPin);
        newEntity.fillDownChatSessionLog(newEntity, chatSessionData);
        newEntity.setSortTimestamp(newEntity.getMsgTimestamp());
        newEntity.setVisible(1);
        newEntity.setTimingTimeStamp(chatSessionData.notResponseFirstMsgTime);
        newEntity.setMsgUnreadCount(countUnread(mMyPin, newEntity.getTargetUserAppPin(), newEntity.getVenderId()));


        // The key is a plain concatenation of the account pin, target pin and vendor id. It has a
        // different format from updateKey in doInBackground, and the two maps are never compared.
        String key =  mMyPin + newEntity.getTargetUserAppPin() + newEntity.getVenderId();
        ChatListEntity old = insertMap.get(key);
        if (old == null) {
            insertMap.put(key, newEntity);
        } else {
            // Only a strictly larger sort timestamp replaces the stored entity, so on a tie the
            // earlier entry stays.
            boolean isReplace = newEntity.getSortTimestamp() > old.getSortTimestamp();
            if (isReplace) {
                insertMap.put(key, newEntity);
            }
            LogUtils.w(TAG, "[" + hashCode() + "]" + " 正在处理 chat_session_log 发现重复数据！key:" + key + ",isReplace:" + isReplace + ",ExistingEntity:" + old + ", NewEntity:" + newEntity);
        }
    }

    /**
     * Updates run before inserts inside one batch operation over both chat list URIs, and an empty
     * or null list skips its write. No finally block guards endBatchOperation, so an exception in
     * between would leave the batch unended.
     */
    private void updateOrInsertChatList(List<ChatListEntity> insertList, List<ChatListEntity> updateList) {
        String owner = LogicUtils.databaseOwner(mMyPin);
        Uri chatListUri = DD.ChatList.contentUri(owner);
        Uri chatListContactsUri = DD.ChatList.chatListUserUri(owner);
        Uri[] uris = {chatListUri, chatListContactsUri};

        ContentProviderDecorator operator = ContentProviderUtils.startBatchOperation(mContext.get(), uris);
        if (!CollectionUtils.isListEmpty(updateList)) {
            long start = SystemClock.elapsedRealtime();
            int result = ChatListService.updateBatch(mContext.get(), mMyPin, updateList);
            long updateTime = (SystemClock.elapsedRealtime() - start);
            // Logs the requested count next to the count the service returns, together with the
            // elapsed time measured on the monotonic clock.
            LogUtils.i(TAG, "[" + hashCode() + "]" + " 正在处理 chat_session_log 更新 list.size:" + updateList.size() + "，" + "result.size:" + result + "," + "耗时:" + updateTime);

        }

        if (!CollectionUtils.isListEmpty(insertList)) {
            long start = SystemClock.elapsedRealtime();
            int result = ChatListService.insertBatch(mContext.get(), mMyPin, insertList);
            long insertTime = (SystemClock.elapsedRealtime() - start);

            //detail log
            for (ChatListEntity old : insertList) {
                LogUtils.v(TAG, "[" + hashCode() + "]" + " 正在处理 chat_session_log 新增会话 pin：" + old.getTargetUserAppPin() + ",venderId:" + old.getVenderId());
            }

            LogUtils.i(TAG, "[" + hashCode() + "]" + " 正在处理 chat_session_log 插入 list.size：" + insertList.size() + "，" + "result.size:" + result + "," + "耗时:" + insertTime);
        }
        ContentProviderUtils.endBatchOperation(operator, uris);
    }

    @Override
    public Object doInBackground() throws Exception {
        // mContext is final and set in the constructor, so only its referent needs checking here.
        if (mList == null || mList.isEmpty() || TextUtils.isEmpty(mMyPin) || mContext.get() == null) {
            return null;
        }

        LogUtils.i(TAG, "[" + hashCode() + "]" + " 开始处理 chat_session_log mMyPin:" + mMyPin + ",NetListSize:" + mList.size());

        long startTime = SystemClock.elapsedRealtime();

        // The sizes before and after de-duplication are kept for the metrics report sent at the
        // end.
        int oldSize = mList.size();
        mList = distinct(mList);
        int newSize = mList.size();

        //更新
        ArrayList<ChatListEntity> updateList = new ArrayList<>();
        //增加
        Map<String, ChatListEntity> insertMap = new HashMap<>();
        // Holds rows already routed to the update path in this batch. A later entry for the same
        // contact and vendor then merges into the same object instead of querying the database
        // again, and that object is appended to updateList once more.
        Map<String, ChatListEntity> updateMap = new HashMap<>();
        List<ChatListEntity> insertList;

        for (ChatSessionData chatSessionData : mList) {
            String targetPin = chatSessionData.pin;
            String targetAppId = chatSessionData.appId;

            // Entries without a pin or app id cannot form a key, so they are skipped and logged as
            // errors.
            if (!TextUtils.isEmpty(targetAppId) && !TextUtils.isEmpty(targetPin)) {
                String fromId = CommonUtil.formatAppPin(targetPin, targetAppId);

                String venderId;
                TbChatMessages msg = chatSessionData.msg;
                // The message's chatinfo vendor id takes precedence; the session-level vendor id
                // is used only when the message, its chatinfo or that field is missing or empty.
                if (null != msg && null != msg.chatinfo && !TextUtils.isEmpty(msg.chatinfo.venderId)) {
                    venderId = chatSessionData.msg.chatinfo.venderId;
                } else {
                    venderId = chatSessionData.venderId;
                }

                // A row already queued for update in this batch is reused; otherwise one database
                // lookup decides between insert and update.
                String updateKey = fromId + "_" + venderId;
                ChatListEntity old = updateMap.get(updateKey);
                if (old == null) {
                    // The database is queried only on a cache miss, so each contact and vendor
                    // pair is looked up at most once per run, unless it was first sent to the
                    // insert path.
                    old = ChatListService.query(mContext.get(), mMyPin, fromId, venderId);
                }
                //插入
                if (old == null) {
                    // New contacts are never put in updateMap, so a repeated new contact reaches
                    // here again, and putToInsertMap's key resolves the clash.
                    putToInsertMap(insertMap, chatSessionData);
                } else {
                    //修改
                    addToUpdateList(updateList, old, chatSessionData);
                    updateMap.put(updateKey, old);
                }

            } else {
                LogUtils.e(TAG, "[" + hashCode() + "]" + "错误。chat_session_log 返回数据没有 pin 或者 appId");
            }
        }

        //批量插入
        insertList = new ArrayList<>();
        if (!insertMap.isEmpty()) {
            // HashMap gives no defined order, so rows are inserted in an arbitrary order.
            insertList.addAll(insertMap.values());
        }

        updateOrInsertChatList(insertList, updateList);

        // Total time covers de-duplication, the per-entry queries and both batch writes.
        long totalTime = SystemClock.elapsedRealtime() - startTime;
        LogUtils.i(TAG, "[" + hashCode() + "]" + " 结束处理 chat_session_log ,处理时间：" + totalTime);

        //上报处理时间
        MtaService.sendDoChatSessionLogPoint(mMyPin, 1, 0, oldSize, newSize, 0, 0, 0, totalTime);

        return null;
    }

    @Override
    public void onSuccess(Object result) {
        if (mContext.get() != null) {
            // The broadcast is sent only while the Context is still alive, and passes null as the
            // third argument.
            BCLocaLightweight.notifyChatSessionLogEnd(mContext.get(), mMyPin, null);
        }
    }

    private long max(long a, long b, long c) {
        // Returns the largest of the three; for example, 3, 8, 6 gives 8.
        long max = a > b ? a : b;
        max = c > max ? c : max;

        return max;
    }



}
