/*
 * Builds TCP request packets for serviceno and live features and returns them unsent. Apart from
 * buildFollowServicenoPacket, each builder sets a command code, format 1, flag 0 and a name, and
 * some add tags. Most are anonymous TcpPacket subclasses: getRequestTransData serializes a
 * protobuf request from the captured arguments, and parseResponse decodes the matching protobuf
 * response. The rest come from dedicated packet classes. The body is built only when
 * getRequestTransData is called, so any user cache lookup inside it reads the cache at that
 * moment, not at build time.
 */
package com.ixvono.utils;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.ixvono.packet.FollowServicenoPacket;
import com.ixvono.packet.MenuResourcePacket;
import com.ixvono.packet.ServicenoListPacket;
import com.ixvono.packet.ServicenoPagePacket;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.ServiceNoBuf;

public class ProtocolRequestFactory {

    public static FollowServicenoPacket buildFollowServicenoPacket(long servicenoId, boolean follow, int position, int from) {
        // Only wraps the constructor; unlike the other builders, it sets no command code, format,
        // flag or name here.
        return new FollowServicenoPacket(servicenoId, follow, position, from);
    }

    /**
     * 取消/关注服务号
     */
    public static TcpPacket buildFollowSnoRequest(final long servicenoId, final boolean follow) {
        TcpPacket request = new TcpPacket() {

            @Override
            protected ByteString getRequestTransData() {
                // The action is 0 to follow and 1 to unfollow.
                return MqService.ServiceFollowReq.newBuilder().setServicenoId(servicenoId)
                        .setAction(follow ? 0 : 1).build().toByteString();
            }

            @Override
            public GeneratedMessageLite parseResponse(byte[] responseData, TcpMessageHolder messageHolder)
                    throws InvalidProtocolBufferException {
                // A malformed response throws InvalidProtocolBufferException to the caller of
                // parseResponse, unlike the later builders that catch it and return null.
                return MqService.ServiceFollowResp.parseFrom(responseData);
            }

            @Override
            public boolean equals(Object o) {
                // Returns false for any argument, so this request never compares equal to another
                // object, itself included.
                return false;
            }

        };
        request.cmd = 100005;
        request.format = 1;
        request.flag = 0;
        request.addTag("KEY_FOLLOW_TYPE", follow);
        request.setName("followSno");
        return request;
    }


    /**
     * [ServicenoPagePacket MTT封装]
     */
    public static ServicenoPagePacket buildListSnoRequest(int followtype, int pageNo, int pageSize, boolean isFresh) {
        // Command 100004 and this name are shared with buildTaggedSnoRequest, which uses
        // ServicenoListPacket instead; only this variant passes isFresh to setRefreshing.
        ServicenoPagePacket request = new ServicenoPagePacket(followtype, pageNo, pageSize);
        request.cmd = 100004;
        request.format = 1;
        request.flag = 0;
        request.setRefreshing(isFresh);
        request.setName("listMttSNO");
        return request;
    }

    /**
     * 直播授权
     */
    public static TcpPacket buildLiveAuthRequest(final String groupId, final String nickName) {
        TcpPacket request = new TcpPacket() {
            @Override
            protected ByteString getRequestTransData() {
                // Group id and nick name are set as given; generated protobuf setters throw
                // NullPointerException for null strings.
                return LiveAuthBuf.LiveAuthReq.newBuilder().setGourpId(groupId).setNickName(nickName).build().toByteString();
            }

            @Override
            public GeneratedMessageLite parseResponse(byte[] responseData, TcpMessageHolder messageHolder)
                    throws InvalidProtocolBufferException {
                return LiveAuthBuf.LiveAuthResp.parseFrom(responseData);
            }

            @Override
            public boolean equals(Object o) {
                // As in buildFollowSnoRequest, equals is false for any argument.
                return false;
            }
        };

        request.cmd = 3000080;
        request.format = 1;
        request.flag = 0;
        request.setName("liveAuth");
        return request;
    }

