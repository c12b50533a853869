/*
 * Carries the parameters for opening CounterActivity in small-free mode: accountParam, bizId, pin
 * and a print flag. check() accepts either a non-empty pin or a non-empty pair of bizId and
 * accountParam, and also needs no duplicate entry, no running CounterActivity, a non-null activity
 * and a network. startActivityWithoutCheck() copies the values into the Record stored under
 * selfRecordKey, starts the session from that record and passes the same values and key to
 * CounterActivity as intent extras. The object is Parcelable, and its Parcel constructor and
 * readFromParcel must read fields in the order writeToParcel writes them.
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
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.util.NetUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class SmallFreeAttribute extends Executable {
    private String accountParam;
    private String bizId;
    private boolean isPrint;
    /** 用户信息摘要 */
    private String pin;
    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<SmallFreeAttribute> CREATOR = new Parcelable.Creator<SmallFreeAttribute>() {
        public SmallFreeAttribute createFromParcel(Parcel source) {
            return new SmallFreeAttribute(source);
        }

        public SmallFreeAttribute[] newArray(int size) {
            return new SmallFreeAttribute[size];
        }
    };

    /**
     * Private, so callers build instances only through the create overloads.
     */
    private SmallFreeAttribute(String accountParam, String bizId, String pin, boolean isPrint) {
        this.accountParam = accountParam;
        this.bizId = bizId;
        this.pin = pin;
        this.isPrint = isPrint;
    }

    /**
     * 创建业务参数类
     *
     * @param accountParam 用户信息，string类型
     * @param bizId 业务号，string类型
     * @param pin 用户信息摘要
     * @param isPrint Toast是否打印日志
     * @return 设置参数实体
     */
    @NonNull
    public static SmallFreeAttribute create(String accountParam, String bizId, String pin, boolean isPrint) {
        return new SmallFreeAttribute(accountParam, bizId, pin, isPrint);
    }

    /**
     * 仅用用户信息摘要创建参数，isPrint 默认为 true
     *
     * @param pin 用户信息摘要
     * @return 设置参数实体
     */
    @NonNull
    public static SmallFreeAttribute create(String pin) {
        // accountParam and bizId stay null, so check() passes only because pin is non-empty; if
        // pin is empty too, check() fails at the bizId test.
        return new SmallFreeAttribute(null, null, pin, true);
    }

    @Override
    protected boolean check(Activity activity) {
        // Checks run in this order, and the first failure returns false; the first three failures
        // and the network failure only log, without calling entranceError.
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_1 \u91cd\u590d\u8fdb\u5165");
            return false;
        }

        if (CounterActivity.isRunning()) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_2 CounterActivity.isRunning()");
            return false;
        }

        if (activity == null) {
            BuryManager.getEllaRia()
                    .e("SETTING_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_3 activity is null ");
            return false;
        }

        // 未传 pin 时需要 bizId 和 accountParam
        if (TextUtils.isEmpty(getPin())) {
            if (TextUtils.isEmpty(getBizId())) {
                String tag = QuanoTorLog.TAG;
                BuryManager.getEllaRia()
                        .e("SETTING_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_4 bizId is null ");
                entranceError(activity, isPrint());
                return false;
            }

            if (TextUtils.isEmpty(getAccountParam())) {
                String tag = QuanoTorLog.TAG;
                BuryManager.getEllaRia()
                        .e("SETTING_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_5 accountParam is null ");
                entranceError(activity, isPrint());
                return false;
            }
        } else {
            if (TextUtils.isEmpty(this.getPin())) {
                BuryManager.getEllaRia().
                        e("SETTING_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_6 TextUtils.isEmpty(param.getPin())");
                entranceError(activity, isPrint());
                return false;
            }
        }

        // The network is tested after the parameters, so a parameter error is reported even when
        // the device is offline.
        if (!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia()
                    .e("SETTING_ATTRIBUTE_CHECK_E", "SMALL_FREE_ATTRIBUTE_CHECK_7 \u65e0\u7f51");
            return false;
        }

        return true;
    }

    @Override
    protected int createRecord() {
        // Passes this entrance's fixed type string to the inherited overload and returns its int
        // result unchanged.
        return createRecord("JDPAY_SMALL_FREE");
    }

    @Override
    protected void startActivityWithoutCheck(int selfRecordKey, @NonNull Activity activity, int reqCode) {
        // Expects a record to be stored under selfRecordKey, because its result is used with no
        // null check.
        Record record = RecordStore.getRecord(selfRecordKey);
        record.setPin(getPin());
        record.setAccount(this.getBizId(), this.getAccountParam());
        // The session values are read back from the record that was just filled, so they equal
        // this object's fields; the other slots are null or empty strings.
        onSessionStart(null, null, null, record.getAccountParam(), record.getBizId(), null, null, record.getPin(), "", "");
        BuryManager.getEllaRia().i("PayEntrance_smallFree_I", "PayEntrance smallFree 364");
        Intent intent = new Intent(activity, CounterActivity.class);
        intent.putExtra("APP_ID", this.getBizId());
        intent.putExtra("ACCOUNT_PARAM", this.getAccountParam());
        intent.putExtra("ACCOUNT_PIN", getPin());
        intent.putExtra("JDPAY_TOAST_PRINT", this.isPrint());
        // Gives CounterActivity the same key, so it can look up the record filled above.
        intent.putExtra("SELF_RECORD_KEY", selfRecordKey);
        // Launches through the inherited helper, with reqCode as the request code.
        startActivity(activity, intent, reqCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes accountParam, bizId and pin, then the boolean as one byte, 1 or 0; each reader
        // must follow this order.
        dest.writeString(this.accountParam);
        dest.writeString(this.bizId);
        dest.writeString(this.pin);
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance using the same field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.accountParam = source.readString();
        this.bizId = source.readString();
        this.pin = source.readString();
        // Any non-zero byte reads as true.
        this.isPrint = source.readByte() != 0;
    }

    protected SmallFreeAttribute(Parcel in) {
        this.accountParam = in.readString();
        this.bizId = in.readString();
        this.pin = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    public String getAccountParam() {
        return this.accountParam;
    };

    public String getBizId() {
        return this.bizId;
    }

    public boolean isPrint() {
        return this.isPrint;
    }

    /**
     * @return 用户信息摘要
     */
    public String getPin() {
        return pin;
    }

}
