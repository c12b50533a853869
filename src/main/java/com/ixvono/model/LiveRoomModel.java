/*
 * Sends live-room requests over the TCP channel and routes each reply to the live callback by
 * command id: 100011 live summary, 100009 service detail, 100005 follow, 100012 reservation,
 * 3000080 live authorization. Follow and reservation outcomes read the action flag back from tags
 * on the original request. Successful reservations with a live id are also posted on RxBus.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.SafeCastUtils;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.contract.BaseLiveContract;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.utils.ProtocolRequestFactory;

public abstract class LiveRoomModel extends CardFragment<BaseLiveContract.LiveCallback> {

    public LiveRoomModel(BaseLiveContract.LiveCallback iCallBack) {
        super(iCallBack);
    }


    /**
     * followAction goes into the request built by buildFollowSnoRequest.
     */
    public void sendFollowRequest(long servicenoId, boolean followAction) {
        tcpSend(ProtocolRequestFactory.buildFollowSnoRequest(servicenoId, followAction));
    }

    /**
     * Sends the request built by buildLiveAuthRequest from snoId and roomId.
     */
    public void sendReserveRequest(String snoId, String roomId) {
        tcpSend(ProtocolRequestFactory.buildLiveAuthRequest(snoId, roomId));
    }

    /**
     * Sends the request built by buildLiveDetailRequest for roomId.
     */
    public void sendLiveTokenRequest(String roomId) {
        tcpSend(ProtocolRequestFactory.buildLiveDetailRequest(roomId));
    }

    @Override
    public void onTcpSuccess(TcpPacket request, TcpMessageHolder response) {
        int subCmdId = response.packet.cmd;
        if (subCmdId == 100011) {
            //直播详情
            if (response.getMessage() instanceof MttResources.LiveSummaryResp) {
                MttResources.LiveSummaryResp detailsResp = (MttResources.LiveSummaryResp) response.getMessage();
                mCallBack.onMttLiveDetailSuccess2(detailsResp);
            }
        } else if (subCmdId == 100009) {
            //头部数据
            if (response.getMessage() instanceof MqService.MqServiceDetailResp) {
                MqService.MqServiceDetailResp detailResp = (MqService.MqServiceDetailResp) response.getMessage();
                mCallBack.getSnoDetailSuccess(detailResp);
            }
        } else if (subCmdId == 100005) {
            //关注
            boolean followStatus = SafeCastUtils.optBoolean(request.getTag("KEY_FOLLOW_TYPE"), false);
            mCallBack.onFollowSnoSuccess2(followStatus);
        } else if (subCmdId == 100012) {
            //预约
            boolean actionType = SafeCastUtils.optBoolean(request.getTag("KEY_RESERVE_TYPE"), false);
            String rid = SafeCastUtils.optString(request.getTag("liveId"), "");
            // The bus event is posted only with a non-empty live id tag, under a reserve or cancel
            // tag; the callback below fires either way.
            if (!rid.isEmpty()) {
                if (actionType) {
                    RxBus2.getInstance().post(rid, "RXBUG_TAG_MQ_RESERVE_SUC_NEW");
                } else {
                    RxBus2.getInstance().post(rid, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW");
                }
            }
            mCallBack.reserveLiveSuccess(actionType);
        } else if (subCmdId == 3000080) {
            //直播鉴权
            LiveAuthBuf.LiveAuthResp authBuf = (LiveAuthBuf.LiveAuthResp) response.getMessage();
            mCallBack.onGetLiveMsgAuthSuccess2(authBuf);
        }
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder response) {
        // The detail branch tests the request's command, the others the reply packet's; each
        // failure passes on response.msg.
        if (request.cmd == 100011) {
            //直播详情
            mCallBack.onMttLiveDetailFail2(response.msg);
        } else if (response.packet.cmd == 100009) {
            //头部信息
            mCallBack.getSnoDetailFail(response.msg);
        } else if (response.packet.cmd == 100005) {
            //关注
            boolean followStatus = SafeCastUtils.optBoolean(request.getTag("KEY_FOLLOW_TYPE"), false);
            mCallBack.onFollowSnoFail2(followStatus, response.msg);
        } else if (response.packet.cmd == 100012) {
            //预约
            boolean reserveStatus = SafeCastUtils.optBoolean(request.getTag("KEY_RESERVE_TYPE"), false);
            mCallBack.onReserveLiveFail2(reserveStatus, response.msg);
        } else if (response.packet.cmd == 3000080) {
            //直播鉴权
            mCallBack.onGetLiveMsgAuthFail2(response.msg);
        }
    }

    public void sendLiveInfoRequest(long servicenoId) {
        tcpSend(ProtocolRequestFactory.buildSnoDetailRequest(servicenoId));
    }


    public void sendLiveAuthRequest(boolean isReserve, String roomId) {
        // A current user must be cached, since its pin is read directly; the request comes from
        // buildReserveLiveRequest.
        String userPin = PinUserCache.getInstance().getCurrentUserInfo().getPin();
        tcpSend(ProtocolRequestFactory.buildReserveLiveRequest(isReserve, userPin, roomId));
    }

}