    /**
     * 获取热点列表
     */
    public static MenuResourcePacket buildHotSpotListRequest(final int menuId, final long source, final int pageNo) {
        MenuResourcePacket packet = new MenuResourcePacket(menuId, source, pageNo) {
            @Override
            protected ByteString getRequestTransData() {
                // Page size is fixed at 10, and source goes only to the constructor, not into this
                // request body.
                final int pageSize = 10;
                MttResources.ResourceListReq.Builder builder = MttResources.ResourceListReq.newBuilder();
                builder.setMenuId(menuId).setPageNo(pageNo).setPageSize(pageSize);
                // The vendor id comes from the current user at serialization time and is set only
                // when non-empty.
                String belongID = PinUserCache.getInstance().getCurrentUserInfo().getBelongBizId();
                if (!TextUtils.isEmpty(belongID)) {
                    builder.setVenderId(belongID);
                }
                return builder.build().toByteString();
            }
        };
        // Command 100010 is shared with both content builders below; only the way the body is
        // built differs.
        packet.cmd = 100010;
        packet.format = 1;
        packet.flag = 0;
        packet.setName("getHotSpotList");
        return packet;
    }

    /**
     * TCP获取服务号下菜单内容
     */
    public static MenuResourcePacket buildMttContentRequest(int menuId, long servicenoId, int pageNo,
                                                            int pageSize, boolean isFirstPage, boolean isFresh) {
        // Here the body comes from MenuResourcePacket itself, and isFresh goes to setPending
        // rather than setRefreshing.
        MenuResourcePacket request = new MenuResourcePacket(menuId, servicenoId, pageNo, pageSize, isFirstPage);
        request.cmd = 100010;
        request.format = 1;
        request.flag = 0;
        request.setPending(isFresh);
        request.setName("getMttContent");
        return request;
    }

    public static MenuResourcePacket buildMttContentRequestNoSource(int menuId, long servicenoId,
                                                                    int pageSize, boolean isFirstPage, boolean isFresh) {
        // Same as buildMttContentRequest, but through the constructor that takes no page number.
        MenuResourcePacket request = new MenuResourcePacket(menuId, servicenoId, pageSize, isFirstPage);
        request.cmd = 100010;
        request.format = 1;
        request.flag = 0;
        request.setPending(isFresh);
        request.setName("getMttContent");
        return request;
    }

    /**
     * 获取直播详细信息
     */
    public static TcpPacket buildLiveDetailRequest(final String liveId) {
        TcpPacket request = new TcpPacket() {

            @Override
            protected ByteString getRequestTransData() {
                MttResources.LiveSummaryReq.Builder builder = MttResources.LiveSummaryReq.newBuilder();
                builder.setLiveId(liveId);
                // Reads the default belong id, not the current user's belong biz id used by
                // buildHotSpotListRequest; when it is empty, the field is left unset.
                String belongID = PinUserCache.getInstance().getDefaultBelongId();
                if (!TextUtils.isEmpty(belongID)) {
                    builder.setVenderId(belongID);
                }
                return builder.build().toByteString();
            }

            @Override
            public GeneratedMessageLite parseResponse(byte[] responseData, TcpMessageHolder messageHolder)
                    throws InvalidProtocolBufferException {
                return MttResources.LiveSummaryResp.parseFrom(responseData);
            }
        };
        request.cmd = 100011;
        request.format = 1;
        request.flag = 0;
        request.setName("getMttLiveDetail");
        return request;
    }

