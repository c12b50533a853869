/*
 * Shows goods rows in a RecyclerView, with an optional footer tab row after the last item that
 * lets the user switch between a collapsed and an expanded list. The adapter keeps its own copy of
 * the goods. updateData stores the new expanded flag and then does one of two things: in spread
 * mode it appends the tail of a longer list, and in pack-up mode it trims the copy down to the
 * size of a shorter list. After either change it notifies the changed rows and redraws the footer.
 * A footer click only reports the current isSpread to the GoodsTabListener, and the list itself
 * changes only through updateData. Unexpected states are logged through BuryManager and the method
 * returns without changing anything.
 */
package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.SkuInfo;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.UdcUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BtFreeSpliteGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BtFreeSpliteGoodsAdapter";
    /**
     * 异常状态
     */
    private final int type_error = -1;
    /**
     * 普通条目
     */
    private final int type_normal = 0;
    /**
     * 底部tab脚部
     */
    private final int type_footer = 1;
    @NonNull
    private final Context mContext;
    /**
     * The adapter's own list of goods rows. The footer is not stored here; it takes the position
     * mList.size().
     */
    private final ArrayList<SkuInfo> mList;
    @NonNull
    private final LayoutInflater inflater;
    private final GoodsTabListener mListener;
    /**
     * 是否需要底部Tab。true/false=需要/不需要
     */
    private final boolean isNeedShowTab;
    /**
     * 是否展开状态
     */
    private boolean isSpread;

    public BtFreeSpliteGoodsAdapter(@NonNull Context context, @NonNull List<SkuInfo> goodsList,
                                    @NonNull GoodsTabListener tabListener, boolean isNeedShowTab, boolean isSpread) {
        // goodsList is copied into a new ArrayList, so the removals in packUpNotify change only
        // this copy. The caller's list can be a subList view, such as the one the model's
        // getSkuForPackUp returns.
        mList = new ArrayList<>();
        this.mContext = context;
        mList.addAll(goodsList);
        mListener = tabListener;
        this.isNeedShowTab = isNeedShowTab;
        this.isSpread = isSpread;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 是否为底部tab
     */
    private boolean isFooterPosition(int position) {
        // The footer sits one past the last goods row. With 3 goods and the tab enabled, position
        // 3 is the footer.
        return isNeedShowTab && position == mList.size();
    }


    /**
     * 需要显示收起的情况数据回传
     */
    private void packUpNotify(@NonNull List<SkuInfo> data) {
        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " packUpNotify() ListUtil.isEmpty(mList)");
            return;
        }
        int newDataSize = data.size();
        // A new size equal to the current size is rejected here as well. This leaves nothing to
        // remove and also keeps the removeNum check below from firing in the normal flow.
        if (newDataSize >= mList.size()) {//收起时，新数据要比原来的数据少
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " packUpNotify() data is exception");
            return;
        }

        Iterator<SkuInfo> iterator = mList.iterator();
        int removeNum = 0;
        // 遍历至收起后条数
        for (int i = 0; i < newDataSize; i++) {
            if (!iterator.hasNext()) {
                BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " packUpNotify() !iterator.hasNext()");
                return;
            }
            iterator.next();
        }
        // 删除之后数据
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
            removeNum += 1;
        }
        if (removeNum == 0) {//收起时removeNum也不应该会等于0的
            BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " packUpNotify() removeCount == 0");
            return;
        }
        try {
            // Continuing the example, this notifies positions 2 to 4 as removed. The footer has
            // moved to position 2, so it is redrawn to show the collapsed text.
            notifyItemRangeRemoved(newDataSize, removeNum);
            if (isNeedShowTab) {
                notifyItemChanged(mList.size());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            BuryManager.getEllaRia().onException("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " packUpNotify() ", t);
        }
    }

    /**
     * 底部Tab点击事件
     */
    private void setTabClick(@NonNull FooterViewHolder viewHolder) {
        if (mListener != null) {
            viewHolder.mBottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads isSpread when the click happens rather than when the row is bound, so
                    // the listener always receives the value most recently set by updateData.
                    mListener.onGoodsChangeListener(isSpread);
                }
            });
        }
    }

    /**
     * 需要显示展开的情况数据回传
     */
    private void spreadNotify(@NonNull List<SkuInfo> data) {
        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " spreadNotify() ListUtil.isEmpty(mList)");
            return;
        }
        int newDataSize = data.size();
        int oldDataSize = mList.size();
        if (newDataSize <= oldDataSize) {//展开时，新数据要比原来的数据多
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " spreadNotify() data is exception");
            return;
        }
        try {
            // Example: with 2 current rows and data of size 5, subList(2, 5) yields the 3 new
            // rows, which are then appended at positions 2 to 4.
            List<SkuInfo> spreadData = data.subList(oldDataSize, data.size());
            if (ListUtil.isEmpty(spreadData)) {//保护一层
                BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " spreadNotify() ListUtil.isEmpty(incrementalList)");
                return;
            }
            mList.addAll(spreadData);

            notifyItemRangeChanged(oldDataSize, spreadData.size());
            if (isNeedShowTab) {
                // After the append the footer sits at the new mList.size(), which is 5 in the
                // example, and it is redrawn to show the pack-up text.
                notifyItemChanged(mList.size());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            BuryManager.getEllaRia().onException("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " spreadNotify() ", t);
        }
    }

    @Override
    public int getItemCount() {
        // An empty goods list gives a count of 0 even when isNeedShowTab is true, so a footer is
        // never shown without goods.
        if (ListUtil.isEmpty(mList)) {
            return 0;
        } else {
            if (isNeedShowTab) {
                return mList.size() + getFooterSize();
            }

            return mList.size();
        }
    }

    private int getFooterSize() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " getItemViewType() ListUtil.isEmpty(mList)");
            return type_error;
        }

        // footerview
        if (isFooterPosition(position)) {
            return type_footer;
        }

        // normal item type
        return type_normal;
    }

    private boolean isFooterViewType(int viewType) {
        return type_footer == viewType;
    }

    private boolean isNormalItemViewType(int viewType) {
        return viewType == type_normal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().w("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " onBindViewHolder() ListUtil.isEmpty(mList)");
            return;
        }

        // The row kind is taken from the holder's own view type rather than from position alone,
        // so a holder is only ever cast to the class that onCreateViewHolder built for that type.
        if (isNormalItemViewType(holder.getItemViewType())) {
            // Guards against a normal holder being bound at a position past the goods, which would
            // make mList.get throw.
            if (position >= mList.size()) {
                BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " onBindViewHolder() type_normal position >= mList.size() position = " + position + " mlist.size() = " + mList.size());
                return;
            }
            SkuInfo skuInfo = mList.get(position);
            if (skuInfo == null) {
                BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " onBindViewHolder() skuInfo == null");
                return;
            }

            ((NormalItemViewHolder) holder).setData(skuInfo);
        } else if (isFooterViewType(holder.getItemViewType())) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The click listener is set again on every bind. The footer row is reused across
            // updates, so each bind replaces the previous listener.
            setTabClick(footerViewHolder);
            footerViewHolder.setData(mContext, isSpread);
        } else {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_GOODS_ADAPTER_ERROR", TAG + " onBindViewHolder() holder.getItemViewType() =" + holder.getItemViewType());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isFooterViewType(viewType)) {
            View footerView = inflater.inflate(R.layout.jdpay_counter_btfreesplit_pay_goods_footer_item, parent, false);
            return new FooterViewHolder(footerView);
        } else {
            View normalItemView = inflater.inflate(R.layout.jdpay_counter_btfreesplit_pay_goods_normal_item, parent, false);
            return new NormalItemViewHolder(mContext, normalItemView);
        }
    }

    /**
     * 更新数据
     */
    public void updateData(@NonNull List<SkuInfo> data, boolean isSpread) {
        // isSpread is stored before the rows change, so the footer redraw that spreadNotify or
        // packUpNotify triggers already shows the new state. The flag stays set even when those
        // methods reject the data and return early.
        this.isSpread = isSpread;
        if (isSpread) {
            spreadNotify(data);
        } else {
            packUpNotify(data);
        }
    }

    /**
     * 底部tab监听器
     */
    public interface GoodsTabListener {
        /**
         * Receives the adapter's isSpread as it was at the moment of the click. true means the
         * list is currently expanded.
         */
        void onGoodsChangeListener(boolean isSpread);
    }

    /**
     * 普通item的holder
     */
    public static class NormalItemViewHolder extends RecyclerView.ViewHolder {

        private final CPImageView mLogo;
        private final TextView mGoodsName;
        private final TextView mGoodsAmount;

        public NormalItemViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);

            mLogo = itemView.findViewById(R.id.iv_goods_logo);
            mGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mGoodsAmount = itemView.findViewById(R.id.tv_goods_amount);

            // UdcUtil.apply is called once per holder, on the amount view, when the holder is
            // created.
            UdcUtil.apply(context, mGoodsAmount);

        }

        public void setData(@NonNull SkuInfo skuInfo) {

            // Each of the three fields (logo, name, amount) is hidden when empty and shown
            // otherwise. The visibility must be set in both branches because holders are recycled
            // between rows.
            if (!TextUtils.isEmpty(skuInfo.getImgUrl())) {
                mLogo.setVisibility(View.VISIBLE);
                // Loads the image from the URL, with R.drawable.jdpay_btfreesplit_default_logo
                // passed as the fallback image.
                mLogo.setImageUrl(skuInfo.getImgUrl(), R.drawable.jdpay_btfreesplit_default_logo);
            } else {
                mLogo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(skuInfo.getName())) {
                mGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(skuInfo.getName());
            } else {
                mGoodsName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(skuInfo.getAmount())) {
                mGoodsAmount.setVisibility(View.VISIBLE);
                mGoodsAmount.setText(skuInfo.getAmount());
            } else {
                mGoodsAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部布局holder
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mBottomLayout;
        private final TextView mTabTxt;
        private final ImageView mTabImg;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            mBottomLayout = itemView.findViewById(R.id.ll_bottom_tab);
            mTabTxt = itemView.findViewById(R.id.tv_bottom_tab);
            mTabImg = itemView.findViewById(R.id.iv_bottom_tab);
        }

        private void setData(@NonNull Context context, boolean isSpread) {
            // An expanded list offers the pack-up text and the up arrow, and a collapsed list
            // offers the spread text and the down arrow.
            if (isSpread) {
                // 展开
                mTabTxt.setText(context.getResources().getString(R.string.jdpay_counter_btfreesplite_detail_packup_txt));
                mTabImg.setBackground(AppCompatResources.getDrawable(context, R.drawable.jdpay_btfreesplite_arrow_up_shape));
            } else {
                // 非展开
                mTabTxt.setText(context.getResources().getString(R.string.jdpay_counter_btfreesplite_detail_spread_txt));
                mTabImg.setBackground(AppCompatResources.getDrawable(context, R.drawable.jdpay_btfreesplite_arrow_down_shape));
            }
        }
    }
}
