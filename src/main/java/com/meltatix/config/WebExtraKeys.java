/*
 * Four string keys for web-related extras. Senders and readers must use the same values.
 */
package com.meltatix.config;

public interface WebExtraKeys {

    String clzKey = "clz";
    String titleKey = "title";
    String needBarKey = "needbar";
    String diagnoseTcpKey = "DIAGNOSE_TCP";
}
