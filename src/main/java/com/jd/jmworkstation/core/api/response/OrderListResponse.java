package com.jd.jmworkstation.core.api.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.meltatix.protocol.http.HttpPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (ten orders) of the shop's orders in a state, asked of the open gateway with a plugin's
 * credentials (jm.pc.OrderQueryJsfService.searchOrderInfo, the method of the app's request package
 * OrderListByCategoryDP, with its query; absent from the tree, written with what the order list
 * reads): the answer's orderTotal (all orders in the state), apiResult.success (false: its
 * chineseErrCode is the message) and orderInfoList.
 */
public class OrderListResponse extends HttpPacket {
    public static final String METHOD = "jm.pc.OrderQueryJsfService.searchOrderInfo";
    /** The order fields asked, as the request package names them. */
    private static final String FIELDS = "orderId,venderId,orderType,payType,orderTotalPrice,orderSellerPrice,"
            + "orderPayment,freightPrice,sellerDiscount,orderState,orderStateRemark,deliveryType,invoiceInfo,"
            + "orderRemark,orderStartTime,orderEndTime,outBoundDate,consigneeInfo,itemInfoList,"
            + "couponDetailList,venderRemark,locOrderExtList,balanceUsed,pin,returnOrder,paymentConfirmTime,"
            + "waybill,logisticsId,vatInfo,modified,parentOrderId,customsId,customs,customsModel,paymentForGoods,"
            + "commission,orderSign,orderSource,storeOrder,directParentOrderId,idShipmenttype,idSopShipmenttype";

    private final String orderState;
    private final int pageNo;
    private final String venderId;
    private long totalSize;
    private List<OrderInfo> orderList = new ArrayList<>();

    public OrderListResponse(String token, String appKey, String secret, String orderState, int pageNo, String venderId) {
        super(token, appKey, secret);
        this.orderState = orderState;
        this.pageNo = pageNo;
        this.venderId = venderId;
        name = "OrderListResponse";
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public String createRequestParams() {
        JSONObject query = new JSONObject();
        query.put("venderId", venderId);
        query.put("optionalFields", FIELDS);
        query.put("sourceId", "jingmai");
        query.put("page", pageNo + "");
        query.put("pageSize", "10");
        query.put("orderState", orderState);
        query.put("dateType", 1);
        query.put("sortType", 1);
        JSONObject params = new JSONObject();
        params.put("orderJSFQuery", query);
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject result = JSON.parseObject(json);
            totalSize = result.getLongValue("orderTotal");
            JSONObject apiResult = result.getJSONObject("apiResult");
            success = apiResult != null && apiResult.getBooleanValue("success");
            if (success) {
                JSONArray list = result.getJSONArray("orderInfoList");
                orderList = list == null ? new ArrayList<OrderInfo>() : list.toJavaList(OrderInfo.class);
            } else if (apiResult != null) {
                r_zh_desc = apiResult.getString("chineseErrCode");
            }
        } catch (Exception e) {
            success = false;
        }
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }
}
