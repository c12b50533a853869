package com.jd.jmworkstation.activity.basic;

import com.jd.jmworkstation.net.event.NetEvent;

import java.util.Map;

/**
 * A page of the older app that hears the answers of its requests (absent from the tree, written
 * with what JMBaseFragment implements): handleAsycData(Map) gets the older requests' answer
 * (NetResponse under NetConstants.RESPONSE_KEY), handleAsycData(NetEvent) every net event, and
 * handleNotice the app's notices. Each returns whether the page handled it.
 */
public interface AsyncDataReceiver {
    boolean handleAsycData(Map<String, Object> parms);

    boolean handleAsycData(NetEvent netEvent);

    boolean handleNotice(Map<String, Object> parms);
}
