/*
 * Answers draft requests for one account pin by reading the draft text stored on a session's
 * last-message record. loadDraft does the lookup on a worker thread and, when a draft exists,
 * sendDraft posts it back on the main thread under the requesting command. No storage, init or
 * destroy work is done.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.utils.OptUtils;

import java.io.Serializable;
import java.util.Map;

public class DraftLoader extends DataLoader implements Document {

    public DraftLoader(String pin) {
        super(pin);
    }

    @Override
    public boolean execute(Command command) {
        // Both "get-draft" and "update-draft" return true, so either command counts as handled by
        // this loader.
        if (command.equals("get-draft")) {
            loadDraft(command);
            return true;
        } else if (command.equals("update-draft")) {
            updateDraft(command);
            return true;
        }
        return false;
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void init() {

    }

    /**
     * Each early return below ends without sending any response: null command, null param, no
     * record for "sessionKey", no draft flag, or empty text. The requester therefore hears nothing
     * rather than an empty draft.
     */
    private void loadDraft(Command command) {
        runInWorkThread(() -> {
            if (command == null) {
                return;
            }
            Serializable param = command.param;
            if (param == null) {
                return;
            }
            Map map = (Map) param;
            String sessionKey = (String) map.get("sessionKey");
            TbLastMessage lastMessage = LastMessageDao.findBySessionKey(mPin, sessionKey);
            if (lastMessage == null) {
                return;
            }
            // The opt flags must mark a draft; stored draftContent alone is not enough to send it.
            if (!OptUtils.hasDraft(lastMessage.opt)) {
                return;
            }
            String draftContent = lastMessage.draftContent;
            if (TextUtils.isEmpty(draftContent)) {
                return;
            }
            //发送此草稿
            sendDraft(command, draftContent);
        });
    }

    private void updateDraft(Command command) {

    }

    /**
     * Hops back to the main thread before sending, since loadDraft calls it from the worker
     * thread.
     */
    private void sendDraft(@NonNull Command command, String draft) {
        runInMainThread(() -> {
            Response response = Response.create(command, ResponseUtils.succeed(draft));
            send(response);
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void removeStorage(Object storage) {

    }
}
