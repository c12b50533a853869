/*
 * Holds the inputs for installing a digital certificate through the payment counter screen, and
 * can be passed through a Parcel between components. check, createRecord and
 * startActivityWithoutCheck override hooks of Executable. check vets the request. createRecord
 * opens a record under a fixed key. startActivityWithoutCheck copies the session values and pin
 * into that record, reports the session start and opens CounterActivity. The Parcel constructor,
 * readFromParcel and writeToParcel all use one field order: pin, sessionKey, source, mode, then
 * isPrint.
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
import com.talrinor.payment.quanotor.counter.entity.CPInstallDigitalCertEntranceParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.util.NetUtil;

public class InstallDigitalCertAttribute extends Executable {

    /**
     * Account pin. check requires it to be non-empty, and it reaches the counter both through the
     * record and as the ACCOUNT_PIN extra.
     */
    private String pin;
    private String sessionKey;
    private String source;
    private String mode;
    /**
     * Forwarded to entranceError and to the counter as JDPAY_TOAST_PRINT. In a Parcel it travels
     * as one byte: 1 for true, 0 for false.
     */
    private boolean isPrint;

    private InstallDigitalCertAttribute(String pin, String sessionKey, String source, String mode, boolean isPrint) {
        this.pin = pin;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }
    @NonNull
    public static InstallDigitalCertAttribute create(String pin, String sessionKey, String source, String mode, boolean isPrint) {
        return new InstallDigitalCertAttribute(pin, sessionKey, source, mode, isPrint);
    }
    @NonNull
    public static InstallDigitalCertAttribute create(@NonNull CPInstallDigitalCertEntranceParam param) {
        return new InstallDigitalCertAttribute(param.getPin(), param.getSessionKey(), param.getSource(), param.getMode(), param.isPrint());
    }
    @Override
    protected boolean check(Activity activity) {
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E", "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }
        // Refuses to open a second counter while one is already running.
        if (CounterActivity.isRunning()) {
            BuryManager.getEllaRia().e("INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E", "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_2 CounterActivity.isRunning()");
            return false;
        }
        if (activity == null) {
            BuryManager.getEllaRia().e("INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E", "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_3 activity is null");
            return false;
        }

        // Both values must be non-empty. A null pin and an empty session key are treated alike by
        // TextUtils.isEmpty.
        if (TextUtils.isEmpty(getPin()) || TextUtils.isEmpty(getSessionKey())) {
            BuryManager.getEllaRia().e("INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E", "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_4 " +
                    "TextUtils.isEmpty(getPin()) || TextUtils.isEmpty(getSessionKey())");
            entranceError(activity, isPrint());
            return false;
        }
        if (!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia().e("INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E", "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_5 无网");
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // The returned int identifies the record created for this flow. startActivityWithoutCheck
        // looks the record up again by such a key.
        return createRecord("JDPAY_DIGITAL_CERT_INSTALL");
    }

    public String getMode() {
        return mode;
    }

    public String getPin() {
        return pin;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public boolean isPrint() {
        return isPrint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Reading out of order would shift every
     * later field onto the wrong value.
     */
    public void readFromParcel(Parcel in) {
        pin = in.readString();
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    @Override
    protected void startActivityWithoutCheck(int recordKey, @NonNull Activity activity, int requestCode) {
        // The record is filled first because the onSessionStart arguments below are read back from
        // it rather than from this object's fields.
        Record record = RecordStore.getRecord(recordKey);
        record.setSession(getSessionKey(), getSource(), getMode());
        record.setPin(getPin());

        // Only session mode, session key, source and pin are reported. The remaining slots get
        // null or empty strings.
        onSessionStart(
                record.getSessionMode(),
                record.getSessionKey(),
                record.getSource(),
                null,
                null,
                null,
                null,
                record.getPin(),
                "",
                "");
        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_INSTALL_DIGITAL_CERT", "installDigitalCert");
        Intent intent = new Intent(activity, CounterActivity.class);
        intent.putExtra("ACCOUNT_PIN", getPin());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        // Session key, source and mode are not put on the intent. They travel only through the
        // record stored under this key.
        intent.putExtra("SELF_RECORD_KEY", recordKey);
        startActivity(activity, intent, requestCode);
    }

    public static final Parcelable.Creator<InstallDigitalCertAttribute> CREATOR = new Parcelable.Creator<InstallDigitalCertAttribute>() {
        @Override
        public InstallDigitalCertAttribute createFromParcel(Parcel source) {
            return new InstallDigitalCertAttribute(source);
        }

        @Override
        public InstallDigitalCertAttribute[] newArray(int size) {
            return new InstallDigitalCertAttribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pin);
        dest.writeString(sessionKey);
        dest.writeString(source);
        dest.writeString(mode);
        // For example, isPrint true is written as byte 1, and on reading, 1 != 0 gives true again.
        dest.writeByte(isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by CREATOR to rebuild an instance, reading fields in writeToParcel order.
     */
    protected InstallDigitalCertAttribute(Parcel in) {
        this.pin = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }
}
