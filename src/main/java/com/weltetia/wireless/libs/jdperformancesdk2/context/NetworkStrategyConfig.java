package com.weltetia.wireless.libs.jdperformancesdk2.context;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网络监控配置. alWl 为 true 时只采集 apiWhiteList 中的接口(functionId 或路径); blackList 中的域名总不采集
 */
public class NetworkStrategyConfig {

    private final boolean alWl;
    private final String[] blackList;
    private final String[] apiWhiteList;
    private final List<String> urlList;
    private final String accessToken;

    private NetworkStrategyConfig(Builder builder) {
        this.alWl = builder.alWl;
        this.blackList = builder.blackList;
        this.apiWhiteList = builder.apiWhiteList;
        this.urlList = builder.urlList;
        this.accessToken = builder.accessToken;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 地址是否在 urlList 中(按前缀)
     */
    public boolean isListed(String url) {
        if (url == null) {
            return false;
        }
        for (String item : urlList) {
            if (!TextUtils.isEmpty(item) && url.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否过滤掉这个地址(不上报)
     */
    public boolean isAllowed(String url) {
        String host = ImageStrategyConfig.hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        if (ImageStrategyConfig.contains(blackList, host)) {
            return true;
        }
        if (!alWl) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String functionId = uri.getQueryParameter("functionId");
        for (String api : apiWhiteList) {
            if (!TextUtils.isEmpty(api) && (api.equals(functionId) || api.equals(uri.getPath()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "alWl=" + alWl + ", blackList=" + Arrays.toString(blackList) + ", apiWhiteList=" + Arrays.toString(apiWhiteList);
    }

    public static class Builder {
        private boolean alWl;
        private String[] blackList = new String[0];
        private String[] apiWhiteList = new String[0];
        private List<String> urlList = new ArrayList<>();
        private String accessToken = "";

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

        public Builder setApiWhiteList(String[] apiWhiteList) {
            this.apiWhiteList = apiWhiteList;
            return this;
        }

        public NetworkStrategyConfig build() {
            return new NetworkStrategyConfig(this);
        }
    }
}
