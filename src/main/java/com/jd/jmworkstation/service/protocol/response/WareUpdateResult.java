package com.jd.jmworkstation.service.protocol.response;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.data.entity.WareInfo;
import com.meltatix.protocol.http.HttpPacket;

/**
 * The gateway's answer to a change of a ware (absent from the tree, written with what the ware list
 * reads): the ware as it now stands.
 */
public class WareUpdateResult extends HttpPacket {
    private WareInfo wareInfo;

    @Override
    public void parseResult(String json) {
        try {
            wareInfo = JSON.parseObject(json, WareInfo.class);
        } catch (Exception e) {
            wareInfo = null;
        }
    }

    public WareInfo getWareInfo() {
        return wareInfo;
    }
}
