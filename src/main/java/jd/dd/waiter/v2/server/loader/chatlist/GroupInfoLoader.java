/*
 * Loads one account's group information from the local database and publishes it as an
 * "update-group-info-list" response. Both the external command and the internal one, which
 * ChatListRemoteLoader emits when group data changes, trigger the same query, and any parameter is
 * ignored. The query runs as a ChatListDataTask posted to ContentDatabaseManager. Its finish
 * callback hands the resulting list to sendGroupInfoList, which caches and sends it.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class GroupInfoLoader extends DataLoader {

    private static final String TAG = GroupInfoLoader.class.getSimpleName();
    private static final boolean DEBUG = true;

    private WeakReference<Context> mContext;

    public GroupInfoLoader(String pin) {
        super(pin);
    }

    @Override
    @NonNull
    public boolean addStorage(@NonNull Object storage) {
        // Only a weak reference is held, so this loader does not keep the context alive; each call
        // replaces the previous one.
        mContext = new WeakReference<>((Context) storage);
        return true;
    }

    private void databasePost(String pin, ContentDatabaseManager.OnDatabaseOperationRunnable runnable) {
        if (runnable == null) return;
        ContentDatabaseManager.getInstance().post(pin, runnable);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void execute(Command command) {
        if (Command.equals(command, "update-group-info-list")) {
            update(command.param);
        } else if (Command.equals(command, "internal-update-group-info-list")) {
            update(null);
        }
    }

    @Override
    public void init() {

    }

    private void queryGroupChtInfo() {
        // addStorage must have run first, since mContext is dereferenced here.
        ChatListDataTask task = new ChatListDataTask(mContext.get(), 16, mPin);
        task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object params) {
                // The callback's payload is treated as the list of TbGroupInfo rows.
                List<TbGroupInfo> tbGroupInfoList = (List<TbGroupInfo>) params;
                updateGroupInfo(tbGroupInfoList);
            }
        });
        databasePost(mPin, task);
    }

    @Override
    public void removeStorage(Object storage) {

    }

    private void sendGroupInfoList(List<TbGroupInfo> sessionList) {
        // A null result sends nothing, while an empty list is still sent with size 0.
        if (sessionList == null) return;

        // The rows are copied into an ArrayList, so the response holds its own list rather than
        // the task's.
        ArrayList<TbGroupInfo> chatItems = new ArrayList<>(sessionList);
        final int size = chatItems.size();

        if (DEBUG) {
            LogUtils.d(TAG, size + " items are ready for pin (" + mPin + ").");
        }

        try {
            Command command = Command.create("update-group-info-list");
            Response response = Response.create(command, chatItems);
            // The response is cached under a fresh command of the same name, so the latest list
            // can be served from mResponseCache. An exception during create, caching or send is
            // only logged.
            mResponseCache.put(command, response);
            send(response);
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to send group info list: " + e.toString());
        }
    }

    private void update(Serializable param) {
        queryGroupChtInfo();
    }

    private void updateGroupInfo(List<TbGroupInfo> chatItems) {
        sendGroupInfoList(chatItems);
    }
}
