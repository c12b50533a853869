/*
 * Holds the parameters for paying an order identified by merchant and order id, and can be passed
 * through a Parcel. check, createRecord and startActivityWithoutCheck override hooks of
 * Executable. check rejects duplicate entry, a null activity, and an empty order id, merchant or
 * source. startActivityWithoutCheck stores the session and merchant in the record, reports the
 * session start, and sends the order fields to CounterActivity as intent extras. The three Parcel
 * routines share the order merchant, orderId, extraInfo, sign, sessionKey, source, mode, isPrint.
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
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * 外单支付入参类
 */
public class OpenPayAttribute extends Executable {

    private String orderId;
    private String merchant;
    private String extraInfo;
    /**
     * Passed through untouched as the OPEN_PAY_SIGN extra. No check here looks at its content.
     */
    private String sign;
    private String sessionKey;
    private String source;
    private String mode;
    /**
     * Flag forwarded to entranceError and to the counter. In a Parcel it is one byte, 1 for true
     * and 0 for false.
     */
    private boolean isPrint;

    /**
     * Note that the argument order starts with merchant, then orderId, which is not the field
     * declaration order.
     */
    private OpenPayAttribute(String merchant, String orderId, String extraInfo, String sign, String sessionKey, String source, String mode, boolean isPrint) {
        this.merchant = merchant;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.sign = sign;
        this.sessionKey = sessionKey;
        this.source = source;
        this.mode = mode;
        this.isPrint = isPrint;
    }

    @NonNull
    public static OpenPayAttribute create(String merchant, String orderId, String extraInfo, String sign, String sessionKey, String source, String mode, boolean isPrint) {
        return new OpenPayAttribute(merchant, orderId, extraInfo, sign, sessionKey, source, mode, isPrint);
    }

    @NonNull
    public static OpenPayAttribute create(@NonNull JDPOpenPayParam param) {
        return new OpenPayAttribute(param.merchant, param.orderId, param.extraInfo, param.sign,
                param.getSessionKey(), param.getSource(), param.getMode(), param.isPrint());
    }

    @Override
    protected boolean check(Activity activity) {
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("OPEN_PAY_ATTRIBUTE_CHECK_E", "OPEN_PAY_ATTRIBUTE_CHECK_1 重复进入 ");
            return false;
        }
        if (activity == null) {
            BuryManager.getEllaRia().e("OPEN_PAY_ATTRIBUTE_CHECK_E", "OPEN_PAY_ATTRIBUTE_CHECK_2 activity is null ");
            entranceError(activity, isPrint());
            return false;
        }
        // The order id, merchant and source must each be non-empty. For example, a request with
        // merchant set but orderId "" fails at tag 3 before the merchant is looked at.
        if (TextUtils.isEmpty(getOrderId())) {
            BuryManager.getEllaRia().e("OPEN_PAY_ATTRIBUTE_CHECK_E", "OPEN_PAY_ATTRIBUTE_CHECK_3 orderId is null ");
            entranceError(activity, isPrint());
            return false;
        }
        if (TextUtils.isEmpty(getMerchant())) {
            BuryManager.getEllaRia().e("OPEN_PAY_ATTRIBUTE_CHECK_E", "OPEN_PAY_ATTRIBUTE_CHECK_4 merchant is null ");
            entranceError(activity, isPrint());
            return false;
        }
        if(TextUtils.isEmpty(getSource())){
            BuryManager.getEllaRia().e("OPEN_PAY_ATTRIBUTE_CHECK_E", "OPEN_PAY_ATTRIBUTE_CHECK_5 sourse is null ");
            entranceError(activity, isPrint());
            return false;
        }
        return true;
    }

    @Override
    protected int createRecord() {
        // Returns the integer key of a record created under this flow's fixed name.
        return createRecord("JDPAY_OPEN_PAY_VISITCONTROL");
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

    public String getSign() {
        return sign;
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
     * Field order here must match writeToParcel exactly, including merchant coming before orderId.
     */
    public void readFromParcel(Parcel in) {
        merchant = in.readString();
        orderId = in.readString();
        extraInfo = in.readString();
        sign = in.readString();
        sessionKey = in.readString();
        source = in.readString();
        mode = in.readString();
        isPrint = in.readByte() != 0;
    }

    @Override
    protected void startActivityWithoutCheck(int recordKey, @NonNull Activity activity, int requestCode) {
        // The session values and merchant go into the record before onSessionStart, which reads
        // session mode, key and source back from it.
        Record record = RecordStore.getRecord(recordKey);
        record.setSession(getSessionKey(), getSource(), getMode());
        record.setMerchant(getMerchant());

        // Merchant and order id are reported from this object's getters. The final argument is the
        // fixed business label for this flow.
        onSessionStart(
                record.getSessionMode(),
                record.getSessionKey(),
                record.getSource(),
                null,
                null,
                getMerchant(),
                getOrderId(),
                null,
                "",
                "外单");
        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO_OPEN_PAY","openPay_startActivityWithoutCheck");
        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);
        // The counter receives the order fields directly as extras. Session key, source and mode
        // reach it only through the record identified by SELF_RECORD_KEY.
        intent.putExtra("ORDERID", getOrderId());
        intent.putExtra("MERCHANT", getMerchant());
        intent.putExtra("JDPAY_EXTRA_INFO", getExtraInfo());
        intent.putExtra("OPEN_PAY_SIGN", getSign());
        intent.putExtra("JDPAY_TOAST_PRINT", isPrint());
        intent.putExtra("SELF_RECORD_KEY", recordKey);
        startActivity(activity, intent, requestCode);
    }

    public static final Parcelable.Creator<OpenPayAttribute> CREATOR = new Parcelable.Creator<OpenPayAttribute>() {
        @Override
        public OpenPayAttribute createFromParcel(Parcel source) {
            return new OpenPayAttribute(source);
        }

        @Override
        public OpenPayAttribute[] newArray(int size) {
            return new OpenPayAttribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchant);
        dest.writeString(orderId);
        dest.writeString(extraInfo);
        dest.writeString(sign);
        dest.writeString(sessionKey);
        dest.writeString(source);
        dest.writeString(mode);
        // true is written as byte 1 and false as 0. Readers turn any non-zero byte back into true.
        dest.writeByte(isPrint ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by CREATOR. Reads in the same order writeToParcel writes.
     */
    protected OpenPayAttribute(Parcel in) {
        this.merchant = in.readString();
        this.orderId = in.readString();
        this.extraInfo = in.readString();
        this.sign = in.readString();
        this.sessionKey = in.readString();
        this.source = in.readString();
        this.mode = in.readString();
        this.isPrint = in.readByte() != 0;
    }
}
