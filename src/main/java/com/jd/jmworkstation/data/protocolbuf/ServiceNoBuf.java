package com.jd.jmworkstation.data.protocolbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * The service numbers' answers as the older screens read them (absent from the tree, written with
 * what they read): an image text (article) of a number with its counts and the reader's own marks,
 * its comments a page at a time, and the answers of a comment, a vote and a collection, each with
 * a result code (1 done) and its text; a number's past messages a page at a time (their content a JSON
 * text, msgData: the image texts it sent) and the reader's collected image texts; requests 3008 to 3013
 * and 3017 of AuthorityManager, a followed number's reminder switch (3004) and the numbers' list (3002).
 */
public final class ServiceNoBuf {

    private ServiceNoBuf() {
    }

    /** An image text: its page (text, a URL), time, counts, the reader's vote (action 0 none, 1 up, 2 down) and collection (1). */
    public static final class ImageTextDetail {
        private final long imageTextId;
        private final String datetime;
        private final String text;
        private final int praiseCount;
        private final int reportCount;
        private final int visitCount;
        private final int action;
        private final int collectionStatus;

        public ImageTextDetail(long imageTextId, String datetime, String text, int praiseCount, int reportCount,
                               int visitCount, int action, int collectionStatus) {
            this.imageTextId = imageTextId;
            this.datetime = datetime;
            this.text = text;
            this.praiseCount = praiseCount;
            this.reportCount = reportCount;
            this.visitCount = visitCount;
            this.action = action;
            this.collectionStatus = collectionStatus;
        }

