/*
 * Sends the request to the server as a TCP call named MutualLink and returns the observable
 * produced by request(), typed to MutualLinkResp.
 */
package com.obdanor.mutualcenter.core;

import com.jd.push.Logger;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.protocol.tcp.TcpRequest;

import io.reactivex.p;

public class ServerCenterImpl implements ServerCenter {


    @Override
    public p<MutualLink.MutualLinkResp> searchProtocol(final MutualParam param) {
        Logger.d("mutualcenter", "ServerCenterImpl  searchProtocol mutualParam = " + param);
        // Only api, param, caller and callback are sent; category, routing and type come back in
        // the reply. The empty braces create an anonymous subclass whose generic superclass
        // records MutualLinkResp.
        return new TcpRequest<MutualLink.MutualLinkResp>() {
        }.cmd(5000000)
                .format(1)
                .flag(0)
                .name("MutualLink")
                .transData(
                        MutualLink.MutualLinkReq.newBuilder()
                                .setApi(param.api())
                                .setParam(param.param())
                                .setCaller(param.caller())
                                .setCallback(param.callback())
                                .build())
                .request();

    }
}
