/*
 * Supplies the A2 string stored for a given account.
 */
package com.jd.sdk.imlogic.provider;

public interface IJmDataProvider {
    String getA2(String account);
}