        public long getImageTextId() {
            return imageTextId;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getText() {
            return text;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getReportCount() {
            return reportCount;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public int getAction() {
            return action;
        }

        public int getCollectionStatus() {
            return collectionStatus;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }

        /** A copy with the reader's marks changed. */
        public static final class Builder {
            private final ImageTextDetail from;
            private int action;
            private int collectionStatus;

            Builder(ImageTextDetail from) {
                this.from = from;
                this.action = from.action;
                this.collectionStatus = from.collectionStatus;
            }

            public Builder setAction(int action) {
                this.action = action;
                return this;
            }

            public Builder setCollectionStatus(int collectionStatus) {
                this.collectionStatus = collectionStatus;
                return this;
            }

            public ImageTextDetail build() {
                return new ImageTextDetail(from.imageTextId, from.datetime, from.text, from.praiseCount,
                        from.reportCount, from.visitCount, action, collectionStatus);
            }
        }
    }

    /** A comment of an image text: who wrote it, its text and time, its praises and whether the reader praised it. */
    public static final class ImageTextComment {
        private final long commentId;
        private final String nickname;
        private final String headPortrait;
        private final String content;
        private final String datetime;
        private final int praiseCount;
        private final boolean isPraise;

        public ImageTextComment(long commentId, String nickname, String headPortrait, String content,
                                String datetime, int praiseCount, boolean isPraise) {
            this.commentId = commentId;
            this.nickname = nickname;
            this.headPortrait = headPortrait;
            this.content = content;
            this.datetime = datetime;
            this.praiseCount = praiseCount;
            this.isPraise = isPraise;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getContent() {
            return content;
        }

        public String getDatetime() {
            return datetime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public boolean getIsPraise() {
            return isPraise;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }

        /** A copy with the praise changed. */
        public static final class Builder {
            private final ImageTextComment from;
            private int praiseCount;
            private boolean isPraise;

            Builder(ImageTextComment from) {
                this.from = from;
                this.praiseCount = from.praiseCount;
                this.isPraise = from.isPraise;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public Builder setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
                return this;
            }

            public Builder setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
                return this;
            }

            public ImageTextComment build() {
                return new ImageTextComment(from.commentId, from.nickname, from.headPortrait, from.content,
                        from.datetime, praiseCount, isPraise);
            }
        }
    }

    /** The answer of an image text's request (3008). */
    public static class GetImageTextDetailResp extends AuthorityBuf.Resp {
        private final ImageTextDetail imageTextDetail;

        public GetImageTextDetailResp(int code, String desc, ImageTextDetail imageTextDetail) {
            super(code, desc);
            this.imageTextDetail = imageTextDetail;
        }

        public ImageTextDetail getImageTextDetail() {
            return imageTextDetail;
        }
    }

    /** The answer of a page of comments (3009) and how many there are in all. */
    public static class GetImageTextCommentListResp extends AuthorityBuf.Resp {
        private final List<ImageTextComment> imageTextComments;
        private final int totalNum;

        public GetImageTextCommentListResp(int code, String desc, List<ImageTextComment> imageTextComments, int totalNum) {
            super(code, desc);
            this.imageTextComments = imageTextComments == null ? new ArrayList<>() : imageTextComments;
            this.totalNum = totalNum;
        }

        public List<ImageTextComment> getImageTextCommentsList() {
            return imageTextComments;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    /** The answer of a vote on an image text or a praise of a comment (3010). */
    public static class UpvoteResp extends AuthorityBuf.Resp {
        public UpvoteResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a new comment (3011). */
    public static class ImageTextCommentResp extends AuthorityBuf.Resp {
        public ImageTextCommentResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a collection or its removal (3012). */
    public static class ImageTextCollectionResp extends AuthorityBuf.Resp {
        public ImageTextCollectionResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** A past message of a service number: its content (JSON text) and when it was sent. */
    public static final class HistoryMsg {
        private final String content;
        private final String created;

        public HistoryMsg(String content, String created) {
            this.content = content;
            this.created = created;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }
    }

    /** The answer of a page of a number's past messages (3017) and how many there are in all. */
    public static class GetHistoryMsgListResp extends AuthorityBuf.Resp {
        private final List<HistoryMsg> historyMsgs;
        private final int totalNum;

        public GetHistoryMsgListResp(int code, String desc, List<HistoryMsg> historyMsgs, int totalNum) {
            super(code, desc);
            this.historyMsgs = historyMsgs == null ? new ArrayList<>() : historyMsgs;
            this.totalNum = totalNum;
        }

        public List<HistoryMsg> getHistoryMsgsList() {
            return historyMsgs;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    /** A collected image text: its number's name and logo, title, time, counts and when it was collected. */
    public static final class ImageText {
        private final long imageTextId;
        private final String serviceName;
        private final String serviceLogo;
        private final String title;
        private final String datetime;
        private final int visitCount;
        private final int commentCount;
        private final long collectionTime;

        public ImageText(long imageTextId, String serviceName, String serviceLogo, String title, String datetime,
                         int visitCount, int commentCount, long collectionTime) {
            this.imageTextId = imageTextId;
            this.serviceName = serviceName;
            this.serviceLogo = serviceLogo;
            this.title = title;
            this.datetime = datetime;
            this.visitCount = visitCount;
            this.commentCount = commentCount;
            this.collectionTime = collectionTime;
        }

        public long getImageTextId() {
            return imageTextId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceLogo() {
            return serviceLogo;
        }

        public String getTitle() {
            return title;
        }

        public String getDatetime() {
            return datetime;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public long getCollectionTime() {
            return collectionTime;
        }
    }

    /** The answer of a page of the collected image texts (3013) and how many there are in all. */
    public static class GetImageTextCollectionListResp extends AuthorityBuf.Resp {
        private final List<ImageText> imageTexts;
        private final long totalNum;

        public GetImageTextCollectionListResp(int code, String desc, List<ImageText> imageTexts, long totalNum) {
            super(code, desc);
            this.imageTexts = imageTexts == null ? new ArrayList<>() : imageTexts;
            this.totalNum = totalNum;
        }

        public List<ImageText> getImageTextsList() {
            return imageTexts;
        }

        public long getTotalNum() {
            return totalNum;
        }
    }

    /** The answer of the service numbers' list (3002): the numbers, followed or offered. */
    public static class ServiceNoResp extends AuthorityBuf.Resp {
        private final List<com.jd.jmworkstation.data.entity.ProtocolServiceNo> serviceNos;

        public ServiceNoResp(int code, String desc, List<com.jd.jmworkstation.data.entity.ProtocolServiceNo> serviceNos) {
            super(code, desc);
            this.serviceNos = serviceNos == null ? new ArrayList<>() : serviceNos;
        }

        public List<com.jd.jmworkstation.data.entity.ProtocolServiceNo> getServiceNosList() {
            return serviceNos;
        }
    }

    /** The answer of a followed number's reminder switch (3004). */
    public static class ServiceNoRemindResp extends AuthorityBuf.Resp {
        public ServiceNoRemindResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** a service number as the older tab host reads it: its id and its unread messages. */
    public static final class ServiceNo {
        private final long servicenoId;
        private final int unread;

        public ServiceNo(long servicenoId, int unread) {
            this.servicenoId = servicenoId;
            this.unread = unread;
        }

        public long getServicenoId() {
            return servicenoId;
        }

        public int getUnread() {
            return unread;
        }
    }

    /** The answer of one service number by its id (3018); no number when it is unknown. */
    public static class GetServicenoByIdResp extends AuthorityBuf.Resp {
        private final ServiceNo serviceNo;

        public GetServicenoByIdResp(int code, String desc, ServiceNo serviceNo) {
            super(code, desc);
            this.serviceNo = serviceNo;
        }

        public ServiceNo getServiceNo() {
            return serviceNo;
        }
    }
}
