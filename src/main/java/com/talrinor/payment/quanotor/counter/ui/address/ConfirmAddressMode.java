/*
 * Holds the data for the address confirmation step: the pay data and quick-pay response passed in,
 * plus ids, face verification values and flags that callers set later. Construction copies the
 * response's address into the pay data straight away. isCheckFail lets callers stop early when
 * either object is missing. needTdSigned reads the pay channel from the inherited pay info.
 */
package com.talrinor.payment.quanotor.counter.ui.address;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class ConfirmAddressMode extends BaseDataModel {
    private static final String TAG = "ConfirmAddressMode";
    private PayData mPaydata;
    private LocalBtFastResultDataResponse mResponse;
    //本次选择的银行卡信息
    private PayBizData.BankCardInfo mBankCardInfo;
    //默认支付信息
    private LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse mDefaultCardInfo;

    /**
     * Region ids are only stored here; nothing in this class fills or checks them.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String townId;//镇id

    private String faceToken;//面部识别token
    private String faceRequestId;//面部识别请求的唯一标识
    private String faceBusinessId;//面部识别业务id

    /**
     * 用于标识绑卡支付前是否需要核验
     **/
    private boolean bindCardPayVerify = false;
    /**
     * Defaults to true until a caller clears it with setNeedDefaultAddress.
     */
    private boolean needDefaultAddress = true;

    public ConfirmAddressMode(@NonNull PayData payData, @NonNull LocalBtFastResultDataResponse response, CPPayInfo payInfo) {
        this.mPaydata = payData;
        this.mResponse = response;
        // Pay info is stored in the base model, where needTdSigned later reads it.
        super.setPayInfo(payInfo);
        // Runs last, after both fields are assigned, because it reads them.
        setAddress();
    }

    /**
     * 将服务端返回的地址设置
     */
    private void setAddress() {
        // @NonNull is not enforced at runtime, so a null argument skips the copy instead of
        // failing.
        if (mPaydata != null && mResponse != null) {
            // Overwrites any address already in the pay data with the one converted from the
            // response.
            mPaydata.setAddressInfo(PayBizData.AddressInfo.from(mResponse.getAddressInfo()));
        }
    }

    public String getAreaId() {
        return areaId;
    }

    public PayBizData.BankCardInfo getBankCardInfo() {
        return mBankCardInfo;
    }

    public String getCityId() {
        return cityId;
    }

    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultCardInfo() {
        return mDefaultCardInfo;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getTownId() {
        return townId;
    }

    public PayData getmPaydata() {
        return mPaydata;
    }

    public LocalBtFastResultDataResponse getmResponse() {
        return mResponse;
    }

    public boolean isBindCardPayVerify() {
        return bindCardPayVerify;
    }

    /**
     * 请求结果异常检查
     */
    public boolean isCheckFail() {
        // Returns true for failure, after logging and reporting the event; a caller proceeds only
        // when it returns false.
        if (mPaydata == null || mResponse == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"快捷接口返回数据异常");
            BuryManager.getEllaRia().e("Confirm_address_mode_response_data_ERROR", TAG + "快捷接口返回数据异常");
            return true;
        }
        return false;
    }

    public boolean isNeedDefaultAddress() {
        return needDefaultAddress;
    }

    public boolean needTdSigned() {
        // Missing pay info or pay channel gives false rather than a NullPointerException.
        return (getPayInfo() != null && getPayInfo().getPayChannel() != null) && getPayInfo().getPayChannel().isNeedTdSigned();
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBankCardInfo(PayBizData.BankCardInfo bankCardInfo) {
        this.mBankCardInfo = bankCardInfo;
    }

    /**
     * The flag starts false and only this setter changes it.
     */
    public void setBindCardPayVerify(boolean bindCardPayVerify) {
        this.bindCardPayVerify = bindCardPayVerify;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDefaultCardInfo(LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo) {
        this.mDefaultCardInfo = defaultCardInfo;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setNeedDefaultAddress(boolean needDefaultAddress) {
        this.needDefaultAddress = needDefaultAddress;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    /**
     * Replacing the pay data or response later does not rerun setAddress, so the new pay data
     * keeps its own address.
     */
    public void setmPaydata(PayData paydata) {
        this.mPaydata = paydata;
    }

    public void setmResponse(LocalBtFastResultDataResponse response) {
        this.mResponse = response;
    }
}
