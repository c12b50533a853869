/*
 * Feeds a RecyclerView with one header row followed by one row per supported bank in the given
 * list. Position 0 is always the header, which shows the title and subtitle; every later position
 * maps to the list entry one before it. Bank rows use a separate layout in elder mode and show the
 * logo, name, card type and marketing text. Clicks are reported to an OnSupportBankItemListener if
 * one was set when the row was bound.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.image.ImageLoader;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.QuickCardSupportBank;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class SupportBankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SupportBankListAdapter";
    @NonNull
    private final Context mContext;
    /**
     * Held as given, not copied, and read by position at bind time.
     */
    private final List<LocalPayConfig.QuickCardSupportBank> mlist;

    private final String title;
    private final String subTitle;

    /**
     * View type codes: getItemViewType returns type_header only for position 0 and type_normal for
     * every other position.
     */
    private final int type_header = 0;
    private final int type_normal = 1;
    @NonNull
    private final LayoutInflater inflater;

    private OnSupportBankItemListener mListener;

    /**
     * Set this before rows are bound, because setClick attaches a click handler only when a
     * listener is present at bind time.
     */
    public void setOnItemClickListener(OnSupportBankItemListener li) {
        mListener = li;
    }

    public SupportBankListAdapter(@NonNull Context mContext, @NonNull List<LocalPayConfig.QuickCardSupportBank> mlist, String title, String subTitle) {
        this.mContext = mContext;
        this.mlist = mlist;
        this.title = title;
        this.subTitle = subTitle;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Elder mode is checked each time a bank row is created, so a row keeps whichever layout was
     * chosen when it was made.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeaderItemViewType(viewType)) {
            final View view = inflater.inflate(R.layout.jdpay_list_item_support_bank_header, parent, false);
            return new SupportBankHeaderViewHolder(view);
        }

        final View view = inflater.inflate(ElderHelper.isElderMode() ? R.layout.jdpay_list_item_support_bank_old_type : R.layout.jdpay_list_item_support_bank , parent, false);
        return new SupportBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderItemViewType(holder.getItemViewType())) {
            ((SupportBankHeaderViewHolder) holder).setData(title, subTitle);
        } else if (isNormalItemViewType(holder.getItemViewType())) {
            // With an empty list getItemCount returns 0, so this path is not expected; it logs and
            // returns without binding.
            if (ListUtil.isEmpty(mlist)){
                BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_ADAPTER_E", "SupportBankListAdapter onBindViewHolder() ListUtil.isEmpty(mlist)");
                return;
            }

            // Shifts past the header: position 1 binds mlist[0], and with three banks position 3
            // binds mlist[2], the last one.
            int index = position;
            if (index > 0){
                index = index - 1;
            }
            final QuickCardSupportBank quickCardSupportBank = mlist.get(index);
            if (quickCardSupportBank == null){
                BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_ADAPTER_E", "SupportBankListAdapter onBindViewHolder() bank == null");
                return;
            }

            final SupportBankViewHolder supportBankViewHolder = (SupportBankViewHolder) holder;
            // isEnd is true only for the last bank, whose divider is then hidden.
            supportBankViewHolder.setData(quickCardSupportBank, index == mlist.size() - 1);
            setClick(supportBankViewHolder, quickCardSupportBank);
        } else {

            // Any other view type is only logged, and the row is left unbound.
            BuryManager.getEllaRia().e("SUPPORT_BANK_LIST_ADAPTER_E", "SupportBankListAdapter onBindViewHolder() holder.getItemViewType() = " + holder.getItemViewType());
        }
    }

    /**
     * An empty list gives no rows at all, not even the header. Otherwise the count is the number
     * of banks plus one; for example, 3 banks give 4 rows.
     */
    @Override
    public int getItemCount() {
        if (!ListUtil.isEmpty(mlist)) {
            return mlist.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * The header takes position 0; every other position is a bank row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_header;
        }
        return type_normal;
    }

    private boolean isHeaderItemViewType(int viewType) {
        return viewType == type_header;
    }

    private boolean isNormalItemViewType(int viewType) {
        return type_normal == viewType;
    }

    /**
     * The click handler reads mListener when the click happens, so a later setOnItemClickListener
     * also redirects rows that are already bound.
     */
    private void setClick(@NonNull SupportBankViewHolder holder, @NonNull final QuickCardSupportBank quickCardSupportBank) {
        if (mListener != null){
            holder.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemSupportBank(quickCardSupportBank);
                }
            });

        }
    }

    /**
     * Receives the bank entry of the row that was tapped.
     */
    public interface OnSupportBankItemListener {
        void onItemSupportBank(QuickCardSupportBank entity);
    }

    /**
     * Header row holding the title and subtitle; titleTxt gets the medium font when the holder is
     * created.
     */
    public static class SupportBankHeaderViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout itemHeaderContent;
        private final TextView titleTxt;
        private final TextView subTitleTxt;

        public SupportBankHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemHeaderContent = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_header_content);
            titleTxt = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_header_title_txt);
            subTitleTxt = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_header_subtitle_txt);

            FontUtil.applyMedium(titleTxt);
        }

        /**
         * The whole header block collapses when both texts are empty. Each text is also shown or
         * hidden on its own, so a rebind never leaves stale text visible.
         */
        public void setData(String title, String subTitle) {

            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)){
                itemHeaderContent.setVisibility(View.GONE);
            } else {
                itemHeaderContent.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(title)){
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(title);
            } else {
                titleTxt.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subTitle)){
                subTitleTxt.setVisibility(View.VISIBLE);
                subTitleTxt.setText(subTitle);
            } else {
                subTitleTxt.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One bank row; itemContent is the view the adapter uses as the click target.
     */
    public static class SupportBankViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout itemContent;
        private final ImageView imgLogo;
        private final TextView txtTitle;
        private final TextView txtDescription;

        private final TextView txtHighlight;

        private final View divider;

        public SupportBankViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_content);
            imgLogo = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_logo);
            txtTitle = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_title);
            txtDescription = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_desc_title);
            txtHighlight = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_highlight_info);
            divider = itemView.findViewById(R.id.jd_pay_quick_card_support_list_item_divider);

        }

        /**
         * Every field is either set or hidden on each bind, so a reused row shows nothing left
         * over from its previous bank.
         */
        public void setData(@NonNull QuickCardSupportBank quickCardSupportBank, boolean isEnd) {

            // 图标
            if (!TextUtils.isEmpty(quickCardSupportBank.getLogo())){
                // Loads the logo from its URI using the application context; an empty logo falls
                // back to the bundled deposit card icon.
                ImageLoader.getImageLoader().uri(quickCardSupportBank.getLogo()).defaultCache(itemView.getContext().getApplicationContext()).to(imgLogo).load();
            } else {
                imgLogo.setImageResource(R.drawable.ic_jd_pay_deposit_card);
            }

            // 名称
            if (!TextUtils.isEmpty(quickCardSupportBank.getDesc())){
                txtTitle.setVisibility(View.VISIBLE);

                txtTitle.setText(quickCardSupportBank.getDesc());
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            // 描述
            if (!TextUtils.isEmpty(quickCardSupportBank.getCardTypeMsg())){
                txtDescription.setVisibility(View.VISIBLE);

                txtDescription.setText(quickCardSupportBank.getCardTypeMsg());
            } else {
                txtDescription.setVisibility(View.GONE);
            }

            // 营销标签
            if (!TextUtils.isEmpty(quickCardSupportBank.getMarketingDesc())){
                txtHighlight.setVisibility(View.VISIBLE);

                txtHighlight.setText(quickCardSupportBank.getMarketingDesc());
            } else {
                txtHighlight.setVisibility(View.GONE);
            }

            // 分割线
            if (!isEnd){
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

        }
    }

}
