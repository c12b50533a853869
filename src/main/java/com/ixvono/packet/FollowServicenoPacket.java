/*
 * Builds a TCP request that follows or unfollows one service account, and decodes the reply as a
 * ServiceFollowResp. The constructor sets the fixed routing fields and attaches tags for the id,
 * the follow flag, the source and a position key. getRequestTransData then turns the id and flag
 * into the protobuf body.
 */
package com.ixvono.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.protocolbuf.MqService;

/**
 * 关注或者取消关注
 */
public class FollowServicenoPacket extends TcpPacket {

    public long servicenoId;//公众号ID
    public boolean follow;//是否关注

    public FollowServicenoPacket(long servicenoId, boolean follow, int followFrom, int posKey){
        this.servicenoId = servicenoId;
        this.follow = follow;
        // These four routing values are the same for every instance; only the tags and the body
        // differ between requests.
        this.cmd = 100005;
        this.format = 1;
        this.flag = 0;
        this.name = "followSNO";
        addTag("snoId", servicenoId);
        addTag("JM_MQ_SNO_ACTION", follow);
        addTag("tag_follow_from", followFrom);
        addTag("tag_pos_key", posKey);
    }


    @Override
    public MqService.ServiceFollowResp parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) throws InvalidProtocolBufferException {
        MqService.ServiceFollowResp baseResponse = null;
        try {
            baseResponse = MqService.ServiceFollowResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    @Override
    protected ByteString getRequestTransData() {
        MqService.ServiceFollowReq.Builder builder = MqService.ServiceFollowReq.newBuilder();
        builder.setServicenoId(servicenoId);
        builder.setAction(follow ? 0 : 1);//0: 关注 1: 取消关注
        return builder.build().toByteString();
    }
}
