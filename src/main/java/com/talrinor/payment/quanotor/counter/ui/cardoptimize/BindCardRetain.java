/*
 * Chooses and shows the "retain" prompt when the user tries to leave the bind-card page, and
 * carries out the exit if they confirm. disposeRetainDialog picks a variant from the retain data
 * given at construction and the kind of exit. Each show method returns false if the activity is
 * finishing. Otherwise it clears the record's need-exit-retain flag, shows a non-cancelable dialog
 * and logs events. In the CPDialog variants, OK only dismisses the dialog, keeping the user on the
 * page. Cancel runs onRetainBackPressed, which resets pay info on the host CounterActivity and
 * then cancels the payment or goes back one fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BindCardDetention;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.guidestaydialog.GeneralGuideDialogFragment;
import com.talrinor.payment.quanotor.counter.ui.guidestaydialog.GeneralGuideDialogModel;
import com.talrinor.payment.quanotor.counter.ui.guidestaydialog.GeneralGuideDialogPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;

/**
 * @description 绑卡页面挽留弹窗
 */
public class BindCardRetain {
    /**
     * Selects the RecordStore entry whose exit-retain flag is cleared. It is also passed to
     * user-action reporting and to the guide dialog's fragment, model and presenter.
     */
    private final int recordKey;
    @NonNull
    private final BaseFragment mFragment;
    private final LocalQuickToCardResultData.CancelNotifyInfo mGeneralRetain;
    private final LocalQuickToCardResultData.CancelNotifyInfo mQuickCardRetain;
    /**
     * Not final and set only by the five-argument constructor. While it is null, back-button exits
     * skip the guide dialog.
     */
    private LocalPayResponse.PayPageFloorModel mStayDialogFloorModel;

    /**
     * This constructor leaves mStayDialogFloorModel null, so back-button exits use the general
     * retain info at most.
     */
    public BindCardRetain(int recordKey, @NonNull BaseFragment fragment,
                          LocalQuickToCardResultData.CancelNotifyInfo generalRetain,
                          LocalQuickToCardResultData.CancelNotifyInfo quickcardRetain) {
        this.recordKey = recordKey;
        this.mFragment = fragment;
        this.mGeneralRetain = generalRetain;
        this.mQuickCardRetain = quickcardRetain;
    }

    public BindCardRetain(int recordKey, @NonNull BaseFragment fragment,
                          LocalQuickToCardResultData.CancelNotifyInfo generalRetain,
                          LocalQuickToCardResultData.CancelNotifyInfo quickcardRetain,
                          LocalPayResponse.PayPageFloorModel stayDialogFloorModel) {
        this.recordKey = recordKey;
        this.mFragment = fragment;
        this.mGeneralRetain = generalRetain;
        this.mQuickCardRetain = quickcardRetain;
        this.mStayDialogFloorModel = stayDialogFloorModel;
    }

    /**
     * 挽留点击确认退出
     */
    private void onRetainBackPressed() {
        ((CounterActivity) mFragment.getBaseActivity()).resetPayInfo();
        // Inside the entrance fragment, confirming the exit cancels the whole payment. Elsewhere
        // it only steps back from this fragment. Both branches cast the host to CounterActivity,
        // so the fragment must live in one.
        if (mFragment.isBelongToEntrance()) {
            ((CounterActivity) mFragment.getBaseActivity()).payCancel();
        } else {
            mFragment.back();
        }
    }

