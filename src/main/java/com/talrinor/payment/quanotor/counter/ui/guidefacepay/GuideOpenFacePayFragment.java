/*
 * Shows the screen that invites the user to turn on face payment, as the view side of a presenter
 * contract. The presenter is injected through setPresenter and drives the screen by calling the
 * show methods, while button, back and error-dialog clicks are handed back to it. A full-screen
 * flag fixed at construction picks one of two layouts and the title-bar styling. Back handling and
 * face-verify exit differ by whether the fragment belongs to the entrance: entrance screens ask
 * for confirmation in a dialog, others leave directly. Destruction releases the shared FaceManager
 * instance.
 */
package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 开通刷脸支付 界面 fragment
 */
public class GuideOpenFacePayFragment extends BaseNoHistoryFragment implements GuideOpenFacePayContract.View {

    // ============================== view =============================

    CPTitleBar mTitleBar;

    /**
     * Set only in the constructor and returned by isFullScreen, so layout and title styling cannot
     * change after creation.
     */
    private boolean sIsUserFullView;

    private CPButton mSetButton;

    private TextView mBottomBrand;

    private TextView mGuideMainDesc;

    CPImageView mSetPwdLogoImageView;

    // ============================= Presenter =======================

    GuideOpenFacePayContract.Presenter mPresenter;

