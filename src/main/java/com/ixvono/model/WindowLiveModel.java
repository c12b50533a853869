/*
 * Sends live requests for the floating-window player over TCP and routes replies to the
 * window-live callback. 100011 carries the live summary and 3000080 the live authorization, each
 * with a success and a failure path. Its senders build the same requests as LiveRoomModel's, but
 * other command ids get no callback here.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.BaseWindowLiveContract;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.utils.ProtocolRequestFactory;

import java.util.HashMap;

/**
 * description:悬浮窗直播
 **/
public abstract class WindowLiveModel extends CardFragment<BaseWindowLiveContract.WindowLiveCallback> {
    public WindowLiveModel(BaseWindowLiveContract.WindowLiveCallback iCallBack) {
        super(iCallBack);
    }

    /**
     * Sends the request built by buildLiveAuthRequest from snoId and roomId.
     */
    public void sendReserveRequest(String snoId, String roomId) {
        tcpSend(ProtocolRequestFactory.buildLiveAuthRequest(snoId, roomId));
    }

    public void sendLiveTokenRequest(String snoId) {
        tcpSend(ProtocolRequestFactory.buildLiveDetailRequest(snoId));
    }

    public void sendLiveInfoRequest(long servicenoId) {
        tcpSend(ProtocolRequestFactory.buildSnoDetailRequest(servicenoId));
    }

    @Override
    public void onTcpSuccess(TcpPacket request, TcpMessageHolder response) {
        int subCmdId = response.packet.cmd;
        if (subCmdId == 100011) {
            //直播详情
            if (response.getMessage() instanceof MttResources.LiveSummaryResp) {
                MttResources.LiveSummaryResp detailsResp = (MttResources.LiveSummaryResp) response.getMessage();
                mCallBack.onMttLiveDetailSuccess3(detailsResp);
            }
        } else if (subCmdId == 3000080) {
            //直播鉴权
            LiveAuthBuf.LiveAuthResp authBuf = (LiveAuthBuf.LiveAuthResp) response.getMessage();
            mCallBack.onGetLiveMsgAuthSuccess3(authBuf);
        }
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder response) {
        if (request.cmd == 100011) {
            //直播详情
            mCallBack.onMttLiveDetailFail3(response.msg);
        } else if (response.packet.cmd == 3000080) {
            //直播鉴权
            mCallBack.onGetLiveMsgAuthFail3(response.msg);
            // Only authorization failures are tracked, with code and message under the
            // get_live_token event.
            HashMap map = new HashMap();
            map.put("code", response.code + "");
            map.put("msg", response.msg);
            TrackingHelper.trackHeadlineWithMap("get_live_token", "mtt_service_detail", map);
        }
    }

}
