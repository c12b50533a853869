/*
 * Runs the flow for activating the "bt card" pay channel and then paying with it. onOkClick picks
 * a verification route from the channel's recommended pay way: long password, face, or short
 * (mobile) password. Each route's callback builds a BtCardQuickActiveParam and hands it to
 * openBtCard, which sends the network activation request. On success, payWithoutCheck rewrites the
 * record's pay config so the card channel becomes the open default, then restarts pay preparation
 * on the CounterActivity. The isOpen and isNoHistory flags and the Record fetched by recordKey are
 * the state shared across these calls.
 */
package com.talrinor.payment.quanotor.counter.ui.btcard;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.check.CheckHelper;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.face.FaceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCallInfo;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.ctrl.CtrlProcessor;
import com.talrinor.payment.quanotor.counter.ui.ctrl.util.CtrlActionUtil;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtCardQuickActiveParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

public class BtCardOpenPresenter implements BtCardOpenContract.Presenter {

    /**
     * Assigned only in the constructor, but not final; every dialog, toast host and progress
     * indicator is reached through this view's base activity.
     */
    @NonNull
    private BtCardOpenContract.View view;
    @NonNull
    private final Record record;

    /**
     * Identifies the Record in RecordStore and is passed to every CheckHelper, NetHelper,
     * CtrlProcessor and CtrlActionUtil call, so all of them act on the same payment session.
     */
    private int recordKey;
    /**
     * Becomes true only after payWithoutCheck has found and updated the card channel; it is
     * exposed through isNoHistory().
     */
    private boolean isNoHistory;

    /**
     * Set once activation succeeds; a later OK click then skips verification and only repeats
     * payWithoutCheck.
     */
    private boolean isOpen;

    public BtCardOpenPresenter(int recordKey, @NonNull BtCardOpenContract.View view) {
        this.recordKey = recordKey;
        // Fetched once here; the secure keyboard flags and the pay config are later read from this
        // same instance.
        this.record = RecordStore.getRecord(this.recordKey);
        this.view = view;
    }

    private void checkFace(@NonNull final LocalPayConfig.CPPayChannel btCardPayChannel,
                           @NonNull final LocalPayConfig.BtCard btCard) {
        // The face check takes the card's face business id and face token; the fourth argument is
        // null.
        CheckHelper.checkFace(view.getBaseActivity(), recordKey, btCard.getFaceBusinessId(), btCard.getFaceToken(), null, new FaceCheckCallback() {
            @Override
            public void onFailure(@Nullable String s) {
                // Only a toast is shown and isOpen stays false, so tapping OK again restarts face
                // verification.
                ToastUtil.showText(s);
            }

            @Override
            public void onReceive(@Nullable String hfKey) {
                // hfKey is not used; the activation param is built from the channel token plus the
                // same face business id and token given to the check.
                BtCardQuickActiveParam btCardQuickActiveParam = BtCardQuickActiveParam.createFace(recordKey,
                        btCardPayChannel.getToken(), btCard.getFaceBusinessId(), btCard.getFaceToken());
                // The face callback supplies no service check callback, so null is passed and
                // openBtCard has no dialog to notify on success.
                openBtCard(btCardQuickActiveParam, null);
            }

            // Cancelling leaves the open screen as it is, with no request sent.
            @Override
            public void onCancel() {

            }

            // A downgrade request is ignored, so no other verification factor is started from
            // here.
            @Override
            public void onDowngrade(@NonNull String mainFactorCode, @NonNull IServiceCheckCallback serviceCheckCallback) {

            }
        });
    }

