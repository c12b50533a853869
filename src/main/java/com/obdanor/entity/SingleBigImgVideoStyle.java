/*
 * Row model for a large image with a video badge: the badge text, a background cover URL and one
 * extra text, with the item type fixed to SINGLE_BIG_IMG_VIDEO_STYLE.
 */
package com.obdanor.entity;

/**
 * 单一大图样式,并且在图片右上方有一个视频的展示样式
 */
public class SingleBigImgVideoStyle extends InformationMultipleItem {

	//视频展示的文字
	String videoStateText = "";

	//主题背景封面
	String backgroundImgUrl = "";

	/**
	 * All three strings start empty, so the getters return empty text, not null, before anything
	 * is set.
	 */
	String text1 = "";

	public String getBackgroundImgUrl() {
		return backgroundImgUrl;
	}

	public String getText1() {
		return text1;
	}

	public String getVideoStateText() {
		return videoStateText;
	}

	public void setBackgroundImgUrl(String backgroundImgUrl) {
		this.backgroundImgUrl = backgroundImgUrl;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public void setVideoStateText(String videoStateText) {
		this.videoStateText = videoStateText;
	}

	@Override
	public int getItemType() {
		return SINGLE_BIG_IMG_VIDEO_STYLE;
	}

}
