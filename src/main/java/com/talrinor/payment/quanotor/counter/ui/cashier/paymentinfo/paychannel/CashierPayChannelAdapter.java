/*
 * Shows a sectioned list of payment options. Each section is a platform channel built from
 * LocalPayConfig data, and each row is one of its pay channels; a section may have a header with a
 * logo and a footer link. PlatChannels owns the model and the selection, and the adapter reads it
 * to work out row counts, which sections get headers and footers, and where dividers show. A row
 * tap calls PlatChannels.select. Its callback refreshes the old and new rows and then tells
 * PayChannelListener. Each bind works out a PayChannel's coupon label again, and a selected row
 * with instalment plans shows them in a nested two-column grid.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel.section.SectionedRecyclerViewAdapter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 支付方式列表 Adapter
 * 支付方式的数据源
 * 相对于数据来源做了以下封装
 * PlatChannel————PayChannel——coupon(PayChannel若存在优惠情况)
 *           |                 |——plantModels(PayChannel若需要进行分期支付)
 *           |——payChannel|
 *           |—— ... |
 */
public class CashierPayChannelAdapter extends SectionedRecyclerViewAdapter<CashierPayChannelAdapter.HeaderViewHolder, CashierPayChannelAdapter.ItemViewHolder, CashierPayChannelAdapter.FooterViewHolder> {
    /**
     * Callbacks the list raises. onItemClick fires only when a tap really moves the selection.
     * Both coupon callbacks run after the row's own click has been performed, so a tap on the
     * coupon label selects that row first and then reports the coupon.
     */
    public interface PayChannelListener {
        /**
         * 选中 header
         *
         * @param platChannel 平台渠道
         */
        void onHeaderClick(@NonNull PlatChannel platChannel);

        /**
         * 选中支付方式条目
         *
         * @param payChannel
         */
        void onItemClick(@NonNull PayChannel payChannel);

        /**
         * 更多
         *
         * @param platChannel 平台渠道
         */
        void onFooterClick(@NonNull PlatChannel platChannel);

        /**
         * 针对支付方式的标准优惠券回调，可拓展
         *
         * @param payChannel
         * @param coupons
         */
        void onCouponClick(@NonNull PayChannel payChannel, @NonNull Coupons coupons);

        /**
         * 点击列表优惠券
         *
         * @param payChannel
         * @param coupons
         */
        void onCommonCouponClick(@NonNull PayChannel payChannel, @NonNull Coupons coupons);
    }

    @NonNull
    private final Activity activity;

    @NonNull
    private final PayChannelListener listener;

    /**
     * The same model is used by the click handlers. Selection changes made through select show up
     * on the next bind, because the adapter reads this object and never copies it.
     */
    @NonNull
    private final PlatChannels platChannels;

