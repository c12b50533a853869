package com.weltetia.sdk.jdhttpdns.pojo;

import com.weltetia.sdk.jdhttpdns.utils.TimeUtils;

import java.util.Arrays;

/**
 * 一个域名的解析结果: master 为首选IP, ips 为全部IP, ttl 秒数(文本), updateTime "yyyy-MM-dd HH:mm:ss"
 */
public class IpModel {

    public String host;

    public String master;

    public String[] ips = new String[0];

    public String ttl;

    private String updateTime = TimeUtils.currentTime();

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 用新结果更新本条记录(同一域名)
     */
    public void merge(IpModel other) {
        if (other == null) {
            return;
        }
        if (other.master != null) {
            master = other.master;
        }
        if (other.ips != null && other.ips.length > 0) {
            ips = other.ips;
        }
        if (other.ttl != null) {
            ttl = other.ttl;
        }
        updateTime = other.updateTime;
    }

    @Override
    public String toString() {
        return "IpModel{host=" + host + ", master=" + master + ", ips=" + Arrays.toString(ips) + ", ttl=" + ttl
                + ", updateTime=" + updateTime + "}";
    }
}
