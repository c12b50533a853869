/*
 * Reply message with its own replier field hiding the parent's, so the overridden accessors and
 * isFromUser read only this copy. clone copies the inherited id, user, content, images and create
 * time plus this replier.
 */
package com.jd.feedback.network.beans;

public class ReplyMessageBean extends MessageBean {
    String replier;

    @Override
    public ReplyMessageBean clone() {
        ReplyMessageBean bean = new ReplyMessageBean();
        bean.setId(id);
        bean.setUserid(userid);
        bean.setContent(content);
        bean.setImages(images);
        bean.setCreateTime(createTime);
        bean.setReplier(replier);
        return bean;
    }

    @Override
    public String getReplier() {
        return this.replier;
    }

    @Override
    public boolean isFromUser() {
        // A null replier is treated as from the user, as the parent does.
        return this.replier == null || this.replier.equals("1");
    }

    @Override
    public void setReplier(String replier) {
        this.replier = replier;
    }
}
