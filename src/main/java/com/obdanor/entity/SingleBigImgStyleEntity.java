/*
 * Row model for the single large image style: a description, a background image URL and an
 * optional Drawable, with the item type fixed to SINGLE_BIG_IMG_STYLE.
 */
package com.obdanor.entity;

import android.graphics.drawable.Drawable;

/**
 * 单一大图样式
 */
public class SingleBigImgStyleEntity extends InformationMultipleItem {

	String des = "";
	String backgroundImageUrl = "";
	/**
	 * drawable is null until set, unlike the two strings, which start empty.
	 */
	Drawable drawable;

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public String getDes() {
		return des;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public int getItemType() {
		return SINGLE_BIG_IMG_STYLE;
	}
}
