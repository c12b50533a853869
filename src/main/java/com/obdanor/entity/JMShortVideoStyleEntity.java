/*
 * Row model for the short-video style: a count, a view-count text, a background image URL, a
 * play-icon flag and a video length, with the item type fixed to JM_MQ_ITEM_VIDEO_STYLE.
 */
package com.obdanor.entity;

/**
 * 短视频展示普通样式
 */
public class JMShortVideoStyleEntity extends InformationMultipleItem {
	/**
	 * showCont and videoLeng are plain longs that default to 0; no unit is set for videoLeng here,
	 * so its writers and readers must agree on one.
	 */
	long showCont = 0l;
	//浏览量的展示
	String userView = "";
	//背景图片
	String bgViewImgUrl = "";
	//是否存在播放标示
	boolean isShowPlayView = false;
	//视频的长度
	long videoLeng = 0;

	public String getBgViewImgUrl() {
		return bgViewImgUrl;
	}

	public long getShowCont() {
		return showCont;
	}

	public String getUserView() {
		return userView;
	}

	public long getVideoLeng() {
		return videoLeng;
	}

	public boolean isShowPlayView() {
		return isShowPlayView;
	}

	public void setBgViewImgUrl(String bgViewImgUrl) {
		this.bgViewImgUrl = bgViewImgUrl;
	}

	public void setShowCont(long showCont) {
		this.showCont = showCont;
	}

	public void setShowPlayView(boolean showPlayView) {
		isShowPlayView = showPlayView;
	}

	public void setUserView(String userView) {
		this.userView = userView;
	}

	public void setVideoLeng(long videoLeng) {
		this.videoLeng = videoLeng;
	}

	@Override
	public int getItemType() {
		return JM_MQ_ITEM_VIDEO_STYLE;
	}
}
