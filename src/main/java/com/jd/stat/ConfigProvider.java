/*
 * Contract for fetching a named config string by source and content type, with a fallback default.
 */
package com.jd.stat;

public interface ConfigProvider {
    String getConfig(String source, String name, String defaultValue, String contentType);
}
