/*
 * Carries the inputs for opening the pay-setting screen in CounterActivity. check rejects
 * duplicate entry, an already running CounterActivity, a null activity, an empty sessionKey and a
 * missing network, in that order. startActivityWithoutCheck copies pin, raw transInfo, an
 * extBtnType parsed from transInfo, bizSource and the session onto the record, then reports the
 * session start and launches the screen. transInfo and bizSource reach CounterActivity only
 * through the record, not through the Intent. All eight fields are parceled in one shared order.
 */
package com.talrinor.payment.quanotor.core.entrance.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.Executable;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.CPPaySettingEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.SettingTransInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.util.NetUtil;
import com.talrinor.payment.quanotor.util.GsonUtil;

/**
 * 验证设置属性
 */
public class SettingAttribute extends Executable {

    /**
     * Stored on the record, passed to onSessionStart through the record, and sent as the
     * ACCOUNT_PIN extra.
     */
    private String pin;
    /**
     * Null when built from a CPPaySettingEntranceParam; otherwise sent as the APP_ID extra as
     * given.
     */
    private String appId;
    private String sessionKey;
    private String source;
    private String mode;
    /**
     * JSON text. It is stored raw on the record and also parsed into SettingTransInfo to obtain
     * extBtnType.
     */
    private String transInfo;
    // 来源标识；非必传
    @Nullable private String bizSource;
    private boolean isPrint;


    @NonNull
    public static SettingAttribute create(@NonNull CPPaySettingEntranceParam contentInfo){
        return new SettingAttribute(contentInfo.getPin(), null,
                contentInfo.getSessionKey(), contentInfo.getSource(),
                contentInfo.getMode(), contentInfo.isPrint());
    }

    @NonNull
    public static SettingAttribute create(String pin, String appId,
                                          String sessionKey, String source,
                                          String mode, boolean isPrint,
                                          String transInfo, String bizSource) {
        return new SettingAttribute(pin, appId, sessionKey, source, mode, isPrint,
                transInfo, bizSource);
    }

    private SettingAttribute(String pin, String appId,
                             String sessionKey, String source,
                             String mode, boolean isPrint) {
        this.pin = pin;
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    private SettingAttribute(String pin, String appId,
                             String sessionKey, String source,
                             String mode, boolean isPrint,
                             String transInfo, String bizSource) {
        this.pin = pin;
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
        this.transInfo = transInfo;
        this.bizSource = bizSource;
    }

    @Override
    protected boolean check(Activity activity) {
       if(PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("SETTING_ATTRIBUTE_CHECK_E", "SETTING_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }

        if (CounterActivity.isRunning()) {
            BuryManager.getEllaRia().e("SETTING_ATTRIBUTE_CHECK_E", "SETTING_ATTRIBUTE_CHECK_2 CounterActivity.isRunning()");
            return false;
        }

        if (activity == null) {
            BuryManager.getEllaRia().e("SETTING_ATTRIBUTE_CHECK_E", "SETTING_ATTRIBUTE_CHECK_3 activity is null");
            return false;
        }

        if (TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("SETTING_ATTRIBUTE_CHECK_E", "SETTING_ATTRIBUTE_CHECK_4 TextUtils.isEmpty(getSessionKey())");
            Executable.entranceError(activity, true);
            return false;
        }


        if(!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia().e("SETTING_ATTRIBUTE_CHECK_E", "SETTING_ATTRIBUTE_CHECK_5 无网");
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        return createRecord("JDPAY_PAY_SETTING");
    }

    @Override
    protected void startActivityWithoutCheck(int key, @NonNull Activity sourceActivity, int requestCode) {
        Record record = RecordStore.getRecord(key);
        record.setPin(getPin());
        record.setSettingTransInfo(getTransInfo());
        String extBtnType = null;
        // Parsing is skipped when transInfo is null. extBtnType stays null in that case or when
        // parsing yields null, and setExtBtnType below still runs with that null.
        if (this.transInfo != null) {
            SettingTransInfo settingTransInfo = GsonUtil.fromJson(this.transInfo, SettingTransInfo.class);
            if (settingTransInfo != null) {
                extBtnType = settingTransInfo.getExtBtnType();
            }
        }
        record.setExtBtnType(extBtnType);
        record.setBizSource(this.bizSource);
        // Set after the other record fields; onSessionStart then reads the session values and pin
        // back from this record.
        record.setSession(getSessionKey(), getSource(), getMode());
        Executable.onSessionStart(record.getSessionMode(), record.getSessionKey(),
                record.getSource(), null, null, null,
                null, record.getPin(), "", "");
        BuryManager.getEllaRia().i("ALL_APP_MINE_SETTING_PAY_SETTING", "JDPAY_PAY_SETTING");
        // Only APP_ID, pin, print flag and record key go into the Intent; CounterActivity can find
        // the rest on the record under SELF_RECORD_KEY.
        Intent intent = new Intent(sourceActivity, CounterActivity.class);
        intent.putExtra("APP_ID", getAppId());
        intent.putExtra("ACCOUNT_PIN", getPin());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", key);
        Executable.startActivity(sourceActivity, intent, requestCode);
    }

    public String getPin() {
        return pin;
    }

    public String getAppId() {
        return appId;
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

    public String getTransInfo() {
        return transInfo;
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
        dest.writeString(this.pin);
        dest.writeString(this.appId);
        dest.writeString(this.sessionKey);
        dest.writeString(this.source);
        dest.writeString(this.mode);
        dest.writeString(this.transInfo);
        dest.writeString(this.bizSource);
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance, overwriting all eight fields in the write order.
     */
    public void readFromParcel(Parcel in) {
        this.pin = in.readString();
        this.appId = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.transInfo = in.readString();
        this.bizSource = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    protected SettingAttribute(Parcel in) {
        this.pin = in.readString();
        this.appId = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.transInfo = in.readString();
        this.bizSource = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SettingAttribute> CREATOR = new Parcelable.Creator<SettingAttribute>() {
        @Override
        public SettingAttribute createFromParcel(Parcel source) {
            return new SettingAttribute(source);
        }

        @Override
        public SettingAttribute[] newArray(int size) {
            return new SettingAttribute[size];
        }
    };
}
