/*
 * Requests one page of the user's service accounts, filtered by follow type, and decodes the reply
 * as a ServicenoListResp typed as GeneratedMessageLite. The fields are set once in the
 * constructor, and getRequestTransData reads them when the request is serialized.
 */
package com.ixvono.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.protocolbuf.MqService;

/**
 * 用户关注公众号列表协议包
 */
public class ServicenoListPacket extends TcpPacket {

    public int followType;//获取服务号列表的类型
    public int pageNo;//获取第几页的数据
    public int pageSize;//每页显示的个数

    public ServicenoListPacket(int followType, int pageNo, int pageSize){
        this.followType = followType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected ByteString getRequestTransData() {
        MqService.ServicenoListReq.Builder builder = MqService.ServicenoListReq.newBuilder();
        builder.setFollowType(followType);
        builder.setPageNo(pageNo);
        // The body always asks for 15 per page, whatever value the pageSize field holds.
        builder.setPageSize(15);
        return builder.build().toByteString();
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) throws InvalidProtocolBufferException {
        // A malformed reply is logged and gives null, so callers must check for it.
        GeneratedMessageLite baseResponse = null;
        try {
            baseResponse = MqService.ServicenoListResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }
}
