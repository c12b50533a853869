/*
 * Carries the parameters for opening an H5 page in BrowserActivity. create copies a BrowserParam's
 * four fields. check accepts the request unless it is a duplicate, lacks an activity or has null
 * data. startActivityWithoutCheck sends data as the url extra and the record key as
 * SELF_RECORD_KEY. Parcel writes and reads use the order type, data, title, extraParam.
 */
package com.talrinor.payment.quanotor.core.entrance.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.Executable;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.BrowserParam;

/**
 * 类功能描述：与H5交互
 */
public class BrowserAttribute extends Executable {

    /**
     * 类型
     */
    private String type;
    /**
     * 附带的数据
     */
    private String data;
    /**
     * 标题
     */
    private String title;
    /**
     * 额外的参数
     */
    private String extraParam;

    /**
     * Private, so instances come only from create or from CREATOR.
     */
    private BrowserAttribute(final String type, final String data, final String title, final String extraParam) {
        this.type = type;
        this.data = data;
        this.title = title;
        this.extraParam = extraParam;
    }

    @NonNull
    public static BrowserAttribute create(final @NonNull BrowserParam browserParam) {
        return new BrowserAttribute(browserParam.type,
                browserParam.data,
                browserParam.title,
                browserParam.extraParam);
    }

    /**
     * Only null data is rejected: an empty string passes, and so do null type, title and
     * extraParam. Failures here never call entranceError; null data shows a toast to the user
     * instead.
     */
    @Override
    protected boolean check(Activity activity) {
        if (PayEntrance.duplicateUtil.isDuplicate()) {
            BuryManager.getEllaRia().e("BROWSER_ATTRIBUTE_CHECK_E", "BROWSER_ATTRIBUTE_CHECK_1 重复进入");
            return false;
        }
        if (activity == null) {
            // In this branch the concatenation always renders activity as "null".
            BuryManager.getEllaRia().e("BROWSER_ATTRIBUTE_CHECK_E", "BROWSER_ATTRIBUTE_CHECK_2 activity:" + activity + " ");
            return false;
        }

        if (getData() == null) {
            BuryManager.getEllaRia().e("BROWSER_ATTRIBUTE_CHECK_E", "BROWSER_ATTRIBUTE_CHECK_3 getData() : null");
            ToastUtil.showText("数据错误");
            return false;
        }

        return true;
    }

    /**
     * Uses RecordStore's unnamed createRecord rather than the named Executable helper that the
     * payment entrances use.
     */
    @Override
    protected int createRecord() {
        return RecordStore.createRecord();
    }

    public String getData() {
        return data;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void readFromParcel(Parcel in) {
        type = in.readString();
        data = in.readString();
        title = in.readString();
        extraParam = in.readString();
    }

    /**
     * Builds the Intent straight from the getters without validation, and sends flags as
     * SELF_RECORD_KEY so the browser can find its record. The log entry is written only after
     * startActivity returns.
     */
    @Override
    protected void startActivityWithoutCheck(int flags, @NonNull Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("title", getTitle());
        intent.putExtra("url", getData());
        intent.putExtra("type", getType());
        intent.putExtra("callbackParam", getExtraParam());
        intent.putExtra("SELF_RECORD_KEY", flags);
        intent.setClass(activity, BrowserActivity.class);
        startActivity(activity, intent, requestCode);
        BuryManager.getEllaRia().i("PAY_ENTRANCE_INFO", "openBrowser");
    }

    /**
     * This field order must match readFromParcel and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(type);
        dest.writeString(data);
        dest.writeString(title);
        dest.writeString(extraParam);
    }

    protected BrowserAttribute(Parcel in) {
        type = in.readString();
        data = in.readString();
        title = in.readString();
        extraParam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BrowserAttribute> CREATOR = new Parcelable.Creator<BrowserAttribute>() {
        @Override
        public BrowserAttribute createFromParcel(Parcel source) {
            return new BrowserAttribute(source);
        }

        @Override
        public BrowserAttribute[] newArray(int size) {
            return new BrowserAttribute[size];
        }
    };
}
