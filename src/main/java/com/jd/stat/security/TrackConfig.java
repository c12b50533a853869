/*
 * Holds per-tracker switches, identifiers, callbacks and limits as a read-only object.
 * TrackConfigBuilder collects values through chained setters, and build() copies every builder
 * field into a new TrackConfig, which has getters only. Unset fields keep the builder defaults:
 * false for switches, 0 for counts, null for strings and objects, and an empty set for params. The
 * params set is shared by reference between the builder and the configs built from it.
 */
package com.jd.stat.security;

import com.jd.stat.EventCallback;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.http.ResponseListener;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class TrackConfig {
    private boolean eventEnabled;
    private boolean pageEnabled;
    private boolean trackingEnabled;
    private boolean localReport;
    private Checkable2 securityInfo;
    private boolean sceneEnabled;
    /**
     * Filled only through the deprecated setTrackData; null otherwise.
     */
    private EventCallback trackData;
    private Callable<String> paramProvider;
    /**
     * Deduplicated by setParams; getParams returns this same set, not a copy.
     */
    private Set<String> params;
    /**
     * Taken as given, with no range check.
     */
    private int retryCount;
    private boolean sendImmediately;
    private boolean filterEnabled;

    public String getPageKey() {
        return pageKey;
    }

    public String getPageName() {
        return pageName;
    }

    public Callable<String> getParamProvider() {
        return paramProvider;
    }

    public Checkable2 getSecurityInfo() {
        return securityInfo;
    }

    public EventCallback getTrackData() {
        return trackData;
    }

    public Set<String> getParams() {
        return params;
    }

    public ResponseListener getHttpClient() {
        return httpClient;
    }

    public ValueChecker getListener() {
        return listener;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSource() {
        return source;
    }

    public String getEventKey() {
        return eventKey;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public SwitchState getScene() {
        return scene;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIntentParams() {
        return intentParams;
    }

    private String pageName;
    private ResponseListener httpClient;
    private ValueChecker listener;
    private String dataKey;
    private String groupName;
    private String source;
    private String eventKey;
    private int maxItems;
    private SwitchState scene;
    private String eventId;
    /**
     * Kept as one raw string; nothing here splits it.
     */
    private String intentParams;
    /**
     * Null unless setIdentity is called.
     */
    private UserIdentity identity;
    private String pageKey;
    /**
     * Private, so instances come only from build(). A field added to both classes must also be
     * copied here, or it stays at its Java default.
     */
    private TrackConfig(TrackConfigBuilder builder) {
        this.pageName = builder.pageName;
        this.intentParams = builder.intentParams;
        this.eventId = builder.eventId;
        this.source = builder.source;
        this.eventKey = builder.eventKey;
        this.groupName = builder.groupName;
        this.dataKey = builder.dataKey;
        this.filterEnabled = builder.filterEnabled;
        this.scene = builder.scene;
        this.pageKey = builder.pageKey;
        this.eventEnabled = builder.eventEnabled;
        this.pageEnabled = builder.pageEnabled;
        this.listener = builder.listener;
        this.httpClient = builder.httpClient;
        this.identity = builder.identity;
        this.trackingEnabled = builder.trackingEnabled;
        this.localReport = builder.localReport;
        this.securityInfo = builder.securityInfo;
        this.sceneEnabled = builder.sceneEnabled;
        this.trackData = builder.trackData;
        this.paramProvider = builder.paramProvider;
        this.params = builder.params;
        this.sendImmediately = builder.sendImmediately;
        this.maxItems = builder.maxItems;
        this.retryCount = builder.retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public UserIdentity getIdentity() {
        return identity;
    }

    public boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean getPageEnabled() {
        return pageEnabled;
    }

    public boolean getEventEnabled() {
        return eventEnabled;
    }
    public boolean getLocalReport() {
        return localReport;
    }

    public boolean getSceneEnabled() {
        return sceneEnabled;
    }
    public boolean getSendImmediately() {
        return sendImmediately;
    }

    public boolean getFilterEnabled() {
        return filterEnabled;
    }

    public static class TrackConfigBuilder {
        private boolean eventEnabled;
        private boolean pageEnabled;
        private boolean trackingEnabled = false;
        private boolean localReport = false;
        private Checkable2 securityInfo = null;
        private boolean sceneEnabled = false;
        private EventCallback trackData = null;
        private Callable<String> paramProvider = null;
        /**
         * The only builder field that starts non-null, so getParams on an unconfigured build
         * returns an empty set.
         */
        private Set<String> params = new HashSet<>();
        private boolean sendImmediately = false;
        private String pageName;
        private ResponseListener httpClient;
        private ValueChecker listener;
        private String dataKey;
        private String groupName;
        private String source;
        private String eventKey;
        private int maxItems;
        private SwitchState scene;
        private String eventId;
        private String intentParams;
        private UserIdentity identity;
        private int retryCount = 0;
        private boolean filterEnabled;
        private String pageKey;

        public TrackConfigBuilder setTrackingEnabled(boolean enabled) {
            trackingEnabled = enabled;
            return this;
        }

        public TrackConfigBuilder setPageEnabled(boolean enabled) {
            pageEnabled = enabled;
            return this;
        }

        public TrackConfigBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * The Callable is only stored here, never called.
         */
        public TrackConfigBuilder setParamProvider(Callable<String> provider) {
            paramProvider = provider;
            return this;
        }

        public TrackConfigBuilder setSecurityInfo(Checkable2 checkable) {
            securityInfo = checkable;
            return this;
        }

        public TrackConfigBuilder setEventEnabled(boolean enabled) {
            eventEnabled = enabled;
            return this;
        }

        /**
         * Sets both switches together, overwriting an earlier setEventEnabled call.
         */
        public TrackConfigBuilder setEventAndSceneEnabled(boolean event, boolean scene) {
            eventEnabled = event;
            sceneEnabled = scene;
            return this;
        }
        /**@deprecated*/
        @Deprecated
        public TrackConfigBuilder setTrackData(EventCallback eventCallback) {
            trackData = eventCallback;
            return this;
        }

        /**
         * String.split drops trailing empty pieces but keeps inner ones, so "a,,b," gives {"a",
         * "", "b"}. A null string throws inside the try, which only logs it and leaves params
         * unchanged.
         */
        public TrackConfigBuilder setParamsFromString(String paramStr) {
            try {
                setParams(Arrays.asList(paramStr.split(",")));
            } catch (Throwable e) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TrackBaseData", e);
            }
            return this;
        }

        public TrackConfigBuilder setParams(Collection<String> params) {
            // Copies into a new HashSet, so later changes to the caller's collection are not seen
            // and duplicates collapse; a null collection throws.
            this.params = new HashSet<>(params);
            return this;
        }

        public TrackConfigBuilder setLocalReport(boolean localReport) {
            this.localReport = localReport;
            return this;
        }

        public TrackConfigBuilder setHttpClient(ResponseListener listener) {
            this.httpClient = listener;
            return this;
        }

        public TrackConfigBuilder setListener(ValueChecker listener) {
            this.listener = listener;
            return this;
        }

        public TrackConfigBuilder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public TrackConfigBuilder setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        public TrackConfigBuilder setSource(String source) {
            this.source = source;
            return this;
        }
        /**@deprecated*/
        @Deprecated
        public TrackConfigBuilder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public TrackConfigBuilder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public TrackConfigBuilder setScene(SwitchState scene) {
            this.scene = scene;
            return this;
        }

        public TrackConfigBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public TrackConfigBuilder setIntentParams(String params) {
            this.intentParams = params;
            return this;
        }

        public TrackConfigBuilder setSendImmediately(boolean sendImmediately) {
            this.sendImmediately = sendImmediately;
            return this;
        }

        public TrackConfigBuilder setRetryCount(int count) {
            this.retryCount = count;
            return this;
        }

        public TrackConfigBuilder setFilterEnabled(boolean enabled) {
            filterEnabled = enabled;
            return this;
        }

        public TrackConfigBuilder setIdentity(UserIdentity identity) {
            this.identity = identity;
            return this;
        }
        /**@deprecated*/
        @Deprecated
        public TrackConfigBuilder setLegacyFlag(boolean enabled) {
            // The argument is ignored; the call only keeps chaining working.
            return this;
        }

        public TrackConfigBuilder setPageKey(String pageKey) {
            this.pageKey = pageKey;
            return this;
        }


        /**
         * Can be called more than once; each call makes a new config from the builder's current
         * values.
         */
        public TrackConfig build() {
            return new TrackConfig(this);
        }
    }
}
