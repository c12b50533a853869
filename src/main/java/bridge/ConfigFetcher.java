package bridge;

import java.util.Map;

/**
 * Hands the security guard (com.jd.security.jdguard) its JDG settings from the app's config.
 */
public interface ConfigFetcher {
    Map<String, String> getJDGConfigs();
}
