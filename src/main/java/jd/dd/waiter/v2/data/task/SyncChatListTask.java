/*
 * Copies chat-list rows from the older TbLastMessage store into the newer chat-list table, using a
 * boolean preference as the done flag. start() does nothing when the flag is set or the context
 * has been collected; otherwise it runs run() on the global chat database executor. run() reads
 * every old row and hands the list to SyncChatListRunnable on ContentDatabaseManager's handler,
 * which writes inside a batch operation over both chat-list URIs. Only an empty old store or a
 * non-negative result sets the flag, so an abandoned copy is tried again on a later start().
 */
package jd.dd.waiter.v2.data.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.db.LastMessageDbHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 同步旧版的会话列表信息到
 * TbLastMessage-chat_list_table 表
 */
public class SyncChatListTask implements Runnable {

    private static final String TAG = "SyncChatListTask";

    private static final String SP_KEY = "KEY_SYNC_CHAT_LIST";

    /**
     * Held weakly so the task does not keep the context alive; a cleared reference makes start()
     * return early and the runnable report -1.
     */
    private WeakReference<Context> mContext;

    /**
     * Returns the number of rows written, or -1 when the context is gone and -2 when there is
     * nothing to copy.
     */
    private class SyncChatListRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable<Integer> {

        private List<TbLastMessage> oldList;

        SyncChatListRunnable(List<TbLastMessage> list) {
            oldList = list;
        }

        @Override
        public Integer doInBackground() throws Exception {
            if (mContext == null || mContext.get() == null) {
                return -1;
            }
            if (oldList == null || oldList.isEmpty()) {
                return -2;
            }
            // Only visible rows of the new table count when deciding whether an old row already
            // exists there.
            List<ChatListEntity> newList = ChatListService.queryChatList(mContext.get(), "chat_list_visible = ?", new String[] {String.valueOf(1)});
            int count = 0;
            Uri uri = DD.ChatList.CONTENT_URI;
            Uri uri2 = DD.ChatList.CHAT_LIST_USER;
            Uri[] uriList = new Uri[] {
                    uri, uri2
            };
            ContentProviderDecorator decorator = ContentProviderUtils.startBatchOperation(mContext.get(), uriList);
            // With an empty new table, every old row that has both pins is written through
            // ChatListDao.insertOrUpdate without any duplicate check.
            if (newList == null || newList.size() == 0) {
                LogUtils.d(TAG, "新数据库中没有数据，直接同步," + "老库中有：" + oldList.size() + " 条数据");
                for (TbLastMessage msg : oldList) {
                    if (msg == null || isEmpty(msg.app_pin, msg.mypin)) {
                        continue;
                    }
                    ChatListEntity entity = new ChatListEntity(msg.mypin);
                    convert(entity, msg);
                    ChatListDao.insertOrUpdate(mContext.get(), entity);
                    count ++;
                }
            } else {
                LogUtils.d(TAG, "新数据库中有:" + newList.size() + "条数据，以新库数据为准");
                for (TbLastMessage msg : oldList) {
                    if (msg == null || isEmpty(msg.app_pin, msg.mypin)) {
                        continue;
                    }
                    String myPin = msg.mypin;
                    String appPin = msg.app_pin;
                    // Stays true unless the new table already has a row with the same mypin and
                    // app_pin compared ignoring case; such rows keep the new table's data. For
                    // example, an old row ("a", "X") is skipped when the new table holds ("A",
                    // "x").
                    boolean less = true;
                    for (ChatListEntity entity : newList) {
                        if (entity == null || isEmpty(entity.getTargetUserAppPin(), entity.getPin())) {
                            continue;
                        }
                        String myPin2 = entity.getPin();
                        String appPin2 = entity.getTargetUserAppPin();
                        if (myPin.equalsIgnoreCase(myPin2) && appPin.equalsIgnoreCase(appPin2)) {
                            LogUtils.d(TAG, "新老库重复数据，以新库数据为准.appPin:" + appPin);
                            less = false;
                            break;
                        }
                    }
                    if(less) {
                        ChatListEntity entity = new ChatListEntity(msg.mypin);
                        convert(entity, msg);
                        // Rows missing from the new table go through ChatListService.updateOneChat
                        // here, not ChatListDao.insertOrUpdate as in the empty-table branch.
                        ChatListService.updateOneChat(mContext.get(), entity);
                        count++;
                    }
                }
            }
            ContentProviderUtils.endBatchOperation(decorator, uriList);
            return count;
        }

