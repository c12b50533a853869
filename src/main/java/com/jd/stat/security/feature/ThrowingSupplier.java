package com.jd.stat.security.feature;

/**
 * One field's probe: returns the field's value, or throws (a JmaValueException tells why there is
 * none; any other throwable counts as a failed collection).
 */
public interface ThrowingSupplier {
    Object get() throws Exception;
}
