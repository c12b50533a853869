/*
 * Describes one product in a list: title, listing time, id, stock, price, picture, category and
 * status, along with two list-state flags, isFootData and hasNomoreData, and a flag value. Fields
 * are reached only through getters and setters. Equality depends only on wareId, so two objects
 * with the same id count as the same product in list lookups such as contains, indexOf or remove.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * 商品实体类.
 */
public class WareInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * 商品名
     **/
    private String title;

    /**
     * 上架时间
     **/
    private String onLineTime;

    /**
     * 商品ID
     **/
    private long wareId;

    /**
     * 当前库存
     **/
    private int stockNum;

    /**
     * 商品价
     **/
    private double jdPrice;

    /**
     * 是否是尾部
     **/
    private boolean isFootData;

    /**
     * 没有更多商品
     **/
    private boolean hasNomoreData;

    /**
     * 商品图片
     **/
    private String logo;

    /**
     * 商品分类id
     **/
    private long categoryId;

    /**
     * 商品分类名称
     **/
    private String categoryName;

    /**
     * 商品状态
     **/
    private int wareStatus;

    /**
     * 标记
     **/
    private int flag;

    /**
     * The listing time is kept as a string exactly as supplied, and no date parsing happens here.
     */
    public String getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * @return the jdPrice
     */
    public double getJdPrice() {
        // The price is held as a double, so exact comparisons or sums of money values can pick up
        // rounding error.
        return jdPrice;
    }

    /**
     * @param jdPrice the jdPrice to set
     */
    public void setJdPrice(double jdPrice) {
        this.jdPrice = jdPrice;
    }

    /**
     * @return the wareId
     */
    public long getWareId() {
        return wareId;
    }

    /**
     * @param wareId the wareId to set
     */
    public void setWareId(long wareId) {
        this.wareId = wareId;
    }

    /**
     * @return the isFootData
     */
    public boolean isFootData() {
        // The getter and setter leave out the field's is prefix, so the bean property is footData.
        return isFootData;
    }

    /**
     * @param isFootData the isFootData to set
     */
    public void setFootData(boolean isFootData) {
        this.isFootData = isFootData;
    }

    /**
     * @return the hasNomoreData
     */
    public boolean isHasNomoreData() {
        return hasNomoreData;
    }

    /**
     * @param hasNomoreData the hasNomoreData to set
     */
    public void setHasNomoreData(boolean hasNomoreData) {
        this.hasNomoreData = hasNomoreData;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * categoryId and categoryName are set separately, and nothing keeps them consistent with each
     * other.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getWareStatus() {
        return wareStatus;
    }

    public void setWareStatus(int wareStatus) {
        this.wareStatus = wareStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int uistatus) {
        // The argument is stored in flag, which getFlag returns unchanged.
        this.flag = uistatus;
    }

    @Override
    public boolean equals(Object object) {
        // Example: two items with wareId 5 but different titles or prices are equal, while null or
        // any non-WareInfo object gives false.
        if (object != null && object instanceof WareInfo) {
            return ((WareInfo) object).getWareId() == wareId;
        }
        return false;
    }


}
