/*
 * Unchecked exception for reflection failures; its four constructors pass a message, a cause, both
 * or neither to RuntimeException.
 */
package com.jd.jmworkstation.reflect;

/**
 * <p>
 * 功能描述 : 反射异常类
 */

public class ReflectException extends RuntimeException {
    private static final long serialVersionUID = -2243843843843438438L;

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectException() {
        super();
    }

    public ReflectException(Throwable cause) {
        super(cause);
    }

}
