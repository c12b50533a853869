/*
 * Holds the changeable state of one payment flow: the status string, error code and message, query
 * status, latest pay response, config, bind-card temporary data and page flags. Two setters also
 * write into the RecordStore record chosen by recordKey. setGuideByServer writes the guide mode
 * there and also sets the BuryManager business name. setPayConfig writes the config there. The
 * status starts as JDP_PAY_CANCEL and changes only through the setPayStatus methods. Several
 * helpers read the common tip from the response's display data, checking each step for null.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.ControlViewUtil;

public class PayData implements UIData {
    private static final long serialVersionUID = 1L;
    /**
     * 结果数据
     */
    private String  errorMessage;
    private LocalPayWayResultData payWayResultData; //由页面回传的支付方式结果数据
    /**
     * Set together with errorMessage by setErrorInfo and by the failure setters that carry error
     * info.
     */
    private String errorCode;
    private String queryStatus;
    /**
     * Null until setCounterProcessor is called; getOrderPayParam and isPayConfigEmpty both handle
     * that case.
     */
    private CounterProcessor counterProcessor = null;
    /**
     * 返回按钮是否可以点击
     */
    private boolean canBack = true;

    private String confirmRealNameTag;

    /**
     * Starts as a created response rather than null, but setPayResponse and saveServerGuideInfo
     * can store any value, so readers still check for null.
     */
    private LocalPayResponse mPayResponse = LocalPayResponse.create();
    /**
     * 支付状态
     */
    private String mPayStatus = "JDP_PAY_CANCEL";
    /**
     * 组合支付返回报文所用
     */
    private LocalPayCombinationResponse combinationResponse = LocalPayCombinationResponse.create();
    /**
     * 本次支付是否走的外单SDK模式
     */
    private volatile boolean isGuideByServer = false;

    //======支持当前页面转移到添加银行卡页面===============
    private String comBankCardChannelid = "";
    /**
     * The channel id and token default to empty strings rather than null, and clearBindCardInfo
     * restores these same empty values.
     */
    private String comBankCardToken = "";
    //===============================
    private boolean isComeFromBankCardView = false;
    private LocalCardBinInfo cardBinInfo = null;
    private PayBizData.BankCardInfo bankCardInfo = null;
    private boolean isClearCardNo = false;
    /**
     * 开关等配置信息
     */
    private volatile LocalPayConfig payConfig = null;

    /**
     * Final and fixed at construction; it picks the RecordStore record that setGuideByServer and
     * setPayConfig update.
     */
    private final int recordKey;
    private PaySetResultData mPaySetResultData; // 支付密码状态查询和设置的结果数据

    // 用控制所有和控件相关的信息
    private final ControlViewUtil mControlViewUtil;

    /**
     * 标记是否在改绑卡页面执行了修改操作
     */
    private boolean isModifyBankCardinfo = false;

    /**
     * Starts as a created AddressInfo, so it is non-null until setAddressInfo stores something
     * else.
     */
    private PayBizData.AddressInfo mAddressInfo = PayBizData.AddressInfo.create();

    /**
     * A copy of the response's common tip taken by setPwdCommonTip; it keeps that value even after
     * clearPwdCommonTip empties the tip in the response.
     */
    private String pwdCommonTip;

    /**
     * A copy taken by setSmsCommonTip from the same response tip that pwdCommonTip reads.
     */
    private String smsCommonTip;

    private LocalVisitControlReturnModel jdpVisitControlResultData;

    public PayData(int recordKey) {
        mControlViewUtil = new ControlViewUtil();
        this.recordKey = recordKey;
    }

    /**
     * Runs after the flag is written, so the business name always matches the current guide mode.
     */
    private void updateOrderType() {
        if(isGuideByServer) {
            BuryManager.updateBizName("外单");
        } else {
            BuryManager.updateBizName("内单");
        }
    }

    /**
     * 清空绑卡信息
     */
    public void clearBindCardInfo() {
        // Puts the bind-card fields back to the values their field initializers give.
        comBankCardChannelid = "";
        comBankCardToken = "";
        cardBinInfo = null;
        bankCardInfo = null;
    }

    /**
     * 用于清除 支付过程中存在的绑卡过程的临时数据
     */
    public void clearComBankCard() {
        // Also drops the came-from-bank-card flag, unlike clearBindCardInfo.
        isComeFromBankCardView = false;
        clearBindCardInfo();
    }

    /**
     * 清空支付响应中的公共提示
     */
    public void clearPwdCommonTip() {
        // Only a non-empty tip is cleared, and it is cleared inside the response itself, so later
        // pwdCommonTip and smsCommonTip calls return null while the stored copies keep their
        // values.
        if (mPayResponse != null && mPayResponse.getDisplayData() != null
                && !TextUtils.isEmpty(mPayResponse.getDisplayData().getCommonTip())) {
            mPayResponse.getDisplayData().setCommonTip("");
        }
    }

    public PayBizData.AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    public PayBizData.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public String getBusinessType() {
        // Returns null when no config has been set.
        String type = null;
        if (getPayConfig() != null) {
            type = getPayConfig().getBusinessType();
        }

        return type;
    }

    public LocalCardBinInfo getCardBinInfo() {
        return cardBinInfo;
    }

    public String getComBankCardChannelid() {
        return comBankCardChannelid;
    }

    public String getComBankCardToken() {
        return comBankCardToken;
    }

    public LocalPayCombinationResponse getCombinationResponse() {
        return combinationResponse;
    }

    public String getConfirmRealNameTag() {
        return confirmRealNameTag;
    }

    public ControlViewUtil getControlViewUtil() {
        return mControlViewUtil;
    }

    public CounterProcessor getCounterProcessor() {
        return counterProcessor;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public LocalVisitControlReturnModel getJdpVisitControlResultData() {
        return this.jdpVisitControlResultData;
    }

    /**
     * 获取支付参数
     * 
     * @return CPOrderPayParam
     */
    public CPOrderPayParam getOrderPayParam(){
    	// Without a processor, a new CPOrderPayParam is returned; with one, the processor's object
    	// is returned and the new one is thrown away.
    	CPOrderPayParam orderPayParam = new CPOrderPayParam();
    	if(counterProcessor!=null){
    		orderPayParam = counterProcessor.getCPOrderPayParam();
    	}
    	return orderPayParam;
    }

    public LocalPayConfig getPayConfig() {
        return payConfig;
    }

    public LocalPayResponse getPayResponse() {
        return mPayResponse;
    }

    public PaySetResultData getPaySetResultData() {
        return mPaySetResultData;
    }

    public String getPayStatus() {
        return mPayStatus;
    }

    public LocalPayWayResultData getPayWayResultData() {
        return payWayResultData;
    }

    public String getPwdCommonTip() {
        return pwdCommonTip;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public boolean isComeFromBankCardView() {
        return isComeFromBankCardView;
    }

    public boolean isCommonTipNonEmpty() {
        return mPayResponse != null && mPayResponse.isCommonTipNonEmpty();
    }

    /**
     * 是否走外单SDK模式
     */
    public boolean isGuideByServer() {
        return isGuideByServer;
    }

    public boolean isModifyBankCardinfo() {
        return isModifyBankCardinfo;
    }

    public boolean isPayBottomDescNonEmpty() {
        LocalPayConfig params = getPayConfig();
        return params != null && !TextUtils.isEmpty(params.getNewBottomDesc());
    }

    public boolean isPayConfigEmpty() {
        // True when either the processor or the config is missing.
        return counterProcessor == null || getPayConfig() == null;
    }

    public boolean isPayResponseNonEmpty() {
        return mPayResponse != null;
    }

    public boolean isPayWayInfoFreeRemarkNonEmpty() {
        return !TextUtils.isEmpty(mControlViewUtil.getPayWayInfoFreeRemark());
    }

    public boolean isPopSuccessPageLogoNonEmpty() {
        // Each step is checked for null, so a response without display data or pay-set info gives
        // false instead of throwing.
        return mPayResponse != null && mPayResponse.getDisplayData() != null
                && mPayResponse.getDisplayData().getPaySetInfo() != null
                && !TextUtils.isEmpty(mPayResponse.getDisplayData().getPaySetInfo().getLogo());
    }

    public void markComeFromBankCardView() {
        this.isComeFromBankCardView = true;
    }

    /**
     * 下一步是否需要支付确认
     */
    public boolean nextStepNeedPayConfirm() {
        return mPayResponse != null && mPayResponse.nextStepNeedConfirm();
    }

    public String pwdCommonTip() {
        // An empty tip comes back as null, not as an empty string.
        String pwdCommonTip = null;
        if (mPayResponse != null && mPayResponse.getDisplayData() != null
                && !TextUtils.isEmpty(mPayResponse.getDisplayData().getCommonTip())) {
            pwdCommonTip = mPayResponse.getDisplayData().getCommonTip();
        }
        return pwdCommonTip;
    }

    public void saveServerGuideInfo(LocalPayResponse payResponse) {
        // Replaces the response in the same way setPayResponse does.
        mPayResponse = payResponse;
    }

    /**
     * @param mAddressInfo the mAddressInfo to set
     */
    public void setAddressInfo(PayBizData.AddressInfo mAddressInfo) {
        this.mAddressInfo = mAddressInfo;
    }

    public void setBankCardInfo(PayBizData.BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public void setBrandByPaySetting(String brand) {
        // Creates a config if none exists, but unlike setPayConfig it neither decrypts it nor
        // writes it to the RecordStore record.
        if (payConfig == null) {
            payConfig = LocalPayConfig.create();
        }

        // The brand is used only as a fallback: a bottom description of "A" stays "A", while an
        // empty one becomes the brand.
        if (TextUtils.isEmpty(payConfig.getNewBottomDesc())) {
            payConfig.setNewBottomDesc(brand);
        }
    }

    /**
     * @param canBack 设置是否可以回退
     */
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setCardBinInfo(LocalCardBinInfo cardBinInfo) {
        this.cardBinInfo = cardBinInfo;
    }

    /**
     * @param clearCardNo the clearCardNo to set
     */
    public void setClearCardNo(boolean clearCardNo) {
        isClearCardNo = clearCardNo;
    }

    /**
     * @param comBankCardChannelid the comBankCardChannelid to set
     */
    public void setComBankCardChannelid(String comBankCardChannelid) {
        this.comBankCardChannelid = comBankCardChannelid;
    }

    /**
     * @param comBankCardToken the comBankCardToken to set
     */
    public void setComBankCardToken(String comBankCardToken) {
        this.comBankCardToken = comBankCardToken;

    }

    /**
     * @param combinationResponse the combinationResponse to set
     */
    public void setCombinationResponse(@NonNull LocalPayCombinationResponse combinationResponse) {
        this.combinationResponse = combinationResponse;
    }

    public void setComeFromBankCardView(boolean isComeFromBankCardView) {
        this.isComeFromBankCardView = isComeFromBankCardView;
    }

    public void setConfirmRealNameTag(String confirmRealNameTag) {
        this.confirmRealNameTag = confirmRealNameTag;
    }

    public void setCounterProcessor(CounterProcessor counterProcessor) {
        this.counterProcessor = counterProcessor;
    }

    public void setErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public void setGuideByServer(boolean isGuideByServer) {
        this.isGuideByServer = isGuideByServer;
        // The record is updated before updateOrderType, so both the record and the business name
        // show the new mode.
        RecordStore.getRecord(recordKey).setExternal(isGuideByServer);

        updateOrderType();
    }

    public void setJdpVisitControlResultData(LocalVisitControlReturnModel jdpVisitControlResultData) {
        this.jdpVisitControlResultData = jdpVisitControlResultData;
    }

    public void setModifyBankCardinfo(boolean isModifyBankCardinfo) {
        this.isModifyBankCardinfo = isModifyBankCardinfo;
    }

    public void setPayConfig(LocalPayConfig payConfig) {
        // The incoming config must be non-null; it is decrypted before it is stored, and the
        // decrypted object is then shared by this field and the record.
        payConfig.decryptFullName();
        this.payConfig = payConfig;
        RecordStore.getRecord(recordKey).setPayConfig(payConfig);
    }

    public void setPayResponse(LocalPayResponse localResponse) {
        mPayResponse = localResponse;
    }

    public void setPayStatus(String payStatus) {
        mPayStatus = payStatus;
    }

    public void setPayStatusCancel() {
        mPayStatus = "JDP_PAY_CANCEL";
    }

    public void setPayStatusFail() {
        mPayStatus = "JDP_PAY_FAIL";
        // Overwrites any earlier error with the fixed local code and message;
        // setPayStatusFailNoErrorInfo keeps the earlier error instead.
        setErrorInfo("local_001", "系统异常~请稍后重试~");
    }

    public void setPayStatusFailNoErrorInfo() {
        mPayStatus = "JDP_PAY_FAIL";
    }

    public void setPayStatusPartialSuccess(){
        // Only the status changes; the error code and message are left as they were.
        mPayStatus = "JDP_PAY_PARTIAL_SUCCESS";
    }

    public void setPayStatusSuccess() {
        mPayStatus = "JDP_PAY_SUCCESS";
    }

    public void setPayWayResultDataPayConfig(LocalPayWayResultData payWayResultData) {
        this.payWayResultData = payWayResultData;
    }

    public void setPwdCommonTip() {
        // Takes the tip as it is at call time; later changes to the response do not reach this
        // copy.
        pwdCommonTip = pwdCommonTip();
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public void setQueryStatusFail() {
        // Marks the query as failed and sets the fixed local error, but leaves mPayStatus
        // unchanged.
        queryStatus = "JDP_QUERY_FAIL";
        setErrorInfo("local_001", "系统异常~请稍后重试~");
    }

    public void setSmsCommonTip() {
        // Reads the same common tip as setPwdCommonTip, into a separate field.
        smsCommonTip = smsCommonTip();
    }

    public String smsCommonTip() {
        String smsTip = null;
        if (mPayResponse != null && mPayResponse.getDisplayData() != null
                && !TextUtils.isEmpty(mPayResponse.getDisplayData().getCommonTip())) {
            smsTip = mPayResponse.getDisplayData().getCommonTip();
        }
        return smsTip;
    }

    public void setPayStatusFail(String errorCode, String errorMessage){
        // Has the same effect as setPayStatusFailNoErrorInfo followed by setErrorInfo with the
        // given values.
        mPayStatus = "JDP_PAY_FAIL";
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
