package com.jd.sdk.imlogic.api.factory;

/**
 * IM API接口
 */
public interface IMApi {
}
