package com.jd.jmworkstation.event;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.callback.AsyncDataHandler;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older app's answer dispatcher (absent from the tree, written with the member the chat list
 * calls): a screen registers a handler under a channel (the chat list's 1002, the message answers,
 * is the one the app's screens use) and, while it lives, gets each answer of
 * the older requests (App net events whose packet is a NetResponse.Request) as a map: the
 * NetResponse under NetConstants.RESPONSE_KEY; a message-category answer (2002) that came back
 * also brings "sysUnread", the unread count of the subscribed categories, and "first", the one
 * among them with the newest message. Handlers are held weakly: a closed screen drops out.
 */
public final class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    private final List<WeakReference<AsyncDataHandler>> handlers = new ArrayList<>();
    private boolean listening;

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int channel, AsyncDataHandler handler) {
        handlers.add(new WeakReference<>(handler));
        if (!listening) {
            listening = true;
            App.getInstance().registerNetEvents(this::dispatch);
        }
    }

    private boolean dispatch(NetEvent event) {
        if (!(event.data instanceof NetResponse.Request)) {
            return false;
        }
        NetResponse.Request request = (NetResponse.Request) event.data;
        NetResponse response = request.getResponse();
        Map<String, Object> map = new HashMap<>();
        map.put(NetConstants.RESPONSE_KEY, response);
        if (request.getType() == AuthorityManager.TYPE_MESSAGE_CATEGORIES && response.code == NetResponse.CODE_OK) {
            int unread = 0;
            SMessageCategory first = null;
            for (SMessageCategory category : AuthorityManager.getInstance().getMessageCategories()) {
                unread += category.unread;
                if (category.lastTime != null && (first == null || first.lastTime == null
                        || category.lastTime.compareTo(first.lastTime) > 0)) {
                    first = category;
                }
            }
            map.put("sysUnread", unread);
            map.put("first", first);
        }
        boolean handled = false;
        for (AsyncDataHandler handler : liveHandlers()) {
            handled |= handler.handleAsycData(map);
        }
        return handled;
    }

    private synchronized List<AsyncDataHandler> liveHandlers() {
        List<AsyncDataHandler> live = new ArrayList<>();
        for (int i = handlers.size() - 1; i >= 0; i--) {
            AsyncDataHandler handler = handlers.get(i).get();
            if (handler == null) {
                handlers.remove(i);
            } else {
                live.add(0, handler);
            }
        }
        return live;
    }

    // the older tab host's tab choice (channel 1001 work to 1005 service market) and when it came.
    private volatile int selectedChannel;
    private volatile long selectedTime;

    public void onTabSelected(long time, int channel) {
        selectedChannel = channel;
        selectedTime = time;
    }
}
