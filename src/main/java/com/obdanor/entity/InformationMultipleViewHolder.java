/*
 * View holder that adds an integer id and a start time and an end time to BaseViewHolder. The
 * class only stores these values, and all three stay zero until a caller sets them. No time unit
 * is fixed here, though the long fields fit millisecond clock values.
 */
package com.obdanor.entity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class InformationMultipleViewHolder extends BaseViewHolder {

	//每个view的唯一标示,可用于展示时间,点击时间等事件
	private int viewHolderId = 0;
	//开始显示时间
	private long startDisplayTime = 0l;
	//结束显示时间
	private long endTime = 0l;

	public InformationMultipleViewHolder(@NotNull View view) {
		super(view);
	}

	public long getEndTime() {
		return endTime;
	}

	public long getStartDisplayTime() {
		return startDisplayTime;
	}

	public int getViewHolderId() {
		return viewHolderId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartDisplayTime(long startDisplayTime) {
		this.startDisplayTime = startDisplayTime;
	}

	public void setViewHolderId(int viewHolderId) {
		this.viewHolderId = viewHolderId;
	}
}
