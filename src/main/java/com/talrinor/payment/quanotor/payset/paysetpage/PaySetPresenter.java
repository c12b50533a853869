/*
 * Drives the payment settings page. It builds the lists of settings items that its view shows,
 * sets up the bottom brand logo and the optional applet-home button, and sends a tapped item
 * either to an H5 page or to its own flow (small free, biometrics, union sign pay, digital
 * certificate). The constructor attaches the presenter to the view, and start then fills in the
 * title, view, logo and button. Lists come from the PaySetResultData given at construction, or
 * from data passed into updateAdapter, filtered to items marked as shown. Network calls share the
 * view's progress indicator. Some steps set flags on the shared PayData's control-view helper,
 * such as whether prepare-pay data needs refreshing.
 */
package com.talrinor.payment.quanotor.payset.paysetpage;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData.PayWayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCheckDigitalParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDealH5UrlRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCheckDigitalResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDealH5UrlResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.bio.BioData;
import com.talrinor.payment.quanotor.payset.bio.BioSetFragment;
import com.talrinor.payment.quanotor.payset.digitalcercheck.DigitalCertificationFragment;
import com.talrinor.payment.quanotor.payset.digitalcercheck.DigitalCertificationPresenter;
import com.talrinor.payment.quanotor.payset.uppay.UPPayToggle;
import com.talrinor.payment.quanotor.setting.JPPSetting;
import com.talrinor.payment.quanotor.setting.SmallFreeToggleState;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

import java.util.ArrayList;

public class PaySetPresenter implements PaySetConstract.Presenter{
    private static final String TAG = "PaySetPresenter";
    /**
     * Compared with the record's ext button type in initBottomType. A match shows the applet-home
     * button and any other value hides it.
     */
    private final String btnType = "toAppletHome";
    /**
     * Key of this payment session's record in RecordStore. It is passed to every request, helper
     * and child fragment started here.
     */
    private final int recordKey;
    /** 半屏样式 */
    private final boolean mHalfSettingFlag;
    /**
     * Fallback data for updateAdapter when it receives null, and the list that updateUpPayStatus
     * edits in place before pushing it back to the view.
     */
    @NonNull private final PaySetResultData mPaySetResultData;
    private final PaySetConstract.View mView;
    private final PayData mPayData;
    /**
     * Derived once from the settings result at construction. Every tap on the biometric item hands
     * this same instance to a new BioSetFragment.
     */
    private final BioData bioData;
    /** 是否重新刷新列表 */
    private boolean isNeedRefreshList = false;

    /**
     * setPresenter is called last, so the view only gets the presenter after every field has been
     * assigned.
     */
    public PaySetPresenter(
            int recordKey, @NonNull PaySetResultData paySetResultData, PaySetConstract.View view, PayData payData) {
        this.recordKey = recordKey;
        this.mHalfSettingFlag = paySetResultData.isFromHalfSetting();
        mPaySetResultData = paySetResultData;
        mView = view;
        mPayData = payData;
        bioData = BioData.createFromPaySet(paySetResultData);
        mView.setPresenter(this);
    }

    /**
     * Returns null when the pay data has no settings result, so callers must handle null.
     * Otherwise the new presenter is reachable only through the view it attached itself to in its
     * constructor.
     */
    @Nullable
    public static PaySetPaywayFragment createFragment(final int recordKey, @NonNull BaseActivity baseActivity, @NonNull PayData payData) {
        PaySetResultData paySetResultData = payData.getPaySetResultData();
        if (paySetResultData == null) {
            return null;
        }

        PaySetPaywayFragment paySetPaywayFragment = PaySetPaywayFragment.newInstance(recordKey, baseActivity);
        new PaySetPresenter(recordKey, paySetResultData, paySetPaywayFragment, payData);

        return paySetPaywayFragment;
    }

