/*
 * Sends the channel navigation requests: one saves an edited menu list and the other fetches the
 * menu for a given type. Both return the RxTcpRequest Observable directly and keep no state.
 */
package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.CustomChannelContract;
import com.ixvono.protocolbuf.MttNavNew;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * 频道广场相关数据仓库
 */
public class CustomChannelModel implements CustomChannelContract.ChannelModel2 {
    @Override
    public Observable<MttNavNew.EditNavResp> requestEditNav(List<MttNavNew.NavNew> navList) {
        MttNavNew.EditNavReq.Builder builder = MttNavNew.EditNavReq.newBuilder();
        // A list that CollectionUtils2 reports as empty is skipped, so the edit request still goes
        // out, just with no menu entries.
        if (CollectionUtils2.isListNotEmpty(navList)) {
            builder.addAllMttMenu(navList);
        }
        return new RxTcpRequest<MttNavNew.EditNavResp>() {
        }.cmd(100035)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("updateMttNavNewRequest")
                .request()
                .doOnError(
                        (throwable)->{
                            // Failures are reported to TrackingHelper with code -1 and the error
                            // message. doOnError does not swallow the error, so subscribers still
                            // get onError.
                            HashMap<String, String> argMap = new HashMap<>();
                            argMap.put("code", "-1");
                            argMap.put("msg", throwable.getMessage());
                            //麦圈编辑频道请求
                            TrackingHelper.trackHeadlineWithMap("mtt_menu_edit","mtt",argMap);
                        }
                );
    }

    @Override
    public Observable<MttNavNew.NavResp> requestNav(int type) {
        MttNavNew.NavReq.Builder builder = MttNavNew.NavReq.newBuilder();
        builder.setType(type);
        // The request name carries the type, so type 0 gives requestMttNavList0. The empty
        // doOnError leaves errors untouched for the subscriber.
        return new RxTcpRequest<MttNavNew.NavResp>() {
        }.cmd(100034)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestMttNavList" + type)
                .request()
                .doOnError(
                        (throwable)->{
                            //失败时不做处理
                        }
                );
    }
}
