/*
 * Holds a deserialized auto-reply list response: a list of entries plus two integer flags. Each
 * field is mapped to its JSON key by @SerializedName and marked @Expose, so a Gson instance that
 * only handles exposed fields still reads and writes it. Getters and setters do plain field access
 * with no checks.
 */
package jd.dd.network.http.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TAutoReplyListBody implements Serializable {
    @Expose
    @SerializedName("autoReplyList")
    private List<AutoReplyList> autoReplyList;
    @Expose
    @SerializedName("defaultFlag")
    private int defaultFlag;
    @Expose
    @SerializedName("teamFlag")
    private int teamFlag;

    public List<AutoReplyList> getAutoReplyList() {
        return autoReplyList;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public void setAutoReplyList(List<AutoReplyList> autoReplyList) {
        this.autoReplyList = autoReplyList;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setTeamFlag(int teamFlag) {
        this.teamFlag = teamFlag;
    }

    /**
     * One entry of autoReplyList, mapped the same way from the keys content, enableFlag, id,
     * messageType and nums; the int fields stay 0 when their keys are absent.
     */
    public static class AutoReplyList {
        @Expose
        @SerializedName("content")
        private String content;
        @Expose
        @SerializedName("enableFlag")
        private int enableFlag;
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("messageType")
        private int messageType;
        @Expose
        @SerializedName("nums")
        private int nums;

        public String getContent() {
            return content;
        }

        public int getEnableFlag() {
            return enableFlag;
        }

        public int getId() {
            return id;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getNums() {
            return nums;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnableFlag(int enableFlag) {
            this.enableFlag = enableFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
