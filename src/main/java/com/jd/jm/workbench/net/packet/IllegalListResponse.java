package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.ListIllegalInfo;
import com.meltatix.protocol.http.HttpPacket;

import java.util.List;

/**
 * One page of the violations of a query node (to confirm, to settle).
 */
public class IllegalListResponse extends HttpPacket {
    private final int queryId;
    private final int pageNo;
    private int page;
    private int totalPage;
    private List<ListIllegalInfo> list;

    public IllegalListResponse(int queryId, String token, String appKey, String secret, int page) {
        super(token, appKey, secret);
        this.queryId = queryId;
        this.pageNo = page;
        this.name = "IllegalListResponse";
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListIllegalInfo> getList() {
        return list;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.node.list.query";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("queryId", queryId);
        params.put("page", pageNo);
        params.put("pageSize", 10);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null) {
            page = result.getIntValue("page");
            totalPage = result.getIntValue("totalPage");
            list = JSON.parseArray(result.getString("list"), ListIllegalInfo.class);
        }
    }
}
