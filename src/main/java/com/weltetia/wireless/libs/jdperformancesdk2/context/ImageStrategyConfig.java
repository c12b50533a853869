package com.weltetia.wireless.libs.jdperformancesdk2.context;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 图片监控配置. alWl 为 true 时只采集 hosts 中的域名; blackList 中的域名总不采集
 */
public class ImageStrategyConfig {

    private final boolean alWl;
    private final String[] blackList;
    private final String[] hosts;

    private ImageStrategyConfig(Builder builder) {
        this.alWl = builder.alWl;
        this.blackList = builder.blackList;
        this.hosts = builder.hosts;
    }

    /**
     * 是否过滤掉这个地址(不上报)
     */
    public boolean isAllowed(String url) {
        String host = hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        if (contains(blackList, host)) {
            return true;
        }
        return alWl && !contains(hosts, host);
    }

    static String hostOf(String url) {
        try {
            return url == null ? null : Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    static boolean contains(String[] list, String value) {
        if (list == null || value == null) {
            return false;
        }
        for (String item : list) {
            if (!TextUtils.isEmpty(item) && (value.equals(item)
                    || value.endsWith(item.startsWith(".") ? item : "." + item))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "alWl=" + alWl + ", blackList=" + Arrays.toString(blackList) + ", hosts=" + Arrays.toString(hosts);
    }

    public static class Builder {
        private boolean alWl;
        private String[] blackList = new String[0];
        private String[] hosts = new String[0];

        public static Builder defaultBuilder() {
            return new Builder();
        }

        public Builder setAlWl(boolean alWl) {
            this.alWl = alWl;
            return this;
        }

        public Builder setBlackList(String[] blackList) {
            this.blackList = blackList;
            return this;
        }

        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public ImageStrategyConfig build() {
            return new ImageStrategyConfig(this);
        }
    }
}
