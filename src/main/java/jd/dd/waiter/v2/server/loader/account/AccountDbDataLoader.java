/*
 * Runs a one-time migration of old chat list data for one account pin when it receives an
 * "update-chat-list" command whose param map holds force=true. A Context must first arrive through
 * addStorage, because every sync step uses the stored application context. The sync reads the old
 * data, and if any rows exist it posts the migration to the pin's database queue. The migration is
 * marked as done whether the background step succeeds or throws.
 */
package jd.dd.waiter.v2.server.loader.account;

import android.content.Context;

import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.sync.SyncDatabaseManager;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class AccountDbDataLoader extends DataLoader {

    private static final String TAG = "AccountDbDataLoader";

    private Context mContext = null;

    public AccountDbDataLoader(String pin) {
        super(pin);
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void execute(Command command) {
        if (Command.equals(command, "update-chat-list")) {
            updateChatList(command);
        }
    }

    @Override
    public boolean addStorage(Object object) {
        boolean success = false;

        // Only the first context is kept; any later call returns false and leaves mContext
        // unchanged.
        if (mContext != null) {
            return false;
        }

        Context context = (Context) object;
        mContext = context.getApplicationContext();

        return success;
    }

    @Override
    public void removeStorage(Object object) {
    }

    private void migrateData(List<ChatListEntity> chatList) {
        ContentDatabaseManager databaseManager = ContentDatabaseManager.getInstance();
        // The migration runs as a task on the database queue for this pin, off the calling thread.
        databaseManager.post(mPin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                SyncDatabaseManager.getInstance().migrate(mContext, chatList);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                SyncDatabaseManager.getInstance().markMigrated(mContext);
            }

            @Override
            public void onOperationFailed(Exception exception) {
                super.onOperationFailed(exception);
                // The failure path also records the migration, so a failed run is marked as done
                // just like a successful one.
                SyncDatabaseManager.getInstance().markMigrated(mContext);
            }
        });
    }

    private void syncDatabase() {
        SyncDatabaseManager manager = SyncDatabaseManager.getInstance();

        if (!manager.isNeedSync(mContext)) {
            return;
        }

        List<ChatListEntity> chatList = manager.readOldData(mContext);

        // A null or empty list of old rows means there is nothing to migrate, so no task is
        // posted.
        if (chatList == null || chatList.size() == 0) {
            return;
        }

        LogUtils.i(TAG, "需要迁移的数据有 " + chatList.size() + " 条");

        migrateData(chatList);
    }

    private void updateChatList(Command command) {
        LogUtils.d(TAG, "[" + mPin + "] " + command);

        if (command.param == null) {
            return;
        }

        // The param must be a Map with String keys; any other type throws a ClassCastException
        // here.
        Map<String, Object> params = (Map<String, Object>) command.param;

        if (!params.containsKey("force")) {
            return;
        }

        // The value under "force" is unboxed, so a null value throws a NullPointerException and a
        // non-Boolean value throws a ClassCastException. A false value ends the command without
        // syncing.
        if (!(boolean) params.get("force")) {
            return;
        }

        LogUtils.i(TAG,  "[" + mPin + "] Synchronizing database ...");
        syncDatabase();
        LogUtils.i(TAG, "[" + mPin + "] Database is synchronized");
    }
}
