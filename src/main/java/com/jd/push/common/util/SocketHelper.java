/*
 * Works out socket endpoints for the push links: each getter reads host and port from the push
 * manager's config and, unless both are set, uses fixed defaults. The long link falls back to
 * values in Constants, the short link to a host and port written inline. Both return an
 * InetSocketAddress, whose constructor tries to resolve the host name straight away.
 */
package com.jd.push.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.JDPushManager;
import com.jd.push.common.constant.Constants;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * Socket帮助类，包括长链接和短链接的创建
 */
public class SocketHelper {

    private static SocketHelper instance;

    public static SocketHelper getInstance() {
        if (instance == null) {
            instance = new SocketHelper();
        }
        return instance;
    }

    /**
     * 获取长连接Socket地址
     */
    public SocketAddress getLongAddress(Context context) {
        String host = JDPushManager.getConfig().getLongLinkHost();
        int port = JDPushManager.getConfig().getLongLinkPort();
        // The config counts only if the host is non-empty and the port non-zero; for example a
        // configured host with port 0 is dropped and both defaults are used, so host and port
        // never come from different sources.
        if (!TextUtils.isEmpty(host) && port != 0) {
            PushLog.e("使用外部传入的host和port");
        } else {
            host = Constants.PUSH_HOST_LONG_LINK;
            port = Constants.PUSH_HOST_LONG_LINK_PORT;
        }
        // Constructing InetSocketAddress from a host name performs a DNS lookup; if it fails, the
        // address is marked unresolved instead of throwing.
        SocketAddress socketAddress = new InetSocketAddress(host, port);
        LogUtils.getInstance().i("SocketHelper", "创建Socket长链接,host:%s,port:%s", host, port);
        return socketAddress;
    }

    /**
     * 获取短连接Socket地址
     */
    public InetSocketAddress getShortAddress(Context context) {
        String host = JDPushManager.getConfig().getShortLinkHost();
        int port = JDPushManager.getConfig().getShortLinkPort();

        // Same rule as the long link: the inline host and port 2000 are used unless the config
        // gives both a non-empty host and a non-zero port.
        if (!TextUtils.isEmpty(host) && port != 0) {
            LogUtils.getInstance().e("SocketHelper", "使用传入的短链接地址,host:%s,port:%s", host, port);
        } else {
            host = "cloudreport.example";
            port = 2000;
        }
        LogUtils.getInstance().d("SocketHelper", "创建Socket短链接,host:%s,port:%s", host, port);
        return new InetSocketAddress(host, port);
    }
}
