/*
 * Fetches search results for a tab and sub-tab as protobuf TCP requests returned as observables,
 * plus a default search request that has no parameters.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchResultSubContract;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

public class ResultSubModel implements JMSearchResultSubContract.ResultSubModel {

    @Override
    public Observable<NewGlobalSearchBuf.GlobalSearchResp> getDefaultSearch() {
        // No payload is attached; only the command and the name identify this request.
        return new RxTcpRequest<NewGlobalSearchBuf.GlobalSearchResp>() {
            }.cmd(5100008).format(1).flag(0)
                .name("requestSearchRouter").request();
    }

    @Override
    public Observable<NewGlobalSearchBuf.GlobalSearchResp> getSearchResults(int tabId, int subTabId, String searchWords, String searchEdition, int pageNum, int pageSize, String source, String category) {
        NewGlobalSearchBuf.GlobalSearchReq.Builder builderGlobalSearch = NewGlobalSearchBuf.GlobalSearchReq.newBuilder();
        // Unlike ResultAllModel, every field here is set without a null check, so searchWords and
        // searchEdition must be non-null for the protobuf string setters. The sub-tab id is also
        // sent.
        builderGlobalSearch.setLabel(tabId);
        builderGlobalSearch.setKeywords(searchWords);
        builderGlobalSearch.setPage(pageNum);
        builderGlobalSearch.setPageSize(pageSize);
        builderGlobalSearch.setSearchType(searchEdition);
        builderGlobalSearch.setSubLabelId(subTabId);
        // Empty or null source and category are skipped, as in ResultAllModel.
        if (source != null && !source.isEmpty()) {
            builderGlobalSearch.setSource(source);
        }
        if (category != null && !category.isEmpty()) {
            builderGlobalSearch.setSort(category);
        }
        return new RxTcpRequest<NewGlobalSearchBuf.GlobalSearchResp>() {
            }.cmd(5100007).format(1).flag(0)
                .transData(builderGlobalSearch.build())
                .name("requestSearchListAll").request();
    }
}
