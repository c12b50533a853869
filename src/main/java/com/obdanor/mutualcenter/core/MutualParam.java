/*
 * Value describing one interaction request: the API name, its parameter string, and the caller and
 * callback names, plus the category, routing and type that are filled in once a protocol is found.
 * The constructor is private, so instances come only from Builder. newBuilder(other) copies an
 * existing value so the core can override just routing, type or category. build() replaces null
 * strings with defaults, so every accessor of a built value returns a non-null String.
 */
package com.obdanor.mutualcenter.core;

import java.io.Serializable;

public class MutualParam implements Serializable {

    private String category;
    private String categoryName;
    private String api;
    private String param;
    private String caller;
    private String callback;
    private String routing;
    /**
     * type stays 0 unless it is set; the client lookup sets 1, and the server path copies the type
     * from its reply.
     */
    private int type;

    private MutualParam() {
    }

    public String category() {
        return this.category;
    }

    public String categoryName() {
        return categoryName;
    }

    public String api() {
        return this.api;
    }

    public String param() {
        return this.param;
    }

    public String caller() {
        return this.caller;
    }

    public String callback() {
        return this.callback;
    }

    public String routing() {
        return this.routing;
    }

    public int type() {
        return type;
    }

    public static Builder newBuilder() {

        return new Builder();
    }

    public static Builder newBuilder(MutualParam other) {

        return new Builder(other);
    }

    public static class Builder {
        private String category;
        private String categoryName;
        private String api;
        private String param;
        private String caller;
        private String callback;
        private String routing;
        private int type;

        private Builder() {
        }

        /**
         * Copies every field, including defaults that build() already applied, so a copied value
         * rebuilds unchanged unless a setter overrides a field.
         */
        private Builder(MutualParam param) {
            this.category = param.category;
            this.categoryName = param.categoryName;
            this.api = param.api;
            this.param = param.param;
            this.caller = param.caller;
            this.callback = param.callback;
            this.routing = param.routing;
            this.type = param.type;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder categoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder param(String param) {
            this.param = param;
            return this;
        }

        public Builder caller(String caller) {
            this.caller = caller;
            return this;
        }

        public Builder callback(String callback) {
            this.callback = callback;
            return this;
        }

        public Builder routing(String routing) {
            this.routing = routing;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public MutualParam build() {
            MutualParam param = new MutualParam();
            // Null maps to the empty string for most fields, but caller and callback fall back to
            // the literal words caller and callback. For example, a builder with only api set to
            // openChat yields empty category, param and routing, caller as caller, callback as
            // callback, and type 0.
            param.category = category == null ? "" : category;
            param.categoryName = categoryName == null ? "" : categoryName;
            param.api = api == null ? "" : api;
            param.param = this.param == null ? "" : this.param;
            param.caller = caller == null ? "caller" : caller;
            param.callback = callback == null ? "callback" : callback;
            param.routing = routing == null ? "" : routing;
            param.type = type;
            return param;
        }
    }

    @Override
    public String toString() {
        // Used by ServerCenterImpl when it logs the outgoing request.
        return "MutualParam{" +
                "category='" + category + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", api='" + api + '\'' +
                ", param='" + param + '\'' +
                ", caller='" + caller + '\'' +
                ", callback='" + callback + '\'' +
                ", routing='" + routing + '\'' +
                ", type=" + type +
                '}';
    }
}
