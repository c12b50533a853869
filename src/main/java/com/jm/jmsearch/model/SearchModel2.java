/*
 * Requests the search tabs for a keyword and tab id, using the same command, name and fields as
 * ResultModel.getTabs.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchContract;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

public class SearchModel2 implements JMSearchContract.SearchModel2 {

    @Override
    public Observable<NewGlobalSearchBuf.GetTabResp> getTabs(String searchWord, String searchTabId) {
        NewGlobalSearchBuf.GetTabReq.Builder builder = NewGlobalSearchBuf.GetTabReq.newBuilder();
        // Both arguments must be non-null because isEmpty is called on them.
        builder.setKeyWord(searchWord.isEmpty() ? "" : searchWord);
        builder.setSearchType(searchTabId.isEmpty() ? "" : searchTabId);
        return new RxTcpRequest<NewGlobalSearchBuf.GetTabResp>() {
        }.cmd(5100005).format(1).flag(0).transData(builder.build()).name("requestSearchTab").request();
    }
}
