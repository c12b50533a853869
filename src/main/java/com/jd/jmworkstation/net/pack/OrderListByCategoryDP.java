/*
 * Queries one page of orders in a given state through jm.pc.OrderQueryJsfService.searchOrderInfo
 * and parses the reply into a total, a success flag and OrderInfo objects. The caller sets the
 * date window with setTimeSection. packParams then sets timestamp, builds the Base64 query into
 * param, and calls getSign, which signs both with the plugin secret. parseResponseDetailData reads
 * a fastjson reply, and getOrderTotal, isSuccess and getOrderInfoList expose what it stored.
 */
package com.jd.jmworkstation.net.pack;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.cache.CacheStore;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.codec.Base64Codec;
import com.jd.jmworkstation.util.codec.SignUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 按状态分组订单列表接口
 */
public class OrderListByCategoryDP extends DataPackage {

    private static final long serialVersionUID = 1L;
    /**
     * Parsed from the reply's "orderTotal" string through Integer.valueOf, so the value stays
     * within int range even though the field is a long.
     */
    private long mOrderTotal;
    private List<OrderInfo> mOrderInfoList;
    /**
     * False until a reply reports success. It is also set back to false on any parse exception.
     */
    private boolean success;
    private String param;
    private String mPluginToken;
    private String mPluginAppKey;
    private String mPluginSecret;
    /**
     * Sent as its decimal string, for example 3 becomes "3", alongside a fixed page size of "10".
     */
    private int page;
    private String mCategory;
    private String venderId;
    /**
     * Both dates stay null until setTimeSection is called. org.json drops a key that is put with a
     * null value, so without that call the query goes out with no date bounds.
     */
    private String mStartDate;
    private String mEndDate;
    String method = "jm.pc.OrderQueryJsfService.searchOrderInfo";

    /**
     * Comma-separated field names, sent unchanged as the optionalFields value of the query.
     */
    public static final String FIELDS = "orderId,venderId,orderType,payType,orderTotalPrice,orderSellerPrice,"
            + "orderPayment,freightPrice,sellerDiscount,orderState,orderStateRemark,deliveryType,invoiceInfo,"
            + "orderRemark,orderStartTime,orderEndTime,outBoundDate,consigneeInfo,itemInfoList,"
            + "couponDetailList,venderRemark,locOrderExtList,balanceUsed,pin,returnOrder,paymentConfirmTime,"
            + "waybill,logisticsId,vatInfo,modified,parentOrderId,customsId,customs,customsModel,paymentForGoods,"
            + "commission,orderSign,orderSource,storeOrder,directParentOrderId,idShipmenttype,idSopShipmenttype";

    public OrderListByCategoryDP(int taskId,String pluginToken, String pluginAppKey, String pluginSecret,
            String cate, int page, String vId) {
        super(taskId);
        mPluginToken = pluginToken;
        mPluginAppKey = pluginAppKey;
        mPluginSecret = pluginSecret;
        mCategory = cate;
        this.page = page;
        venderId = vId;
    }

    @Override
    protected String getApiVersion() {
        return "5.0";
    }

