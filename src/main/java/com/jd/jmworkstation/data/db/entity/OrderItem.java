/*
 * Serializable bean for one order line: sku and ware ids, name, image, price as text, counts and a
 * checked flag. OrderInfo.getItemCheckedSku reads checked and skuId to build its ";"-joined list.
 * The accessors read and write the fields directly with no checks.
 */
package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

public class OrderItem implements Serializable {

    /**
     * itemTotal, stockNum, skuId and wareId are 0 until set.
     */
    private int itemTotal;
    private String jdPrice;
    private String logo;// 商品图片地址
    private long skuId;// 商品编号
    private String skuName;// 商品名称
    private long wareId;
    private String productNo;

    private int stockNum;

    /**
     * Selection state, false until set; only checked items go into OrderInfo.getItemCheckedSku.
     */
    private boolean checked;

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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


    public long getWareId() {
        return wareId;
    }

    public void setWareId(long wareId) {
        this.wareId = wareId;
    }

    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setStockNum(int stockNum){
        this.stockNum=stockNum;
    }
    public int getStockNum(){
        return stockNum;
    }
}
