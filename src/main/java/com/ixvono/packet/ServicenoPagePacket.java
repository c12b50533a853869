/*
 * Requests a page of service accounts by follow type and decodes the reply as a typed
 * ServicenoListResp. It builds the same request body as the list packet. The refreshing flag stays
 * only on the packet object and is not sent to the server, so whoever handles the response can
 * read it.
 */
package com.ixvono.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.protocolbuf.MqService;

public class ServicenoPagePacket extends TcpPacket {

    public int followType;//获取服务号列表的类型
    public int pageNo;//获取第几页的数据
    public int pageSize;//每页显示的个数
    public boolean refreshing;

    public ServicenoPagePacket(int followType, int pageNo, int pageSize){
        this.followType = followType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public MqService.ServicenoListResp parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) throws InvalidProtocolBufferException {
        // Parse errors are logged and the method returns null instead of throwing.
        MqService.ServicenoListResp baseResponse = null;
        try {
            baseResponse = MqService.ServicenoListResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    @Override
    protected ByteString getRequestTransData() {
        MqService.ServicenoListReq.Builder builder = MqService.ServicenoListReq.newBuilder();
        builder.setFollowType(followType);
        builder.setPageNo(pageNo);
        // The page size sent is the constant 15, so the pageSize field never reaches the request.
        builder.setPageSize(15);
        return builder.build().toByteString();
    }
}
