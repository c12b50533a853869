/*
 * Drives the address confirmation step of a quick payment. start() fills the view from the address
 * info held in the shared PayData and enables the next button only when both the area text and the
 * detail text are present. onSelectAddress opens an area picker. When an address already exists,
 * it first asks the server for region lists. onNext writes the view's area and detail back into
 * the PayData address. It then branches on the recommended pay way in the model's response: a
 * password page, a face page, a face plus SMS page, or an SMS pay request that may first fetch a
 * risk code. Region ids move both ways: initViewData copies them from the address into
 * ConfirmAddressMode, and updateAddressInfo copies them back.
 */
package com.talrinor.payment.quanotor.counter.ui.address;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickFragment;
import com.talrinor.payment.quanotor.counter.ui.areapick.AreaPickPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BtFaceSmsVerifyPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BtFaceVerifyPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.VerifyFacePayMode;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * Presenter for the confirm address view. It builds the next page's fragment, model and presenter
 * itself and starts that fragment, or it sends the network request directly.
 */
public class ConfirmAddressPresenter implements ConfirmAddressContract.Presenter {

    /**
     * Passed unchanged to every child fragment, child presenter, network request and risk-code
     * request that this class creates, so they all share the same record.
     */
    private final int recordKey;
    // 视图
    private final ConfirmAddressContract.View mView;
    // 数据
    private final ConfirmAddressMode mMode;

    /**
     * Read from the model once at construction and shared with every page started from here.
     * updateAddressInfo mutates its address info in place.
     */
    private final PayData mPayData;

    /**
     * Registers this presenter with the view through setPresenter. Call start() afterwards to fill
     * the view.
     */
    public ConfirmAddressPresenter(int recordKey, @NonNull ConfirmAddressContract.View view, @NonNull ConfirmAddressMode model) {
        this.recordKey = recordKey;
        mView = view;
        mMode = model;
        mPayData = model.getmPaydata();
        view.setPresenter(this);
    }

    /**
     * 调用人脸检测
     */
    private void faceDetect() {
        // Gives the face page a model that carries the pay data, the pay info, the server
        // response, the address and the three face ids from the mode.
        GuideOpenFacePayFragment view = GuideOpenFacePayFragment.create(recordKey,mView.getBaseActivity(), false);
        VerifyFacePayMode model = new VerifyFacePayMode(mPayData,
                mMode.getPayInfo(), mMode.getmResponse());
        model.setAddressInfo(mPayData.getAddressInfo());
        model.setFaceToken(mMode.getFaceToken());
        model.setFaceBusinessId(mMode.getFaceBusinessId());
        model.setFaceRequestId(mMode.getFaceRequestId());
        // When the fast-fail check is true, the method returns before a presenter is built or the
        // page is started, so nothing appears and nothing is logged.
        if (model.isCheckBtFastFail()) {
            return;
        }
        BtFaceVerifyPresenter mPresenter = new BtFaceVerifyPresenter(recordKey,view, model);
        view.start();
    }

