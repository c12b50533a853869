/*
 * Requests one page of resources for a menu and decodes the reply as a ResourceResp. The request
 * can be narrowed to a service account and to the logged-in user's business id. The constructors
 * differ in page size: 15 when only the cacheable flag is given, 10 when it is left out (cacheable
 * stays false), or a size the caller chooses. The pending flag is set separately and is never put
 * in the request body.
 */
package com.ixvono.packet;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * 获取菜单内容协议包
 */
public class MenuResourcePacket extends TcpPacket {
    public int menuId;
    public long servicenoId;
    public int pageNo;
    public int pageSize;
    public boolean cacheable;
    public boolean pending;

    public MenuResourcePacket(int menuId, long servicenoId, int pageNo, boolean cacheable){
        this.menuId = menuId;
        this.servicenoId = servicenoId;
        this.pageNo = pageNo;
        this.cacheable = cacheable;
        pageSize = 15;
    }

    public MenuResourcePacket(int menuId, long servicenoId, int pageNo, int pageSize, boolean cacheable) {
        this.menuId = menuId;
        this.servicenoId = servicenoId;
        this.pageNo = pageNo;
        this.cacheable = cacheable;
        this.pageSize = pageSize;
    }

    public MenuResourcePacket(int menuId, long servicenoId, int pageNo){
        this.menuId = menuId;
        this.servicenoId = servicenoId;
        this.pageNo = pageNo;
        pageSize = 10;
    }

    @Override
    public MttResources.ResourceResp parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) throws InvalidProtocolBufferException {
        // A parse failure is logged and gives null instead of an exception.
        MttResources.ResourceResp baseResponse = null;
        try {
            baseResponse = MttResources.ResourceResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public boolean equals(Object obj) {
        // Two packets match on menuId and pageNo alone, so menu 3 page 2 with size 10 equals menu
        // 3 page 2 with size 15. Any other object falls back to the superclass check.
        if(obj != null && obj instanceof MenuResourcePacket){
           MenuResourcePacket packet = (MenuResourcePacket) obj;
           return this.menuId == packet.menuId
                   && this.pageNo == packet.pageNo;
        }
        return super.equals(obj);
    }

    @Override
    protected ByteString getRequestTransData() {
        MttResources.ResourceListReq.Builder builder = MttResources.ResourceListReq.newBuilder();
        builder.setMenuId(menuId).setPageNo(pageNo).setPageSize(pageSize);
        // A value of -1 means no service account, and the field stays unset. Any other id is sent
        // as its decimal string, so 42 becomes "42".
        if (servicenoId != -1) {
            builder.setServicenoId(String.valueOf(servicenoId));
        }
        // The business id is read when the body is built, not when the packet is made. An empty or
        // null id leaves the vendor field unset.
        String vendorId = PinUserCache.getInstance().getCurrentUserInfo().getBelongBizId();
        if (!TextUtils.isEmpty(vendorId)) {
            builder.setVenderId(vendorId);
        }
        return builder.build().toByteString();
    }
}
