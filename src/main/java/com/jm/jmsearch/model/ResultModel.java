/*
 * Requests the search tabs for a keyword and tab id as a protobuf TCP call, returning the reply as
 * an Observable.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchResultContract;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

public class ResultModel implements JMSearchResultContract.ResultModel {

    @Override
    public Observable<NewGlobalSearchBuf.GetTabResp> getTabs(String searchWord, String searchTabId) {
        NewGlobalSearchBuf.GetTabReq.Builder builderTab = NewGlobalSearchBuf.GetTabReq.newBuilder();
        // Both arguments must be non-null because isEmpty is called on them; an empty string is
        // sent as an empty string.
        builderTab.setKeyWord(searchWord.isEmpty() ? "" : searchWord);
        builderTab.setSearchType(searchTabId.isEmpty() ? "" : searchTabId);

        return new RxTcpRequest<NewGlobalSearchBuf.GetTabResp>() {
            }.cmd(5100005).format(1).flag(0)
                .transData(builderTab.build())
                .name("requestSearchTab")
                .request();
    }
}
