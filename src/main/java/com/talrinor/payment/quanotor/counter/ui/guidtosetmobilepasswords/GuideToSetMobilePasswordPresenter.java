/*
 * Drives a payment guide screen that asks the user either to turn on small no-password payment
 * ("smallfree") or to set a payment password, using the PaySetInfo and PayData given at
 * construction. start fills the title bar and calls updateViewData, which picks the smallfree or
 * password layout from the set type. The set button leads to toOpenSmallFree, which fetches a risk
 * code and then runs SmallFreeToggleState, or to toSetPwd, which opens the long-password check or
 * the set-password fragment. The skip action either reports a "later" choice to the server first
 * or goes straight to finishPay, which clears the need-set flag and hands the pay response to
 * CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortFragment;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortModel;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.setting.JPPSetting;
import com.talrinor.payment.quanotor.setting.SmallFreeToggleState;
import com.talrinor.payment.quanotor.util.StringUtils;

public class GuideToSetMobilePasswordPresenter implements GuideToSetMobilePasswordContract.Presenter{

    private final String TAG = "GuideToSetMobilePasswordPresenter";

    /**
     * Passed to every network, risk-code, entrance and record call and to each child presenter, so
     * all of them work on the same payment record.
     */
    private final int recordKey;

    private final GuideToSetMobilePasswordContract.View mView;
    /**
     * Read without a null check in start, updateViewData and toSetPwd, so callers must pass a
     * non-null value as the annotation asks.
     */
    private LocalPayResponse.PaySetInfo mPaySetInfo;
    private PayData mPayData;

    /**
     * Besides storing its arguments, construction hands this presenter to the view through
     * setPresenter, so creating the object is what wires it to the view.
     */
    public GuideToSetMobilePasswordPresenter(final int key, @NonNull GuideToSetMobilePasswordContract.View view, @NonNull LocalPayResponse.PaySetInfo paySetInfo, @NonNull PayData payData) {
        recordKey = key;
        mView = view;
        mPaySetInfo = paySetInfo;
        mPayData = payData;
        // 注册当前业务事件的Presenter
        mView.setPresenter(this);
    }



    @Override
    public void start() {

        // The not-set info text goes to the title bar together with the title.
        mView.showTitleBar(mPaySetInfo.getTitle(), (mPaySetInfo.getNotSetInfo()));
        updateViewData();
    }


    @Override
    public void clickOnSetButton(String type) {
        // The literal is on the left, so a null type does not throw; any type other than
        // "smallfree", null included, goes to toSetPwd.
        if ("smallfree".equals(type)) {
            toOpenSmallFree();
        } else {
            toSetPwd();
        }
    }

    @Override
    public void onNotSetClick(boolean isSmallFree) {
        // Example: on a smallfree guide with isSmallFree false, the "later" choice is reported and
        // then the pay finishes; with isSmallFree true, or on a password guide, the pay finishes
        // at once with no report.
        if (!isSmallFree && isSmallFreeGuide()) {
            // 免密M+X单笔上报取消状态
            reportStatus();
        } else {
            // “不开启该功能”/跳过支付
            finishPay();
        }

    }

    /**
     * 免密M+X单笔取消状态上报
     */
    private void reportStatus() {
        // With no pay data, finishPay only logs and returns, so nothing is sent and the screen
        // stays open.
        if (mPayData == null) {
            finishPay();
            return;
        }
        CPFreeCheckParam cpFreeCheckParam = new CPFreeCheckParam();
        cpFreeCheckParam.setPayWayType("smallfree");
        cpFreeCheckParam.setOpType("later");//用户选择以后（取消）为操作该动作

        // Set before the request goes out, so the flag is in place whatever the request's outcome.
        mPayData.getControlViewUtil().setPreParePayFreshData(true);

        // Exception, success and business failure all end in finishPay, so the "later" report
        // cannot hold up the pay result; failures are only logged, with the code, message and
        // control info.
        NetHelper.unifiedSwitch(recordKey,
                new CPSmallFreeSwitchParam(recordKey, cpFreeCheckParam),
                new BusinessCallback<LocalPayWayResultData, ControlInfo>() {

                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        BuryManager.getEllaRia().e("GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_ERROR", "GuidToSetMobilePasswordPresenter onFailure msg=" + message+" ");
                        finishPay();
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPayWayResultData localPayWayResultData, @Nullable String message, @Nullable ControlInfo controlInfo) {
                        finishPay();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int bizErrorCode, @Nullable String code, @Nullable String message, @Nullable ControlInfo controlInfo) {
                        BuryManager.getEllaRia().e("GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_ERROR", "GuidToSetMobilePasswordPresenter onFailure code=" + bizErrorCode
                                + " errorCode=" + code + " msg=" + message+" ctrl="+controlInfo+" ");
                        finishPay();
                    }
                });
    }

    /**
     * Clears needSet on the pay response before handing it on. The host activity is cast to
     * CounterActivity, so any other host would throw ClassCastException.
     */
    private void finishPay() {
        // Missing data or a missing response leaves the pay unfinished; only an error event is
        // logged.
        if (mPayData == null|| mPayData.getPayResponse()==null) {
            BuryManager.getEllaRia().e("GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_DATA_EXCEPTION", "GuidToSetMobilePasswordPresenter finishPay() data is exception");
            return;
        }
        // 结束前将isNeedSet置为false
        mPayData.getPayResponse().setNeedSet(false);
        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
    }

    private void toOpenSmallFree() {
        // The counter processor is needed later by SmallFreeToggleState, so without it the click
        // does nothing.
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            return;
        }
        BuryManager.getEllaRia().i("GuideToSetMobilePasswordPresenter", "GuideToSetMobilePasswordPresenter.toOpenSmallFree()");
        // Entrance and guide flags are set before the asynchronous risk-code request, so they hold
        // by the time the toggle runs.
        PayEntrance.setUnify(recordKey, "JDPAY_SMALL_FREE");
        mPayData.getControlViewUtil().setComePayGuide(true);
        // 获取风控数据后再开启小额免密
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {

            @Override
            protected void onFinal(int i, String s) {
                // An empty or null risk code shows the risk-code error dialog; otherwise the code
                // is passed to SmallFreeToggleState.execute along with the record key, activity
                // and counter processor.
                if (TextUtils.isEmpty(s)) {
                    BuryManager.getEllaRia().e("GuideToSetMobilePasswordPresenter", "GuideToSetMobilePasswordPresenter init() tdSignedData is null ");
                    JPPSetting.errorRiskCodeDialog((CounterActivity) mView.getBaseActivity(), GuideToSetMobilePasswordPresenter.class.getName());
                } else {
                    new SmallFreeToggleState(recordKey, (CounterActivity) mView.getBaseActivity(), mPayData.getCounterProcessor(), 10004).execute(s);
                }
            }
        });
    }

    private void toSetPwd() {
        // Only the "pwd" set type acts; for any other set type the click has no effect.
        String setType = mPaySetInfo.getSetType();
        if ("pwd".equals(setType)) {
            // For "pcPwd" the long password is checked first: the modify URL is copied into the
            // pay config, and the check fragment starts only when the model's initData returns
            // true, otherwise nothing is shown.
            if ("pcPwd".equals(mPaySetInfo.getNeedCheckType())) {
                mPayData.getPayConfig().getUrl().setModifyPcPwdUrl(mPaySetInfo.getModifyPcPwdUrl());
                final CheckLongPasswordBeforeSetShortModel checkLongPasswordBeforeSetShortModel = new CheckLongPasswordBeforeSetShortModel();
                boolean result = checkLongPasswordBeforeSetShortModel.initData(mPayData);
                if (result) {
                    final CheckLongPasswordBeforeSetShortFragment checkLongPasswordBeforeSetShortFragment = new CheckLongPasswordBeforeSetShortFragment(recordKey, mView.getBaseActivity());
                    // The presenter is not kept in a field; the fragment is started right after it
                    // is built.
                    final CheckLongPasswordBeforeSetShortPresenter checkLongPasswordBeforeSetShortPresenter = new CheckLongPasswordBeforeSetShortPresenter(recordKey, checkLongPasswordBeforeSetShortFragment, checkLongPasswordBeforeSetShortModel, mPayData);
                    checkLongPasswordBeforeSetShortFragment.start();
                }
            } else {
                final SetMobilePayPasswordFragment setMobilePayPasswordFragment = SetMobilePayPasswordFragment.newInstance(recordKey, mView.getBaseActivity(), mView.isFullScreen());
                // Reads PaySetInfo from the pay response, not mPaySetInfo; when that is null only
                // a log is written and no fragment starts.
                LocalPayResponse.PaySetInfo paySetInfo = mPayData.getPayResponse().getPaySetInfo();
                if (paySetInfo != null) {
                    new SetMobilePayPasswordPresenter(recordKey, setMobilePayPasswordFragment, paySetInfo, mPayData);
                    setMobilePayPasswordFragment.start();
                } else {
                    BuryManager.getEllaRia().e("GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_TO_SET_PWD_E", "GuideToSetMobilePasswordPresenter toSetPwd 208 paySetInfo=" + paySetInfo);
                }
            }
        }
    }

    private void setBottomLogo() {
        // showBottomLogo runs in both cases, after hideBottomLogo when the record hides the brand;
        // the text passed is null when no bottom description is set.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        mView.showBottomLogo(payBottomDesc());
    }

    @Override
    public boolean isSmallFreeGuide() {
        // Null-safe, so it returns false before any PaySetInfo is set.
        return mPaySetInfo != null && "smallfree".equals(mPaySetInfo.getSetType());
    }

    @Override
    public void updateViewData() {
        // setImage
        mView.showSetPwdLogoImageView(mPaySetInfo.getModeLogo());
        // setButtom
        mView.showSetPasswordButton(mPaySetInfo.getButtonText(), mPaySetInfo.getSetType());

        // Smallfree uses desc as the remark and remark plus protocol URL for the agreement text;
        // the password layout uses the same fields directly and logs a full-screen or part-screen
        // page event.
        if (isSmallFreeGuide()) {
            mView.showSetPasswordRemark(smallFreeGuideRemark());
            mView.initSmallFreeDesc(smallFreeProtocolRemark(), smallFreeProtocolUrl());
            BuryManager.getEllaRia().onPage("PAY_RECOMMEND_NOPOSSWORD_PAGE", GuideToSetMobilePasswordFragment.class, true);

        } else {
            mView.showSetPasswordRemark( mPaySetInfo.getDesc());
            mView.showSetPasswordDescription(mPaySetInfo.getRemark(), mPaySetInfo.getProtocolUrl());
            // 信息上报
            if(mView.isFullScreen()) {
                BuryManager.getEllaRia().onPage("PAY_RECOMMEND_GUIDE_SETPASSWORD_FULL", GuideToSetMobilePasswordFragment.class, true);
            }else {
                BuryManager.getEllaRia().onPage("PAY_RECOMMEND_GUIDE_SETPASSWORD_PART", GuideToSetMobilePasswordFragment.class, true);
            }
        }
        // The not-set button is shown only in the part-screen layout.
        if (!mView.isFullScreen()) {
            // 非全屏时显示“不开启”按钮
            mView.showNotSetButton(mPaySetInfo.getNotSetInfo());
        }

        // 底部Logo及描述
        setBottomLogo();
    }

    @Override
    public String smallFreeGuideRemark() {
        // An empty desc gives null rather than an empty string, so the view gets null in both
        // cases.
        if (mPaySetInfo != null && !StringUtils.isEmpty(mPaySetInfo.getDesc())) {
            return mPaySetInfo.getDesc();
        }
        return null;
    }

    public String smallFreeProtocolRemark() {
        if (mPaySetInfo != null && !StringUtils.isEmpty(mPaySetInfo.getRemark())) {
            return mPaySetInfo.getRemark();
        }
        return null;
    }

    @Override
    public String smallFreeProtocolUrl() {
        // Same rule as the remark getters: an empty URL gives null.
        if (mPaySetInfo != null && !TextUtils.isEmpty(mPaySetInfo.getProtocolUrl())) {
            return mPaySetInfo.getProtocolUrl();
        }
        return null;
    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        // True only when pay data, pay config and a non-empty new bottom description are all
        // present.
        return mPayData != null && mPayData.getPayConfig() != null && !TextUtils.isEmpty(mPayData.getPayConfig().getNewBottomDesc());
    }

    @Override
    public String payBottomDesc() {
        // Reuses the check above, so the getter chain below cannot hit a null.
        if (isPayBottomDescNonEmpty()) {
            return mPayData.getPayConfig().getNewBottomDesc();
        }

        return null;
    }



}
