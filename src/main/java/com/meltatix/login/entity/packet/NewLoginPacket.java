/*
 * Builds the mobile login request. The constructor sets the command version and a parameter
 * provider built from the config string; configure sets the auto-login flag together with the
 * packet's name, format, command and flag. getRequestTransData gathers device details, the
 * optional auth ticket and a stored client IP into a protobuf request, and parseResponse decodes
 * the reply. isNeedResend reports that this packet should not be resent.
 */
package com.meltatix.login.entity.packet;

import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.config.PacketHelper;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;

/**
 * 新登录请求
 */
public class NewLoginPacket extends TcpPacket {

    /**
     * Optional: null and "" both leave the ticket out of the request.
     */
    public String authTicket;
    /**
     * Sent as its decimal string, e.g. 1 becomes "1".
     */
    public int autoLogin; //是否自动登录

    public NewLoginPacket(String config) {
        this.setCmdVersion("1.3");
        paramProvider = PacketHelper.createTcpConfigForA2(config);
    }

    @Override
    public LoginMobileBuf.LoginMobileResp parseResponse(byte[] data, TcpMessageHolder message) {
        // A malformed reply is logged and turned into null, so callers must handle a null
        // response.
        try {
            return LoginMobileBuf.LoginMobileResp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Name, format, command and flag are set only here, so until this runs the packet keeps the
     * values the base class gives them.
     */
    public void configure(int autoLogin) {
        this.autoLogin = autoLogin;
        this.name = "newLoginPacket";
        this.format = 1;
        this.cmd = 0x7530;
        this.flag = 0x01;
    }


    @Override
    public ByteString getRequestTransData() {
        try {
            boolean isPad = ImageLoader2.isTablet(JmAppProxy.mInstance.getApplication());
            LoginMobileBuf.LoginMobileReq.Builder builder = LoginMobileBuf.LoginMobileReq.newBuilder();
            builder.setAes(CommonUtils.getSecureDeviceId());
            // Only the device type gets the tablet prefix; e.g. model "X" on a tablet gives device
            // type "PAD-X" and device name "X".
            if (isPad) {
                builder.setDeviceType("PAD-" + Build.MODEL);
            } else {
                builder.setDeviceType(Build.MODEL);
            }
            builder.setDeviceName(Build.MODEL);
            builder.setOsVersion(Build.VERSION.RELEASE);
            builder.setBrand(Build.BRAND);
            if (!TextUtils.isEmpty(authTicket)) {
                builder.setAuthTicket(authTicket);
            }
            // Defaults to "", so an unset preference leaves the client IP out of the request.
            String clientIp = PreferenceUtils.getDataString(JmAppProxy.mInstance.getApplication(),
                    "CLIENT_IP_KEY", "");
            if (!TextUtils.isEmpty(clientIp)) {
                builder.setClientIp(clientIp);
            }
            builder.setIsAutoLogin(String.valueOf(autoLogin));
            return builder.build().toByteString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isNeedResend() {
        return false;
    }
}
