/*
 * Shows bank search results in a RecyclerView as one row per bank followed by a single footer row,
 * so the list always has the bank count plus one positions. The owner supplies results through
 * updateData, which diffs them against the current list and animates the change, and supplies a
 * click listener through setListener. Bank rows forward taps to onBankItemClick and the footer
 * forwards taps to onFooterClick, each dropping clicks that DuplicateUtil flags as duplicates. The
 * listener should be set before the footer row is created, because the footer holder captures it
 * once in its constructor.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.search;

import android.content.Context;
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

import com.branorio.lib.util.OnClick;
import com.branorio.sdk.image.ImageLoader;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.DuplicateUtil;

import java.util.ArrayList;
import java.util.List;

public class BindCardSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final String TAG = "BindCardSearchAdapter";

    /**
     * Current bank rows; index i is adapter position i, and the footer sits at index size().
     */
    private final List<LocalPayConfig.QuickCardSupportBank> mDataSource = new ArrayList<>();
    private OnSearchBankItemClickListener mListener;

    //视图类型
    private int VIEW_TYPE_ITEM = 1;
    private int VIEW_TYPE_FOOTER = 2;

    private final LayoutInflater inflater;
    private Context mContext;

    public BindCardSearchAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs on every bind and replaces any earlier listener on the row, so a recycled row reports
     * the bank it now shows. Each new listener gets its own DuplicateUtil, and no listener is
     * attached if mListener is still null at bind time.
     */
    private void setClick(SearchBankViewHolder holder, final LocalPayConfig.QuickCardSupportBank bank) {
        if (holder != null && mListener != null && holder.itemContent != null) {
            holder.itemContent.setOnClickListener(new View.OnClickListener() {
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate())
                        return;

                    mListener.onBankItemClick(bank);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, which is present even with no banks: an empty list
        // gives a count of 1.
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 banks: positions 0 to 2 are items and position 3 is the footer.
        if (position < mDataSource.size()) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position equal to the size is the footer, which needs no binding and falls through
        // both checks; only a larger position is logged.
        if (position > mDataSource.size()) {
            BuryManager.getEllaRia().e("BIND_CARD_SEARCH_ADAPTER_E", "BindCardSearchAdapter onBindViewHolder() position > mDataSource.size()");
            return;
        }

        if (position < mDataSource.size()) {
            LocalPayConfig.QuickCardSupportBank bank = mDataSource.get(position);
            if (bank == null) {
                BuryManager.getEllaRia().e("BIND_CARD_SEARCH_ADAPTER_E", "BindCardSearchAdapter onBindViewHolder() bank == null");
                return;
            }

            // The cast holds because getItemViewType returns the item type for every position
            // below the size.
            SearchBankViewHolder viewHolder = (SearchBankViewHolder) holder;
            viewHolder.setData(bank);
            setClick(viewHolder, bank);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Elder mode is read when each row view is created, so rows created earlier keep the
        // layout they were inflated with when they are recycled.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(ElderHelper.isElderMode() ? R.layout.jdpay_counter_search_bank_item_elder : R.layout.jdpay_counter_search_bank_item, parent, false);
            return new SearchBankViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.jdpay_counter_search_bind_card_footer, parent, false);
            // The footer holder receives the listener held at this moment and keeps it.
            return new FooterViewHolder(view, mListener);
        }
    }

    public void setListener(OnSearchBankItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 更新数据
     *
     * @param collection
     */
    public void updateData(final List<LocalPayConfig.QuickCardSupportBank> collection) {
        try {
            // The callback reads mDataSource as the old list, so the diff must be calculated
            // before the list is cleared and refilled; clearing first would make the old size 0
            // and turn every change into a full insert.
            DiffUtil.Callback callback = new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return mDataSource.size();
                }

                @Override
                public int getNewListSize() {
                    // A null collection counts as empty for sizing, and the list below is then
                    // left empty.
                    return collection != null ? collection.size() : 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity and content both use equals, so a changed bank counts as a removal
                    // plus an insertion rather than an in-place update.
                    return mDataSource.get(oldItemPosition).equals(collection.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return mDataSource.get(oldItemPosition).equals(collection.get(newItemPosition));
                }

            };

            // Example: old [A, B] and new [B] yield one removal at position 0, and the footer
            // moves from position 2 to 1. Dispatched positions match adapter positions because
            // every bank row comes before the footer.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            mDataSource.clear();
            if (collection != null) {
                mDataSource.addAll(collection);
            }
            // Notifying after the list is replaced lets the rebinding that follows read the new
            // contents.
            diffResult.dispatchUpdatesTo(this);
        } catch (Throwable e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("BIND_CARD_SEARCH_ADAPTER_E", "BindCardSearchAdapter updateData() ", e);
        }
    }

    public interface OnSearchBankItemClickListener {

        void onBankItemClick(LocalPayConfig.QuickCardSupportBank bank);

        void onFooterClick();
    }


    /**
     * Holds one bank row; its views are looked up once per holder and reused across binds.
     */
    public static class SearchBankViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgLogo;
        private final TextView txtTitle;
        private final TextView txtDescription;
        private final TextView txtHighlight;
        private final View divider;
        private final ConstraintLayout itemContent;

        public SearchBankViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(R.id.cl_bank_item);
            imgLogo = itemView.findViewById(R.id.iv_bank_item_logo);
            txtTitle = itemView.findViewById(R.id.tv_bank_name);
            txtDescription = itemView.findViewById(R.id.tv_desc);
            txtHighlight = itemView.findViewById(R.id.tv_highlight);
            divider = itemView.findViewById(R.id.view_divider);
        }

        /**
         * Each field is set in both branches, shown with text or hidden, so a recycled row never
         * keeps an earlier bank's logo, text or visibility.
         */
        public void setData(@NonNull LocalPayConfig.QuickCardSupportBank bank) {
            // Without a logo address, the bundled default bank image is shown in its place.
            if (!TextUtils.isEmpty(bank.getLogo())) {
                ImageLoader.getImageLoader()
                        .uri(bank.getLogo())
                        .defaultCache(itemView.getContext().getApplicationContext())
                        .to(imgLogo)
                        .load();
            } else {
                imgLogo.setImageResource(R.drawable.jdpay_counter_list_bankdefault);
            }

            if (!TextUtils.isEmpty(bank.getDesc())) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(bank.getDesc());
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bank.getCardTypeMsg())) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(bank.getCardTypeMsg());
            } else {
                txtDescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bank.getMarketingDesc())) {
                txtHighlight.setVisibility(View.VISIBLE);
                txtHighlight.setText(bank.getMarketingDesc());
            } else {
                txtHighlight.setVisibility(View.GONE);
            }

            // The divider is shown for every row, including the last bank before the footer.
            divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Footer row: its second area takes the click, and setData fills the two text views, skipping
     * any that the layout lacks.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup mFooterSecondView;

        private final TextView mFooterFirstTV;

        private final TextView mFooterSecondTV;

        public FooterViewHolder(@NonNull View itemView, OnSearchBankItemClickListener listener) {
            super(itemView);

            mFooterSecondView = itemView.findViewById(R.id.layout_search_bind_card_footer_second);
            if (mFooterSecondView != null) {
                // Taps do nothing when the listener passed to the constructor was null.
                mFooterSecondView.setOnClickListener(OnClick.create(new View.OnClickListener() {
                    private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                    @Override
                    public void onClick(View v) {
                        if (duplicateUtil.isDuplicate())
                            return;

                        if (listener != null) {
                            listener.onFooterClick();
                        }
                    }
                }));
            }

            mFooterFirstTV = itemView.findViewById(R.id.tv_bank_footer_first);
            mFooterSecondTV = itemView.findViewById(R.id.tv_bank_footer_second);
        }

        public void setData(String first, String second) {
            if (null != mFooterFirstTV) {
                mFooterFirstTV.setText(first);
            }
            if (null != mFooterSecondTV) {
                mFooterSecondTV.setText(second);
            }
        }
    }
}
