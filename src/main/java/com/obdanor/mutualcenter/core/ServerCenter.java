package com.obdanor.mutualcenter.core;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import io.reactivex.p;

/**
 * Asks the server for the route of an api the client cannot resolve locally.
 */
public interface ServerCenter {

    /**
     * 中台聚名协议
     *
     * @param params param
     * @return mutuallinkresp
     */
    p<MutualLink.MutualLinkResp> searchProtocol(MutualParam params);
}
