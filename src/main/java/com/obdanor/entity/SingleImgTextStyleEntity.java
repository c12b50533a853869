/*
 * Row model for the single image with text style, used for article and live items. It holds a
 * title text, a cover URL, a live duration text, remind, play and notice-time flags, and view and
 * comment counts, with the item type fixed to SINGLE_IMG_TEXT_STYLE.
 */
package com.obdanor.entity;

public class SingleImgTextStyleEntity extends InformationMultipleItem {
	//文章的 标题
	String text1 = "";
	//直播的 时长
	private String tvLiveTime = "";
	//通知按钮
	private boolean needRemindView = false;
	//直播存在播放按钮
	private boolean showPlayView = false;
	//文章的图片封面
	String imgUrl = "";
	//是否需要进行 时间的通知展示
	private boolean needNoticeTime = false;
	//浏览量
	private long viewNum = 0L;
	//评论的数量
	private long commentNum = 0L;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getText1() {
		return text1;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	@Override
	public int getItemType() {
		return SINGLE_IMG_TEXT_STYLE;
	}

	public boolean isNeedRemindView() {
		return needRemindView;
	}

	public void setNeedRemindView(boolean needRemindView) {
		this.needRemindView = needRemindView;
	}

	public boolean isNeedNoticeTime() {
		return needNoticeTime;
	}

	/**
	 * The view and comment counts are longs starting at 0; any shortened display form is left to
	 * the caller.
	 */
	public long getCommentNum() {
		return commentNum;
	}

	public long getViewNum() {
		return viewNum;
	}

	/**
	 * The live duration is kept as ready-made text, not a number, and starts empty.
	 */
	public String getTvLiveTime() {
		return tvLiveTime;
	}

	public boolean isShowPlayView() {
		return showPlayView;
	}

	public void setCommentNum(long commentNum) {
		this.commentNum = commentNum;
	}

	public void setNeedNoticeTime(boolean needNoticeTime) {
		this.needNoticeTime = needNoticeTime;
	}

	public void setShowPlayView(boolean showPlayView) {
		this.showPlayView = showPlayView;
	}

	public void setTvLiveTime(String tvLiveTime) {
		this.tvLiveTime = tvLiveTime;
	}

	public void setViewNum(long viewNum) {
		this.viewNum = viewNum;
	}
}
