package com.jd.sdk.imlogic.interf.loader.compute;

import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.utils.ChatUtils;

import java.util.Map;

/**
 * Counts unread messages from the account's store: of one conversation (get-session-unread-count,
 * by sessionKey) or of all of them (get-unread-count).
 */
public class UnreadComputeLoader extends DataLoader implements Document {

    public UnreadComputeLoader(String pin) {
        super(pin);
    }

    @Override
    public void init() {
    }

    @Override
    public boolean execute(Command command) {
        if (Command.equals(command, GetSessionUnreadCount.NAME)) {
            String sessionKey = command.param instanceof Map
                    ? (String) ((Map<?, ?>) command.param).get(GetSessionUnreadCount.SESSION_KEY) : null;
            runInWorkThread(() -> sendCount(command, sessionKey, ChatMessageDao.countUnreadMsg(mPin, sessionKey)));
            return true;
        }
        if (Command.equals(command, GetUnreadCount.NAME)) {
            runInWorkThread(() -> sendCount(command, null, ChatUtils.countUnreadMsgAll(mPin)));
            return true;
        }
        return false;
    }

    private void sendCount(Command command, String sessionKey, int count) {
        UnreadCountBean bean = new UnreadCountBean();
        bean.setMyKey(mPin);
        bean.setSessionKey(sessionKey);
        bean.setUnreadCount(count);
        runInMainThread(() -> send(Response.create(command, ResponseUtils.succeed(bean))));
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {
    }

    @Override
    public void destroy() {
    }
}
