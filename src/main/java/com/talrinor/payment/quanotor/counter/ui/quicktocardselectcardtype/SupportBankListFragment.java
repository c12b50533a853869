/*
 * Shows the banks supported for quick card binding in a vertical list. Once the view is created,
 * the list gets its layout manager and load() requests the bank list over the network. A
 * successful reply is stored in cardResultData and turned into a SupportBankListAdapter. Tapping a
 * bank posts a QuickToCardSelectType event carrying that bank and the stored reply. The bottom
 * action sets two input flags on the inherited record and goes back. Missing payment data, an
 * empty reply or an empty bank list are logged and leave the list without an adapter.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.lib.event.JPEventManager;
import com.branorio.lib.util.OnClick;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷绑卡-跳转支持银行卡列表
 */
public class SupportBankListFragment extends CPFragment {

    private View btnBack;
    private RecyclerView recyclerView;
    private TextView txtBottomAction;

    private final PayData mPayData;
    private final String TAG = "SupportBankListFragment";

    /**
     * Ignores the tap when the host activity is already finishing, so pressBack is not run while
     * the activity closes.
     */
    private final View.OnClickListener onBackListener = OnClick.create(new View.OnClickListener() {
        public void onClick(View v) {
            if (SupportBankListFragment.this.getBaseActivity().isFinishing()) {
                return;
            }
            SupportBankListFragment.this.pressBack();
        }
    });
    /**
     * Set by prepareDataSource before the adapter is attached, so any item tap that reaches
     * itemListener sends the reply that the shown list came from.
     */
    private LocalQuickToCardResultData cardResultData;

    private final SupportBankListAdapter.OnSupportBankItemListener itemListener =
            new SupportBankListAdapter.OnSupportBankItemListener() {
                @Override
                public void onItemSupportBank(LocalPayConfig.QuickCardSupportBank bank) {
                    // A null bank is logged as a service error and no event is posted.
                    if (bank == null) {
                        BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_SERVICE_ERR",
                                TAG + " itemListener() bank == null");
                        return;
                    }
                    record.setForceUseCardInputSpecHint(false);
                    BuryManager.getEllaRia().onEvent("PAY_BANK_LIST_PAGE_CLICK_BANK");
                    // Listeners of the event get the sender's class name, the tapped bank and the
                    // whole reply from the last load.
                    JPEventManager.post(new QuickToCardSelectType(SupportBankListFragment.class.getName(), bank, cardResultData));
                }
            };

    private final View.OnClickListener onBottomClickListener = OnClick.create(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BuryManager.getEllaRia().onClick("SUPPORT_BANK_LIST_TO_BIND_CARD");
            // Both flags are set on record before back() runs, so they are already in place when
            // this page is left.
            record.setRequireCardInputFocus(true);
            record.setForceUseCardInputSpecHint(false);
            back();
        }
    });

    public SupportBankListFragment(int pageType, @NonNull BaseActivity baseActivity, PayData payData) {
        super(pageType, baseActivity, true);

        mPayData = payData;
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获取支持银行卡信息
     */
    private void load() {
        // Without payment data or its counter processor no request is made, the failure is only
        // logged and the list stays empty.
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("LOST_CORE_DATA",
                    TAG + " queryQuickToCardInfo()");
            return;
        }

        QueryQuickToCardInfoParam param = new QueryQuickToCardInfoParam(recordKey);
        param.setBankCount(0);
        // The callback passes loading state to this fragment and shows a toast for exceptions and
        // business failures. It hands a non-null reply to prepareDataSource.
        NetHelper.queryQuickBindCardList(recordKey, param,
                new BusinessCallback<LocalQuickToCardResultData, ControlInfo>() {
                    @Override
                    @MainThread
                    public void dismissLoading() {
                        SupportBankListFragment.this.dismissLoading();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        ToastUtil.showText(message);
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        SupportBankListFragment.this.showLoading();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int resultCode, @Nullable String data, @Nullable String message, @Nullable ControlInfo controlInfo) {
                        ToastUtil.showText(message);
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalQuickToCardResultData resultData, @Nullable String data, @Nullable ControlInfo result) {
                        // A successful call with no body is treated as a service error and logged.
                        if (resultData == null) {
                            BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_SERVICE_ERR",
                                    TAG + " load() data == null");
                            return;
                        }

                        prepareDataSource(resultData);
                    }
                });
    }

    /**
     * 准备数据源
     */
    private void prepareDataSource(@NonNull LocalQuickToCardResultData cardResultData) {
        this.cardResultData = cardResultData;
        //获取支持银行卡
        List<LocalPayConfig.QuickCardSupportBank> banks = new ArrayList<>();
        // The reply's bank list is copied into a new list before it is checked and given to the
        // adapter.
        banks.addAll(cardResultData.getBankList());

        // An empty list is logged and no adapter is set, but cardResultData still keeps the reply.
        if (ListUtil.isEmpty(banks)) {
            BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_SERVICE_ERR",
                    TAG + " prepareDataSource() ListUtil.isEmpty(banks)");
            return;
        }

        // The reply's title and subtitle are passed to the adapter together with the banks.
        SupportBankListAdapter supportBankListAdapter = new SupportBankListAdapter(
                getBaseActivity(), banks,
                cardResultData.getTitle(), cardResultData.getSubtitle());
        supportBankListAdapter.setOnItemClickListener(itemListener);
        recyclerView.setAdapter(supportBankListAdapter);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                @Nullable final Bundle savedInstanceState, @Nullable Void extraData) {
        View rootView = inflater.inflate(R.layout.jdpay_fragment_support_bank_list, container, false);
        btnBack = rootView.findViewById(R.id.btn_back);
        recyclerView = rootView.findViewById(R.id.recycleView);
        txtBottomAction = rootView.findViewById(R.id.bt_btn);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The layout manager is set before load() so the list can lay out the adapter that
        // prepareDataSource attaches. The click listeners are bound after the request starts.
        initRecycleView();
        load();
        btnBack.setOnClickListener(onBackListener);
        txtBottomAction.setOnClickListener(onBottomClickListener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
