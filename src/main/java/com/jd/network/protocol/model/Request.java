/*
 * Describes one network call and is built through the nested Builder, whose setters each store one
 * value and return the same Builder so calls chain. Builder.build() hands the Builder to the
 * private constructor, which copies every field into the final fields of a new Request. The
 * header, extra-header and param maps and the body array are passed on by reference, not copied.
 * After construction only the listener (through setListener) and the package-private autoRetry and
 * silent flags can change. The nested types supply the lifecycle callbacks, the payload type, the
 * cache modes and the method-name constants.
 */
package com.jd.network.protocol.model;

import java.util.HashMap;
import java.util.Map;

public class Request {

    /**
     * Never set by the Builder; it stays null until setListener is called on the built Request.
     */
    private RequestListener listener;

    private final String path;
    private final String url;
    private final String tag;
    private final String method;
    /**
     * Filled by Builder.addHeader, while extraHeaders gets its entries from
     * Builder.addExtraHeader; the two maps are kept apart.
     */
    private final Map<String, String> headers;
    private final Map<String, String> extraHeaders;
    private final String contentType;
    private final String encoding;
    private final String cacheKey;
    private final byte[] body;
    private final boolean cacheable;
    private final int timeout;
    /**
     * Comes from the Builder's params map, which addParam fills.
     */
    private final Map<String, String> queryParams;
    private final String charset;
    private final RequestType requestType;
    private final boolean useCache;
    private final boolean forceNet;
    private final int retryCount;
    private final CacheMode cacheMode;
    private final String cacheName;
    private final long cacheDuration;
    /**
     * Not final and package-private, so code in this package can change them after build(); both
     * default to false.
     */
    boolean autoRetry;
    boolean silent;

    public String getUrl() {
        return this.url;
    }

    public String getCacheName() {
        return this.cacheName;
    }

    public CacheMode getCacheMode() {
        return this.cacheMode;
    }

    public long getCacheDuration() {
        return this.cacheDuration;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public Map<String, String> getExtraHeaders() {
        return this.extraHeaders;
    }

    public String getMethod() {
        return this.method;
    }

    /**
     * Returns the map the Builder filled, not a copy, so changes made through it are seen by every
     * holder of this Request.
     */
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * The same array passed to Builder.setBody, or null when no body was set.
     */
    public byte[] getBody() {
        return this.body;
    }

    public Map<String, String> getQueryParams() {
        return this.queryParams;
    }

    public RequestType getRequestType() {
        return this.requestType;
    }

    public RequestListener getListener() {
        return listener;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getCharset() {
        return this.charset;
    }

    public String getTag() {
        return this.tag;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public boolean isUseCache() {
        return this.useCache;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public boolean isForceNet() {
        return this.forceNet;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /**
     * Private, so a Request can only come from Builder.build(). Scalar values are copied once, so
     * later Builder setter calls do not reach this Request, but entries added to the Builder's
     * maps afterwards do, because the maps are shared.
     */
    private Request(Builder builder) {
        this.path = builder.path;
        this.method = builder.method;
        this.url = builder.url;
        this.tag = builder.tag;
        this.headers = builder.headers;
        this.encoding = builder.encoding;
        this.body = builder.body;
        this.extraHeaders = builder.extraHeaders;
        this.contentType = builder.contentType;
        this.charset = builder.charset;
        this.cacheKey = builder.cacheKey;
        this.cacheable = builder.cacheable;
        this.timeout = builder.timeout;
        this.retryCount = builder.retryCount;
        this.useCache = builder.useCache;
        this.forceNet = builder.forceNet;
        // The Builder calls this map params; here it becomes queryParams.
        this.queryParams = builder.params;
        this.cacheMode = builder.cacheMode;
        this.cacheName = builder.cacheName;
        this.cacheDuration = builder.cacheDuration;
        this.requestType = builder.requestType;
        this.autoRetry = builder.autoRetry;
        this.silent = builder.silent;
    }

    /**
     * Callbacks for a request's lifecycle: start, completion with a response, failure with a
     * NetworkError, or cancellation.
     */
    public interface RequestListener {
        void onEnd(Response2 response);

        void onError(NetworkError error);

        void onStart();

        void onCancel();
    }

    public enum RequestType {
        TYPE_JSON, TYPE_BYTES;
    }

    public enum CacheMode {
        AUTO, ONLY_CACHE, ONLY_NET, BOTH;
    }

    /**
     * Method-name constants meant for Builder.setMethod; setMethod stores any string it is given,
     * not just these.
     */
    public interface HttpMethod2 {
        String GET = "GET";
        String POST = "POST";
        String PUT = "PUT";
        String DELETE = "DELETE";
        String HEAD = "HEAD";
    }

    /**
     * Mutable accumulator with these defaults: null for strings, cacheMode and body; 0 for
     * numbers; false for flags; TYPE_JSON for requestType; and empty maps.
     */
    public static class Builder {
        String path;
        String url;
        String method;
        String contentType;
        String tag;
        Map<String, String> headers = new HashMap(2);
        Map<String, String> params = new HashMap(2);
        Map<String, String> extraHeaders = new HashMap(2);
        String encoding;
        byte[] body;
        String cacheKey;
        boolean cacheable;
        boolean forceNet = false;
        int timeout;
        int retryCount;
        boolean useCache;
        String charset;
        RequestType requestType = RequestType.TYPE_JSON;
        CacheMode cacheMode;
        String cacheName;
        long cacheDuration;
        boolean autoRetry;
        boolean silent;

        /**
         * A repeated name replaces the earlier value, because headers is a map.
         */
        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * Can be called more than once, but every Request built this way shares the same map and
         * body instances.
         */
        public Request build() {
            return new Request(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }

        public Builder setCacheMode(CacheMode mode) {
            this.cacheMode = mode;
            return this;
        }

        /**
         * Stored as given; this class fixes no unit for the duration.
         */
        public Builder setCacheDuration(long duration) {
            this.cacheDuration = duration;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setAutoRetry(boolean autoRetry) {
            this.autoRetry = autoRetry;
            return this;
        }

        public Builder addExtraHeader(String name, String value) {
            this.extraHeaders.put(name, value);
            return this;
        }

        public Builder setUseCache(boolean is) {
            this.useCache = is;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setContentType(String ct) {
            this.contentType = ct;
            return this;
        }

        public Builder setEncoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder setCacheKey(String key) {
            this.cacheKey = key;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * Stored as given; 0 is the default when this is never called.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder setForceNet(boolean forceNet) {
            this.forceNet = forceNet;
            return this;
        }
    }
}
