/*
 * Sends each payment-flow request to the server through a static entry point. Most methods build
 * or take a request parameter bound to recordKey, wrap it in a matching Api object together with
 * an operation name string and a BusinessCallback, and start it with async(); asyncQueryStatus and
 * succGuideQuery instead call sync() and return the Response. The shared state is the RecordStore
 * record for recordKey. pay, payConfirm, btQuickEncryptData and btQuickQuery store the current
 * CPPayParam there, and pay, payConfirm and btQuickPayConfirm also store the pay channel id,
 * always before the request starts. Several overloads fill in defaults and delegate, so related
 * requests share one code path.
 */
package com.talrinor.payment.quanotor.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalAccessReturnModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCommonCouponResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalGetResourceByTypeResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayChannelList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalSuccGuideQueryResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.api.AccessApi;
import com.talrinor.payment.quanotor.net.api.AsyncQueryStatusApi;
import com.talrinor.payment.quanotor.net.api.BTBrandUpgradeApi;
import com.talrinor.payment.quanotor.net.api.BTUpgradeQueryApi;
import com.talrinor.payment.quanotor.net.api.BindCardCheckTypeApi;
import com.talrinor.payment.quanotor.net.api.BtAccountUpgradeApi;
import com.talrinor.payment.quanotor.net.api.BtCardQuickActiveApi;
import com.talrinor.payment.quanotor.net.api.BtNineElementSaveApi;
import com.talrinor.payment.quanotor.net.api.BtQuickEncryptDataApi;
import com.talrinor.payment.quanotor.net.api.BtQuickPayConfirmApi;
import com.talrinor.payment.quanotor.net.api.BtQuickPaySendSMSApi;
import com.talrinor.payment.quanotor.net.api.BtQuickQueryApi;
import com.talrinor.payment.quanotor.net.api.CertConfirmSmsApi;
import com.talrinor.payment.quanotor.net.api.CertGetStatusApi;
import com.talrinor.payment.quanotor.net.api.CertSendSmsApi;
import com.talrinor.payment.quanotor.net.api.CheckBindCardApi;
import com.talrinor.payment.quanotor.net.api.CheckJdLongPwdApi;
import com.talrinor.payment.quanotor.net.api.ConfigParamApi;
import com.talrinor.payment.quanotor.net.api.CrossBorderRealNameApi;
import com.talrinor.payment.quanotor.net.api.DealH5UrlApi;
import com.talrinor.payment.quanotor.net.api.FetchCommonCouponApi;
import com.talrinor.payment.quanotor.net.api.FetchCouponInfoApi;
import com.talrinor.payment.quanotor.net.api.FetchPayChannelApi;
import com.talrinor.payment.quanotor.net.api.FetchPlanInfoApi;
import com.talrinor.payment.quanotor.net.api.FindPwdToFacePayApi;
import com.talrinor.payment.quanotor.net.api.GeneralGuideApi;
import com.talrinor.payment.quanotor.net.api.GetAddressApi;
import com.talrinor.payment.quanotor.net.api.GetAddressQueryListApi;
import com.talrinor.payment.quanotor.net.api.GetCombinInfoApi;
import com.talrinor.payment.quanotor.net.api.GetOneKeyCardInfoApi;
import com.talrinor.payment.quanotor.net.api.GetResourceByTypeApi;
import com.talrinor.payment.quanotor.net.api.GetTdVerifyStatusApi;
import com.talrinor.payment.quanotor.net.api.GetUserInfoApi;
import com.talrinor.payment.quanotor.net.api.GouWuJinQueryDetailsApi;
import com.talrinor.payment.quanotor.net.api.LoginApi;
import com.talrinor.payment.quanotor.net.api.ModifyBankCardInfoApi;
import com.talrinor.payment.quanotor.net.api.OKPOpenPApi;
import com.talrinor.payment.quanotor.net.api.OcrGetTokenApi;
import com.talrinor.payment.quanotor.net.api.OneKeyPayGetAuthTypeApi;
import com.talrinor.payment.quanotor.net.api.OneKeyPayOpenApi;
import com.talrinor.payment.quanotor.net.api.OpenBtActionApi;
import com.talrinor.payment.quanotor.net.api.PayApi;
import com.talrinor.payment.quanotor.net.api.PayConfirmApi;
import com.talrinor.payment.quanotor.net.api.PayToolReportApi;
import com.talrinor.payment.quanotor.net.api.PreparePayApi;
import com.talrinor.payment.quanotor.net.api.PrizeAfterPayQueryApi;
import com.talrinor.payment.quanotor.net.api.QrVisitControlApi;
import com.talrinor.payment.quanotor.net.api.QueryBankMarketingListApi;
import com.talrinor.payment.quanotor.net.api.QueryOKPApi;
import com.talrinor.payment.quanotor.net.api.QueryPayWayStatusApi;
import com.talrinor.payment.quanotor.net.api.QueryQuickBindCardListApi;
import com.talrinor.payment.quanotor.net.api.RepeatActiveCodeApi;
import com.talrinor.payment.quanotor.net.api.ReportUserActionApi;
import com.talrinor.payment.quanotor.net.api.SdkBankSignApi;
import com.talrinor.payment.quanotor.net.api.SetPayPasswordApi;
import com.talrinor.payment.quanotor.net.api.ShowPayWayListApi;
import com.talrinor.payment.quanotor.net.api.SuccGuideQueryApi;
import com.talrinor.payment.quanotor.net.api.UPAPPPayQueryApi;
import com.talrinor.payment.quanotor.net.api.UPAPPPlaceOrderApi;
import com.talrinor.payment.quanotor.net.api.UPPayCheckNeedOpenApi;
import com.talrinor.payment.quanotor.net.api.UPPayGetAuthInfoApi;
import com.talrinor.payment.quanotor.net.api.UPPaySendSmsApi;
import com.talrinor.payment.quanotor.net.api.UPPaySignConfirmApi;
import com.talrinor.payment.quanotor.net.api.UnifiedSwitchApi;
import com.talrinor.payment.quanotor.net.api.UpgradeSubmitApi;
import com.talrinor.payment.quanotor.net.api.VerifyCardBinApi;
import com.talrinor.payment.quanotor.net.api.VerifyTdOrPwdApi;
import com.talrinor.payment.quanotor.net.api.VisitControlApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTBrandUpgradeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTUpgradeQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtCardQuickActiveParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtNineElementSaveParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPAsyncQueryStatusParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPBTQuickPayConfirmParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCardBinParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCheckDigitalParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCheckLongPayPwdParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCrossBorderRealNameParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDealH5UrlRequestParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalConfirmSMSParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalSendSMSParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchCommonCouponParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchCouponParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchPayChannelParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchPlanInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPGetUserInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPISShowParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPMarketingInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayAccessParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayCombinationParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSetMobilePayPwdParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CheckNeedOpenParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.ConfigInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.FrontVerifyRequestParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.FrontVerifyStatusParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GeneralGuideParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetAuthInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetOneKeyCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetResourceByTypeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GuidePaySetParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPLoginParamModel;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPSendCodeParamModel;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPVisitControlParamModel;
import com.talrinor.payment.quanotor.net.bean.request.impl.OKPOpenParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.OcrTokenParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.OpenBtAfterPayRequestParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayToolParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QRCodeReqParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBindCardDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryOKPParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickPaySetVerifyParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyTypeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickCardUrlParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickPaySetVerifyParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.ReportUserActionParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.RetrievePwdGuidePayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.SuccGuideQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPayQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPlaceOrderParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySendSmsParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySignConfirmParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UpgradeSubmitParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTBrandUpgradeResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTUpgradeQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCheckDigitalResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCrossBorderRealNameResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDealH5UrlResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDigitalSendSMSResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPUserInfoResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CheckNeedOpenResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.ConfigInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyStatusData;
import com.talrinor.payment.quanotor.net.bean.response.impl.GeneralGuideResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetOneKeyCardInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.JDPLoginReturnModel;
import com.talrinor.payment.quanotor.net.bean.response.impl.OcrTokenInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.OpenBtAfterPayResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.PrizeAfterPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryQuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickCardUrlResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.SuccGuideQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPayQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPlaceOrderResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySendSmsResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySignConfirmResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;

