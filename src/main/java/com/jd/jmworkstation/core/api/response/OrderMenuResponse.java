package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.OrderMenu;
import com.meltatix.protocol.http.HttpPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The order kinds the order menu lists, asked of the open gateway with a plugin's credentials
 * (jm.tradeOrder.getTradeMenu, the method of the app's request package OrderMenuDP, with its
 * platform, mode and vender_id; absent from the tree, written with what the order menu reads): the
 * answer's "menu", each kind's orderIdentity, orderZn and orderTotal.
 */
public class OrderMenuResponse extends HttpPacket {
    public static final String METHOD = "jm.tradeOrder.getTradeMenu";

    private final String mode;
    private final String venderId;
    private List<OrderMenu> menus = new ArrayList<>();

    public OrderMenuResponse(String token, String appKey, String secret, String mode, String venderId) {
        super(token, appKey, secret);
        this.mode = mode;
        this.venderId = venderId;
        name = "OrderMenuResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("mode", mode);
        params.put("vender_id", venderId);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray menu = JSON.parseObject(json).getJSONArray("menu");
            menus = menu == null ? new ArrayList<OrderMenu>() : menu.toJavaList(OrderMenu.class);
        } catch (Exception e) {
            success = false;
        }
    }

    public List<OrderMenu> getMenus() {
        return menus;
    }
}
