/*
 * Wraps a server interception response (ControlInfo) so the payment counter can show it as a
 * dialog and act on its buttons. The constructor copies the error code, keeps only the control
 * entries that have button text, wrapping each one as an ErrorInfo, and wraps the recommended
 * channel. Callers show getControlList() as buttons. When a button is tapped, onButtonClick
 * records analytics and then uses the entry's button link to pick a navigation or payment action,
 * run through the CounterActivity that hosts the fragment. Instances come only from the from
 * factories, which return null for a null response.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannelRecommendInfo;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.guide.BindCardDispatch;
import com.talrinor.payment.quanotor.counter.ui.ctrl.util.CtrlActionUtil;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationFragment;
import com.talrinor.payment.quanotor.counter.ui.retrievepwd.RetrievePwdPay;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.FaceTokenInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.RaiseBankLimitInfo;
import com.talrinor.payment.quanotor.util.BankCardOriginalPay;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.OriginalPricePay;
import com.talrinor.payment.quanotor.util.RaiseBankLimitPay;
import com.talrinor.payment.quanotor.util.RecommendPay;
import com.talrinor.payment.quanotor.util.theme.ExternalRealNameConfirmPay;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>拦截返回bean本地包装
 */
public class LocalControlInfo {

    /**
     * Most of these are button-link values that onButtonClick matches by exact text. A link that
     * matches none of them falls into the default branch.
     */
    public static final String BANKCARDORIGINALPAY = "BANKCARDORIGINALPAY";
    public static final String BANKCARDPAYTOPAYHOME = "BANKCARDPAYTOPAYHOME";
    public static final String CLOSESDK = "CLOSESDK";
    public static final String CONTINUEPAY = "CONTINUEPAY";
    public static final String CONTROL_BACK_TO_COMPLETE = "BACKTOCOMPLETE";
    public static final String CONTROL_CHANGEPHONE = "CHECKMOBILE";
    public static final String CONTROL_CONFIRM = "CONFIRM";
    public static final String CONTROL_FACE_PAY_PWDPAY = "PWDPAY";
    public static final String CONTROL_JUMP_NEW_BINDCARD = "JUMPNEWBINDCARD";
    public static final String CONTROL_MODIFYCARD = "MODIFYCARDINFO";
    public static final String CONTROL_OPEN_FACE_PAY_QUIT = "BACKOPENFACEPAY";
    public static final String CONTROL_PAY_CLOSE_COUNTER = "CLOSECOUNTER";
    public static final String CONTROL_PAY_COMPLETE_BANKCARD = "COMPLETEBANKCARD";
    public static final String CONTROL_PAY_TO_SUCCESS_PAGE = "TOSUCCESSPAGE";
    public static final String CONTROL_PRE_AUTHORIZATION_BACK = "FALLBACK";
    public static final String CONTROL_RAISE_BANK_LIMIT = "RAISEBANKLIMIT";
    public static final String CONTROL_RETRIEVE_PWD_GUIDE_FACE = "FACEDETECT";
    public static final String CONTROL_RETRIEVE_PWD_TO_INTERFACE = "PASSWORDFORGET";
    /**
     * ACROSS and VERCITAL are not matched by onButtonClick's switch. They are compared as written,
     * so the spelling must stay exactly as it is.
     */
    public static final String CONTROL_STYLE_ACROSS = "ACROSS";
    public static final String CONTROL_STYLE_VERTICAL = "VERCITAL";
    public static final String FAILEDCLOSE = "FAILEDCLOSE";
    public static final String JDP_PAY_RESULT_GUIDE_PAYTYPE = "GUIDEPAYTYPE";
    /**
     * NONE holds the same text as ErrorInfo.CONTROL_EMPTY. In onButtonClick, an empty or NONE link
     * ends the default branch without a toast, after the callback has run.
     */
    public static final String NONE = "NONE";
    public static final String RECOMMEND = "RECOMMEND";
    public static final String RECOMMENDCHANNEL = "RECOMMENDCHANNEL";
    public static final String TOADDCARDCLEAR = "TOADDCARDCLEAR";
    public static final String TOADDCARDINDEX = "TOADDCARDINDEX";
    public static final String TOPAYHOME = "TOPAYHOME";