    /**
     * Always returns a new, non-null list. A null result, a null bottom list or an empty one gives
     * an empty list. Otherwise only items whose isShow is true are kept, in order: items flagged
     * true, false, true give the first and third.
     */
    private ArrayList<PayWayInfo> getBottomListData(PaySetResultData paySetResultData) {
        ArrayList<PayWayInfo> payWayInfoList = new ArrayList<>();
        if (paySetResultData == null) {
            return payWayInfoList;
        }

        ArrayList<PayWayInfo> data = paySetResultData.getBottomPayWayInfoList();
        if (data == null) {
            return payWayInfoList;
        }
        if (data.size() == 0) {
            return payWayInfoList;
        }

        for (PayWayInfo info : data) {
            if (info.isShow()) {
                payWayInfoList.add(info);
            }
        }
        return payWayInfoList;
    }

    /**
     * Same filtering as the bottom list, applied to the main item list. A null or empty source
     * gives an empty list and hidden items are dropped without reordering.
     */
    private ArrayList<PayWayInfo> getListData(PaySetResultData paySetResultData){
        ArrayList<PayWayInfo> payWayList = new ArrayList<>();
        if (paySetResultData == null) {
            return payWayList;
        }

        ArrayList<PayWayInfo> data = paySetResultData.getPayWayInfoList();
        if (data == null) {
            return payWayList;
        }
        if (data.size() == 0) {
            return payWayList;
        }

        for (PayWayInfo info : data) {
            if (info.isShow()) {
                payWayList.add(info);
            }
        }
        return payWayList;
    }

