/*
 * Runs the chat-list query for one account through an androidx LoaderManager and forwards each
 * finished cursor as the reply to the last accepted "update-chat-list" command. An
 * "update-chat-list" or "internal-update-chat-list" command works out the filter and loader id,
 * then initialises, restarts or leaves the loader alone. onLoadFinished and onLoaderReset pass a
 * cursor on only when it comes from the current loader id. Subclasses must set manager and loader
 * before any update command arrives, because update dereferences both.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.Serializable;
import java.util.Map;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.cursor.CursorDataLoader;

/**
 * 负责访问本地数据，不负责直接UI操作
 */
public abstract class ChatListCursorLoader extends CursorDataLoader implements ChatListLoader.OnLoadListener {

    private static final String TAG = ChatListCursorLoader.class.getSimpleName();

    protected static final int INVALID_LOADER_ID = -1;
    private static final int INVALID_FILTER = -1;

    protected ChatListLoader loader;
    protected LoaderManager manager;

    protected int loaderId = INVALID_LOADER_ID;
    private Command mCommand = null;
    private int filter = INVALID_FILTER;

    protected ChatListCursorLoader(String pin) {
        super(pin);
    }

    // loader id depends on which group chat switches are open
    private int getChatListLoaderId(String myPin) {
        // The four switch combinations map to distinct ids: both open gives 1, only the EE switch
        // gives 4, only the plain group switch gives 5, and neither gives 3.
        if (LogicHelper.isGroupChatSwitchOpen(myPin)
                && LogicHelper.isEEGroupChatSwitchOpen(myPin)) {
            return 1;
        } else if (!LogicHelper.isGroupChatSwitchOpen(myPin)
                && LogicHelper.isEEGroupChatSwitchOpen(myPin)) {
            return 4;
        } else if (LogicHelper.isGroupChatSwitchOpen(myPin)
                && !LogicHelper.isEEGroupChatSwitchOpen(myPin)) {
            return 5;
        } else if (!LogicHelper.isGroupChatSwitchOpen(myPin)
                && !LogicHelper.isEEGroupChatSwitchOpen(myPin)) {
            return 3;
        }
        return 1;
    }

    private void sendCursor(Cursor cursor) {
        // Cursors are sent against the latest update-chat-list command that started a loader, or
        // against null if none has been accepted yet.
        sendCursor(mCommand, cursor);
    }

    private boolean update(Command command) {
        boolean refresh = false;
        Serializable o = command.param;
        // A "force" entry makes update restart the loader even when nothing changed. A map with
        // "status" but no "force" returns false without touching the filter or loader id, since
        // status refreshes are handled by ChatListRemoteLoader. With no parameter at all, refresh
        // stays false.
        if (o != null) {
            Map<String, Object> param = (Map<String, Object>) o;
            if (param.containsKey("force")) {
                refresh = (boolean) param.get("force");
            } else if (param.containsKey("status")) {
                return false;
            }
        }

        return update(command, refresh);
    }

    // return [true]: filter has changed in this call process
    private boolean updateFilter(Serializable param) {
        final int oldFilter = filter;
        // The filter is cleared first, so a command without a "filter" entry switches back to the
        // unfiltered list. For example, filter 3 followed by a bare update leaves filter at -1 and
        // returns false, yet the id still moves from 2 to a switch-based id, so update restarts
        // anyway.
        filter = INVALID_FILTER;

        if (param == null) {
            return false;
        }

        Map<String, Object> properties = (Map<String, Object>) param;
        if (!properties.containsKey("filter")) {
            return false;
        }

        filter = (int) properties.get("filter");
        // Even when the value is unchanged, it is pushed to the loader again, so after any
        // filter-bearing command the loader's filter matches this field.
        if (oldFilter == filter) {
            // filter is NOT changed.
            loader.setFilter(filter);
            return false;
        }

        LogUtils.d(TAG, "Filter: " + oldFilter + " -> " + filter);
        loader.setFilter(filter);
        return true;
    }

