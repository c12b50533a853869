/*
 * Single shared entry point of the HTTP DNS client. A Builder collects options, init builds one
 * instance from it and refreshes its provider, and getInstance hands that instance to other
 * classes. Lookups, prefetch and invalidation go straight to an IpProvider, which the constructor
 * always creates as an HttpDnsProvider given this instance. The getters expose the stored options,
 * listeners and callbacks so that provider and other classes can read them. Account id and key
 * live in a separate HttpDnsSettings object that can still be changed after construction.
 */
package com.weltetia.sdk.jdhttpdns;

import android.content.Context;
import android.text.TextUtils;

import callback.DnsCallback;
import callback.DnsConfig;
import callback.DnsListener;
import callback.DnsTarget;
import callback.FailListener;

import com.weltetia.sdk.jdhttpdns.core.HttpDnsProvider;
import com.weltetia.sdk.jdhttpdns.core.HttpDnsSettings;
import com.weltetia.sdk.jdhttpdns.core.IpProvider;
import com.weltetia.sdk.jdhttpdns.pojo.IpModel;
import com.weltetia.sdk.jdhttpdns.utils.DnsLog;

import java.util.HashMap;

public final class HttpDns {

    private Context context;

    private IpProvider provider;

    private boolean cacheEnabled;

    private HashMap<String, String> extraHeaders;

    private DnsListener ipCache;

    private DnsCallback callback;

    private FailListener failListener;

    private boolean httpsEnabled;

    private String appKey;

    private String secret;

    private String endpoint;

    private HttpDnsSettings settings;

    private DnsConfig config;

    private boolean prefetchEnabled;

    private boolean failoverEnabled;

    /**
     * Set only by init; getInstance returns null until init has run once.
     */
    private static HttpDns instance;

    public static synchronized HttpDns getInstance() {
        return instance;
    }

    public static synchronized HttpDns init(Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("Builder is null,It is illegal !!!");
        }

        // Only the first builder is used; a builder passed to a later init call is dropped without
        // error and the existing instance is returned.
        if (instance == null) {
            instance = builder.build();
        }
        // Runs on every init call, including repeats, so calling init again forces another refresh
        // of the existing provider.
        instance.provider.refresh();
        return instance;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Sets properties for this client.
     */
    private HttpDns(Builder builder) {

        this.context = builder.context;
        this.prefetchEnabled = builder.prefetchEnabled;

        this.cacheEnabled = builder.cacheEnabled;
        this.extraHeaders = builder.extraHeaders;
        this.callback = builder.callback;
        this.ipCache = builder.ipCache;
        this.failListener = builder.failListener;

        this.config = builder.config;

        this.httpsEnabled = builder.httpsEnabled;
        this.appKey = builder.appKey;
        this.secret = builder.secret;
        this.endpoint = builder.endpoint;
        this.failoverEnabled = builder.failoverEnabled;

        // Static flag read by all logging, so building any further instance through Builder.build
        // overwrites it for everyone.
        DnsLog.debugEnabled = builder.logEnabled;

        // The provider receives this object before settings is assigned on the next line, so its
        // constructor must not call getSettings or it gets null.
        this.provider = new HttpDnsProvider(this);
        settings = new HttpDnsSettings();

        // Null or empty values are skipped, so HttpDnsSettings keeps whatever it holds by default.
        if (!TextUtils.isEmpty(builder.accountId)) {
            settings.setAccountId(builder.accountId);
        }
        if (!TextUtils.isEmpty(builder.accountKey)) {
            settings.setAccountKey(builder.accountKey);
        }
    }

    /**
     * Mutable option holder: each setter stores one value and returns the same builder for
     * chaining. Calling build directly makes a new HttpDns each time that is not stored as the
     * shared instance; only init stores one.
     */
    public static class Builder {
        boolean prefetchEnabled = false;
        boolean cacheEnabled = false;
        HashMap<String, String> extraHeaders;
        DnsCallback callback;
        DnsListener ipCache;
        FailListener failListener;
        DnsConfig config;
        boolean httpsEnabled;
        String appKey = "YOUR_APP_KEY";
        String secret = "YOUR_SECRET";
        String endpoint;
        boolean logEnabled = false;
        Context context;
        boolean failoverEnabled;
        String accountId;
        String accountKey;

        public HttpDns build() {
            return new HttpDns(this);
        }

        public Builder setFailoverEnabled(boolean enabled) {
            this.failoverEnabled = enabled;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAccountKey(String accountKey) {
            this.accountKey = accountKey;
            return this;
        }

        public Builder setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
            return this;
        }

        public Builder setExtraHeaders(HashMap<String, String> headers) {
            this.extraHeaders = headers;
            return this;
        }

        public Builder setIpCache(DnsListener cache) {
            this.ipCache = cache;
            return this;
        }

        public Builder setHttpsEnabled(boolean enabled) {
            this.httpsEnabled = enabled;
            return this;
        }

        public Builder setCallback(DnsCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Builder setPrefetchEnabled(boolean enabled) {
            this.prefetchEnabled = enabled;
            return this;
        }

        public Builder setFailListener(FailListener failListener) {
            this.failListener = failListener;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setConfig(DnsConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Private, so builders can only be obtained through HttpDns.builder(context).
         */
        private Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * 使该host的dns缓存提前失效。
     */
    public void invalidate(String host) {
        provider.invalidate(host);
    }

    /**
     * 获取AppKey
     *
     * @return appKey String
     */
    public String getAppKey() {
        return appKey;
    }

    public Context getContext() {
        return context;
    }

    public DnsListener getIpCache() {
        return ipCache;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public HashMap<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * 从本地缓存中查询host对应的ip
     */
    public IpModel getCachedIp(String host) {
        // The cast holds because the constructor always assigns an HttpDnsProvider; this reads the
        // cache map directly and returns null for a miss or an empty host.
        return ((HttpDnsProvider) provider).getCache().get(host);
    }

    /**
     * 获取host对应的ip
     *
     * @param host 待解析的 host
     */
    public IpModel getIp(String host) {
        // Passes refresh as false to resolveIp.
        return resolveIp(host, false);
    }

    /**
     * 获取host对应的ip
     *
     * @param host 待解析的 host
     */
    public IpModel resolveIp(String host, boolean refresh) {
        return provider.resolve(host, refresh);
    }

    public DnsCallback getCallback() {
        return callback;
    }

    public FailListener getFailListener() {
        return failListener;
    }

    public HttpDnsSettings getSettings() {
        return settings;
    }

    public String getSecret() {
        return secret;
    }

    public DnsConfig getConfig() {
        return config;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    public boolean isFailoverEnabled() {
        return failoverEnabled;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    /**
     * Writes to settings only; the global DnsLog.debugEnabled flag set from the builder is not
     * touched here.
     */
    public void setDebugEnabled(boolean enabled) {
        settings.setDebugEnabled(enabled);
    }

    /**
     * 设置accountId
     *
     * @param accountId String
     */
    public void setAccountId(String accountId) {
        settings.setAccountId(accountId);
    }

    /**
     * 设置accountKey
     *
     * @param accountKey String
     */
    public void setAccountKey(String accountKey) {
        settings.setAccountKey(accountKey);
    }

    /**
     * 预取ip接口
     *
     * @param target 完成预取的回调
     * @param hosts  传入的主机列表
     */
    public void prefetch(DnsTarget target, String... hosts) {
        provider.prefetch(target, hosts);
    }

    public void prefetchAll(String... hosts) {
        // Passes a null DnsTarget to prefetch.
        prefetch(null, hosts);
    }
}