/**
 * Provides 网络请求 API
 */
public class NetHelper {

    /**
     * Starts the prepare-pay request for the record identified by recordKey. Unlike pay, it writes
     * nothing to RecordStore, so the record's current pay param and channel id stay as they were
     * until a later pay call replaces them.
     */
    public static void preparePay(
            final int recordKey,
            @NonNull final CPPayPrepareParam requestParam,
            @NonNull final BusinessCallback<LocalPayConfig, ControlInfo> businessCallback
    ) {
        // The caller's requestParam is passed on unchanged. The string "preparePay" is the
        // operation name handed to the Api, and each method in this class passes its own such name
        // in the same position.
        new PreparePayApi(recordKey, requestParam, "preparePay", businessCallback).async();
    }

    /**
     * 支付入口接口
     *
     * @param recordKey
     * @param context
     * @param payInfo
     * @param businessCallback
     */
    public static void pay(final int recordKey, @NonNull final Context context, @Nullable final CPPayInfo payInfo, @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        // A null payInfo ends the call here. No request is built, nothing is written to
        // RecordStore, and businessCallback receives no method call at all, so a caller that shows
        // a loading state before calling must clear it itself in this case.
        if (payInfo == null) {
            return;
        }
        // A fresh CPPayParam is created for each call and bound to recordKey. No earlier param is
        // reused, even when the record already holds one from a previous attempt.
        CPPayParam payParam = new CPPayParam(recordKey);
        // PayUtil receives the new payParam along with context and payInfo. The PayBizData it
        // returns becomes originBizData in the delegated call below, where it is attached to the
        // same payParam.
        PayBizData payBizData = PayUtil.initPayParamAndGetBizData(recordKey, context, payInfo, payParam);
        // TextUtils.equals tolerates null, so only the exact string "1" is copied. For example, a
        // tag of "1" is set on payParam, while null, "" or "0" leave payParam's tag as PayUtil
        // left it.
        if (TextUtils.equals(payInfo.getConfirmRealNameTag(), "1")) {
            payParam.setConfirmRealNameTag(payInfo.getConfirmRealNameTag());
        }
        // Delegates to the four-argument overload, so both pay entry points share the same
        // RecordStore bookkeeping and the same PayApi request.
        pay(recordKey, payParam, payBizData, businessCallback);
    }