    /**
     * Shared by showTitleBar and showTitleNoRightbtn so both title variants route the left icon to
     * the same back path.
     */
    private final View.OnClickListener mBackOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick("GUIDE_OPEN_FACE_PAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C",GuideOpenFacePayFragment.class);
            // Goes through pressBack rather than back(), so an entrance fragment reaches
            // onBackPressed and shows the give-up dialog.
            pressBack();
        }
    };

    /**
     * 构造函数
     * @param recordKey
     * @param baseActivity
     * @param isEntrance
     * @param fullView
     */
    private GuideOpenFacePayFragment(int recordKey, @NonNull BaseActivity baseActivity ,boolean isEntrance,boolean fullView) {
        // The constructor is private, so instances come only from the create factories.
        super(recordKey, baseActivity, isEntrance);
        sIsUserFullView = fullView;
    }

    /**
     * 创建实例
     * @param recordKey
     * @param baseActivity
     * @return
     */
    public static GuideOpenFacePayFragment create(int recordKey, @NonNull BaseActivity baseActivity ,boolean fullScreen) {
        // This overload always marks the fragment as an entrance, so its back press shows the
        // give-up dialog.
        return new GuideOpenFacePayFragment(recordKey, baseActivity , true , fullScreen);
    }

    public static GuideOpenFacePayFragment create(int recordKey, @NonNull BaseActivity baseActivity ,boolean isEntrance,boolean fullScreen) {
        return new GuideOpenFacePayFragment(recordKey, baseActivity , isEntrance , fullScreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when setPresenter has not been called yet, so the presenter must be injected
        // before the fragment is created to receive this call.
        if (mPresenter != null) mPresenter.onCreate();
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press because the dialog decides what happens next.
        // Returning false leaves handling to the base fragment. The dialog is opened with false,
        // which only selects the alternate message text.
        if(isBelongToEntrance()){
            return abandonPayDialog(false);
        }else{
            return false;
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void model) {
        View baseView  ;
        if(isFullScreen()) {
            // Both layouts are expected to hold the same view ids. A missing id yields null, which
            // only the bottom-brand methods guard against.
            baseView = inflater.inflate(R.layout.fragment_guide_open_face_pay, container, false);
        }else{
            baseView = inflater.inflate(R.layout.fragment_cashier_guide_open_face_pay, container, false);
        }
        mBottomBrand = baseView.findViewById(R.id.tv_bottom_brand);
        mTitleBar = baseView.findViewById(R.id.title_bar);
        mSetButton = baseView.findViewById(R.id.guide_set_btn);
        mGuideMainDesc = baseView.findViewById(R.id.guide_main_desc);
        mSetPwdLogoImageView =  baseView.findViewById(R.id.img_logo);
        return baseView;
    }

    @Override
    public void showTitleBar(String titleButton, String rightButton) {
        mTitleBar.getTitleTxt().setText(titleButton);
        if(isFullScreen()){
            // In full screen the left icon becomes the back button. Otherwise only the title size
            // and background are changed and no back listener is attached.
            mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.paysdk_back_selector);
            mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            mTitleBar.getTitleLeftImg().setOnClickListener(mBackOnClickListener);
        }else{
            mTitleBar.setTitleTxtSize(20);
            mTitleBar.setTitleBackground(1);
        }
    }

    @Override
    public void showIdentityButton(String identityText) {
        // An empty label leaves the button untouched, in whatever visibility the layout gave it.
        // Each call replaces the previous click listener.
        if(mSetButton!=null && !TextUtils.isEmpty(identityText)) {
            mSetButton.setVisibility(View.VISIBLE);
            mSetButton.setText(identityText);
            mSetButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {

                        BuryManager.getEllaRia().onClick("GUIDE_OPEN_FACE_PAY_FRAGMENT_IDENTITY_CLICK_C",GuideOpenFacePayFragment.class);
                        //点击设置按钮
                        mPresenter.clickOnSetButton(false);
                    }
                }
            });
        }
    }


    @Override
    public void showMainDesc(String mainGuideDesc) {
        // An empty description keeps the layout's default text rather than clearing it.
        if (!StringUtils.isEmpty(mainGuideDesc)) {
            mGuideMainDesc.setText(mainGuideDesc);
        }
    }

    @Override
    public void setPresenter(@NonNull GuideOpenFacePayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isFullScreen() {
        return sIsUserFullView;
    }

    @Override
    public void showTitleNoRightbtn(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.getTitleTxt().setText(title);
        } else {
            // Falls back to the built-in recommendation title when the presenter supplies none.
            mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.recommend_open_facepay_title));
        }
        // 设置返回键
        mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.paysdk_back_selector);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setOnClickListener(mBackOnClickListener);
        // Unlike showTitleBar, the back icon is shown in both modes. Only the non-full-screen
        // styling is conditional.
        if(!isFullScreen()){
            mTitleBar.setTitleTxtSize(20);
            mTitleBar.setTitleBackground(1);
        }
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomLogo(String bottomLogoUrl) {
        if (mBottomBrand != null && !TextUtils.isEmpty(bottomLogoUrl)) {
            // Despite the parameter name, the value is shown as text in the brand label, not
            // loaded as an image.
            mBottomBrand.setText(bottomLogoUrl);
        }
    }

    @Override
    public void showErrorDialog(String jumpCode, final LocalControlInfo localControlInfo) {
        // Logs the jump code and control info before any branch, so both the dialog and the toast
        // paths are recorded.
        BuryManager.getEllaRia().e("GuideOpenFacePayFragment_showErrorDialog_ERROR","GuideOpenFacePayFragment showErrorDialog 523  message="+jumpCode +" control="+localControlInfo+" " );

        // A dialog is built only when control entries exist. The host activity must be a
        // CounterActivity, because the cast is unconditional. Without entries the jump code itself
        // is toasted.
        if (localControlInfo != null && !ListUtil.isEmpty(localControlInfo.getControlList())) {
            ((CounterActivity) getBaseActivity()).initDialogBury(localControlInfo);
            final PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, getBaseActivity());
            dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    if (mPresenter != null) {
                        // Sends both the whole control info and the entry the user picked, so the
                        // presenter can act on the chosen control.
                        mPresenter.onErrorDialogMainClick(localControlInfo , errorInfo);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            // 交给 CounterActivity 处理控件
            ((CounterActivity) getBaseActivity()).processErrorControl(jumpCode, localControlInfo, dialog);
        }else{
            ToastUtil.showText(jumpCode);
        }
    }

    @Override
    public void exitFaceVerify() {
        if(isBelongToEntrance()){
            // An entrance fragment asks before giving up. A non-entrance fragment toasts a cancel
            // notice and returns at once.
            abandonPayDialog(true);
        }else{
            ToastUtil.showText(getBaseActivity().getResources().getString(R.string.recommend_open_facepay_canceled));
            back();
        }
    }

    /**
     * 放弃支付
     */
    public boolean abandonPayDialog(boolean isEntrance) {
        // The isEntrance parameter only selects the message. Both branches wire the same buttons.
        final CPDialog canceDialog = new CPDialog(getBaseActivity());
        if(isEntrance){
            canceDialog.setMsg(getBaseActivity().getResources().getString(R.string.dialog_give_up_hint));
        }else{
            canceDialog.setMsg(getBaseActivity().getResources().getString(R.string.dialog_give_up_hint_add));
        }

        // The dialog cannot be dismissed by touch or back, so the user must pick one of the two
        // buttons.
        canceDialog.setCancelable(false);
        canceDialog.setOkButton(getBaseActivity().getResources().getString(R.string.dialog_give_up_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm-labelled button only closes the dialog and leaves the user on this
                // screen.
                canceDialog.dismiss();
            }
        });
        canceDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.dialog_give_up_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // The cancel-labelled button is the one that lets the presenter perform the
                    // back navigation.
                    mPresenter.onBackPressed();
                }
            }
        });
        canceDialog.show();
        // Always true, so onBackPressed reports the back event as consumed once the dialog is up.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("START_FACE_PAY_START");
        // start runs on every resume, not once, so returning from another screen refreshes the
        // presenter again. The start and end events are paired with onPause.
        if (mPresenter != null) mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("START_FACE_PAY_END");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_FACE_VERIFY_RELEASE");
        try {
            // The FaceManager singleton is released whenever this fragment is destroyed. Failures
            // are caught and reported to the monitor so destruction still completes.
            FaceManager.getInstance().release();
            monitor.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            monitor.onError(e);
        }
    }


}
