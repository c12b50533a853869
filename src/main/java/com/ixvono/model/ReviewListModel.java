/*
 * Requests one page of a service's resource list and hands the reply to the review-list callback
 * together with the original packet, so the callback knows which page and service it answers.
 * Server code 1 means success; other codes and transport failures go to the fail callback.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.MttVideoReviewListContract;
import com.ixvono.packet.MenuResourcePacket;

import java.util.HashMap;

public class ReviewListModel extends CardFragment<MttVideoReviewListContract.VideoReviewCallback> {
    public ReviewListModel(MttVideoReviewListContract.VideoReviewCallback iCallBack) {
        super(iCallBack);
    }


    public void sendReviewListRequest(int page,
                                      long snoId,
                                      int resourceType,
                                      boolean localRead,
                                      boolean needDelayRender) {
        // Command 100010 brings the reply back to onTcpSuccess or onTcpFailure here; setPending
        // takes needDelayRender.
        MenuResourcePacket request = new MenuResourcePacket(page, snoId, resourceType, localRead);
        request.cmd = 100010;
        request.format = 1;
        request.flag = 0;
        request.setPending(needDelayRender);
        request.setName("getMttContent");
        tcpSend(request);
    }


    @Override
    public void onTcpSuccess(TcpPacket request, TcpMessageHolder response) {
        int subCmdId = response.packet.cmd;
        if (subCmdId == 100010) {
            //服务详情列表
            if (response.getMessage() != null) {
                // A reply with no message or of another type triggers no callback at all.
                if (response.getMessage() instanceof MttResources.ResourceResp) {
                    MttResources.ResourceResp resp = (MttResources.ResourceResp) response.getMessage();
                    if (resp.getCode() == 1) {
                        // The request is cast back to the MenuResourcePacket it was sent as, so it
                        // must have been built by sendReviewListRequest.
                        mCallBack.getMttContentSuc(resp, (MenuResourcePacket) request);
                    } else {
                        mCallBack.getMttContentFail(resp, (MenuResourcePacket) request);
                    }
                }
            }
        }
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder response) {
        if (request.cmd == 100010) {
            // The error code and message are tracked before the fail callback, which gets the
            // failed reply's message cast to ResourceResp.
            HashMap map = new HashMap();
            map.put("code", response.code + "");
            map.put("msg", response.msg);
            TrackingHelper.trackHeadlineWithMap("get_service_list", "mtt_service_list", map);
            MttResources.ResourceResp resp = (MttResources.ResourceResp) response.getMessage();
            mCallBack.getMttContentFail(resp, (MenuResourcePacket) request);
        }
    }
}
