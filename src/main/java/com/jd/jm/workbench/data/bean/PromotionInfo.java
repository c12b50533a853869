/*
 * Models one promotion as it comes back from the service: time range, names, amounts, limits and a
 * set of int codes. Most accessors return raw values. getProWay, getFreePostage, getMember,
 * getSrcType and getFreqBound instead turn their stored int codes into localized labels through
 * WorkbenchApp.application string resources. For those fields the setter takes an int and the
 * getter returns a String, and no accessor returns the raw code. Unknown codes fall back to fixed
 * placeholder text, and the fallback differs from getter to getter.
 */
package com.jd.jm.workbench.data.bean;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;

import java.io.Serializable;

public class PromotionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * length and proActivityRules are plain stored values with no derived logic.
	 */
	private int length;
	private String proActivityRules;
	
	private int proWay,freePostage,member;//proWay: 优惠类型编号  freePostage:是否可免邮
	/**
	 * Amounts and rates stay Strings; no numeric checks are done here.
	 */
	private String quota,rate,minus,plus;
	
	private String beginTime,comment,name,endTime,created,rfId,ext,addWords;//活动开始时间  促销描述  endTime活动结束时间，促销活动创建时间
	/**
	 * Plain int codes returned as they are; getPromoStatus, for example, gives the raw number, not
	 * a label.
	 */
	private int status, promoStatus, proType, timeBound,num ;

	/**
	 * promoId and venderId are longs here, while PromotionListItem keeps the vendor id as an int.
	 */
	private long promoId,venderId;
	/**
	 * type and favorMode are raw codes; favorMode has no label getter.
	 */
	private int type, favorMode, platform, srcType,bound,freqBound,perMaxNum,perMinNum;
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public String getProActivityRules() {
		return proActivityRules;
	}
	public void setProActivityRules(String proActivityRules) {
		this.proActivityRules = proActivityRules;
	}
	public void setProWay(int proWay) {
		this.proWay = proWay;
	}
	
	/**
	 * Example: proWay 4 gives the ladder full-reduction label, and both 16 and 17 give the same
	 * full-release label; codes 8 to 12, 14 and anything above 17 return "- -", with a space,
	 * unlike the "--" of other getters.
	 */
	public String getProWay() {
	
		switch (proWay) {
		case 0:
			// WorkbenchApp.application must be set before any label getter runs, or these calls fail.
			return WorkbenchApp.application.getString(R.string.full_sales_promotion);
		case 1:
			return WorkbenchApp.application.getString(R.string.full_reduce_promotion);
		case 2:
			return WorkbenchApp.application.getString(R.string.per_full_reduce_promotion);
		case 3:
			return WorkbenchApp.application.getString(R.string.percent_full_reduce_promotion);
		case 4:
			return WorkbenchApp.application.getString(R.string.ladder_full_reduction_promotion);
		case 5:
			return WorkbenchApp.application.getString(R.string.full_gift_price_Inpromotion);
		case 6:
			return WorkbenchApp.application.getString(R.string.full_m_reduced_n_promotion);
		case 7:
			return WorkbenchApp.application.getString(R.string.ladder_full_m_reduced_n_promotion);
		case 13:
			return WorkbenchApp.application.getString(R.string.m_yuan_optional_n_pieces_promotion);
		case 15:
			return WorkbenchApp.application.getString(R.string.m_piece_n_discount_promotion);
		case 16:
			return WorkbenchApp.application.getString(R.string.full_release_promotion);
		case 17:
			return WorkbenchApp.application.getString(R.string.full_release_promotion);
		default:
			return "- -";
		}
	}
	
	/**
	 * Only code 1 gives the "avoidable" label; 0, an unset field and any other value all give
	 * "unavoidable".
	 */
	public String getFreePostage() {
		switch (freePostage) {
		case 0:
			return WorkbenchApp.application.getString(R.string.unavoidable_mail);
		case 1:
			return WorkbenchApp.application.getString(R.string.avoidable_mail);
		default:
			return WorkbenchApp.application.getString(R.string.unavoidable_mail);
		}
	}
	public void setFreePostage(int freePostage) {
		this.freePostage = freePostage;
	}
	
	public String getQuota() {
		return quota;
	}
	public void setQuota(String quota) {
		this.quota = quota;
	}
	
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	
	public String getMinus() {
		return minus;
	}
	public void setMinus(String minus) {
		this.minus = minus;
	}

	public String getPlus() {
		return plus;
	}
	public void setPlus(String plus) {
		this.plus = plus;
	}
	
	public void setMember(int member) {
		this.member = member;
	}
	/**
	 * Example: 61 gives the silver-and-above label; an unset member (0) or any unlisted code
	 * returns "--".
	 */
	public String getMember() {
		
		switch (member) {

		case 50:
			return WorkbenchApp.application.getString(R.string.registration_and_above);
		case 56:
			return WorkbenchApp.application.getString(R.string.bronze_and_above);
		case 61:
			return WorkbenchApp.application.getString(R.string.silver_and_above);
		case 62:
			return WorkbenchApp.application.getString(R.string.gold_medals_and_above);
		case 90:
			return WorkbenchApp.application.getString(R.string.corporate_membership);
		case 105:
			return WorkbenchApp.application.getString(R.string.diamonds_and_above);
		case 110:
			return WorkbenchApp.application.getString(R.string.vip_member);
		default:
			return "--";
		}
	}
	
	
	
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	
	public int getBound() {
		return bound;
	}
	public void setBound(int bound) {
		this.bound = bound;
	}
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	
	public long getPromoId() {
		return promoId;
	}
	public void setPromoId(long promoId) {
		this.promoId = promoId;
	}
	
	public int getPromoStatus() {
		return promoStatus;
	}
	public void setPromoStatus(int promoStatus) {
		this.promoStatus = promoStatus;
	}
	
	public long getVenderId() {
		return venderId;
	}
	public void setVenderId(long venderId) {
		this.venderId = venderId;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public int getPlatform() {
		return platform;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	/**
	 ★ 活动来源：1-营销后台活动、2-活动介绍活动、3-JOS平台、4-团购(拼团)、5-手机抢购6-签到活动，9-CRM
	 */
	public String getSrcType() {
		// Codes 7, 8, the default 0 and any other unlisted value return an empty string, not "--".
		switch (srcType) {
		case 1:
			return WorkbenchApp.application.getString(R.string.marketing_backstage);
		case 2:
			return WorkbenchApp.application.getString(R.string.activity_presentation);
		case 3:
			return WorkbenchApp.application.getString(R.string.jos);
		case 4:
			return WorkbenchApp.application.getString(R.string.group_buying);
		case 5:
			return WorkbenchApp.application.getString(R.string.cell_phone_kill);
		case 6:
			return WorkbenchApp.application.getString(R.string.sign_in);
		case 9:
			return WorkbenchApp.application.getString(R.string.crm);
		default:
			return "";
		}
	}
	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * rfId is a String here, while PromotionGoodsInfo and PromotionListItem store it as a long.
	 */
	public String getRfId() {
		return rfId;
	}
	public void setRfId(String rfId) {
		this.rfId = rfId;
	}
	
	public String getExt() {
		return ext;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public void setAddWords(String addWords) {
		this.addWords = addWords;
	}
	public String getAddWords() {
		return addWords;
	}
	/**
	 * These three setters only store values; the label mapping happens in getFreqBound.
	 */
	public void setFreqBound(int freqBound) {
		this.freqBound = freqBound;
	}
	public void setPerMaxNum(int perMaxNum) {
		this.perMaxNum = perMaxNum;
	}
	public void setPerMinNum(int perMinNum) {
		this.perMinNum = perMinNum;
	}
	/**
	 * An unset field reads as 0, so it shows the "unlimited" label; only values outside 0 to 3
	 * give "--".
	 */
	public String getFreqBound() {
		switch (freqBound) {
		case 0:
			return WorkbenchApp.application.getString(R.string.unlimited);
		case 1:
			return WorkbenchApp.application.getString(R.string.limited_ip_udid_and_limited_account);
		case 2:
			return WorkbenchApp.application.getString(R.string.limited_ip_udid);
		case 3:
			return WorkbenchApp.application.getString(R.string.limited_account);
		default:
			return "--";
		}
	}
	/**
	 * perMaxNum and perMinNum come back as raw ints, with no check that the minimum is not above
	 * the maximum.
	 */
	public int getPerMaxNum() {
		return perMaxNum;
	}
	public int getPerMinNum() {
		return perMinNum;
	}

	public int getNum() {
		return num;
	}

	public int getProType() {
		return proType;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setProType(int proType) {
		this.proType = proType;
	}

	public int getTimeBound() {
		return timeBound;
	}

	public void setTimeBound(int timeBound) {
		this.timeBound = timeBound;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	public int getFavorMode() {
		return favorMode;
	}

	public void setFavorMode(int favorMode) {
		this.favorMode = favorMode;
	}

}
