/*
 * Holds one remembered quick-reply choice: the user's pin, a customer pin, a group id, a reply id
 * and when it was chosen, with setters that return the object for chaining. These objects are
 * stored as JSON lists by LastQuickReplyUtils and matched by the two pins only.
 */
package jd.dd.waiter.ui.quickreplay.entity;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.BaseEntity;
import jd.dd.contentproviders.utils.LogicUtils;

public class LastQuickReplyEntity extends BaseEntity implements Serializable {

    private static final String TAG = LastQuickReplyEntity.class.getSimpleName();

    /**
     * Type codes that choose which storage key a list of these entries is kept under.
     */
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_TEAM = 1;
    public static final int TYPE_CARD = 2;

    private String myPin;
    private String customerAppPin;
    private int groupId;
    private int quickReplyId;
    private long timestamp;

    public LastQuickReplyEntity setMyPin(String myPin) {
        this.myPin = myPin;
        return this;
    }

    public LastQuickReplyEntity setCustomerAppPin(String customerAppPin) {
        // Non-null values are normalized by LogicUtils.getFormattedMyPin before being stored; null
        // stays null.
        this.customerAppPin = customerAppPin != null ? LogicUtils.getFormattedMyPin(customerAppPin) : customerAppPin;
        return this;
    }

    public LastQuickReplyEntity setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public LastQuickReplyEntity setQuickReplyId(int quickReplyId) {
        this.quickReplyId = quickReplyId;
        return this;
    }

    public LastQuickReplyEntity setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getMyPin() {
        return myPin;
    }

    public String getCustomerAppPin() {
        return customerAppPin;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getQuickReplyId() {
        return quickReplyId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Two entries are equal when both pins match, whatever the group, reply id or timestamp;
     * TextUtils.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LastQuickReplyEntity)) {
            return false;
        }
        LastQuickReplyEntity ano = (LastQuickReplyEntity) o;
        return TextUtils.equals(ano.getMyPin(), getMyPin()) &&
                TextUtils.equals(ano.getCustomerAppPin(), getCustomerAppPin());
    }

    /**
     * Hashes the same two pins that equals compares, which keeps the two methods consistent. Both
     * pins must be non-null here, or the call throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int code = 17;
        code = code * 31 + myPin.hashCode();
        code = code * 31 + customerAppPin.hashCode();
        return code;
    }
}
