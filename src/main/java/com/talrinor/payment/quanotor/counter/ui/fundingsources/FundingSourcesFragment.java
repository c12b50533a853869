package com.talrinor.payment.quanotor.counter.ui.fundingsources;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * The confirm page a channel's config may carry (its funding sources): the amount really paid,
 * a row for each entry the server lists (a discount row in red, each with its extra lines) and the
 * investor note. The pay goes on after the confirm button; leaving cancels it.
 */
public class FundingSourcesFragment extends CPFragment {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    @NonNull
    private final LocalPayConfig.PayConfirmPage mPage;
    @NonNull
    private final Callback mCallback;
    private boolean mAnswered;

    private FundingSourcesFragment(int recordKey, @NonNull BaseActivity baseActivity, @NonNull LocalPayConfig.PayConfirmPage page, @NonNull Callback callback) {
        super(recordKey, baseActivity, true);
        this.mPage = page;
        this.mCallback = callback;
    }

    /**
     * Opens the channel's confirm page; a channel without one is confirmed at once.
     */
    public static void startNew(int recordKey, @NonNull BaseActivity baseActivity, @NonNull LocalPayConfig.CPPayChannel payChannel, @NonNull Callback callback) {
        LocalPayConfig.PayConfirmPage page = payChannel.getPayConfirmPage();
        if (page == null) {
            callback.onConfirm();
            return;
        }
        new FundingSourcesFragment(recordKey, baseActivity, page, callback).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("PAY_PAGE_FUNDING_SOURCES_OPEN", FundingSourcesFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        View view = inflater.inflate(R.layout.jdpay_funding_sources_fragment, container, false);
        CPTitleBar titleBar = view.findViewById(R.id.jdpay_funding_sources_title_bar);
        titleBar.getTitleTxt().setText(getString(R.string.jdpay_funding_sources_title));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_ic_title_back);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        TextView amount = view.findViewById(R.id.jdpay_funding_sources_amount);
        if (mPage.getRealAmountFormat() != null) {
            amount.setText(mPage.getRealAmountFormat());
        }
        LinearLayout rows = view.findViewById(R.id.jdpay_funding_sources_entries);
        List<LocalPayConfig.PayConfirmPageEntry> entries = mPage.getEntries();
        if (entries != null) {
            for (LocalPayConfig.PayConfirmPageEntry entry : entries) {
                addRow(inflater, rows, entry);
            }
        }
        TextView investor = view.findViewById(R.id.jdpay_funding_sources_investor);
        if (!TextUtils.isEmpty(mPage.getInvestorDesc())) {
            investor.setText(mPage.getInvestorDesc());
            investor.setVisibility(View.VISIBLE);
        }
        CPButton confirm = view.findViewById(R.id.jdpay_funding_sources_confirm);
        confirm.setText(mPage.getButtonDesc());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("FUNDING_SOURCES_FRAGMENT_CONFIRM_CLICK_C", FundingSourcesFragment.class);
                if (mAnswered) {
                    return;
                }
                mAnswered = true;
                mCallback.onConfirm();
            }
        });
        return view;
    }

    private void addRow(@NonNull LayoutInflater inflater, @NonNull LinearLayout rows, @NonNull LocalPayConfig.PayConfirmPageEntry entry) {
        View row = inflater.inflate(R.layout.jdpay_funding_sources_item, rows, false);
        TextView key = row.findViewById(R.id.jdpay_funding_sources_item_key);
        TextView value = row.findViewById(R.id.jdpay_funding_sources_item_value);
        TextView ext = row.findViewById(R.id.jdpay_funding_sources_item_ext);
        key.setText(entry.getRowKey());
        value.setText(entry.getRowValue());
        if (LocalPayConfig.PayConfirmPageEntry.TYPE_DISCOUNT.equals(entry.getType())) {
            value.setTextColor(0xFFE53935);
        }
        List<String> extValues = entry.getExtValue();
        if (extValues != null && !extValues.isEmpty()) {
            ext.setText(TextUtils.join("\n", extValues));
            ext.setVisibility(View.VISIBLE);
        }
        rows.addView(row);
    }

    @Override
    protected boolean onBackPressed() {
        if (!mAnswered) {
            mAnswered = true;
            mCallback.onCancel();
        }
        return true;
    }
}
