package com.meltatix.protocol;

/**
 * 所有协议的回调接口都应该继承该接口
 */
public interface ProtocolMarker {
}
