package com.jd.jmworkstation.logic.task.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.AdPicInfo;
import com.jd.jmworkstation.data.entity.PostForum;
import com.meltatix.protocol.http.HttpPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The request of a forum category's advertising pictures (absent from the tree, written from the
 * forum page's use): it goes with the category's code, keeps the forum it was asked for (data) and,
 * once answered with code 1, the pictures (getAdPics).
 */
public class ForumRequest extends HttpPacket {
    private final String category;
    public final PostForum data;
    private final List<AdPicInfo> adPics = new ArrayList<>();

    public ForumRequest(String category, PostForum forum) {
        this.category = category;
        this.data = forum;
        name = "ForumRequest";
    }

    @Override
    public String getMethod() {
        return "jingdong.jm.forum.category.ads";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("category", category);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        try {
            JSONObject result = JSON.parseObject(json);
            JSONArray list = result.getJSONArray("adPics");
            if (result.getIntValue("code") == 1 && list != null) {
                adPics.addAll(list.toJavaList(AdPicInfo.class));
            }
        } catch (Exception e) {
            success = false;
        }
    }

    public List<AdPicInfo> getAdPics() {
        return adPics;
    }
}
