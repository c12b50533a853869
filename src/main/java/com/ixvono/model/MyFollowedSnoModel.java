/*
 * Works like MttSnoListModel but reports to a FollowedSnoCallback and handles refused answers
 * differently. Follow answers for cmd 100005 use the same RxBus2 tags: onTcpSuccess posts the
 * holder, and the consumers registered in the constructor read the request tags and call the
 * callback. List answers for cmd 100004 become onFollowedList or onFollowedError, without the page
 * size. onTcpFailure sends any failure that still carries a message back through onTcpSuccess.
 * Only failures without a message reach its own branches, where a follow failure calls
 * followSNOFail straight from the request tags instead of going through the bus.
 */
package com.ixvono.model;

import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.SafeCastUtils;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.MttMyFollowedSnoContract;
import com.ixvono.packet.FollowServicenoPacket;
import com.ixvono.packet.ServicenoListPacket;
import com.ixvono.protocolbuf.MqService;

import java.util.HashMap;
import java.util.List;

/**
 * 新增关注号、取消关注号；获取关注号列表
 */
public class MyFollowedSnoModel extends CardFragment<MttMyFollowedSnoContract.FollowedSnoCallback> {

    public MyFollowedSnoModel(MttMyFollowedSnoContract.FollowedSnoCallback callback) {
        super(callback);
        // Subscribes at construction, before requestFollowSno can be called, using the same tag
        // strings that MttSnoListModel registers and posts.
        subscribeFollowEvents();
    }

    private void subscribeFollowEvents() {
        // Each consumer needs all four tags on holder.packet with Boolean, Integer and Long
        // values. A missing tag makes the unboxing cast throw NullPointerException.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_SUC", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void onEvent(TcpMessageHolder data) {
                // 关注成功
                boolean isFollowAction = (boolean) data.packet.getTag("JM_MQ_SNO_ACTION");
                int follow_from_key = (int) data.packet.getTag("tag_follow_from");
                int pos_key = (int) data.packet.getTag("tag_pos_key");
                long snoId = (long) data.packet.getTag("snoId");
                // Position comes before source, as the callback takes them (the fail calls too).
                mCallBack.followSNOSuc(isFollowAction, pos_key, follow_from_key, snoId);
            }
        });

        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_FAIL", new RxBus2.RxBusConsumer<TcpMessageHolder>() {
            @Override
            public void onEvent(TcpMessageHolder data) {
                // 关注失败
                boolean isFollowAction = (boolean) data.packet.getTag("JM_MQ_SNO_ACTION");
                int follow_from_key = (int) data.packet.getTag("tag_follow_from");
                int pos_key = (int) data.packet.getTag("tag_pos_key");
                long snoId = (long) data.packet.getTag("snoId");
                mCallBack.followSNOFail(isFollowAction, pos_key, follow_from_key, snoId);
            }
        });
    }

    /**
     * 请求关注、取消关注店铺接口
     */
    public void requestFollowSno(long serviceNoId, boolean isFollow, int from, int pos) {
        // The packet sets the tags that the bus handlers and onTcpFailure read back, so packets for
        // this command should come only from it.
        TcpPacket followPacket = new FollowServicenoPacket(serviceNoId, isFollow, from, pos);
        tcpSend(followPacket);
    }

    /**
     * 关注列表网络回包处理
     *
     */
    @Override
    public void onTcpSuccess(TcpPacket requestPacket, TcpMessageHolder packetHolder) {
        // Unlike MttSnoListModel, the holder code is not checked here, which is what lets
        // onTcpFailure forward refused answers to this branch. A message of any type other than
        // ServicenoListResp produces no callback.
        if (requestPacket.cmd == 100004) {//请求MQ列表接口
            // An answer that was read (accepted, or refused with its code) is handled here.
            if (packetHolder.getMessage() != null) {
                if (packetHolder.getMessage() != null && packetHolder.getMessage() instanceof MqService.ServicenoListResp) {
                    MqService.ServicenoListResp snoListResp = (MqService.ServicenoListResp) packetHolder.getMessage();

                    // Message code 1 gives the list and desc to onFollowedList. Any other code
                    // passes only the desc to onFollowedError.
                    if (snoListResp.getCode() == 1) {
                        List<MqService.Serviceno> list = snoListResp.getServicenoList();
                        mCallBack.onFollowedList(list,snoListResp.getDesc());
                    } else {
                        mCallBack.onFollowedError(snoListResp.getDesc());
                    }
                }
            }
        } else if (requestPacket.cmd == 100005) {//关注/取消关注店铺
            // 关注成功，通知界面
            if (packetHolder.getMessage() != null && packetHolder.getMessage() instanceof MqService.ServiceFollowResp) {
                MqService.ServiceFollowResp snoFollowResp = (MqService.ServiceFollowResp) packetHolder.getMessage();
                // First the holder goes on the success tag for the consumers. Then, if the id tag
                // gives a non-zero long, the id as a string goes on the follow tag or the unfollow
                // tag depending on the action tag. The fallback false for the action picks the
                // unfollow tag.
                if (snoFollowResp.getCode() == 1) {
                    RxBus2.getInstance().post(packetHolder, "RXBUG_TAG_MQ_FOLLOW_SUC");
                    Object o = requestPacket.getTag("snoId");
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
        // the request as the content module's request factory (held) builds it for cmd 100004
        ServicenoListPacket request = new ServicenoListPacket(pageNo, pageSize, type);
        // cmd 100004 routes the answer to the list branch. Format 1 and flag 0 are the same values
        // every request in these models uses.
        request.cmd = 100004;
        request.format = 1;
        request.flag = 0;
        request.setName("listMttSNO");
        tcpSend(request);
    }

    @Override
    public void onTcpFailure(TcpPacket requestPacket, TcpMessageHolder resultData) {
        // A refused answer (its own code and desc) is read as an answer.
        if (resultData.getMessage() != null) {
            // Returning here stops the bare-failure handling below. For example, a list answer
            // whose message code is not 1 ends in onFollowedError with the server desc rather than
            // the holder msg.
            onTcpSuccess(requestPacket, resultData);
            return;
        }
        int cmd = requestPacket.cmd;
        // Without a message, a list failure reports the holder's msg and logs the code and msg
        // under get_service_list. The code is sent as text, for example 500 becomes "500".
        if (cmd == 100004) {
            mCallBack.onFollowedError(resultData.msg);
            HashMap<String, String> trackMap = new HashMap<String, String>();
            trackMap.put("code",resultData.code+"");
            trackMap.put("msg",resultData.msg);
            TrackingHelper.trackHeadlineWithMap("get_service_list","mtt_service_list",trackMap);
        } else if (cmd == 100005) {
            //关注失败
            boolean isFollowAction = (boolean) requestPacket.getTag("JM_MQ_SNO_ACTION");
            // The follow failure reads the tags from the request packet itself and calls the
            // callback directly, passing pos_key before follow_from_key as the bus consumers do.
            // The same unboxing casts throw if a tag is missing.
            int follow_from_key=(int)requestPacket.getTag("tag_follow_from");
            int pos_key=(int)requestPacket.getTag("tag_pos_key");
            long snoId =(long)requestPacket.getTag("snoId");
            mCallBack.followSNOFail(isFollowAction,pos_key,follow_from_key, snoId);
        }
    }
}
