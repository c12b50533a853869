/*
 * Serves the chat list through an Assistant rather than a cursor. addStorage builds one Assistant
 * from the owner, which must be a Context, and listens to it; further calls return false while one
 * exists. "update-chat-list" either refreshes exclusive statuses or re-inits the assistant. The
 * assistant's change callbacks return as internal commands through sendNewCommand. destroy
 * detaches and resets the assistant so a later addStorage can build a new one.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.account.Assistant;
import jd.dd.waiter.v2.server.loader.DataLoader;

public class NetworkDataLoader extends DataLoader implements Assistant.IListener {
    private static final boolean DEBUG = true;
    private static final String TAG = NetworkDataLoader.class.getSimpleName();

    private Assistant mAssistant;

    public NetworkDataLoader(String pin) {
        super(pin);
    }

    /**
     * "status" wins over "force": a map with status "exclusive" and force true only updates
     * statuses. A null param calls init(false). addStorage must have run, or mAssistant is null.
     */
    private void update(Serializable param) {
        boolean isForce = false;
        if (param != null) {
            final Map<String, Object> map = (Map<String, Object>) param;
            if (map.containsKey("status")) {
                updateStatus((String) map.get("status"));
                return;
            }
            else if (map.containsKey("force")) {
                isForce = (Boolean) map.get("force");
            }
        }

        mAssistant.init(isForce);
    }

    private void updateStatus(String status) {
        // Any status other than "exclusive" is ignored.
        if (TextUtils.equals("exclusive", status)) {
            mAssistant.updateExclusiveStatuses();
        }
    }

    @NonNull
    @Override
    public boolean addStorage(@NonNull Object owner) {
        if (null != mAssistant) {
            return false;
        }
        final Context context = (Context)owner;
        mAssistant = new Assistant(context, mPin);
        mAssistant.setListener(this);
        return true;
    }

    @Override
    public void destroy() {
        if (null == mAssistant) {
            return;
        }
        mAssistant.setListener(null);
        mAssistant.reset();
        mAssistant = null;
    }

    @Override
    public void execute(Command command) {
        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] " + command);
        }

        if (Command.equals(command, "update-chat-list")) {
            update(command.param);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void removeStorage(Object owner) {

    }

    @Override
    public void onChatListDataChanged() {
        // Chat list and group changes map to their internal command names for the loaders that
        // handle them.
        sendNewCommand("internal-update-chat-list");
    }

    @Override
    public void onGroupDataChanged() {
        sendNewCommand("internal-update-group-info-list");
    }
}
