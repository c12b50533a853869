/*
 * Shows the combined payment channels in a ListView under a title bar, acting as the view for a
 * CombinePaymentMethodsContract presenter. onCreateView must run first, because it finds the title
 * bar and list that later calls fill. setPresenter, which the presenter's constructor calls, must
 * happen before onResume, because onResume calls start to draw the title and build a fresh
 * adapter. A tapped row is logged and passed to selectPaymentMethod, which may update the
 * response, refresh the list and go back.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class CombinePaymentMethodsFragment extends CPFragment implements CombinePaymentMethodsContract.View {
    private CPTitleBar mTitleBar;
    private ListView mOptionList;
    private CombinePaymentMethodsContract.Presenter mPresenter;
    private CombinationAdapter mPaymentMethodsAdapter;
    @NonNull
    private final PayData mPayData;

    /**
     * Reads the tapped entry from the adapter rather than keeping its own copy. With no presenter
     * set, the tap is ignored and nothing is logged.
     */
    private final AdapterView.OnItemClickListener mListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo = (LocalPayCombinationResponse.CombineChannelInfo) parent.getAdapter().getItem(position);
            if (mPresenter != null) {
                BuryManager.getEllaRia().i("COMBINE_PAYMENT_METHODS_FRAGMENT_ITEM_CLICK_I"
                        ,"CombinePaymentMethodsFragment mListItemClick onItemClick 56  channel=" + combineChannelInfo.getDesc());
                mPresenter.selectPaymentMethod(combineChannelInfo);
            }
        }
    };

    /**
     * Private, so instances come only from newInstance.
     */
    private CombinePaymentMethodsFragment(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData) {
        super(recordKey, activity, true);
        mPayData = payData;
    }

    public static CombinePaymentMethodsFragment newInstance(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData) {

        return new CombinePaymentMethodsFragment(recordKey, activity, payData);
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter is null until showCombinePaymentMethods runs, so an earlier call does
        // nothing.
        if (mPaymentMethodsAdapter != null) {
            mPaymentMethodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In elder mode two page events are recorded, the elder one first; otherwise only the
        // general one is recorded.
        if(ElderHelper.isElderMode()){
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_COMBINE_PAYMENT_METHODS_OPEN", CombinePaymentMethodsFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMBINE_PAYMENT_METHODS_OPEN", CombinePaymentMethodsFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void unused) {
        View fragment;
        // Picks the screen layout by elder mode, in the same way the adapter picks its row layout.
        if(!ElderHelper.isElderMode()){
            fragment = inflater.inflate(2131494342, container, false);
        }else{
            fragment = inflater.inflate(2131494306, container, false);
        }
        // Both views are kept for showTitleBar and showCombinePaymentMethods, which would hit null
        // fields if they ran before this method.
        mTitleBar = (CPTitleBar) fragment.findViewById(R.id.include_title_bar);
        mOptionList = (ListView) fragment.findViewById(R.id.content_list);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // start reruns the title setup and the list load on every resume, so each resume gets
            // a new adapter.
            mPresenter.start();
        } else {
            BuryManager.getEllaRia().e("COMBINEPAYMENTMETHODSFRAGMENT_ERROR"
                    , "CombinePaymentMethodsFragment onResume() mPresenter==null");
        }
        // Refreshes whichever adapter exists at this point, which after start is the one just
        // created.
        notifyDataSetChanged();
    }

    @Override
    public void showCombinePaymentMethods(@NonNull LocalPayCombinationResponse localPayCombinationResponse) {

        // Each call replaces the adapter and sets the click listener again. The response passed in
        // is the model's own object, so later changes to it show up on refresh.
        mPaymentMethodsAdapter = new CombinationAdapter(recordKey, getBaseActivity(), localPayCombinationResponse, mPayData);
        mOptionList.setAdapter(mPaymentMethodsAdapter);
        mOptionList.setOnItemClickListener(mListItemClick);
    }

    @Override
    public void setPresenter(CombinePaymentMethodsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showTitleBar() {
        mTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(2131820952));
        mTitleBar.getTitleLeftImg().setImageUrl("", 2131233833);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.setTitleTxtSize(20f);
        // A back tap records a click event before calling pressBack.
        mTitleBar.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("COMBINE_PAYMENT_METHODS_FRAGMENT_BACK_CLICK_C",CombinePaymentMethodsFragment.class);
                pressBack();
            }
        });
    }


}
