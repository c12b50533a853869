package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message item of a message category, as the category's settings screen lists it (absent from
 * the tree, written with what it reads): its identity, name, description and whether it is
 * subscribed (status 1).
 */
public class MessageItem implements Parcelable {
    private final String identity;
    private final String messageName;
    private final String messageDescribe;
    private final int status;

    public MessageItem(String identity, String messageName, String messageDescribe, int status) {
        this.identity = identity;
        this.messageName = messageName;
        this.messageDescribe = messageDescribe;
        this.status = status;
    }

    protected MessageItem(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public String getIdentity() {
        return identity;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageDescribe() {
        return messageDescribe;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identity);
        dest.writeString(messageName);
        dest.writeString(messageDescribe);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };
}
