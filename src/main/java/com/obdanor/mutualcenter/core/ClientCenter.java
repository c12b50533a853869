package com.obdanor.mutualcenter.core;

/**
 * Resolves an api to a local route string, or null when the api has no native module.
 */
public interface ClientCenter {

    /**
     * 本地去聚名协议
     *
     * @param mutualParam param
     * @return string
     */
    String searchProtocol(MutualParam mutualParam);
}
