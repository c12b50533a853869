/*
 * Mutable settings, filled by RequestFactory.Builder and read when requests are created and sent.
 * The defaults are protocol version "E1.0", timeout 2, client "android" and compress true. The
 * retry count and the enabled flag come from suppliers read on every call, falling back to 3 and
 * true. The logger and the encrypt keys are created on first read.
 */
package com.weltetia.lib.light_http_toolkit.http;

import android.text.TextUtils;

import com.weltetia.lib.lightlog.LightLogger;

import java.util.Collection;
import java.util.HashMap;

import crypto.EncryptKeys;
import env.BaseUrls;
import util.Supplier;

public class RequestParams {

    protected boolean test;
    protected Supplier<Integer> retrySupplier;
    protected String protocolVersion;
    protected String client;
    protected Supplier<Boolean> enabledSupplier;
    protected LightLogger logger;
    protected Collection<String> encryptKeys;
    protected boolean compress;
    protected String sdkVersion;
    protected String appId;
    protected String baseUrl;
    protected String signKey;
    protected int timeout;
    protected HashMap<String, String> customParams;

    public RequestParams() {
        this.protocolVersion = "E1.0";
        this.timeout = 2;
        this.client = "android";
        this.compress = true;
    }

    public String getAppId() {
        return this.appId;
    }

    public HashMap<String, String> getCustomParams() {
        return this.customParams;
    }

    /**
     * Unboxes the supplier's result, so a supplier that returns null throws NullPointerException.
     */
    public int getRetryCount() {
        return (this.retrySupplier == null) ? 3 : ((Integer)this.retrySupplier.get()).intValue();
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    public String getClient() {
        return this.client;
    }

    /**
     * Lazily creates a default logger the first time one is needed, so callers never get null.
     */
    public LightLogger getLogger() {
        if (this.logger == null)
            this.logger = new LightLogger();
        return this.logger;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getSignKey() {
        return this.signKey;
    }

    public Collection<String> getEncryptKeys() {
        if (this.encryptKeys == null)
            this.encryptKeys = EncryptKeys.DEFAULT;
        return this.encryptKeys;
    }

    /**
     * Order of preference: a non-empty baseUrl, then BaseUrls.release when test is false,
     * otherwise BaseUrls.test. The BaseUrls fields are read at call time, so setTestUrl or
     * setReleaseUrl calls made later still apply.
     */
    public String resolveBaseUrl() {
        return !TextUtils.isEmpty(baseUrl) ? baseUrl : isRelease() ? BaseUrls.release : BaseUrls.test;
    }

    public boolean isRelease() {
        return !this.test;
    }

    /**
     * Unboxes the supplier's result, so a supplier that returns null throws NullPointerException.
     */
    public boolean isEnabled() {
        return (this.enabledSupplier == null) ? true : ((Boolean)this.enabledSupplier.get()).booleanValue();
    }

    public boolean isTest() {
        return this.test;
    }

    public boolean isCompress() {
        return this.compress;
    }

}
