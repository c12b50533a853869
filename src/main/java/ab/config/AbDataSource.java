/*
 * Supplies space-keyed maps of string settings for AbConfigProvider.
 */
package ab.config;

import java.util.Map;

public interface AbDataSource {
    Map<String, Map<String, String>> getAbDataSource();

    Map<String, Map<String, String>> getConfigBySpace(String space);
}
