/*
 * Serializable record for one goods row of a promotion, filled by callers through setters and read
 * back through getters. A boolean flag marks rows that serve as section titles rather than goods.
 * Every getter returns its field unchanged except getPromoGoodsNumber, which substitutes and
 * stores a placeholder when the number is missing. Ids are longs while prices, discounts and rates
 * are kept as strings.
 */
package com.jd.jmworkstation.data.db.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PromotionGoodsInfo
        implements Serializable {

	/**
	 * Fixed stream version; changing it makes objects serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * Stored and returned as given; nothing in this class interprets its value.
     */
    private int bound;

    private String notice;
    
	private String message;

	// 是否为标题
	private boolean isTitle;
	
	private String promoGoodsName;
	
	// 商品编号
	private long promoGoodsId;
	
	// 商品sku
	private long promoGoodsSKU;
	
	// 商品价格
	private String promoGoodsJDPrice;

	// 货号
	private String promoGoodsNumber;

	/**
	 * An int, not a boolean, so any value set is kept; the class defines no meaning for it.
	 */
	private int isNeedToBuy;

    /**
     * 绑定类型
     */
    private int bindType;

    /**
     * 是否删除
     */
    private int deleted;

    /**
     * 折扣或直减金额
     */
    private String discount;

    /**
     * 折扣率
     */
    private String discountRate;

    /**
     * 折扣类型
     */
    private int discountType;

    /**
     * 展示标记
     */
    private int display;

    /**
     * 商品数量
     */
    private int num;

    /**
     * 预设促销价
     */
    private String promoPrice;

    /**
     * 活动商品编号
     */
    private long rfId;

    /**
     * 商品顺序号
     */
    private int seq;

    /**
     * 状态
     */
    private int status;

    /**
     * 商家编号
     */
    private long venderId;

    /**
     * 商品编号
     */
    private long wareId;

    /**
     * 商品图片
     */
    private String imageUrl;

	public int getBound() {
		return bound;
	}

	public void setBound(int bound) {
		this.bound = bound;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
	public String getPromoGoodsName() {
		return promoGoodsName;
	}

	public void setPromoGoodsName(String promoGoodsName) {
		this.promoGoodsName = promoGoodsName;
	}

	public long getPromoGoodsId() {
		return promoGoodsId;
	}

	public void setPromoGoodsId(long promoGoodsId) {
		this.promoGoodsId = promoGoodsId;
	}

	public long getPromoGoodsSKU() {
		return promoGoodsSKU;
	}

	public void setPromoGoodsSKU(long promoGoodsSKU) {
		this.promoGoodsSKU = promoGoodsSKU;
	}

	/**
	 * Price stays text, so callers parse or format it themselves; null is returned as-is.
	 */
	public String getPromoGoodsJDPrice() {
		return promoGoodsJDPrice;
	}

	public void setPromoGoodsJDPrice(String promoGoodsJDPrice) {
		this.promoGoodsJDPrice = promoGoodsJDPrice;
	}

	public String getPromoGoodsNumber() {
		// Writes the placeholder back into the field, so after a null or empty number the first
		// call changes state: setPromoGoodsNumber("") then getPromoGoodsNumber() returns "--", and
		// later reads and serialization see "--" rather than the empty value.
		if (TextUtils.isEmpty(promoGoodsNumber)) {
			promoGoodsNumber = "--";
		}
		return promoGoodsNumber;
	}

	public void setPromoGoodsNumber(String promoGoodsNumber) {
		this.promoGoodsNumber = promoGoodsNumber;
	}

	public int getBindType() {
		return bindType;
	}

	public void setBindType(int bindType) {
		this.bindType = bindType;
	}

	/**
	 * Kept as an int flag; no values are checked here.
	 */
	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public int getDisplay() {
		return display;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	public int getIsNeedToBuy() {
		return isNeedToBuy;
	}

	public void setIsNeedToBuy(int isNeedToBuy) {
		this.isNeedToBuy = isNeedToBuy;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getPromoPrice() {
		return promoPrice;
	}

	public void setPromoPrice(String promoPrice) {
		this.promoPrice = promoPrice;
	}

	/**
	 * A long here, while PromotionInfo keeps its own rfId as a String.
	 */
	public long getRfId() {
		return rfId;
	}

	public void setRfId(long rfId) {
		this.rfId = rfId;
	}

	/**
	 * Only stored; this class does not sort rows by it.
	 */
	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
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

	public boolean isTitle() {
		return isTitle;
	}

	public void setIsTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}

	/**
	 * Held separately from promoGoodsId; the class never copies one into the other.
	 */
	public long getWareId() {
		return wareId;
	}

	public void setWareId(long wareId) {
		this.wareId = wareId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
