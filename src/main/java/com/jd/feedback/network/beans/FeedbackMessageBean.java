/*
 * Feedback message with its own replyState, type and unreadReplyCount fields, which hide the
 * parent's fields of the same names. The overriding accessors read and write only these copies,
 * and skip the parent's null defaults.
 */
package com.jd.feedback.network.beans;

public class FeedbackMessageBean extends MessageBean {
    String replyState;
    String type;
    String unreadReplyCount;

    /**
     * Copies the inherited id, user id, content, images and create time, then this class's own
     * three fields through the overriding setters.
     */
    @Override
    public FeedbackMessageBean clone() {
        FeedbackMessageBean bean = new FeedbackMessageBean();
        bean.setId(id);
        bean.setUserid(userid);
        bean.setContent(content);
        bean.setImages(images);
        bean.setCreateTime(createTime);
        bean.setType(type);
        bean.setUnreadReplyCount(unreadReplyCount);
        bean.setReplyState(replyState);
        return bean;
    }

    @Override
    public String getReplyState() {
        return this.replyState;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getUnreadReplyCount() {
        return this.unreadReplyCount;
    }

    /**
     * Any reply state other than "1" counts as replied.
     */
    @Override
    public boolean hasReplied() {
        return !this.replyState.equals("1");
    }

    @Override
    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUnreadReplyCount(String unreadReplyCount) {
        this.unreadReplyCount = unreadReplyCount;
    }
}