    private void checkLongPassword(@NonNull final LocalPayConfig.CPPayChannel btCardPayChannel,
                                   @Nullable LocalPayConfig.H5Url h5Url) {
        // The forget-password link for the long password uses the PC password modification URL; it
        // is null when no H5 URL config exists.
        String forgetPwdUrl = h5Url != null ? h5Url.getModifyPcPwdUrl() : null;
        StaticResource.Data data = btCardPayChannel.getShading();
        // A shading image URL is passed only in light mode and only when the channel has shading
        // data; otherwise null.
        String shadingUrl = !UiUtil.isDarkMode() && data != null ? data.shadingUrl : null;
        // Captured once so that the dialog and the activation param use the same secure keyboard
        // flag.
        final boolean useSafeKb = record.isLongSecureKeyboardCanUse();
        // The second argument is true for this long-password route; checkShortPassword passes
        // false.
        PasswordCallInfo passwordCallInfo = new PasswordCallInfo(useSafeKb,true,forgetPwdUrl,shadingUrl);
        CheckHelper.checkPassword(view.getBaseActivity(), recordKey, passwordCallInfo, new PasswordCheckCallback() {
            @Override
            public void onReceive(@NonNull String pwd, @NonNull IServiceCheckCallback serviceCheckCallback) {
                BtCardQuickActiveParam btCardQuickActiveParam = BtCardQuickActiveParam.createLongPwd(recordKey,
                        btCardPayChannel.getToken(), pwd, useSafeKb);
                // The dialog's callback is forwarded so openBtCard can report success back to the
                // password dialog after activation.
                openBtCard(btCardQuickActiveParam, serviceCheckCallback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void checkShortPassword(@NonNull final LocalPayConfig.CPPayChannel payChannel,
                                    @Nullable LocalPayConfig.H5Url h5Url) {
        // The short-password route uses the ordinary password modification URL instead of the PC
        // password one.
        String forgetPwdUrl = h5Url != null ? h5Url.getModifyPwdUrl() : null;
        StaticResource.Data data = payChannel.getShading();
        String shadingUrl = !UiUtil.isDarkMode() && data != null ? data.shadingUrl : null;

        final boolean useSafeKb = record.isShortSecureKeyboardCanUse();
        PasswordCallInfo passwordCallInfo = new PasswordCallInfo(useSafeKb,false,forgetPwdUrl,shadingUrl);
        CheckHelper.checkPassword(view.getBaseActivity(), recordKey, passwordCallInfo, new PasswordCheckCallback() {
            @Override
            public void onReceive(@NonNull String smsPwd, @NonNull IServiceCheckCallback serviceCheckCallback) {
                // The password received here goes through createMobilePwd, together with the short
                // secure keyboard flag captured above.
                BtCardQuickActiveParam btCardQuickActiveParam = BtCardQuickActiveParam.createMobilePwd(recordKey,
                        payChannel.getToken(), smsPwd, useSafeKb);
                openBtCard(btCardQuickActiveParam, serviceCheckCallback);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openBtCard(@NonNull BtCardQuickActiveParam btCardQuickActiveParam, @Nullable final IServiceCheckCallback serviceCheckCallback){
        // Progress is shown and hidden through the activity by showLoading and dismissLoading; the
        // result callbacks below are main-thread methods.
        NetHelper.btCardQuickActive(recordKey, btCardQuickActiveParam, new BusinessCallback<VoidResultData, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                view.getBaseActivity().dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String displayMessage, @NonNull Throwable t) {
                // On exception only the message is shown: isOpen stays false and the service check
                // callback is not told anything.
                ToastUtil.showText(displayMessage);
            }

            @Override
            @MainThread
            public void showLoading() {
                view.getBaseActivity().showProcess();
            }

            @Override
            @MainThread
            public void onFailure(int returnCode, @Nullable String displayMessage, @Nullable String message, @Nullable ControlInfo controlInfo) {
                // If CtrlProcessor does not handle the control info, displayMessage is toasted.
                // When it does handle it, only the bury events below fire for
                // a recommended channel.
                if (!CtrlProcessor.process(recordKey, view.getBaseActivity(), LocalControlInfo.from(controlInfo))) {
                    ToastUtil.showText(displayMessage);
                } else {
                    ControlInfo.PayChannel payChannel = controlInfo.getRecommendChannel();
                    if (payChannel != null) {
                        // The loaded event fires for any recommended channel; the bank-name and
                        // marketing events fire only when their text is non-empty.
                        BuryManager.getEllaRia().onPage("RECOMMENDBANK_LOADED", BtCardOpenPresenter.class);
                        String bankDesc = payChannel.getDesc();
                        if (!TextUtils.isEmpty(bankDesc)) {
                            BuryManager.getEllaRia().onPage("RECOMMENDBANK_BANKNAME_NO",
                                    PayChannel.createChannel(bankDesc), BtCardOpenPresenter.class);
                        }
                        String marketDesc = payChannel.getMarketDesc();
                        if (!TextUtils.isEmpty(marketDesc)) {
                            BuryManager.getEllaRia().onPage("RECOMMENDBANK_BANKMARKET",
                                    PayChannel.createMarket(marketDesc), BtCardOpenPresenter.class);
                        }
                    }
                }
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable VoidResultData voidResultData, @Nullable String displayMessage, @Nullable ControlInfo controlInfo) {
                // Set before payWithoutCheck runs, so even if that returns early on a missing
                // config, the next OK click retries only payWithoutCheck and not activation.
                isOpen = true;
                if (serviceCheckCallback != null) {
                    // The password dialog is told of success first; on the face route this is null
                    // and skipped.
                    serviceCheckCallback.onSuccess();
                }
                payWithoutCheck();
            }
        });
    }

    private void payWithoutCheck() {
        // The host is cast to CounterActivity because initPreParePay is called on it below.
        CounterActivity baseActivity = (CounterActivity) view.getBaseActivity();

        LocalPayConfig localPayConfig = record.getPayConfig();
        // Each missing piece of config logs an error event and returns, leaving isNoHistory false
        // and the config untouched.
        if (localPayConfig == null) {
            BuryManager.getEllaRia().e("BT_CARD_OPEN_PRESENTER_PAY_WITHOUT_CHECK_E", "BtCardOpenPresenter onRecommend 206 payConfig is null ");
            return;
        }
        // The card channel is looked up by this fixed channel id string in the current pay config.
        LocalPayConfig.CPPayChannel btCardChannel = localPayConfig.getPayChannel("JDP_QUICK_BAICARD");
        if (btCardChannel == null) {
            BuryManager.getEllaRia().e("BT_CARD_OPEN_PRESENTER_PAY_WITHOUT_CHECK_E", "BtCardOpenPresenter payWithoutCheck 214 btCardChannel is null");
            return;
        }
        LocalPayConfig.BtCard btCard = btCardChannel.getBtCard();
        if (btCard == null) {
            BuryManager.getEllaRia().e("BT_CARD_OPEN_PRESENTER_PAY_WITHOUT_CHECK_E", "BtCardOpenPresenter payWithoutCheck 221 btCard is null");
            return;
        }

        // Marks the screen as no-history, flags the card as open, clears the channel's recommended
        // pay way, makes the channel the default by its id, and then re-prepares pay with the
        // updated config.
        isNoHistory = true;
        btCard.setOpen(true);
        btCardChannel.setCommendPayWay(null);
        localPayConfig.setDefaultPayChannel(btCardChannel.getId());
        baseActivity.initPreParePay(localPayConfig, false, true);
    }

    private void reportUserAction() {
        // Sends a fixed action code for this session; it is called both on the final back press
        // and before a recommended channel is used.
        NetHelper.reportUserAction(recordKey, "BK_BL_");
    }

    @Override
    public boolean isNoHistory() {
        return isNoHistory;
    }


    @Override
    public void onFinalBackPressed() {
        reportUserAction();
    }

    @Override
    public void onOkClick(@NonNull LocalPayConfig.CPPayChannel btCardPayChannel,
                          @NonNull LocalPayConfig.BtCard btCard,
                          @Nullable LocalPayConfig.H5Url h5Url) {
        // Example: a first click with "pcPwd" opens the long password dialog and, after activation
        // succeeds, isOpen is true; a second click then comes straight here.
        if (isOpen) {
            payWithoutCheck();// 开通过，重新进入
            return;
        }
        String commendPayWay = btCardPayChannel.getCommendPayWay();
        // With no recommended pay way only an error event is logged; the user sees nothing.
        if (commendPayWay == null) {
            BuryManager.getEllaRia().e("BT_CARD_OPEN_PRESENTER_ON_OK_CLICK_E", "BtCardOpenPresenter onOkClick 55 commendPayWay is null");
            return;
        }
        // Any value other than the three listed cases logs an error event that includes the value,
        // and starts no verification.
        switch (commendPayWay) {
            case "pcPwd":
                checkLongPassword(btCardPayChannel,h5Url);
                break;
            case "jdFacePay":
                checkFace(btCardPayChannel, btCard);
                break;
            case "mobilePwd":
                checkShortPassword(btCardPayChannel,h5Url);
                break;
            default:
                BuryManager.getEllaRia().e("BT_CARD_OPEN_PRESENTER_ON_OK_CLICK_E", "BtCardOpenPresenter onOkClick 71 commendPayWay:" + commendPayWay + " ");
                break;
        }
    }

    @Override
    public void onRecommend(@NonNull LocalPayConfig.CPPayChannel payChannel) {
        reportUserAction();
        // The recommended channel is handed to CtrlActionUtil together with the host activity,
        // cast to CounterActivity.
        CtrlActionUtil.recommendPay(recordKey,(CounterActivity) view.getBaseActivity(),payChannel);
    }

    /**
     * Nothing runs on start; all work begins from user clicks.
     */
    @Override
    public void start() {

    }
}
