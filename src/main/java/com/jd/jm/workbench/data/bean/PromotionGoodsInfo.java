/*
 * Holds one promoted goods entry: SKU, goods id and name, prices, stock, discount values, assorted
 * int flags, a title marker and a bound value, kept as received. It implements Serializable so
 * whole entries can be passed along. The only logic is in getPromoGoodsNumber, which replaces a
 * missing stock value with "--" and stores that placeholder back into the field.
 */
package com.jd.jm.workbench.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PromotionGoodsInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A primitive long, so an unset SKU reads as 0, not null.
	 */
	private long promoGoodsSKU;
	private String promoGoodsJDPrice,promoGoodsNumber,notice,message;	//销售价格, sku 库存
	
	private long promoGoodsId;
	private String promoGoodsName;//促销商品名称
	
	
	/**
	 * Plain int codes; the class checks no range and gives them no meaning, and an unset value
	 * reads as 0.
	 */
	private int bindType, deleted, discountType, display, isNeedToBuy, num,status,seq;
	/**
	 * Prices and discounts stay Strings, so no number parsing or rounding happens in this class.
	 */
	private String promoPrice,discount,discountRate;
	
	/**
	 * Also primitive longs that default to 0 when unset.
	 */
	private long rfId,venderId;
	private String imageUrl;
	private long wareId;

	/**
	 * The getter is isTitle and the setter setIsTitle, so tools that pair accessors by name must
	 * match this pair.
	 */
	private boolean isTitle;
	
	private int bound;
	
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
	
	
	public String getPromoGoodsJDPrice() {
		return promoGoodsJDPrice;
	}
	public void setPromoGoodsJDPrice(String promoGoodsJDPrice) {
		this.promoGoodsJDPrice = promoGoodsJDPrice;
	}
	
	public String getPromoGoodsNumber() {
		// The placeholder is written back into the field, so later reads and serialized copies see
		// "--" too; for example, null or "" becomes "--", while "0" stays "0".
		if(TextUtils.isEmpty(promoGoodsNumber)){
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
	public long getRfId() {
		return rfId;
	}
	public void setRfId(long rfId) {
		this.rfId = rfId;
	}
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
