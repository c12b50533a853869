/*
 * Message record kept as strings, with getters that replace null fields with defaults and helpers
 * that derive flags and an image list from them. compareTo orders messages by create time parsed
 * as yyyy-MM-dd HH:mm:ss, so sorting a list puts earlier messages first. clone makes a
 * field-by-field copy.
 */
package com.jd.feedback.network.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MessageBean implements Comparable {
    String content;
    String createTime;
    String id;
    String images;
    String replier;
    String replyState;
    String type;
    String unreadReplyCount;
    String userid;

    @Override
    public MessageBean clone() {
        MessageBean bean = new MessageBean();
        bean.setId(id);
        bean.setUserid(userid);
        bean.setContent(content);
        bean.setImages(images);
        bean.setCreateTime(createTime);
        bean.setType(type);
        bean.setUnreadReplyCount(unreadReplyCount);
        bean.setReplyState(replyState);
        bean.setReplier(replier);
        return bean;
    }

    @Override
    public int compareTo(Object obj) {
        // Returns 1 when obj is not a MessageBean or when either time fails to parse. A null
        // create time reaches the parser as an empty string, which cannot be parsed, so it also
        // gives 1.
        if (obj == this) {
            return 0;
        }
        if (!(obj instanceof MessageBean)) {
            return 1;
        }
        MessageBean other = (MessageBean) obj;
        try {
            // A new formatter per call means no SimpleDateFormat state is shared between callers.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = sdf.parse(getCreateTime());
            Date date2 = sdf.parse(other.getCreateTime());
            // Compares millisecond values, so an earlier time gives -1, an equal time 0 and a
            // later time 1, to the second.
            if (date1.getTime() < date2.getTime()) {
                return -1;
            }
            if (date1.getTime() == date2.getTime()) {
                return 0;
            }
            return 1;
        } catch (ParseException e) {
            return 1;
        }
    }

    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public String getCreateTime() {
        return this.createTime == null ? "" : this.createTime;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Splits the comma-separated images string. Null or blank gives an empty ArrayList. Otherwise
     * Arrays.asList returns a fixed-size list, e.g. "a,b" gives [a, b], with pieces left
     * untrimmed.
     */
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (this.images == null || this.images.trim().length() == 0) {
            return list;
        }
        return Arrays.asList(this.images.split(","));
    }

    public String getImages() {
        return this.images == null ? "" : this.images;
    }

    /**
     * A null replier defaults to "1", which isFromUser reads as the user.
     */
    public String getReplier() {
        return this.replier == null ? "1" : this.replier;
    }

    /**
     * A null reply state defaults to "1", which hasReplied reads as not replied.
     */
    public String getReplyState() {
        return this.replyState == null ? "1" : this.replyState;
    }

    public String getType() {
        return this.type == null ? "" : this.type;
    }

    /**
     * Gives "0" only when replyState is null; otherwise returns unreadReplyCount as stored, which
     * may be null.
     */
    public String getUnreadReplyCount() {
        return this.replyState == null ? "0" : this.unreadReplyCount;
    }

    public String getUserid() {
        return this.userid;
    }

    /**
     * Any value other than "1", including an empty string, counts as replied.
     */
    public boolean hasReplied() {
        return !getReplyState().equals("1");
    }

    public boolean isFromUser() {
        return getReplier().equals("1");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadReplyCount(String unreadReplyCount) {
        this.unreadReplyCount = unreadReplyCount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
