package jd.dd.waiter.v2.data.remote;

import jd.dd.network.http.color.request.GroupSessionLogRequest;
import jd.dd.network.tcp.message.MessageUtil;

/**
 * An account's group chat requests (written from their callers, the chat lists' refresh): the group
 * conversations with their last messages (GroupSessionLogRequest), when the account's group switch is on.
 */
public final class GroupChatRequest {

    /** The session log request's type for a pull that the chat list asks for (2 is the sync's). */
    private static final int TYPE_CHAT_LIST = 1;

    private GroupChatRequest() {
    }

    public static void getGroupSessionLog(String myPin) {
        if (!MessageUtil.isGroupSwitchOpen(myPin)) {
            return;
        }
        new GroupSessionLogRequest(myPin, true, TYPE_CHAT_LIST).execute();
    }
}
