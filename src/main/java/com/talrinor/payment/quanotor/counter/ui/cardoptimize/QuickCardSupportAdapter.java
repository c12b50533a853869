/*
 * Shows a RecyclerView list of supported quick-card banks, optionally followed by one footer row.
 * The row count and each row's view type come from the shared bank list and the needFooter flag,
 * and the footer always sits at index mList.size(). The list object given to the constructor is
 * kept and changed in place by foldNotify, spreadMoreNotify and spreadNotify, which each compute a
 * DiffUtil result before changing it and dispatch that result after. Click handling comes from an
 * OnItemListener that must be set before rows bind. Failures in the update methods are logged
 * through BuryManager instead of being thrown.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.image.ImageLoader;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class QuickCardSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "QuickCardSupportAdapter";
    private final int recordKey;
    /**
     * Footer text; FooterViewHolder hides the footer content when this is empty.
     */
    private final String moreDesc;
    @NonNull
    private final List<LocalPayConfig.QuickCardSupportBank> mList;
    @NonNull
    private final BaseActivity mActivity;
    @NonNull
    private final LayoutInflater inflater;

    private OnItemListener mListener;
    /**
     * Not final because spreadMoreNotify clears it and spreadNotify replaces it.
     */
    private boolean needFooter;

    /**
     * Row view types; the isFooterItemViewType and isNormalItemViewType helpers compare against
     * these values.
     */
    private final int type_footer = 0;
    private final int type_normal = 1;

    public QuickCardSupportAdapter(int recordKey, @NonNull BaseActivity activity, @NonNull List<LocalPayConfig.QuickCardSupportBank> list, boolean needFooter, String moreDesc) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mList = list;
        this.needFooter = needFooter;
        this.moreDesc = moreDesc;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The listener is read only at bind time, so a row bound while mListener is null gets no click
     * handler.
     */
    private void setFooterClick(@NonNull FooterViewHolder holder) {
        if (mListener != null) {
            holder.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFooterClick();
                }
            });
        }
    }

    private void setItemClick(
            @NonNull NormalViewHolder holder,
            @NonNull LocalPayConfig.QuickCardSupportBank bank
    ) {
        if (mListener != null) {
            holder.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemSupportBankClick(bank);
                }
            });
        }
    }

    /**
     * Reports every current row, footer included, as removed and empties the list; for example 3
     * banks with a footer give an old size of 4 against a new size of 0.
     */
    public void foldNotify() {

        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter foldNotify() ListUtil.isEmpty(mList)");
            return;
        }

        try {

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return needFooter ? mList.size() + 1 : mList.size();
                }

                @Override
                public int getNewListSize() {
                    return 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // With a new size of 0 no pair of positions is compared, so these answers do
                    // not matter.
                    return false;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return false;
                }
            });

            // Clearing happens after calculateDiff, whose callback reads mList.size(), and before
            // dispatch, so getItemCount already returns 0 when the removals are applied.
            mList.clear();

            diffResult.dispatchUpdatesTo(this);

        } catch (Throwable e) {
            BuryManager.getEllaRia().onException("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter foldNotify() ", e);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows even when needFooter is true, so the footer never shows
        // alone; 3 banks with a footer give 4.
        if (ListUtil.isEmpty(mList)) {
            return 0;
        }
        return needFooter ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 banks and a footer, positions 0 to 2 are banks and position 3 is the footer.
        return (needFooter && position == mList.size()) ? type_footer : type_normal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (isFooterItemViewType(holder.getItemViewType())) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.setData(needFooter, moreDesc);

            setFooterClick(footerViewHolder);

        } else if (isNormalItemViewType(holder.getItemViewType())) {

            // These guards log and return, leaving whatever the recycled row showed before.
            if (ListUtil.isEmpty(mList)) {
                BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter onBindViewHolder() ListUtil.isEmpty(mList)");
                return;
            }

            if (position >= mList.size()) {
                BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter onBindViewHolder() position >= mList.size() position: " + position);

                return;
            }

            LocalPayConfig.QuickCardSupportBank data = mList.get(position);
            if (data == null) {
                BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter onBindViewHolder() bank == null");
                return;
            }

            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Passed together with needFooter so the view holder can decide whether to hide its
            // divider.
            boolean isLastItem = position == mList.size() - 1;

            normalViewHolder.setData(data, needFooter, isLastItem);
            setItemClick(normalViewHolder, data);
        } else {
            BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter onBindViewHolder() holder.getItemViewType() = " + holder.getItemViewType());

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isFooterItemViewType(viewType)) {
            // The layout is picked by ElderHelper.isElderMode() when the holder is created, so
            // holders already created keep the layout they were inflated with.
            int getFooter = ElderHelper.isElderMode() ? 2131494573 : 2131494595;

            View view = inflater.inflate(
                    getFooter,
                    parent,
                    false
            );

            return new FooterViewHolder(view);
        } else {
            int getViewId = ElderHelper.isElderMode() ? 2131494576 : 2131494606;

            View view = inflater.inflate(
                    getViewId,
                    parent,
                    false
            );
            return new NormalViewHolder(view);
        }
    }

    /**
     * Must be called before rows bind, because setItemClick and setFooterClick skip attaching a
     * handler when this is null.
     */
    public void setOnItemClickListener(@NonNull OnItemListener onItemListener) {
        this.mListener = onItemListener;
    }

    /**
     * Grows the shown list to a longer one; it needs a non-empty current list and a strictly
     * longer new list, so 3 shown and 5 given proceeds while 3 given logs and returns.
     */
    public void spreadMoreNotify(@NonNull List<LocalPayConfig.QuickCardSupportBank> spreadList) {

        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter spreadMoreNotify() ListUtil.isEmpty(mList)");
            return;
        }

        if (spreadList.size() <= mList.size()) {
            BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter spreadNotify() data is exception");
            return;
        }

        // The footer is removed first and the flag cleared, so the diff below compares bank rows
        // only; with 3 banks and a footer, row 3 is removed, then 3 old rows are diffed against 5
        // new ones.
        if (needFooter) {
            notifyItemRemoved(mList.size());
            needFooter = false;
        }

        try {

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mList.size();
                }

                @Override
                public int getNewListSize() {
                    return spreadList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Matching relies on QuickCardSupportBank.equals, and the same test serves
                    // both identity and contents.
                    return mList.get(oldItemPosition).equals(spreadList.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return mList.get(oldItemPosition).equals(spreadList.get(newItemPosition));
                }
            });

            // The list is replaced only after calculateDiff, because the callbacks index into the
            // old mList.
            mList.clear();
            mList.addAll(spreadList);
            diffResult.dispatchUpdatesTo(this);
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter spreadMoreNotify() ", e);
        }

    }

    /**
     * Replaces the banks and the footer flag together in one dispatched diff; an empty new list is
     * logged and ignored, leaving everything as it was.
     */
    public void spreadNotify(@NonNull List<LocalPayConfig.QuickCardSupportBank> spreadList, boolean needFooter) {
        if (ListUtil.isEmpty(spreadList)) {
            BuryManager.getEllaRia().e("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter spreadNotify() ListUtil.isEmpty(spreadList)");
            return;
        }

        // The footer flag is set before the diff while the old size keeps the rows counted before
        // the change, so footer presence is part of the dispatched updates.
        final boolean oldNeedFooter = this.needFooter;
        // getItemCount reads the old mList and the old needFooter, so it has to run before the
        // flag is overwritten.
        final int oldItemCount = getItemCount();
        this.needFooter = needFooter;

        try {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItemCount;
                }

                @Override
                public int getNewListSize() {
                    return needFooter ? spreadList.size() + 1 : spreadList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // A footer position has no bank to index, so it matches only another footer;
                    // for example old 2 banks plus footer against new 4 banks without one makes
                    // old row 2 unmatched and removed.
                    boolean oldIsFooter = oldNeedFooter && oldItemPosition == mList.size();
                    boolean newIsFooter = needFooter && newItemPosition == spreadList.size();
                    if (oldIsFooter || newIsFooter) {
                        return oldIsFooter && newIsFooter;
                    }
                    return mList.get(oldItemPosition).equals(spreadList.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    boolean oldIsFooter = oldNeedFooter && oldItemPosition == mList.size();
                    boolean newIsFooter = needFooter && newItemPosition == spreadList.size();
                    if (oldIsFooter || newIsFooter) {
                        return oldIsFooter && newIsFooter;
                    }
                    return mList.get(oldItemPosition).equals(spreadList.get(newItemPosition));
                }
            });

            // As in spreadMoreNotify, the list changes only after the diff is computed from the
            // old contents.
            mList.clear();
            mList.addAll(spreadList);

            diffResult.dispatchUpdatesTo(this);
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("QUICK_CARD_SUPPORT_ADAPTER_E", "QuickCardSupportAdapter spreadNotify() ",e);
        }
    }

    private boolean isFooterItemViewType(int itemViewType) {
        return type_footer == itemViewType;
    }

    private boolean isNormalItemViewType(int itemViewType) {
        return type_normal == itemViewType;
    }

    /**
     * Looks up its child views once; setData sets each optional text to GONE when it is empty, so
     * a recycled row does not keep stale text.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout itemContent;
        private final ImageView imgLogo;
        private final TextView txtTitle;
        private final TextView txtDescription;
        private final TextView txtHighlight;
        private final View divider;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(2131300718);
            imgLogo = itemView.findViewById(2131300721);
            txtTitle = itemView.findViewById(2131300722);
            txtDescription = itemView.findViewById(2131300719);
            txtHighlight = itemView.findViewById(2131300720);
            divider = itemView.findViewById(2131300723);
        }

        public void setData(@NonNull LocalPayConfig.QuickCardSupportBank data, boolean dataSetNeedFooter, boolean isLastItem) {

            if (!TextUtils.isEmpty(data.getLogo())) {
                // The logo is loaded through ImageLoader with the application context, and an
                // empty logo falls back to a fixed drawable.
                ImageLoader.getImageLoader().uri(data.getLogo()).defaultCache(itemView.getContext().getApplicationContext()).to(imgLogo).load();
            } else {
                imgLogo.setImageResource(2131233930);
            }

            if (!TextUtils.isEmpty(data.getDesc())) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(data.getDesc());

            } else {
                txtTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getCardTypeMsg())) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(data.getCardTypeMsg());
            } else {
                txtDescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getMarketingDesc())) {
                txtHighlight.setVisibility(View.VISIBLE);
                txtHighlight.setText(data.getMarketingDesc());
            } else {
                txtHighlight.setVisibility(View.GONE);
            }

            // The last item hides its divider only when no footer follows it
            if (!dataSetNeedFooter && isLastItem) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The footer row keeps its position in the item count even while its content is hidden.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout itemContent;
        private final TextView moreTv;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(2131300697);
            moreTv = itemView.findViewById(2131300695);
        }


        public void setData(boolean needFooter, String moreDesc) {
            // The content is hidden when the flag is false or the text is empty, which also
            // removes its click target from view.
            if (needFooter && !TextUtils.isEmpty(moreDesc)) {
                itemContent.setVisibility(View.VISIBLE);
                moreTv.setText(moreDesc);
            } else {
                itemContent.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Callbacks for footer taps and bank row taps; the bank passed is the one bound at the time
     * the row was bound.
     */
    public interface OnItemListener {
        void onFooterClick();

        void onItemSupportBankClick(@NonNull LocalPayConfig.QuickCardSupportBank quickCardSupportBank);
    }
}
