/*
 * Runs the installment-plan picker screen. It inflates one of two layouts depending on elder mode,
 * binds its widgets, and leaves every decision to a presenter supplied through setPresenter. On
 * each onResume it calls the presenter's start, which calls back initView, showTitleBar, the two
 * remark setters and showInstallment; showInstallment builds a fresh list adapter. A row tap logs
 * the plan and passes the adapter item to selectInstallment, and the back key first asks the
 * presenter to cancelSelect. onCreate and onDestroy are forwarded to the presenter, and onResume
 * and onPause send a pair of tracking events.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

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

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class InstallmentFragment extends CPFragment implements InstallmentContract.View {

    private ListView mInstallmentListView;

    private TextView mRefuelMarkTxt;

    private TextView mRemarkTxt;

    private CPTitleBar mTitleBar;

    private InstallmentAdapter mFenQiAdapter;

    private InstallmentContract.Presenter mPresenter;

    private View mView;

    /**
     * Reads the item from whichever adapter showInstallment last set. If no presenter is set, the
     * tap is ignored. A null item skips the log but is still passed to selectInstallment, which
     * accepts null.
     */
    private final AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LocalPayConfig.ChannelInstallment mInstallment = (LocalPayConfig.ChannelInstallment) parent.getAdapter().getItem(position);
            if (mPresenter != null) {
                if (mInstallment != null) {
                    BuryManager.getEllaRia().i("INSTALLMENT_FRAGMENT_INSTALLMENT_CLICK_I", "InstallmentFragment mListItemClick onItemClick" + " " + 67 + " " + "pid=" + mInstallment.getPid() + " " + "info=" + mInstallment.getInfo() + " ");
                }
                mPresenter.selectInstallment(mInstallment);
            }
        }
    };

    /**
     * Instances are created only through newInstance.
     */
    private InstallmentFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
    }

    public static InstallmentFragment newInstance(int recordKey, @NonNull BaseActivity baseActivity) {
        return new InstallmentFragment(recordKey, baseActivity);
    }

    /**
     * mView is assigned only in onCreateView, so calling this before the view is inflated throws a
     * NullPointerException.
     */
    @Override
    public void initView() {
        mTitleBar = (CPTitleBar) mView.findViewById(R.id.jdpay_title_bar);
        mRemarkTxt = (TextView) mView.findViewById(R.id.jdpay_fenqi_remark);
        mRefuelMarkTxt = (TextView) mView.findViewById(R.id.refuel_mark_txt);
        mInstallmentListView = (ListView) mView.findViewById(R.id.fen_qi_list);
    }

    /**
     * Does nothing until showInstallment has created an adapter.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mFenQiAdapter != null) {
            mFenQiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * cancelSelect sets the model back to full-installment mode and clears the chosen coupon and
     * the amount-based plan. The superclass then handles the back navigation.
     */
    @Override
    protected boolean onBackPressed() {
        BuryManager.getEllaRia().i("INSTALLMENTFRAGMENT_INFO", "InstallmentFragment onBackPressed()" + " " + "click");
        if (mPresenter != null) {
            mPresenter.cancelSelect();
        }
        return super.onBackPressed();
    }

    /**
     * The presenter must already be set for its page-open tracking to fire. InstallmentPresenter's
     * constructor sets it through setPresenter.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    @Nullable
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void params) {
        if (!ElderHelper.isElderMode()) {
            mView = inflater.inflate(R.layout.jdpay_fenqi_new, container, false);
        } else {
            mView = inflater.inflate(R.layout.jdpay_fenqi_elder, container, false);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with BY_STAGES_START in onResume, so the two events bracket each period the
        // screen is in front.
        BuryWrapper.onEvent("BY_STAGES_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("BY_STAGES_START");
        if (mPresenter != null) {
            // start repeats the whole setup on every resume, so coming back to this screen
            // rebuilds the adapter and the texts.
            mPresenter.start();
        }
    }

    @Override
    public void showInstallment(LocalPayConfig.PlaneInfo mFinalPlaneInfo, boolean isFullFenQi) {
        // Builds a new adapter on every call instead of updating the current one, so the list
        // always shows the plan info passed in.
        mFenQiAdapter = new InstallmentAdapter(recordKey, getBaseActivity(), mFinalPlaneInfo, isFullFenQi);
        mInstallmentListView.setAdapter(mFenQiAdapter);
        mInstallmentListView.setOnItemClickListener(mListItemClick);

        if (mFenQiAdapter != null) {
            mFenQiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRefuelRemark(String remark) {
        if (mRefuelMarkTxt != null) {
            if (TextUtils.isEmpty(remark)) {
                mRefuelMarkTxt.setVisibility(View.GONE);
            } else {
                mRefuelMarkTxt.setVisibility(View.VISIBLE);
                mRefuelMarkTxt.setText(remark);
            }
        }
    }

    @Override
    public void showRemark(String remark) {
        if (mRemarkTxt != null) {
            if (TextUtils.isEmpty(remark)) {
                mRemarkTxt.setVisibility(View.GONE);
            } else {
                mRemarkTxt.setVisibility(View.VISIBLE);
                mRemarkTxt.setText(remark);
            }
        }
    }

    @Override
    public void showTitleBar() {
        // Needs initView to have run first, because mTitleBar is used without a null check. The
        // back icon gets an empty URL together with a local drawable.
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_free_password_choose_installment));
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_titlebar_back_new);
        mTitleBar.setTitleTxtSize(20.0F);
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap on the top-left back button, then goes through the fragment's back
                // handling.
                BuryManager.getEllaRia().onClick("INSTALLMENT_FRAGMENT_BACK_CLICK_C", InstallmentFragment.class);  //屏幕左上角返回按钮点击
                pressBack();
            }
        });
    }

    /**
     * Called from InstallmentPresenter's constructor.
     */
    @Override
    public void setPresenter(InstallmentContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
