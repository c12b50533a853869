/*
 * Model for the screen, holding the bind result, the pay config, the selected pay channel and a
 * coupon set aside. The displayed message and the repeat flag are both derived from the bind
 * result. The constructor picks the config's default channel. setPayConfig later replaces only the
 * config and leaves the channel as it was.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.info.QuickToCardResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class QuickToCardMode extends BaseDataModel {

    @NonNull
    private final QuickToCardResult quickToCardResult;

    /**
     * Null when the model was built without a config, until setCurChannel is called.
     */
    private LocalPayConfig.CPPayChannel curChannel;

    private LocalPayConfig.CommonChannelCoupon notUseNowCommonCoupon;

    private LocalPayConfig mPayConfig;

    public QuickToCardMode(@NonNull QuickToCardResult quickToCardResult, LocalPayConfig payConfig) {
        this.quickToCardResult = quickToCardResult;
        this.mPayConfig = payConfig;
        if (payConfig != null) {
            setCurChannel(this.mPayConfig.getDefaultChannel());
        }
    }

    public LocalPayConfig.CPPayChannel getCurChannel() {
        return curChannel;
    }

    @NonNull
    public String getMessage() {
        String repeatBindCardDesc = quickToCardResult.getRepeatBindCardDesc();
        // TextUtils.isEmpty treats both null and "" as empty, so either yields the fixed success
        // text. A description "X" yields "X" followed by a newline and the paying text.
        if (TextUtils.isEmpty(repeatBindCardDesc)) {
            return "绑卡成功，正在支付...";
        } else {
            return repeatBindCardDesc + "\n正在支付...";
        }
    }

    public LocalPayConfig.CommonChannelCoupon getNotUseNowCommonCoupon() {
        return notUseNowCommonCoupon;
    }

    @Override
    public LocalPayConfig getPayConfig() {
        return mPayConfig;
    }

    public boolean isRepeat() {
        // The fragment uses this to decide whether to log the repeat-bind event.
        return quickToCardResult.isRepeatBindCard();
    }

    public void setCurChannel(LocalPayConfig.CPPayChannel curChannel) {
        this.curChannel = curChannel;
    }

    public void setNotUseNowCommonCoupon(LocalPayConfig.CommonChannelCoupon notUseNowCommonCoupon) {
        this.notUseNowCommonCoupon = notUseNowCommonCoupon;
    }

    @Override
    public void setPayConfig(LocalPayConfig payConfig) {
        mPayConfig = payConfig;
    }
}
