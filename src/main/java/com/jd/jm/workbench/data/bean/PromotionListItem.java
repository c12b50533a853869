/*
 * Holds one row of a promotion list with lowercase field names, every field set and returned as it
 * is, with no derived values.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

public class PromotionListItem implements Serializable {
	/**
	 * The class name from the data is stored in className, because Java reserves the word class.
	 */
	private String begintime,className,endtime,name;
	/**
	 * venderid is an int here, while PromotionInfo stores the vendor id as a long.
	 */
	private int bound,member,platform,promostatus,srctype,status,type,venderid;
	private int qqMember,shopMember,favoeMode;
	private long promoid,rfid;
	
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBound(int bound) {
		this.bound = bound;
	}
	public int getBound() {
		return bound;
	}
	/**
	 * Named setClass so it matches the incoming key, yet it writes className; a matching getter
	 * cannot exist, because getClass is final in Object.
	 */
	public void setClass(String class_) {
		this.className = class_;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getEndtime() {
		return endtime;
	}
	/**
	 * member and rfid have setters but no getters in this class.
	 */
	public void setMember(int member) {
		this.member = member;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	public int getPlatform() {
		return platform;
	}
	public void setPromoid(long promoid) {
		this.promoid = promoid;
	}
	public long getPromoid() {
		return promoid;
	}
	public void setPromostatus(int promostatus) {
		this.promostatus = promostatus;
	}
	public int getPromostatus() {
		return promostatus;
	}
	public void setRfid(long rfid) {
		this.rfid = rfid;
	}
	public void setSrctype(int srctype) {
		this.srctype = srctype;
	}
	public int getSrctype() {
		return srctype;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public void setVenderid(int venderid) {
		this.venderid = venderid;
	}
	public int getVenderid() {
		return venderid;
	}
	public int getShopMember() {
		return shopMember;
	}
	public void setShopMember(int shopMember) {
		this.shopMember = shopMember;
	}
	public int getQqMember() {
		return qqMember;
	}
	public void setQqMember(int qqMember) {
		this.qqMember = qqMember;
	}
	/**
	 * The name is spelled favoeMode, so anything binding by name must use that spelling.
	 */
	public void setFavoeMode(int favoeMode) {
		this.favoeMode = favoeMode;
	}
	public int getFavoeMode() {
		return favoeMode;
	}
}
