package com.jd.jmworkstation.data.protocolbuf;

import java.io.Serializable;
import java.util.List;

/**
 * The forum service's answers as the older forum screens read them (absent from the tree, written
 * with what they read): a post (thread) of the forum, and the page of an author's posts (request
 * 8009) with the author's count of posts; the forum's signed-in user, the pages of a user's
 * collected posts (8011) and of the posts a user replied to with the replies (8010), and the answer
 * of collecting a post or ending it (8005).
 */
public final class JMForumBuf {

    private JMForumBuf() {
    }

    /** A post of the forum as the lists show it; handed on to the post's screen. */
    public static class Thread implements Serializable {
        private final long threadId;
        private final String postMan;
        private final String headPortrait;
        private final String postSubject;
        private final String postTime;
        private final long browseVolume;
        private final long replyNumber;
        private final long postId;
        private final List<CommentPost> userCommentPostList;

        public Thread(long threadId, String postMan, String headPortrait, String postSubject, String postTime,
                      long browseVolume, long replyNumber) {
            this(threadId, 0, postMan, headPortrait, postSubject, postTime, browseVolume, replyNumber, null);
        }

        public Thread(long threadId, long postId, String postMan, String headPortrait, String postSubject,
                      String postTime, long browseVolume, long replyNumber, List<CommentPost> userCommentPostList) {
            this.postId = postId;
            this.userCommentPostList = userCommentPostList;
            this.threadId = threadId;
            this.postMan = postMan;
            this.headPortrait = headPortrait;
            this.postSubject = postSubject;
            this.postTime = postTime;
            this.browseVolume = browseVolume;
            this.replyNumber = replyNumber;
        }

        public long getThreadId() {
            return threadId;
        }

        public String getPostMan() {
            return postMan;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getPostSubject() {
            return postSubject;
        }

        /** The time of the post, "yyyy-MM-dd HH:mm:ss". */
        public String getPostTime() {
            return postTime;
        }

        public long getBrowseVolume() {
            return browseVolume;
        }

        public long getReplyNumber() {
            return replyNumber;
        }

        /** The post's own id (the thread's first post), as collecting names it. */
        public long getPostId() {
            return postId;
        }

        /** The replies of the asking user under this post (the page of 8010), else null. */
        public List<CommentPost> getUserCommentPostList() {
            return userCommentPostList;
        }
    }

    /** The forum's user of the signed-in account. */
    public static class User implements Serializable {
        private final long userId;
        private final String userName;
        private final String headPortrait;

        public User(long userId, String userName, String headPortrait) {
            this.userId = userId;
            this.userName = userName;
            this.headPortrait = headPortrait;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }

    /** A reply of a user under a post: its text and, for a longer one, where all of it is read. */
    public static class CommentPost implements Serializable {
        private final String postMessage;
        private final String postMessageUrl;

        public CommentPost(String postMessage, String postMessageUrl) {
            this.postMessage = postMessage;
            this.postMessageUrl = postMessageUrl;
        }

        public String getPostMessage() {
            return postMessage;
        }

        public String getPostMessageUrl() {
            return postMessageUrl;
        }
    }

    /** A page of a user's collected posts (request 8011), as UserThreadResp. */
    public static class UserCollectionResp extends UserThreadResp {
        public UserCollectionResp(int code, String desc, long totalNum, List<Thread> threadList) {
            super(code, desc, totalNum, threadList);
        }
    }

    /** A page of the posts a user replied to, each with the user's replies (request 8010). */
    public static class UserReplyPostResp extends UserThreadResp {
        public UserReplyPostResp(int code, String desc, long totalNum, List<Thread> threadList) {
            super(code, desc, totalNum, threadList);
        }
    }

    /** The answer of collecting a post or ending it (request 8005): code 1 done, else desc. */
    public static class PostCollectionResp {
        private final int code;
        private final String desc;

        public PostCollectionResp(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** A page of a forum's posts (request 8001), as an author's page. */
    public static class GetPostForForumResp extends UserThreadResp {
        public GetPostForForumResp(int code, String desc, long totalNum, List<Thread> threadList) {
            super(code, desc, totalNum, threadList);
        }
    }

    /** The answer of a new post in a forum (8008), as a post's collection. */
    public static class ToPostResp extends PostCollectionResp {
        public ToPostResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** A page of an author's posts (request 8009): code 1 done, else desc tells why not. */
    public static class UserThreadResp {
        private final int code;
        private final String desc;
        private final long totalNum;
        private final List<Thread> threadList;

        public UserThreadResp(int code, String desc, long totalNum, List<Thread> threadList) {
            this.code = code;
            this.desc = desc;
            this.totalNum = totalNum;
            this.threadList = threadList;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        /** The author's count of posts in all. */
        public long getTotalNum() {
            return totalNum;
        }

        public List<Thread> getThreadListList() {
            return threadList;
        }
    }
}