        @Override
        public void onSuccess(Integer result) {
            LogUtils.i(TAG, "同步会话列表：" + result + "条数据");
            // Negative codes leave the flag unset, so the next start() tries the copy again.
            if (result >= 0) {
                syncSucceed();
            }
        }
    }

    public SyncChatListTask(Context context) {
        mContext = new WeakReference<>(context);
    }

    public void start() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        boolean sync = AppPreference.getBoolean(mContext.get(), SP_KEY, false);
        if (sync) {
            LogUtils.d(TAG, "会话列表数据已同步过，无需再次同步");
            return;
        }
        LogUtils.i(TAG, "开始同步会话列表数据，TbLastMessage -> chat_list_table");
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().execute(this);
    }

    @Override
    public void run() {
        // An empty or null old store needs no copy and is marked done at once, still on the
        // executor thread.
        List<TbLastMessage> tbLastMessageList = LastMessageDbHelper.queryAll();
        if (tbLastMessageList == null || tbLastMessageList.isEmpty()) {
            LogUtils.d(TAG, "老库中没有会话列表数据，无需同步，结束");
            syncSucceed();
            return;
        }
        // The copy itself runs on ContentDatabaseManager's handler, not on this executor thread.
        ContentDatabaseManager.getInstance().getHandler().post(new SyncChatListRunnable(tbLastMessageList));
    }

    private void syncSucceed() {
        AppPreference.putBoolean(mContext.get(), SP_KEY, true);
    }

    /**
     * True when either pin is null or empty; such rows are skipped on both sides of the
     * comparison.
     */
    private boolean isEmpty(String appPin, String myPin) {
        return TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myPin);
    }

    /**
     * Copies the old row field by field; the unread count is cast to int and the sent and draft
     * flags become 1 or 0.
     */
    private void convert(ChatListEntity chatListEntity, TbLastMessage tbLastMessage) {
        chatListEntity.setTargetUserPin(tbLastMessage.lastMsgTarget);
        chatListEntity.setTargetUserApp(tbLastMessage.app);
        chatListEntity.setTargetUserAppPin(tbLastMessage.app_pin);
        chatListEntity.setMsgId(tbLastMessage.msgId);
        chatListEntity.setMsgMid(tbLastMessage.lastMsgMid);
        chatListEntity.setMsgSendStatus(tbLastMessage.state);
        chatListEntity.setMsgKind(tbLastMessage.lastMsgKind);
        chatListEntity.setMsgContent(tbLastMessage.lastMsgContent);
        chatListEntity.setMsgUnreadCount((int) tbLastMessage.unreadMsgCount);
        chatListEntity.setMsgDatetime(tbLastMessage.lastMsgTime);
        // If lastMsgTime cannot be parsed, both timestamps keep the entity's defaults and
        // revokeStatus is skipped too, since it sits in the same try; the failure is only logged
        // and the copy continues.
        try {
            chatListEntity.setMsgTimestamp(DateUtils.convertDateTime2TimeMsec(tbLastMessage.lastMsgTime));
            chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
            if (tbLastMessage.revokeStatus != null) {
                chatListEntity.setRevokeStatus(Integer.parseInt(tbLastMessage.revokeStatus));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        chatListEntity.setFilter(tbLastMessage.filter);
        chatListEntity.setIsSent((tbLastMessage.isSent) ? 1 : 0);
        chatListEntity.setIsDraft((tbLastMessage.isDraft) ? 1 : 0);
    }
}
