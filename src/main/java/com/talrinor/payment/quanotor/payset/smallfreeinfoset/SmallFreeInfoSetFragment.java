/*
 * Acts as the view half of the small-free setting contract, and setPresenter must be called before
 * onCreateView. Without a presenter, onCreateView logs and returns no view. With one, it inflates
 * the full or compact layout by isFullView. The presenter then drives the screen through the View
 * methods, and row taps, the confirm button, the "not set" button and back presses go back to it.
 * onResume calls presenter.start on every resume, and the lifecycle callbacks also send page and
 * event analytics.
 */
package com.talrinor.payment.quanotor.payset.smallfreeinfoset;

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

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSettingFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class SmallFreeInfoSetFragment extends BaseSettingFragment implements SmallFreeInfoSetContract.View {

    private View mView = null;
    private CPTitleBar mTitleBar = null;
    private SmallFreeInfoSetAdapter mSmallFreeAdapter;
    private ListView mSmallFreeListView;
    private CPTextView mCPTextViewTipsInfo;
    private CPButton mOpenSmallFreeSure;
    private SmallFreeInfoSetContract.Presenter mPresenter;
    private TextView mBottomBrand;
    private CPDialog retryDialog;
    private TextView mNotOpenTv;

    /**
     * The list adds no headers, so position is the same index the adapter uses for its option
     * list.
     */
    private final AdapterView.OnItemClickListener mSmallFreeOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mPresenter != null) {
                BuryManager.getEllaRia().i(
                        "SMALL_FREE_INFO_SET_FRAGMENT_AMOUNT_CHOOSE_CLICK_I",
                        "SmallFreeInfoSetFragment mSmallFreeOnItemClick onItemClick 75 i=" + position + " ");
                mPresenter.changeSmallFreeAmount(position);
            }
        }
    };

    public SmallFreeInfoSetFragment(int type, @NonNull BaseActivity mActivity) {
        super(type, mActivity);
    }

    @Override
    public void hiddenSmallInfoList() {
        // Requires initSmallFreeInfoView to have run first, since the list view is only looked up
        // there.
        mSmallFreeListView.setVisibility(View.GONE);
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }

    }

    @Override
    public void initSmallFreeInfoTitleBar() {
        // The compact mode gets a larger title and background style 1 with no back arrow. The full
        // mode, or a missing presenter, gets a back arrow wired to mTitleBarLeftOnclick.
        mTitleBar = mView.findViewById(R.id.title_bar);
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_sdk_net_pay_small_money_set_title_txt));
        if (mPresenter != null && !mPresenter.isFullView()) {
            mTitleBar.setTitleTxtSize(20.0f);
            mTitleBar.setTitleBackground(1);
        } else {
            mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_sdk_common_return);
            mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            mTitleBar.getTitleLeftImg().setOnClickListener(mTitleBarLeftOnclick);
        }
    }

    @Override
    public void initSmallFreeInfoView() {
        mSmallFreeListView = mView.findViewById(R.id.amount_list);
        mCPTextViewTipsInfo = mView.findViewById(R.id.tips_info);
        mOpenSmallFreeSure = mView.findViewById(R.id.png_open_small_free_sure);

        // The "not open" view is only looked up in compact mode, so in full mode mNotOpenTv stays
        // null and showNotSetButton does nothing.
        if (mPresenter != null && !mPresenter.isFullView()) {
            mNotOpenTv = mView.findViewById(R.id.tv_not_open);
        }

        // The adapter starts empty; rows appear once showSmallInfoList passes the data.
        mSmallFreeAdapter = new SmallFreeInfoSetAdapter(getBaseActivity());
        mSmallFreeListView.setAdapter(mSmallFreeAdapter);
        mSmallFreeListView.setOnItemClickListener(mSmallFreeOnItemClick);
        // This listener field is declared below, but field initializers run during construction,
        // so it is already non-null here.
        mOpenSmallFreeSure.setOnClickListener(mOpenSmallFreeSureOnClickListener);
    }

    private final View.OnClickListener mTitleBarLeftOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BuryWrapper.onEvent("NO_PASSWORD_ACCOUNT1");
            BuryManager.getEllaRia().onClick("SMALL_FREE_INFO_SET_FRAGMENT_BACK_CLICK_C", SmallFreeInfoSetFragment.class);
            pressBack();
        }
    };

    private final View.OnClickListener mOpenSmallFreeSureOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPresenter != null) {
                BuryWrapper.onEvent("NO_PASSWORD_ACCOUNT5");
                BuryManager.getEllaRia().onClick("PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OK", SmallFreeInfoSetFragment.class);

                // Opening is left entirely to the presenter; with no presenter the tap does
                // nothing.
                mPresenter.setSmallFreeIsOpen();
            }
        }
    };

    @Override
    public void notifySmallFreeInfoDataSetChanged() {
        if (mSmallFreeAdapter != null) {
            mSmallFreeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // When the screen follows a successful payment, back acts like the "not set" choice.
        // Returning true keeps the default back handling from running.
        if (mPresenter != null && mPresenter.isPaySuccessGuide()){
            mPresenter.onNotSetClick();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BuryManager.getEllaRia().onPage("PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OPEN", SmallFreeInfoSetFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void viewModel) {
        // A null view is returned here, so the init methods that read mView must not be called for
        // this instance.
        if (mPresenter == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPresenter data exception");
            BuryManager.getEllaRia().e("SmallFreeInfoSetFragment_onCreateView_mPresenter_is_null", "onCreateView() mPresenter data exception");
            return null;
        }
        // The init methods test isFullView again, so their views match the layout picked here.
        if (mPresenter.isFullView()) {
            mView = inflater.inflate(R.layout.jdpay_sdk_setting_small_free_fullview, container, false);
        } else {
            mView = inflater.inflate(R.layout.jdpay_sdk_setting_small_free, container, false);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_CLOSE", SmallFreeInfoSetFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("NO_PASSWORD_ACCOUNT_END");
    }


    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("NO_PASSWORD_ACCOUNT_START");
        if (mPresenter != null) {
            // start runs on every resume, not just the first, so the presenter refreshes whenever
            // the user returns.
            mPresenter.start();
        }
    }

    @Override
    public void onStop() {
        // The dialog is only dropped while the activity stays alive. Clearing the field makes the
        // next showDialog build a fresh one.
        if (!getBaseActivity().isFinishing()) {
            if (retryDialog != null) {
                retryDialog.cancel();
                retryDialog = null;
            }
        }

        super.onStop();
    }


    @Override
    public void setPresenter(SmallFreeInfoSetContract.Presenter smallPresenter) {
        this.mPresenter = smallPresenter;
    }

    @Override
    public void showDialog() {
        // Any failure while building or showing the dialog is printed and reported instead of
        // being thrown to the presenter.
        try {
            if (getBaseActivity().isFinishing()) {
                return;
            }

            // Cancelling the old dialog first keeps at most one retry dialog on screen.
            if (retryDialog != null) {
                retryDialog.cancel();
            }
            retryDialog = new CPDialog(getBaseActivity());
            retryDialog.setMsg(getBaseActivity().getResources().getString(R.string.jdpay_sdk_net_code_risk_err_tips_again_text));
            retryDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_sdk_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel action requires the host activity to be a
                            // CounterActivity, because of the cast on the next line.
                            BuryManager.getEllaRia().onClick("SMALL_FREE_INFO_SET_FRAGMENT_RISK_CODE_ERR_DIALOG_CANCEL_CLICK_C", SmallFreeInfoSetFragment.class);
                            ((CounterActivity) getBaseActivity()).payCancel();
                        }
                    }
            );
            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeInfoSetFragment_showDialog_EXCEPTION", "SmallFreeInfoSetFragment showDialog 241 ", e);
        }
    }


    @Override
    public void showNotSetButton(String buttonNameStr) {
        if (mNotOpenTv != null) {
            mNotOpenTv.setVisibility(View.VISIBLE);
            // An empty name keeps the label text from the layout.
            if (!TextUtils.isEmpty(buttonNameStr)) {
                mNotOpenTv.setText(buttonNameStr);
            }
            mNotOpenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryManager.getEllaRia().onClick("SMALL_FREE_INFO_SET_FRAGMENT_NOT_SET_CLICK_C", SmallFreeInfoSetFragment.class);
                    mPresenter.onNotSetClick();
                }
            });
        }
    }


    @Override
    public void showRealNameDes(String realName) {
        // An empty name leaves the tip text from the layout; otherwise the name is formatted into
        // the tip string resource.
        if (StringUtils.isEmpty(realName)) {
            return;
        }
        String descStr = getBaseActivity().getResources().getString(R.string.jdpay_sdk_net_pay_small_money_open_tips, realName);
        mCPTextViewTipsInfo.setText(descStr);

    }

    @Override
    public void showSmallInfoList(LocalPayWayResultData localPayWayResultData) {
        // Requires initSmallFreeInfoView first. The list is made visible even if the adapter
        // ignored empty data.
        mSmallFreeAdapter.setPayWayResultData(localPayWayResultData);
        mSmallFreeListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void smallFreeBury(LocalPayWayResultData.SmallFreeInfo info) {
        if (info != null) {
            // Reports the chosen option's pid as the event parameter; a null info sends nothing.
            BuryWrapper.onEvent("NO_PASSWORD_ACCOUNT2", info.getPid());
        }
    }


    @Override
    public void updateBottomLogo(String info) {
        // The brand text changes only if the view exists and the text is non-empty; otherwise the
        // current text stays.
        if(mBottomBrand != null && !TextUtils.isEmpty(info)){
            mBottomBrand.setText(info);
        }
    }

}
