/*
 * A screen for continuing a payment with another channel. It inflates its layout, sets up the
 * title bar, a top channel summary, a selectable list of channels and a pay button, and forwards
 * user actions to a presenter injected through setPresenter. The presenter calls start on every
 * resume and then drives the screen back through the contract methods: description text, channel
 * list, top channel, button text, and the loading and success animations. Back presses open a
 * confirmation dialog whose give-up button goes to the presenter. Errors become a toast when there
 * is no control list, and otherwise a control dialog handed to the hosting CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.continuetopay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * View side of ContinuePaymentContract. Every call into mPresenter checks it for null first, so
 * user events that arrive before setPresenter runs are dropped rather than queued.
 */
public class ContinueToPayFragment extends CPFragment implements ContinuePaymentContract.View {

    private View mView;
    private ContinuePaymentContract.Presenter mPresenter;

    /**
     * Built anew for each control error in showErrorDialog; onStop only drops this reference and
     * does not cancel the dialog.
     */
    private PayNewErrorDialog controlDialog;
    /**
     * At most one confirmation dialog is held here: it is replaced each time back is pressed and
     * cancelled in onStop.
     */
    private CPDialog cancelDialog;

    /**
     * Receives true when the loading circle reports that its animation finished; the presenter
     * supplies it through setCircleFinishListener.
     */
    private IJdPayCircleListener finishListener;

    private SmallCircleView mSureImg;
    private TextView mSureTv;
    private CPTitleBar mTitleBar;
    private View mCombinationTopChannelLayout;
    private TextView mCombinationTopChannelName;
    private TextView mCombinationTopChannelPrice;
    private CPImageView mTopChannelLogo;
    private CPImageView mTopChannelSubLogo;
    private TextView mTopChannelRemark;
    private TextView mContinuePayDesc;
    private ListView mContinuePayChannelList;
    private CPButton mContinuePayBtn;

    private ContinuePaymentAdapter combinationAdapter;

    /**
     * Private, so instances are made only through getInstance; the request code and host activity
     * are passed on to CPFragment.
     */
    private ContinueToPayFragment(int requestCode, @NonNull BaseActivity baseActivity) {
        super(requestCode, baseActivity, true);
    }

    public static ContinueToPayFragment getInstance(int requestCode, @NonNull BaseActivity baseActivity) {

        return new ContinueToPayFragment(requestCode, baseActivity);
    }