    /**
     * 兜底挽留弹窗
     *
     * @return 是否弹起挽留弹窗
     */
    private boolean showDefaultRetain() {

        // Returning false here tells the caller no dialog was shown, and the record flag is left
        // untouched.
        if (mFragment.getBaseActivity().isFinishing()) {
            return false;
        }
        // The flag is cleared only after the finishing check, so it changes only when a dialog is
        // about to be shown. The same holds in every show method.
        RecordStore.getRecord(recordKey).setNeedExitRetain(false);

        final CPDialog canceDialog = new CPDialog(mFragment.getBaseActivity());
        canceDialog.setMsg(mFragment.getBaseActivity().getResources().getString(2131822817));
        // Not cancelable, so the user must press a button. OK dismisses and stays on the page;
        // Cancel leads to onRetainBackPressed.
        canceDialog.setCancelable(false);
        canceDialog.setOkButton(mFragment.getBaseActivity().getResources().getString(2131822815), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C", CardOptimizeFragment.class);

                canceDialog.dismiss();
            }
        });
        canceDialog.setCancelButton(mFragment.getBaseActivity().getResources().getString(2131822813), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C", CardOptimizeFragment.class);

                onRetainBackPressed();
            }
        });
        canceDialog.show();
        return true;
    }

    /**
     * 普通挽留弹窗
     *
     * @return 是否弹起挽留弹窗
     */
    private boolean showGeneralRetain(@NonNull final LocalQuickToCardResultData.CancelNotifyInfo cancelNotifyInfo) {
        if (mFragment.getBaseActivity().isFinishing()) {
            return false;
        }

        // The BindCardDetention for this event is built from the cancel rule. The same call is
        // repeated inside each click listener, so all three events carry the same rule.
        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_COMPLETE_RETENTIN_EV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);

        RecordStore.getRecord(recordKey).setNeedExitRetain(false);

        final CPDialog retainDialog = new CPDialog(mFragment.getBaseActivity());
        retainDialog.setTitle(mFragment.getBaseActivity().getString(2131822653));
        // An empty message leaves setMsg uncalled, so the dialog gets only the title and buttons.
        if (!TextUtils.isEmpty(cancelNotifyInfo.getCancelNotifyMsg())) {
            retainDialog.setMsg(cancelNotifyInfo.getCancelNotifyMsg());
        }
        retainDialog.setCancelable(false);
        retainDialog.setOkButton(mFragment.getBaseActivity().getString(2131822815), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_COMPLETE_RETENTIN_COUNTINUE_UV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);
                retainDialog.dismiss();
            }
        });
        retainDialog.setCancelButton(mFragment.getBaseActivity().getString(2131822813), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_COMPLETE_RETENTIN_CANCEL_UV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);
                onRetainBackPressed();
            }
        });
        retainDialog.show();
        // Reported only after show() succeeds. The guide dialog path reports the same action key.
        NetHelper.reportUserAction(recordKey, "CANCEL_NOTIFY_FOUR_POINT_BIND_CARD_MSG_BL_");
        return true;
    }

    /**
     * 快捷绑卡挽留弹窗
     *
     * @return 是否弹起挽留弹窗
     */
    private boolean showQuickCardRetain(@NonNull final LocalQuickToCardResultData.CancelNotifyInfo cancelNotifyInfo) {
        if (mFragment.getBaseActivity().isFinishing()) {
            return false;
        }

        // Same flow as showGeneralRetain, but with its own page and click event names.
        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_ONE_BANK_RETENTIN_EV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);

        RecordStore.getRecord(recordKey).setNeedExitRetain(false);

        final CPDialog quickRetainDialog = new CPDialog(mFragment.getBaseActivity());
        quickRetainDialog.setTitle(mFragment.getBaseActivity().getString(2131822653));
        if (!TextUtils.isEmpty(cancelNotifyInfo.getCancelNotifyMsg())) {
            quickRetainDialog.setMsg(cancelNotifyInfo.getCancelNotifyMsg());
        }
        quickRetainDialog.setCancelable(false);
        quickRetainDialog.setOkButton(mFragment.getBaseActivity().getString(2131822815), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_RETENTIN_COUNTINUE_UV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);
                quickRetainDialog.dismiss();
            }
        });
        quickRetainDialog.setCancelButton(mFragment.getBaseActivity().getString(2131822813), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_RETENTIN_SINGOUT_UV", BindCardDetention.create(cancelNotifyInfo.getCancelNotifyRule()), CardOptimizeFragment.class);
                onRetainBackPressed();
            }
        });
        quickRetainDialog.show();
        // This action key differs from the one used by the general and guide paths, so the two
        // exit types can be told apart.
        NetHelper.reportUserAction(recordKey, "CANCEL_NOTIFY_ONE_BIND_CARD_MSG_BL_");
        return true;
    }

    /**
     * 处理返回时的挽留弹窗
     *
     * @param isBackBtnClick 是否是退出按钮点击
     * @return 是否弹起挽留弹窗
     */
    public boolean disposeRetainDialog(boolean isBackBtnClick) {
        // Order of choice, traced: not a back-button press with mQuickCardRetain set gives the
        // quick-card dialog. A back-button press with both the floor model and mGeneralRetain set
        // gives the guide dialog, since it is checked first. In any other case, including a
        // back-button press with neither set, control reaches the entrance check. mQuickCardRetain
        // is never used for a back-button press.
        if (!isBackBtnClick && mQuickCardRetain != null) {
            return showQuickCardRetain(mQuickCardRetain);
        } else if (isBackBtnClick) {
            if (mStayDialogFloorModel != null) {
                return showGeneralGuideRetain(mStayDialogFloorModel);
            }
            if (mGeneralRetain != null) {
                return showGeneralRetain(mGeneralRetain);
            }
        }
        // The default dialog appears only for the entrance fragment. Elsewhere the method returns
        // false without showing anything.
        if (mFragment.isBelongToEntrance()) {
            return showDefaultRetain();
        } else {
            return false;
        }
    }

    /**
     * 通用引导挽留弹窗
     *
     * @return 是否弹起挽留弹窗
     */
    public boolean showGeneralGuideRetain(LocalPayResponse.PayPageFloorModel bean) {
        if (mFragment.getBaseActivity().isFinishing()) {
            return false;
        }
        RecordStore.getRecord(recordKey).setNeedExitRetain(false);

        // The presenter is created only to connect the dialog and model. Its reference is not
        // kept, and dialog.start() shows the dialog.
        GeneralGuideDialogFragment dialog = new GeneralGuideDialogFragment(recordKey, mFragment, true);
        GeneralGuideDialogModel model = new GeneralGuideDialogModel(recordKey, mStayDialogFloorModel);
        new GeneralGuideDialogPresenter(recordKey, dialog, model, null, mFragment);
        dialog.start();

        // The event label names the four-element bind-card guide prompt.
        BuryManager.getEllaRia().onEvent("GENERAL_TEMPLATE_GUIDE_DIALOG_INVOKE", "引导挽留弹窗-四要素绑卡");
        NetHelper.reportUserAction(recordKey, "CANCEL_NOTIFY_FOUR_POINT_BIND_CARD_MSG_BL_");

        return true;
    }
}
