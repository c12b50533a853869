package bridge;

import java.util.Map;

/**
 * Hands the security guard (com.jd.security.jdguard) its environment-scan (eva) settings.
 */
public interface ShopDataState {
    Map<String, String> getEvaConfigs();
}
