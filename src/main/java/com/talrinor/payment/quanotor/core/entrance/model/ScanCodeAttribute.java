/*
 * Carries a scanned code plus session values and opens CounterActivity to pay with that code.
 * check guards against duplicate entry and empty inputs, createRecord gets a record key for the
 * JDPAY_COUNTER_CODE tag, and startActivityWithoutCheck stores the session on that record, reports
 * the session start and launches the screen through Executable.startActivity. Instances come from
 * raw values or from a QRCodeParam. They can be parceled, with the five fields written and read
 * back in one shared order.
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
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * 验证扫码支付属性
 */
public class ScanCodeAttribute extends Executable {

    private String sessionKey;
    /**
     * The scanned code content; check requires it to be non-empty, and it is forwarded as the
     * JDPAY_CODE extra.
     */
    private String code;
    private String source;
    private String mode;
    private boolean isPrint;

    /**
     * Builds from raw values; note that code comes first here, while the private constructor
     * stores sessionKey first.
     */
    @NonNull
    public static ScanCodeAttribute create(String code, String sessionKey,
                                           String source, String mode, boolean isPrint) {
        return new ScanCodeAttribute(code, sessionKey, source, mode, isPrint);
    }

    private ScanCodeAttribute(String code, String sessionKey,
                              String source, String mode, boolean isPrint) {
        this.sessionKey = sessionKey;
        this.source = source;
        this.code = code;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    @Override
    protected boolean check(Activity activity) {
        if(PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }

        if (activity == null) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_2 activity is null ");
            return false;
        }

        // 参数错误
        if (TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_3 sessionKey is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getSource())) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_4 source is null ");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getCode())) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_5 code is null");
            Executable.entranceError(activity, isPrint());
            return false;
        }

        if(TextUtils.isEmpty(getMode())) {
            BuryManager.getEllaRia().e("SCAN_CODE_ATTRIBUTE_CHECK_E", "SCAN_CODE_ATTRIBUTE_CHECK_6 mode is null");
            Executable.entranceError(activity, isPrint());
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // Returns the int key that Executable.createRecord produces for the scan-code tag.
        return createRecord("JDPAY_COUNTER_CODE");
    }

    @Override
    protected void startActivityWithoutCheck(int key, @NonNull Activity sourceActivity, int requestCode) {
        // The record is used without a null check, so key must name a stored record.
        Record record = RecordStore.getRecord(key);
        record.setSession(getSessionKey(), getSource(), getMode());
        // Session values are read back from the record just updated; both trailing labels are
        // empty strings.
        onSessionStart(record.getSessionMode(), record.getSessionKey(),
                record.getSource(), null, null,
                null, null, null,
                "", "");
        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_SCAN_CODE","startActivityWithoutCheck");
        Intent intent = new Intent();
        intent.setClass(sourceActivity, CounterActivity.class);
        intent.putExtra("JDPAY_CODE", getCode());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", key);
        // Launches through Executable.startActivity rather than calling startActivityForResult on
        // sourceActivity directly.
        Executable.startActivity(sourceActivity, intent, requestCode);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public String getCode() {
        return code;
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
        dest.writeString(this.code);
        dest.writeString(this.sessionKey);
        dest.writeString(this.source);
        dest.writeString(this.mode);
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel in) {
        this.code = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    @NonNull
    public static ScanCodeAttribute create(@NonNull QRCodeParam qrCodeParam){
        return new ScanCodeAttribute(qrCodeParam.code,
                qrCodeParam.getSessionKey(),
                qrCodeParam.getSource(),
                qrCodeParam.getMode(),
                qrCodeParam.isPrint());
    }


    protected ScanCodeAttribute(Parcel in) {
        this.code = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ScanCodeAttribute> CREATOR = new Parcelable.Creator<ScanCodeAttribute>() {
        @Override
        public ScanCodeAttribute createFromParcel(Parcel source) {
            return new ScanCodeAttribute(source);
        }

        @Override
        public ScanCodeAttribute[] newArray(int size) {
            return new ScanCodeAttribute[size];
        }
    };
}
