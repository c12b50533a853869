/*
 * Returns a token built from an account and its A2 value.
 */
package com.jd.sdk.imlogic.provider;

public interface IJnosContextProvider {
    String getToken(String account, String a2);
}
