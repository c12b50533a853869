/*
 * Drives the guide dialog. On start it asks the view to attach listeners, then pushes the model's
 * background, title and two lists into it. It turns each click into tracking events and a dialog
 * action. Every action dismisses the dialog. The pop action and the back key also reset pay info
 * on the hosting counter activity, then either cancel payment or step the previous fragment back.
 * Tracking names use trace ids when present and fall back to the page floor.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.GeneralGuideInfo;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayAfterShowMode;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.MainBtnViewHolder;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.ListUtil;

public class GeneralGuideDialogPresenter implements GeneralGuideDialogContract.Presenter {
    private static final String TAG = "GeneralGuideDialogPresenter";
    private static final String ACTION_POST = "post";
    private static final String ACTION_POP = "pop";
    private static final String ACTION_STAY = "stay";
    private static final String ACTION_DEFAULT = "defaultAction";

    private final int recordKey;
    @NonNull
    private final GeneralGuideDialogContract.View mView;
    @NonNull
    private final GeneralGuideDialogModel mModel;
    @NonNull
    private final GeneralGuideCallback callback;
    @NonNull
    private final BaseFragment mBeforeFragment;

    public GeneralGuideDialogPresenter(int recordKey, @NonNull GeneralGuideDialogContract.View view, @NonNull GeneralGuideDialogModel generalGuideDialogModel, @NonNull GeneralGuideCallback generalGuideCallback, @NonNull BaseFragment baseFragment) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = generalGuideDialogModel;
        this.callback = generalGuideCallback;
        this.mBeforeFragment = baseFragment;
        // Registers itself on the view; the view's lifecycle calls reach this presenter only from
        // this point on.
        this.mView.setPresenter(this);
    }

    /**
     * With a trace id, the name is buryName, an underscore and that id. Otherwise the page floor
     * is appended the same way if present, so floor F2 gives GENERAL_GUIDE_DIALOG_OPEN_F2.
     * openBury is true for the open event and false for the close event.
     */
    private void setPageBury(String buryName, boolean openBury) {
        StringBuilder stringBuilder = new StringBuilder(buryName);
        if (this.mModel.getTrackInfo() == null || TextUtils.isEmpty(this.mModel.getTrackInfo().getTraceId())) {
            if (!TextUtils.isEmpty(this.mModel.getPageFloor())) {
                stringBuilder.append("_").append(this.mModel.getPageFloor());
            }
        } else {
            stringBuilder.append("_").append(this.mModel.getTrackInfo().getTraceId());
        }
        BuryManager.getEllaRia().onPage(stringBuilder.toString(), GeneralGuideInfo.create(this.mModel.getTrackInfo() != null ? this.mModel.getTrackInfo().getExtra() : null), GeneralGuideDialogPresenter.class, openBury);
    }


    private void setClickBury(PayAfterShowMode payAfterShowMode) {
        String appendBuryName = getAppendBuryName(payAfterShowMode, "GENERAL_GUIDE_DIALOG_BTN_CLICK");
        if (TextUtils.isEmpty(appendBuryName)) {
            BuryManager.getEllaRia().onClick("GENERAL_GUIDE_DIALOG_BTN_CLICK", GeneralGuideDialogPresenter.class);
        } else {
            BuryManager.getEllaRia().onClick(appendBuryName, GeneralGuideInfo.create(payAfterShowMode.getTraceExtra()), GeneralGuideDialogPresenter.class);
        }
    }

    /**
     * Logs nothing unless the entry needs a check box. The value sent is 1 when the entry is not
     * checked and 0 when it is.
     */
    private void setCheckClickBury(PayAfterShowMode payAfterShowMode) {
        if (payAfterShowMode != null && payAfterShowMode.needCheckBox()) {
            String appendBuryName = getAppendBuryName(payAfterShowMode, "GENERAL_GUIDE_DIALOG_CBCLICK");
            if (TextUtils.isEmpty(appendBuryName)) {
                BuryManager.getEllaRia().onClick("GENERAL_GUIDE_DIALOG_CBCLICK", GeneralGuideDialogPresenter.class);
                return;
            }
            String checkedValue = "1";
            if (payAfterShowMode.isChecked()) {
                checkedValue = "0";
            }
            BuryManager.getEllaRia().onClick(appendBuryName, GeneralGuideInfo.create(payAfterShowMode.getTraceExtra(), checkedValue), GeneralGuideDialogPresenter.class);
        }
    }

    @Override
    public void onCheckedChanged(@NonNull PayAfterShowMode payAfterShowMode, boolean checked) {
        // Writes the state to the entry first, because getCheckParams later reads it. Only entries
        // linked to the button also toggle the bottom button.
        payAfterShowMode.setChecked(checked);
        if (!payAfterShowMode.isLinkageButton()) {
            return;
        }
        this.mView.updateBtnStatus(checked);
    }

    @Override
    public void onClickNext(PayAfterShowMode payAfterShowMode) {
        // Logs the click and the check box state before acting, so the events record the state at
        // the moment of the tap.
        setClickBury(payAfterShowMode);
        setCheckClickBury(this.mModel.getCheckModelInfo());
        doAction(payAfterShowMode, true);
    }

    @Override
    public void onNotOpenClick(PayAfterShowMode payAfterShowMode) {
        setClickBury(payAfterShowMode);
        doAction(payAfterShowMode, false);
    }

    @Override
    public void onCallBack(JPBaseViewHolder jPBaseViewHolder, PayAfterShowMode payAfterShowMode) {
        // Only main button holders trigger an action, and no click event is logged on this path.
        if (jPBaseViewHolder instanceof MainBtnViewHolder) {
            doAction(payAfterShowMode, true);
        }
    }

    @Override
    public void onClose() {
        closeDialog();
    }

    @Override
    public PayAfterShowMode getCheckModelInfo() {
        return this.mModel.getCheckModelInfo();
    }

    @Override
    public void start() {
        this.mView.initListener();
        initViewData();
    }

    public void onCreate() {
        this.setPageBury("GENERAL_GUIDE_DIALOG_OPEN", true);
    }

    public void onDestroy() {
        this.setPageBury("GENERAL_GUIDE_DIALOG_CLOSE", false);
    }

    public void onBack() {
        this.pressPopButton();
    }

    /**
     * Every branch dismisses the dialog. stay and defaultAction do nothing more, and pop also
     * leaves the page. A missing action, or any other action including post, is first logged as an
     * error.
     */
    private void doAction(PayAfterShowMode payAfterShowMode, boolean isMainBtnAction) {
        if (payAfterShowMode == null || TextUtils.isEmpty(payAfterShowMode.getAction())) {
            String desc = "GeneralGuideDialogPresenter doAction 252 modelInfo=" + payAfterShowMode + " isMainBtnAction=" + isMainBtnAction + " ";
            BuryManager.getEllaRia().e("GENERAL_GUIDE_DIALOG_PRESENTER_DO_ACTION_E", desc);
            this.closeDialog();
            return;
        }
        if ("stay".equals(payAfterShowMode.getAction())) {
            this.closeDialog();
        } else if ("pop".equals(payAfterShowMode.getAction())) {
            this.pressPopButton();
        } else if ("defaultAction".equals(payAfterShowMode.getAction())) {
            this.closeDialog();
        } else {
            String desc = "GeneralGuideDialogPresenter doAction() modelInfo.getAction: " + payAfterShowMode.getAction();
            BuryManager.getEllaRia().e("GENERAL_GUIDE_DIALOG_PRESENTER_DO_ACTION_E", desc);
            this.closeDialog();
        }
    }

    /**
     * The hosting activity must be a CounterActivity, otherwise the cast throws. The dialog is
     * dismissed before pay info is reset. An entrance fragment then cancels payment, while other
     * fragments go back.
     */
    private void pressPopButton() {
        this.closeDialog();
        ((CounterActivity) mBeforeFragment.getBaseActivity()).resetPayInfo();
        if (this.mBeforeFragment.isBelongToEntrance()) {
            ((CounterActivity) this.mBeforeFragment.getBaseActivity()).payCancel();
        } else {
            this.mBeforeFragment.back();
        }
    }

    private void closeDialog() {
        this.mView.dismissDialog();
    }

    private void initViewData() {
        this.setBackImg();
        this.setTitleDesc();
        this.setRecyclerView();
    }

    private void setBackImg() {
        if (this.mModel.getBackImgInfo() != null) {
            this.mView.setBackImg(this.mModel.getBackImgInfo());
        }
    }

    private void setTitleDesc() {
        this.mView.setTitle(this.mModel.getTitleTxt());
    }

    private void setRecyclerView() {
        // An empty list skips its setter, so that view keeps whatever adapter it already had.
        if (!ListUtil.isEmpty(this.mModel.getContentModelList())) {
            this.mView.setContentRecyclerViewData(this.mModel.getContentModelList());
        }
        if (!ListUtil.isEmpty(this.mModel.getDownToUpModes())) {
            this.mView.setBottomRecyclerViewData(this.mModel.getDownToUpModes());
        }
    }

    public interface GeneralGuideCallback {
        void onFinish();
    }

    /**
     * Returns null only for a null entry. Otherwise it returns the trace id, or defaultName plus
     * an underscore and the page floor when one exists; an empty trace id with floor F2 gives
     * GENERAL_GUIDE_DIALOG_BTN_CLICK_F2. Since callers pass a non-empty defaultName, their empty
     * check is met only for null entries.
     */
    private String getAppendBuryName(PayAfterShowMode payAfterShowMode, String defaultName) {
        if (payAfterShowMode == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String traceId = payAfterShowMode.getTraceId();
        if (!TextUtils.isEmpty(traceId)) {
            stringBuilder.append(traceId);
        } else {
            stringBuilder.append(defaultName);
            if (!TextUtils.isEmpty(this.mModel.getPageFloor())) {
                stringBuilder.append("_").append(this.mModel.getPageFloor());
            }
        }
        return stringBuilder.toString();
    }
}