    /**
     * 调用人脸检测 + 短信验证
     */
    private void faceSMSDetect() {
        // Same flow as faceDetect, but the model also carries bank card info, and a failed
        // fast-fail check is logged before returning.
        GuideOpenFacePayFragment view = GuideOpenFacePayFragment.create(recordKey,mView.getBaseActivity(), false);
        VerifyFacePayMode model = new VerifyFacePayMode(mPayData,
                mMode.getPayInfo(), mMode.getmResponse());
        model.setAddressInfo(mPayData.getAddressInfo());
        model.setBankCardInfo(mMode.getBankCardInfo());
        model.setFaceToken(mMode.getFaceToken());
        model.setFaceBusinessId(mMode.getFaceBusinessId());
        model.setFaceRequestId(mMode.getFaceRequestId());
        if (model.isCheckBtFastFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"data is EXCEPTION");
            BuryManager.getEllaRia().e("Confirm_address_presenter_response_data_ERROR","ConfirmAddressPresenter faceSMSDetect isCheckBtFastFail");
            return;
        }
        BtFaceSmsVerifyPresenter mPresenter = new BtFaceSmsVerifyPresenter(recordKey,view, model);
        view.start();
    }

    /**
     * 通过省市区id，对市级地址与区级地址进行配置
     */
    private void getAddressQuery() {
        if (mMode == null) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter getAddressQuery() mMode == null");
            return;
        }
        // Sends the province, city and area ids that initViewData copied from the address info.
        // The town id is not part of this query.
        AddressQueryParam payParam = new AddressQueryParam(recordKey);
        payParam.setProvinceId(mMode.getProvinceId());
        payParam.setCityId(mMode.getCityId());
        payParam.setAreaId(mMode.getAreaId());
        NetHelper.getAddressQueryList(recordKey, payParam,
                new BusinessCallback<AddressQueryResultData, ControlInfo>() {

                    // Each callback method is marked @MainThread and calls the view directly, so
                    // loading and dismissing follow the request's progress.
                    @MainThread
                    @Override
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable exception) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter getAddressQuery() onVerifyFailure() msg=" + msg + " ");
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String error, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter getAddressQuery() onFailure() code=" + code + " errorCode=" + error
                                        + " msg=" + msg + " ctrl=" + controlGroup + " ");

                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable AddressQueryResultData response, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        // When the server returns no data, the method logs and returns, and the
                        // area picker is not opened.
                        if (response == null) {
                            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                    "ConfirmAddressPresenter getAddressQuery() onSuccess() data == null");
                            return;
                        }
                        mView.dismissProgress();
                        // The picker gets the server result, so it can start from the region lists
                        // that match the current address ids.
                        final AreaPickFragment view = new AreaPickFragment(recordKey, mView.getBaseActivity());
                        final AreaPickPresenter mPresenter = new AreaPickPresenter(recordKey, view, mPayData, response);
                        view.start();
                    }

                });

    }

    /**
     * Returns "" when the mode or its response is missing. Callers test it with TextUtils.isEmpty,
     * so a missing response and an empty pay way both stop the flow. Each call reads the response
     * again.
     */
    private String getCommendPayWay() {
        if (mMode == null || mMode.getmResponse() == null) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter getCommendPayWay() mMode == null || mMode.getmResponse() == null");
            return "";
        }
        return mMode.getmResponse().getCommendPayWay();
    }

    /**
     * 引导
     */
    private void guideByServer(LocalPayResponse localPayResponse, @Nullable LocalControlInfo ctrl, String msg,
                               boolean isBtQuickToBankCard) {
        // Collects everything the server-guided page needs: the pay data, the error message, the
        // response and its next step, the control info, the fragment and the address. The external
        // quick flag is always true. isBtQuickToBankCard is true when called from the bind-card
        // path and false from the pay path.
        final ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(msg);
        serverGuideInfo.setNextStep(localPayResponse.getNextStep());
        serverGuideInfo.setData(localPayResponse);
        serverGuideInfo.setControlInfo(ctrl);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        serverGuideInfo.setAddressInfo(mPayData.getAddressInfo());
        serverGuideInfo.setExterBtQuick(true);
        serverGuideInfo.setExterBtQuickToBankCard(isBtQuickToBankCard);
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mMode.getPayInfo());
    }

    /**
     * Returns early with a log when the pay data or the mode is missing. Without an address it
     * clears the default flag and disables next, so the user must pick an area first.
     */
    private void initViewData() {
        if (mPayData == null || mMode == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"data is exception");
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter initViewData() mPayData == null || mMode == null");
            return;
        }

        if (mPayData.getAddressInfo() != null) {
            final PayBizData.AddressInfo addressInfo = mPayData.getAddressInfo();
            // The stored detail is copied into the view only while the default flag is set. The
            // flag is cleared at once, so a later call does not overwrite text the user has typed.
            if (mMode.isNeedDefaultAddress()) {
                mMode.setNeedDefaultAddress(false);
                mView.setDetailAddress(addressInfo.getAddrDetail());
            }

            //拼接省市区镇名称
            final StringBuffer area = new StringBuffer();
            if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
                area.append(addressInfo.getProvinceName());
            }
            if (!TextUtils.isEmpty(addressInfo.getCityName())) {
                area.append(addressInfo.getCityName());
            }
            if (!TextUtils.isEmpty(addressInfo.getAreaName())) {
                area.append(addressInfo.getAreaName());
            }
            if (!TextUtils.isEmpty(addressInfo.getTownName())) {
                area.append(addressInfo.getTownName());
            }

            mView.setArea(area.toString());

            // Only non-empty ids overwrite the mode's ids. An empty id in the address leaves the
            // value the mode already holds.
            if (!TextUtils.isEmpty(addressInfo.getProvinceId())) {
                mMode.setProvinceId(addressInfo.getProvinceId());
            }
            if (!TextUtils.isEmpty(addressInfo.getCityId())) {
                mMode.setCityId(addressInfo.getCityId());
            }
            if (!TextUtils.isEmpty(addressInfo.getAreaId())) {
                mMode.setAreaId(addressInfo.getAreaId());
            }
            if (!TextUtils.isEmpty(addressInfo.getTownId())) {
                mMode.setTownId(addressInfo.getTownId());
            }

            // The button state comes from the stored detail and the joined area, not from what the
            // view currently shows.
            setNextEnable(addressInfo.getAddrDetail(), area.toString());
        } else {
            mMode.setNeedDefaultAddress(false);
            mView.setNextEnable(false);
        }

    }

    /**
     * Enables next only when both strings are non-empty. TextUtils.isEmpty treats null and ""
     * alike, so either one disables the button.
     */
    private void setNextEnable(String addressDetail, String area) {
        if (!TextUtils.isEmpty(addressDetail) && !TextUtils.isEmpty(area)) {
            mView.setNextEnable(true);
        } else {
            mView.setNextEnable(false);
        }
    }

    /**
     * 收银台发送绑卡支付短信
     */
    private void toBindCardSMS(String params) {
        // The bind-card request needs the bank card, the order pay param and the card bin info. If
        // any is missing, it shows a toast from a string resource and logs instead of sending.
        if (mPayData == null || mPayData.getBankCardInfo() == null || mPayData.getOrderPayParam() == null
                || mPayData.getCardBinInfo() == null) {
            final String msg = mView.getBaseActivity().getString(2131821973);
            ToastUtil.showText(msg);
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter toBindCardSMS() msg=" + msg + " ");
            return;
        }
        // The request carries the signed risk data, the pay channel and fields cloned from the
        // mode's pay info, plus the token from the card bin info.
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(params);
        payParam.setPayChannelInfo(mMode.getPayInfo().getPayChannel());
        payParam.clonePayParamForBTQuickNewCard(mMode.getPayInfo());
        payParam.setToken(mPayData.getCardBinInfo().getToken());
        //构造PayBizData
        final PayBizData payBizData = new PayBizData();
        payBizData.setBankCard(mPayData.getBankCardInfo());
        payBizData.setAddressInfo(mPayData.getAddressInfo());
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), payParam, payBizData);
        NetHelper.bindCardPay(recordKey, payParam, payBizData,
                new BusinessCallback<LocalPayResponse, ControlInfo>() {

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable exception) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter toBindCardSMS() onVerifyFailure() message=" + msg + " ");
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String error, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter toBindCardSMS() onFailure() resultCode=" + code
                                        + " message=" + msg + " errorCode=" + error + " ");
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPayResponse response, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        // The view is checked first, because the reply can arrive after the
                        // fragment has left the screen. If it has left, the result is only logged
                        // as a warning.
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CONFIRMADDRESSPRESENTER_ERROR",
                                    "ConfirmAddressPresenter toBindCardSMS() onSuccess() !mView.isViewAdded()");
                            return;
                        }
                        if (response == null) {
                            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                    "ConfirmAddressPresenter toBindCardSMS() onSuccess() data == null");
                            return;
                        }
                        // Acts only when server guidance is on. It saves the response into the pay
                        // data and opens the guide with the bank-card flag set to true.
                        if (mPayData.isGuideByServer()) {
                            mPayData.saveServerGuideInfo(response);
                            guideByServer(response, LocalControlInfo.from(controlGroup), msg, true);
                            return;
                        }
                    }
                });
    }

    /**
     * 收银台密码验证
     */
    private void toCheckPwd() {
        // Clears the pay type on the control view helper before the password page is built.
        mPayData.getControlViewUtil().clearPayType();
        final PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment(recordKey,
                mView.getBaseActivity());
        final PayCheckPasswordModel model = new PayCheckPasswordModel();
        // When init returns false, the method logs and returns, and the password page is not
        // started.
        if (!model.init(mPayData, mMode.getPayInfo())) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter toCheckPwd() data is null");
            return;
        }
        model.setAddressInfo(mPayData.getAddressInfo());
        model.setBizMethodNoSplice(true);
        // The token is copied only when the mode holds a response. Otherwise the password model
        // keeps whatever init gave it.
        if(mMode.getmResponse() != null) {
            model.setToken(mMode.getmResponse().getToken());
        }
        model.setExterBtQuick(true);
        PayCheckPasswordPresenter payCheckPasswordPresenter = new PayCheckPasswordPresenter(recordKey, payCheckPasswordFragment, model, mPayData);
        payCheckPasswordFragment.start();
    }

    /**
     * 发送短信
     */
    private void toSendSMS(String params) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter toSendSMS() mPayData == null");
            return;
        }

        // Sets the signed risk data, business type, address and no-splice flag directly on the
        // object returned by getPayInfo(). That same call also supplies the argument to
        // NetHelper.pay below.
        mMode.getPayInfo().setTdSignedData(params);
        mMode.getPayInfo().setBusinessTypeToPayParam(mPayData.getBusinessType());
        mMode.getPayInfo().setAddressInfo(mPayData.getAddressInfo());
        mMode.getPayInfo().setBizMethodNoSplice(true);
        // The channel token is taken from the response and the card info from the default card,
        // and each is set only when its source is present.
        if(mMode.getmResponse() != null) {
            mMode.getPayInfo().getPayChannel().setToken(mMode.getmResponse().getToken());
        }
        if(mMode.getDefaultCardInfo() != null) {
            mMode.getPayInfo().setCardInfo(mMode.getDefaultCardInfo().getCardInfo());
        }

        NetHelper.pay(recordKey, mView.getBaseActivity(), mMode.getPayInfo(),
                new BusinessCallback<LocalPayResponse, ControlInfo>() {

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable exception) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter toSendSMS() onVerifyFailure() message=" + msg + " ");
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String error, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                "ConfirmAddressPresenter toSendSMS() onFailure() resultCode=" + code
                                        + " message=" + msg + " errorCode=" + error + " ");
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg,
                                          @Nullable ControlInfo controlGroup) {
                        // Same guard order as the bind-card callback: first the attached view,
                        // then a null reply.
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CONFIRMADDRESSPRESENTER_ERROR",
                                    "ConfirmAddressPresenter toSendSMS() onSuccess() !mView.isViewAdded()");
                            return;
                        }
                        if (data == null) {
                            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                                    "ConfirmAddressPresenter toSendSMS() onSuccess() data == null");
                            return;
                        }

                        // Saves the response and opens the server guide with the bank-card flag
                        // set to false, which marks this as the pay path.
                        if (mPayData.isGuideByServer()) {
                            mPayData.saveServerGuideInfo(data);
                            guideByServer(data, LocalControlInfo.from(controlGroup), msg, false);
                            return;
                        }
                    }

                });
    }

    /**
     * 将页面上的地区和详细地址写回地址信息
     */
    private void updateAddressInfo() {
        // Does nothing, apart from a log, when there is no address info to write into.
        if (mPayData == null || mPayData.getAddressInfo() == null) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter updateAddressInfo() mPayData == null || mPayData.getAddressInfo() == null");
            return ;
        }
        // Ids are copied back from the mode only when the view shows an area, and the address type
        // is set to "1" along with them.
        if (!TextUtils.isEmpty(mView.getArea())) {
            mPayData.getAddressInfo().setProvinceId(mMode.getProvinceId());
            mPayData.getAddressInfo().setCityId(mMode.getCityId());
            mPayData.getAddressInfo().setAreaId(mMode.getAreaId());
            mPayData.getAddressInfo().setTownId(mMode.getTownId());
            mPayData.getAddressInfo().setAddrType("1");
        }
        // The detail is replaced only when the view field is non-empty, so clearing the field
        // keeps the previously stored detail.
        if (!TextUtils.isEmpty(mView.getDetailAddress())) {
            mPayData.getAddressInfo().setAddrDetail(mView.getDetailAddress());
        }
    }

    /**
     * 获取风控数据
     */
    public void getJDTDSecurityStringByType(boolean isBindCardPayVerify) {
        // Fetches a risk code with a fixed type string. onFinal forwards params whatever
        // resultCode is, calling toBindCardSMS when isBindCardPayVerify is true and toSendSMS
        // otherwise.
        RiskCodeManager.getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int resultCode, String params) {
                        if (isBindCardPayVerify) {
                            BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                                    "ConfirmAddressPresenter getJDTDSecurityStringByType() toBindCardSMS() 白条快捷绑卡验证");
                            toBindCardSMS(params);
                        } else {
                            BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                                    "ConfirmAddressPresenter getJDTDSecurityStringByType() toBindCardSMS() 白条快捷绑卡支付");
                            toSendSMS(params);
                        }
                    }
                });
    }

    /**
     * Only records an analytics event for the recommended pay way, using the same cases as onNext.
     * An empty or unknown pay way records nothing.
     */
    @Override
    public void onCreate() {
        if (TextUtils.isEmpty(getCommendPayWay())) {
            return;
        }
        switch (getCommendPayWay()) {
            case "pcPwd":
            case "mobilePwd":
                //密码支付
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_PWD_WITH_ADDRESS");
                break;
            case "btQuickFace":
                // getmResponse() is non-null here, because getCommendPayWay returns a non-empty
                // value only when the response exists.
                if (mMode.getmResponse().isFaceSms()) {
                    //人脸+短信
                    BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE_WITH_ADDRESS");
                } else {
                    //人脸
                    BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_FACE_WITH_ADDRESS");
                }
                break;
            case "activeCode":
                //短信
                BuryManager.getEllaRia().onEvent("BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE_WITH_ADDRESS");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNext() {
        if (TextUtils.isEmpty(getCommendPayWay())) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter onNext() getCommendPayWay() == null");
            return;
        }
        // Runs before the branch, so every page or request started below sees the area and detail
        // from the view in mPayData.
        updateAddressInfo();
        switch (getCommendPayWay()) {
            case "pcPwd":
            case "mobilePwd":
                //密码支付
                BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                        "ConfirmAddressPresenter onNext() toCheckPwd密码验证页");
                toCheckPwd();
                break;
            case "btQuickFace":
                if (mMode.getmResponse().isFaceSms()) {
                    //人脸+短信
                    BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                            "ConfirmAddressPresenter onNext() BT_QUICK_FACE faceSMSDetect() 人脸+短信");
                    faceSMSDetect();
                } else {
                    //人脸
                    BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                            "ConfirmAddressPresenter onNext() BT_QUICK_FACE faceDetect() 人脸");
                    faceDetect();
                }
                break;
            case "activeCode":
                BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                        "ConfirmAddressPresenter onNext() ACTIVECODE 短信页面");
                // needTdSigned decides whether a risk code is fetched first. isBindCardPayVerify
                // then picks the bind-card request or the plain pay request.
                if (mMode.needTdSigned()) {
                    payWithTDString(mMode.isBindCardPayVerify());
                } else {
                    payWithoutTDString(mMode.isBindCardPayVerify());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectAddress() {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("CONFIRMADDRESSPRESENTER_ERROR",
                    "ConfirmAddressPresenter onSelectAddress() mPayData == null");
            return;
        }
        // With an existing address, the region lists are queried from the server first. Otherwise
        // the picker starts with an empty AddressQueryResultData.
        if (mPayData.getAddressInfo() != null) {
            getAddressQuery();
        } else {
            //跳转到地址选择
            BuryManager.getEllaRia().i("CONFIRMADDRESSPRESENTER_INFO",
                    "ConfirmAddressPresenter onSelectAddress() 跳转到地址选择");
            final AreaPickFragment view = new AreaPickFragment(recordKey, mView.getBaseActivity());
            final AreaPickPresenter mPresenter = new AreaPickPresenter(recordKey, view, mPayData, new AddressQueryResultData());
            view.start();
        }
    }

    @Override
    public void payWithTDString(boolean isBindCardPayVerify) {
        getJDTDSecurityStringByType(isBindCardPayVerify);
    }

    @Override
    public void payWithoutTDString(boolean isBindCardPayVerify) {
        // Without risk control, "" is passed as the signed data, and the same bind-card or pay
        // choice as in the risk-code path applies.
        if (isBindCardPayVerify) {
            //若没有风控，直接进行绑卡快捷支付验证
            toBindCardSMS("");
        } else {
            //若没有风控，直接进行支付
            toSendSMS("");
        }
    }

    @Override
    public void start() {
        // The title bar and view are set up before initViewData, so data is written into the view
        // only after initView has run.
        mView.initTitleBar();
        mView.initView();
        initViewData();
    }
}
