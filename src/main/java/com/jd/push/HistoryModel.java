package com.jd.push;

import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

/**
 * The news search's hot words over the long connection (cmd 5100002).
 */
public class HistoryModel {
    public Observable<GlobalSearchBuf.GetHotWordSearchRsp> getHotWords() {
        return new RxTcpRequest<GlobalSearchBuf.GetHotWordSearchRsp>() {
                }.cmd(5100002)
                .format(1)
                .flag(0)
                .transData(GlobalSearchBuf.GetHotWordSearchReq.newBuilder().build())
                .name("requestSearchHotWordMtt")
                .request();
    }
}
