package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.meltatix.protocol.http.HttpPacket;

/**
 * A change of an order's vender remark (flag and text), sent to the open gateway with a plugin's
 * credentials (jm.order.modifyVenderRemark; absent from the tree, written from the order screens'
 * reads and the app's request package of this call). The answer says success, or the error's
 * Chinese text (then r_zh_desc). It is a VenderRemarkResponse too: the order detail screen takes the
 * changed remark from it when the remark screen's save (answer 162) reaches it.
 */
public class RemarkUpdateResponse extends VenderRemarkResponse {
    public static final String METHOD = "jm.order.modifyVenderRemark";

    private final long orderId;
    private final VenderRemarkInfo venderRemarkInfo;

    public RemarkUpdateResponse(String token, String appKey, String secret, long orderId, VenderRemarkInfo info) {
        super(token, appKey, secret, orderId);
        this.orderId = orderId;
        this.venderRemarkInfo = info;
        name = "RemarkUpdateResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("orderId", String.valueOf(orderId));
        params.put("flag", String.valueOf(venderRemarkInfo.getFlag()));
        params.put("remark", venderRemarkInfo.getRemark());
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject result = JSON.parseObject(json);
            success = result.getBooleanValue("success");
            if (!success) {
                respCode = result.getString("errorCode");
                r_zh_desc = result.getString("chineseErrCode");
            }
        } catch (Exception e) {
            success = false;
        }
    }

    public long getOrderId() {
        return orderId;
    }

    /** The remark as it was sent. */
    public VenderRemarkInfo getVenderRemarkInfo() {
        return venderRemarkInfo;
    }
}
