/*
 * Row model for the plugin market style: a service name, an average score, a code, a logo, a user
 * count, a price text and a list of icon strings, with the item type fixed to PLUGIN_MARKET_STYLE.
 */
package com.obdanor.entity;

import java.util.ArrayList;
import java.util.List;

public class PluginEntity extends InformationMultipleItem {

	CharSequence serviceName = "";
	/**
	 * avgScore is a float starting at 0.0; the price is text, so any currency format comes from
	 * whoever sets it.
	 */
	float avgScore = 0.0F;
	String serviceCode = "";
	String serviceLogo = "";
	int userCount = 0;

	//插件的价格
	String price = "";

	//插件图标的列表
	List<String> pluginIcon = new ArrayList<>();

	public float getAvgScore() {
		return avgScore;
	}

	/**
	 * Returns the held list itself, which starts as an empty ArrayList, so it is non-null unless
	 * setPluginIcon was given null; a caller's edits change this entity.
	 */
	public List<String> getPluginIcon() {
		return pluginIcon;
	}

	public String getPrice() {
		return price;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServiceLogo() {
		return serviceLogo;
	}

	public CharSequence getServiceName() {
		return serviceName;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}

	public void setPluginIcon(List<String> pluginIcon) {
		this.pluginIcon = pluginIcon;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setServiceLogo(String serviceLogo) {
		this.serviceLogo = serviceLogo;
	}

	public void setServiceName(CharSequence serviceName) {
		this.serviceName = serviceName;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	@Override
	public int getItemType() {
		return PLUGIN_MARKET_STYLE;
	}
}