    /**
     *  初始化下方Logo
     */
    private void initBottomLogo() {
        // When the record hides the brand, the logo text is never computed.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        } else {
            mView.initBottomLogo(payBottomDesc());
        }
    }

    private void initBottomType() {
        if (btnType.equals(RecordStore.getRecord(recordKey).getExtBtnType())) {
            mView.showAppletHome();
        } else {
            mView.hideAppletHome();
        }
    }

    /**
     *  初始化小额免密提示信息
     */
    private void initRemarkData(PaySetResultData data) {
        // The remark is written into whichever data updateAdapter is about to show, which is
        // either the held result or refreshed data.
        if(isPayWayInfoFreeRemarkNonEmpty()) {
            updatePayWayResultData(data);
        }

        // 提示信息只用一次，用后清空
        mPayData.getControlViewUtil().setPayWayInfoFreeRemark(null);
    }

    @Override
    public boolean isHalfSetting() {
        return mHalfSettingFlag;
    }

    /**
     * This and the two checks after it return false instead of failing when no PayData was
     * supplied.
     */
    @Override
    public boolean isPayBottomDescNonEmpty(){
        if (mPayData != null) {
            return mPayData.isPayBottomDescNonEmpty();
        }
        return false;
    }

    @Override
    public boolean isPayWayInfoFreeRemarkNonEmpty() {
        if (mPayData != null) {
            return mPayData.isPayWayInfoFreeRemarkNonEmpty();
        }
        return false;
    }

    /**
     * True after the biometric item has been opened, because that branch of openItemSetting sets
     * this flag.
     */
    @Override
    public boolean isPreParePayFreshData() {
        if (mPayData != null) {
            return mPayData.getControlViewUtil().isPreParePayFreshData();
        }
        return false;
    }

    @Override
    public boolean isResfreshList() {
        return isNeedRefreshList;
    }

    /**
     * The refresh runs against the view's fragment and the shared pay data, so the counter works
     * from current prepare-pay data after leaving this page.
     */
    @Override
    public void onBack(){
        // 支付设置页返回时刷新支付准备接口数据
        new GetRefreshPreparePay(recordKey, mView.getBaseFragment(), mPayData, 2).refreshPreparePay();
    }

    /**
     *  点击PayWayInfo时打开各自设置
     */
    @Override
    public void openItemSetting(PayWayInfo paywayInfo){
        // A null item is logged and ignored, so no click event is recorded.
        if (paywayInfo == null) {
            BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", "PaySetPresenter openItemSetting() paywayInfo == null");
            return;
        }
        // The click event is only recorded for items that have a type, so untyped H5 items produce
        // no event.
        if (!StringUtils.isEmpty(paywayInfo.getPayWayType())) {
            BuryWrapper.onEvent("PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM", paywayInfo.getPayWayType());
        }
        // 带链接的设置项直接打开 H5
        if (!StringUtils.isEmpty(paywayInfo.getWebUrl())) {
            // Only the pay agreement item records this extra page click, on top of the generic
            // click event.
            if("payAgreement".equals(paywayInfo.getPayWayType())){
                BuryManager.getEllaRia().onClick("PAY_PAYSET_PAGE_PAYWAY", PaySetPaywayFragment.class);
            }
            // 设置标志位
            isNeedRefreshList = paywayInfo.isRefreshList();
            // Items flagged for the SDK web view go through the internal browser path, which may
            // first ask the server to process the URL. Others are handed to the view as they are.
            if (paywayInfo.isSDKWebView()) {
                openUrlForInternalWebview(paywayInfo.getWebUrl());
            } else {
                mView.showCommonUrl(paywayInfo.getWebUrl());
            }
            // Returning here means an item with a URL never reaches the type switch, even if its
            // type matches a case.
            return;
        }
        // Types with no case fall to default and the tap does nothing.
        switch (paywayInfo.getPayWayType()) {

            case "smallfree":
                BuryManager.getEllaRia().onClick("PAY_PAYSET_PAGE_FREEPASSWORD", PaySetPaywayFragment.class);
                querySmallFreeStatus();
                break;
            case "biological":
                // The flag is set before the biometric fragment starts, so isPreParePayFreshData
                // reports true from this point on.
                mPayData.getControlViewUtil().setPreParePayFreshData(true);

                BioSetFragment bioSetFragment = new BioSetFragment(recordKey, mView.getBaseActivity(), bioData);
                bioSetFragment.start();
                break;
            case "unionSignPay":
                BuryManager.getEllaRia().onEvent("UP_SIGNED_SET");
                UPPayToggle upPayToggle = new UPPayToggle(
                        recordKey, mView.getBaseActivity(), mPayData, paywayInfo);
                // The list is only updated when closing returns a non-empty remark. An empty one
                // leaves the current remark in place.
                upPayToggle.setCallBack(new UPPayToggle.UPPayToggleCallBack() {
                    @Override
                    public void closeUpPaySucess(String remark) {
                        if(!TextUtils.isEmpty(remark)) {
                            updateUpPayStatus(remark);
                        }
                    }
                });
                upPayToggle.checkUPPayStatus();
                break;
            case "digitalCert":
                BuryManager.getEllaRia().onClick("PAY_PAYSET_PAGE_DC", PaySetPaywayFragment.class);
                checkDigital();
                break;
            default:
                break;
        }
    }

    /**
     * Stores whether a local certificate exists in the record, then asks the server for
     * certificate status. The certificate page opens only on success with data. Exceptions and
     * failures show the message as a toast.
     */
    private void checkDigital(){
        // 获取证书是否存在
        RecordStore.getRecord(recordKey).setCertExists(CertUtil.checkCertExists(recordKey, mView.getBaseActivity(), false));

        CPCheckDigitalParam cpCheckDigitalParam = new CPCheckDigitalParam(recordKey);

        NetHelper.certGetStatus(recordKey, cpCheckDigitalParam, new BusinessCallback<CPCheckDigitalResultData, Void>() {
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable e) {
                ToastUtil.showText(errorMsg);
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorType, @Nullable String errorMsg, @Nullable Void ctrl) {
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("PaySetPresenter_onFailure_ERROR", TAG + " onFailure 123  code=" + errorCode + " errorCode=" + errorType + " msg=" + errorMsg + " ");
            }

            @Override
            public void onSuccess(@Nullable CPCheckDigitalResultData resultData, @Nullable String business, @Nullable Void aVoid) {
                if (resultData != null) {
                    goToDigitalCheckFragment(resultData);
                }
            }
        });
    }

    /**
     * The remark is applied before the list is built, so the small free item already carries it
     * when the adapter receives the filtered items.
     */
    @Override
    public void updateAdapter(PaySetAdapter adapter, PaySetResultData paySetResultData) {
        if (paySetResultData == null) {
            paySetResultData = mPaySetResultData;
        }
        initRemarkData(paySetResultData);
        adapter.setPayWayInfos(getListData(paySetResultData));
    }

    /**
     * Always uses the data held since construction, never refreshed data.
     */
    @Override
    public void updateBottomAdapter(PaySetAdapter adapter) {
        adapter.setPayWayInfos(getBottomListData(mPaySetResultData));
    }

    /**
     * The error code from the risk SDK is not checked here. Whatever signed data onFinal gives is
     * forwarded to the item-list request.
     */
    @Override
    public void updateShowPayWayList() {
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey,
                "TDSDK_TYPE_PAYVERIFY_QUERY",
                new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int errCode, String tdSignedData) {
                        showPayWayList(tdSignedData);
                    }
                });
    }

    /**
     * Returns the config's new bottom description when the pay data reports one, and null
     * otherwise.
     */
    @Override
    public String payBottomDesc() {
        String bottomDescStr = null;
        if (isPayBottomDescNonEmpty()) {
            return mPayData.getPayConfig().getNewBottomDesc();
        }
        return bottomDescStr;
    }

    /**
     * The view is initialised before the logo and button, whose methods act on that view.
     */
    @Override
    public void start() {
        mView.initPaySetTitle();
        mView.initPaySetView();
        // 初始化下方Logo
        initBottomLogo();
        // 初始化下方小程序首页按钮
        initBottomType();
    }

    /**
     * The certificate presenter is created for the fragment before start, and no reference to it
     * is kept here.
     */
    public void goToDigitalCheckFragment(CPCheckDigitalResultData checkDigital){
        DigitalCertificationFragment digitalCertificationFragment = new DigitalCertificationFragment(recordKey, mView.getBaseActivity());
        new DigitalCertificationPresenter(recordKey, digitalCertificationFragment, mPayData,checkDigital);
        digitalCertificationFragment.start();
    }

    /**
     * A null or empty URL is only logged. Otherwise BrowserActivity is started from the fragment
     * with request code 10012, so Android delivers the result to that fragment's onActivityResult.
     */
    private void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {

            BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " openBrowser() url == null");

            return;
        }

        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mView.getBaseActivity(), BrowserActivity.class);
        mView.getBaseFragment().startActivityForResult(intent, 10012);
    }

    /**
     * Asks the server to process the URL and opens the returned jump URL. An exception, a failure
     * or a result with no jump URL all fall back to the original URL, so any non-null URL ends up
     * in the browser.
     */
    public void dealH5Url(String url) {
        if(url == null) {
            BuryManager.getEllaRia().e("PAY_SET_PRESENTER_DEAL_H_5_URL_E", TAG + " dealH5Url 381 url == null");
            return;
        }
        CPDealH5UrlRequestParam requestEntity = new CPDealH5UrlRequestParam(recordKey);
        requestEntity.setUrl(url);
        NetHelper.dealH5Url(recordKey, requestEntity, new BusinessCallback<CPDealH5UrlResultData, Void>() {
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable e) {
                BuryManager.getEllaRia().e("PAY_SET_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX", TAG + " dealH5Url onException 429 msg="  + errorMsg);
                openBrowser(url);
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorType, @Nullable String errorMsg, @Nullable Void ctrl) {
                BuryManager.getEllaRia().e("PAY_SET_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E", TAG + " dealH5Url onFailure 413" + " code=" + errorCode + " errorCode=" + errorType + " msg=" + errorMsg + " ctrl=" + ctrl + " ");
                openBrowser(url);
            }

            @Override
            public void onSuccess(@Nullable CPDealH5UrlResultData resultData, @Nullable String business, @Nullable Void ctrl) {
                if(resultData != null && !TextUtils.isEmpty(resultData.getJumpUrl())) {
                    // An empty jump URL falls through to the original URL below.
                    openBrowser(resultData.getJumpUrl());
                } else {
                    BuryManager.getEllaRia().e("PAY_SET_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E", TAG + " dealH5Url onSuccess 402 data=" + resultData);
                    openBrowser(url);
                }
            }
        });
    }

    /**
     * 有会话时先让服务端处理链接，否则直接打开
     */
    private void openUrlForInternalWebview(final String url){
        // A null URL is logged and nothing opens.
        if (url == null) {
            BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " openUrl() url == null");
            return ;
        }
        // With a session key the URL goes to the server first, and without one it opens directly
        // in the browser.
        if (!TextUtils.isEmpty(RecordStore.getRecord(recordKey).getSessionKey())) {
            dealH5Url(url);
        } else {
            openBrowser(url);
        }
    }

    /**
     * Sets the remark on every union sign pay item in the held data, then pushes the whole held
     * result back to the view.
     */
    private void updateUpPayStatus(String upPayDetail){

        if (mPaySetResultData == null) {
            BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " updateUpPayStatus() mPaySetResultData == null");
            return;
        }

        for( PayWayInfo payWayInfo:mPaySetResultData.getPayWayInfoList()){
            if("unionSignPay".equals(payWayInfo.getPayWayType())){
                payWayInfo.setRemark(upPayDetail);
            }
        }

        mView.updatePayInfoList(mPaySetResultData);
    }

    /**
     * Writes the stored free-password remark onto every small free item of the given data. Its
     * only caller first checks that the remark is non-empty.
     */
    private void updatePayWayResultData(PaySetResultData paySetResultData) {
        if(paySetResultData == null) {
            return;
        }

        ArrayList<PayWayInfo> payWayInfoArrayList = paySetResultData.getPayWayInfoList();
        for(int i=0; i<payWayInfoArrayList.size(); i++) {
            if("smallfree".equals(payWayInfoArrayList.get(i).getPayWayType())) {
                paySetResultData.getPayWayInfoList().get(i).setRemark(mPayData.getControlViewUtil().getPayWayInfoFreeRemark());
            }
        }
    }

    /**
     * Marks the pay data as coming from the settings page in full view before the risk code
     * request. Both outcomes cast the hosting activity to CounterActivity, so this page must run
     * inside it.
     */
    private void querySmallFreeStatus() {
        mPayData.getControlViewUtil().setComePaySet(true);
        mPayData.getControlViewUtil().setUseFullView(true);

        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey,"TDSDK_TYPE_PAYVERIFY_QUERY",new RiskCodeCallback(){

            @Override
            protected void onFinal(int errCode,String tdSignedData) {
                // Without signed data the toggle cannot run, so a risk code error dialog is shown
                // instead.
                if (TextUtils.isEmpty(tdSignedData)) {
                    BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " init() tdSignedData is null ");
                    JPPSetting.errorRiskCodeDialog((CounterActivity) mView.getBaseActivity(), PaySetPresenter.class.getName());
                } else {
                    new SmallFreeToggleState(recordKey, (CounterActivity) mView.getBaseActivity(), mPayData.getCounterProcessor(), 10003).execute(tdSignedData);
                }
            }
        });
    }

    /**
     * Without a counter processor the request is skipped and only logged.
     */
    private void showPayWayList(String tdSignedData) {
        if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " showPayWayList() mPayData.counterProcessor == null");
            return;
        }
        // 请求各项功能的开关接口
        CPShowSerParam cpShowSerParam = new CPShowSerParam();
        // The item-list request is made for the account business type, carrying the risk SDK's
        // signed data.
        cpShowSerParam.setBizType("account");
        cpShowSerParam.setTdSignedData(tdSignedData);

        NetHelper.showPayWayList(recordKey, cpShowSerParam, new BusinessCallback<LocalShowPayWayResultData, Void>() {
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String errorMsg, @NonNull Throwable e) {
                // Exceptions and failures here are only logged. No toast appears and the list
                // stays as it was.
                BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " showPayWayList() onFailure() errorMsg is " + errorMsg + " ");
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorType, @Nullable String errorMsg, @Nullable Void ctrl) {
                BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " showPayWayList() onFailure() errorCode is " + errorType + " errorMsg is " + errorMsg + " ");
            }

            @Override
            public void onSuccess(@Nullable LocalShowPayWayResultData resultData, @Nullable String business, @Nullable Void aVoid) {
                if(resultData == null) {
                    BuryManager.getEllaRia().e("PAYSETPRESENTER_ERROR", TAG + " showPayWayList() onSuccess() mPayData == null || data == null");
                    return;
                }
                // The response is converted into settings data and sent to the view, but it does
                // not replace the data held in mPaySetResultData.
                final PaySetResultData paySetResultData = PaySetResultData.create(resultData, false);
                mView.updatePayInfoList(paySetResultData);
            }
        });
    }
}
