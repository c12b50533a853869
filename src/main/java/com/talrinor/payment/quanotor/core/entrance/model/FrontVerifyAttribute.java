/*
 * Holds the parameters of the front-verification entrance and launches CounterActivity with them.
 * check requires an activity, non-empty mode, sessionKey, source, paymentType and verifyType, and
 * a network connection; requireUUID and extraInfo are optional. startActivityWithoutCheck stores
 * verifyType and the session data on the Record keyed by flags, starts the session, and then
 * launches the counter for a result. The three Parcel methods share one field order, with isPrint
 * as a trailing byte.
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
 * 类功能描述：前置校验入口参数
 */
public class FrontVerifyAttribute extends Executable {
    /**
     * 业务类型
     */
    private String paymentType;
    /**
     * requireUuid
     */
    private String requireUUID;
    /**
     * verifyType
     */
    private String verifyType;
    /**
     * extraInfo
     */
    private String extraInfo;
    /**
     * sessionKey
     */
    private String sessionKey;
    /**
     * Required by check and stored on the record by setSession; it is not sent on the Intent.
     */
    private String source;
    /**
     * 运行模式
     */
    private String mode;

    /**
     * Passed to entranceError when validation fails and sent to CounterActivity as the toast-print
     * extra.
     */
    private boolean isPrint;

    /**
     * Private, so instances come only from create or from CREATOR.
     */
    private FrontVerifyAttribute(String paymentType, String requireUUID, String verifyType, String extraInfo, String sessionKey, String source, String mode, boolean isPrint) {
        this.paymentType = paymentType;
        this.requireUUID = requireUUID;
        this.verifyType = verifyType;
        this.extraInfo = extraInfo;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    @NonNull
    public static FrontVerifyAttribute create(String paymentType, String requireUUID, String verifyType, String extraInfo, String sessionKey, String source, String mode, boolean isPrint) {
        return new FrontVerifyAttribute(paymentType, requireUUID, verifyType, extraInfo, sessionKey, source, mode, isPrint);
    }

    /**
     * Tests stop at the first failure. A missing activity or no network returns false without
     * entranceError, while each empty field calls entranceError with the activity. For example,
     * with mode "" and no network, only the CHECK_2 error is logged and entranceError runs once.
     * Every log call here passes the extra true argument.
     */
    @Override
    protected boolean check(Activity activity) {
        if (activity == null) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_1 activity is null", true);
            return false;
        }

        if (TextUtils.isEmpty(getMode())) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_2 mode is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_3 sessionKey is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(getSource())) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_4 source is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(getPaymentType())) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_5 paymentType is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(getVerifyType())) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_6 verifyType is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }

        // The network is tested last, only after all field tests have passed.
        if (!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia().e("FRONT_VERIFY_ATTRIBUTE_CHECK_E", "FRONT_VERIFY_ATTRIBUTE_CHECK_7 无网 ", true);
            return false;
        }
        return true;
    }

    /**
     * The record is created under this entrance's own fixed name through Executable's static
     * helper.
     */
    @Override
    protected int createRecord() {
        return Executable.createRecord("JDPAY_FRONT_VERIFY_PAY");
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getMode() {
        return mode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRequireUUID() {
        return requireUUID;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public boolean isPrint() {
        return isPrint;
    }

    public void readFromParcel(Parcel in) {
        paymentType = in.readString();
        requireUUID = in.readString();
        verifyType = in.readString();
        extraInfo = in.readString();
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    /**
     * Runs none of check's tests itself; flags keys both the Record used here and the
     * SELF_RECORD_KEY extra.
     */
    @Override
    protected void startActivityWithoutCheck(int flags, @NonNull Activity activity, int requestCode) {
        Record record = RecordStore.getRecord(flags);
        // verifyType is stored before the record is queried below for isOneKeyPay and
        // isFrontVerify.
        record.setVerifyType(getVerifyType());
        // type stays empty unless the record reports one-key pay, in which case a fixed label is
        // passed to onSessionStart.
        String type = "";
        if (record.isOneKeyPay()) {
            type = "京东快付";
        }

        // Must come before onSessionStart, which reads the session values back from this record.
        record.setSession(getSessionKey(), getSource(), getMode());
        // The merchant and order arguments are null because this entrance carries neither.
        onSessionStart(record.getSessionMode(), record.getSessionKey(), record.getSource(), null, null, null, null, null, "", type);

        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_FRONT_VERIFY", "startActivityWithoutCheck");
        if (record.isFrontVerify()) {
            BuryManager.getEllaRia().onEvent("JDPAY_FRONT_VERIFY_INVOKE", true);
        }

        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);
        intent.putExtra("JDPAY_PAYMENT_CODE", getPaymentType());
        intent.putExtra("JDPAY_REQUUREUUID", getRequireUUID());
        intent.putExtra("JDPAY_VERIFY_TYPE", getVerifyType());
        intent.putExtra("JDPAY_EXTRA_INFO", getExtraInfo());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", flags);

        // Calls startActivityForResult on the activity directly rather than going through the
        // inherited startActivity helper used by the other entrances.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The order must match readFromParcel and the Parcel constructor: seven strings, then isPrint
     * as a 1 or 0 byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(paymentType);
        dest.writeString(requireUUID);
        dest.writeString(verifyType);
        dest.writeString(extraInfo);
        dest.writeString(sessionKey);
        dest.writeString(source);
        dest.writeString(mode);
        dest.writeByte((byte) (isPrint ? 1 : 0));
    }

    protected FrontVerifyAttribute(Parcel in) {
        paymentType = in.readString();
        requireUUID = in.readString();
        verifyType = in.readString();
        extraInfo = in.readString();
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FrontVerifyAttribute> CREATOR = new Parcelable.Creator<FrontVerifyAttribute>() {
        @Override
        public FrontVerifyAttribute createFromParcel(Parcel source) {
            return new FrontVerifyAttribute(source);
        }

        @Override
        public FrontVerifyAttribute[] newArray(int size) {
            return new FrontVerifyAttribute[size];
        }
    };
}
