/*
 * A waiting page that inflates its layout and shows a spinner dialog as soon as its view is
 * created. The dialog does not dim the page behind it and cannot be closed by a touch outside it.
 * Cancelling the dialog sends the page back. The dialog is created once and then reused: onPause
 * dismisses it and records that it was up, and onResume uses that record to show it again. Any
 * failure while showing the dialog is reported through BuryManager and printed, not thrown.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;
import com.talrinor.payment.quanotor.widget.CPProgressDialog;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;

/**
 * 等待转圈圈的页面
 */
public class KenTeRuiSplashFragment extends BaseSplashFragment {

    /**
     * Created the first time showCircleLoading runs and reused for every later show, so it stays
     * null until the view has been created.
     */
    private CPProgressDialog mCircelLoadingDialog;

    /**
     * Set only when a pause finds that the dialog exists, so onResume does not show a spinner that
     * was never created. It is cleared before the dialog is shown again.
     */
    private boolean mCircelLoadingDismissedOnPause;

    public KenTeRuiSplashFragment(int viewType, @NonNull BaseActivity baseActivity) {
        super(viewType, baseActivity);
    }

    private void dismissCircelLoading() {
        // The null check covers a pause that arrives before onCreateView has created the dialog.
        if(mCircelLoadingDialog!=null){
            mCircelLoadingDialog.dismiss();
        }
    }

    /**
     * 显示一个转圈圈的
     *
     */
    private void showCircleLoading() {
        try{
            if(mCircelLoadingDialog==null){
                mCircelLoadingDialog = new CPProgressDialog(getBaseActivity());
            }
            // These settings are applied again on every show, including each show after a resume.
            mCircelLoadingDialog.setCanceledOnTouchOutside(false);
            mCircelLoadingDialog.setDimBehind(false);
            // Cancelling the dialog calls pressBack on the fragment, so closing the spinner this
            // way also leaves the page.
            mCircelLoadingDialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    pressBack();
                }
            });
            mCircelLoadingDialog.setMessage(getBaseActivity().getResources().getString(2131820849));
            mCircelLoadingDialog.show();

        }catch(Throwable e){
            BuryManager.getEllaRia().onException("KenTeRuiSplashFragment_showCircleLoading_EXCEPTION", "KenTeRuiSplashFragment showCircleLoading 61 ", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_KEN_TE_RUI_SPLASH_OPEN", KenTeRuiSplashFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        View view = inflater.inflate(2131494284, container, false);
        // The spinner goes up during view creation, before the first onResume.
        showCircleLoading();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCircelLoadingDismissedOnPause) {
            mCircelLoadingDismissedOnPause = false;
            showCircleLoading();
        }
    }

    @Override
    public void onPause() {
        // The dialog is dismissed on every pause and is shown again on resume.
        super.onPause();
        // The flag is set only when a dialog exists; a pause before any dialog was created leaves
        // it false.
        if (mCircelLoadingDialog != null) {
            mCircelLoadingDismissedOnPause = true;
        }
        dismissCircelLoading();

    }
}
