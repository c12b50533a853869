package com.selroza.risk.jdcn.common.network.httpclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request a JDCNHttpClient sends, made with its Builder.
 */
public class JDCNHttpCaller {

    public static class NetworkRequest {
        final String url;
        final String postContent;
        final boolean isPost;
        final int connectionTimeout;
        final int readTimeout;
        final int writeTimeout;
        final int retryCount;
        final Map<String, String> headers;
        final int threadStrategy;

        private NetworkRequest(Builder builder) {
            url = builder.url;
            postContent = builder.postContent;
            isPost = builder.isPost;
            connectionTimeout = builder.connectionTimeout;
            readTimeout = builder.readTimeout;
            writeTimeout = builder.writeTimeout;
            retryCount = builder.retryCount;
            headers = builder.headers;
            threadStrategy = builder.threadStrategy;
        }

        public static class Builder {
            private String url;
            private String postContent;
            private boolean isPost;
            private int connectionTimeout = 30000;
            private int readTimeout = 30000;
            private int writeTimeout = 30000;
            private int retryCount;
            private final Map<String, String> headers = new LinkedHashMap<>();
            private int threadStrategy;

            public Builder setConnectionTimeout(int timeout) {
                connectionTimeout = timeout;
                return this;
            }

            public Builder setReadTimeout(int timeout) {
                readTimeout = timeout;
                return this;
            }

            public Builder setWriteTimeout(int timeout) {
                writeTimeout = timeout;
                return this;
            }

            public Builder addHeader(String name, String value) {
                headers.put(name, value);
                return this;
            }

            public Builder setIsPost() {
                isPost = true;
                return this;
            }

            public Builder setRetryCount(int count) {
                retryCount = count;
                return this;
            }

            public Builder setPostContent(String content) {
                postContent = content;
                return this;
            }

            /** 16: the callback runs on the main thread; otherwise on the request's own thread. */
            public Builder setThreadStrategy(int strategy) {
                threadStrategy = strategy;
                return this;
            }

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public NetworkRequest build() {
                return new NetworkRequest(this);
            }
        }
    }
}
