/*
 * Sends follow/unfollow requests and paged list requests over TCP, then turns the answers into
 * calls on the SnoListCallback. List answers (cmd 100004) go straight to the callback, along with
 * the page size read back from the request packet. Follow answers (cmd 100005) are not delivered
 * directly. Instead, onTcpSuccess and onTcpFailure post the message holder on an RxBus2 tag, and
 * the consumers registered in the constructor read the request's tags from that holder and call
 * followSNOSuc or followSNOFail. A successful follow also posts the id as a string on a separate
 * follow or unfollow tag.
 */
package com.ixvono.model;

import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.SafeCastUtils;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.MttSnoListContract;
import com.ixvono.packet.ServicenoListPacket;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.packet.FollowServicenoPacket;

import java.util.HashMap;
import java.util.List;

/**
 *加载全部关注号列表
 */
public class MttSnoListModel extends CardFragment<MttSnoListContract.SnoListCallback> {

    public MttSnoListModel(MttSnoListContract.SnoListCallback callback) {
        super(callback);
        // Subscribing here means the consumers are registered before any requestFollowSno call on
        // this object is possible.
        subscribeFollowEvents();
    }

    private void subscribeFollowEvents() {
        // Any holder posted under this tag is handled here. holder.packet must carry all four tags
        // with Boolean, Integer and Long values, because each unboxing cast throws
        // NullPointerException on a missing tag and ClassCastException on a value of another type.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_SUC", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void onEvent(TcpMessageHolder data) {
                // 关注成功
                boolean isFollowAction = (boolean) data.packet.getTag("JM_MQ_SNO_ACTION");
                int follow_from_key = (int) data.packet.getTag("tag_follow_from");
                int pos_key = (int) data.packet.getTag("tag_pos_key");
                long snoId = (long) data.packet.getTag("snoId");
                mCallBack.followSNOSuc(isFollowAction, pos_key, follow_from_key, snoId);
            }
        });

        // The failure consumer reads the same four tags, but it passes follow_from_key second and
        // pos_key third.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_FAIL", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void onEvent(TcpMessageHolder data) {
                //关注失败
                boolean isFollowAction = (boolean) data.packet.getTag("JM_MQ_SNO_ACTION");
                int follow_from_key = (int) data.packet.getTag("tag_follow_from");
                int pos_key = (int) data.packet.getTag("tag_pos_key");
                long snoId = (long) data.packet.getTag("snoId");
                mCallBack.followSNOFail(isFollowAction, follow_from_key, pos_key, snoId);
            }
        });
    }

    /**
     * 请求关注、取消关注店铺接口
     */
    public void requestFollowSno(long serviceNoId, boolean isFollow, int from, int pos) {
        // The packet adds the tags that the bus handlers read back.
        TcpPacket followPacket = new FollowServicenoPacket(serviceNoId, isFollow, from, pos);
        tcpSend(followPacket);
    }

    /**
     * 关注列表网络回包处理
     *
     */
    @Override
    public void onTcpSuccess(TcpPacket requestPacket, TcpMessageHolder packetHolder) {
        // Only list answers with holder code 1001 and a ServicenoListResp message reach the
        // callback. Any other holder code or message type ends here with no callback at all.
        if (requestPacket.cmd == 100004) {//请求MQ列表接口
            if (packetHolder.code == 1001) {
                if (packetHolder.getMessage() != null && packetHolder.getMessage() instanceof MqService.ServicenoListResp) {
                    MqService.ServicenoListResp snoListResp = (MqService.ServicenoListResp) packetHolder.getMessage();

                    // Message code 1 means success. In either case the page size is read back from
                    // the request, which requestServiceList builds as a ServicenoListPacket, so
                    // the cast holds for cmd 100004 packets sent by this class. For example,
                    // requestServiceList(2, 20, 0) gives pageSize 20 to both callbacks.
                    if (snoListResp.getCode() == 1) {
                        //获得pageSize
                        int pageSize = ((ServicenoListPacket) requestPacket).pageSize;
                        List<MqService.Serviceno> list = snoListResp.getServicenoList();

                        mCallBack.getMQServerListSuc(list,snoListResp.getDesc(),pageSize);
                    } else {
                        int pageSize = ((ServicenoListPacket) requestPacket).pageSize;
                        mCallBack.getMQServerListFail(snoListResp.getDesc(), pageSize);
                    }
                }
            }
        } else if (requestPacket.cmd == 100005) {//关注/取消关注店铺
            // 关注成功，通知界面
            if (packetHolder.getMessage() != null && packetHolder.getMessage() instanceof MqService.ServiceFollowResp) {
                MqService.ServiceFollowResp snoFollowResp = (MqService.ServiceFollowResp) packetHolder.getMessage();
                if (snoFollowResp.getCode() == 1) {
                    // The holder itself goes on the bus so the consumer above can read the
                    // request's tags from holder.packet. The string events below carry only the
                    // id.
                    RxBus2.getInstance().post(packetHolder, "RXBUG_TAG_MQ_FOLLOW_SUC");
                    Object o = requestPacket.getTag("snoId");
                    // false and 0L are the fallbacks here. An id of 0 skips both string events, so
                    // such a follow produces only the holder event.
                    boolean isFollowAction = SafeCastUtils.optBoolean((requestPacket.getTag("JM_MQ_SNO_ACTION")), false);
                    long snoId = SafeCastUtils.optLong(o, 0L);
                    if (snoId != 0) {
                        if (isFollowAction) {
                            RxBus2.getInstance().post(Long.toString(snoId), "RXBUG_TAG_MQ_FOLLOW_SUC_NEW");
                        }else {
                            RxBus2.getInstance().post(Long.toString(snoId), "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW");
                        }
                    }
                } else {
                    // 关注失败
                    RxBus2.getInstance().post(packetHolder, "RXBUG_TAG_MQ_FOLLOW_FAIL");
                }
            }
        }
    }

    /**
     * 关注列表
     */
    public void requestServiceList(int pageNo, int pageSize, int type) {
        ServicenoListPacket request = new ServicenoListPacket(pageNo, pageSize, type);
        // cmd 100004 is what makes onTcpSuccess and onTcpFailure pick the list branch when the
        // answer to this request arrives.
        request.cmd = 100004;
        request.format = 1;
        request.flag = 0;
        request.setName("listMttSNO");
        tcpSend(request);
    }

    @Override
    public void onTcpFailure(TcpPacket requestPacket, TcpMessageHolder resultData) {
        int cmd = requestPacket.cmd;
        // A list failure reports the holder's msg rather than a server desc, and also logs code
        // and msg as a tracking event. The code is turned into text by concatenation, so a code of
        // 500 is sent as "500". A follow failure is posted on the fail tag, so its consumer reads
        // the tags from resultData.packet.
        if (cmd == 100004) {
            int pageSize = ((ServicenoListPacket) requestPacket).pageSize;
            mCallBack.getMQServerListFail(resultData.msg, pageSize);
            HashMap<String, String> trackMap = new HashMap<String, String>();
            trackMap.put("code",resultData.code+"");
            trackMap.put("msg",resultData.msg);
            TrackingHelper.trackHeadlineWithMap("get_service_list","mtt_service_list",trackMap);
        } else if (cmd == 100005) {
            //关注失败
            RxBus2.getInstance().post(resultData, "RXBUG_TAG_MQ_FOLLOW_FAIL");
        }
    }
}
