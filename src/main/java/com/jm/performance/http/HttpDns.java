/*
 * Wraps an HTTP DNS library behind three static calls. init sets it up only when the network/dns
 * config switch is on and ExtraInfo supplies both a source and a tag name. preResolve and lookupIp
 * pass a host to the library and swallow any exception it throws.
 */
package com.jm.performance.http;

import android.app.Application;
import android.text.TextUtils;

import com.weltetia.sdk.jdhttpdns.b_2;
import com.weltetia.sdk.jdhttpdns.pojo.IpModel;
import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;

import ca.a_2;
import performance.ExtraInfo;

/**
 * DNS预解析相关API
 */
public class HttpDns {

    /**
     * @param host 域名
     */
    public static void preResolve(String host) {
        try {
            b_2.g().a(host);
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询IP
     *
     * @param host 需要查询的域名
     */
    public static IpModel lookupIp(String host) {
        try {
            // Callers must handle null: any exception from the lookup gives null here.
            return b_2.g().i(host);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void init(Application context) {
        boolean dnsConfig = JmConfig.INSTANCE.getBoolean("network", "dns", false);
        if (!dnsConfig) {
            return;
        }
        ExtraInfo extraInfo = PerformanceManager.getProvider(ExtraInfo.class);
        if (extraInfo == null
                || TextUtils.isEmpty(extraInfo.getSource())
                || TextUtils.isEmpty(extraInfo.getTagName())) {
            //未提供所需参数
            return;
        }
        // The builder gets the application context plus the source and tag name checked above.
        b_2.p(b_2.u(context)
                .m(true)
                .l(true)
                .g(false)
                .o(extraInfo.getSource())
                .c(extraInfo.getTagName())
                .i(new a_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public int b() {
                        return 2;
                    }
                }));
        String[] tags = extraInfo.getTags();
        // Tags are passed on only when ExtraInfo returns a non-empty array.
        if (tags != null && tags.length > 0) {
            b_2.g().z(extraInfo.getTags());
        }
    }
}
