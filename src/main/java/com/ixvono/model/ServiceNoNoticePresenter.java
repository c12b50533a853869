/*
 * Presenter that fetches one service-account notice detail over TCP (cmd 3019) and reports success
 * or failure to the view callback. An inline packet serialises the notice id and parses the reply
 * as a ServicenoNoticeDetailResp. onTcpFailure passes any reply that still carries a parsed
 * message to onTcpSuccess. There, code 1 means success, while any other code, or a missing or
 * other-typed message, means failure. Only 3019 failures without a message are also sent to
 * tracking with their code and text.
 */
package com.ixvono.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.JmSnoMsgSwitchContract;
import com.ixvono.protocolbuf.ServiceNoBuf;

import java.util.HashMap;

public class ServiceNoNoticePresenter extends CardFragment<JmSnoMsgSwitchContract.SnoMsgSwitchCallback> {
    public ServiceNoNoticePresenter(JmSnoMsgSwitchContract.SnoMsgSwitchCallback jmSnoMsgSwitchCallback) {
        super(jmSnoMsgSwitchCallback);
    }

    public void requestNoticeDetail(final String noticeId) {
        TcpPacket request = new TcpPacket() {
            @Override
            protected ByteString getRequestTransData() {
                // A null noticeId produces a null body rather than a request with the field unset.
                if (noticeId == null) {
                    return null;
                }
                ServiceNoBuf.ServicenoNoticeDetailReq.Builder builder =
                        ServiceNoBuf.ServicenoNoticeDetailReq.newBuilder();
                builder.setNoticeDetailSet(noticeId);
                return builder.build().toByteString();
            }

            @Override
            public ServiceNoBuf.ServicenoNoticeDetailResp parseResponse(byte[] bytes, TcpMessageHolder holder) {
                try {
                    ServiceNoBuf.ServicenoNoticeDetailResp resp =
                            ServiceNoBuf.ServicenoNoticeDetailResp.parseFrom(bytes);
                    return resp;
                } catch (InvalidProtocolBufferException e) {
                    // A parse error returns null; with no message, both handlers below report a
                    // failure for cmd 3019.
                    e.printStackTrace();
                }
                return null;
            }
        };
        // cmd 3019 is the value both handlers branch on.
        request.cmd = 3019;
        request.format = 1;
        request.flag = 0;
        request.setName("getServiceNoNoticeDetail");
        tcpSend(request);
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder holder) {
        // An answer that was read but refused (code other than 1) is handled as an answer.
        if (holder.getMessage() != null) {
            onTcpSuccess(request, holder);
            return;
        }
        int code = request.cmd;
        // A 100010 failure without a message gets the same failure callback but no tracking.
        if (code == 100010) {
            mCallBack.getServiceNoNoticeDetailFail();
        } else if (code == 3019) {//查询通知详情接口
            // A 3019 failure with no answer (timeout, no network) is tracked, with its code
            // and message, and the view gets the failure callback.
            HashMap<String, String> map = new HashMap<>();
            // The code is concatenated into a string because the tracking map holds only strings.
            map.put("code", "" + holder.code);
            map.put("msg", holder.msg);
            TrackingHelper.trackHeadlineWithMap("get_service_notice", "mtt_service_detail", map);
            mCallBack.getServiceNoNoticeDetailFail();
        }
    }

    @Override
    public void onTcpSuccess(TcpPacket request, TcpMessageHolder holder) {
        // Replies for any other cmd are ignored here, even when onTcpFailure forwarded them.
        if (request.cmd == 3019) {//查询通知详情接口
            if (holder.getMessage() != null && holder.getMessage() instanceof ServiceNoBuf.ServicenoNoticeDetailResp) {
                ServiceNoBuf.ServicenoNoticeDetailResp resp = (ServiceNoBuf.ServicenoNoticeDetailResp) holder.getMessage();
                if (resp.getCode() == 1) {
                    mCallBack.getServiceNoNoticeDetailSuc(resp.getNoticeDetail());
                } else {
                    mCallBack.getServiceNoNoticeDetailFail();
                }
            } else {
                mCallBack.getServiceNoNoticeDetailFail();
            }
        }
    }
}
