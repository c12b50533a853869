package com.weltetia.sdk.jdhttpdns;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.jdhttpdns.pojo.IpModel;
import com.weltetia.sdk.jdhttpdns.utils.TimeUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ca.a_2;

/**
 * 域名预解析: 在后台解析并缓存域名的IP, 查询时返回未过期的缓存结果.
 * g() 取实例, u(context) 建配置, p(配置) 初始化, a(host) 预解析, i(host) 查询, z(tags) 预解析一组域名
 */
public final class b_2 {

    private static final String DEFAULT_TTL = "300";

    private static volatile b_2 sInstance;

    private final Builder config;

    private final ConcurrentHashMap<String, IpModel> cache = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private b_2(Builder config) {
        this.config = config;
    }

    public static Builder u(Context context) {
        return new Builder(context);
    }

    public static synchronized b_2 p(Builder builder) {
        if (sInstance == null) {
            sInstance = new b_2(builder);
        }
        return sInstance;
    }

    /**
     * 未初始化时为一个默认配置的实例
     */
    public static b_2 g() {
        if (sInstance == null) {
            p(new Builder(null));
        }
        return sInstance;
    }

    /** 预解析 */
    public void a(final String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                resolve(host);
            }
        });
    }

    /** 预解析一组域名 */
    public void z(String[] hosts) {
        if (hosts != null) {
            for (String host : hosts) {
                a(host);
            }
        }
    }

    /**
     * 查询: 有未过期缓存时直接返回; 否则发起一次后台解析, 本次返回旧结果或 null
     */
    public IpModel i(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        IpModel model = cache.get(host);
        if (model == null || expired(model)) {
            a(host);
        }
        return model;
    }

    /** 备用查询: 不看缓存, 当场解析一次 */
    public IpModel h(String host) {
        return TextUtils.isEmpty(host) ? null : resolve(host);
    }

    private static boolean expired(IpModel model) {
        long diff = TimeUtils.timeDiffSeconds(model.getUpdateTime(), TimeUtils.currentTime());
        return diff < 0 || diff > Integer.parseInt(model.ttl) * 0.75F;
    }

    IpModel resolve(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            List<String> ips = new ArrayList<>();
            boolean onlyV4 = config.hostCallback != null && config.hostCallback.b() == 2;
            for (InetAddress address : addresses) {
                if (!onlyV4 || address instanceof Inet4Address) {
                    ips.add(address.getHostAddress());
                }
            }
            if (ips.isEmpty()) {
                return null;
            }
            IpModel model = new IpModel();
            model.host = host;
            model.master = ips.get(0);
            model.ips = ips.toArray(new String[0]);
            model.ttl = DEFAULT_TTL;
            IpModel old = cache.putIfAbsent(host, model);
            if (old != null) {
                old.merge(model);
            }
            if (config.hostCallback != null) {
                config.hostCallback.a();
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Builder {
        final Context context;
        boolean https;
        boolean cacheEnabled;
        boolean log;
        String source;
        String tagName;
        a_2 hostCallback;

        Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        /** 是否用 https 请求解析服务 */
        public Builder m(boolean https) {
            this.https = https;
            return this;
        }

        /** 是否缓存 */
        public Builder l(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /** 日志 */
        public Builder g(boolean log) {
            this.log = log;
            return this;
        }

        /** 接入来源 */
        public Builder o(String source) {
            this.source = source;
            return this;
        }

        /** 接入标签 */
        public Builder c(String tagName) {
            this.tagName = tagName;
            return this;
        }

        /** 宿主回调 */
        public Builder i(a_2 callback) {
            this.hostCallback = callback;
            return this;
        }
    }
}
