/*
 * Carries one row of the account style: a description, an avatar URL, a follow flag and a
 * subscriber-count text, with the item type fixed to ACCOUT_STYLE.
 */
package com.obdanor.entity;

/**
 * 一张图片 title 返回更多构成的样式
 */
public class AccountStyleEntity extends InformationMultipleItem {
	/**
	 * Kept as a CharSequence so styled text fits; it starts empty rather than null.
	 */
	CharSequence des = "";
	//头像的图片
	String ImageUrl = "";
	//是否关注
	boolean isFollow = false;
	//订阅用户数
	String subCount = "";

	public CharSequence getDes() {
		return des;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getSubCount() {
		return subCount;
	}

	public boolean isFollow() {
		return isFollow;
	}

	public void setDes(CharSequence des) {
		this.des = des;
	}

	public void setFollow(boolean follow) {
		isFollow = follow;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setSubCount(String subCount) {
		this.subCount = subCount;
	}

	@Override
	public int getItemType() {
		return ACCOUT_STYLE;
	}
}
