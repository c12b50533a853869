/*
 * Models one comment with its counts, author details, status flags, a tag, a label and a list of
 * replies of the same type. Builder holds the same fields with the same defaults and copies them
 * into a new instance in build(). getItemType returns itemType, which a list adapter can use to
 * tell normal comments from replies.
 */
package com.ixvono.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @title 视频评论区数据
 */
@SuppressLint("ParcelCreator")
public class VideoComment implements MultiItemEntity, Parcelable {

    /**
     * Values for itemType. Its default of 0 matches neither, so a comment reports 1 or 2 only
     * after setItemType or withItemType.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_REPLY = 2;
    int itemType = 0;
    long commentId = 0;
    String content = "";
    long userId = 0;
    long createTime = 0;
    long likeCount = 0;
    int replyCount = 0;
    long updateTime = 0;
    String nickname = "";
    int vipLevel = 0;
    int badge = 0;
    int rank = 0;
    boolean liked = false;
    boolean deleted = false;
    boolean anonymous = false;
    /**
     * Each instance starts with its own empty tag, label and reply list, so their getters return
     * non-null objects until a setter passes null.
     */
    CommentTag tag = new CommentTag();
    CommentLabel label=new CommentLabel();
    List<VideoComment> replies = new ArrayList<>();
    /**
     * Untyped payload with no Builder counterpart; only setExtra fills it.
     */
    Object extra;

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setTag(CommentTag tag) {
        this.tag = tag;
    }

    public void setLabel(CommentLabel label) {
        this.label = label;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns the stored list itself, so adding to it changes this comment's replies.
     */
    public List<VideoComment> getReplies() {
        return replies;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getExtra() {
        return extra;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public CommentTag getTag() {
        return tag;
    }

    public CommentLabel getLabel() {
        return label;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getBadge() {
        return badge;
    }

    public int getRank() {
        return rank;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show up here.
     */
    public void setReplies(List<VideoComment> replies) {
        this.replies = replies;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    /**
     * Chainable builder: each with method stores one value and returns this. Reusing one builder
     * for several comments makes them share its tag, label and replies objects, because build
     * passes those references on unchanged.
     */
    public static final class Builder {
        int itemType = 0;
        long commentId = 0;
        String content = "";
        long userId = 0;
        long createTime = 0;
        long likeCount = 0;
        int replyCount = 0;
        long updateTime = 0;
        String nickname = "";
        int vipLevel = 0;
        int badge = 0;
        int rank = 0;
        boolean liked = false;
        boolean deleted = false;
        boolean anonymous = false;
        CommentTag tag = new CommentTag();
        CommentLabel label=new CommentLabel();
        List<VideoComment> replies = new ArrayList<>();

        /**
         * Same as new Builder(); every field keeps the default shown above.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Copies every builder field except extra into a new comment. For example,
         * create().withCommentId(7).withItemType(TYPE_REPLY).build() gives comment id 7, item type
         * 2 and defaults for everything else.
         */
        public VideoComment build() {
            VideoComment comment = new VideoComment();
            comment.setItemType(itemType);
            comment.setCommentId(commentId);
            comment.setContent(content);
            comment.setUserId(userId);
            comment.setCreateTime(createTime);
            comment.setLikeCount(likeCount);
            comment.setReplyCount(replyCount);
            comment.setUpdateTime(updateTime);
            comment.setNickname(nickname);
            comment.setVipLevel(vipLevel);
            comment.setBadge(badge);
            comment.setRank(rank);
            comment.setTag(tag);
            comment.setLabel(label);
            comment.setReplies(replies);
            comment.liked = liked;
            comment.anonymous = anonymous;
            comment.deleted = deleted;
            return comment;
        }

        /**
         * Keeps the given list itself; build hands that same list to the comment.
         */
        public Builder withReplies(List<VideoComment> replies) {
            this.replies = replies;
            return this;
        }

        public Builder withCommentId(long commentId) {
            this.commentId = commentId;
            return this;
        }


        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public Builder withLiked(boolean liked) {
            this.liked = liked;
            return this;
        }

        public Builder withAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }


        public Builder withItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }


        public Builder withLikeCount(long likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        public Builder withReplyCount(int replyCount) {
            this.replyCount = replyCount;
            return this;
        }

        public Builder withTag(CommentTag tag) {
            this.tag = tag;
            return this;
        }

        public Builder withLabel(CommentLabel label) {
            this.label = label;
            return this;
        }

        public Builder withUpdateTime(long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder withNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder withVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder withBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public Builder withRank(int rank) {
            this.rank = rank;
            return this;
        }
    }


    /**
     * A visibility flag plus text, colour and icon strings, all defaulting to false or empty.
     * Colour and icon are plain strings, and no format is checked here.
     */
    public static class CommentTag {
        boolean visible = false;
        String text = "";
        String color = "";
        String icon = "";

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Same fields and defaults as CommentTag but a separate type, so a tag cannot be passed where
     * a label is expected.
     */
    public static class CommentLabel {
        boolean visible = false;
        String text = "";
        String color = "";
        String icon = "";

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

}
