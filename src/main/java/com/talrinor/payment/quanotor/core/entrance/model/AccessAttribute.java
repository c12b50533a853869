/*
 * Wraps the parameters of an order-based payment entrance as a Parcelable Executable. Either
 * create factory fills all nine fields. check validates those fields in a fixed order and reports
 * the first failure. startActivityWithoutCheck copies the session data into the Record chosen by
 * flags and then launches CounterActivity with the order fields as extras. The same flags value
 * goes on the Intent under SELF_RECORD_KEY, which links the launched screen to that record.
 * writeToParcel, readFromParcel and the Parcel constructor all share one field order.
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
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

public class AccessAttribute extends Executable {
    /**
     * 订单号
     */
    private String orderId;
    /**
     * Required by check, which fails on null or empty; it is also stored on the record and sent as
     * the MERCHANT extra.
     */
    private String merchant;
    /**
     * 回传参数
     */
    private String extraInfo;
    /**
     * 商户签名
     */
    private String signData;
    /**
     * Never validated; it only travels to CounterActivity as the external-flag extra.
     */
    private boolean external;
    /**
     * sessionKey
     */
    private String sessionKey;
    /**
     * Required by check; it is stored on the record through setSession and is not put on the
     * Intent.
     */
    private String source;
    /**
     * 运行模式
     */
    private String mode;
    /**
     * Passed to every entranceError call in check and forwarded to CounterActivity as the
     * toast-print extra.
     */
    private boolean isPrint;

    /**
     * Private, so instances come only from the create factories or from the Parcelable CREATOR.
     */
    private AccessAttribute(String orderId, String merchant, String extraInfo, String signData, boolean external, String sessionKey, String source, String mode, boolean isPrint) {
        this.orderId = orderId;
        this.merchant = merchant;
        this.extraInfo = extraInfo;
        this.signData = signData;
        this.external = external;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    @NonNull
    public static AccessAttribute create(String orderId, String merchant, String extraInfo, String signData, boolean external, String sessionKey, String source, String mode, boolean isPrint) {
        return new AccessAttribute(orderId, merchant, extraInfo, signData, external, sessionKey, source, mode, isPrint);
    }

    @NonNull
    public static AccessAttribute create(@NonNull final AccessParam accessParam) {
        // Arguments are positional and seven of them are Strings, so a swapped getter here would
        // still compile; keep this order aligned with the private constructor.
        return new AccessAttribute(accessParam.getOrderId(),
                accessParam.getMerchant(),
                accessParam.getExtraInfo(),
                accessParam.getSignData(),
                accessParam.isExternal(),
                accessParam.getSessionKey(),
                accessParam.getSource(),
                accessParam.getMode(),
                accessParam.isPrint());
    }

    /**
     * Returns true only when the entrance is not a duplicate, activity is non-null and orderId,
     * merchant, sessionKey, source and signData are all non-empty; extraInfo and mode are not
     * checked. Tests stop at the first failure, so with orderId "" and merchant null only the
     * CHECK_3 error is logged.
     */
    @Override
    protected boolean check(Activity activity) {
        // A duplicate entry returns false before any other test and without calling entranceError.
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }
        if (activity == null) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_2 activity is null ");
            // With no activity available, entranceError receives null in its place.
            Executable.entranceError(null, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(getOrderId())) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_3 orderId is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getMerchant())) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_4 merchant is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_5 sessionKey is null ", true);
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getSource())) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_6 source is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getSignData())) {
            BuryManager.getEllaRia().e("ACCESS_ATTRIBUTE_CHECK_E", "ACCESS_ATTRIBUTE_CHECK_7 signData is null ");
            Executable.entranceError(activity, isPrint());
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
        return Executable.createRecord("JDPAY_ACCESS");
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMode() {
        return mode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSignData() {
        return signData;
    }

    public String getSource() {
        return source;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isPrint() {
        return isPrint;
    }

    /**
     * Reads the fields in the same order as writeToParcel and the Parcel constructor; each boolean
     * comes back true for any nonzero byte.
     */
    public void readFromParcel(Parcel in) {
        orderId = in.readString();
        merchant = in.readString();
        extraInfo = in.readString();
        signData = in.readString();
        external = in.readByte() != 0;
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    /**
     * Runs none of the tests in check, so it assumes the fields have already passed them; flags is
     * also the key of the Record this session uses.
     */
    @Override
    protected void startActivityWithoutCheck(int flags, @NonNull Activity activity, int requestCode) {
        Record record = RecordStore.getRecord(flags);
        // Session values are stored first because onSessionStart below reads them back from the
        // record.
        record.setSession(getSessionKey(), getSource(), getMode());
        record.setMerchant(getMerchant());

        onSessionStart(record.getSessionMode(), record.getSessionKey(), record.getSource(),
                null, null, getMerchant(), getOrderId(),
                null, "", "外单");

        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_ACCESS", "startActivityWithoutCheck");

        // sessionKey, source and mode are not put on the Intent; the launched activity reaches
        // them only through the record found by SELF_RECORD_KEY.
        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);
        intent.putExtra("ORDERID", getOrderId());
        intent.putExtra("MERCHANT", getMerchant());
        intent.putExtra("SIGNDATA", getSignData());
        intent.putExtra("JDPAY_EXTRA_INFO", getExtraInfo());
        intent.putExtra("JDPAY_EXTERNAL", isExternal());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", flags);

        startActivity(activity, intent, requestCode);
    }

    /**
     * Each boolean is written as one byte, 1 or 0. The field order must match readFromParcel and
     * the Parcel constructor exactly, otherwise every later field is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(orderId);
        dest.writeString(merchant);
        dest.writeString(extraInfo);
        dest.writeString(signData);
        dest.writeByte((byte) (external ? 1 : 0));
        dest.writeString(sessionKey);
        dest.writeString(source);
        dest.writeString(mode);
        dest.writeByte((byte) (isPrint ? 1 : 0));
    }

    protected AccessAttribute(Parcel in) {
        orderId = in.readString();
        merchant = in.readString();
        extraInfo = in.readString();
        signData = in.readString();
        external = in.readByte() != 0;
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AccessAttribute> CREATOR = new Parcelable.Creator<AccessAttribute>() {
        @Override
        public AccessAttribute createFromParcel(Parcel source) {
            return new AccessAttribute(source);
        }

        @Override
        public AccessAttribute[] newArray(int size) {
            return new AccessAttribute[size];
        }
    };
}
