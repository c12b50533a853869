/*
 * Supplies host app metadata such as identifiers and versions by resolving the AppInfoProvider
 * from ExtProviders on every call, so a registered provider takes precedence as soon as it is
 * present. Every method only delegates, and no values are stored in this class.
 */
package jd.dd.jdbimtaronativemodule;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.provider.AppInfoProvider;
import com.jd.sdk.libbase.provider.ExtProviders;

/**
 * Forwards each call to the AppInfoProvider registered with ExtProviders, or to built-in defaults when
 * none is registered.
 */
public class HostAppInfo implements AppInfoProvider {

    private final AppInfoProvider defaultProvider = new AppInfoProvider() {
        @NonNull
        @Override
        public String appArt() {
            return "";
        }

        @NonNull
        @Override
        public String appClientOsType() {
            return "harmony";
        }

        @NonNull
        @Override
        public String appClientType() {
            return "harmony";
        }

        @NonNull
        @Override
        public String appId() {
            return "im.waiter";
        }

        @Override
        public int appSiteId() {
            return 0;
        }

        @NonNull
        @Override
        public String appVersion() {
            return "6.38.1";
        }

        @NonNull
        @Override
        public String sdkVersion() {
            return "";
        }
    };

    /**
     * Builds a fresh object on each call. Instances are interchangeable because the provider is
     * looked up anew each time.
     */
    public static HostAppInfo instance() {
        return new HostAppInfo();
    }

    /**
     * Not cached, so registering or replacing the provider takes effect on the next getter call.
     */
    private AppInfoProvider provider() {
        AppInfoProvider provider = ExtProviders.getInstance().getProvider(AppInfoProvider.class);
        if (null != provider) {
            return provider;
        }
        return defaultProvider;
    }

    @NonNull
    @Override
    public String appArt() {
        return provider().appArt();
    }

    @NonNull
    @Override
    public String appClientOsType() {
        return provider().appClientOsType();
    }

    @NonNull
    @Override
    public String appClientType() {
        return provider().appClientType();
    }

    @NonNull
    @Override
    public String appId() {
        return provider().appId();
    }

    /**
     * Returns a primitive int, so unlike the string getters it cannot signal absence with null;
     * the fallback reports 0.
     */
    @Override
    public int appSiteId() {
        return provider().appSiteId();
    }

    @NonNull
    @Override
    public String appVersion() {
        return provider().appVersion();
    }

    @NonNull
    @Override
    public String sdkVersion() {
        return provider().sdkVersion();
    }
}
