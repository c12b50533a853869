/*
 * Keeps an account's chat list current from the server through an Assistant and turns the
 * Assistant's callbacks into internal commands. addStorage must supply a Context to create the
 * Assistant. "update-chat-list" then either refreshes exclusive or customer-level statuses or
 * re-initialises the Assistant. Data-change callbacks emit internal-update-chat-list or
 * internal-update-group-info-list for the cursor and group-info loaders, and reply-timing
 * responses are forwarded as they are.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.loader.DataLoader;
import jd.dd.waiter.v2.server.loader.account.Assistant;

public class ChatListRemoteLoader extends DataLoader implements Assistant.IListener {

    private static final String TAG = ChatListRemoteLoader.class.getSimpleName();
    private static final boolean DEBUG = true;

    private Assistant mAssistant;

    public ChatListRemoteLoader(String pin) {
        super(pin);
    }

    private void update(Serializable param) {
        boolean force = false;
        if (param != null) {
            Map<String, Object> properties = (Map<String, Object>) param;
            // A "status" entry takes precedence: only that status is refreshed and no init runs,
            // even if "force" is also present.
            if (properties.containsKey("status")) {
                String status = (String) properties.get("status");
                updateStatus(status);
                return;
            }

            if (properties.containsKey("force")) {
                force = (boolean) properties.get("force");
            }
        }

        // Without a Context from addStorage, mAssistant is still null here.
        mAssistant.init(force);
    }

    private void updateStatus(String status) {
        // Unknown status strings do nothing.
        if (TextUtils.equals("exclusive", status)) {
            mAssistant.updateExclusiveStatuses();
        }

        if (TextUtils.equals("customerLevel", status)) {
            mAssistant.updateCustomerLevel();
        }
    }

    @Override
    @NonNull
    public boolean addStorage(@NonNull Object storage) {
        // Only the first storage creates the Assistant; later calls return false and keep the
        // existing one.
        if (mAssistant != null) {
            return false;
        }

        Context context = (Context) storage;
        mAssistant = new Assistant(context, mPin);
        mAssistant.setListener(this);
        return true;
    }

    @Override
    public void destroy() {
        if (mAssistant == null) {
            return;
        }

        // The listener is cleared before reset so that teardown triggers no callback into this
        // loader.
        mAssistant.setListener(null);
        mAssistant.reset();
        mAssistant = null;
    }

    @Override
    public void execute(Command command) {
        if (Command.equals(command, "update-chat-list")) {
            update(command.param);
        }
    }

    @Override
    public void init() {
        // do nothing here
    }

    @Override
    public void onChatListDataChanged() {
        sendNewCommand("internal-update-chat-list");
    }

    @Override
    public void onGroupDataChanged() {
        sendNewCommand("internal-update-group-info-list");
    }

    @Override
    public void onReplayTimingChanged(Response response) {
        send(response);
    }

    @Override
    public void removeStorage(Object storage) {
        // do nothing
    }
}
