/*
 * Supplies the fixed entry rows shown above the member list, namely group, org and purchase-sale,
 * each built from a HeaderBean. Each bean carries icon and text resources, a type constant and
 * whether to draw a bottom divider. Binding reads every field except the type.
 */
package com.jd.sdk.imui.selectMember.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 选择群组、组织架构或采销的头部入口
 *
 */
public class SelectMemberHeader extends IndexableHeaderAdapter<SelectMemberHeader.HeaderBean> {

    /**
     * Stored in mHeaderType by the factories below; nothing in this adapter reads them.
     */
    public static final int SELECT_GROUP = 1;
    public static final int SELECT_ORG = 2;
    public static final int SELECT_PURCHASE_SALE = 3;

    public SelectMemberHeader(List<HeaderBean> datas) {
        super(null, null, datas);
    }

    @Override
    public int getItemViewType() {
        // Every row of this header uses the one constant view type, 100.
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_layout_header_enterprise_group, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, HeaderBean headerBean) {
        DDBaseViewHolder holder = (DDDefaultViewHolder) viewHolder;
        holder.setImageResource(R.id.iv_enterprise_group, headerBean.mIconResId);
        holder.setText(R.id.tv_enterprise_group, headerBean.mTextResId);
        // The divider is shown or hidden per bean on every bind, so a recycled holder takes the
        // current bean's choice.
        holder.setVisible(R.id.v_bottom_divider, headerBean.mShowBottomDivider);
    }

    /**
     * 头部数据对象
     *
     */
    public static class HeaderBean implements Serializable {
        /**
         * Fields are final and set only in the constructor. Being Serializable, the bean can be
         * put into a Bundle or Intent.
         */
        public final int     mIconResId;
        public final int     mTextResId;
        public final int     mHeaderType;
        public final boolean mShowBottomDivider;

        public  HeaderBean(int iconResId, int textResId, int headerType, boolean showBottomDivider) {
            mIconResId = iconResId;
            mTextResId = textResId;
            mHeaderType = headerType;
            mShowBottomDivider = showBottomDivider;
        }

        /**
         * The factories fix the icon, text and type for each entry; only the divider is left to
         * the caller.
         */
        public static HeaderBean selectGroup(boolean showBottomDivider) {
            return new HeaderBean(R.drawable.dd_ic_meeting_create, R.string.dd_menu_create_group, SELECT_GROUP, showBottomDivider);
        }

        public static HeaderBean selectOrg(boolean showBottomDivider) {
            return new HeaderBean(R.drawable.dd_ic_org_entry, R.string.dd_org, SELECT_ORG, showBottomDivider);
        }

        public static HeaderBean selectPurchaseSale(boolean showBottomDivider) {
            return new HeaderBean(R.drawable.dd_ic_meeting_purchase_sale, R.string.dd_meeting_purchase_sale, SELECT_PURCHASE_SALE, showBottomDivider);
        }
    }
}