    public CashierPayChannelAdapter(@NonNull final Activity activity, @NonNull final PlatChannels platChannels, @NonNull PayChannelListener listener) {
        this.platChannels = platChannels;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Out-of-range sections get no header. Otherwise the flag set by the PlatChannels constructor
     * decides: only the first section before the JDPay section, the JDPay section itself and the
     * first section after it get one. When there is no JDPay section, only the first section gets
     * one.
     */
    @Override
    protected boolean hasHeaderInSection(int section) {
        PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return false;
        }
        return platChannel.isHasHeader();
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.gdpay_cashier_pay_channel_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Runs on every item bind. It makes a new two-column vertical GridLayoutManager and a new
     * CashierInstalmentAdapter over this row's plans, so a recycled holder never keeps another
     * row's plans. This happens even when the grid is hidden.
     */
    private void bindGridView(final ItemViewHolder holder, final CashierInstalmentAdapter.PlantModels plantModels) {
        GridLayoutManager manager = new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(manager);
        CashierInstalmentAdapter adapter = new CashierInstalmentAdapter(activity, plantModels);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        final PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return;
        }
        // isHasLogo follows isJDPay, so only the JDPay section's header shows its logo.
        if (platChannel.isHasLogo()) {
            holder.logo.setVisibility(View.VISIBLE);
        } else {
            holder.logo.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryManager.getEllaRia().i("CASHIER_PAY_CHANNEL_ADAPTER_ON_BIND_SECTION_HEADER_VIEW_HOLDER_ON_CLICK_I", "CashierPayChannelAdapter onBindSectionHeaderViewHolder onClick 108 platId=" + platChannel.getOrigin().getId() + " ");
                listener.onHeaderClick(platChannel);
            }
        });
    }

    /**
     * item 数量
     *
     * @param section section
     * @return
     */
    @Override
    protected int getItemCountForSection(int section) {
        PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return 0;
        }
        // Row count is showCount, capped at the number of pay channels, so every row binds to a
        // real PayChannel.
        return Math.min(platChannel.getShowCount(), platChannel.size());
    }

    /**
     * Made from the activity on each call. The header, item and footer factories share it.
     */
    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(activity);
    }

    /**
     * section 得数量
     *
     * @return
     */
    @Override
    protected int getSectionCount() {
        // One section per PlatChannel. A null or empty origins list gives zero sections.
        return platChannels.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // isHasFooter follows isJDPay, so only JDPay sections get the footer link. Out-of-range
        // sections get none.
        PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return false;
        }
        return platChannel.isHasFooter();
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.gdpay_cashier_pay_channel_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Binds one pay-channel row: divider, title, coupon label, check state, logo, tap handling and
     * instalment grid. It returns early when either the section or the position has no model.
     */
    @Override
    protected void onBindItemViewHolder(final ItemViewHolder holder, final int section, final int position) {
        // 默认 title = "" 优惠券 type = NONE
        // 默认 plantModels 没有需要分期支付的模型
        final PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return;
        }
        final PayChannel payChannel = platChannel.getPayChannel(position);
        if (payChannel == null) {
            return;
        }

        Index currentIndex = platChannels.getCurrentIndex();//当前选中索引
        // The divider is hidden on the first row of a section without a logo, and on the row right
        // below the selected one. Example: with the selection at (1,2), binding (1,3) hides it,
        // while (1,2) and (0,3) show it. The selection is read from currentIndex, which only
        // select updates.
        if ((platChannel.isHasLogo() || position != 0) && (currentIndex.getSection() != section || currentIndex.getPosition() != position - 1)) {
            holder.divide.setVisibility(View.VISIBLE);
        } else {
            holder.divide.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setText(payChannel.getTitle());

        //优惠显示
        final Coupons coupons = payChannel.getCoupon();
        // getCoupon works out the type again on each bind. COMMON and COUPON show the label even
        // when its title is empty; NONE and any other value hide it.
        switch (coupons.getCouponType()) {
            case Coupons.COUPON_TYPE_COMMON: {
                holder.couponView.setVisibility(View.VISIBLE);
                holder.couponView.setText(coupons.getTitle());
                // performClick runs the row listener first, which selects this row, and only then
                // is the common coupon reported.
                holder.couponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.itemView.performClick();
                        listener.onCommonCouponClick(payChannel, coupons);
                    }
                });
            }
            break;
            case Coupons.COUPON_TYPE_COUPON: {
                holder.couponView.setVisibility(View.VISIBLE);
                holder.couponView.setText(coupons.getTitle());
                // Same order as the common case: select the row, show a short toast, then report
                // the coupon.
                holder.couponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.itemView.performClick();
                        Toast.makeText(activity, "优惠", Toast.LENGTH_SHORT).show();
                        listener.onCouponClick(payChannel, coupons);
                    }
                });
            }
            break;
            case Coupons.COUPON_TYPE_NONE: {
                holder.couponView.setVisibility(View.GONE);
            }
            break;
            default: {
                holder.couponView.setVisibility(View.GONE);
            }
        }

        //通道选中显示
        holder.checkView.setSelected(payChannel.isSelected());

        //logo显示
        holder.logo.setImageUrl(payChannel.getLogoUrl(), R.drawable.gdpay_cashier_jdpay_label);

        // A new Index is made on each bind. When the tap changes the selection, select keeps this
        // same object as currentIndex.
        final Index targetIndex = new Index(section, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // select changes the model and calls onChanged only when the selection really
                // moved. A repeated tap on the selected row, or a rejected index, does nothing
                // here.
                platChannels.select(targetIndex, new PlatChannels.SelectedModelChangeListener() {
                    // 刷新该条目及其后一条（分割线）
                    private void notifyIndex(@NonNull Index index) {
                        // Invalid indexes are skipped, and so is any that getOriginalIndex turns
                        // into -1.
                        if (index.isValid()) {
                            int originalIndex = getOriginalIndex(index);
                            if (originalIndex != -1) {
                                // Two adapter positions are refreshed: the changed row and the one
                                // after it. The next row's divider depends on whether the row
                                // above it is selected.
                                notifyItemRangeChanged(originalIndex, 2);
                            }
                        }
                    }

                    @Override
                    public void onChanged(@NonNull Index fromIndex, @NonNull Index toIndex, @NonNull PayChannel payChannel) {
                        // Both the old and the new positions are refreshed before the listener
                        // hears of the new channel.
                        notifyIndex(fromIndex);
                        notifyIndex(toIndex);
                        listener.onItemClick(payChannel);
                    }
                });
            }
        });

        CashierInstalmentAdapter.PlantModels plantModels = payChannel.getPlantModels();
        // The plan grid shows only when this row is selected and has at least one plan; otherwise
        // it is GONE.
        if (!payChannel.isSelected() || plantModels.size() <= 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        bindGridView(holder, plantModels);
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.gdpay_cashier_pay_channel_footer_item, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {
        final PlatChannel platChannel = platChannels.get(section);
        if (platChannel == null) {
            return;
        }
        Index currentIndex = platChannels.getCurrentIndex();
        // The footer divider is hidden when the selected row is the one at showCount - 1 in this
        // section. Example: showCount 3 and selection (s,2) hide it, and selection (s,1) shows it.
        if (currentIndex.getSection() == section && currentIndex.getPosition() == platChannel.getShowCount() - 1) {
            holder.divide.setVisibility(View.INVISIBLE);
        } else {
            holder.divide.setVisibility(View.VISIBLE);
        }

        holder.title.setText(platChannel.getFooterTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFooterClick(platChannel);
                Toast.makeText(activity, "全部支付方式", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ordered sections plus the last chosen index. select is the only method here that changes
     * which row is selected.
     */
    static class PlatChannels {
        private final List<PlatChannel> platChannels = new ArrayList<>();

        /**
         * Only select sets this. The preselection that the constructor makes from selectedId marks
         * PayChannels but leaves this as a fresh Index.
         */
        private Index currentIndex = new Index();

        /**
         * Gets the previous and the new selection positions and the channel that is now selected.
         */
        interface SelectedModelChangeListener {
            void onChanged(@NonNull Index fromIndex, @NonNull Index toIndex, @NonNull PayChannel payChannel);
        }

        /**
         * Splits the sections into three groups around the first JDPay section: the ones before
         * it, the JDPay section, and the ones after it. The first section of each group gets a
         * header. Example: [A, JD, B, C] puts headers on A, JD and B. With no JDPay section,
         * jdpayIndex stays -1, every section falls in the after group, and only the first one has
         * a header. A null list leaves the model empty.
         */
        public PlatChannels(String selectedId, List<LocalPayConfig.CPPlatChannel> origins) {
            if (origins == null) {
                return;
            }
            int size = origins.size();
            int jdpayIndex = -1;
            for (int i = 0; i < size; i++) {
                LocalPayConfig.CPPlatChannel channel = origins.get(i);
                if (channel.isJDPay()) {
                    jdpayIndex = i;
                    break;
                }
            }
            boolean flagBefore = false, flagAfter = false, flagJDPay = false;
            for (int i = 0; i < size; i++) {
                LocalPayConfig.CPPlatChannel channel = origins.get(i);
                if (i < jdpayIndex) {
                    platChannels.add(new PlatChannel(selectedId, !flagBefore, channel));
                    if (!flagBefore) {
                        flagBefore = true;
                    }
                } else if (i == jdpayIndex) {
                    platChannels.add(new PlatChannel(selectedId, !flagJDPay, channel));
                    if (!flagJDPay) {
                        flagJDPay = true;
                    }
                } else {
                    platChannels.add(new PlatChannel(selectedId, !flagAfter, channel));
                    if (!flagAfter) {
                        flagAfter = true;
                    }
                }
            }
        }

        /**
         * Returns null for an out-of-range section. The adapter callbacks treat null as no header,
         * no footer and zero rows.
         */
        @Nullable
        public PlatChannel get(int section) {
            if (section >= 0 && section < platChannels.size()) {
                return platChannels.get(section);
            }
            return null;
        }

        public int size() {
            return platChannels.size();
        }

        /**
         * Returns null when the section or the position is out of range.
         */
        @Nullable
        public PayChannel getPayChannel(int section, int position) {
            if (section >= 0 && section < platChannels.size()) {
                return platChannels.get(section).getPayChannel(position);
            }
            return null;
        }

        public Index getCurrentIndex() {
            return currentIndex;
        }

        /**
         * Moves the selection to index. It returns with no callback when the index is invalid,
         * when its section is out of range, or when its position is at or past showCount. Example:
         * with showCount 2 in section 0, select (0,2) does nothing.
         */
        public void select(@NonNull Index index, @NonNull SelectedModelChangeListener listener) {
            if (!index.isValid() || index.getSection() >= platChannels.size()) {
                return;
            }
            PlatChannel platChannel = platChannels.get(index.getSection());
            if (index.getPosition() >= platChannel.getShowCount()) {
                return;
            }

            // Finds the current selection by scanning the models, not by trusting currentIndex.
            // The break leaves only the inner loop, so if several sections hold a selected row,
            // fromIndex ends at the one in the last such section.
            Index fromIndex = new Index();
            for (int i = 0; i < platChannels.size(); i++) {
                PlatChannel tmpPlatChannel = platChannels.get(i);
                for (int j = 0; j < tmpPlatChannel.getShowCount() && j < tmpPlatChannel.size(); j++) {
                    // Only shown positions that have a PayChannel are scanned.
                    if (tmpPlatChannel.getPayChannel(j).isSelected()) {
                        fromIndex.setSection(i);
                        fromIndex.setPosition(j);
                        break;
                    }
                }
            }

            // Choosing the row that is already selected changes nothing and fires no callback.
            if (fromIndex.equals(index)) {
                return;
            }

            // The old row is cleared before the new one is marked. onChanged comes last, so the
            // listener sees the finished state.
            if (fromIndex.isValid()) {
                PlatChannel fromPlatChannel = platChannels.get(fromIndex.getSection());
                PayChannel lastPayChannel = fromPlatChannel.getPayChannel(fromIndex.getPosition());
                lastPayChannel.setSelected(false);
            }

            PayChannel payChannel = platChannel.getPayChannel(index.getPosition());
            payChannel.setSelected(true);
            // The caller's Index object is kept as it is, not copied.
            this.currentIndex = index;
            listener.onChanged(fromIndex, index, payChannel);
        }
    }

    /**
     * 支付渠道列表
     */
    static class PlatChannel {//对应 channel
        /**
         * The config entry this section came from. The header tap logs its id.
         */
        private final LocalPayConfig.CPPlatChannel origin;
        /**
         * Only the non-null entries from the config, in order, so positions count the non-null
         * channels only.
         */
        private final List<PayChannel> payChannels = new ArrayList<>();

        private final String logoUrl;
        private final String footerTitle;
        private final boolean isHasHeader;
        private final boolean isHasFooter;
        private final boolean isHasLogo;
        private final int showCount;
        private final boolean isJDPay;

        /**
         * The caller decides the header. Footer and logo follow isJDPay.
         */
        public PlatChannel(String selectedId, boolean isNeedShowHeader, @NonNull LocalPayConfig.CPPlatChannel origin) {
            this.origin = origin;
            isJDPay = origin.isJDPay();
            List<LocalPayConfig.CPPayChannel> payChannelList = origin.getPayChannelList();
            if (payChannelList != null) {
                for (LocalPayConfig.CPPayChannel payChannel : payChannelList) {
                    if (payChannel != null) {
                        this.payChannels.add(new PayChannel(selectedId, payChannel));
                    }
                }
            }

            this.isHasHeader = isNeedShowHeader;
            this.isHasFooter = origin.isJDPay();
            this.isHasLogo = origin.isJDPay();
            String moreChannelDesc = origin.getMoreChannelDesc();
            // A JDPay section with an empty description falls back to "全部支付方式". Other sections
            // keep the config value, which may be empty or null.
            if (origin.isJDPay() && TextUtils.isEmpty(moreChannelDesc)) {
                moreChannelDesc = "全部支付方式";
            }
            this.footerTitle = moreChannelDesc;
            this.logoUrl = origin.getLogo();

            int showCount = origin.getShowCount();
            // Kept at 1 or more. Example: a config value of 0 or -2 becomes 1, and 4 stays 4. The
            // row count shown is min(showCount, size()).
            this.showCount = showCount < 1 ? 1 : showCount;
        }

        public String getFooterTitle() {
            return footerTitle;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public LocalPayConfig.CPPlatChannel getOrigin() {
            return origin;
        }

        /**
         * Returns null when the position is out of range.
         */
        public PayChannel getPayChannel(int position) {
            if (position >= 0 && position < payChannels.size()) {
                return payChannels.get(position);
            }
            return null;
        }

        public int getShowCount() {
            return showCount;
        }

        public boolean isHasFooter() {
            return isHasFooter;
        }

        public boolean isHasHeader() {
            return isHasHeader;
        }

        public boolean isHasLogo() {
            return isHasLogo;
        }

        public boolean isJDPay() {
            return isJDPay;
        }

        public int size() {
            return payChannels.size();
        }
    }

    /**
     * 支付渠道
     */
    static class PayChannel {
        /**
         * Config entry for this row. Coupon data is read from it again each time getCoupon runs.
         */
        private final LocalPayConfig.CPPayChannel origin;

        private final String logoUrl;
        private final String title;
        private boolean isSelected;
        @NonNull
        private final CashierInstalmentAdapter.PlantModels plantModels;

        /**
         * A row starts selected when selectedId equals the config id. A null selectedId leaves
         * every row unselected.
         */
        public PayChannel(String selectedId, @NonNull LocalPayConfig.CPPayChannel origin) {
            this.origin = origin;
            plantModels = new CashierInstalmentAdapter.PlantModels(origin.getPlanInfo());
            isSelected = selectedId != null && selectedId.equals(origin.getId());
            this.logoUrl = origin.getLogo();
            //显示名称  getDesc + getRemark
            StringBuilder titleBuilder = new StringBuilder();
            String desc = origin.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                titleBuilder.append(desc);
            }
            String remark = origin.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                // The title is desc followed by remark in parentheses. Example: desc "A" and
                // remark "B" give "A(B)", remark only gives "(B)", and neither gives an empty
                // string.
                titleBuilder.append("(").append(remark).append(")");
            }
            this.title = titleBuilder.toString();
        }

        /**
         * Returns null only when the channel has no discount info. Otherwise it always builds a
         * COMMON result, even for a null or empty coupon list, which gives an empty title and pid.
         */
        @Nullable
        private Coupons getCurrentCommonCoupon() {
            LocalPayConfig.CommonCouponInfo currentCommonCouponInfo = origin.getDiscountOffInfo();
            if (currentCommonCouponInfo == null) {
                return null;
            }
            List<LocalPayConfig.CommonChannelCoupon> couponList = currentCommonCouponInfo.getCouponList();
            String pid = "";
            String title = "";
            if (couponList == null || couponList.size() == 0) {//本身没有可用的优惠
                title = ""; //不显示优惠
            } else {
                // When the default id is the "JDPCOUPONDISUSE" marker, the title is "暂不使用" and the
                // marker is kept as pid. No list entry is checked in that case.
                if ("JDPCOUPONDISUSE".equals(currentCommonCouponInfo.getDefaultCouponId())) {
                    title = "暂不使用";
                    pid = "JDPCOUPONDISUSE";
                } else {
                    title = "请选择优惠";
                    for (LocalPayConfig.CommonChannelCoupon commonChannelCoupon : couponList) {
                        // Without a match the title stays "请选择优惠" with an empty pid. If several
                        // entries match, the last one wins; a coupon without an id matches none.
                        if (!TextUtils.isEmpty(commonChannelCoupon.getPid()) && commonChannelCoupon.getPid().equals(currentCommonCouponInfo.getDefaultCouponId())) {
                            title = commonChannelCoupon.getInfo();
                            pid = commonChannelCoupon.getPid();
                        }
                    }
                }
            }
            return new Coupons(pid, title, Coupons.COUPON_TYPE_COMMON, null, currentCommonCouponInfo);
        }

        /**
         * Returns null when the channel lacks either coupon info or plan info, which lets
         * getCoupon try the common discount. Otherwise the result is COUPON. pid starts as the
         * marker and stays so only on the marker branch; every other branch overwrites it.
         */
        @Nullable
        private Coupons getCurrentCoupon() {
            LocalPayConfig.CouponInfo couponInfo = origin.getCouponInfo();
            if (couponInfo == null) {
                return null;
            }

            LocalPayConfig.PlaneInfo planInfo = origin.getPlanInfo(); //需要选中的分期
            if (planInfo == null) {
                return null;
            }
            List<LocalPayConfig.ChannelCoupon> couponList = couponInfo.getCouponList();
            String title = "";
            String pid = "JDPCOUPONDISUSE";
            if (couponList == null || couponList.size() == 0) {//本身没有可用的优惠
                title = ""; //不显示优惠
                pid = "";
            } else {
                if ("JDPCOUPONDISUSE".equals(couponInfo.getDefaultCouponId())) {
                    title = "暂不使用";
                } else {
                    // The coupon is looked up by the plan's default plan id, so the label follows
                    // the preselected instalment plan.
                    LocalPayConfig.ChannelCoupon channelCoupon = couponInfo.getCurrentCoupon(planInfo.getDefaultPlanId());
                    if (channelCoupon == null) {//避免空指针
                        title = "请选择优惠";
                        pid = "";
                    } else {
                        title = channelCoupon.getInfo();
                        pid = channelCoupon.getPid();
                    }
                }
            }
            return new Coupons(pid, title, Coupons.COUPON_TYPE_COUPON, couponInfo, null);
        }

        /**
         * Order of choice: plan-bound coupon, then common discount, then a NONE result with empty
         * pid and title. The result is never null. A coupon info with an empty list still wins
         * over the common discount, and the row then shows a COUPON label with an empty title.
         */
        @NonNull
        final Coupons getCoupon() {
            Coupons coupons;
            coupons = getCurrentCoupon();
            if (coupons != null) {
                return coupons;
            }

            coupons = getCurrentCommonCoupon();
            if (coupons != null) {
                return coupons;
            }

            return new Coupons("", "", Coupons.COUPON_TYPE_NONE, null, null);
        }

        final String getLogoUrl() {
            return logoUrl;
        }

        public final LocalPayConfig.CPPayChannel getOrigin() {
            return origin;
        }

        @NonNull
        public CashierInstalmentAdapter.PlantModels getPlantModels() {
            return plantModels;
        }

        final String getTitle() {
            return title;
        }

        final boolean isSelected() {
            return isSelected;
        }

        final void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Value made by getCoupon. couponInfo is set only for COUPON results and commonCouponInfo only
     * for COMMON ones, and NONE carries neither.
     */
    static class Coupons {
        static final int COUPON_TYPE_NONE = 0;
        static final int COUPON_TYPE_COUPON = 1;
        static final int COUPON_TYPE_COMMON = 2;

        private final LocalPayConfig.CommonCouponInfo commonCouponInfo;
        private final LocalPayConfig.CouponInfo couponInfo;
        private final String currentPid;
        private final int couponType;
        private final String title;

        public Coupons(@NonNull String currentPid, String title, int couponType, LocalPayConfig.CouponInfo couponInfo, LocalPayConfig.CommonCouponInfo commonCouponInfo) {
            this.currentPid = currentPid;
            this.title = title;
            this.couponType = couponType;
            this.couponInfo = couponInfo;
            this.commonCouponInfo = commonCouponInfo;
        }

        public LocalPayConfig.CommonCouponInfo getCommonCouponInfo() {
            return commonCouponInfo;
        }

        public LocalPayConfig.CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCurrentPid() {
            return currentPid;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds only the logo view, which is shown or hidden per section.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View logo;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logo = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_header_logo);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hidden when the section's last shown row is the selected one.
         */
        final View divide;
        final TextView title;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.divide = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_footer_divide_view);
            this.title = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_footer_title_view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View divide;
        public final CPImageView logo;    //显示支付logo

        /**
         * Nested list for instalment plans. Every bind gives it a new grid layout and a new
         * adapter.
         */
        public final RecyclerView recyclerView;
        public final TextView titleView;//显示支付名称
        public final TextView couponView;  //显示优惠
        public final ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.divide = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_item_divide_view);
            this.logo = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_item_pay_logo);
            this.recyclerView = itemView.findViewById(R.id.list_plan);
            this.titleView = itemView.findViewById(R.id.jp_pay_cashier_pay_channel_item_name_view);
            this.couponView = itemView.findViewById(R.id.coupon_tv);
            this.checkView = itemView.findViewById(R.id.check_img);
        }
    }
}