    protected void destroyLoader(int lid) {
        // Calls after the manager has been dropped, or for an id already destroyed, only log and
        // return.
        if (manager == null) {
            LogUtils.e(TAG, "Loader manager and loader [" + lid + "] has BEEN destroyed for pin (" + mPin + ").");
            return;
        }

        Loader loader = manager.getLoader(lid);
        if (loader == null) {
            LogUtils.w(TAG, "Loader [" + lid + "] has BEEN destroyed for pin (" + mPin + ").");
            return;
        }

        manager.destroyLoader(lid);
        LogUtils.d(TAG, "Loader [" + lid + "] is destroyed for pin (" + mPin + ").");
    }

    @Override
    public void execute(Command command) {
        LogUtils.d(TAG, "[" + mPin + "] " + command);
        // Only an update-chat-list that actually started or restarted a loader replaces mCommand.
        // The internal variant always forces a restart but keeps the earlier command, so the
        // refreshed cursor still answers the original request.
        if (Command.equals(command, "update-chat-list")) {
            if (update(command)) {
                mCommand = command;
            }
        } else if (Command.equals(command, "internal-update-chat-list")) {
            update(command, true);
        }
    }

    @Override
    public void onCreateLoader(String myPin, Cursor cursor) {
        // Cursors reported through ChatListLoader's listener are forwarded without the loader-id
        // check used in onLoadFinished.
        LogUtils.d(TAG, "A redundant loader finishes to load data for pin (" + myPin + ").");
        sendCursor(cursor);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int id = loader.getId();
        LogUtils.d(TAG, "A loader [" + id + "] finishes to load data for pin (" + mPin + ").");

        // This drops results from a loader that has been replaced, for example id 2 still
        // finishing after the filter was cleared and the id moved to 1.
        if (id != loaderId) {
            LogUtils.d(TAG, "Ignore the loader [" + id + "], because of NOT being as same as [" + loaderId + "].");
            return;
        }

        sendCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        int id = loader.getId();
        LogUtils.d(TAG, "A loader [" + id + "] is reset for (" + mPin + ").");

        if (id != loaderId) {
            LogUtils.d(TAG, "Ignore the loader [" + id + "], because of NOT being as same as [" + loaderId + "].");
            return;
        }

        // Null is sent because after a reset the earlier cursor must no longer be used.
        sendCursor(null);
    }

    private boolean update(Command command, boolean force) {
        Serializable param = command.param;
        final int oldId = loaderId;
        // updateFilter runs first because it sets filter, which the next branch reads.
        final boolean updated = updateFilter(param);
        if (INVALID_FILTER != filter) {
            // a filtered list uses its own loader
            loaderId = 2;
        } else {
            loaderId = getChatListLoaderId(mPin);
        }

        // Worked case: the first command has no filter and both switches are open, so oldId is -1
        // and loaderId is 1; the condition holds and initLoader is used. A repeat with the same
        // switches and no force keeps id 1 and falls through to return false.
        if (force || updated || oldId != loaderId) {
            LogUtils.d(TAG, "Loader [" + loaderId + "] is using for pin (" + mPin + ").");
            Bundle bundle = new Bundle();
            bundle.putString("loader_bundle_my_pin", mPin);
            // The first run registers the loader and asks ChatListLoader to build its query.
            // Exceptions from createQuery are only logged, so the registration stays.
            if (INVALID_LOADER_ID == oldId) {
                manager.initLoader(loaderId, bundle, loader);
                try {
                    loader.createQuery(mPin);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            } else {
                // A changed id destroys the old loader before restarting, so only the current id
                // stays active. restartLoader then reruns the query even when the id is the same.
                if (oldId != loaderId) {
                    destroyLoader(oldId);
                }
                manager.restartLoader(loaderId, bundle, loader);
            }
            LogUtils.d(TAG, "Loader [" + loaderId + "] is created for pin (" + mPin + ").");
            return true;
        }

        LogUtils.d(TAG, "Ignore loader id: " + loaderId + " for pin (" + mPin + ").");
        return false;
    }
}
