package com.jd.jmworkstation.data.db.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sender's details for JD express shipping (absent from the tree, written with what the order
 * screens call). It is kept as one string: toString gives its JSON, the String constructor reads
 * it back (a string that is no JSON gives empty fields). The stock-out screen adds the shipment's
 * fields (receiver, order, package) before it hands it on to a JD express shipment.
 */
public class OrderJDInfo implements java.io.Serializable {
    private String senderName;
    private String senderMobile;
    private String senderAddress;
    private String zipCode;
    private String customerCode;
    private String orderId;
    private String thrORderId;
    private String senderTel;
    private String receiveName;
    private String receiveAddress;
    private String receiveMobile;
    private String receiveTel;
    private String collectionMoney;
    private String packageCount;
    private String weight;
    private String vloumn;
    private String collectionValue;
    private String payType;

    public OrderJDInfo() {
    }

    public OrderJDInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            senderName = obj.optString("senderName", null);
            senderMobile = obj.optString("senderMobile", null);
            senderAddress = obj.optString("senderAddress", null);
            zipCode = obj.optString("zipCode", null);
        } catch (JSONException ignored) {
        }
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getThrORderId() {
        return thrORderId;
    }

    public void setThrORderId(String thrORderId) {
        this.thrORderId = thrORderId;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getCollectionMoney() {
        return collectionMoney;
    }

    public void setCollectionMoney(String collectionMoney) {
        this.collectionMoney = collectionMoney;
    }

    public String getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVloumn() {
        return vloumn;
    }

    public void setVloumn(String vloumn) {
        this.vloumn = vloumn;
    }

    public String getCollectionValue() {
        return collectionValue;
    }

    public void setCollectionValue(String collectionValue) {
        this.collectionValue = collectionValue;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("senderName", senderName);
            obj.put("senderMobile", senderMobile);
            obj.put("senderAddress", senderAddress);
            obj.put("zipCode", zipCode);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }
}
