package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.ListIllegalInfo;
import com.meltatix.protocol.http.HttpPacket;

import java.util.List;

/**
 * One page of the shop's violations, filtered by appeal status and violation level (0 = all).
 */
public class ListIllegalResponse extends HttpPacket {
    private final int checkAndApealStatus;
    private final int illegalLevel;
    private final int pageNo;
    private int page;
    private int pageCount;
    private List<ListIllegalInfo> list;

    public ListIllegalResponse(int checkAndApealStatus, int illegalLevel, String token, String appKey, String secret, int page) {
        super(token, appKey, secret);
        this.checkAndApealStatus = checkAndApealStatus;
        this.illegalLevel = illegalLevel;
        this.pageNo = page;
        this.name = "ListIllegalResponse";
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ListIllegalInfo> getList() {
        return list;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.list.query";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("checkAndApealStatus", checkAndApealStatus);
        params.put("illegalLevel", illegalLevel);
        params.put("page", pageNo);
        params.put("pageSize", 10);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null) {
            page = result.getIntValue("page");
            pageCount = result.getIntValue("pageCount");
            list = JSON.parseArray(result.getString("list"), ListIllegalInfo.class);
        }
    }
}
