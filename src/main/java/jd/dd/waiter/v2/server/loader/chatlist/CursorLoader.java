/*
 * Turns chat-list update commands into a choice of loader id, then starts or restarts a
 * ChatListLoader through the manager and loader fields that subclasses must set before any command
 * runs. Loaded cursors come back through onLoadFinished or onCreateLoader. They are merged into
 * the cached Response for the last accepted command and sent only when the data changed, with the
 * version raised by one. loaderId tracks the live loader, so results from any other id are
 * ignored, and the old loader is destroyed when the id switches.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.loader.DataLoader;

public abstract class CursorLoader extends DataLoader implements ChatListLoader.OnLoadListener {
    private static final boolean DEBUG = true;

    private static final String TAG = CursorLoader.class.getSimpleName();

    /**
     * -1 means no loader has been started yet; update then uses initLoader instead of
     * restartLoader.
     */
    protected static final int INVALID_LOADER_ID = -1;

    protected LoaderManager manager;
    protected ChatListLoader loader;

    private static final int INVALID_FILTER = -1;

    protected int loaderId = INVALID_LOADER_ID;
    /**
     * Last command whose update was accepted; it is the key into mResponseCache for every result
     * sent.
     */
    private Command mCommand = null;
    private int filter = INVALID_FILTER;

    protected CursorLoader(String pin) {
        super(pin);
    }

    /**
     * Picks the loader id from the group chat and EE group chat switches of the pin.
     */
    private int getChatListLoaderId(String pin) {
        // Both switches on gives 1, only EE on gives 4, only group chat on gives 5, both off gives
        // 3. For example, group chat off and EE on yields 4. Each switch is queried again in every
        // branch, so the final else is reached only if the answers change between calls.
        int result = 3;
        if (LogicHelper.isGroupChatSwitchOpen(pin) && LogicHelper.isEEGroupChatSwitchOpen(pin)) {
            result = 1;
        } else if (!LogicHelper.isGroupChatSwitchOpen(pin) && LogicHelper.isEEGroupChatSwitchOpen(pin)) {
            result = 4;
        } else if (LogicHelper.isGroupChatSwitchOpen(pin) && !LogicHelper.isEEGroupChatSwitchOpen(pin)) {
            result = 5;
        } else if (!LogicHelper.isGroupChatSwitchOpen(pin) && !LogicHelper.isEEGroupChatSwitchOpen(pin)) {
            result = 3;
        } else {
            return 1;
        }
        return result;
    }

    /**
     * Any exception while building or sending the response is logged and swallowed here.
     */
    private void sendCursor(Cursor cursor) {
        try {
            send(updateResponse(cursor));
        } catch (Exception e) {
            if (DEBUG) {
                LogUtils.e(TAG, "Failed to send cursor: " + e);
            }
        }
    }

    /**
     * Update chat list.
     *
     * @param command COMMAND_UPDATE_CHAT_LIST.
     */
    private boolean update(final Command command) {
        // A "force" entry sets the flag. A map with "status" but no "force" returns false, so
        // mCommand keeps its old value. param must be a Map<String, Object>, or the cast throws.
        boolean isForce = false;
        final Serializable param = command.param;
        if (param != null) {
            final Map<String, Object> map = (Map<String, Object>) param;
            if (map.containsKey("force")) {
                isForce = (Boolean) map.get("force");
            } else if (map.containsKey("status")) {
                return false;
            }
        }

        return update(command, isForce);
    }

    /**
     * @return true if filter condition has been updated; false otherwise.
     */
    private boolean updateFilter(Serializable param) {
        // filter is reset to -1 on every call, so a command without "filter" clears any earlier
        // filter and the loader id falls back to the switches. In that case loader.setFilter is
        // not called, so the loader keeps its last filter. Example: old -1, new 2 returns true
        // after setFilter(2).
        final int oldFilter = filter;
        filter = INVALID_FILTER;

        if (param == null) {
            return false;
        }

        boolean changed = false;
        final Map<String, Object> map = (Map<String, Object>) param;
        if (map.containsKey("filter")) {
            filter = (Integer) map.get("filter");
            if (oldFilter != filter) {
                if (DEBUG) {
                    LogUtils.d(TAG, "Filter: " + oldFilter + " -> " + filter);
                }
                changed = true;
            }
        } else {
            return false;
        }

        loader.setFilter(filter);
        return changed;
    }

    /**
     * Starts from the values and version cached for mCommand. cursorToListSerializable reports
     * through the "isUpdated" entry whether the list changed. If it did not change, the cached
     * response is returned unchanged, which is null when nothing was cached.
     */
    private Response updateResponse(Cursor cursor) {
        ArrayList<Serializable> values = null;
        long version = -1;
        final Response oldResponse = mResponseCache.get(mCommand);
        if (oldResponse != null) {
            values = (ArrayList<Serializable>) oldResponse.getActualResult();
            version = oldResponse.result.version;
        }

        final ConcurrentHashMap<String, Object> context = new ConcurrentHashMap<String, Object>();
        context.put("isUpdated", false);
        values = DataLoader.Utils.cursorToListSerializable(cursor, values, context);
        if (!(Boolean) context.get("isUpdated")) {
            if (DEBUG) {
                LogUtils.d(TAG, "Data remains the same for pin (" + mPin + ").");
            }
            return oldResponse;
        }

        // -1 stands for a null list and is only logged.
        final int size = values != null ? values.size() : -1;
        if (DEBUG) {
            LogUtils.d(TAG, size + " items are ready for pin (" + mPin + ").");
        }

        // With no cache the version goes -1 to 0 to 1. A cached version 3 gives 4.
        if (-1 == version) {
            version = 0;
        }
        final Response response = Response.create(mCommand,
                                                  (int) (version + 1),
                                                  values);
        mResponseCache.put(mCommand, response);
        return response;
    }

    /**
     * Does nothing but log when the manager is already null or no loader exists for the id, so
     * repeated calls are harmless.
     */
    protected void destroyLoader(int loaderId) {
        if (null == manager) {
            if (DEBUG) {
                LogUtils.e(TAG,
                           "Loader manager and loader [" + loaderId
                                   + "] has BEEN destroyed for pin (" + mPin
                                   + ").");
            }
            return;
        }

        final Loader<Cursor> loader = manager.getLoader(loaderId);
        if (null == loader) {
            if (DEBUG) {
                LogUtils.w(TAG,
                           "Loader [" + loaderId + "] has BEEN destroyed for pin ("
                                   + mPin + ").");
            }
            return;
        }

        manager.destroyLoader(loaderId);
        if (DEBUG) {
            LogUtils.d(TAG,
                       "Loader [" + loaderId + "] is destroyed for pin (" + mPin
                               + ").");
        }
    }

    @Override
    public void execute(Command command) {
        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] " + command);
        }

        // Only an accepted "update-chat-list" becomes mCommand. "internal-update-chat-list" forces
        // a reload without replacing it, so those results are cached under the previous command.
        if (Command.equals(command, "update-chat-list")) {
            if (update(command)) {
                mCommand = command;
            }
        } else if (Command.equals(command, "internal-update-chat-list")) {
            update(command, true);
        }
    }

    @Override
    public void onCreateLoader(final String myPin, final Cursor data) {
        // Results from this callback are sent without the loader id check that onLoadFinished
        // applies.
        if (DEBUG) {
            LogUtils.d(TAG,
                       "A redundant loader finishes to load data for pin ("
                               + myPin + ").");
        }

        sendCursor(data);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final int id = loader.getId();
        if (DEBUG) {
            LogUtils.d(TAG,
                       "A loader [" + id + "] finishes to load data for pin ("
                               + mPin + ").");
        }

        // Drops results from a loader that has since been replaced.
        if (id != loaderId) {
            if (DEBUG) {
                LogUtils.d(TAG, "Ignore the loader [" + id
                        + "], because of NOT being as same as [" + loaderId + "].");
            }
            return;
        }

        sendCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        final int id = loader.getId();
        if (DEBUG) {
            LogUtils.d(TAG,
                       "A loader [" + id + "] is reset for (" + mPin + ").");
        }

        if (id != loaderId) {
            if (DEBUG) {
                LogUtils.d(TAG, "Ignore the loader [" + id
                        + "], because of NOT being as same as [" + loaderId + "].");
            }
            return;
        }

        // A reset sends a null cursor through updateResponse, keeping the cached values as they
        // were.
        sendCursor(null);
    }

    /**
     * Picks loader 2 when a filter is set, otherwise the switch-based id. The first call
     * initialises the loader and creates the query; later calls destroy the old loader if the id
     * changed and then restart. Example: a filter is removed with both switches on, so 2 is
     * destroyed and 1 restarted.
     */
    private boolean update(Command command, boolean force) {
        final Serializable param = command.param;
        final int oldLoaderId = loaderId;

        boolean needUpdate = updateFilter(param);
        if (INVALID_FILTER != filter) {
            // Loader used while a custom filter is set
            loaderId = 2;
        } else {
            loaderId = getChatListLoaderId(mPin);
        }

        // The first call always passes, because the starting -1 never equals a chosen id.
        if (!force && !needUpdate && oldLoaderId == loaderId) {
            if (DEBUG) {
                LogUtils.d(TAG, "Ignore loader id: " + loaderId
                        + " for pin (" + mPin + ").");
            }
            return false;
        }

        if (DEBUG) {
            LogUtils.d(TAG,
                       "Loader [" + loaderId + "] is using for pin (" + mPin + ").");
        }

        final Bundle bundle = new Bundle();
        // The loader reads the account pin from this bundle key.
        bundle.putString("loader_bundle_my_pin", mPin);
        if (INVALID_LOADER_ID == oldLoaderId) {
            manager.initLoader(loaderId, bundle, loader);
            try {
                // A failure here is only logged; the loader is already initialised by then.
                loader.createQuery(mPin);
            } catch (Exception e) {
                if (DEBUG) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            if (oldLoaderId != loaderId) {
                destroyLoader(oldLoaderId);
            }

            manager.restartLoader(loaderId, bundle, loader);
        }

        if (DEBUG) {
            LogUtils.d(TAG,
                       "Loader [" + loaderId + "] is created for pin (" + mPin
                               + ").");
        }
        return true;
    }
}
