/*
 * Builds the rows for one section of a sectioned payment-channel list: an optional header, one row
 * per pay channel in the group, and an optional footer. getItemCount, getItemViewType,
 * getDataPosition and getViewPosition agree that a header takes view position 0, so channel rows
 * sit one place lower than their data index. Binding a channel row fills in its title, coupon,
 * subtitle, logo, and either a check mark or a recommend button. When the channel is selected or
 * default-expanded and has installment plans, the row also shows a nested installment grid with
 * rate and protocol text. Clicks do nothing unless isCanUse is true, and they go to the
 * PayChannelListener; selection runs through IPlatChannels.select, whose callback refreshes the
 * rows it touches.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedAdapter;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedRecyclerViewAdapter;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedRecyclerViewAdapter.Index;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util.BtProtocolUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.ProtocolUtil;

/**
 * Serves the section numbered by the constructor's section argument inside the given
 * SectionedRecyclerViewAdapter, so every position it receives or reports is local to that section.
 */
public class CashierGroupChannelAdapter extends SectionedAdapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; TYPE_ITEM also serves as the fallback for unknown types.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 0;

    private final Activity activity;
    private final LayoutInflater inflater;
    private final PayChannelListener listener;
    /**
     * Null when platChannels has no group for this section; getItemCount then returns 0 and every
     * bind method returns before touching its holder.
     */
    @Nullable
    private final IPlatChannel platChannel;
    @NonNull
    private final IPlatChannels platChannels;

    /**
     * The group is looked up once here from platChannels and kept for the adapter's lifetime,
     * while platChannels itself is kept for selection changes.
     */
    public CashierGroupChannelAdapter(@NonNull Activity activity,
                                      @NonNull IPlatChannels platChannels,
                                      @NonNull SectionedRecyclerViewAdapter adapter,
                                      int section,
                                      @NonNull PayChannelListener listener) {
        super(adapter, section);
        this.activity = activity;
        this.platChannels = platChannels;
        this.platChannel = platChannels.get(section);
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets the coupon line's text, arrow, visibility and click listener each time, because a
     * recycled holder may still carry settings from another channel.
     */
    private void applyCoupons(final ItemViewHolder holder, final IPayChannel<?> payChannel) {
        String selectCouponDesc = payChannel.getSelectCouponDesc();
        boolean hasSelectCouponDesc= !TextUtils.isEmpty(selectCouponDesc);
        final ICoupons<?> coupons = payChannel.getCoupons();
        // Valid coupons get a trailing arrow and a click that opens the coupon picker; invalid
        // ones can only show the selected-coupon description as plain text.
        if (coupons.isValid()) {
            // In this mode a non-empty selected-coupon description takes priority over the
            // coupons' own title; otherwise the title is used, and the line is hidden when both
            // are empty.
            if (coupons.needCheckOuterDesc()) {
                if (hasSelectCouponDesc) {
                    holder.couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jdpay_arrow_more, 0);
                    holder.couponView.setVisibility(View.VISIBLE);
                    holder.couponView.setText(selectCouponDesc);
                } else {
                    String desc = coupons.getTitle();
                    if (!TextUtils.isEmpty(desc)) {
                        holder.couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jdpay_arrow_more, 0);
                        holder.couponView.setVisibility(View.VISIBLE);
                        holder.couponView.setText(desc);
                    } else {
                        holder.couponView.setVisibility(View.GONE);
                    }
                }
            } else {
                String desc = coupons.getTitle();
                if (!TextUtils.isEmpty(desc)) {
                    holder.couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jdpay_arrow_more, 0);
                    holder.couponView.setVisibility(View.VISIBLE);
                    holder.couponView.setText(desc);
                } else {
                    holder.couponView.setVisibility(View.GONE);
                }
            }
            holder.couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unusable channel ignores coupon taps even though the line may still be
                    // visible.
                    if (!payChannel.isCanUse()) {
                        return;
                    }
                    // Confirming a coupon choice asks the channel to notify its data change;
                    // cancelling leaves the row unchanged.
                    listener.onCouponClick(payChannel, coupons, new PayChannelListener.SelectListener() {
                        @Override
                        public void onConfirm() {
                            payChannel.notifyDataChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Runs right after the picker is requested, not after it is confirmed, so
                    // tapping the coupon line also runs this row's click listener and can select
                    // the channel.
                    holder.itemView.performClick();
                }
            });
        }else {
            if (hasSelectCouponDesc) {
                holder.couponView.setVisibility(View.VISIBLE);
                holder.couponView.setText(selectCouponDesc);
                holder.couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.couponView.setVisibility(View.GONE);
            }
            // Clears a listener that a recycled holder may still carry from a valid-coupon
            // binding.
            holder.couponView.setOnClickListener(null);
        }
    }

    /**
     * The listener parameter shadows the field; callers pass the field, so both refer to the same
     * listener.
     */
    private void applyInstallmentInfo(final ItemViewHolder holder, @NonNull final IPayChannel<?> payChannel, @NonNull final PayChannelListener listener) {
        IInstallment<?> installment = payChannel.getPlantModels().getCurrent();
        // With no current installment plan, both the rate and protocol lines are hidden.
        if (installment == null) {
            holder.btProtocolView.setVisibility(View.GONE);
            holder.btRateView.setVisibility(View.GONE);
            return;
        }

        final String btProtocol = installment.getBtProtocol();
        String rateText = installment.getBtRate();
        boolean hasRate = !TextUtils.isEmpty(rateText);
        String markText = installment.getInvestorTxt();
        boolean hasMark = !TextUtils.isEmpty(markText);
        final String url = installment.getBtProtocolUrl();
        boolean hasUrl = !TextUtils.isEmpty(url);
        // Only when the rate, investor mark and protocol URL are all present does the rate line
        // carry the styled rate and mark text and open the URL on tap; the separate protocol line
        // is hidden in that case.
        if (hasRate && hasMark && hasUrl) {
            holder.btRateView.setVisibility(View.VISIBLE);
            holder.btProtocolView.setVisibility(View.GONE);
            // The rate is drawn in the standard red and the mark in gray, using colors looked up
            // from the activity's resources.
            ProtocolUtil.setBtCashierDeskProtocolTextColor(holder.btRateView, rateText,
                    activity.getResources().getColor(R.color.jdpay_standard_red),
                    markText,
                    activity.getResources().getColor(R.color.jpsdk_text_gray_6));
            holder.btRateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (payChannel.isCanUse()) {
                        listener.onProtocolClick(url);
                        holder.itemView.performClick();
                    }
                }
            });
        }else {
            // In the fallback layout the rate line is plain text, so any earlier click listener is
            // removed; the protocol line appears only when the installment has protocol text.
            holder.btRateView.setOnClickListener(null);
            if (TextUtils.isEmpty(btProtocol)) {
                holder.btProtocolView.setVisibility(View.GONE);
            } else {
                holder.btProtocolView.setVisibility(View.VISIBLE);
                final String protocolUrl = installment.getBtProtocolUrl();
                // BtProtocolUtil builds the protocol text with a fixed link label; the URL it
                // reports back goes to onProtocolClick only while the channel is usable, and the
                // row is then clicked.
                BtProtocolUtil.apply(holder.btProtocolView, "查看", btProtocol, protocolUrl, new BtProtocolUtil.ProtocolListener() {
                    @Override
                    public void openProtocol(String url) {
                        if (payChannel.isCanUse()) {
                            listener.onProtocolClick(url);
                            holder.itemView.performClick();
                        }
                    }
                });
            }

            if (TextUtils.isEmpty(rateText)) {
                holder.btRateView.setVisibility(View.GONE);
            } else {
                holder.btRateView.setVisibility(View.VISIBLE);
                holder.btRateView.setText(rateText);
            }
        }
    }

    /**
     * The channel draws its own subtitle and reports subtitle taps through the wrapped listener,
     * which forwards them only while the channel is usable and then clicks the row.
     */
    private void applySubTip(final ItemViewHolder holder, final IPayChannel<?> payChannel) {
        payChannel.applySubTip(holder.subTitleView, new DefaultChannelListener(listener) {
            @Override
            public void onSubTipClick(@NonNull IPayChannel<?> channel) {
                if (payChannel.isCanUse()) {
                    super.onSubTipClick(channel);
                    holder.itemView.performClick();
                }
            }
        });
        // A plain tap on the subtitle view just selects the row, again only while the channel is
        // usable.
        holder.subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payChannel.isCanUse()) {
                    holder.itemView.performClick();
                }
            }
        });
    }

    /**
     * Converts a section-local view index into a data index by dropping the header offset; the
     * section number is kept.
     */
    private Index getDataIndex(Index index) {
        return new Index(index.getSection(), getDataPosition(index.getPosition()));
    }

    /**
     * Example with a header: view position 3 is data position 2; without a header the two are
     * equal.
     */
    private int getDataPosition(int position) {
        return hasHeader() ? position - 1 : position;
    }

    /**
     * Inverse of getDataIndex, used when the selection model reports data indices that must be
     * refreshed as view rows.
     */
    private Index getViewIndex(Index index) {
        return new Index(index.getSection(), getViewPosition(index.getPosition()));
    }

    /**
     * A missing group has neither footer nor header, which keeps getItemCount and getItemViewType
     * consistent with the 0-count case.
     */
    private boolean hasFooter() {
        if (this.platChannel == null) {
            return false;
        }

        return this.platChannel.isHasFooter();
    }

    private boolean hasHeader() {
        if (this.platChannel == null) {
            return false;
        }

        return this.platChannel.isHasHeader();
    }

    /**
     * Returns true when the channel asks for a recommend button, so the caller skips setCheckStyle
     * and the check view stays hidden.
     */
    private boolean needRecommendBtn(@NonNull final ItemViewHolder holder, @NonNull final IPayChannel<?> payChannel) {
        if (payChannel.needShowRecommendBtn()) {
            holder.checkView.setVisibility(View.GONE);
            // Empty button text is logged and the button is hidden, leaving the row with neither
            // check view nor button.
            if (TextUtils.isEmpty(payChannel.getRecommendBtnText())) {
                BuryManager.getEllaRia().w("CASHIER_RECOMMEND_BT_ACTIVATE_BTN_NULL", " TextUtils.isEmpty(iPayChannel.getRecommendBtnText())");
                holder.recommendBtn.setVisibility(View.GONE);
            } else {
                holder.recommendBtn.setVisibility(View.VISIBLE);
                holder.recommendBtn.setText(payChannel.getRecommendBtnText());
                holder.recommendBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button acts only while the channel is usable; the row's own click
                        // listener returns early for such channels, so this button is the only way
                        // to act on them.
                        if (payChannel.isCanUse()) {
                            listener.onRecommendClick(payChannel);
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * The footer shows the group's footer title, and a tap on the whole footer row is reported
     * with the group.
     */
    private void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        if (this.platChannel == null) {
            return;
        }

        viewHolder.title.setText(this.platChannel.getFooterTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFooterClick(platChannel);
            }
        });
    }

    private void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        if (this.platChannel == null) {
            return;
        }

        // Registers a change callback on the group so that later group changes rebind the header
        // row.
        this.platChannel.bind(new IDataChange() {
            @Override
            public void onChange() {
                notifyHeaderChanged();
            }
        });

        String title = this.platChannel.getHeaderTitle();
        // An empty header title hides the title and removes the click listener, so a recycled
        // header cannot report taps.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHeaderClick(platChannel);
                }
            });
        } else {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * position is the section-local view position; dataPosition, shifted past any header, selects
     * the channel.
     */
    private void onBindItemViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final int dataPosition = getDataPosition(position);
        final ItemViewHolder holder = (ItemViewHolder) vh;
        if (this.platChannel == null) {
            return;
        }

        final IPayChannel<?> payChannel = this.platChannel.getPayChannel(dataPosition);
        if (payChannel == null) {
            return;
        }

        // The callback captures this bind's view position and refreshes that row when the channel
        // reports a change.
        payChannel.bind(new IDataChange() {
            @Override
            public void onChange() {
                notifyItemChanged(position);
            }
        });

        boolean canUse = payChannel.isCanUse();
        // Unusable channels get a half-transparent logo and a disabled row.
        holder.logo.setAlpha(canUse ? 1F : 0.5F);
        // 标记行倒灰
        holder.itemView.setEnabled(canUse);
        // 设置点击事件
        final Index targetIndex = this.createIndex(dataPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!payChannel.isCanUse()) {
                    return;
                }

                if (payChannel.needShowRecommendBtn()) {
                    return;
                }

                onItemClick(payChannel, targetIndex);
            }
        });
        // 按位置设置背景和分割线
        if (dataPosition == 0) {
            holder.divide.setVisibility(View.INVISIBLE);
            if (this.platChannel.isHasFooter() || !onlyOneItem()) {
                holder.itemView.setBackgroundResource(R.drawable.jpsdk_item_first_bg);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.jpsdk_card_bg);
            }
        } else {
            // The last-row background applies only when this row is the section's final position,
            // that is, with no footer. Example: header plus three channels and no footer gives a
            // count of 4, so position 3 gets it; with a footer the count is 5 and position 3 stays
            // white.
            if (position == getItemCount() - 1) {
                holder.divide.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.jpsdk_item_last_bg);
            } else {
                holder.divide.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.jpsdk_white);
            }
        }

        holder.titleView.setText(payChannel.getTitle());
        this.applyCoupons(holder, payChannel);
        this.applySubTip(holder, payChannel);
        payChannel.applyLogo(holder.logo);
        // A channel shows either the recommend button or the check view, never both.
        if (!this.needRecommendBtn(holder, payChannel)) {
            this.setCheckStyle(holder, payChannel);
        }

        IPlan installment = payChannel.getPlantModels();
        // The installment grid shows only if the channel is selected or default-expanded and has
        // at least one plan; otherwise the grid, protocol, rate and gap views are all hidden.
        if (!(payChannel.isSelected() || payChannel.isDefaultExpand()) || installment.size() <= 0) {
            holder.recyclerView.setVisibility(View.GONE);
            holder.btProtocolView.setVisibility(View.GONE);
            holder.btRateView.setVisibility(View.GONE);
            holder.itemGap.setVisibility(View.GONE);
        } else {
            // Once the channel is actually selected, its default-expand flag is cleared on the
            // channel.
            if (payChannel.isSelected()) {
                payChannel.clearDefaultExpand();
            }
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A fresh installment adapter is built on every bind. Its click handler wraps the
            // caller's select listener so that a confirm first updates the coupon, subtitle and
            // installment lines in place, and then both confirm and cancel click the row.
            CashierInstalmentAdapter adapter = new CashierInstalmentAdapter(activity, installment, new DefaultChannelListener(listener) {
                @Override
                public void onInstalmentClick(@NonNull IPayChannel<?> payChannel, @NonNull IInstallment<?> installment, @NonNull PayChannelListener.SelectListener selectListener) {
                    super.onInstalmentClick(payChannel, installment, new PayChannelListener.SelectListener() {
                        @Override
                        public void onCancel() {
                            selectListener.onCancel();
                            holder.itemView.performClick();
                        }

                        @Override
                        public void onConfirm() {
                            selectListener.onConfirm();
                            applyCoupons(holder, payChannel);
                            applySubTip(holder, payChannel);
                            applyInstallmentInfo(holder, payChannel, CashierGroupChannelAdapter.this.listener);
                            holder.itemView.performClick();
                        }
                    });
                }
            });
            // swapAdapter, unlike setAdapter, keeps the nested list's recycled view pool, so
            // rebinding does not discard cached installment cells.
            holder.recyclerView.swapAdapter(adapter, false);

            // Rate and protocol lines depend on the current plan, so they are filled only when the
            // grid is visible.
            applyInstallmentInfo(holder, payChannel, listener);
            holder.itemGap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each create method inflates with attachToRoot false, because RecyclerView attaches the
     * returned view itself.
     */
    private RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.jpsdk_cashier_paychannel_footer, parent, false);
        return new FooterViewHolder(view);
    }

    private RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.jpsdk_cashier_paychannel_header, parent, false);
        return new HeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.jpsdk_cashier_paychannel_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Asks platChannels to select the target; the callback reports either a changed selection or
     * no change, and in both cases passes the previously selected channel to the listener.
     */
    private void onItemClick(final IPayChannel<?> payChannel, Index target) {
        this.platChannels.select(target, new IPlatChannels.SelectedModelChangeListener() {
            private void notifyIndex(@NonNull Index index) {
                // Invalid indices are skipped; valid ones are mapped to view positions and refresh
                // two positions starting at that row.
                if (index.isValid()) {
                    notifyItemRangeChanged(getViewIndex(index), 2);
                }
            }

            @Override
            public void onChanged(@NonNull Index oldIndex, @NonNull Index newIndex, @Nullable IPayChannel<?> old) {
                this.notifyIndex(oldIndex);
                this.notifyIndex(newIndex);

                // The boolean tells the listener whether the selection actually moved.
                listener.onItemClick(old, true);
            }

            @Override
            public void onNoChange(@NonNull Index index, @Nullable IPayChannel<?> old) {
                listener.onItemClick(old, false);
            }
        });
    }

    /**
     * Counts channel rows by removing header and footer from getItemCount. Example: header plus
     * one channel, no footer: 2 - 1 = 1, so it returns true.
     */
    private boolean onlyOneItem() {
        int extra = 0;
        if (hasHeader()) {
            ++extra;
        }
        if (hasFooter()) {
            ++extra;
        }

        return getItemCount() - extra == 1;
    }

    /**
     * Usable jump-type channels that are not selected show a right arrow and an unselected row;
     * other usable channels show an enabled checkbox whose row selected state follows isSelected;
     * unusable channels show a disabled checkbox.
     */
    private void setCheckStyle(final @NonNull ItemViewHolder holder, final @NonNull IPayChannel<?> payChannel) {
        holder.checkView.setVisibility(View.VISIBLE);
        holder.recommendBtn.setVisibility(View.GONE);
        if (payChannel.isCanUse()) {
            if (payChannel.isJump() && !payChannel.isSelected()) {
                holder.itemView.setSelected(false);
                holder.checkView.setImageResource(R.drawable.jdpay_arrow_right_normal);
            } else {
                holder.itemView.setSelected(payChannel.isSelected());
                holder.checkView.setImageResource(R.drawable.jpsdk_checkbox);
                holder.checkView.setEnabled(true);
            }
        } else {
            holder.checkView.setImageResource(R.drawable.jpsdk_checkbox);
            holder.checkView.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        if (this.platChannel == null) {
            return 0;
        }

        int count = this.platChannel.getShowCount();
        if (this.hasHeader()) {
            ++count;
        }

        if (this.hasFooter()) {
            ++count;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.hasHeader() && position == 0) {
            return TYPE_HEADER;
        }

        if (this.hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getViewPosition(int dataPosition) {
        return this.hasHeader() ? dataPosition + 1 : dataPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder(holder);
                break;
            case TYPE_ITEM:
                onBindItemViewHolder(holder, position);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder);
                break;
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent);
            case TYPE_ITEM:
            default:
                return onCreateItemViewHolder(parent);
        }
    }

    /**
     * Holds the views of the footer row; only the title is filled when binding.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        final View divide;

        final TextView title;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.divide = itemView.findViewById(R.id.jpsdk_cashier_paychannel_platform_divide);
            this.title = itemView.findViewById(R.id.jpsdk_cashier_paychannel_platform_title);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.jpsdk_cashier_paychannel_title);
        }
    }

    /**
     * Looks up every view of a channel row once, so binding only sets values and listeners on
     * these cached views.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView btProtocolView;
        private final TextView btRateView;
        private final ImageView checkView;
        private final TextView couponView;
        private final View divide;
        private final View itemGap;
        private final ImageView logo;
        private final TextView recommendBtn;
        private final RecyclerView recyclerView;
        private final TextView subTitleView;
        private final TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            this.divide = view.findViewById(R.id.jpsdk_cashier_paychannel_item_divide);
            this.logo = (ImageView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_logo);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_install_ment);
            this.btProtocolView = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_install_ment_bt_protocol_tv);
            this.itemGap = view.findViewById(R.id.jpsdk_cashier_paychannel_item_install_ment_gap);
            this.btRateView = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_install_bt_rate_tv);
            this.titleView = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_title);
            this.couponView = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_coupon);
            this.checkView = (ImageView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_check);
            this.subTitleView = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_subTitle);
            this.recommendBtn = (TextView) view.findViewById(R.id.jpsdk_cashier_paychannel_item_recommend_btn);
            // Fonts are applied once here, since binding never changes them and the holder is
            // reused.
            FontUtil.applyMedium(this.recommendBtn);
            FontUtil.applyRegular(this.subTitleView);

            // 分期列表缓存全部条目，且不参与嵌套滚动
            this.recyclerView.setItemViewCacheSize(Integer.MAX_VALUE);
            this.recyclerView.setNestedScrollingEnabled(false);
            // Installment plans are laid out two per row in a vertical grid.
            GridLayoutManager layoutManager =
                    new GridLayoutManager(view.getContext(), 2, GridLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
}
