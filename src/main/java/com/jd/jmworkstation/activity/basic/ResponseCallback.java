package com.jd.jmworkstation.activity.basic;

import com.jd.jmworkstation.net.event.NetEvent;

import java.util.Map;

/**
 * An open screen of the older app that hears the gateway through constants.event.EventBus (absent
 * from the tree, written with the members the tab host implements): the answers of the older
 * requests (the NetResponse under NetConstants.RESPONSE_KEY), the other server events, and an
 * answer's extra data. Each returns whether the screen took it.
 */
public interface ResponseCallback {
    boolean handleResponse(Map<String, Object> responseData);

    boolean onServerEvent(NetEvent netEvent);

    boolean onResponseExtra(Map<String, Object> extra);
}
