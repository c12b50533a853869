/*
 * Drives a bank search screen. init finds the cancel button, search field and result list and
 * wires the adapter and listeners, and start then supplies the banks, the callback and the first
 * keyword. Typing filters the bank list by substring match on each bank's description, pushes the
 * result into the adapter, and reports the trimmed keyword through saveKeyWord. Row, footer and
 * cancel taps hide the keyboard and are forwarded to the BindCardSearchListener given to start.
 * init must run first: if it has not found the search field, start only stores its arguments.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.handler.JDHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BindCardSearch;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.input.CPSearchInput;

import java.util.ArrayList;
import java.util.List;

public class BindCardSearchDelegate {
    private static final String TAG = "BindCardSearchDelegate";
    /**
     * Key used to look up the record in RecordStore and to set up the bottom safe area.
     */
    private final int recordKey;

    @NonNull
    private final BaseActivity mActivity;
    private TextView mCancel;
    private CPSearchInput mSearchInput;
    private RecyclerView mRecyclerView;
    private BindCardSearchAdapter mAdapter;
    private BindCardSearchListener mListener;
    /**
     * Full unfiltered list to search; start replaces it by reference, and doSearch only reads it.
     */
    private List<LocalPayConfig.QuickCardSupportBank> mBankList = new ArrayList<>();
    /**
     * Static, so one handler serves every instance; tasks posted to it run on the UI thread in a
     * later pass.
     */
    private static final JDHandler UI_HANDLER = JDHandler.createUiHandler();

    public BindCardSearchDelegate(int recordKey, @NonNull BaseActivity activity) {
        this.recordKey = recordKey;
        mActivity = activity;
    }

    public void init(@NonNull View rootView) {
        mCancel = rootView.findViewById(R.id.tv_bank_search_cancel);
        FontUtil.applyMedium(mCancel);

        mSearchInput = rootView.findViewById(R.id.csi_bank_search);

        mRecyclerView = rootView.findViewById(R.id.rv_bank_search_content);

        // Each of these steps skips its work if the view it needs was not found in rootView.
        initSafeArea(rootView);

        initRecyclerView();
        initAdapterAndManager();
        initListener();
    }

    /**
     * 初始化底部安全区域
     *
     * @param rootView
     */
    private void initSafeArea(@NonNull View rootView) {
        ConstraintLayout mSaveCodeTipLayout = rootView.findViewById(R.id.jdpay_counter_safe_code_tip_layout);
        CPImageView mSaveCodeTipImage = rootView.findViewById(R.id.jdpay_counter_safe_code_tip_image);
        TextView mSaveCodeTipText = rootView.findViewById(R.id.jdpay_counter_safe_code_tip_text);

        UiUtil.setBottomSafeView(recordKey, mSaveCodeTipLayout, mSaveCodeTipImage, mSaveCodeTipText);
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * 搜索
     *
     * @param keyword
     */
    private void doSearch(@NonNull String keyword) {
        // An empty source list is logged and leaves the adapter as it was, so earlier results stay
        // on screen.
        List<LocalPayConfig.QuickCardSupportBank> mData = this.mBankList;
        if (ListUtil.isEmpty(mData)) {
            BuryManager.getEllaRia().e("BIND_CARD_SEARCH_DELEGATE_E", "BindCardSearchDelegate doSearch() ListUtil.isEmpty(list)");
            return;
        }

        List<LocalPayConfig.QuickCardSupportBank> banks = new ArrayList<>();
        // An empty keyword lists every bank; start relies on this when its keyword is empty.
        if (TextUtils.isEmpty(keyword)) {
            banks.addAll(mData);
        } else {
            //过滤数据
            for (LocalPayConfig.QuickCardSupportBank bank : mData) {
                if (bank != null && !TextUtils.isEmpty(bank.getDesc())) {
                    // Matching is a case-sensitive substring test on the description: the keyword
                    // Bank matches City Bank but not city bank. For a non-empty keyword, banks
                    // that are null or have no description are never listed.
                    if (bank.getDesc().contains(keyword)) {
                        banks.add(bank);
                    }
                }
            }

            // A miss reports a no-results page event with the keyword; the adapter then gets an
            // empty list and shows only the footer.
            if (ListUtil.isEmpty(banks)) {
                BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_NORESULTS", BindCardSearch.create(keyword), BindCardSearchDelegate.class);
            }
        }

        if (mAdapter != null)
            mAdapter.updateData(banks);

        //搜索结果滑到最上面
        if (mRecyclerView != null)
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
    }

    /**
     * 初始化适配器
     */
    private void initAdapterAndManager() {
        if (mRecyclerView != null) {
            mAdapter = new BindCardSearchAdapter(mActivity);
            // Each DuplicateUtil here is shared by all bank rows or by the footer, in addition to
            // the per-bind guard inside the adapter.
            mAdapter.setListener(new BindCardSearchAdapter.OnSearchBankItemClickListener() {
                private final DuplicateUtil duplicateItem = new DuplicateUtil();

                private final DuplicateUtil duplicateFooter = new DuplicateUtil();

                @Override
                public void onBankItemClick(LocalPayConfig.QuickCardSupportBank bank) {
                    if (duplicateItem.isDuplicate())
                        return;

                    if (bank == null) {
                        BuryManager.getEllaRia().e("BIND_CARD_SEARCH_DELEGATE_E", "BindCardSearchDelegate itemListener() bank == null");
                        return;
                    }

                    // Steps run in order: hide the keyboard, set setForceUseCardInputSpecHint to
                    // false on the record for recordKey, report the click with the bank code and
                    // description, then notify the listener.
                    if (mSearchInput != null) {
                        mSearchInput.hideKeyboard();
                    }

                    RecordStore.getRecord(recordKey).setForceUseCardInputSpecHint(false);

                    BuryManager.getEllaRia().onClick("PAY_BANK_LIST_PAGE_CLICK_BANK", PayChannel.create(bank.getBankCode(), bank.getDesc()), BindCardSearchDelegate.class);

                    if (mListener != null)
                        mListener.onItemClick(bank);
                }

                @Override
                public void onFooterClick() {
                    if (duplicateFooter.isDuplicate())
                        return;

                    //点击底部手动输卡号
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_INPUT_CARDNUMBER", BindCardSearchDelegate.class);

                    if (mSearchInput != null) {
                        mSearchInput.hideKeyboard();
                    }

                    if (mListener != null)
                        mListener.onCardInputClick();
                }
            });
            // Only reached when the list view exists; otherwise mAdapter stays null and doSearch
            // skips the update.
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initListener() {
        //取消
        if (mCancel != null)
            mCancel.setOnClickListener(new View.OnClickListener() {
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate())
                        return;

                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_CANCELLATION", BindCardSearchDelegate.class);

                    if (mSearchInput != null) {
                        mSearchInput.hideKeyboard();
                    }

                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                }
            });

        //滑动列表
        if (mRecyclerView != null) {
            // oldState starts at 0, the value of SCROLL_STATE_IDLE, so the first drag also counts.
            // The keyboard hides only when scrolling leaves idle: idle to dragging hides it, but
            // dragging to settling does not.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int oldState;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (oldState == RecyclerView.SCROLL_STATE_IDLE && oldState != newState) {
                        if (mSearchInput != null)
                            mSearchInput.hideKeyboard();
                    }

                    oldState = newState;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        if (mSearchInput != null) {
            mSearchInput.addEditTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text calls onClear and does not search, so the list keeps its last
                    // results. Whitespace-only text is not empty here but trims to an empty
                    // keyword, so it saves an empty keyword and lists every bank.
                    if (editable == null)
                        return;

                    if (TextUtils.isEmpty(editable)) {
                        if (mListener != null)
                            mListener.onClear();
                    } else {
                        if (mListener != null) {
                            mListener.saveKeyWord(editable.toString().trim());
                        }

                        doSearch(editable.toString().trim());
                    }
                }
            });
        }

    }

    public void start(@NonNull List<LocalPayConfig.QuickCardSupportBank> bankList, @NonNull BindCardSearchListener listener, @NonNull String keyword) {
        // mListener is set only here, so taps or typing before start reach no callback.
        mBankList = bankList;
        mListener = listener;

        if (mSearchInput != null) {
            mSearchInput.showKeyboard();
            mSearchInput.setText(keyword);

            // Moving the cursor to the end is posted, so it runs in a later UI pass than setText
            // and showKeyboard.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EditText editText = mSearchInput.getEditText();
                    if (editText != null) {
                        editText.setSelection(editText.length());
                    }
                }
            });

            // Called directly because the watcher never searches on empty text; with an empty
            // keyword this fills the list with every bank.
            doSearch(keyword);
        }
    }

    private static void runOnUiThread(Runnable task) {
        UI_HANDLER.post(task);
    }
}
