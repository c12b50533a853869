/*
 * Serializable order record: ids, state, prices, times, remarks and logistics, mostly kept as
 * strings, plus item lists and text forms of nested data. Nearly all members are plain accessors,
 * and three methods do real work. compareTo orders by the modified time parsed as "yyyy-MM-dd
 * HH:mm:ss", then by orderId. The VenderRemarkInfo overload of setVenderRemarkQueryResult merges a
 * remark object into the JSON text in venderRemarkQueryResult. getItemCheckedSku joins the sku ids
 * of checked items in infoList. Object fields and their string forms are set separately, and
 * nothing here keeps them in step.
 */
package com.jd.jmworkstation.data.db.entity;

import android.text.TextUtils;

import com.jd.jmworkstation.data.entity.VatInfo;
import com.jd.jmworkstation.utils.JsonKeys;
import com.jd.jmworkstation.utils.LogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Serializable, Comparable<OrderInfo> {
    /**
     * Values orderState may take; nothing in this class compares against them.
     */
    public static final String STATE_WAIT_STOCK_OUT = "WAIT_SELLER_STOCK_OUT";//等待出库
    public static final String STATE_WAIT_STOCK_OUT_READY = "WAIT_SELLER_STOCK_OUT_READY";
    public static final String STATE_WAIT_RECEIVE_CONFIRM = "WAIT_GOODS_RECEIVE_CONFIRM";//等待收货确认
    public static final String STATE_FINISHED = "FINISHED_L";//完成
    public static final String STATE_TRADE_CANCELED = "TRADE_CANCELED";//关闭状态
    public static final String STATE_LOCKED = "LOCKED";//锁定状态
    public static final String STATE_LOCAL_DELETE = "LOCAL_DELETE";//从本地数据库中删除

    /**
     * Fixed so serialized orders still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String orderType;// 订单类型

    private String waybill;//'运单号'

    private String idShipmenttype;

    private String idSopShipmenttype;//SOP用的物流 id

    private String deliveryType;// 配送类型

    private String flag;

    /**
     * This time, modified, and the start and end times are stored as text; only modified is
     * parsed, and only in compareTo.
     */
    private String outBoundDate;// '出库时间'

    private String modified;// 修改时间

    /**
     * Object form of the vendor remark; the VenderRemarkInfo overload of
     * setVenderRemarkQueryResult writes its JSON into venderRemarkQueryResult but never stores it
     * in this field.
     */
    private VenderRemarkInfo venderRemarkInfo;

    private String directParentOrderId;
    private String storeOrder;
    private String orderSource;
    private String orderSign;
    private String customsModel;// '报关模式'
    private String customs;// '报关地点'
    private String customsId;

    private VatInfo vatInfo;

    private String returnOrder;

    private String invoiceCode;

    /**
     * Defaults to 0 when never set.
     */
    private long parentOrderId;

    /**
     * The second sort key in compareTo when modified times are equal; 0 if never set.
     */
    private long orderId; // 主订单编号

    private String sellerDiscount;

    private String orderState;// 订单状态

    /**
     * This amount and the prices below are strings; nothing here parses or adds them.
     */
    private String orderPayment;// 金额

    private String orderStateRemark;

    private String orderTotalPrice;

    private String orderRemark;

    private String venderRemark;

    /**
     * JSON object text; the VenderRemarkInfo overload of its setter reads it, adds a key and
     * writes it back.
     */
    private String venderRemarkQueryResult;


    private String paymentConfirmTime;// 付款时间

    private String pin;

    private String venderId;

    private String orderStartTime;

    private String orderEndTime;

    private String orderSellerPrice;

    private String freightPrice;

    private String payType;


    private String couponDetailList;// 优惠券信息

    /**
     * Held as a double, unlike the other amounts, which are strings.
     */
    private double balanceUsed;// 余额支付金额

    /**
     * Kept apart from infoList; getItemCheckedSku reads only infoList.
     */
    private ArrayList<OrderItem> itemInfoList;

    /**
     * Text forms of the item data, stored beside the object lists; their format is not checked
     * here.
     */
    private String myItemInfoDetailStr;

    private String itemInfoListDetailStr;

    private ConsigneeInfo consigneeInfo;

    /**
     * Text form of the consignee, set apart from consigneeInfo.
     */
    private String consigneeInfoStr;

    private String logisticsId;
    private String logisticsCompany;

    private String invoiceInfo;
    /**
     * Two logistics holders of different types, each set on its own through its own accessor.
     */
    private Logistics logisticsComanyInfo;
    private LocalLogistics localLogisticsComanyInfo;

    /**
     * The item list read by getItemCheckedSku.
     */
    private List<OrderItem> infoList;

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOutBoundDate() {
        return outBoundDate;
    }

    public void setOutBoundDate(String outBoundDate) {
        this.outBoundDate = outBoundDate;
    }

    public String getIdShipmenttype() {
        return idShipmenttype;
    }

    public void setIdShipmenttype(String idShipmenttype) {
        this.idShipmenttype = idShipmenttype;
    }

    public void setIdSopShipmenttype(String idSopShipmenttype) {
        this.idSopShipmenttype = idSopShipmenttype;
    }

    public String getIdSopShipmenttype() {
        return idSopShipmenttype;
    }

    public String getDirectParentOrderId() {
        return directParentOrderId;
    }

    public void setDirectParentOrderId(String directParentOrderId) {
        this.directParentOrderId = directParentOrderId;
    }

    public String getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(String storeOrder) {
        this.storeOrder = storeOrder;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public String getCustomsModel() {
        return customsModel;
    }

    public void setCustomsModel(String customsModel) {
        this.customsModel = customsModel;
    }

    public String getCustoms() {
        return customs;
    }

    public void setCustoms(String customs) {
        this.customs = customs;
    }

    public String getCustomsId() {
        return customsId;
    }

    public void setCustomsId(String customsId) {
        this.customsId = customsId;
    }

    public String getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(String returnOrder) {
        this.returnOrder = returnOrder;
    }

    public VatInfo getVatInfo() {
        return vatInfo;
    }

    public void setVatInfo(VatInfo vatInfo) {
        this.vatInfo = vatInfo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    /**
     * Two orders with equal times and ids 5 and 9 give -1 for the one with id 5. A null modified
     * on either side, or text that does not fit the pattern, gives 0 without looking at orderId,
     * so such an order counts as equal to any other.
     */
    @Override
    public int compareTo(OrderInfo another) {//订单排序：1、根据修改时间 2、根据订单ID
        // The parameter is typed OrderInfo, so this test fails only for null; that case is logged
        // and compares as 0.
        if (another instanceof OrderInfo && another != null) {//根据修改时间
            OrderInfo order = (OrderInfo) another;
            String anotherModifyTime = order.getModified();
            String currentModifyTime = this.getModified();
            if (anotherModifyTime != null && currentModifyTime != null) {
                try {
                    // A new formatter is built per call because SimpleDateFormat keeps parse state
                    // and is not thread-safe; both times are read in the same default time zone,
                    // so comparing them is consistent.
                    SimpleDateFormat  sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // parse throws ParseException when the text does not fit the pattern; the
                    // catch below logs it, and the method then returns 0.
                    long anotherDate = sdf.parse(anotherModifyTime).getTime();
                    long currentDate = sdf.parse(currentModifyTime).getTime();
                    if (currentDate < anotherDate) {//时间不同，则根据大小判断
                        return -1;
                    } else if (currentDate > anotherDate) {
                        return 1;
                    } else {
                        // Equal times fall back to orderId; if the ids are also equal, the result
                        // is 0.
                        if (orderId < order.getOrderId()) {
                            return -1;
                        } else if (orderId > order.getOrderId()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("", "--error compareTo()--e:" + e.toString());
                }
            }
        } else {
            LogUtils.e("", "--error compareTo() type not orderInfo, another=" + another);
        }
        // Reached for a null argument, a null modified time, or a parse error.
        return 0;

    }

    public double getBalanceUsed() {
        return balanceUsed;
    }

    public void setBalanceUsed(double balanceUsed) {
        this.balanceUsed = balanceUsed;
    }


    public ConsigneeInfo getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(ConsigneeInfo consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }


    public String getCouponDetailList() {
        return couponDetailList;
    }

    public void setCouponDetailList(String couponDetailList) {
        this.couponDetailList = couponDetailList;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getItemInfoListDetailStr() {
        return itemInfoListDetailStr;
    }

    public void setItemInfoListDetailStr(String itemInfoListDetailStr) {
        this.itemInfoListDetailStr = itemInfoListDetailStr;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public Logistics getLogisticsComanyInfo() {
        return logisticsComanyInfo;
    }

    public void setLogisticsComanyInfo(Logistics logisticsComanyInfo) {
        this.logisticsComanyInfo = logisticsComanyInfo;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getMyItemInfoDetailStr() {
        return myItemInfoDetailStr;
    }

    public void setMyItemInfoDetailStr(String myItemInfoDetailStr) {
        this.myItemInfoDetailStr = myItemInfoDetailStr;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(String orderPayment) {
        this.orderPayment = orderPayment;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderSellerPrice() {
        return orderSellerPrice;
    }

    public void setOrderSellerPrice(String orderSellerPrice) {
        this.orderSellerPrice = orderSellerPrice;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateRemark() {
        return orderStateRemark;
    }

    public void setOrderStateRemark(String orderStateRemark) {
        this.orderStateRemark = orderStateRemark;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public long getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(long parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentConfirmTime() {
        return paymentConfirmTime;
    }

    public void setPaymentConfirmTime(String paymentConfirmTime) {
        this.paymentConfirmTime = paymentConfirmTime;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSellerDiscount() {
        return sellerDiscount;
    }

    public void setSellerDiscount(String sellerDiscount) {
        this.sellerDiscount = sellerDiscount;
    }

    public String getVenderRemark() {
        return venderRemark;
    }

    public void setVenderRemark(String venderRemark) {
        this.venderRemark = venderRemark;
    }

    public String getVenderRemarkQueryResult() {
        return venderRemarkQueryResult;
    }

    public void setVenderRemarkQueryResult(String venderRemarkQueryResult) {
        this.venderRemarkQueryResult = venderRemarkQueryResult;
    }

    /**
     * Merges venderRemarkInfo into the JSON text in venderRemarkQueryResult under the key
     * JsonKeys.VENDER_REMARK_INFO, keeping other keys and replacing any earlier value under that
     * key. Existing text that is empty or not valid JSON starts a fresh object, so its content is
     * dropped. A null argument leaves the field as it is.
     */
    public void setVenderRemarkQueryResult(VenderRemarkInfo venderRemarkInfo) {
        if (venderRemarkInfo != null) {
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(venderRemarkQueryResult)) {
                    jsonObject = new JSONObject(venderRemarkQueryResult);
                } else {
                    jsonObject = new JSONObject();
                }
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            try {
                // The remark's toString() is parsed as a JSON object; if that fails, the key is
                // not added, but the field is still rewritten below.
                JSONObject resultJson = new JSONObject(venderRemarkInfo.toString());
                jsonObject.put(JsonKeys.VENDER_REMARK_INFO, resultJson);
            } catch (JSONException e) {
            }
            // Written back in JSONObject's own serialized form, which may differ in key order and
            // spacing from the text read in.
            this.venderRemarkQueryResult = jsonObject.toString();
        }

    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<OrderItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<OrderItem> infoList) {
        this.infoList = infoList;
    }

    public String getItemInfoListStr() {
        return itemInfoListStr;
    }

    public void setItemInfoListStr(String itemInfoListStr) {
        this.itemInfoListStr = itemInfoListStr;
    }

    public String getConsigneeInfoStr() {
        return consigneeInfoStr;
    }

    public void setConsigneeInfoStr(String consigneeInfoStr) {
        this.consigneeInfoStr = consigneeInfoStr;
    }

    /**
     * Text form of the item list, declared after its accessors; in this class it is only set and
     * read through setItemInfoListStr and getItemInfoListStr.
     */
    private String itemInfoListStr;

    public LocalLogistics getLocalLogisticsComanyInfo() {
        return localLogisticsComanyInfo;
    }

    public void setLocalLogisticsComanyInfo(LocalLogistics localLogisticsComanyInfo) {
        this.localLogisticsComanyInfo = localLogisticsComanyInfo;
    }

    public VenderRemarkInfo getVenderRemarkInfo() {
        return venderRemarkInfo;
    }
    public void setVenderRemarkInfo(VenderRemarkInfo venderRemarkInfo) {
        this.venderRemarkInfo = venderRemarkInfo;
    }

    /**
     * Joins the skuId of each checked item in infoList with ";" in list order, then drops the last
     * separator: checked ids 101 and 205 give "101;205". A null or empty list, or no checked item,
     * gives "".
     */
    public String getItemCheckedSku() {//多个勾选 分号分隔
        if (infoList != null && infoList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            Iterator<OrderItem> it = infoList.iterator();
            while (it.hasNext()) {
                OrderItem vo = it.next();
                if (vo.isChecked()) {
                    sb.append(vo.getSkuId());
                    sb.append(";");
                }
            }
            if (sb.length() > 0) {
                return sb.subSequence(0, sb.length() - 1).toString();
            }
        }
        return "";
    }

    public  void setItemInfoList(ArrayList<OrderItem> itemInfoList){
        this.itemInfoList=itemInfoList;
    }

    public  ArrayList<OrderItem> getItemInfoList(){
        return this.itemInfoList;
    }

}
