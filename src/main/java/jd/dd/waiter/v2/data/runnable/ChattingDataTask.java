/*
 * Runs one of four database jobs for a chat screen, chosen by the task id given at construction,
 * with its inputs passed as untyped varargs. doInBackground dispatches on that id. Loading the
 * draft and querying the user return a value, while the two updates rewrite the chat-list row and
 * return null. onSuccess passes the result to the listener if one is set. The context is held
 * weakly, and every job stops early when the context has been released or no arguments were
 * passed.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

public class ChattingDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable {

    /**
     * Each task id picks a branch in doInBackground and fixes what the positional arguments mean.
     */
    public final static int UPDATE_DRAFT = 0;
    public final static int UPDATE_CHAT_LIST = 1;
    public final static int LOAD_DRAFT = 2;
    public final static int QUERY_USER = 3;
    public interface OnTaskFinish<T> {
        void onFinish(T t);
    }
    private OnTaskFinish mOnTaskFinish;

    private WeakReference<Context> mContext;
    private int mTaskId;
    private String mMyPin;
    /**
     * The first argument is always the contact's app pin. UPDATE_DRAFT adds the draft text, and
     * UPDATE_CHAT_LIST adds a pin and a TbChatMessages.
     */
    private Object[] mObjects;

    public ChattingDataTask(Context context, String myPin, int tastId, Object... objects) {
        this.mContext = new WeakReference<>(context);
        this.mTaskId = tastId;
        this.mObjects = objects;
        this.mMyPin = myPin;
    }

    /**
     * Returns true when the context is gone, meaning the task should stop.
     */
    private boolean checkContext() {
        if (mContext == null || mContext.get() == null) {
            return true;
        }
        return false;
    }

    /**
     * A true result means abort: the context is gone, or the argument array is null or empty.
     */
    private boolean checkObjects() {
        if (checkContext()) {
            return true;
        }
        if (mObjects == null || mObjects.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * An unknown id does nothing and, like the two update ids, yields null.
     */
    @Override
    public Object doInBackground() throws Exception {
        switch (mTaskId) {
            case UPDATE_DRAFT:
                updateDraft();
                break;
            case LOAD_DRAFT:
                return loadDraft();
            case UPDATE_CHAT_LIST:
                updateChatList();
                break;
            case QUERY_USER:
                return queryUser();
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(Object object) {
        // This receives whatever doInBackground returned, including null, so the listener gets
        // null for update tasks and for failed lookups.
        if (mOnTaskFinish != null) {
            mOnTaskFinish.onFinish(object);
        }
    }
    /**
     * Returns the stored draft only when the chat row exists and its isDraft flag reads as true;
     * otherwise it returns null.
     */
    private String loadDraft() {
        if (checkObjects()) {
            return null;
        }
        String ownPin = this.mMyPin;
        String appPin = (String) mObjects[0];
        ChatListEntity entity = ChatListService.queryByAppPin(mContext.get(), ownPin, appPin);
        if (entity != null && LogicHelper.booleanInt(entity.getIsDraft())) {
            return entity.getDraftContent();
        }
        return null;
    }

    private UserEntity queryUser() {
        if (checkObjects()) {
            return null;
        }
        String ownPin = this.mMyPin;
        String appPin = (String) mObjects[0];
        return UserService.queryByAppPin(mContext.get(), ownPin, appPin);
    }

    /**
     * Builds a fresh entity from the last message, clears the draft, first-in and @-me state, and
     * writes it with updateOneChat. Any exception, such as a wrong argument type, too few
     * arguments or a non-numeric revokeStatus, is caught and logged, and no update is made.
     */
    private void updateChatList() {
        if (checkObjects()) {
            return;
        }
        String ownPin = this.mMyPin;
        ChatListEntity entity = new ChatListEntity(ownPin);
        try {
            String appPin = (String) mObjects[0];
            String pin = (String) mObjects[1];
            TbChatMessages message = (TbChatMessages) mObjects[2];

            entity.setTargetUserAppPin(appPin);
            if (message != null) {
                entity.setMsgContent(message.content);
                entity.setMsgMid(message.mid);
                entity.setMsgDatetime(message.datetime);
                entity.setMsgKind(message.type);

                // The message counts as sent when its sender equals the own pin, ignoring case.
                entity.setIsSent(LogicHelper.intBoolean(message.from2.equalsIgnoreCase(ownPin)));
                entity.setMsgFromPin(message.from2);
                entity.setMsgToPin(message.to2);
                entity.setMsgSendStatus(message.state);
                entity.setMsgNativeId(message.nativeId);
                entity.setMsgSysFlag(message.flag);

                if (!TextUtils.isEmpty(message.revokeStatus)) {
                    entity.setRevokeStatus(Integer.parseInt(message.revokeStatus));
                } else {
                    entity.setRevokeStatus(0);
                }
                // The message and sort timestamps get the same value, so the row sorts by this
                // message until a draft sets its own time.
                entity.setMsgTimestamp(LogicUtils.chatMsgTimestamp(message));
                entity.setSortTimestamp(LogicUtils.chatMsgTimestamp(message));
                entity.setMsgSysFlag(message.flag);
            }

            // Draft fields are reset even when the message is null, so updating the chat list
            // always discards a draft.
            entity.setIsDraft(0);
            entity.setDraftContent("");
            entity.setDraftTimestamp(0);
            entity.setFirstInStatus(String.valueOf(0));
            entity.setIsAtMe(0);
            ChatListService.updateOneChat(mContext.get(), entity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * A non-empty draft is saved with the current time, which also becomes the sort time. An empty
     * or null draft is cleared and the sort time returns to the last message's timestamp. For
     * example, saving "hi" at time T sets isDraft to 1 and the sort time to T; clearing it sets
     * the sort time back to msgTimestamp.
     */
    private void updateDraft() {
        if (checkObjects()) {
            return;
        }
        String ownPin = this.mMyPin;
        String appPin = (String) mObjects[0];
        String draft = (String) mObjects[1];
        ChatListEntity entity = ChatListService.queryByAppPin(mContext.get(), ownPin, appPin);
        // Only existing rows are edited; when no row exists, the error is logged and no row is
        // created.
        if (entity == null) {
            LogUtils.e(TAG, "错误，updateDraft 失败，entity = null");
            return;
        }
        if (!TextUtils.isEmpty(draft)) {
            entity.setIsDraft(1);
            entity.setDraftContent(draft);
            long timestamp = System.currentTimeMillis();
            entity.setDraftTimestamp(timestamp);
            entity.setSortTimestamp(timestamp);
        } else {
            entity.setIsDraft(0);
            entity.setDraftContent("");
            entity.setDraftTimestamp(0);
            entity.setSortTimestamp(entity.getMsgTimestamp());
        }

        // Saving or clearing a draft also resets the first-in status and the @-me flag.
        entity.setFirstInStatus(String.valueOf(0));
        entity.setIsAtMe(0);
        ChatListService.updateOneChat(mContext.get(), entity);
    }

    public void setOnTaskFinish(OnTaskFinish onTaskFinish) {
        this.mOnTaskFinish = onTaskFinish;
    }
}
