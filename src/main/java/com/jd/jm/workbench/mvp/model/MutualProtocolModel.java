/*
 * Fetches the category list for mutual protocol settings as one TCP request, with no request body
 * set.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.mvp.contract.MutualProtocolSettingContract;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

public class MutualProtocolModel implements MutualProtocolSettingContract.Model {

    @Override
    public Observable<MutualLink.CategoryListResp> getCategoryList() {
        // Sets a fixed command id, format 1, flag 0 and a name before sending.
        return new RxTcpRequest<MutualLink.CategoryListResp>() {
        }
                .cmd(5000002)
                .format(1)
                .flag(0)
                .name("SOCKET_REQUEST_MUTUAL_PROTOCOL_LIST")
                .request();
    }
}
