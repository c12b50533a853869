package com.jd.stat.security.feature;

/**
 * Gives a field's value from elsewhere (a cache) before it is collected, or maps a collected value
 * (a filter). A null means "none".
 */
public interface FieldValueSource {
    Object getValue(String key, Object value);
}
