/*
 * Fetches search dialog resources over the TCP request channel as an observable: the dialog type
 * and allowance id go into one protobuf message sent under a numeric command, subscribed on the IO
 * scheduler.
 */
package datarepository;

import com.jm.jmsearch.protocolbuf.AllowancesBuf;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

//搜索 dialog 相关
public class DialogResourceRepository {

    public static Observable<AllowancesBuf.DialogResourceBitResp> getDialogResource(String dialogType, String allowancesId) {
        return new RxTcpRequest<AllowancesBuf.DialogResourceBitResp>() {
        }
                .cmd(5100044)
                .transData(AllowancesBuf.DialogResourceBit.newBuilder().setDialogType(dialogType).setAllowancesId(allowancesId).build())
                .name("搜索Dialog请求")
                .request()
                .subscribeOn(Schedulers.io());
    }
}