    /**
     * 获取服务号菜单列表
     */
    public static TcpPacket buildServiceMenuListRequest(final long servicenoId) {

        TcpPacket request = new TcpPacket() {
            // Declares the concrete response type; a malformed response is printed via
            // printStackTrace and null is returned, so callers must handle null.
            @Override
            public ServiceNoBuf.GetServiceNoMenuListResp parseResponse(byte[] responseData, TcpMessageHolder messageHolder) {
                ServiceNoBuf.GetServiceNoMenuListResp result = null;
                try {
                    result = ServiceNoBuf.GetServiceNoMenuListResp.parseFrom(responseData);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected ByteString getRequestTransData() {

                ServiceNoBuf.GetServiceNoMenuListReq.Builder reqBuilder = ServiceNoBuf.GetServiceNoMenuListReq.newBuilder();
                reqBuilder.setServiceNoId(servicenoId);

                return reqBuilder.build().toByteString();
            }
        };
        request.cmd = 3006;
        request.format = 1;
        request.flag = 0;
        request.setName("getServiceNOMenuList");
        return request;
    }

    /**
     * 获取服务详情
     */
    public static TcpPacket buildSnoDetailRequest(final long servicenoId) {
        TcpPacket request = new TcpPacket() {
            @Override
            public MqService.MqServiceDetailResp parseResponse(byte[] responseData, TcpMessageHolder messageHolder) {
                MqService.MqServiceDetailResp result = null;
                try {
                    // Same null-on-failure handling as the menu list request.
                    result = MqService.MqServiceDetailResp.parseFrom(responseData);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected ByteString getRequestTransData() {

                // The request message is MqServiceDetail itself, carrying only the serviceno id.
                MqService.MqServiceDetail.Builder builder = MqService.MqServiceDetail.newBuilder();
                builder.setServicenoId(servicenoId);

                return builder.build().toByteString();
            }
        };

        request.cmd = 100009;
        request.format = 1;
        request.flag = 0;
        request.setName("getSnoDetail");
        return request;
    }

    /**
     * 获取服务号列表，并带上来源标记
     */
    public static ServicenoListPacket buildTaggedSnoRequest(int followtype, int pageNo, int pageSize) {
        // Command and name match buildListSnoRequest, but the packet class differs and no refresh
        // flag is set.
        ServicenoListPacket request = new ServicenoListPacket(followtype, pageNo, pageSize);
        request.cmd = 100004;
        request.format = 1;
        request.flag = 0;
        request.setName("listMttSNO");
        request.addTag("tag_sno_from", pageSize);
        return request;
    }


    /**
     * 预约/取消预约直播，reserveFlag 为 true 时预约
     */
    public static TcpPacket buildReserveLiveRequest(final boolean reserveFlag, final String pinId, String liveId) {
        TcpPacket request = new TcpPacket() {

            @Override
            public MttReservation.ReservationResp parseResponse(byte[] responseData, TcpMessageHolder messageHolder) {
                MttReservation.ReservationResp result = null;
                try {
                    result = MttReservation.ReservationResp.parseFrom(responseData);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected ByteString getRequestTransData() {
                MttReservation.ReservationReq.Builder builder = MttReservation.ReservationReq.newBuilder();
                // The type is always live; reserveFlag picks ON to reserve and OFF to cancel.
                builder.setType("live")
                        .setAction(reserveFlag ? "ON" : "OFF")
                        .setUserpin(pinId);
                // A null or empty liveId leaves the field unset; liveId is effectively final,
                // which lets the anonymous class capture it without the final keyword.
                if (!TextUtils.isEmpty(liveId)) {
                    builder.setLiveId(liveId);
                }

                return builder.build().toByteString();
            }
        };
        request.cmd = 100012;
        request.format = 1;
        request.flag = 0;
        request.setName("reserveMttLive");
        request.addTag("KEY_RESERVE_TYPE", reserveFlag);
        // The live id is tagged even when it is null or empty.
        request.addTag("liveId", liveId);
        return request;
    }

    /**
     * Builds the same body as buildReserveLiveRequest; source goes only into the sourceId tag, not
     * into the protobuf, and no liveId tag is added.
     */
    public static TcpPacket buildReserveLiveRequestWithSource(final boolean reserveFlag, final String pinId, String liveId,
                                                              long source) {
        TcpPacket request = new TcpPacket() {

            @Override
            public MttReservation.ReservationResp parseResponse(byte[] responseData, TcpMessageHolder messageHolder) {
                MttReservation.ReservationResp result = null;
                try {
                    result = MttReservation.ReservationResp.parseFrom(responseData);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected ByteString getRequestTransData() {
                MttReservation.ReservationReq.Builder builder = MttReservation.ReservationReq.newBuilder();
                builder.setType("live")
                        .setAction(reserveFlag ? "ON" : "OFF")
                        .setUserpin(pinId);
                if (!TextUtils.isEmpty(liveId)) {
                    builder.setLiveId(liveId);
                }

                return builder.build().toByteString();
            }
        };
        request.cmd = 100012;
        request.format = 1;
        request.flag = 0;
        request.setName("reserveMttLive");
        request.addTag("KEY_RESERVE_TYPE", reserveFlag);
        request.addTag("sourceId", source);
        return request;
    }
}
