package com.jm.message.entity;

/**
 * A change to one message category of the message box, applied to the category store
 * (MessageCategoryModel.applySettingOperation): operationType 8 is a new message of the category
 * (its unread count, time, title and last message as the notice carries them); 3 sets the
 * category's top (pin) time.
 */
public class SysMsgSettingOperation {
    private final String categoryCode;
    private final int operationType;
    private String type;
    private int secondUnread;
    private long latestTime;
    private String title;
    private String lastMsg;
    private long top;

    private SysMsgSettingOperation(Builder builder) {
        categoryCode = builder.categoryCode;
        operationType = builder.operationType;
        type = builder.type;
        secondUnread = builder.secondUnread;
        latestTime = builder.latestTime;
        title = builder.title;
        lastMsg = builder.lastMsg;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getType() {
        return type;
    }

    public int getSecondUnread() {
        return secondUnread;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public String getTitle() {
        return title;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public long getTop() {
        return top;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public static class Builder {
        private final String categoryCode;
        private final int operationType;
        private String type;
        private int secondUnread;
        private long latestTime;
        private String title;
        private String lastMsg;

        public Builder(String categoryCode, int operationType) {
            this.categoryCode = categoryCode;
            this.operationType = operationType;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder secondUnread(int secondUnread) {
            this.secondUnread = secondUnread;
            return this;
        }

        public Builder longlatestTime(long latestTime) {
            this.latestTime = latestTime;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder lastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
            return this;
        }

        public SysMsgSettingOperation build() {
            return new SysMsgSettingOperation(this);
        }
    }
}
