/*
 * List adapter showing the banks offered for quick card binding. Each row is inflated from one of
 * two layouts, depending on elder mode, and holds a ViewHolder as its tag. That holder also
 * records the row's current position. One shared click listener reads that position, looks the
 * bank up in the list, sends tracking events, clears the record's force-input-hint flag and posts
 * a QuickToCardSelectType event carrying the bank and the query result.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branorio.lib.event.JPEventManager;
import com.branorio.lib.util.OnClick;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

public class QuickCardSupportBankAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<LocalPayConfig.QuickCardSupportBank> mList;
    /**
     * Passed through unchanged into every posted selection event.
     */
    private LocalQuickToCardResultData info;
    private final int recordKey;
    private final Record record;
    /**
     * A single listener instance serves every row; it finds out which row was tapped only through
     * the ViewHolder stored in the view's tag.
     */
    private final View.OnClickListener onItemClickListener = OnClick.create(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder != null) {
                LocalPayConfig.QuickCardSupportBank bank = null;
                // An out-of-range position gives a null bank and a warning event instead of an
                // exception. For example, position 5 against a list of 3 is out of range.
                if (mList != null && viewHolder.position < mList.size()) {
                    bank = mList.get(viewHolder.position);
                }

                if (bank != null) {
                    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK", PayChannel.create(bank.getBankCode(), bank.getDesc()), CardOptimizePresenter.class);
                    BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_ONE_CLICK_BANK");
                    // The flag is cleared before the event is posted, so whatever handles the
                    // selection sees it already false.
                    record.setForceUseCardInputSpecHint(false);
                    // The event is tagged with the presenter's class name and carries the chosen
                    // bank together with the query result.
                    JPEventManager.post(new QuickToCardSelectType(CardOptimizePresenter.class.getName(), bank, info));
                } else {
                    BuryManager.getEllaRia().w("CARD_OPTIMIZE_FRAGMENT_ERROR_MISS_DATA", "QuickCardSupportBankAdapter list is null or position >= list.size()");
                }
            }
        }
    });

    public QuickCardSupportBankAdapter(int recordKey, @NonNull Context context, @NonNull List<LocalPayConfig.QuickCardSupportBank> list,
                                       LocalQuickToCardResultData info) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(this.recordKey);
        this.mContext = context;
        this.mList = list;
        this.info = info;

    }

    @Override
    public int getCount() {
        return ListUtil.size(mList);
    }

    @Override
    public LocalPayConfig.QuickCardSupportBank getItem(int i) {
        // An empty list returns null; for a non-empty list the index goes straight to List.get
        // with no range check.
        if (ListUtil.isEmpty(mList)) {
            return null;
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A holder is created only for newly inflated views; recycled views reuse the holder
        // already stored in their tag.
        if (convertView == null) {
            // The layout is chosen by elder mode only at inflation, so a recycled view keeps the
            // layout it was first inflated with.
            if (!ElderHelper.isElderMode())
                convertView = LayoutInflater.from(mContext).inflate(2131494282, viewGroup, false);
            else
                convertView = LayoutInflater.from(mContext).inflate(2131494269, viewGroup, false);
            convertView.setOnClickListener(onItemClickListener);

            viewHolder = new ViewHolder();
            viewHolder.bankLogo = (CPImageView) convertView.findViewById(2131299984);
            viewHolder.bankDesc = (TextView) convertView.findViewById(2131299986);
            viewHolder.bankName = (TextView) convertView.findViewById(2131299985);
            viewHolder.bankDiscount = (TextView) convertView.findViewById(2131299987);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind because a recycled view can move to a different row; the click
        // listener depends on this value.
        viewHolder.position = i;
        LocalPayConfig.QuickCardSupportBank bank = getItem(i);
        // When the bank is null, showItem returns early, and a recycled row keeps whatever it
        // showed before.
        showItem(viewHolder, bank);
        return convertView;
    }

    private void showItem(ViewHolder viewHolder,
                          LocalPayConfig.QuickCardSupportBank bank) {
        if (viewHolder == null || bank == null) {
            return;
        }
        // Each field is shown and set when its text is non-empty and hidden when it is empty, so a
        // recycled row never keeps a value left over from another bank.
        if (!TextUtils.isEmpty(bank.getLogo())) {
            viewHolder.bankLogo.setVisibility(View.VISIBLE);
            viewHolder.bankLogo.setImageUrl(bank.getLogo());
        } else {
            viewHolder.bankLogo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bank.getCardTypeMsg())) {
            viewHolder.bankDesc.setVisibility(View.VISIBLE);
            viewHolder.bankDesc.setText(bank.getCardTypeMsg());
        } else {
            viewHolder.bankDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bank.getDesc())) {
            viewHolder.bankName.setVisibility(View.VISIBLE);
            viewHolder.bankName.setText(bank.getDesc());
        } else {
            viewHolder.bankName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bank.getMarketingDesc())) {
            viewHolder.bankDiscount.setVisibility(View.VISIBLE);
            viewHolder.bankDiscount.setText(bank.getMarketingDesc());
        } else {
            viewHolder.bankDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are private but still read and written by the enclosing adapter, since it is a
     * nested class.
     */
    public static class ViewHolder {
        private int position;
        private CPImageView bankLogo;
        private TextView bankDesc;
        private TextView bankName;
        private TextView bankDiscount;

    }

}
