/*
 * Row model for the topic style: a topic id, a summary, subscriber and resource counts, a
 * subscribe flag and a background URL, with the item type fixed to JM_TOPIC_STYLE.
 */
package com.obdanor.entity;

public class JmTopicStyleEntity extends InformationMultipleItem {
	//主题的 id
	long topicId = 0L;
	//主题描述
	String topicSummary = "";
	//主题订阅数
	long subscribeCount = 0L;
	//主题下的资源数
	long resourceCount = 0l;
	//是否订阅
	boolean subscribe = false;
	//主题的背景图片
	String topicBgUrl = "";

	public long getResourceCount() {
		return resourceCount;
	}

	public long getSubscribeCount() {
		return subscribeCount;
	}

	public String getTopicBgUrl() {
		return topicBgUrl;
	}

	public long getTopicId() {
		return topicId;
	}

	public String getTopicSummary() {
		return topicSummary;
	}

	/**
	 * Overrides the base accessor so it reads this class's own subscribe field. On a topic item,
	 * the base class's private subscribe flag is never read or written through isSubscribe or
	 * setSubscribe.
	 */
	@Override
	public boolean isSubscribe() {
		return subscribe;
	}

	public void setResourceCount(long resourceCount) {
		this.resourceCount = resourceCount;
	}

	@Override
	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}

	public void setSubscribeCount(long subscribeCount) {
		this.subscribeCount = subscribeCount;
	}

	public void setTopicBgUrl(String topicBgUrl) {
		this.topicBgUrl = topicBgUrl;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setTopicSummary(String topicSummary) {
		this.topicSummary = topicSummary;
	}

	@Override
	public int getItemType() {
		return JM_TOPIC_STYLE;
	}
}
