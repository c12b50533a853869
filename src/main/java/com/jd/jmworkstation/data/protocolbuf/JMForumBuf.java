package com.jd.jmworkstation.data.protocolbuf;

import java.io.Serializable;
import java.util.List;

/**
 * The forum service's answers as the older forum screens read them (absent from the tree, written
 * with what they read): a post (thread) of the forum, and the page of an author's posts (request
 * 8009) with the author's count of posts.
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

        public Thread(long threadId, String postMan, String headPortrait, String postSubject, String postTime,
                      long browseVolume, long replyNumber) {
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
