/*
 * Lets request parameter providers expose a timestamp as a string.
 */
package com.meltatix.protocol;

/**
 * 请求参数时间信息接口
 */
public interface Timestamped {

  String getTimestamp();
}
