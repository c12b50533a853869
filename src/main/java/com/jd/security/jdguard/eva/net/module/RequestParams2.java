/*
 * Holds one request's target, JSON payload, extra keys and callbacks; each subclass fixes host and
 * path and turns the payload into the body string, some of them through the owning BodyBuilder.
 */
package com.jd.security.jdguard.eva.net.module;

import android.util.Pair;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public abstract class RequestParams2 {

    protected JSONObject payload;
    protected String path;
    protected String host;
    protected NetRequests.BodyBuilder owner;

    public boolean retry = false;

    public long delay = 0L;

    public NetRequests.ResultListener listener = null;

    protected Pair<String, Object>[] extraKeys = null;

    public abstract String buildBody() throws Throwable;
}
