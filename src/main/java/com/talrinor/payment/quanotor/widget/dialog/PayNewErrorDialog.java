/*
 * Turns a LocalControlInfo error response into a dialog with one, two or three buttons, or into a
 * toast when it carries no button entries. showControlDialog picks the dialog class from the entry
 * count and control style, and getControlDialog or getControlDialog1 then binds each non-null
 * ErrorInfo to a button. A click either opens the entry's link through CounterBasicPresenter when
 * the entry is a URL, or goes to onBtnClick, which passes it to the ControlListener or falls back
 * to defaultBtnClick. setDimBehind must be called before showControlDialog to affect that dialog.
 * A listener set later misses onShow but still gets clicks and onDismiss, because those read the
 * field when they fire.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo.ErrorInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterBasicPresenter;
import com.talrinor.payment.quanotor.net.bean.response.impl.RaiseBankLimitInfo;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class PayNewErrorDialog {
    /**
     * Listener that receives button entries and show/dismiss events. When null, onBtnClick handles
     * entries itself through defaultBtnClick. Click and dismiss handlers read this field when they
     * fire, not when the dialog is built.
     */
    private ControlListener mMainProcessor = null;
    /**
     * Passed unchanged to CounterBasicPresenter and JPBrowserFragment whenever a link is opened
     * from this dialog.
     */
    private final int recordKey;
    private static final int TWO_BUTTON = 2;
    private static final int THREE_BUTTON = 3;
    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Dialog弹出时是否调起蒙层
     */
    private boolean dimBehind = true;

    public PayNewErrorDialog(final int recordKey, @NonNull final BaseActivity baseActivity) {
        super();
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
    }

    /**
     * Builds the vertical CPThreeButtonDialog. showControlDialog uses it for three entries, or for
     * two entries when the style is "VERCITAL". Buttons are only wired for list sizes 1, 2 and 3.
     * A null entry leaves its button slot unset rather than failing.
     */
    private CPThreeButtonDialog getControlDialog(@NonNull final LocalControlInfo controlInfo) {
        final List<ErrorInfo> controlList = controlInfo.getControlList();
        final RaiseBankLimitInfo raiseBankLimitInfo = controlInfo.getBankLimitInfo();
        final CPThreeButtonDialog controlDialog = new CPThreeButtonDialog(this.baseActivity, controlInfo);
        // Forwards dismissal to whichever listener is registered at the moment the dialog closes.
        controlDialog.setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mMainProcessor) {
                    mMainProcessor.onDismiss();
                }
            }
        });
        // onShow fires here, while the dialog is being built and before showControlDialog calls
        // show(). It is called even if the activity later prevents the dialog from appearing.
        if (null != mMainProcessor) {
            mMainProcessor.onShow();
        }

        // The protocol link is added only when bank-limit info exists and both its name and URL
        // are non-empty. A blank URL therefore hides the link instead of opening an empty page.
        if (raiseBankLimitInfo != null
                && !TextUtils.isEmpty(raiseBankLimitInfo.getProtocolName())
                && !TextUtils.isEmpty(raiseBankLimitInfo.getProtocolUrl())) {
            controlDialog.setProtocol(raiseBankLimitInfo.getProtocolName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_PROTOCOL_CLICK");
                    openProtocolBrowser(raiseBankLimitInfo.getProtocolUrl());
                }
            });
        }

        // With a single entry only the OK slot is filled.
        if (controlList.size() == 1) {
            final ErrorInfo checkErrorInfo = controlList.get(0);
            if (checkErrorInfo != null) {
                controlDialog.setOkButton(checkErrorInfo.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_ONE_OK_CLICK_I",
                                "PayNewErrorDialog getControlDialog onClick 189 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " checkErrorInfo="
                                        + String.valueOf(checkErrorInfo) + " ");
                        // A URL entry opens its link, and its exit flag selects the result code.
                        // Any other entry goes through onBtnClick so the listener or the default
                        // handling decides what happens.
                        if (checkErrorInfo.isUrl()) {
                            openBrowser(checkErrorInfo.getBtnLink(), checkErrorInfo.isExitSdk());
                        } else {
                            onBtnClick(checkErrorInfo);
                        }
                    }
                });
            }
        } else if (2 == controlList.size()) {
            final ErrorInfo btnLeft = controlList.get(0);
            final ErrorInfo btnRight = controlList.get(1);
            if (btnRight != null) {
                controlDialog.setOkButton(btnRight.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_TWO_RIGHT_CLICK_I",
                                "PayNewErrorDialog getControlDialog onClick 211 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " btnRight="
                                        + String.valueOf(btnRight) + " ");
                        if (btnRight.isUrl()) {
                            openBrowser(btnRight.getBtnLink(), btnRight.isExitSdk());
                        } else {
                            onBtnClick(btnRight);
                        }
                    }
                });
            }
            if (btnLeft != null) {
                controlDialog.setCancelButton(btnLeft.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_TWO_LEFT_CLICK_I",
                                "PayNewErrorDialog getControlDialog onClick 229 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " btnLeft="
                                        + String.valueOf(btnLeft) + " ");
                        if (btnLeft.isUrl()) {
                            openBrowser(btnLeft.getBtnLink(), btnLeft.isExitSdk());
                        } else {
                            onBtnClick(btnLeft);
                        }
                    }
                });
            }
        } else if (THREE_BUTTON == controlList.size()) {

            // Three entries are placed out of list order: index 1 becomes the OK (top) button,
            // index 2 the back (middle) button, and index 0 the cancel (bottom) button. The
            // bank-limit check below is made only in this branch and only scans link values. For
            // example, an entry whose link is "RAISEBANKLIMIT" at any index turns it on.
            final ErrorInfo btnTop = controlList.get(1);
            final ErrorInfo btnMiddle = controlList.get(2);
            final ErrorInfo btnBottom = controlList.get(0);

            // 调起提额
            if (raiseBankLimitPay(controlList)) {
                // 设置强弹开关为 重新强弹
                controlDialog.setDismissOpportunity(true);
            }

            if (btnTop != null) {
                controlDialog.setOkButton(btnTop.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_THREE_TOP_CLICK_I",
                                "PayNewErrorDialog getControlDialog onClick 252 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " btnTop="
                                        + String.valueOf(btnTop) + " ");
                        if (btnTop.isUrl()) {
                            openBrowser(btnTop.getBtnLink(), btnTop.isExitSdk());
                        } else {
                            onBtnClick(btnTop);
                        }
                    }
                });
            }
            if (btnMiddle != null) {
                controlDialog.setBackButton(btnMiddle.getBtnText(),
                        new View.OnClickListener() {
                            public void onClick(final View view) {
                                BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_THREE_MIDDLE_CLICK_I",
                                        "PayNewErrorDialog getControlDialog onClick 270 mMainProcessor="
                                                + String.valueOf(mMainProcessor) + " btnMiddle="
                                                + String.valueOf(btnMiddle) + " ");
                                if (btnMiddle.isUrl()) {
                                    openBrowser(btnMiddle.getBtnLink(), btnMiddle.isExitSdk());
                                } else {
                                    onBtnClick(btnMiddle);
                                }
                            }
                        });
            }
            if (btnBottom != null) {
                controlDialog.setCancelButton(btnBottom.getBtnText(),
                        new View.OnClickListener() {
                            public void onClick(final View view) {
                                BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_THREE_BOTTOM_CLICK_I",
                                        "PayNewErrorDialog getControlDialog onClick 288 mMainProcessor="
                                                + String.valueOf(mMainProcessor) + " btnBottom="
                                                + String.valueOf(btnBottom) + " ");
                                if (btnBottom.isUrl()) {
                                    openBrowser(btnBottom.getBtnLink(), btnBottom.isExitSdk());
                                } else {
                                    onBtnClick(btnBottom);
                                }
                            }
                        });
            }
        }

        return controlDialog;
    }

    /**
     * Builds the plain CPDialog for one entry, for two entries in a non-"VERCITAL" style, and for
     * more than three entries. With four or more entries neither size branch matches, so the
     * dialog shows only its title, message and optional protocol link.
     */
    private CPDialog getControlDialog1(@NonNull final LocalControlInfo controlInfo) {
        final List<ErrorInfo> controlList = controlInfo.getControlList();
        final RaiseBankLimitInfo raiseBankLimitInfo = controlInfo.getBankLimitInfo();
        final CPDialog controlDialog = new CPDialog(this.baseActivity, controlInfo);
        controlDialog.setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mMainProcessor) {
                    mMainProcessor.onDismiss();
                }
            }
        });
        if (null != mMainProcessor) {
            mMainProcessor.onShow();
        }

        if (raiseBankLimitInfo != null
                && !TextUtils.isEmpty(raiseBankLimitInfo.getProtocolName())
                && !TextUtils.isEmpty(raiseBankLimitInfo.getProtocolUrl())) {
            controlDialog.setProtocol(raiseBankLimitInfo.getProtocolName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_PROTOCOL_CLICK");
                    openProtocolBrowser(raiseBankLimitInfo.getProtocolUrl());
                }
            });
        }

        // Same wiring as getControlDialog's one- and two-entry cases. Only the log keys differ, so
        // tracking can tell the two dialog kinds apart.
        if (controlList.size() == 1) {
            final ErrorInfo checkErrorInfo = controlList.get(0);
            if (checkErrorInfo != null) {
                controlDialog.setOkButton(checkErrorInfo.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_OK_CLICK_I",
                                "PayNewErrorDialog getControlDialog1 onClick 105 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " checkErrorInfo="
                                        + String.valueOf(checkErrorInfo) + " ");
                        if (checkErrorInfo.isUrl()) {
                            openBrowser(checkErrorInfo.getBtnLink(), checkErrorInfo.isExitSdk());
                        } else {
                            onBtnClick(checkErrorInfo);
                        }
                    }
                });
            }
        } else if (2 == controlList.size()) {
            final ErrorInfo btnLeft = controlList.get(0);
            final ErrorInfo btnRight = controlList.get(1);
            if (btnRight != null) {
                controlDialog.setOkButton(btnRight.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_RIGHT_CLICK_I",
                                "PayNewErrorDialog getControlDialog1 onClick 128 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " btnRight="
                                        + String.valueOf(btnRight) + " ");
                        if (btnRight.isUrl()) {
                            openBrowser(btnRight.getBtnLink(), btnRight.isExitSdk());
                        } else {
                            onBtnClick(btnRight);
                        }
                    }
                });
            }
            if (btnLeft != null) {
                controlDialog.setCancelButton(btnLeft.getBtnText(), new View.OnClickListener() {
                    public void onClick(final View view) {
                        BuryManager.getEllaRia().i("PAY_NEW_ERROR_DIALOG_LEFT_CLICK_I",
                                "PayNewErrorDialog getControlDialog1 onClick 146 mMainProcessor="
                                        + String.valueOf(mMainProcessor) + " btnLeft="
                                        + String.valueOf(btnLeft) + " ");
                        if (btnLeft.isUrl()) {
                            openBrowser(btnLeft.getBtnLink(), btnLeft.isExitSdk());
                        } else {
                            onBtnClick(btnLeft);
                        }
                    }
                });
            }
        }

        return controlDialog;
    }

    /**
     * 点击处理回调函数
     *
     * @param errorInfo ErrorInfo
     */
    private void onBtnClick(final ErrorInfo errorInfo) {
        // A null entry does nothing. Otherwise the listener takes full control when it is set, and
        // the entry's link is interpreted locally only when no listener exists.
        if (null != errorInfo) {
            if (mMainProcessor != null) {
                mMainProcessor.onMainClick(errorInfo);
            } else {
                final String link = errorInfo.getBtnLink();
                defaultBtnClick(link);
            }
        }
    }

    /**
     * 打开浏览器
     *
     * @param url     url
     * @param isExist 是否退出SDK
     */
    private void openBrowser(final String url, final boolean isExist) {
        // A null URL leaves the click with no effect and the dialog stays open.
        if (baseActivity == null || url == null) {
            return;
        }
        // Example: isExist true passes 10011 and false passes 10010 as the result code to openUrl.
        final int resultCode = isExist ? 10011 : 10010;
        // A new presenter is created on each click. This requires baseActivity to be a
        // CounterActivity, otherwise the cast throws ClassCastException.
        new CounterBasicPresenter(recordKey, (CounterActivity) baseActivity).openUrl(url, false, resultCode);
    }

    /**
     * 打开浏览器: 提额协议
     *
     * @param url url
     */
    private void openProtocolBrowser(String url) {
        // Opens the bank-limit protocol page in the browser fragment, tied to this dialog's
        // recordKey and activity.
        JPBrowserFragment.startNew(recordKey, baseActivity, false, url, false);
    }

    /**
     * 提额支付
     */
    private boolean raiseBankLimitPay(final List<ErrorInfo> controlList) {
        // An empty or null list cannot contain the marker, so it reports false without looping.
        if (ListUtil.isEmpty(controlList)) {
            return false;
        }
        for (ErrorInfo item : controlList) {
            // Null entries are skipped. The comparison is exact and case-sensitive against the
            // link, not against the button text.
            if (item != null && "RAISEBANKLIMIT".equals(item.getBtnLink())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 默认按钮点击处理
     *
     * @param link link type
     */
    public void defaultBtnClick(final String link) {
        // An empty link or "NONE" is a no-op, which leaves dismissal to the dialog itself.
        if (TextUtils.isEmpty(link) || "NONE".equals(link)) {
            return;
        }
        // "FINISH" ends the payment flow as a success. Like openBrowser, this requires the
        // activity to be a CounterActivity.
        if ("FINISH".equals(link)) {
            ((CounterActivity) baseActivity).paySuccess();
        } else {
            // 直接展示文案-冗余兜底处理
            ToastUtil.showText(link);
            // Any unrecognised link value is both shown to the user as text and logged as an error
            // together with that value.
            BuryManager.getEllaRia().e("PayNewErrorDialog_defaultBtnClick_ERROR", "PayNewErrorDialog defaultBtnClick 281 " + link);
        }
    }

    /**
     * 添加监听
     *
     * @param block ControlListener
     */
    public void setControlListner(final ControlListener block) {
        // Replaces any earlier listener. Passing null restores the default link handling in
        // onBtnClick.
        mMainProcessor = block;
    }

    /**
     * Only read by showControlDialog, so it applies to dialogs shown after the call.
     */
    public final void setDimBehind(final boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    /**
     * A null info is ignored. An empty button list produces a toast and no dialog, and a finishing
     * activity produces nothing at all.
     */
    public void showControlDialog(final LocalControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }
        if (!ListUtil.isEmpty(controlInfo.getControlList())) {
            // 弹错误码弹框
            if (!this.baseActivity.isFinishing()) {
                // The bank-limit show event is recorded before the dialog is built, so it is
                // counted even when the three-entry path is not taken.
                if (controlInfo.hasRaiseBankLimit()) {
                    BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_DIALOG_SHOW");
                }
                // Example: three entries always use the three-button dialog regardless of style.
                // Two entries use it only for style "VERCITAL". Every other count uses CPDialog.
                if (controlInfo.getControlList().size() == 3) {
                    final CPThreeButtonDialog controlDialog = getControlDialog(controlInfo);
                    controlDialog.setDimBehind(dimBehind);
                    controlDialog.setTitle(controlInfo.getMsgTitle()).setMsg(controlInfo.getMsgContent()).show();
                } else if (controlInfo.getControlList().size() == 2) {
                    // The comparison is exact, so any other style value, including null, selects
                    // the two-button CPDialog.
                    if ("VERCITAL".equals(controlInfo.getControlStyle())) {
                        final CPThreeButtonDialog controlDialog = getControlDialog(controlInfo);
                        controlDialog.setDimBehind(dimBehind);
                        controlDialog.setTitle(controlInfo.getMsgTitle()).setMsg(controlInfo.getMsgContent()).show();
                    } else {
                        final CPDialog controlDialog = getControlDialog1(controlInfo);
                        controlDialog.setDimBehind(dimBehind);
                        controlDialog.setTitle(controlInfo.getMsgTitle()).setMsg(controlInfo.getMsgContent()).show();
                    }
                } else {
                    // Covers a single entry and four or more entries.
                    final CPDialog controlDialog = getControlDialog1(controlInfo);
                    controlDialog.setDimBehind(dimBehind);
                    controlDialog.setTitle(controlInfo.getMsgTitle()).setMsg(controlInfo.getMsgContent()).show();
                }
            }
        } else {
            // 拦截错误码-直接toast
            final String msg = TextUtils.isEmpty(controlInfo.getMsgTitle()) ? controlInfo.getMsgContent()
                    : controlInfo.getMsgTitle();
            // The title is preferred. The content is shown only when the title is empty, and the
            // chosen text is also logged as an error.
            ToastUtil.showText(msg);
            BuryManager.getEllaRia().e("PayNewErrorDialog_showControlDialog_ERROR", "PayNewErrorDialog showControlDialog 56 " +
                    msg);
        }
    }

    /**
     * 流程概要分支主控接口
     */
    public interface ControlListener {
        /**
         * 按钮点击回调
         *
         * @param info 跳转信息
         */
        void onMainClick(ErrorInfo info);

        /**
         * 显示Dialog的回调
         */
        void onShow();

        /**
         * Dialog消失的回调
         */
        void onDismiss();
    }
}
