/*
 * Describes the workbench page configuration request for the ProtoCache base class. It gives the
 * command id, version and name the request is sent under, parses response bytes into a
 * PageConfigResp, and builds a cache key that varies with unDisplayModules and the page code.
 */
package com.jd.jm.workbench.floor.model;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageLite;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.meltatix.cache.ProtoCache;

/**
 * description :云控配置cache
 */
public class PageConfigModel extends ProtoCache<PageConfigBuf.PageConfigResp> {

    public static PageConfigBuf.PageConfigReq buildPageConfigReq(String unDisplayModules) {
        PageConfigBuf.PageConfigReq req;
        // The null check is needed because generated protobuf setters throw NullPointerException
        // on null. An empty string is still set, and both branches fix the page config code to
        // "workbench".
        if (unDisplayModules != null) {
            req = PageConfigBuf.PageConfigReq.newBuilder()
                    .setUnDisplayModules(unDisplayModules)
                    .setPageConfigCode("workbench")
                    .build();
        } else {
            req = PageConfigBuf.PageConfigReq.newBuilder()
                    .setPageConfigCode("workbench")
                    .build();
        }
        return req;
    }


    @Override
    public int getCommandId() {
        return 3000057;
    }

    @Override
    public String getCmdVersion() {
        return "1.4";
    }

    @Override
    public String getName() {
        return "PAGE_WORK_REQ";
    }

    @Override
    protected PageConfigBuf.PageConfigResp parseBytes(byte[] data) throws Exception {
        return PageConfigBuf.PageConfigResp.parseFrom(data);
    }


    @Override
    protected String buildKey(GeneratedMessageLite req) {
        // Example: with unDisplayModules "a,b" the key is the base key + "a,b" + "workbench"; with
        // it unset only "workbench" is appended. Requests with different module lists therefore
        // get separate cache entries.
        String key = super.buildKey(req);
        if (req instanceof PageConfigBuf.PageConfigReq) {
            PageConfigBuf.PageConfigReq pageConfigReq = (PageConfigBuf.PageConfigReq) req;
            StringBuilder builder = new StringBuilder(key);
            if (!TextUtils.isEmpty(pageConfigReq.getUnDisplayModules())) {
                builder.append(pageConfigReq.getUnDisplayModules());
            }
            if (!TextUtils.isEmpty(pageConfigReq.getPageConfigCode())) {
                builder.append(pageConfigReq.getPageConfigCode());
            }
            return builder.toString();
        }
        return key;
    }

}
