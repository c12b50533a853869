/*
 * Provides auto-complete suggestions for typed input as a protobuf TCP request, and the plugin
 * list from a router-provided plugin service.
 */
package com.jm.jmsearch.model;

import com.jd.jm.router.Router;
import com.jm.jmsearch.contract.JMSearchAutoTipContract;
import com.obdanor.entity.JmPlugin;
import com.obdanor.router.service.PluginService;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

import java.util.List;

public class SearchAutoTipModel implements JMSearchAutoTipContract.SearchTipModel {

    @Override
    public Observable<NewGlobalSearchBuf.GetSearchThinkRsp> getSearchThink(String input) {
        NewGlobalSearchBuf.GetSearchThinkReq.Builder builderAuto = NewGlobalSearchBuf.GetSearchThinkReq.newBuilder();
        // input must be non-null because isEmpty is called on it; an empty input is sent as an
        // empty keyword.
        builderAuto.setKeywords((input.isEmpty() ? "" : input));
        return new RxTcpRequest<NewGlobalSearchBuf.GetSearchThinkRsp>() {
            }.cmd(5100001).format(1).flag(0)
                .transData(builderAuto.build())
                .name("requestSearchAutoTipKeyWord")
                .request();
    }

    @Override
    public Observable<List<JmPlugin>> getPlugins() {
        try {
            // A missing service or a lookup exception falls through to a null return, so callers
            // must check the Observable for null.
            PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (pluginService != null) {
                return pluginService.getPlugins();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
