/*
 * Keeps the latest Response per command unique id so that a channel can receive a cached answer
 * immediately. init must run before get or put, and after release the map is gone until init runs
 * again.
 */
package com.jd.sdk.imlogic.interf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseCache {

    private Map mResponseMap;

    public Response get(Command command) {
        return (Response) mResponseMap.get(command.toUniqueId());
    }

    public void init() {
        mResponseMap = new ConcurrentHashMap();
    }

    public void put(Command command, Response response) {
        String uniqueId = null;

        try {
            // Synchronizing on a null command throws NullPointerException, which is caught here so
            // that a null command is silently ignored.
            synchronized (command) {
                //noinspection ConstantConditions
                uniqueId = command.toUniqueId();
            }
        } catch (NullPointerException ex) {
            return;
        }

        if (null == uniqueId) {
            return;
        }

        mResponseMap.remove(uniqueId);
        mResponseMap.put(uniqueId, response);
    }

    public void release() {
        if (null != mResponseMap) {
            mResponseMap.clear();
            mResponseMap = null;
        }
    }

    public void sendCachedResponse(Command command, Response.IResponseListener listener) {
        // Delivers only when a response is cached; nothing is sent for a command that has no
        // cached response.
        if (null == listener) {
            return;
        }

        Response response = get(command);
        if (null == response) {
            return;
        }

        listener.onResponseReady(response);
    }

}
