/*
 * Supplies the host's account identifiers by looking up the registered UserIdProvider again on
 * every call, so a provider registered after this object is built is used from then on. Each
 * getter only delegates and passes its arguments through unchanged; nothing is stored here.
 */
package jd.dd.jdbimtaronativemodule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jd.sdk.libbase.provider.ExtProviders;

/**
 * Forwards each call to the UserIdProvider registered with ExtProviders, falling back to a
 * provider that returns empty strings when none is registered.
 */
public class HostAccountInfo implements UserIdProvider {

    private final UserIdProvider defaultProvider = new UserIdProvider() {
        @Nullable
        @Override
        public String getA2() {
            return "";
        }

        @Nullable
        @Override
        public String getAid(@NonNull String sourceAppId, @NonNull String token) {
            return "";
        }

        @Nullable
        @Override
        public String getMainPin() {
            return "";
        }

        @Nullable
        @Override
        public String getVenderId(@NonNull String accessKey, @NonNull String sourceAppId) {
            return "";
        }
    };

    /**
     * Returns a new object on each call. Instances are interchangeable because each one resolves
     * the provider when it is asked.
     */
    public static HostAccountInfo instance() {
        return new HostAccountInfo();
    }

    private UserIdProvider provider() {
        UserIdProvider provider = ExtProviders.getInstance().getProvider(UserIdProvider.class);
        if (null != provider) {
            return provider;
        }
        return defaultProvider;
    }

    @Nullable
    @Override
    public String getA2() {
        return provider().getA2();
    }

    @Nullable
    @Override
    public String getAid(@NonNull String sourceAppId, @NonNull String from) {
        return provider().getAid(sourceAppId, from);
    }

    @Nullable
    @Override
    public String getMainPin() {
        return provider().getMainPin();
    }

    @Nullable
    @Override
    public String getVenderId(@NonNull String accessKey, @NonNull String sourceAppId) {
        return provider().getVenderId(accessKey, sourceAppId);
    }
}
