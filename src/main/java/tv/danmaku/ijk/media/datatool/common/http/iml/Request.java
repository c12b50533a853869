/*
 * Holds the settings of one HTTP call (URL, method, headers, body and two timeouts), built through
 * the nested Builder. Builder setters return the builder for chaining, and build() copies its
 * fields into a new Request. Builder(Request) copies a request back so a variant can be made
 * without touching the original.
 */
package tv.danmaku.ijk.media.datatool.common.http.iml;

import java.util.HashMap;

public final class Request {
    private String url;
    private String method;
    /**
     * Assigned by reference from the builder, so the Request, its Builder and any copy made from
     * it share one map; changing that map after build() changes the request.
     */
    private HashMap<String, String> headers;
    private String body;
    /**
     * Stays 0 unless the builder sets it.
     */
    private int readTime;
    private int connectTime;

    /**
     * Leaves every field null or 0, and nothing can set them later because the class has no
     * setters.
     */
    public Request() {
    }

    public Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        this.readTime = builder.readTime;
        this.connectTime = builder.connectTime;
    }

    public String body() {
        return body;
    }

    public int connectTime() {
        return connectTime;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public String method() {
        return method;
    }

    public int readTime() {
        return readTime;
    }

    public String url() {
        return url;
    }

    public static class Builder {
        private String url;
        private String method;
        private HashMap<String, String> headers;
        private String body;
        private int readTime;
        private int connectTime;

        public Builder() {
        }

        /**
         * Starts from an existing request's values. For example, new Builder(req).body(b).build()
         * yields a request with req's URL, method, headers and timeouts but the new body.
         */
        public Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = request.headers;
            this.body = request.body;
            this.readTime = request.readTime;
            this.connectTime = request.connectTime;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }

        public Builder connectTime(int connectTime) {
            this.connectTime = connectTime;
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder readTime(int readTime) {
            this.readTime = readTime;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