    /**
     * Shows the "continue or give up" confirmation. It logs a warning and does nothing while the
     * host activity is finishing, because a dialog cannot be shown on a closing window.
     */
    private void cancelContinuePayDialog() {

        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("CONTINUETOPAYFRAGMENT_ERROR", "ContinueToPayFragment cancelContinuePayDialog() getBaseActivity().isFinishing()");
            return;
        }
        BuryManager.getEllaRia().i("CONTINUETOPAYFRAGMENT_INFO", "ContinueToPayFragment cancelContinuePayDialog() show");
        // The old dialog is cancelled before a new one is built, so repeated back presses never
        // stack two confirmations.
        if (cancelDialog != null) {
            cancelDialog.cancel();
            cancelDialog = null;
        }
        cancelDialog = new CPDialog(getBaseActivity());
        cancelDialog.setMsg(getBaseActivity().getResources().getString(R.string.jpsdk_continue_pay_dialog_content));
        // Not cancelable, so the user must press one of the two buttons. The OK button passes no
        // listener of its own; only the cancel button reaches the presenter.
        cancelDialog.setCancelable(false);
        cancelDialog.setOkButton(getBaseActivity().getResources().getString(R.string.jdpay_continue_pay_title), null);
        cancelDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_give_up_changing_nav), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPresenter != null) {
                    BuryManager.getEllaRia().onClick("CONTINUE_TO_PAY_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C", ContinueToPayFragment.class);
                    mPresenter.onAbandonPayDialogCancelListenerClick();
                }
            }
        });
        cancelDialog.show();
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void args) {

        // The layout is inflated without attaching it to the container, and mView is assigned
        // before initView and initTitleBar because both look up their views in it.
        mView = inflater.inflate(R.layout.jdpay_counter_continue_pay_layout, container, false);
        initView();
        initTitleBar();
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-open event is logged once per fragment creation, not once per resume.
        BuryManager.getEllaRia().onPage("PAY_PAGE_CONTINUE_TO_PAY_OPEN", ContinueToPayFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PAY_AGAIN_START here pairs with PAY_AGAIN_END in onPause. Because presenter.start runs
        // on every resume, returning to the screen reloads its data.
        BuryWrapper.onEvent("PAY_AGAIN_START");

        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("PAY_AGAIN_END");
    }

    @Override
    public void onStop() {

        // Cleanup is skipped when the activity is finishing; otherwise the confirmation dialog is
        // cancelled so it does not stay open after the screen stops.
        if (!getBaseActivity().isFinishing()) {
            if (controlDialog != null) {
                controlDialog = null;
            }

            if (cancelDialog != null) {
                cancelDialog.cancel();
                cancelDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    public void setPresenter(ContinuePaymentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        mSureImg = (SmallCircleView) mView.findViewById(R.id.mSureImg);
        mSureImg.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                // 通知完成动画
                finishListener.isFinished(true);
            }
        });
        mSureTv = (TextView) mView.findViewById(R.id.mSureTv);
        mCombinationTopChannelLayout = mView.findViewById(R.id.combination_top_channel_layout);
        // The top channel block is drawn at half opacity, which sets it apart from the selectable
        // list below.
        mCombinationTopChannelLayout.setAlpha(0.5f);
        mCombinationTopChannelName = (TextView) mView.findViewById(R.id.combination_top_channel_name);
        mTopChannelSubLogo = (CPImageView) mView.findViewById(R.id.combination_top_channel_subLogo);
        mTopChannelLogo = (CPImageView) mView.findViewById(R.id.combination_top_channel_logo);
        mTopChannelRemark = (TextView) mView.findViewById(R.id.tv_top_channel_remark);
        mCombinationTopChannelPrice = (TextView) mView.findViewById(R.id.combination_top_channel_price);
        mContinuePayDesc = (TextView) mView.findViewById(R.id.jdpay_continue_pay_desc);
        mContinuePayChannelList = (ListView) mView.findViewById(R.id.jdpay_continue_pay_channel_list);
        mContinuePayBtn = (CPButton) mView.findViewById(R.id.mContinueToPayButton);
    }

    @Override
    public void initTitleBar() {
        mTitleBar = mView.findViewById(R.id.widget_common_title);
        mTitleBar.getTitleTxt().setText(getString(R.string.jdpay_continue_pay_title));
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_dialog_cancel_button_icon);
        // A color of 0 is fully transparent ARGB, so the layout behind shows through the title
        // bar.
        mTitleBar.getTitleLayout().setBackgroundColor(0);
        mTitleBar.setTitleTxtSize(20f);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BuryManager.getEllaRia().onClick("CONTINUE_TO_PAY_FRAGMENT_BACK_CLICK_C", ContinueToPayFragment.class);
                // The close icon is logged as its own click, then handed to pressBack.
                pressBack();
            }
        });
    }

    @Override
    public void setContinuePayDesc(String text) {
        mContinuePayDesc.setText(text);
    }

    @Override
    public void initPayChannelList(@NonNull LocalPayCombinationResponse entity, @NonNull final PayData payData) {

        if (combinationAdapter == null) {
            if (entity.getCombinList() == null || entity.getCombinList().size() == 0) {
                BuryManager.getEllaRia().e("CONTINUE_TO_PAY_FRAGMENT_INIT_PAY_CHANNEL_LIST_E", "ContinueToPayFragment initPayChannelList 251 adapterCount=0");
                mContinuePayChannelList.setVisibility(View.GONE);
                return;
            }
            combinationAdapter = new ContinuePaymentAdapter(recordKey, getBaseActivity(), this, entity, payData);
        }
        mContinuePayChannelList.setVisibility(View.VISIBLE);
        mContinuePayChannelList.setAdapter(combinationAdapter);
        mContinuePayChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked item is read back from the adapter by position. The presenter
                // handles the selection first, and only then is the adapter told to redraw, so the
                // rows reflect whatever choice the presenter recorded.
                final LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo = (LocalPayCombinationResponse.CombineChannelInfo) parent.getAdapter().getItem(position);

                if (mPresenter != null && combineChannelInfo != null) {
                    BuryManager.getEllaRia().i("CONTINUE_TO_PAY_FRAGMENT_CHANNEL_CLICK_I", "ContinueToPayFragment initPayChannelList onItemClick 229 pid=" + combineChannelInfo.getPid()
                            + " desc=" + combineChannelInfo.getDesc()
                            + " ");
                    mPresenter.onPayChannelItemClick(combineChannelInfo);

                    if (combinationAdapter != null) {
                        combinationAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Refreshes rows on every call, including when an existing adapter is reused.
        combinationAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTopChannelInfo(LocalPayCombinationResponse.CombineChannelInfo defaultBankInfo) {

        mCombinationTopChannelName.setText(defaultBankInfo.getDesc());
        mCombinationTopChannelPrice.setText(defaultBankInfo.getAmountDesc());
        String remark = defaultBankInfo.getRemark();
        if (TextUtils.isEmpty(remark)) {
            mTopChannelRemark.setVisibility(View.GONE);
        } else {
            mTopChannelRemark.setVisibility(View.VISIBLE);
            mTopChannelRemark.setText(remark);
        }
        mTopChannelLogo.setImageUrl(defaultBankInfo.getLogo());
        String subLogo = defaultBankInfo.getSubLogo();
        if (TextUtils.isEmpty(subLogo)) {
            mTopChannelSubLogo.setVisibility(View.GONE);
        } else {
            mTopChannelSubLogo.setVisibility(View.VISIBLE);
            mTopChannelSubLogo.setImageUrl(subLogo);
        }
    }

    @Override
    public void startLoadingAnimation() {
        // Clears the button label so that only the spinning circle and the loading text are
        // visible while the request runs.
        mSureImg.startAnimation();
        mSureTv.setText(R.string.jpsdk_pay_loading);
        mContinuePayBtn.setText("");
    }

    @Override
    public void stopLoadingAnimation() {
        mSureImg.stopAnimation();
        mSureTv.setText("");
    }

    @Override
    public void startAnimationOk() {
        // Switches the circle to its completion animation; when it ends, the CircleListener set in
        // initView calls finishListener.
        mSureImg.completeAnimation();
        mSureTv.setText(R.string.jpsdk_pay_success);
        mContinuePayBtn.setText("");
    }

    @Override
    public void setCircleFinishListener(IJdPayCircleListener listener) {
        finishListener = listener;
    }

    /**
     * A single shared click listener. It is attached only when the presenter calls
     * setPayButtonOnClickListener, so the button does nothing before then.
     */
    private final View.OnClickListener mPayClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().onClick("CONTINUE_TO_PAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C", ContinueToPayFragment.class);
                mPresenter.onPayClick();
            }
        }
    };

    @Override
    public void setPayButtonOnClickListener() {
        mContinuePayBtn.setOnClickListener(mPayClick);
    }

    @Override
    public void setPayButtonText(String text) {
        mContinuePayBtn.setText(text);
    }

    @Override
    public String getStringResources(int resourceId) {
        // Strings are read through the host activity rather than the fragment's own context.
        return getBaseActivity().getString(resourceId);
    }

    @Override
    public void showErrorDialog(String message, final LocalControlInfo control) {

        BuryManager.getEllaRia().e("CONTINUETOPAYFRAGMENT_ERROR", "ContinueToPayFragment showErrorDialog() message=" + message + " control=" + control + " ");
        if (!TextUtils.isEmpty(message)
                && (control == null || ListUtil.isEmpty(control.getControlList()))) {
            ToastUtil.showText(message);
            return;
        }

        // 加入根据control控制做的首选参数BI
        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            ((CounterActivity) getBaseActivity()).initDialogBury(control);

            // The host must be a CounterActivity for these casts; it records the dialog analytics
            // first and then decides how to present the dialog built here.
            controlDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
            controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo info) {

                    if (mPresenter != null) {
                        // The button the user pressed is passed to the presenter together with the
                        // whole control.
                        mPresenter.controlBtnClick(control, info);
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }
            });
            ((CounterActivity) getBaseActivity()).processErrorControl(message, control, controlDialog);
        } else {
            BuryManager.getEllaRia().e("CONTINUETOPAYFRAGMENT_ERROR", "ContinueToPayFragment showErrorDialog() control == null || ListUtil.isEmpty(control.controlList)");
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returns true so the back press is consumed here and the confirmation dialog decides
        // whether to leave.
        BuryManager.getEllaRia().i("CONTINUETOPAYFRAGMENT_INFO", "ContinueToPayFragment onBackPressed() click");
        cancelContinuePayDialog();
        return true;
    }
}
