/*
 * Holds one topic's preview picture, title, summary, id, item count, subscriber count and whether
 * the current user subscribes. The fields have no access modifier, so code in the same package can
 * read or write them directly, bypassing these accessors. Strings start empty, numbers at zero and
 * the subscription flag false.
 */
package com.obdanor.entity;

/**
 * 专题的信息
 */
public class TopicInfo {
    /** 专题预览图 */
    String picture = "";
    /** 专题资讯总数 */
    long resourceCount = 0;
    /**是否订阅 */
    boolean subscribe = false;

    /** 专题订阅人数*/
    long subscribeCount = 0;
    /** 专题摘要*/
    String summary = "";
    /** 专题标题*/
    String title = "";
    /** 专题id */
    long topicId = 0;

    public String getPicture() {
        return picture;
    }

    public long getResourceCount() {
        return resourceCount;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public long getTopicId() {
        return topicId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setResourceCount(long resourceCount) {
        this.resourceCount = resourceCount;
    }

    /**
     * Only stores the flag; subscribeCount is not adjusted here, so callers update both when they
     * must stay in step.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setSubscribeCount(long subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
