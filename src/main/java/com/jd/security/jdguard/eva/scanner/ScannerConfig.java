/*
 * Holds the settings a scanner is built with. A Builder collects an Android context, a policy, a
 * config API proxy, a scheduled executor, a type value, a did string and an EvaStore, and build()
 * copies them into the public fields of a new ScannerConfig. Any setter left uncalled leaves its
 * field null.
 */
package com.jd.security.jdguard.eva.scanner;

import android.content.Context;

import com.jd.security.jdguard.eva.Eva;

import java.util.concurrent.ScheduledExecutorService;

import evaapi.EvaConfigApi;
import evaapi.EvaPolicy;
import evaapi.EvaStore;

public class ScannerConfig {

    public Context context;

    public EvaPolicy policy;

    public EvaConfigApi proxy;

    public ScheduledExecutorService threadPool;

    public Eva.EvaType evaType;

    public String did;

    public EvaStore lunchId;

    /**
     * Only the Builder can call this, and each field is copied at build time, so changing the
     * builder afterwards does not touch a config it already built.
     */
    private ScannerConfig(Builder builder) {
        context = builder.context;
        policy = builder.policy;
        proxy = builder.proxy;
        threadPool = builder.threadPool;
        evaType = builder.evaType;
        did = builder.did;
        lunchId = builder.lunchId;
    }

    public static class Builder {
        private Context context = null;
        private EvaPolicy policy = null;
        private EvaConfigApi proxy = null;
        private EvaStore lunchId = null;
        private ScheduledExecutorService threadPool;
        private Eva.EvaType evaType;
        private String did;

        public Builder() {
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ScannerConfig build() {
            return new ScannerConfig(this);
        }

        /**
         * Every setter returns the builder so calls can chain, for example new
         * Builder().setContext(ctx).setDid(id).build().
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPolicy(EvaPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder setProxy(EvaConfigApi proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder setThreadPool(ScheduledExecutorService threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public Builder setEvaType(Eva.EvaType evaType) {
            this.evaType = evaType;
            return this;
        }

        public Builder setDid(String did) {
            this.did = did;
            return this;
        }

        public Builder setLunchId(EvaStore lunchId) {
            this.lunchId = lunchId;
            return this;
        }
    }
}
