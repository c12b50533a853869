/*
 * Keeps the latest Response per command in a SafeHashMap keyed by Command.toUniqueId(); init()
 * must run before get or put, and release() drops the map.
 */
package jd.dd.waiter.v2.server;

import java.util.Map;

public class ResponseCache {
    private Map mResponseMap = null;

    public Response get(Command command) {
        return (Response)mResponseMap.get(command.toUniqueId());
    }

    public void init() {
        mResponseMap = new SafeHashMap();
    }

    public void put(Command command, Response response) {
        String keyString = null;
        try {
            // A null command makes the synchronized block throw NullPointerException, which is
            // caught so the put is skipped.
            synchronized (command) {
                keyString = command.toUniqueId();
            }
        }
        catch(NullPointerException e) {
            // command 为空时忽略
            return;
        }

        if (keyString == null)
            return;

        // The old entry is removed first, and SafeHashMap ignores null values, so putting a null
        // response leaves the key with no entry.
        mResponseMap.remove(keyString);
        mResponseMap.put(keyString, response);
    }

    public void release() {
        if (mResponseMap != null) {
            mResponseMap.clear();
            mResponseMap = null;
        }
    }

    public void sendCachedResponse(Command command, Response.IResponseListener listener) {
        if (listener == null)
            return;

        Response cachedResponse = get(command);
        if (cachedResponse == null)
            return;

        // Delivered synchronously on the caller's thread; nothing happens without a cached entry.
        listener.onResponseReady(cachedResponse);
    }
}
