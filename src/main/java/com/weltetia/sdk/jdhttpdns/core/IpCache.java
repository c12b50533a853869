/*
 * Per-host store of IpModel entries backed by a ConcurrentHashMap. Lookups and removals ignore
 * null or empty hosts. update adds hosts not yet stored, and for a host already present it merges
 * the incoming data into the existing entry.
 */
package com.weltetia.sdk.jdhttpdns.core;

import android.text.TextUtils;

import com.weltetia.sdk.jdhttpdns.pojo.IpModel;
import com.weltetia.sdk.jdhttpdns.utils.DnsLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按host缓存的IP信息
 */
public class IpCache {

    private ConcurrentHashMap<String, IpModel> entries = new ConcurrentHashMap<String, IpModel>();

    /**
     * 清除IP缓存
     */
    public void clear() {
        entries.clear();
    }

    /**
     * 清除指定host的 ip
     */
    public void remove(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        entries.remove(host);
    }

    /**
     * 获取host对应的 IP
     */
    public IpModel get(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return entries.get(host);
    }

    /**
     * 更新缓存IP
     *
     * @param model 待更新ip 信息
     */
    public void update(List<IpModel> model) {
        // A null list throws NullPointerException; entries with an empty host are skipped.
        for (int i = 0; i < model.size(); i++) {
            if (TextUtils.isEmpty(model.get(i).host)) {
                continue;
            }
            // putIfAbsent returns the entry already stored, so that same object is kept and merged
            // into, and objects handed out earlier by get receive the merge.
            IpModel newModel = entries.putIfAbsent(model.get(i).host, model.get(i));
            if (newModel != null) {
                newModel.merge(model.get(i));
                DnsLog.debug("update to cache:" + newModel);
            } else {
                DnsLog.debug("add to cache:" + model.get(i).host + ":" + model.get(i).toString());
            }
        }
    }
}
