/*
 * Holds the data behind the password-check pay screen. init fills it from PayData and the
 * CPPayInfo, and setters add the rest afterwards. init returns false when the pay config, its
 * account info or the pay channel is missing. The caller must check that result, because the
 * fields may then be only partly filled. Apart from init and setAddressInfo, all members only read
 * or write a single field.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckpassword;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class PayCheckPasswordModel {
    /**
     * Holds the CPPayInfo itself, not request parameters; getCPPayInfo and getPayInfo both return
     * it.
     */
    private CPPayInfo payParam;

    private String payBottomDesc;    //支付页底部logo显示
    private StaticResource.Data shadingPic; //透明遮罩层图片
    private LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo;
    /**
     * Stays false unless the channel's bank card info says a CVV is needed.
     */
    private boolean isPayNeedCvv;
    private boolean needCheckPwd;
    private boolean hasMobilePwd;
    private boolean hasPcPwd;
    private String tip;
    private String modifyPcPwdUrl;

    private String modifyPwdUrl;
    private String title;
    private String vocation;
    private String pwdFaceSwitch;
    private String income;

    private LocalPayCombinationResponse.CombineChannelInfo topChannel;
    private boolean bizMethodNoSplice;  //是否不拼接device参数
    private boolean exterBtQuick;
    @Nullable
    private PayBizData.AddressInfo addressInfo; //自定义支付风控地址信息
    private String token;
    private boolean fingerDowngrade;//是否是指纹切密码
    private String bizTokenKey;

    public PayBizData.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public CPPayInfo getCPPayInfo() {
        return payParam;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getCombineChannelInfo() {
        return combineChannelInfo;
    }

    public String getIncome() {
        return income;
    }

    public String getModifyPcPwdUrl() {
        return modifyPcPwdUrl;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }

    public CPPayInfo getPayInfo() {
        return payParam;
    }

    public String getPwdFaceSwitch() {
        return pwdFaceSwitch;
    }

    public StaticResource.Data getShadingPic() {
        return shadingPic;
    }

    public String getTip() {
        return tip;
    }

    public String getToken() {
        return token;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getTopChannel() {
        return topChannel;
    }

    public String getVocation() {
        return vocation;
    }

    /**
     * Writes the business type into payParam before any check, so payParam is changed even when
     * init returns false.
     */
    public boolean init(@NonNull PayData data, @NonNull CPPayInfo payParam) {
        this.payParam = payParam;
        this.payParam.setBusinessTypeToPayParam(data.getBusinessType());
        // The tip must be built before getPwdCommonTip is read.
        data.setPwdCommonTip();
        this.tip = data.getPwdCommonTip();
        LocalPayConfig payConfig = data.getPayConfig();
        if (null != payConfig && payConfig.getAccountInfo() != null) {
            // The two password flags are set before the channel check. With a config and account
            // info but no channel, they are updated and init still returns false.
            hasMobilePwd = payConfig.getAccountInfo().isHasMobilePwd();
            hasPcPwd = payConfig.getAccountInfo().isHasPcPwd();
            if (payParam.getPayChannel() == null) {
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayCheckPasswordModel init() getPayChannel is null");
                BuryManager.getEllaRia().e("PayCheckPasswordModel_init_getPayChannel_is_null",
                        "PayCheckPasswordModel init() getPayChannel is null");
                return false;
            } else {
                LocalPayConfig.BankCardInfo bankCardInfo = payParam.getPayChannel().getBankCardInfo();
                if (bankCardInfo != null) {
                    isPayNeedCvv = bankCardInfo.isPayNeedCvv();
                }
            }
            this.needCheckPwd = payParam.getPayChannel().isNeedCheckPwd();
            payBottomDesc = payConfig.getNewBottomDesc();
            // When the config has no URL block, the three URL fields keep their earlier values, or
            // null on the first init.
            LocalPayConfig.H5Url url = payConfig.getUrl();
            if (null != url) {
                modifyPcPwdUrl = url.getModifyPcPwdUrl();
                modifyPwdUrl = url.getModifyPwdUrl();
                pwdFaceSwitch = url.getPwdFaceSwitch();
            }

            // Cleared on each successful init; set it with setAddressInfo afterwards.
            this.addressInfo = null;
            return true;
        } else {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "accountInfo is null ");
            BuryManager.getEllaRia().e("PayCheckPasswordModel_init_accountInfo_is_null",
                    "PayCheckPasswordModel init() payConfig is null or accountInfo is null");
            return false;
        }
    }

    public boolean isBizMethodNoSplice() {
        return bizMethodNoSplice;
    }

    public boolean isExterBtQuick() {
        return exterBtQuick;
    }

    public boolean isFingerDowngrade() {
        return fingerDowngrade;
    }

    public boolean isHasMobilePwd() {
        return hasMobilePwd;
    }

    public boolean isHasPcPwd() {
        return hasPcPwd;
    }

    public boolean isNeedCheckPwd() {
        return needCheckPwd;
    }

    public boolean isPayNeedCvv() {
        return isPayNeedCvv;
    }

    public void setAddressInfo(PayBizData.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setBizMethodNoSplice(boolean bizMethodNoSplice) {
        this.bizMethodNoSplice = bizMethodNoSplice;
    }

    public void setCombineChannelInfo(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        this.combineChannelInfo = combineChannelInfo;
    }

    public void setExterBtQuick(boolean exterBtQuick) {
        this.exterBtQuick = exterBtQuick;
    }

    public void setFingerDowngrade(boolean fingerDowngrade) {
        this.fingerDowngrade = fingerDowngrade;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * The setter for the field read by getShadingPic.
     */
    public void setShading(StaticResource.Data shadingPic) {
        this.shadingPic = shadingPic;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopChannel(LocalPayCombinationResponse.CombineChannelInfo topChannel) {
        this.topChannel = topChannel;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

}
