/*
 * Fragment that shows a title bar with a back icon and the presenter's message. It logs page-open,
 * repeat-bind and back-click events through BuryManager. The presenter arrives through
 * setPresenter, and onCreate and onViewCreated use it without a null check, so it must be set
 * before the fragment is created. After the views are filled, onViewCreated calls the presenter's
 * start. showErrorDialog builds a PayNewErrorDialog whose main-button click goes back to the
 * presenter, then hands the dialog to the hosting CounterActivity to process.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocard;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class QuickToCardFragment extends CPFragment implements QuickToCardContract.View {

    /**
     * Set only through setPresenter; read in lifecycle callbacks, the back handler and dialog
     * clicks.
     */
    private QuickToCardContract.Presenter mPresenter;

    public QuickToCardFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, true);
    }

    // Work around rendering issues on API 29 by forcing a software layer
    private void applySoftware(@NonNull android.view.View view) {
        if (Build.VERSION.SDK_INT == 29) {
            // Only a view with no layer type gets the software layer, so a layer type already
            // chosen elsewhere is left untouched.
            if (view.getLayerType() == android.view.View.LAYER_TYPE_NONE) {
                view.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Short-circuit order matters: with no presenter, or when canBack is false, this returns
        // false and the presenter's onBackPressed is never called.
        return mPresenter != null && mPresenter.canBack() && mPresenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_QUICK_TO_CARD_OPEN", QuickToCardFragment.class);
        // The repeat-bind event is logged along with the same message the page displays.
        if(mPresenter.isRepeat()){
            BuryManager.getEllaRia().i("PAY_ONE_KEY_BIND_CARD_REPEAT", mPresenter.getMessage());
        }
    }

    @Nullable
    @Override
    protected android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void uiExtra) {
        android.view.View view = inflater.inflate(R.layout.jp_pay_quick_to_card_fragment, container, false);
        return view;
    }

    @Override
    @MainThread
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        applySoftware(view);
        CPTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jp_pay_bounded_card_title_back);
        titleBar.getTitleLeftImg().setVisibility(android.view.View.VISIBLE);
        titleBar.getTitleRightBtn().setVisibility(android.view.View.GONE);
        titleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.bound_card));
        // The back icon logs its own click event before running the normal back handling.
        titleBar.getTitleLeftImg().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                BuryManager.getEllaRia().onClick("QUICK_TO_CARD_FRAGMENT_BACK_CLICK_C", QuickToCardFragment.class);
                pressBack();
            }
        });

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(mPresenter.getMessage());
        ViewGroup tvWebLogoll = view.findViewById(R.id.ll_web_logo);
        CPImageView vivWebLogo = view.findViewById(R.id.viv_webLogo);
        TextView tvSecurity = view.findViewById(R.id.tv_security);

        // The web logo row, its image and the security text are passed together with recordKey to
        // UiUtil.setBottomSafeView.
        UiUtil.setBottomSafeView(recordKey, tvWebLogoll, vivWebLogo, tvSecurity);

        // start runs last, after the title bar, message and bottom views are set, so presenter
        // work begins on a fully filled page.
        if (mPresenter != null) {
            mPresenter.start();
        }

    }

    @Override
    public void showErrorDialog(String message, LocalControlInfo control) {
        ((CounterActivity) getBaseActivity()).initDialogBury(control);
        PayNewErrorDialog mCPPayErrorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        mCPPayErrorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo mainBtnInfo) {
                // The control passed to showErrorDialog is captured here, so the presenter
                // receives it together with the clicked button's info.
                mPresenter.onErrorDialogMainClick(control, mainBtnInfo);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
        // 处理请求后的返回。
        ((CounterActivity)getBaseActivity()).processErrorControl(message, control,mCPPayErrorDialog);
    }

    @Override
    public void setPresenter(QuickToCardContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