    /**
     * Wraps the query fields in an outer {"orderJSFQuery": {...}} object and Base64-encodes it. A
     * JSONException is logged and gives an empty result.
     */
    private String getParamJson() {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            JSONObject orderJSFQuery = new JSONObject();
            orderJSFQuery.put("venderId", venderId);
            orderJSFQuery.put("optionalFields", FIELDS);
            orderJSFQuery.put("sourceId", "jingmai");
            orderJSFQuery.put("page", page + "");
            orderJSFQuery.put("pageSize", "10");
            orderJSFQuery.put("orderState", mCategory);
            orderJSFQuery.put("dateType", 1);
            orderJSFQuery.put("sortType", 1);
            orderJSFQuery.put("startDate", mStartDate);
            orderJSFQuery.put("endDate", mEndDate);

            json.put("orderJSFQuery", orderJSFQuery);
            result = new String(Base64Codec.encode(json.toString().getBytes()));
        } catch (JSONException e) {
            Logger.e("OrderListByCategoryDP", e.toString());
        }
        return result;
    }

    @Override
    public String packParams() {
        StringBuffer requestString = new StringBuffer();
        timestamp = getTimestamp();
        // param and timestamp both feed getSign, so they must be set before the sign is appended
        // below.
        param = getParamJson();
        try {
            requestString.append("360buy_param_json=").append(URLEncoder.encode(param, "utf-8"));
            requestString.append("&access_token=").append(mPluginToken);
            requestString.append("&app_key=").append(mPluginAppKey);
            requestString.append("&method=").append(method);
            requestString.append("&platform=").append("android");
            requestString.append("&sign=").append(getSign());
            requestString.append("&timestamp=").append(URLEncoder.encode(timestamp, "utf-8"));
            requestString.append("&v=").append(getApiVersion());
        } catch (Exception e) {
            Logger.e("OrderListByCategoryDP", e.toString());
        }
        return requestString.toString();
    }

    @Override
    protected void parseResponseDetailData(Object data) {
        // A reply that is not a fastjson JSONObject leaves every result field as it was.
        try {
            if (data != null && data instanceof com.alibaba.fastjson.JSONObject) {
                com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) data;
                // "orderTotal" must be present and numeric. Otherwise the exception is caught
                // below and success becomes false.
                mOrderTotal = Integer.valueOf(json.getString("orderTotal"));
                com.alibaba.fastjson.JSONObject apiResult = json.getJSONObject("apiResult");
                // Without an apiResult object, success and the order list keep their previous
                // values.
                if (apiResult != null) {
                    // The text is lowercased before parsing. For example, "True" becomes "true"
                    // and yields success, while any other text gives false.
                    success = Boolean.parseBoolean(apiResult.getString("success").toLowerCase());
                    if (success) {
                        // On success, the orderInfoList array is serialised again and mapped by
                        // fastjson onto OrderInfo objects.
                        com.alibaba.fastjson.JSONArray jsonArray = json.getJSONArray("orderInfoList");
                        mOrderInfoList = JSON.parseArray(jsonArray.toString(), OrderInfo.class);
                    } else {
                        // On failure, the reply's chineseErrCode becomes r_zh_desc and the order
                        // list is left as it was.
                        r_zh_desc = apiResult.getString("chineseErrCode");
                    }
                }
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
    }

    @Override
    public void parseDetailData(String data) {
    }

    /**
     * @see com.jd.jmworkstation.net.pack.DataPackage#getSign()
     */
    @Override
    public String getSign() {

        // TreeMap sorting fixes the signed key order, so the put order here does not matter.
        Map<String, String> paramsMap = new TreeMap<String, String>();

        paramsMap.put("360buy_param_json", param);
        paramsMap.put("access_token", mPluginToken);
        paramsMap.put("app_key", mPluginAppKey);
        paramsMap.put("method", method);
        paramsMap.put("platform", "android");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("v", getApiVersion());

        return (String) SignUtil.sign(paramsMap, mPluginSecret).get("sign_key");
    }

    /**
     * Expects an array of at least two entries. A null start picks getDefaultStartDate, and a null
     * end picks AppUtils.getNowDateTime.
     */
    public void setTimeSection(String[] time) {
        mStartDate = time[0] == null ? getDefaultStartDate() : time[0];
        mEndDate = time[1] == null ? AppUtils.getNowDateTime() : time[1];
    }

    /**
     * Formats the adjusted time as yyyy-MM-dd HH:mm:ss in the device's default time zone.
     */
    private String getDefaultStartDate() {
        // stored time offset plus the local clock
        long start = CacheStore.getTimeOffset(App.getInstance().getApplicationContext()) + System.currentTimeMillis()
                - 27L;
        Date date = new Date(start);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public long getOrderTotal() {
        return mOrderTotal;
    }

    public List<OrderInfo> getOrderInfoList() {
        return mOrderInfoList;
    }

    /**
     * Reflects the last parsed reply, and is false before any reply.
     */
    public boolean isSuccess() {
        return success;
    }
}
