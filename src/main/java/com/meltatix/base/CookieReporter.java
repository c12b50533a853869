package com.meltatix.base;

/**
 * The view that a model of a contract reports to.
 */
public interface CookieReporter {
}
