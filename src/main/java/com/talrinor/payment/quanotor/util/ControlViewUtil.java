/*
 * Holds flags that control how the payment screens look and behave, along with the current pay
 * type and a remark text. Because it is Serializable, one instance can be placed in an Intent or
 * Bundle extra and passed between screens.
 */
package com.talrinor.payment.quanotor.util;

import java.io.Serializable;

public class ControlViewUtil implements Serializable {

	private boolean isComePaySet = false;// 用来判断是不是从快捷支付开关进入的设置页面
	private boolean isComePayGuide = false;
	private boolean isShowSetBtn = false;
	/**
	 * This is the only flag that starts true, so the prepare-order page refreshes its data unless
	 * a caller turns it off.
	 */
	private boolean isPreParePayFreshData = true;// 预下单页面的调用是否更新数据 true 更新 ，false 不更新
	private boolean useFullView = false;
	/**
	 *  支付方式类型
	 */
	private String payType;
	private String payWayInfoFreeRemark;
	private boolean isComeAccountSecurityEntrance = false;//去向哪里的密码校验

	public void clearPayType(){
		// Clearing sets the field to an empty string rather than null, and getPayType returns ""
		// for null as well, so cleared and never-set look the same to callers.
		payType = "";
	}
	
	public String getPayType() {
		// Callers always get a non-null string back.
		return payType==null?"":payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
	public boolean isComePaySet() {
		return isComePaySet;
	}

	public void setComePaySet(boolean isComePaySet) {
		this.isComePaySet = isComePaySet;
	}

	public boolean isComePayGuide() {
		return isComePayGuide;
	}

	public void setComePayGuide(boolean isComePayGuide) {
		this.isComePayGuide = isComePayGuide;
	}

	public boolean isShowSetBtn() {
		return isShowSetBtn;
	}

	public void setShowSetBtn(boolean isShowSetBtn) {
		this.isShowSetBtn = isShowSetBtn;
	}

	public boolean isPreParePayFreshData() {
		return isPreParePayFreshData;
	}

	public void setPreParePayFreshData(boolean isPreParePayFreshData) {
		this.isPreParePayFreshData = isPreParePayFreshData;
	}

	public boolean isUseFullView() {
		return useFullView;
	}

	public void setUseFullView(boolean useFullView) {
		this.useFullView = useFullView;
	}

	public boolean isComeAccountSecurityEntrance() {
		return isComeAccountSecurityEntrance;
	}

	public void setComeAccountSecurityEntrance(boolean comeAccountSecurityEntrance) {
		isComeAccountSecurityEntrance = comeAccountSecurityEntrance;
	}

	public String getPayWayInfoFreeRemark() {
		return payWayInfoFreeRemark;
	}

	public void setPayWayInfoFreeRemark(String payWayInfoFreeRemark) {
		this.payWayInfoFreeRemark = payWayInfoFreeRemark;
	}
}
