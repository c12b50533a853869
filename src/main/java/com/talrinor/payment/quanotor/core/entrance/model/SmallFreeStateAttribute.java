/*
 * Carries accountParam, bizId and a print flag for opening CounterActivity under the
 * account-security record type. check() requires that CounterActivity is not running, a non-null
 * activity, a non-empty accountParam and bizId, and a network; unlike the small-free entrance,
 * there is no duplicate-entry test and no pin. startActivityWithoutCheck() stores the account in
 * the Record under selfRecordKey, starts the session and launches CounterActivity for a result.
 * The Parcelable fields are written and read in a fixed order.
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

public class SmallFreeStateAttribute extends Executable {
    private String accountParam;
    private String bizId;
    private boolean isPrint;
    /**
     * Rebuilds instances through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<SmallFreeStateAttribute> CREATOR = new Parcelable.Creator<SmallFreeStateAttribute>() {
        @Override
        public SmallFreeStateAttribute createFromParcel(Parcel source) {
            return new SmallFreeStateAttribute(source);
        }

        @Override
        public SmallFreeStateAttribute[] newArray(int size) {
            return new SmallFreeStateAttribute[size];
        }
    };

    /**
     * Private, so callers build instances only through create.
     */
    private SmallFreeStateAttribute(String accountParam, String bizId, boolean isPrint) {
        this.accountParam = accountParam;
        this.bizId = bizId;
        this.isPrint = isPrint;
    }

    /**
     * 创建业务参数类
     *
     * @param accountParam 用户信息，string类型
     * @param bizId        业务号，string类型
     * @param isPrint      Toast是否打印日志
     * @return 设置参数实体
     */
    @NonNull
    public static SmallFreeStateAttribute create(String accountParam, String bizId, boolean isPrint) {
        return new SmallFreeStateAttribute(accountParam, bizId, isPrint);
    }

    @Override
    protected boolean check(Activity activity) {
        // The first failed test returns false; only the two parameter failures also call
        // entranceError.
        if (CounterActivity.isRunning()) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_STATE_ATTRIBUTE_CHECK_E", "SMALL_FREE_STATE_ATTRIBUTE_CHECK_1 CounterActivity.isRunning()");
            return false;
        }
        if (activity == null) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_STATE_ATTRIBUTE_CHECK_E", "SMALL_FREE_STATE_ATTRIBUTE_CHECK_2 activity is null ");
            return false;
        }

        // accountParam is tested before bizId, so when both are empty only the accountParam
        // failure is logged.
        if (TextUtils.isEmpty(getAccountParam())) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_STATE_ATTRIBUTE_CHECK_E", "SMALL_FREE_STATE_ATTRIBUTE_CHECK_3 accountParam is null ");
            entranceError(activity, isPrint());
            return false;
        }

        if (TextUtils.isEmpty(getBizId())) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_STATE_ATTRIBUTE_CHECK_E", "SMALL_FREE_STATE_ATTRIBUTE_CHECK_4 bizId is null ");
            entranceError(activity, isPrint());
            return false;
        }

        // The network is tested last, so missing parameters are reported even when offline.
        if (!NetUtil.checkNetWork()) {
            BuryManager.getEllaRia()
                    .e("SMALL_FREE_STATE_ATTRIBUTE_CHECK_E", "SMALL_FREE_STATE_ATTRIBUTE_CHECK_5 \u65e0\u7f51 ");
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // Passes the account-security type string to the inherited overload and returns its int
        // result unchanged.
        return createRecord("JDPAY_ACCOUNT_SECURITY");
    }

    @Override
    protected void startActivityWithoutCheck(int selfRecordKey, @NonNull Activity activity, int reqCode) {
        // Expects a record under selfRecordKey, since it is used with no null check.
        Record record = RecordStore.getRecord(selfRecordKey);
        record.setAccount(this.getBizId(), this.getAccountParam());
        // The account values come back from the record just set; the pin slot is null because this
        // entrance has no pin.
        onSessionStart(null, null, null, record.getAccountParam(), record.getBizId(), null, null, null, "", "");
        BuryManager.getEllaRia().i("JD_APP_MINE_SETTING_PAY_ACCOUNT_SECURITY", "JDPAY_ACCOUNT_SECURITY");
        Intent intent = new Intent(activity, CounterActivity.class);
        intent.putExtra("APP_ID", this.getBizId());
        intent.putExtra("ACCOUNT_PARAM", this.getAccountParam());
        intent.putExtra("JDPAY_TOAST_PRINT", this.isPrint());
        // Lets CounterActivity find the same record.
        intent.putExtra("SELF_RECORD_KEY", selfRecordKey);
        // Calls the activity's startActivityForResult directly, with reqCode as the request code,
        // rather than the inherited startActivity helper.
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes accountParam, then bizId, then the boolean as one byte, 1 or 0; both readers
        // below follow this order.
        dest.writeString(this.accountParam);
        dest.writeString(this.bizId);
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance using the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.accountParam = source.readString();
        this.bizId = source.readString();
        // Any non-zero byte reads as true.
        this.isPrint = source.readByte() != 0;
    }

    protected SmallFreeStateAttribute(Parcel in) {
        this.accountParam = in.readString();
        this.bizId = in.readString();
        this.isPrint = in.readByte() != 0;
    }

    public String getAccountParam() {
        return accountParam;
    }

    public String getBizId() {
        return bizId;
    }

    public boolean isPrint() {
        return this.isPrint;
    }
}
