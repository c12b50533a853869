/*
 * Holds the parameters of an order payment that is started from an app id and a pay parameter
 * string, and can be passed through a Parcel. check, createRecord and startActivityWithoutCheck
 * override hooks of Executable. check rejects duplicate entry, a null activity, an empty or
 * literal "undefined" app id or pay parameter, and a missing network. startActivityWithoutCheck
 * first copies business type and, for the V4 counter, channel type into the record. It then stores
 * the pay account and session there, reports the session start, and opens CounterActivity with the
 * app id, pay parameter, print flag and record key. The Parcel routines share one field order,
 * with counterV4 and isPrint each written as a byte.
 */
package com.talrinor.payment.quanotor.core.entrance.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branorio.json.JsonAdapter;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.Executable;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.info.ExtendInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.util.NetUtil;
import com.talrinor.payment.quanotor.util.JDPayDeviceUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class PayAttribute extends Executable {

    /**
     * Literal text rejected for app id and pay parameter, as distinct from an empty value.
     */
    private static final String UNDEFINED = "undefined";

    private String appId;
    private String payParam;
    private String extendData;
    private String sessionKey;
    private String source;
    private String mode;
    /**
     * When true, startActivityWithoutCheck copies channelType into the record through
     * parseChannel. The CPOrderPayParam factory always sets it false.
     */
    private boolean counterV4;
    private String channelType;
    private boolean isPrint;

    private PayAttribute(String appId, String payParam, String extendData, String sessionKey, String source, String mode,
                         boolean counterV4, String channelType, boolean isPrint) {
        this.appId = appId;
        this.payParam = payParam;
        this.extendData = extendData;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.counterV4 = counterV4;
        this.channelType = channelType;
        this.isPrint = isPrint;
    }

    @NonNull
    public static PayAttribute create(String appId, String payParam, String extendData, String sessionKey,
                               String source, String mode, boolean counterV4, String channelType, boolean isPrint) {
        return new PayAttribute(appId, payParam, extendData, sessionKey, source, mode, counterV4, channelType, isPrint);
    }

    @NonNull
    public static PayAttribute create(@NonNull CPOrderPayParam param) {
        return PayAttribute.create(param.getAppId(), param.getPayParam(), param.getExtraInfo(), param.getSessionKey(),
                param.getSource(), param.getMode(), false, "", param.isPrint());
    }

    @Override
    protected boolean check(Activity activity) {
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }
        if (activity == null) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_2 activity is null ");
            return false;
        }
        String appId = getAppId();
        String payParam = getPayParam();
        if (TextUtils.isEmpty(appId)) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_3 appid is null ");
            entranceError(activity, isPrint());
            return false;
        }
        // For example, appId "undefined" passes the emptiness test above but is rejected here with
        // tag 4.
        if (UNDEFINED.equals(appId)) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_4 appid is undefined ");
            entranceError(activity, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(payParam)) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_5 payParam is null ");
            entranceError(activity, isPrint());
            return false;
        }
        if (UNDEFINED.equals(payParam)) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_6 payParam is undefined ");
            entranceError(activity, isPrint());
            return false;
        }

        // A missing session key outside the app detected by inYHDApp is only logged. It does not
        // fail the check.
        if (TextUtils.isEmpty(getSessionKey()) && !JDPayDeviceUtil.inYHDApp(activity)) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PayAttribute check 194 TextUtils.isEmpty(getSessionKey()) && !JDPayDeviceUtil.inYHDApp(activity)");
        }
        if (!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia().e("PAY_ATTRIBUTE_CHECK_E", "PAY_ATTRIBUTE_CHECK_7 无网");
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // Returns the integer key of a record created under this flow's fixed name.
        return createRecord("JDPAY_COUNTER");
    }

    /**
     * Marks the record as a compliance-counter hit and stores the channel type. The event is
     * logged only if the record then reports isComplianceCounter, which depends on Record's own
     * logic.
     */
    private static void parseChannel(int recordKey, String channelType) {
        QuanoTorLog.i(QuanoTorLog.TAG, "channelType: " + channelType);
        RecordStore.getRecord(recordKey).setComplianceCounterHit(true);
        RecordStore.getRecord(recordKey).setChannelType(channelType);
        if (RecordStore.getRecord(recordKey).isComplianceCounter()) {
            BuryManager.getEllaRia().onEvent("COUNTER_COMPLIANCE_FOR_CHANNEL_FRONT","channelType: " + channelType);
        }
    }

    /**
     * Always sets a business type on the record. It takes the value parsed from extendData when
     * the JSON yields an ExtendInfo, and "" when extendData is empty or cannot be parsed. For
     * example, extendData "" leads straight to businessType "".
     */
    private static void parseExtendData(int recordKey, String extendData) {
        BuryManager.getEllaRia().i("JDPAY_EXTEND_INFO", " parseExtendData() extendData= " + extendData);
        if (!TextUtils.isEmpty(extendData)) {
            // objectSafety returns null rather than throwing on bad input; the null case is
            // handled below.
            ExtendInfo extendInfo = JsonAdapter.objectSafety(extendData, ExtendInfo.class);
            if (extendInfo != null) {
                RecordStore.getRecord(recordKey).setBusinessType(extendInfo.getBusinessType());
            } else {
                BuryManager.getEllaRia().w("JDPAY_EXTEND_PARSE_ERROR", " parseExtendData() extendInfo= null");
                RecordStore.getRecord(recordKey).setBusinessType("");
            }
        } else {
            RecordStore.getRecord(recordKey).setBusinessType("");
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getMode() {
        return mode;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public boolean isCounterV4() {
        return counterV4;
    }

    public boolean isPrint() {
        return isPrint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel order. The two booleans sit at different positions, so a misordered
     * read would swap or corrupt them.
     */
    public void readFromParcel(Parcel in) {
        appId = in.readString();
        payParam = in.readString();
        extendData = in.readString();
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        counterV4 = in.readByte() != 0;
        channelType = in.readString();
        isPrint = in.readByte() != 0;
    }

    @Override
    protected void startActivityWithoutCheck(int recordKey, @NonNull Activity activity, int requestCode) {
        // The label depends on whether the record is marked as one-key pay, and is passed to
        // onSessionStart as the business name.
        Record record = RecordStore.getRecord(recordKey);
        String bizName = record.isOneKeyPay() ? "京东快付" : "内单";
        String appId = getAppId();
        String payParam = getPayParam();
        // Extend data and channel are written into the record before the pay account and session,
        // so the record is complete before the counter opens.
        parseExtendData(recordKey, getExtendData());
        if (isCounterV4()) {
            parseChannel(recordKey, getChannelType());
        }
        // Pay account and session must be set here, because onSessionStart reads app id, pay
        // parameter, session mode, key and source back from the record.
        record.setPayAccount(appId, payParam);
        record.setSession(getSessionKey(), getSource(), getMode());

        onSessionStart(
                record.getSessionMode(),
                record.getSessionKey(),
                record.getSource(),
                record.getPayParam(),
                record.getAppId(),
                null,
                null,
                null,
                "",
                bizName);

        // Only app id, pay parameter, print flag and record key go on the intent. Extend data,
        // channel and session values reach the counter through the record.
        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);
        intent.putExtra("APP_ID", appId);
        intent.putExtra("PAY_PARAM", payParam);

        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", recordKey);
        // The bizName session field is set to the fixed internal-order label, whichever label was
        // passed to onSessionStart.
        BuryManager.getEllaRia().updateSession("bizName", "内单");
        startActivity(activity, intent, requestCode);
    }

    public static final Parcelable.Creator<PayAttribute> CREATOR = new Parcelable.Creator<PayAttribute>() {
        @Override
        public PayAttribute createFromParcel(Parcel source) {
            return new PayAttribute(source);
        }

        @Override
        public PayAttribute[] newArray(int size) {
            return new PayAttribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(payParam);
        dest.writeString(extendData);
        dest.writeString(sessionKey);
        dest.writeString(source);
        dest.writeString(mode);
        dest.writeByte(counterV4 ? (byte) 1 : (byte) 0);
        dest.writeString(channelType);
        // Writes both booleans as bytes, 1 for true and 0 for false, at the positions the readers
        // expect.
        dest.writeByte(isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by CREATOR. Reads fields in the same order writeToParcel writes them.
     */
    protected PayAttribute(Parcel in) {
        this.appId = in.readString();
        this.payParam = in.readString();
        this.extendData = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.counterV4 = in.readByte() != 0;
        this.channelType = in.readString();
        this.isPrint = in.readByte() != 0;
    }
}
