/*
 * Marks update requests as a RequestProvider with no extra methods.
 */
package com.jd.sdk.h5.offline.lib.provider;

public interface RequestUpdateProvider extends RequestProvider{
}