    /**
     * 支付入口接口
     *
     * @param recordKey
     * @param payParam
     * @param originBizData
     * @param businessCallback
     */
    public static void pay(final int recordKey, @NonNull final CPPayParam payParam, @Nullable final PayBizData originBizData, @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {

        // The biz data is attached before the param is stored in the record below. The stored
        // object is then complete, and anything that later reads the current pay param from the
        // record sees the password or pay-way data as well.
        payParam.setOriginBizData(originBizData);

        // Each RecordStore.getRecord call looks the record up again by recordKey. Saving the param
        // here, before the request starts, means code that reads the record while this payment is
        // in flight, including the callback, sees this attempt rather than an earlier one.
        RecordStore.getRecord(recordKey).setCurrentPayParam(payParam);
        // The channel id is read from payParam through CPPayParam.DangerAccess and stored next to
        // the param. Both record writes happen before the request, so they are in place even if
        // the request later fails.
        RecordStore.getRecord(recordKey).setPayChannelId(CPPayParam.DangerAccess.getPayChannelId(payParam));

        // Sent last, after the record is updated. Moving this line above the two record writes
        // would let the request run while the record still describes the previous attempt.
        new PayApi(recordKey, payParam, "pay", businessCallback).async();
    }

    /**
     * 银行卡快捷支付入口接口
     *
     * @param recordKey        内部网络请求需要使用，用于区别不同的单据
     * @param payParam         请求参数
     * @param originBizData    业务参数
     * @param businessCallback 回调接口
     */
    public static void bindCardPay(final int recordKey,
                                   @NonNull final CPPayParam payParam,
                                   @Nullable final PayBizData originBizData,
                                   @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        // Behaves exactly like the four-argument pay. It uses the same record writes, the same
        // PayApi and the same "pay" operation name, so a bank-card payment cannot be told apart
        // from any other pay call by the request alone.
        pay(recordKey, payParam, originBizData, businessCallback);
    }

    /**
     * 短信验证后支付确认接口
     *
     * @param recordKey        内部网络请求需要使用，用于区别不同的单据
     * @param payParam         请求参数
     * @param originBizData    业务参数
     * @param businessCallback 回调接口
     */
    public static void payConfirm(final int recordKey,
                                  @NonNull final CPPayParam payParam,
                                  @Nullable final PayBizData originBizData,
                                  @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        // payConfirm repeats pay's bookkeeping in the same order: attach the biz data, save the
        // param, save the channel id, then send. Only the Api class and the operation name differ.
        payParam.setOriginBizData(originBizData);

        // The confirm param replaces whatever pay stored earlier for this record, so after this
        // line the record describes the confirm step rather than the first pay request.
        RecordStore.getRecord(recordKey).setCurrentPayParam(payParam);
        // The channel id is taken from the confirm param itself, so a confirm call that carries a
        // different channel than the first pay overwrites the record's channel id.
        RecordStore.getRecord(recordKey).setPayChannelId(CPPayParam.DangerAccess.getPayChannelId(payParam));

        // Sent through PayConfirmApi under the name "payConfirm", after both record writes have
        // been made.
        new PayConfirmApi(recordKey, payParam, "payConfirm", businessCallback).async();
    }

    /**
     * 支付重新发送短信验证码接口
     *
     * @param recordKey        内部网络请求需要使用，用于区别不同的单据
     * @param payParam         请求参数
     * @param originBizData    业务参数
     * @param businessCallback 回调接口
     */
    public static void reSendSmsPay(final int recordKey,
                                    @NonNull final CPPayParam payParam,
                                    @Nullable final PayBizData originBizData,
                                    @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        // Resending the SMS code is a full pay request built from the given payParam. It is
        // identical to pay, including the record writes and the "pay" operation name.
        pay(recordKey, payParam, originBizData, businessCallback);
    }

    /**
     * 激活码重新发送接口
     *
     * @param recordKey
     * @param phone
     * @param repeatParam
     * @param businessCallback
     */
    public static void repeatActiveCode(final int recordKey,
                                        @Nullable final String phone,
                                        @Nullable final String repeatParam,
                                        @NonNull final BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {

        // The send-code param is built from scratch for this record. Both phone and repeatParam
        // may be null and are set exactly as given, with no empty-string check.
        JDPSendCodeParamModel jdpCardInfoModel = new JDPSendCodeParamModel(recordKey);
        jdpCardInfoModel.setRepeatParam(repeatParam);
        jdpCardInfoModel.setPhone(phone);
        // The result type is LocalPayResponse, the same type the pay methods use, so the caller
        // handles a resend result with the same callback type as a payment.
        new RepeatActiveCodeApi(recordKey, jdpCardInfoModel, "repeatActiveCode", businessCallback).async();
    }

    /**
     * 修改银行卡信息接口
     *
     * @param recordKey
     * @param payChannelId     支付渠道ID
     * @param token
     * @param extraInfo
     * @param businessCallback
     */
    public static void modifyBankCardInfo(final int recordKey, @Nullable final String payChannelId, @Nullable final String token
            , @Nullable final CPPayInfo.ExtraInfo extraInfo, @NonNull final BusinessCallback<LocalCardBinInfo, Void> businessCallback) {

        // All three values and the extra info are copied into a new JDPCardInfoParam without
        // checks. payChannelId, token and extraInfo may each be null.
        JDPCardInfoParam cardInfoParam = new JDPCardInfoParam(recordKey);
        cardInfoParam.setPayChannelId(payChannelId);
        cardInfoParam.setToken(token);
        cardInfoParam.setExtraInfo(extraInfo);
        // The callback's extra-data type is Void, so no ControlInfo accompanies the card-bin
        // result of this request.
        new ModifyBankCardInfoApi(recordKey, cardInfoParam, "modifyBankCardInfo", businessCallback).async();
    }

    /**
     * 设置支付密码接口
     *
     * @param recordKey
     * @param mobilePwd
     * @param bizTokenKey
     * @param businessCallback
     */
    public static void setPayPassword(final int recordKey, @Nullable final String mobilePwd, @Nullable final String bizTokenKey, @NonNull final BusinessCallback<VoidResultData, Void> businessCallback) {

        // The new-password param is bound to recordKey and receives the password and biz token
        // exactly as given, null included.
        CPSetMobilePayPwdParam cpSetMobilePayPwdParam = new CPSetMobilePayPwdParam(recordKey);
        cpSetMobilePayPwdParam.setMobilePwd(mobilePwd);
        cpSetMobilePayPwdParam.setBizTokenKey(bizTokenKey);
        // The keyboard flag comes from the record's short secure keyboard setting, read at the
        // moment of the call. checkJdLongPwd below reads the long keyboard setting instead, so
        // each password length reports its own keyboard state.
        cpSetMobilePayPwdParam.setSafeKeyboard(RecordStore.getRecord(recordKey).isShortSecureKeyboardCanUse());
        new SetPayPasswordApi(recordKey, cpSetMobilePayPwdParam, "setPayPassword", businessCallback).async();
    }

    /**
     * 校验长支付密码接口
     *
     * @param recordKey
     * @param payPassword
     * @param bizTokenKey
     * @param businessCallback
     */
    public static void checkJdLongPwd(final int recordKey, @Nullable final String payPassword, @Nullable final String bizTokenKey, @NonNull final BusinessCallback<VoidResultData, ControlInfo> businessCallback) {
        // The long-password check param is built from the given password and biz token. Neither
        // value is checked for null or emptiness before it is set.
        CPCheckLongPayPwdParam requestParam = new CPCheckLongPayPwdParam(recordKey);
        requestParam.setPayPwd(payPassword);
        requestParam.setBizTokenKey(bizTokenKey);
        // The record's long secure keyboard flag is read now, so a change to the record after this
        // call does not affect this request.
        requestParam.setUseSafeKb(RecordStore.getRecord(recordKey).isLongSecureKeyboardCanUse());
        new CheckJdLongPwdApi(recordKey, requestParam, "checkJdLongPwd", businessCallback).async();
    }

    /**
     * 忘记支付密码人脸支付接口
     *
     * @param recordKey
     * @param requestParam
     * @param businessCallback
     */
    public static void findPwdToFacePay(
            final int recordKey,
            @NonNull final RetrievePwdGuidePayParam requestParam,
            @NonNull final BusinessCallback<LocalRetrievePwdGuidePayResponse, ControlInfo> businessCallback
    ) {
        // Pass-through: the caller builds the whole RetrievePwdGuidePayParam, and this method only
        // sends it.
        new FindPwdToFacePayApi(recordKey, requestParam, "findPwdToFacePay", businessCallback).async();
    }

    /**
     * 校验密码接口，支付方式为 mobilePwd
     *
     * @param recordKey
     * @param payChannelId     支付渠道ID
     * @param requireUUID
     * @param password
     * @param businessCallback
     */
    public static void frontVerifyPwd(final int recordKey, @Nullable final String payChannelId, @Nullable final String requireUUID, @Nullable final String password,
                                      @NonNull final BusinessCallback<FrontVerifyResultData, ControlInfo> businessCallback) {
        // Fills in the pay way "mobilePwd" and delegates to the overload below, so a plain
        // password check and a check with an explicit pay way send the same request shape under
        // the same "frontVerifyPwd" name.
        frontVerifyPwd(recordKey, payChannelId, requireUUID, password, "mobilePwd", businessCallback);
    }

    /**
     * 校验TD或者密码接口（无需等待短信验证调用，直接下一步）接口
     *
     * @param recordKey
     * @param payChannelId     支付渠道ID
     * @param requireUUID
     * @param password
     * @param payWay
     * @param businessCallback
     */
    public static void frontVerifyPwd(final int recordKey, @Nullable final String payChannelId, @Nullable final String requireUUID, @Nullable final String password, @Nullable final String payWay,
                                      @NonNull final BusinessCallback<FrontVerifyResultData, ControlInfo> businessCallback) {

        // payChannelId is stored through setPaymentType, so the channel id travels in the
        // paymentType field of the request.
        FrontVerifyRequestParam requestParam = new FrontVerifyRequestParam(recordKey);
        requestParam.setPaymentType(payChannelId);
        requestParam.setRequireUUID(requireUUID);

        // The password and pay way are not set on the request directly. They go into a fresh
        // PayBizData that is attached as the origin biz data, the same way the pay methods carry
        // them.
        PayBizData bizData = new PayBizData();
        bizData.setPassword(password);
        // payWay is set even when null. For example, a call through the shorter overload gives
        // "mobilePwd", while a direct call with null sends a null pay way.
        bizData.setPayWay(payWay);

        requestParam.setOriginBizData(bizData);
        // Shares VerifyTdOrPwdApi with frontVerifyFido. The operation name is what separates the
        // two kinds of check.
        new VerifyTdOrPwdApi(recordKey, requestParam, "frontVerifyPwd", businessCallback).async();
    }

    /**
     * 校验TD或者密码接口（无需等待短信验证调用，直接下一步）接口
     *
     * @param recordKey
     * @param payChannelId          支付渠道ID
     * @param requireUUID
     * @param fidoSignedData
     * @param tdSignedData
     * @param isAndroidFingerCanUse
     * @param businessCallback
     */
    public static void frontVerifyFido(final int recordKey, @Nullable final String payChannelId, @Nullable final String requireUUID, @Nullable final String fidoSignedData
            , @Nullable final String tdSignedData, boolean isAndroidFingerCanUse,
                                       @NonNull final BusinessCallback<FrontVerifyResultData, ControlInfo> businessCallback) {

        // The fingerprint check carries both signed-data values and the Android fingerprint flag
        // on the request itself, in addition to the id and UUID that the password check also sets.
        FrontVerifyRequestParam requestParam = new FrontVerifyRequestParam(recordKey);
        requestParam.setPaymentType(payChannelId);
        requestParam.setRequireUUID(requireUUID);
        requestParam.setTdSignedData(tdSignedData);
        requestParam.setAndroidFingerCanUse(isAndroidFingerCanUse);
        requestParam.setFidoSignedData(fidoSignedData);

        // The biz data mirrors frontVerifyPwd's layout, but with the password forced to null and
        // the pay way fixed to "fingerprint", so the shared Api gets the same structure for both
        // kinds of check.
        PayBizData bizData = new PayBizData();
        bizData.setPassword(null);
        bizData.setPayWay("fingerprint");

        requestParam.setOriginBizData(bizData);
        // Same Api class as the password check, sent under the name "frontVerifyFido".
        new VerifyTdOrPwdApi(recordKey, requestParam, "frontVerifyFido", businessCallback).async();
    }


    /**
     * 生物验证状态查询接口
     *
     * @param recordKey
     * @param payChannelId          支付渠道ID
     * @param requireUUID
     * @param tdSignedData
     * @param isAndroidFingerCanUse
     * @param businessCallback
     */
    public static void getTdVerifyStatus(final int recordKey, @Nullable final String payChannelId, @Nullable final String requireUUID
            , @Nullable final String tdSignedData, boolean isAndroidFingerCanUse, @NonNull final BusinessCallback<FrontVerifyStatusData, Void> businessCallback) {
        // Polls the status of a TD check. It copies the same identifying fields and fingerprint
        // flag as frontVerifyFido, but attaches no biz data and no FIDO signed data.
        FrontVerifyStatusParam statusParam = new FrontVerifyStatusParam(recordKey);
        statusParam.setPaymentType(payChannelId);
        statusParam.setRequireUUID(requireUUID);
        statusParam.setTdSignedData(tdSignedData);
        statusParam.setAndroidFingerCanUse(isAndroidFingerCanUse);
        new GetTdVerifyStatusApi(recordKey, statusParam, "getTdVerifyStatus", businessCallback).async();
    }

    /**
     * 校验是否支持刷脸支付 支付之前判断是否可以调起生物验证
     *
     * @param recordKey
     * @param requestParam
     * @param businessCallback
     */
    public static void queryPayWayStatus(final int recordKey, @NonNull final CPFreeCheckParam requestParam, @NonNull final BusinessCallback<LocalPayWayResultData, Void> businessCallback) {
        // Only the pay way type and the TD signed data are copied from the CPFreeCheckParam into a
        // new CPSmallFreeParam. Any other data the caller put in requestParam is not sent.
        CPSmallFreeParam param = new CPSmallFreeParam(recordKey);
        param.setPayWayType(requestParam.getPayWayType());
        param.setTdSignedData(requestParam.getTdSignedData());
        new QueryPayWayStatusApi(recordKey, param, "queryPayWayStatus", businessCallback).async();
    }

    /**
     * 接入网关接口
     *
     * @param recordKey recordKey
     * @param payParam  接入所需参数
     * @param listener  回调
     */
    public static void access(final int recordKey, @NonNull final CPPayAccessParam payParam, @NonNull final BusinessCallback<LocalAccessReturnModel, Void> listener) {
        // Pass-through to AccessApi. The listener's extra-data type is Void, so no ControlInfo
        // comes back with the access result.
        new AccessApi(recordKey, payParam, "access", listener).async();
    }

    /**
     * 统一关闭开启小额免密接口
     */
    public static void unifiedSwitch(int recordKey, @NonNull CPSmallFreeSwitchParam switchParam,
                                     @NonNull final BusinessCallback<LocalPayWayResultData, ControlInfo> businessCallback) {
        // Pass-through. The caller builds the whole switch param, and the result arrives as
        // LocalPayWayResultData with ControlInfo.
        new UnifiedSwitchApi(recordKey, switchParam, "unifiedSwitch", businessCallback).async();
    }

    /**
     * Fire-and-forget report: the caller supplies only the action string, and no outcome is passed
     * back to it.
     */
    public static void reportUserAction(final int recordKey, @NonNull final String action) {
        // The param is built inline from recordKey and action. The anonymous callback below has an
        // empty body for every method, so success, failure, exceptions and loading requests are
        // all dropped.
        new ReportUserActionApi(recordKey, new ReportUserActionParam(recordKey, action), "reportUserAction", new BusinessCallback<VoidResultData, Void>() {
            // The result and confirm message are discarded, so nothing in the app reacts when a
            // report succeeds.
            @Override
            @MainThread
            public void onSuccess(@Nullable VoidResultData result, @Nullable String confirmMsg, @Nullable Void extraData) {
                //do nothing
            }

            @Override
            @MainThread
            public void onFailure(int errorType, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Void extraData) {
                //do nothing
            }

            // Exceptions are swallowed here, so a failed report never reaches the user or
            // interrupts the payment flow.
            @Override
            @MainThread
            public void onException(@NonNull String errorCode, @NonNull final Throwable exception) {
                //do nothing
            }

            // The loading methods are empty as well, so a report never shows or hides a loading
            // indicator.
            @Override
            @MainThread
            public void dismissLoading() {
                //do nothing
            }

            @Override
            @MainThread
            public void showLoading() {
                //do nothing
            }
        }).async();
    }

    /**
     * 展示支付列表（是否小额免密和是否展示快捷支付列表）
     *
     * @param recordKey
     * @param cpShowSerParam
     * @param businessCallback
     */
    public static void showPayWayList(final int recordKey, @NonNull final CPShowSerParam cpShowSerParam,
                                      @NonNull final BusinessCallback<LocalShowPayWayResultData, Void> businessCallback) {
        // Each field is copied only when it is neither null nor empty. For example, a bizType of
        // "" leaves the new param's bizType at whatever CPISShowParam sets by default instead of
        // sending an empty string.
        CPISShowParam param = new CPISShowParam(recordKey);
        if (!TextUtils.isEmpty(cpShowSerParam.getTdSignedData())) {
            param.setTdSignedData(cpShowSerParam.getTdSignedData());
        }
        if (!TextUtils.isEmpty(cpShowSerParam.getBizType())) {
            param.setBizType(cpShowSerParam.getBizType());
        }
        // Only these two optional fields are taken from cpShowSerParam. Any other data it carries
        // is not sent.
        new ShowPayWayListApi(recordKey, param, "showPayWayList", businessCallback).async();
    }

    /**
     * 配置参数信息
     *
     * @param recordKey recordKey
     * @param param     配置参数
     * @param listener  请求回调
     */
    public static void configParam(final int recordKey, @NonNull final ConfigInfoParam param, @NonNull final BusinessCallback<ConfigInfoResult, Void> listener) {
        // Pass-through to ConfigParamApi, with the config result delivered to the listener without
        // ControlInfo.
        new ConfigParamApi(recordKey, param, "configParam", listener).async();
    }

    /**
     * 综控风控接口
     *
     * @param recordKey recordKey
     * @param param     参数
     * @param listener  回调
     */
    public static void visitControl(final int recordKey, @NonNull final JDPVisitControlParamModel param, @NonNull final BusinessCallback<LocalVisitControlReturnModel, Void> listener) {
        // Pass-through. The caller builds the whole visit-control param, and the result type is
        // the same as qrVisitControl's.
        new VisitControlApi(recordKey, param, "visitControl", listener).async();
    }


    /**
     * 综控风控接口
     *
     * @param recordKey recordKey
     * @param param     参数
     * @param listener  回调
     */
    public static void qrVisitControl(final int recordKey, @NonNull final QRCodeParam param, @NonNull final BusinessCallback<LocalVisitControlReturnModel, Void> listener) {
        // Only the scanned code is sent, in the request's token field. It is read directly from
        // the public field param.code, and the other contents of QRCodeParam are not used.
        QRCodeReqParam qrCodeReqParam = new QRCodeReqParam(recordKey);
        qrCodeReqParam.setToken(param.code);
        new QrVisitControlApi(recordKey, qrCodeReqParam, "qrVisitControl", listener).async();
    }

    /**
     * Runs synchronously: the Response is the return value and failures come out as a thrown
     * Throwable, so callers must catch it. No BusinessCallback is involved, and no RecordStore
     * update is made here.
     */
    @NonNull
    public static Response<LocalPayResponse, CPPayResponse, ControlInfo> asyncQueryStatus(final int recordKey, @NonNull final CPAsyncQueryStatusParam requestParam) throws Throwable {
        return new AsyncQueryStatusApi(recordKey, requestParam, "asyncQueryStatus").sync();
    }

    /**
     * Same synchronous pattern as asyncQueryStatus, returning the success-guide Response directly
     * and throwing any Throwable to the caller.
     */
    @NonNull
    public static Response<LocalSuccGuideQueryResult, SuccGuideQueryResult, Void> succGuideQuery(final int recordKey, @NonNull final SuccGuideQueryParam requestParam) throws Throwable {
        return new SuccGuideQueryApi(recordKey, requestParam, "succGuideQuery").sync();
    }

    /**
     * 极速付签约，返回URL
     *
     * @param recordKey
     * @param requestParam
     * @param businessCallback
     */
    public static void sdkBankSign(final int recordKey, @NonNull final QuickCardUrlParam requestParam, @NonNull final BusinessCallback<QuickCardUrlResultData, ControlInfo> businessCallback) {
        // Pass-through. The caller supplies the full QuickCardUrlParam, and the result comes back
        // as QuickCardUrlResultData.
        new SdkBankSignApi(recordKey, requestParam, "sdkBankSign", businessCallback).async();
    }

    /**
     * 触达工具上报接口
     */
    public static void payToolReport(int recordKey, @NonNull PayToolParam requestParam, @NonNull BusinessCallback<VoidResultData, ControlInfo> businessCallback) {
        // Pass-through. The report result is VoidResultData, so only success or failure and
        // ControlInfo reach the callback.
        new PayToolReportApi(recordKey, requestParam, "payToolReport", businessCallback).async();
    }

    /**
     * 查询当前用户引导开通商圈列表接口
     */
    public static void queryBankMarketingList(int recordKey, @NonNull QueryBindCardDisInfoParam requestParam, @NonNull BusinessCallback<BindCardDisResultData, ControlInfo> businessCallback) {
        // Pass-through to QueryBankMarketingListApi, with the result delivered as
        // BindCardDisResultData.
        new QueryBankMarketingListApi(recordKey, requestParam, "queryBankMarketingList", businessCallback).async();
    }

    /**
     * 查询购物金详情接口
     */
    public static void gouWuJinQueryDetails(int recordKey, @NonNull QueryGoWuJinDisInfoParam requestParam, @NonNull BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo> businessCallback) {
        // Pass-through to GouWuJinQueryDetailsApi, with the result delivered as
        // QueryShoppingAllowanceResponse.
        new GouWuJinQueryDetailsApi(recordKey, requestParam, "gouWuJinQueryDetails", businessCallback).async();
    }

    /**
     * 一键购物金开通接口
     */
    public static void okpOpen(int recordKey, @NonNull OKPOpenParam requestParam, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        // The Api class used here is OKPOpenPApi. The result carries no data and no ControlInfo.
        new OKPOpenPApi(recordKey, requestParam, "okpOpen", businessCallback).async();
    }

    /**
     * 查询购物金可用详情接口
     */
    public static void queryOKP(int recordKey, @NonNull String source, @NonNull BusinessCallback<LocalQueryOKPResultData, Void> businessCallback) {
        // The OKP query param is built from recordKey and source through the constructor. No other
        // field is set.
        QueryOKPParam requestParam = new QueryOKPParam(recordKey, source);
        new QueryOKPApi(recordKey, requestParam, "queryOKP", businessCallback).async();
    }

    /**
     * 京东账户一键开通接口
     */
    public static void oneKeyPayOpen(int recordKey, @Nullable String password, @Nullable String payType, @Nullable String fidoVerifyResult, @Nullable String signedData, @Nullable String quickPaySetInfo, @NonNull BusinessCallback<QuickPaySetVerifyResultData, ControlInfo> businessCallback) {
        // quickPaySetInfo is always set, null included, while each signed-data field below is set
        // only when non-empty. An empty fidoVerifyResult therefore leaves the FIDO field unset
        // rather than sending "".
        QuickPaySetVerifyParam requestParam = new QuickPaySetVerifyParam(recordKey);
        requestParam.setQuickPaySetInfo(quickPaySetInfo);
        // fidoVerifyResult is stored through setFidoSignedData, so the verify result travels as
        // FIDO signed data.
        if (!TextUtils.isEmpty(fidoVerifyResult))
            requestParam.setFidoSignedData(fidoVerifyResult);
        if (!TextUtils.isEmpty(signedData))
            requestParam.setTdSignedData(signedData);
        // The password is added to the biz data only when non-empty, but the pay type is always
        // set. For example, password "" with payType "fingerprint" sends a fingerprint pay way and
        // no password.
        PayBizData bizData = new PayBizData();
        if (!TextUtils.isEmpty(password))
            bizData.setPassword(password);
        bizData.setPayWay(payType);

        // As in the other verify requests, the password and pay way travel in the attached biz
        // data rather than as direct request fields.
        requestParam.setOriginBizData(bizData);

        new OneKeyPayOpenApi(recordKey, requestParam, "oneKeyPayOpen", businessCallback).async();
    }

    /**
     * 查询京东帐户一键开通状态接口
     */
    public static void oneKeyPayGetAuthType(int recordKey, @Nullable String quickPaySetInfo, boolean isAndroidFingerCanUse, @NonNull BusinessCallback<QueryQuickPaySetVerifyResultData, Void> businessCallback) {

        // Only the quick-pay-set info and the Android fingerprint flag are sent. Neither is
        // checked before it is set.
        QueryQuickPaySetVerifyParam requestParam = new QueryQuickPaySetVerifyParam(recordKey);
        requestParam.setQuickPaySetInfo(quickPaySetInfo);
        requestParam.setAndroidFingerCanUse(isAndroidFingerCanUse);

        new OneKeyPayGetAuthTypeApi(recordKey, requestParam, "oneKeyPayGetAuthType", businessCallback).async();
    }

    /**
     * 升级提交接口
     */
    public static void upgradeSubmit(int recordKey, @Nullable String code, @Nullable String cardNo, @Nullable String name, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        // All three values pass through the UpgradeSubmitParam constructor as given, and each may
        // be null.
        UpgradeSubmitParam upgradeSubmitParam = new UpgradeSubmitParam(recordKey, code, cardNo, name);
        new UpgradeSubmitApi(recordKey, upgradeSubmitParam, "upgradeSubmit", businessCallback).async();
    }

    /**
     * Pass-through. The GuidePaySetParam is sent as the caller built it.
     */
    public static void btAccountUpgrade(int recordKey, @NonNull GuidePaySetParam requestParam, @NonNull BusinessCallback<VoidResultData, ControlInfo> businessCallback) {
        new BtAccountUpgradeApi(recordKey, requestParam, "btAccountUpgrade", businessCallback).async();
    }

    /**
     * Pass-through. The brand-upgrade result is returned with ControlInfo.
     */
    public static void btBrandUpgrade(int recordKey, @NonNull BTBrandUpgradeParam requestParam, @NonNull BusinessCallback<BTBrandUpgradeResult, ControlInfo> businessCallback) {
        new BTBrandUpgradeApi(recordKey, requestParam, "btBrandUpgrade", businessCallback).async();
    }

    /**
     * 白条激活触发快捷支付发短信的接口
     */
    public static void btQuickPaySendSMS(int recordKey, @NonNull QueryBtFastSendSmsParam requestParam, @Nullable PayBizData originBizData, @NonNull BusinessCallback<BTQuickSendSMSResponse, ControlInfo> businessCallback) {
        // The biz data is attached to the caller's param object itself, which changes requestParam
        // for any later use. Nothing is written to RecordStore.
        requestParam.setOriginBizData(originBizData);
        new BtQuickPaySendSMSApi(recordKey, requestParam, "btQuickPaySendSMS", businessCallback).async();
    }

    /**
     * 短信验证后, 白条支付或信用激活的第一步动作 加密
     */
    public static void btQuickEncryptData(int recordKey, @NonNull CPPayParam requestParam, @Nullable PayBizData originBizData, @NonNull BusinessCallback<LocalBtFastResultDataResponse, ControlInfo> businessCallback) {
        // The biz data is attached first, so the param saved to the record on the next line
        // already carries it.
        requestParam.setOriginBizData(originBizData);
        // Unlike pay, only the current pay param is saved. The record's pay channel id keeps the
        // value set by the last pay, payConfirm or btQuickPayConfirm call.
        RecordStore.getRecord(recordKey).setCurrentPayParam(requestParam);
        new BtQuickEncryptDataApi(recordKey, requestParam, "btQuickEncryptData", businessCallback).async();
    }

    /**
     * 白条支付或信用激活第二步
     */
    public static void btQuickQuery(int recordKey, @NonNull CPPayParam requestParam, @NonNull BusinessCallback<LocalBtFastResultDataResponse, ControlInfo> businessCallback) {
        // The param is saved to the record as given, without attaching new biz data, so whatever
        // origin biz data the caller left on it stays and is stored along with it.
        RecordStore.getRecord(recordKey).setCurrentPayParam(requestParam);
        new BtQuickQueryApi(recordKey, requestParam, "btQuickQuery", businessCallback).async();
    }

    /**
     * 白条激活确认接口
     */
    public static void btQuickPayConfirm(int recordKey, @NonNull CPBTQuickPayConfirmParam requestParam, @Nullable PayBizData originBizData, @NonNull BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        // The biz data is attached before the channel id is read, so the id is taken from the
        // param in its final state.
        requestParam.setOriginBizData(originBizData);
        // Only the channel id is saved here. The record's current pay param is not replaced by
        // this confirm param, so it still holds the one stored by btQuickEncryptData or
        // btQuickQuery. CPPayParam.DangerAccess.getPayChannelId accepts this param type as well.
        RecordStore.getRecord(recordKey).setPayChannelId(CPPayParam.DangerAccess.getPayChannelId(requestParam));
        new BtQuickPayConfirmApi(recordKey, requestParam, "btQuickPayConfirm", businessCallback).async();
    }

    /**
     * 白条卡快捷开通
     */
    public static void btCardQuickActive(int recordKey, @NonNull BtCardQuickActiveParam requestParam, @NonNull BusinessCallback<VoidResultData, ControlInfo> businessCallback) {
        // Pass-through. The result carries no data beyond success or failure and ControlInfo.
        new BtCardQuickActiveApi(recordKey, requestParam, "btCardQuickActive", businessCallback).async();
    }

    /**
     * 白条有关查询激活升级信息
     */
    public static void btUpgradeQuery(int recordKey, @NonNull BTUpgradeQueryParam requestParam, @NonNull BusinessCallback<BTUpgradeQueryResult, ControlInfo> businessCallback) {
        // Pass-through to BTUpgradeQueryApi, with the result delivered as BTUpgradeQueryResult.
        new BTUpgradeQueryApi(recordKey, requestParam, "btUpgradeQuery", businessCallback).async();
    }


    /**
     * Builds the param from the card id and password through the constructor. Both may be null,
     * and the request is the same one the overload below sends.
     */
    public static void btNineElementSave(int recordKey, @Nullable String cardId, @Nullable String cardPwd, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        BtNineElementSaveParam requestParam = new BtNineElementSaveParam(recordKey, cardId, cardPwd);
        new BtNineElementSaveApi(recordKey, requestParam, "btNineElementSave", businessCallback).async();
    }

    public static void btNineElementSave(int recordKey, BtNineElementSaveParam requestParam, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        new BtNineElementSaveApi(recordKey, requestParam, "btNineElementSave", businessCallback).async();
    }

    /**
     * 支付后开通白条接口
     */
    public static void openBtAfterPay(int recordKey, @NonNull String btActiveReqNo, @NonNull String btActiveAuthCode, @NonNull String token, @Nullable String faceRequestId, @Nullable String faceBusinessId, @Nullable String faceVerifyToken, @NonNull BusinessCallback<OpenBtAfterPayResultData, Void> businessCallback) {
        // Each value is copied into the request as given. The three face fields are nullable,
        // while the activation number, auth code and token are marked @NonNull.
        OpenBtAfterPayRequestParam requestParam = new OpenBtAfterPayRequestParam(recordKey);
        requestParam.setBtActiveReqNo(btActiveReqNo);
        requestParam.setBtActiveAuthCode(btActiveAuthCode);
        requestParam.setToken(token);
        requestParam.setFaceRequestId(faceRequestId);
        requestParam.setFaceBusinessId(faceBusinessId);
        requestParam.setFaceVerifyToken(faceVerifyToken);

        // Sent through OpenBtActionApi under the name "openBtAfterPay".
        new OpenBtActionApi(recordKey, requestParam, "openBtAfterPay", businessCallback).async();
    }

    /**
     * 根据推荐信息查询用户地址，获得推荐用的地址
     */
    public static void getAddress(int recordKey, @NonNull AddressInfoParam addressInfoParam, @NonNull BusinessCallback<AddressResultData, ControlInfo> businessCallback) {
        // Pass-through. The address info param is sent as the caller built it.
        new GetAddressApi(recordKey, addressInfoParam, "getAddress", businessCallback).async();
    }

    /**
     * 根据地址互动标识查询多地址列表
     */
    public static void getAddressQueryList(int recordKey, @NonNull AddressQueryParam addressQueryParam, @NonNull BusinessCallback<AddressQueryResultData, ControlInfo> businessCallback) {
        // Pass-through to GetAddressQueryListApi, with the list delivered as
        // AddressQueryResultData.
        new GetAddressQueryListApi(recordKey, addressQueryParam, "getAddressQueryList", businessCallback).async();
    }

    /**
     * 是否显示免密支付引导开通接口
     */
    public static void checkNeedOpen(int recordKey, @NonNull CheckNeedOpenParam checkNeedOpenParam, @NonNull BusinessCallback<CheckNeedOpenResult, Void> businessCallback) {
        // Sent through UPPayCheckNeedOpenApi under the shorter name "checkNeedOpen". The result
        // carries no ControlInfo.
        new UPPayCheckNeedOpenApi(recordKey, checkNeedOpenParam, "checkNeedOpen", businessCallback).async();
    }

    /**
     * 获取鉴权信息接口
     */
    public static void getAuthInfo(int recordKey, @NonNull GetAuthInfoParam requestParam, @NonNull BusinessCallback<GetAuthInfoResult, Void> businessCallback) {
        // Sent through UPPayGetAuthInfoApi under the name "getAuthInfo".
        new UPPayGetAuthInfoApi(recordKey, requestParam, "getAuthInfo", businessCallback).async();
    }

    /**
     * 通用引导页接口数据接口
     */
    public static void generalGuide(int recordKey, @NonNull GeneralGuideParam generalGuideParam, @NonNull String guideType, @NonNull BusinessCallback<GeneralGuideResult, ControlInfo> businessCallback) {
        // The only method here that passes an extra value after the operation name: guideType goes
        // to the GeneralGuideApi constructor separately from generalGuideParam.
        new GeneralGuideApi(recordKey, generalGuideParam, "generalGuide", guideType, businessCallback).async();
    }

    /**
     * 极速付绑定银行卡检测接口
     */
    public static void queryQuickBindCardList(int recordKey, @NonNull QueryQuickToCardInfoParam requestParam, @NonNull BusinessCallback<LocalQuickToCardResultData, ControlInfo> businessCallback) {
        // Pass-through to QueryQuickBindCardListApi, with the result delivered as
        // LocalQuickToCardResultData with ControlInfo.
        new QueryQuickBindCardListApi(recordKey, requestParam, "queryQuickBindCardList", businessCallback).async();
    }

    /**
     * 集成证书强制升级4接口
     *
     * @param recordKey   内部网络请求需要使用，用于区别不同的单据
     * @param requestVO   请求参数
     * @param businessCallback 回调接口
     */
    public static void certSendSms(final int recordKey, @NonNull final CPDigitalSendSMSParam requestVO,
                                   @NonNull final BusinessCallback<CPDigitalSendSMSResultData, Void> businessCallback) {
        // Pass-through. The result type is CPDigitalSendSMSResultData with no ControlInfo.
        new CertSendSmsApi(recordKey, requestVO, "certSendSms", businessCallback).async();
    }

    /**
     * 集成证书强制升级5接口
     *
     * @param recordKey               内部网络请求需要使用，用于区别不同的单据
     * @param requestVO               请求参数
     * @param businessCallback 回调接口
     */
    public static void certConfirmSmsApi(final int recordKey, @NonNull final CPDigitalConfirmSMSParam requestVO,
                                         @NonNull final BusinessCallback<VoidResultData, Void> businessCallback) {

        // The operation name here is "certConfirmSmsApi", with the Api suffix, unlike the
        // neighbouring cert calls.
        new CertConfirmSmsApi(recordKey, requestVO, "certConfirmSmsApi", businessCallback).async();
    }

    /**
     * 集成证书强制升级6接口
     *
     * @param recordKey               内部网络请求需要使用，用于区别不同的单据
     * @param requestVO               请求参数
     * @param businessCallback 回调接口
     */
    public static void certGetStatus(final int recordKey, @NonNull final CPCheckDigitalParam requestVO,
                                     @NonNull final BusinessCallback<CPCheckDigitalResultData, Void> businessCallback) {

        // Pass-through. The status result arrives as CPCheckDigitalResultData.
        new CertGetStatusApi(recordKey, requestVO, "certGetStatus", businessCallback).async();
    }

    /**
     * 一键支付开通鉴权方式查询接口
     */
    public static void bindCardCheckType(int recordKey, @NonNull QuickBindCardVerifyTypeParam requestParam, @NonNull BusinessCallback<QuickBindCardVerifyResult, Void> businessCallback) {
        // Shares its result type QuickBindCardVerifyResult with checkBindCardApi below, so one
        // callback type can handle both steps.
        new BindCardCheckTypeApi(recordKey, requestParam, "bindCardCheckType", businessCallback).async();
    }

    /**
     * 银行卡四元素验卡接口
     */
    public static void checkBindCardApi(int recordKey, @NonNull QuickBindCardVerifyParam requestParam, @NonNull BusinessCallback<QuickBindCardVerifyResult, Void> businessCallback) {
        // The operation name "checkBindCardApi" matches this method's name, including the Api
        // suffix.
        new CheckBindCardApi(recordKey, requestParam, "checkBindCardApi", businessCallback).async();
    }

    /**
     * Like the other biz-data methods, this changes the caller's param by attaching originBizData
     * before sending. It does not touch RecordStore.
     */
    public static void verifyCardBin(int recordKey, @NonNull CPCardBinParam requestParam, @Nullable PayBizData originBizData, @NonNull BusinessCallback<LocalCardBinInfo, ControlInfo> businessCallback) {
        requestParam.setOriginBizData(originBizData);
        new VerifyCardBinApi(recordKey, requestParam, "verifyCardBin", businessCallback).async();
    }

    /**
     * 跨境实名接口
     */
    public static void crossBorderRealName(int recordKey, @NonNull CPCrossBorderRealNameParam requestParam, @Nullable PayBizData originBizData, @NonNull BusinessCallback<CPCrossBorderRealNameResultData, Void> businessCallback) {
        // The biz data is attached to the caller's param object before the request starts.
        requestParam.setOriginBizData(originBizData);
        new CrossBorderRealNameApi(recordKey, requestParam, "crossBorderRealName", businessCallback).async();
    }

    /**
     * 处理H5链接接口
     */
    public static void dealH5Url(int recordKey, @NonNull CPDealH5UrlRequestParam requestParam, @NonNull BusinessCallback<CPDealH5UrlResultData, Void> businessCallback) {
        // Pass-through to DealH5UrlApi, with the result delivered as CPDealH5UrlResultData.
        new DealH5UrlApi(recordKey, requestParam, "dealH5Url", businessCallback).async();
    }

    /**
     * 获取OCR令牌接口
     */
    public static void ocrGetToken(int recordKey, @NonNull OcrTokenParam requestParam, @NonNull BusinessCallback<OcrTokenInfo, ControlInfo> businessCallback) {
        // Pass-through. The token info is returned with ControlInfo.
        new OcrGetTokenApi(recordKey, requestParam, "ocrGetToken", businessCallback).async();
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(int recordKey, @NonNull CPGetUserInfoParam requestParam, @NonNull BusinessCallback<CPUserInfoResultData, Void> businessCallback) {
        // Pass-through. The user info result carries no ControlInfo.
        new GetUserInfoApi(recordKey, requestParam, "getUserInfo", businessCallback).async();
    }


    /**
     * 获取一键绑卡信息接口
     */
    public static void getOneKeyBindCardInfo(int recordKey, @NonNull GetOneKeyCardInfoParam requestParam, @NonNull BusinessCallback<GetOneKeyCardInfoResult, ControlInfo> businessCallback) {
        // The operation name "getOneKeyBindCardInfo" follows this method's name, while the Api
        // class is GetOneKeyCardInfoApi.
        new GetOneKeyCardInfoApi(recordKey, requestParam, "getOneKeyBindCardInfo", businessCallback).async();
    }

    /**
     * 获取优惠券信息接口
     */
    public static void fetchCouponInfo(int recordKey, @Nullable String token, @Nullable String source, @NonNull BusinessCallback<LocalChannelCouponList, Void> businessCallback) {
        // Only token and source are set on the coupon param, and each may be null.
        CPFetchCouponParam requestParam = new CPFetchCouponParam(recordKey);
        requestParam.setToken(token);
        requestParam.setSource(source);
        new FetchCouponInfoApi(recordKey, requestParam, "fetchCouponInfo", businessCallback).async();
    }

    /**
     * 获取通用优惠券接口
     */
    public static void fetchCommonCoupon(int recordKey, @Nullable String token, @Nullable String payChannelId, @Nullable String couponId, @NonNull BusinessCallback<LocalCommonCouponResult, Void> businessCallback) {
        // A new param is built for each call. The three nullable values are copied without checks.
        CPFetchCommonCouponParam requestParam = new CPFetchCommonCouponParam(recordKey);
        requestParam.setToken(token);
        requestParam.setPayChannelId(payChannelId);
        requestParam.setCouponId(couponId);
        new FetchCommonCouponApi(recordKey, requestParam, "fetchCommonCoupon", businessCallback).async();
    }

    /**
     * 获取支付通道列表
     */
    @Deprecated
    public static void fetchPayChannel(int recordKey, @NonNull BusinessCallback<LocalPayChannelList, Void> businessCallback) {
        // The request carries only what the CPFetchPayChannelParam constructor sets from
        // recordKey, since no field is set here.
        CPFetchPayChannelParam requestParam = new CPFetchPayChannelParam(recordKey);
        new FetchPayChannelApi(recordKey, requestParam, "fetchPayChannel", businessCallback).async();
    }

    /**
     * 静态资源接口
     */
    public static void getStaticResource(int recordKey, @NonNull StaticResource.Param requestParam, @NonNull BusinessCallback<StaticResource.Response, Void> businessCallback) {
        // StaticResource.Api takes no operation name string, unlike the other Api constructors
        // used in this class.
        new StaticResource.Api(recordKey, requestParam, businessCallback).async();
    }

    /**
     * 获取面板方案列表
     */
    public static void fetchPlanInfo(int recordKey, @Nullable String payToken, @Nullable String couponInfo, @Nullable String promotionInfo, @Nullable String planId, @NonNull BusinessCallback<LocalPlaneInfoResult, Void> businessCallback) {
        // Delegates with a null sdkCashierStyle. For example, fetchPlanInfo(k, t, c, p, id, cb)
        // becomes the six-argument call with sdkCashierStyle = null.
        fetchPlanInfo(recordKey, payToken, couponInfo, promotionInfo, planId, null, businessCallback);
    }

    /**
     * 获取面板方案列表
     */
    public static void fetchPlanInfo(int recordKey, @Nullable String payToken, @Nullable String couponInfo, @Nullable String promotionInfo, @Nullable String planId, @Nullable String sdkCashierStyle, @NonNull BusinessCallback<LocalPlaneInfoResult, Void> businessCallback) {
        // Inserts a null tradeMap before sdkCashierStyle, so both shorter overloads end in the
        // eight-argument method with tradeMap = null.
        fetchPlanInfo(recordKey, payToken, couponInfo, promotionInfo, planId, null, sdkCashierStyle, businessCallback);
    }

    /**
     * 获取面板方案列表
     */
    public static void fetchPlanInfo(int recordKey, @Nullable String payToken, @Nullable String couponInfo, @Nullable String promotionInfo, @Nullable String planId, @Nullable JsonObject tradeMap, @Nullable String sdkCashierStyle, @NonNull BusinessCallback<LocalPlaneInfoResult, Void> businessCallback) {
        // Every overload ends here, so each field is always set, null included.
        CPFetchPlanInfoParam requestParam = new CPFetchPlanInfoParam(recordKey);
        requestParam.setToken(payToken);
        // The names cross over: promotionInfo goes to setCouponPayInfo, and couponInfo goes to
        // setCouponId on the next line.
        requestParam.setCouponPayInfo(promotionInfo);
        requestParam.setCouponId(couponInfo);
        requestParam.setPlanId(planId);
        requestParam.setSdkCashierStyle(sdkCashierStyle);
        // tradeMap is a Gson JsonObject that is set as given. From the shorter overloads it is
        // always null.
        requestParam.setTradeMap(tradeMap);
        new FetchPlanInfoApi(recordKey, requestParam, "fetchPlanInfo", businessCallback).async();
    }

    /**
     * 获取支付方案组合详情
     */
    public static void getCombinInfo(int recordKey, @Nullable String scene, @Nullable String channelId, @NonNull BusinessCallback<LocalPayCombinationResponse, Void> businessCallback) {
        // scene is stored as the business type, and channelId is stored as is. Both may be null.
        CPPayCombinationParam requestParam = new CPPayCombinationParam(recordKey);
        requestParam.setChannelId(channelId);
        requestParam.setBusinessType(scene);
        new GetCombinInfoApi(recordKey, requestParam, "getCombinInfo", businessCallback).async();
    }

    /**
     * 所有权益引导接口
     */
    @NonNull
    public static void getResourceByType(int recordKey, @NonNull GetResourceByTypeParam cpGetResourceByTypeParam, @NonNull final BusinessCallback<LocalGetResourceByTypeResult, ControlInfo> businessCallback) {
        // Pass-through. The result is LocalGetResourceByTypeResult with ControlInfo.
        new GetResourceByTypeApi(recordKey, cpGetResourceByTypeParam, "getResourceByType", businessCallback).async();
    }

    /**
     * 登录接口
     */
    public static void login(int recordKey, @NonNull final JDPLoginParamModel paramVO, @NonNull BusinessCallback<JDPLoginReturnModel, ControlInfo> businessCallback) {
        // Pass-through. The login model is sent as the caller built it, and the result comes back
        // with ControlInfo.
        new LoginApi(recordKey, paramVO, "login", businessCallback).async();
    }

    /**
     * 银联发送绑卡短信
     *
     * @param recordKey   内部网络请求需要使用，用于区别不同的单据
     * @param requestVO   请求参数
     * @param businessCallback 回调接口
     */
    public static void upSendSms(final int recordKey, @NonNull UPPaySendSmsParam requestVO,
                                 @NonNull final BusinessCallback<UPPaySendSmsResult, ControlInfo> businessCallback) {
        // Pass-through to UPPaySendSmsApi, with the result delivered as UPPaySendSmsResult.
        new UPPaySendSmsApi(recordKey, requestVO, "upSendSms", businessCallback).async();
    }

    /**
     * 银联卡签约绑卡确认
     *
     * @param recordKey   内部网络请求需要使用，用于区别不同的单据
     * @param requestVO   请求参数
     * @param businessCallback 回调接口
     */
    public static void upSignConfirm(final int recordKey, @NonNull UPPaySignConfirmParam requestVO,
                                     @NonNull final BusinessCallback<UPPaySignConfirmResult, ControlInfo> businessCallback) {
        // Pass-through. The sign-confirm result is returned with ControlInfo.
        new UPPaySignConfirmApi(recordKey, requestVO, "upSignConfirm", businessCallback).async();
    }

    /**
     * 银联卡下单接口
     *
     * @param recordKey   内部网络请求需要使用，用于区别不同的单据
     * @param requestVO   请求参数
     * @param businessCallback 回调接口
     */
    public static void upAppPlaceOrder(final int recordKey, @NonNull UPAPPPlaceOrderParam requestVO,
                                       @NonNull final BusinessCallback<UPAPPPlaceOrderResult, ControlInfo> businessCallback) {
        // Pass-through to UPAPPPlaceOrderApi, with the order result delivered with ControlInfo.
        new UPAPPPlaceOrderApi(recordKey, requestVO, "upAppPlaceOrder", businessCallback).async();
    }

    /**
     * Unlike the order call above, this query's callback receives Void extra data rather than
     * ControlInfo.
     */
    public static void upAppPayQuery(final int recordKey, @NonNull UPAPPPayQueryParam requestVO,
                                     @NonNull final BusinessCallback<UPAPPPayQueryResult, Void> businessCallback) {
        new UPAPPPayQueryApi(recordKey, requestVO, "upAppPayQuery", businessCallback).async();
    }

    /**
     * Pass-through. The prize query result arrives as PrizeAfterPayResponse without ControlInfo.
     */
    public static void prizeAfterPayQuery(final int recordKey, @NonNull final CPMarketingInfoParam requestVO,
                                          @NonNull final BusinessCallback<PrizeAfterPayResponse, Void> businessCallback) {
        new PrizeAfterPayQueryApi(recordKey, requestVO, "prizeAfterPayQuery", businessCallback).async();
    }
}
