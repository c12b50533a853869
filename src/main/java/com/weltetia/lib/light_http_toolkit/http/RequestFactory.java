/*
 * Turns configuration into ready-to-send HttpRequests. The Builder fills a RequestParams and a
 * ToolkitConfig.Builder seeded from LightHttp's current config. build creates a factory that keeps
 * both, plus one CryptoState, and newRequest stamps each HttpRequest with the base URL, that
 * CryptoState, app id, sign key, sdk version, client and custom params. Because all requests from
 * one factory share the CryptoState, decryption failures counted by some requests turn encryption
 * off for the ones created later.
 */
package com.weltetia.lib.light_http_toolkit.http;

import android.app.Application;

import com.weltetia.lib.light_http_toolkit.LightHttp;
import com.weltetia.lib.light_http_toolkit.ToolkitConfig;
import com.weltetia.lib.lightlog.LightLogger;

import java.util.Collection;
import java.util.HashMap;

import crypto.CryptoState;
import util.Supplier;

public class RequestFactory {

    /**
     * One per factory, created from the params; its failure count carries over across every
     * request this factory creates.
     */
    private final CryptoState cryptoState;
    private final ToolkitConfig config;
    /**
     * This is the same object the Builder filled, not a copy, so Builder setters called after
     * build still reach requests created later.
     */
    private final RequestParams params;

    private RequestFactory(ToolkitConfig config, RequestParams params) {
        this.config = config;
        this.params = params;
        cryptoState = new CryptoState(params);
    }

    /**
     * Each call makes a fresh HttpRequest with its own response state. BaseInfo is initialized
     * here if needed, so LightHttp's Application must already be set. The customParams map itself
     * is handed over, so all requests read the same map.
     */
    public HttpRequest newRequest() {
        LightHttp.initBaseInfo(params.getLogger());

        HttpRequest request = new HttpRequest(this.config, this.params.getLogger())
                .url(this.params.resolveBaseUrl())
                .setCryptoState(this.cryptoState).setAppId(this.params.getAppId())
                .signKey(this.params.getSignKey()).sdkVersion(this.params.getSdkVersion())
                .setClient(this.params.getClient())
                .setCustomParams(this.params.customParams);
        return request;
    }

    public static class Builder {

        private RequestParams params;

        private ToolkitConfig.Builder configBuilder;

        /**
         * Copies the partner, client version, build, uuid supplier and encrypt flag from the
         * config given to LightHttp.init, if there is one; this builder's setters then override
         * them. The Application needs no copy because it already lives in LightHttp.
         */
        public Builder() {
            params = new RequestParams();
            configBuilder = new ToolkitConfig.Builder();
            ToolkitConfig config = LightHttp.getConfig();
            if (config != null) {
                configBuilder.setPartner(config.getPartner());
                configBuilder.setClientVersion(config.getClientVersion());
                configBuilder.setBuild(config.getBuild());
                configBuilder.setUuid(config.getUuidSupplier());
                configBuilder.setEncrypt(config.isEncrypt());
            }
        }

        /**
         * Creates the map on first use, and a repeated key keeps its latest value. These pairs are
         * applied last in the request form, on top of the base parameters.
         */
        public Builder addParam(String key, String value) {
            if (params.customParams == null) {
                params.customParams = new HashMap<String, String>();
            }
            params.customParams.put(key, value);
            return this;
        }

        /**
         * Throws IllegalStateException when no Application has been set in LightHttp.
         */
        public RequestFactory build() {
            return new RequestFactory(configBuilder.build(), params);
        }

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder setBuild(String build) {
            configBuilder.setBuild(build);
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            configBuilder.setClientVersion(clientVersion);
            return this;
        }

        public Builder setApplication(Application application) {
            configBuilder.setApplication(application);
            return this;
        }

        /**
         * The supplier is asked on every read of the retry count, so the threshold can change at
         * runtime; it must not return null.
         */
        public Builder setRetrySupplier(Supplier<Integer> s) {
            params.retrySupplier = s;
            return this;
        }

        public Builder setTimeout(int timeout) {
            params.timeout = timeout;
            return this;
        }


        /**
         * Read each time a request decides whether to encrypt; it must not return null.
         */
        public Builder setEnabledSupplier(Supplier<Boolean> s) {
            params.enabledSupplier = s;
            return this;
        }

        public Builder setProtocolVersion(String protocolVersion) {
            params.protocolVersion = protocolVersion;
            return this;
        }

        public Builder setClient(String client) {
            params.client = client;
            return this;
        }

        /**
         * setRelease and setTest write the same flag, so the later call wins: setRelease(true)
         * followed by setTest(true) targets the test URL.
         */
        public Builder setRelease(boolean isRelease) {
            params.test = !isRelease;
            return this;
        }

        public Builder setLogger(LightLogger logger) {
            params.logger = logger;
            return this;
        }

        public Builder setTest(boolean t) {
            params.test = t;
            return this;
        }

        public Builder setPartner(String partner) {
            configBuilder.setPartner(partner);
            return this;
        }

        /**
         * Decides whether call resends a request unencrypted after a decryption failure.
         */
        public Builder setCompress(boolean compress) {
            params.compress = compress;
            return this;
        }


        public Builder setSdkVersion(String sdkVersion) {
            params.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setSignKey(String signKey) {
            params.signKey = signKey;
            return this;
        }

        /**
         * When left null, RequestParams.getEncryptKeys supplies EncryptKeys.DEFAULT instead.
         */
        public Builder setEncryptKeys(Collection<String> keys) {
            params.encryptKeys = keys;
            return this;
        }

        /**
         * A non-empty base URL takes precedence over both the test and release URLs.
         */
        public Builder setBaseUrl(String baseUrl) {
            params.baseUrl = baseUrl;
            return this;
        }

        public Builder setUuid(Supplier<String> uuidSupplier) {
            this.configBuilder.setUuid(uuidSupplier);
            return this;
        }
    }
}
