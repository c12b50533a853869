/*
 * Drives the UnionPay signing-guide page. On start it fills the view from SignedApplyMode's
 * UnionPay info, masked user data and protocol list, using empty text or hidden widgets when
 * pieces are missing. Confirm sends a check-need-open request and, if it succeeds with a product
 * URL, opens that URL through the CounterActivity hosting the view. The UnionPay app button places
 * an order through UPAPPPay. Back and abandon mark the PayData cancelled and finish the payment,
 * except that back is not consumed when the flow came from the payment settings. The casts assume
 * the view's base activity is a CounterActivity.
 */
package com.talrinor.payment.quanotor.uppay.signedapply;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CheckNeedOpenParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CheckNeedOpenResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.uppay.UPAPPPay;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class SignedApplyPresenter implements SignedApplyContract.Presenter {
    private static final String TAG = "SignedApplyPresenter";
    private final int recordKey;
    private final SignedApplyContract.View mView;
    private final PayData mPayData;
    private final SignedApplyMode mMode;

    public SignedApplyPresenter(int recordKey, @NonNull SignedApplyContract.View signedProtocolSignedView, @NonNull PayData payData, @NonNull SignedApplyMode mode) {
        this.recordKey = recordKey;
        this.mView = signedProtocolSignedView;
        this.mPayData = payData;
        this.mMode = mode;

        // Registers itself with the view in the constructor, so the view holds its presenter
        // before start is called.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Listeners are attached whether or not the data is valid, so the buttons stay wired even
        // when initViewData stops early.
        mView.initListener();
        initViewData();
    }

    /**
     * 初始化View数据
     */
    private void initViewData() {
        // The title is set before the validity check, so the page keeps a title when the UnionPay
        // info is missing; everything after the check is skipped in that case.
        setTitle();

        if (!isValidData()) {
            return;
        }

        setTopic();
        setPermissionHint();

        setRemind();//温馨提示
        setAccount();
        setName();
        setID();
        setPhone();
        setRealName();
        setSignState();

        // setUPAgreeBtn, setUPAPPBtn and initProtocol dereference getUnionPayInfo() directly, so
        // they must stay after the isValidData return.
        setUPAgreeBtn();
        setUPAPPBtn();

        initProtocol();
    }

    /**
     * 是否为有效的数据，不影响页面加载
     */
    private boolean isValidData() {
        // Logs an error event and returns false; the page still loads, with only the title set.
        if (mMode == null || mMode.getUnionPayInfo() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " isValidData() mMode == null || mMode.getUnionPayInfo() == null");
            return false;
        }
        return true;
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        mView.setTitle("");
    }

    private void setTopic() {
        if (mMode.getUPSignOpenInfo() != null) {
            // Logo and title both come from the sign-open info and are both blanked when it is
            // absent.
            mView.setTopic(mMode.getUPSignOpenInfo().getUnionPayLogo(), mMode.getUPSignOpenInfo().getUnionPayTitle());
        } else {
            mView.setTopic("", "");
        }
    }

    /**
     * 设置权益提示文案
     */
    private void setPermissionHint() {
        mView.setPermissionHint(mMode.getUPSignOpenInfo() != null ? mMode.getUPSignOpenInfo().getDesc() : "");
    }

    /**
     * 温馨提示
     */
    private void setRemind() {
        mView.setRemind(mMode.getUPSignOpenInfo() != null ? mMode.getUPSignOpenInfo().getRemark() : "");
    }

    /**
     * 账号
     */
    private void setAccount() {
        // Each masked field falls back to empty text when no UserMaskInfo is available, so the row
        // shows blank instead of failing.
        mView.setAccount(mMode.getUserMaskInfo() != null ? mMode.getUserMaskInfo().getPinMask() : "");
    }

    /**
     * 姓名
     */
    private void setName() {
        mView.setName(mMode.getUserMaskInfo() != null ? mMode.getUserMaskInfo().getNameMask() : "");
    }

    /**
     * 证件号
     */
    private void setID() {
        mView.setID(mMode.getUserMaskInfo() != null ? mMode.getUserMaskInfo().getCertNumMask() : "");
    }

    /**
     * 手机号
     */
    private void setPhone() {
        mView.setPhone(mMode.getUserMaskInfo() != null ? mMode.getUserMaskInfo().getPhoneMask() : "");
    }

    /**
     * 实名状态说明
     */
    private void setRealName() {
        mView.setRealName(mMode.getUserMaskInfo() != null ? mMode.getUserMaskInfo().getNotRealNameDesc() : "");
    }

    /**
     * 签约状态
     */
    private void setSignState() {
        mView.setSignState(mMode.getUPSignOpenInfo() != null ? mMode.getUPSignOpenInfo().getUnionPayOpenDesc() : "");
    }

    /**
     * 银联协议
     */
    private void initProtocol() {
        List<UnionPayInfo.UPProtocol> custProtocolList = mMode.getUnionPayInfo().getProtocols();
        // When ListUtil reports the list empty, the protocol area is hidden instead of rendered
        // empty.
        if (!ListUtil.isEmpty(custProtocolList)) {
            mView.initProtocol(custProtocolList);
        } else {
            mView.hideProtocol();
        }
    }

    /**
     * Opens the tapped protocol link in the hosting CounterActivity; the cast fails if the view's
     * activity is of another type.
     */
    @Override
    public void onProtocolListener(String url) {
        ((CounterActivity) mView.getBaseActivity()).openUrl(url, false);
    }

    /**
     * 设置同意按钮文案，无下发时使用默认文案
     */
    private void setUPAgreeBtn() {
        // Server-provided button text wins; an empty or null value falls back to the app's string
        // resource.
        mView.setUPAgreeBtn(!TextUtils.isEmpty(mMode.getUnionPayInfo().getUnionSignPayButton()) ?
                mMode.getUnionPayInfo().getUnionSignPayButton() : mView.getBaseActivity().getResources().getString(2131822913/* default agree button text */));
    }

    /**
     * 设置银联APP支付按钮
     */
    private void setUPAPPBtn() {
        // When started from the payment settings, the app-pay button is always hidden. Otherwise
        // it is shown only when the server supplies a label, which becomes the button text.
        if (mMode.isJDPSetEvoke()) {
            mView.hideUPAPPpay();
        } else {
            String upAppPay = mMode.getUnionPayInfo().getUnionAppPayButton();
            if (!TextUtils.isEmpty(upAppPay)) {
                mView.showUPAPPPay(upAppPay);
            } else {
                mView.hideUPAPPpay();
            }
        }
    }


    /**
     * 返回键的处理
     */
    @Override
    public boolean onBack() {
        // Returns false to leave the back press to the caller when launched from the settings;
        // otherwise it cancels the payment and consumes the press.
        if (mMode.isJDPSetEvoke()) {
            return false;
        } else {
            abandonPay();
            return true;
        }
    }

    @Override
    public void abandonPay() {
        mPayData.setPayStatusCancel();
        ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
    }

    /**
     * 查询是否需要开通，并打开开通页面
     */
    @Override
    public void onConfirm() {
        BuryManager.getEllaRia().onEvent("UP_SIGNED_APPLY_AGREE_CLICK");
        //1.提交信息
        CheckNeedOpenParam checkNeedOpenParam = new CheckNeedOpenParam(recordKey);
        // For example, a flow launched from the payment settings sends UNION_PAY_SET, and any
        // other flow sends UNION_PAY_GUIDE.
        String pageEnum = mMode.isJDPSetEvoke() ? SignedApplyMode.UNION_PAY_SET : SignedApplyMode.UNION_PAY_GUIDE;
        // The token comes from the config's UnionPay channel. A mode built from result data has no
        // config, so an empty token is sent.
        checkNeedOpenParam.setToken(mMode.getUPChannel() != null ? mMode.getUPChannel().getToken() : "");
        checkNeedOpenParam.setPageEnum(pageEnum);

        // The callbacks show the progress indicator around the request. Exceptions and failures
        // both log an error event and show the message as a toast.
        NetHelper.checkNeedOpen(recordKey, checkNeedOpenParam, new BusinessCallback<CheckNeedOpenResult, Void>() {
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " onConfirm() onException()  msg = " + msg + " throwable = " + throwable);
                ToastUtil.showText(msg);
            }

            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void onFailure(int errorType, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " onConfirm() onFailure() code = " + errorType + " errorCode = " + errorCode + " msg = " + msg + " ctrl = " + ctrl);
                ToastUtil.showText(msg);
            }

            @Override
            public void onSuccess(@Nullable CheckNeedOpenResult data, @Nullable String msg, @Nullable Void ctrl) {
                //2.解析并跳转
                if (data == null) {
                    // A null result or a missing URL only logs an error; the user gets no toast
                    // and stays on the page.
                    BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " onSuccess() data == null");
                    return;
                }
                if (TextUtils.isEmpty(data.getOpenProductUrl())) {
                    BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " onSuccess() TextUtils.isEmpty(data.getOpenProductUrl())");
                    return;
                }

                ((CounterActivity) mView.getBaseActivity()).openUrl(data.getOpenProductUrl(), true, 10015);
            }
        });
    }

    @Override
    public void onCreate() {
        // Only records the page-open event; view setup happens in start.
        BuryManager.getEllaRia().onEvent("PAY_PAGE_SIGNED_APPLY_OPEN");
    }

    /**
     * 调起银联APP支付
     */
    @Override
    public void onUPAppPay() {
        // With no config channel, as when the mode was built from result data, the tap only logs
        // an error.
        if (mMode.getUPAPPChannel() == null) {
            BuryManager.getEllaRia().e("UPPAY_SIGNED_APPLY_PRESENTER_ERROR", TAG + " onUPAppPay() mMode.getUPAPPChannel() == null");
            return;
        }

        BuryManager.getEllaRia().onEvent("UP_APP_PAY_SIGNED_EVOKE");
        // The channel is looked up again and passed to placeOrder with false; the order works on
        // the shared mPayData.
        new UPAPPPay(recordKey, mView.getBaseActivity(), mView.getBaseFragment(), mPayData).placeOrder(mMode.getUPAPPChannel(), false);
    }
}
