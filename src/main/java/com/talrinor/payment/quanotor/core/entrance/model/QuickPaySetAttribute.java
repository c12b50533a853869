/*
 * Carries the inputs for opening quick-pay setup and launches CounterActivity with them. check
 * validates the inputs, createRecord gets a record key for the JDPAY_QUICK_PAY_SET_VERIFY tag, and
 * startActivityWithoutCheck fills that record with the session values, reports the session start
 * and starts the screen for a result. The values travel to CounterActivity both through the record
 * and as Intent extras. The class is Parcelable, so its seven fields can also be written to and
 * read back from a Parcel in one fixed order.
 */
package com.talrinor.payment.quanotor.core.entrance.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.Executable;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.util.NetUtil;

/**
 * 验证单独开通快付属性
 */
public class QuickPaySetAttribute extends Executable {

    /**
     * Taken from the contentInfo argument of create; check rejects it when empty, and it is
     * forwarded unchanged as the JDPAY_QUICK_PAY_SET_INFO extra.
     */
    private String quickPaySetInfo;
    /**
     * Sent as JDPAY_HALF_SCREEN_HEIGHT; check only logs a value of zero or below and does not fail
     * on it.
     */
    private float screenHeight;
    private String extraInfo;
    private String sessionKey;
    private String source;
    private String mode;
    /**
     * Handed to Executable.entranceError when a parameter check fails, and forwarded as the
     * JDPAY_TOAST_PRINT extra.
     */
    private boolean isPrint;

    /**
     * The only public way to build an instance from raw values, since the matching constructor is
     * private.
     */
    @NonNull
    public static QuickPaySetAttribute create(String contentInfo, float screenHeight, String extraInfo, String sessionKey,
                                              String source, String mode, boolean isPrint){
        return new QuickPaySetAttribute(contentInfo, screenHeight, extraInfo, sessionKey, source, mode, isPrint);
    }

    private QuickPaySetAttribute(String contentInfo, float screenHeight, String extraInfo, String sessionKey,
                                 String source, String mode, boolean isPrint){
        this.quickPaySetInfo = contentInfo;
        this.screenHeight = screenHeight;
        this.extraInfo = extraInfo;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    @Override
    protected boolean check(Activity activity) {
        if (activity == null) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E", "QUICK_PAY_SET_ATTRIBUTE_CHECK_1 activity is null");
            return false;
        }

        if (TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "QUICK_PAY_SET_ATTRIBUTE_CHECK_2 sessionKey is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getSource())) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "QUICK_PAY_SET_ATTRIBUTE_CHECK_3 source is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getMode())) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "QUICK_PAY_SET_ATTRIBUTE_CHECK_4 mode is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getQuickPaySetInfo())) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "QUICK_PAY_SET_ATTRIBUTE_CHECK_5 quickPaySetInfo is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        // Logging only: execution falls through to the network check even when the height is 0 or
        // negative.
        if(getScreenHeight() <= 0) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "screenHeight is " + getScreenHeight());
        }

        // Unlike the empty-parameter cases, this failure returns false without calling
        // Executable.entranceError.
        if(!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia().e("QUICK_PAY_SET_ATTRIBUTE_CHECK_E",
                    "QUICK_PAY_SET_ATTRIBUTE_CHECK_6 无网 ");
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // Returns the int key that Executable.createRecord produces for this entry's tag.
        return createRecord("JDPAY_QUICK_PAY_SET_VERIFY");
    }

    @Override
    protected void startActivityWithoutCheck(int key, @NonNull Activity sourceActivity, int requestCode) {
        // The result is used without a null check, so key must name a record that RecordStore
        // holds.
        Record record = RecordStore.getRecord(key);
        // Stored first, because onSessionStart below reads the session mode, key and source back
        // from the record.
        record.setSession(getSessionKey(), getSource(), getMode());
        // Of the optional slots, only the last label is filled; the rest are null or empty.
        onSessionStart(record.getSessionMode(), record.getSessionKey(),
                record.getSource(), null, null,
                null, null, null,
                "", "京东快付开通");
        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_QUICK_PAY","startActivityWithoutCheck");
        Intent intent = new Intent();
        intent.setClass(sourceActivity, CounterActivity.class);
        intent.putExtra("JDPAY_QUICK_PAY_SET_INFO", getQuickPaySetInfo());
        intent.putExtra("JDPAY_HALF_SCREEN_HEIGHT", getScreenHeight());
        intent.putExtra("JDPAY_EXTRA_INFO", getExtraInfo());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", key);
        // Started directly on sourceActivity, so the result arrives in that activity's
        // onActivityResult under requestCode.
        sourceActivity.startActivityForResult(intent, requestCode);
    }

    public String getQuickPaySetInfo() {
        return quickPaySetInfo;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public String getMode() {
        return mode;
    }

    public boolean isPrint() {
        return isPrint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quickPaySetInfo);
        dest.writeFloat(this.screenHeight);
        dest.writeString(this.extraInfo);
        dest.writeString(this.sessionKey);
        dest.writeString(this.source);
        dest.writeString(this.mode);
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance in place, in the same order used by
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.quickPaySetInfo = in.readString();
        this.screenHeight = in.readFloat();
        this.extraInfo = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    protected QuickPaySetAttribute(Parcel in) {
        this.quickPaySetInfo = in.readString();
        this.screenHeight = in.readFloat();
        this.extraInfo = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<QuickPaySetAttribute> CREATOR = new Parcelable.Creator<QuickPaySetAttribute>() {
        @Override
        public QuickPaySetAttribute createFromParcel(Parcel source) {
            return new QuickPaySetAttribute(source);
        }

        @Override
        public QuickPaySetAttribute[] newArray(int size) {
            return new QuickPaySetAttribute[size];
        }
    };
}
