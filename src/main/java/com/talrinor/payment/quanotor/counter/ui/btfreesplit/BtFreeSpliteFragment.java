package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * The BT split pay's partial success page: which goods were paid and which failed, each list folded
 * behind its tab when the presenter asks; the button and back both end the pay as a partial success.
 */
public class BtFreeSpliteFragment extends CPFragment implements BtFreeSpliteContract.View {

    @Nullable
    private BtFreeSpliteContract.Presenter mPresenter;
    private TextView mTopHint;
    private TextView mFailDesc;
    private TextView mFailAmount;
    private RecyclerView mFailList;
    private TextView mSuccessDesc;
    private TextView mSuccessAmount;
    private RecyclerView mSuccessList;
    private TextView mNextBtn;
    @Nullable
    private BtFreeSpliteGoodsAdapter mFailAdapter;
    @Nullable
    private BtFreeSpliteGoodsAdapter mSuccessAdapter;

    public BtFreeSpliteFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, false);
    }

    @Override
    public void setPresenter(@NonNull BtFreeSpliteContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        return inflater.inflate(R.layout.jdpay_counter_btfreesplit_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CPTitleBar titleBar = view.findViewById(R.id.jdpay_btfreesplit_title);
        titleBar.getTitleLeftImg().setVisibility(View.GONE);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTopHint = view.findViewById(R.id.jdpay_btfreesplit_top_hint);
        mFailDesc = view.findViewById(R.id.jdpay_btfreesplit_fail_desc);
        mFailAmount = view.findViewById(R.id.jdpay_btfreesplit_fail_amount);
        mFailList = view.findViewById(R.id.jdpay_btfreesplit_fail_list);
        mFailList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mSuccessDesc = view.findViewById(R.id.jdpay_btfreesplit_success_desc);
        mSuccessAmount = view.findViewById(R.id.jdpay_btfreesplit_success_amount);
        mSuccessList = view.findViewById(R.id.jdpay_btfreesplit_success_list);
        mSuccessList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mNextBtn = view.findViewById(R.id.jdpay_btfreesplit_next);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void initListener() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate() || mPresenter == null) {
                    return;
                }
                mPresenter.nextListener();
            }
        });
    }

    @Override
    protected boolean onBackPressed() {
        // the pay is done in part: back ends it as the button does, not by leaving the page
        if (mPresenter != null) {
            mPresenter.onBack();
        }
        return true;
    }

    @Override
    public void setTopHint(String hint) {
        mTopHint.setText(hint);
        mTopHint.setVisibility(hint == null || hint.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNextBtn(String text) {
        mNextBtn.setText(text);
    }

    @Override
    public void setPayFailDesc(String desc) {
        mFailDesc.setText(desc);
    }

    @Override
    public void setFailTotalAmount(String amount) {
        mFailAmount.setText(amount);
    }

    @Override
    public void hidePayFailGoodsInfo() {
        mFailList.setVisibility(View.GONE);
    }

    @Override
    public void setPayFailureRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isNeedTab) {
        mFailAdapter = new BtFreeSpliteGoodsAdapter(getBaseActivity(), goods, new BtFreeSpliteGoodsAdapter.GoodsTabListener() {
            @Override
            public void onGoodsChangeListener(boolean isSpread) {
                if (mPresenter != null) {
                    mPresenter.payFailureTabListener(isSpread);
                }
            }
        }, isNeedTab, false);
        mFailList.setAdapter(mFailAdapter);
        mFailList.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePayFailureRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isSpread) {
        if (mFailAdapter != null) {
            mFailAdapter.updateData(goods, isSpread);
        }
    }

    @Override
    public void setPaySucessDesc(String desc) {
        mSuccessDesc.setText(desc);
    }

    @Override
    public void setSucessTotalAmount(String amount) {
        mSuccessAmount.setText(amount);
    }

    @Override
    public void hidePaySucessGoodsInfo() {
        mSuccessList.setVisibility(View.GONE);
    }

    @Override
    public void setPaySuccessRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isNeedTab) {
        mSuccessAdapter = new BtFreeSpliteGoodsAdapter(getBaseActivity(), goods, new BtFreeSpliteGoodsAdapter.GoodsTabListener() {
            @Override
            public void onGoodsChangeListener(boolean isSpread) {
                if (mPresenter != null) {
                    mPresenter.paySucessTabListener(isSpread);
                }
            }
        }, isNeedTab, false);
        mSuccessList.setAdapter(mSuccessAdapter);
        mSuccessList.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSucessRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isSpread) {
        if (mSuccessAdapter != null) {
            mSuccessAdapter.updateData(goods, isSpread);
        }
    }
}
