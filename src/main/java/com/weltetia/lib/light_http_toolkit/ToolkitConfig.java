/*
 * Carries the partner, client version, build, uuid supplier and encrypt flag that HttpRequest puts
 * into every request, and is built through the nested Builder. The Builder also writes
 * process-wide statics as soon as its setters run, not at build: setApplication sets LightHttp's
 * Application, and the URL setters set the BaseUrls fields that later pick the base URL for any
 * request that has none of its own.
 */
package com.weltetia.lib.light_http_toolkit;

import android.app.Application;

import env.BaseUrls;
import util.Supplier;

public class ToolkitConfig {


    private final String partner;
    private final String clientVersion;
    private final String build;
    private Supplier<String> uuidSupplier;
    private final boolean encrypt;

    public ToolkitConfig(Builder b) {
        this.partner = b.partner;
        this.clientVersion = b.clientVersion;
        this.build = b.build;
        this.uuidSupplier = b.uuidSupplier;
        this.encrypt = b.encrypt;
    }

    public String getBuild() {
        return this.build;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getPartner() {
        return this.partner;
    }


    /**
     * Calls the supplier each time, so the uuid can change between requests; with no supplier the
     * literal "defaultUuid" is sent.
     */
    public String getUuid() {
        Supplier<String> supplier = this.uuidSupplier;
        return (supplier == null) ? "defaultUuid" : supplier.get();
    }

    public Supplier<String> getUuidSupplier() {
        return this.uuidSupplier;
    }

    public boolean isEncrypt() {
        return this.encrypt;
    }

    public static class Builder {
        private String partner;
        private String clientVersion;
        private String build;
        private Supplier<String> uuidSupplier;
        private boolean encrypt;

        /**
         * Unlike the no-argument constructor, this one immediately replaces LightHttp's shared
         * Application with the given one.
         */
        public Builder(Application application) {
            this.partner = "";
            this.clientVersion = "";
            this.build = "";
            this.uuidSupplier = null;
            this.encrypt = false;
            setApplication(application);
        }

        /**
         * The check reads LightHttp's shared Application, so one set earlier by any builder also
         * satisfies a builder made with the no-argument constructor.
         */
        public ToolkitConfig build() {
            if (LightHttp.getContext() == null)
                throw new IllegalStateException("must set context!");
            return new ToolkitConfig(this);
        }

        public Builder setApplication(Application application) {
            LightHttp.application = application;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Builder setBuild(String build) {
            this.build = build;
            return this;
        }

        public Builder setUuid(Supplier<String> uuidSupplier) {
            this.uuidSupplier = uuidSupplier;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        /**
         * Takes effect for every later request whose params have no base URL and are in test mode,
         * including requests from factories built earlier.
         */
        public Builder setTestUrl(String url) {
            BaseUrls.test = url;
            return this;
        }

        public Builder setReleaseUrl(String url) {
            BaseUrls.release = url;
            return this;
        }

        /**
         * Leaves LightHttp's Application as it is; build still succeeds if one was set before.
         */
        public Builder() {
            this.partner = "";
            this.clientVersion = "";
            this.build = "";
            this.uuidSupplier = null;
            this.encrypt = false;
        }
    }
}
