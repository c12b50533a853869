package com.jd.stat.common;

/**
 * Why a probe has no value for a field; CollectionFieldHandler turns each into the field's error
 * code (no permission "b", no value "a", empty value "").
 */
public class JmaValueException extends Exception {

    public static class NoPermission extends JmaValueException {
    }

    public static class NoValue extends JmaValueException {
    }

    public static class EmptyValue extends JmaValueException {
    }

    public static class ErrorValue extends JmaValueException {
    }
}
