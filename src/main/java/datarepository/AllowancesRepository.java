/*
 * Wraps three allowance requests as RxJava observables over the TCP request builder. Each call
 * builds a protobuf request message, tags it with a numeric command and a log name, and subscribes
 * on the IO scheduler so the network work runs off the caller's thread.
 */
package datarepository;

import com.jm.jmsearch.protocolbuf.AllowancesBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

//权益相关
public class AllowancesRepository {

    /**
     * Asks for the state of one allowance within a business; both ids go into the request as
     * given.
     */
    public static Observable<AllowancesBuf.AllowancesStateResp> getAllowancesState(String allowancesId, String businessId) {
        return new RxTcpRequest<AllowancesBuf.AllowancesStateResp>() {
        }
                .cmd(5100042)
                .transData(AllowancesBuf.AllowancesStateReq.newBuilder().setAllowancesId(allowancesId).setBusinessId(businessId).build())
                .name("权益状态请求")
                .request()
                .subscribeOn(Schedulers.io());
    }


    /**
     * Sends only the search keyword and asks which allowances match it.
     */
    public static Observable<AllowancesBuf.MatchAllowancesResp> matchAllowances(String keyWord) {
        return new RxTcpRequest<AllowancesBuf.MatchAllowancesResp>() {
        }
                .cmd(5100041)
                .transData(AllowancesBuf.MatchAllowancesReq.newBuilder().setKeyWord(keyWord).build())
                .name("权益匹配请求")
                .request()
                .subscribeOn(Schedulers.io());
    }


    /**
     * Besides the two ids, passes the needed content and its type as plain strings in the same
     * request message.
     */
    public static Observable<AllowancesBuf.GetAllowancesResp> getAllowances(String allowancesId, String businessId, String needContent, String needContentType) {
        return new RxTcpRequest<AllowancesBuf.GetAllowancesResp>() {
        }
                .cmd(5100043)
                .transData(AllowancesBuf.GetAllowancesReq.newBuilder().setAllowancesId(allowancesId).setBusinessId(businessId)
                        .setAllowancesNeedContent(needContent).setAllowancesNeedContentType(needContentType).build())
                .name("权益领取请求")
                .request()
                .subscribeOn(Schedulers.io());
    }
}
