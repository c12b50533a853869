/*
 * Carries out chat-list edits for one account: marking, pinning, deleting, clearing and marking
 * all read. execute routes each command by name, and the target item or pin is read from the
 * command's ConcurrentHashMap parameter. Most work is posted as a ChatListDataTask to
 * ContentDatabaseManager under this loader's pin, while deletion calls ChatListService directly on
 * the calling thread. addStorage must supply a Context first, because every action passes
 * mContext.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class ChatListTaskDataLoader extends DataLoader {

    private static final String TAG = ChatListTaskDataLoader.class.getSimpleName();

    private Context mContext = null;

    public ChatListTaskDataLoader(String pin) {
        super(pin);
    }

    @Override
    public boolean addStorage(Object storage) {
        // Only the first storage is kept, reduced to its application context; both branches return
        // false.
        if (mContext != null)
            return false;

        mContext = ((Context) storage).getApplicationContext();
        return false;
    }

    private void chatTopping(ChatListPojo item) {
        LogUtils.d(TAG, "Add a top flag to " + item);
        // Pinning is queued with a 200 ms delay on the pin-keyed database queue.
        ChatListDataTask task = new ChatListDataTask(mContext, 6, mPin, item);
        databasePostDelay(task, 200);
    }

    private void clearChatList(Command command) {
        ConcurrentHashMap<String, Object> properties = (ConcurrentHashMap<String, Object>) command.param;
        // The pin comes from the command parameter, not mPin, so the task and the cleared-list
        // broadcast target that account while the task still runs on this loader's queue.
        String pin = (String) properties.get("pin");

        ChatListDataTask task = new ChatListDataTask(mContext, 1, pin);
        databasePost(task);

        BCLocaLightweight.notifyChatListCleared(mContext, pin);
    }

    private void databasePost(ContentDatabaseManager.OnDatabaseOperationRunnable runnable) {
        // Null runnables are dropped; tasks are queued under mPin.
        if (runnable == null) return;
        ContentDatabaseManager.getInstance().post(mPin, runnable);
    }

    private void databasePostDelay(ContentDatabaseManager.OnDatabaseOperationRunnable runnable, int millis) {
        if (runnable == null) return;
        ContentDatabaseManager.getInstance().postDelayed(mPin, runnable, millis);
    }

    private void deleteChat(ChatListPojo item) {
        // A missing "item" entry ends here without any effect.
        if (item == null) return;

        // Failures are logged and swallowed, so the caller learns nothing of a failed delete.
        try {
            LogUtils.log("=DDUI= 删除会话 ，myPin：" + mPin + "，target ："+item.getTargetConversationId()+",venderId:"+item.getVenderId());
            ChatListService.deleteSession(mContext, mPin, item.getTargetConversationId(), item.getVenderId());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    private void deleteChatItem(Command command) {
        LogUtils.d(TAG, "[" + mPin + "] " + command);
        ConcurrentHashMap<String, Object> properties = (ConcurrentHashMap<String, Object>) command.param;
        ChatListPojo item = (ChatListPojo) properties.get("item");

        deleteChat(item);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void execute(Command command) {
        // Command names not listed here are ignored.
        if (Command.equals(command, "mark-chat-item")) {
            markChatItem(command);
        } else if (Command.equals(command, "set-top-chat-item")) {
            setTopChatItem(command);
        } else if (Command.equals(command, "delete-chat-item")) {
            deleteChatItem(command);
        } else if (Command.equals(command, "clear-chat-list")) {
            clearChatList(command);
        } else if (Command.equals(command, "read-all-chat-list")) {
            readAllChatList(command);
        }
    }

    @Override
    public void init() {

    }

    private void markChatItem(ChatListPojo item) {
        LogUtils.d(TAG, "设置标记，myPin：" + mPin + "，target ："+item.getTargetUserPin()+"，filter："+item.getFilter());
        /*send the filter of the session as a request*/
        ChatRequest.setFilter(mPin, item.getTargetUserApp(), item.getTargetUserPin(), item.getFilter());

        // The local update is queued separately from the server request above and does not wait
        // for its result.
        ChatListDataTask task = new ChatListDataTask(mContext, 9, mPin, item);
        databasePost(task);
    }

    private void markChatItem(Command command) {
        LogUtils.d(TAG, "[" + mPin + "] " + command);
        ConcurrentHashMap<String, Object> properties = (ConcurrentHashMap<String, Object>) command.param;
        ChatListPojo item = (ChatListPojo) properties.get("item");

        markChatItem(item);
    }

    private void readAllChatList(Command command) {
        ConcurrentHashMap<String, Object> properties = (ConcurrentHashMap<String, Object>) command.param;
        String pin = (String) properties.get("pin");

        // As in clearChatList, the target pin comes from the parameter rather than mPin.
        ChatListDataTask task = new ChatListDataTask(mContext, 2, pin);
        databasePost(task);
    }

    @Override
    public void removeStorage(Object storage) {

    }

    private void setTopChatItem(Command command) {
        LogUtils.d(TAG, "[" + mPin + "] " + command);
        ConcurrentHashMap<String, Object> properties = (ConcurrentHashMap<String, Object>) command.param;
        ChatListPojo item = (ChatListPojo) properties.get("item");

        chatTopping(item);
    }
}