    /**
     * These three are non-final statics. The close branch of onButtonClick matches
     * ErrorInfo.CONTROL_FINISH, which also holds "FINISH", rather than FINISH here.
     */
    public static String FINISH = "FINISH";
    public static String CUSTOM = "CUSTOM";
    public static String RELOAD = "RELOAD";

    /**
     * The raw response. The message, style and bank-limit getters read from it on each call rather
     * than caching.
     */
    @NonNull
    private final ControlInfo controlInfo;

    /**
     * Copied once at construction and passed to payStatusFinish when a close-type button is
     * tapped.
     */
    @Nullable
    private final String errorCode;

    /**
     * Never null, but empty when the response has no control list or every entry was dropped by
     * the filter.
     */
    @NonNull
    private final List<ErrorInfo> controlList;

    /**
     * Null when the response carries no recommended channel, because PayChannel.from maps null to
     * null.
     */
    private final PayChannel recommendChannel;

    /**
     * Needed only by the retrieve-password face button. It stays null when the instance was built
     * by the one-argument from.
     */
    @Nullable
    private final LocalRetrievePwdGuidePayResponse retrievePwdResponse;

    /**
     * Builds the filtered button list. For example, a response with three entries, one null and
     * one with empty button text, yields a controlList of one.
     */
    private LocalControlInfo(@NonNull ControlInfo controlInfo, @Nullable LocalRetrievePwdGuidePayResponse retrievePwdResponse) {
        this.controlInfo = controlInfo;
        this.retrievePwdResponse = retrievePwdResponse;
        List<ControlInfo.CheckErrorInfo> controlList = controlInfo.getControlList();
        errorCode = controlInfo.getErrorCode();
        this.controlList = new ArrayList<>();
        if (controlList != null) {
            for (ControlInfo.CheckErrorInfo checkErrorInfo : controlList) {
                ErrorInfo errorInfo = ErrorInfo.from(checkErrorInfo);
                // Entries without button text are dropped, since there would be nothing to label
                // the button with. A null entry also yields a null ErrorInfo and is skipped.
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getBtnText())) {
                    this.controlList.add(errorInfo);
                }
            }
        }
        recommendChannel = PayChannel.from(controlInfo.getRecommendChannel());
    }

    /**
     * Returns null for a null response, so callers must check the result before use.
     */
    @Nullable
    public static LocalControlInfo from(@Nullable ControlInfo controlInfo) {
        if (controlInfo == null) {
            return null;
        }
        return new LocalControlInfo(controlInfo, null);
    }

    /**
     * Same as the one-argument factory, but also keeps the retrieve-password guide response for
     * the FACEDETECT button.
     */
    @Nullable
    public static LocalControlInfo from(@Nullable ControlInfo controlInfo, @Nullable LocalRetrievePwdGuidePayResponse retrievePwdResponse) {
        if (controlInfo == null) {
            return null;
        }
        return new LocalControlInfo(controlInfo, retrievePwdResponse);
    }

    /**
     * Sends a dialog-button analytics event for the tapped entry. The event name depends on the
     * entry type; a null entry is only logged.
     */
    private void initDialogBury(ErrorInfo info) {
        if (info == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "info is null");
            BuryManager.getEllaRia().e("LocalControlInfo_initDialogBury_info_data_error", "LocalControlInfo initDialogBury() info is null");
            return;
        }
        // A URL entry reports "DIALOG_BOXH5" with the button text. Otherwise the name is
        // "DIALOG_BOX" plus the link, with the channel id attached when there is one. For example,
        // a TOPAYHOME entry with no channel sends "DIALOG_BOXTOPAYHOME".
        if (info.isUrl()) {
            BuryWrapper.onEvent("DIALOG_BOXH5", info.getBtnText());
        } else if (info.getPayChannel() != null) {
            BuryWrapper.onEvent("DIALOG_BOX" + info.getBtnLink(), info.getPayChannel().getId());
        } else {
            BuryWrapper.onEvent("DIALOG_BOX" + info.getBtnLink());
        }
    }

    /**
     * Invoked only from the default branch of onButtonClick, with the link that no case matched,
     * so the caller can handle its own link values.
     */
    public interface ControlCallBack {

        void onOtherBtnClick(String btnLink);
    }

    /**
     * Read from the wrapped response on each call and may be null.
     */
    public RaiseBankLimitInfo getBankLimitInfo() {
        return controlInfo.getRaiseBankLimitInfo();
    }

    @NonNull
    public List<ErrorInfo> getControlList() {
        return controlList;
    }

    public String getControlStyle() {
        return controlInfo.getControlStyle();
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    public String getMsgContent() {
        return controlInfo.getMsgContent();
    }

    public String getMsgTitle() {
        return controlInfo.getMsgTitle();
    }

    /**
     * May be null; see the field.
     */
    public PayChannel getRecommendChannel() {
        return recommendChannel;
    }

    /**
     * Returns true on either of two signals. The first is bank-limit info that has both a
     * non-empty protocol name and a non-empty protocol URL. The second is any kept control entry
     * whose link is RAISEBANKLIMIT.
     */
    public boolean hasRaiseBankLimit() {
        if (getBankLimitInfo() != null && !TextUtils.isEmpty(getBankLimitInfo().getProtocolName()) && !TextUtils.isEmpty(getBankLimitInfo().getProtocolUrl())) {
            return true;
        }

        // Only entries that survived the button-text filter are checked, so a RAISEBANKLIMIT entry
        // with empty text does not count.
        if (!ListUtil.isEmpty(controlList)) {
            for (ErrorInfo info:controlList) {
                if (CONTROL_RAISE_BANK_LIMIT.equals(info.getBtnLink())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes a null callback, so unmatched links still show the toast and error log, but no caller
     * hook runs.
     */
    public void onButtonClick(int requestCode, @NonNull BaseFragment fragment, @NonNull ErrorInfo info, @NonNull PayData payData, @NonNull CPPayInfo cpPayInfo) {
        onButtonClick(requestCode, fragment, info, payData, cpPayInfo, null);
    }


    /**
     * Handles a tap on one control button: it records analytics first, then dispatches on the
     * entry's button link. Each case either starts a payment helper, navigates the
     * CounterActivity, or closes the counter.
     */
    public void onButtonClick(int requestCode, @NonNull BaseFragment fragment, @NonNull ErrorInfo info, @NonNull PayData payData, @NonNull CPPayInfo cpPayInfo, ControlCallBack flodingAndForgetControl) {
        String btnLink = info.getBtnLink();
        // The fragment must be hosted by a CounterActivity; any other activity makes this cast
        // throw ClassCastException.
        CounterActivity counterActivity = (CounterActivity) fragment.getBaseActivity();
        initDialogBury(info);
        LocalPayConfig.CPPayChannel payChannel = info.getPayChannel();
        PayChannelRecommendInfo payChannelInfo = null;
        // Channel recommendation tracking is attached to the click event only when the entry's
        // channel has a non-empty tracking string.
        if (payChannel != null && !TextUtils.isEmpty(payChannel.getEventTracking())) {
            payChannelInfo = new PayChannelRecommendInfo(payChannel.getEventTracking());
        }
        BuryManager.getEllaRia().onClick("JDPAY_BTNLINK_" + btnLink, payChannelInfo, LocalControlInfo.class);
        BuryManager.getEllaRia().i("JDPAY_BTN_LINK" + btnLink, "text:" + info.getBtnText());
        // String cases match the exact link text. The constructor filters entries only by button
        // text, so any link value can reach this switch.
        switch (btnLink) {
            // Refreshes the prepared payment and returns to the home page. It passes 1 to
            // GetRefreshPreparePay, where BANKCARDPAYTOPAYHOME passes 3.
            case TOPAYHOME: {
                // 回首页
                GetRefreshPreparePay getRefreshPreparePay = new GetRefreshPreparePay(requestCode, counterActivity, payData, 1);
                getRefreshPreparePay.refreshPreparePay();
            }
            break;
            // All four close links end the payment the same way, reporting the stored error code.
            case FAILEDCLOSE:
            case CONTROL_PAY_CLOSE_COUNTER:
            case CLOSESDK:
            case ErrorInfo.CONTROL_FINISH:
                counterActivity.payStatusFinish(null, getErrorCode());
                break;
            // Pays again with the current payment data through OriginalPricePay.
            case CONTINUEPAY:
                // 继续支付
                OriginalPricePay originalPricePay = new OriginalPricePay(requestCode, counterActivity, payData, cpPayInfo, fragment);
                originalPricePay.rePay();
                break;
            // Shares its steps with TOADDCARDINDEX; the only difference is that this case sets
            // clearCardNo to true before building the model.
            case TOADDCARDCLEAR: { // 跳转新增银行卡支付
                payData.setClearCardNo(true);
                CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(requestCode, payData, counterActivity.getString(2131822728));
                // The add-card page is created and shown only when the model passes
                // checkModelData; otherwise the tap does nothing further.
                if (CardOptimizeModel.checkModelData(cardOptimizeModel)) {
                    CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(requestCode, counterActivity, payData);
                    new CardOptimizePresenter(requestCode, cardOptimizeFragment, payData, cardOptimizeModel);
                    counterActivity.backToEntranceOrStartNew(cardOptimizeFragment);
                }
            }
            break;
            // Same flow as TOADDCARDCLEAR, but keeps the card number by setting clearCardNo to
            // false.
            case TOADDCARDINDEX: {
                payData.setClearCardNo(false);
                CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(requestCode, payData, counterActivity.getString(2131822728));
                if (CardOptimizeModel.checkModelData(cardOptimizeModel)) {
                    CardOptimizeFragment cardOptimizeFragment = CardOptimizeFragment.create(requestCode, counterActivity, payData);
                    new CardOptimizePresenter(requestCode, cardOptimizeFragment, payData, cardOptimizeModel);
                    counterActivity.backToEntranceOrStartNew(cardOptimizeFragment);
                }
            }
            break;
            case CONTROL_CHANGEPHONE: // 跳转修改手机号
                counterActivity.toModifyPhoneNumber(cpPayInfo);
                break;
            case JDP_PAY_RESULT_GUIDE_PAYTYPE: // 引导用户选择支付方式
                LocalPayConfig payConfig = payData.getPayConfig();
                // When the config is a new cashier, an error event is recorded, but the code still
                // goes on to the pay list.
                if (payConfig != null && payConfig.isNewCashier()) {
                    BuryManager.getEllaRia().e("BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR", "LocalControlInfo onButtonClick 268 ");
                }
                counterActivity.toPayList();
                break;
            // Hands the entry's own channel to CtrlActionUtil.recommendPay.
            case RECOMMENDCHANNEL: { // 跳转推荐的支付方式
                CtrlActionUtil.recommendPay(requestCode, counterActivity, info.getPayChannel());
            }
            break;
            case CONTROL_BACK_TO_COMPLETE: // 返回补全银行卡
                counterActivity.pressBack();
                break;
            case CONTROL_MODIFYCARD: // 银行卡补全，前往补全银行卡信息页面
                counterActivity.toModifyBankcardInfo(cpPayInfo);
                break;
            // Handles the external real-name confirm button. It backs out of the current page
            // first, then starts the confirm payment.
            case CONTROL_CONFIRM:
                try {
                    // PayInfoFragment and PayWithHoldFragment are kept on screen; any other
                    // fragment is backed out of.
                    if (!(fragment instanceof PayInfoFragment) && !(fragment instanceof PayWithHoldFragment)) {
                        fragment.back();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("WITHHOLDIDENTITYPAY_INFO", " 外单实名 退出验证页面 页面 异常：", e);
                }
                // The confirm tag is set before ExternalRealNameConfirmPay is built, so that
                // payment reads it from payData.
                payData.setConfirmRealNameTag("1");
                ExternalRealNameConfirmPay externalRealNameConfirmPay = new ExternalRealNameConfirmPay(requestCode, counterActivity, fragment, payData);
                externalRealNameConfirmPay.pay(cpPayInfo);
                break;
            // Unlike RECOMMENDCHANNEL, this case builds a RecommendPay from the entry's channel
            // and starts it through getJDTDSecurityStringByType.
            case RECOMMEND: {
                RecommendPay recommendPay = new RecommendPay(requestCode, counterActivity, fragment, payData, payChannel, cpPayInfo);
                recommendPay.getJDTDSecurityStringByType();
            }
            break;
            case BANKCARDORIGINALPAY: {
                // 银行卡补全的原价支付
                BankCardOriginalPay bankCardOriginalPay = new BankCardOriginalPay(requestCode, counterActivity, fragment, payData, cpPayInfo);
                bankCardOriginalPay.bankCardOriginalPay();
            }
            break;
            // Bank-card completion "done" button. It uses the same refresh as TOPAYHOME but passes
            // 3 instead of 1.
            case BANKCARDPAYTOPAYHOME: {
                // 银行卡补全的补全完成按钮
                GetRefreshPreparePay getRefreshPreparePay = new GetRefreshPreparePay(requestCode, counterActivity, payData, 3);
                getRefreshPreparePay.refreshPreparePay();
            }
            break;
            case CONTROL_PAY_COMPLETE_BANKCARD: // 前往银行卡信息补全
                counterActivity.toCardInput();
                break;
            // Logs the click, then hands the whole entry to RaiseBankLimitPay.
            case CONTROL_RAISE_BANK_LIMIT: {
                BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CONTROL_BTN_CLICK");
                RaiseBankLimitPay raiseBankLimitPay = new RaiseBankLimitPay(requestCode, counterActivity, fragment, payData, cpPayInfo, info);
                raiseBankLimitPay.RaiseBankLimit();
            }
            break;
            // Logs the click, then lets BindCardDispatch route the new-card binding flow using
            // this entry.
            case CONTROL_JUMP_NEW_BINDCARD: {
                BuryManager.getEllaRia().onEvent("GUIDE_NEW_BINDCARD_CONTROL_BTN_CLICK");
                BindCardDispatch dispatch = new BindCardDispatch(requestCode, counterActivity, payData, info);
                dispatch.dispatch();
            }
            break;
            // Although the default branch comes before later cases, Java still tries every case
            // label first. It runs only for links that no case matches.
            default:
                if (flodingAndForgetControl != null) {
                    flodingAndForgetControl.onOtherBtnClick(btnLink);
                }
                // Empty and NONE links mean no action, so they skip the toast and the error event.
                if (TextUtils.isEmpty(btnLink) || NONE.equals(btnLink)) {
                    break;
                }
                ToastUtil.showText(btnLink);
                BuryManager.getEllaRia().e("ControlInfo_onButtonClick_ERROR", "ControlInfo onButtonClick 243 " + btnLink);
                break;
            // Records the pre-authorization failure and pops every fragment above
            // PreAuthorizationFragment, returning to that page.
            case CONTROL_PRE_AUTHORIZATION_BACK: {
                BuryManager.getEllaRia().onEvent("PRE_AUTHORIZATION_VERIFY_FAILURE");
                counterActivity.popAllFragmentsAbove(PreAuthorizationFragment.class, false, false);
            }
            break;
            // Builds RetrievePwdPay with retrievePwdResponse, which is null unless the
            // two-argument from supplied it.
            case CONTROL_RETRIEVE_PWD_GUIDE_FACE: {
                // 忘记密码引导页-人脸按钮
                RetrievePwdPay retrievePwdPay = new RetrievePwdPay(requestCode, counterActivity, payData, cpPayInfo, retrievePwdResponse);
                retrievePwdPay.toIdentityFace();
            }
            break;
            // Unlike the face button, this case builds RetrievePwdPay from the fragment, without
            // the guide response, and opens password retrieval.
            case CONTROL_RETRIEVE_PWD_TO_INTERFACE: {
                BuryManager.getEllaRia().onEvent("RETRIEVE_PWD_GUIDE_GET_BACK_ENTRANCE");
                RetrievePwdPay retrievePwdPay = new RetrievePwdPay(requestCode, counterActivity, fragment, payData, cpPayInfo);
                retrievePwdPay.toRetrievePwd();
            }
            break;
        }
    }


    /**
     * A read-only view over the response's recommended channel. Each getter reads from the wrapped
     * object.
     */
    public static class PayChannel {

        @NonNull
        private final ControlInfo.PayChannel payChannel;

        private PayChannel(@NonNull ControlInfo.PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        /**
         * Maps null to null, so LocalControlInfo.getRecommendChannel can be null.
         */
        @Nullable
        public static PayChannel from(@Nullable ControlInfo.PayChannel payChannel) {
            if (payChannel == null) {
                return null;
            }
            return new PayChannel(payChannel);
        }

        public String getDesc() {
            return payChannel.getDesc();
        }

        public String getLogo() {
            return payChannel.getLogo();
        }

        public String getMarketDesc() {
            return payChannel.getMarketDesc();
        }
    }


    /**
     * Wraps one control entry. It exposes the raw fields and holds a payment channel converted
     * once at construction.
     */
    public static class ErrorInfo {

        /**
         * onButtonClick matches this value in its close branch.
         */
        public static final String CONTROL_FINISH = "FINISH";

        public static final String CONTROL_EMPTY = "NONE";

        @NonNull
        private final ControlInfo.CheckErrorInfo checkErrorInfo;

        /**
         * Converted at construction and may be null when the entry has no channel. initDialogBury
         * and onButtonClick check it before use.
         */
        private LocalPayConfig.CPPayChannel payChannel;

        private ErrorInfo(@NonNull ControlInfo.CheckErrorInfo checkErrorInfo) {
            this.checkErrorInfo = checkErrorInfo;
            payChannel = LocalPayConfig.CPPayChannel.from(checkErrorInfo.getPayChannel());
        }

        @Nullable
        public static ErrorInfo from(@Nullable ControlInfo.CheckErrorInfo checkErrorInfo) {
            if (checkErrorInfo == null) {
                return null;
            }
            return new ErrorInfo(checkErrorInfo);
        }

        public String getBtnLink() {
            return checkErrorInfo.getBtnLink();
        }

        public String getBtnText() {
            return checkErrorInfo.getBtnText();
        }

        public String getCommendPayWay() {
            return checkErrorInfo.getCommendPayWay();
        }

        public FaceTokenInfo getFaceTokenInfo() {
            return checkErrorInfo.getFaceTokenInfo();
        }

        public String getMarketingBanner() {
            return checkErrorInfo.getMarketingBanner();
        }

        public LocalPayConfig.CPPayChannel getPayChannel() {
            return payChannel;
        }

        /**
         * True only for the exact link "NONE". An empty or null link returns false.
         */
        public boolean isControlEmpty() {
            return CONTROL_EMPTY.equals(getBtnLink());
        }

        public boolean isExitSdk() {
            return checkErrorInfo.isExitSdk();
        }

        public boolean isUrl() {
            return checkErrorInfo.isUrl();
        }
    }

}
