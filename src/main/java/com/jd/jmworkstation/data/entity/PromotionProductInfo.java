/*
 * Serializable product row for promotion screens: vendor, SKU and ware ids, name, outer id, price,
 * status and logo. Every setter stores its argument as given except setLogo, which turns a
 * relative image path into a full URL.
 */
package com.jd.jmworkstation.data.entity;

import com.meltatix.utils.StringUtils2;

import java.io.Serializable;

public class PromotionProductInfo implements Serializable {
    private long venderId;

    private String logo;

    private long skuId;

    private double jdPrice;

    private String outerId;

    private String skuName;

    private int status;

    private long wareId;

    public double getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(double jdPrice) {
        this.jdPrice = jdPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        // Prepends a fixed image-host base, so "a/b.jpg" is stored as that base followed by
        // "a/b.jpg"; an argument that is already a full URL would gain a second prefix. When
        // StringUtils2.isEmpty reports the argument empty, the field keeps its previous value,
        // which is null on a new object.
        if (!StringUtils2.isEmpty(logo)) {
            this.logo = "https://img10.360buyimg.com/n4/" + logo;
        }
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVenderId() {
        return venderId;
    }

    public void setVenderId(long venderId) {
        this.venderId = venderId;
    }

    public long getWareId() {
        return wareId;
    }

    public void setWareId(long wareId) {
        this.wareId = wareId;
    }
}
