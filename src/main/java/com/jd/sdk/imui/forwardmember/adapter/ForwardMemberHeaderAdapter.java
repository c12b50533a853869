/*
 * Supplies the fixed entry rows shown above an indexable contact list. Each HeaderBean carries an
 * icon resource, a text resource and a type, and the adapter inflates the shared contact-item
 * layout and binds those three values into it. The four static builders pair each type constant
 * with its own drawable and string, so a caller builds the header list from them and passes it to
 * the constructor.
 */
package com.jd.sdk.imui.forwardmember.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;

import java.io.Serializable;
import java.util.List;

public class ForwardMemberHeaderAdapter extends IndexableHeaderAdapter<ForwardMemberHeaderAdapter.HeaderBean> {
    public static final int TYPE_ORGANIZATION = 1;  // 我的组织
    public static final int TYPE_PURCHASE_SALE = 2; // 进销存搭档
    public static final int TYPE_MY_FRIENDS = 3;    // 我的好友
    public static final int TYPE_MY_GROUPS = 4;     // 我的群组

    public ForwardMemberHeaderAdapter(List<HeaderBean> headerBeans) {
        super(null, null, headerBeans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HeaderBean bean) {
        DDDefaultViewHolder defaultHolder = (DDDefaultViewHolder) holder;
        defaultHolder.setImageResource(R.id.iv_avatar, bean.mIconResId);
        defaultHolder.setText(R.id.tv_name, bean.mTextResId);
        // The bottom divider is hidden only for the groups entry, so a list built as organization,
        // purchase-sale, friends, groups shows a divider under the first three rows and none under
        // the last.
        defaultHolder.setVisible(R.id.line_bottom, bean.mHeaderType != TYPE_MY_GROUPS);
    }

    @Override
    public int getItemViewType() {
        // Every header row reports the same view type, whatever its HeaderBean type, because all
        // of them use the one item layout.
        return 100;
    }

    /**
     * Fields are final, so a bean cannot change after it is built; mTextResId is a string resource
     * id passed straight to setText.
     */
    public static class HeaderBean implements Serializable {
        public final int mIconResId;    // 图标资源
        public final int mTextResId;    // 文字资源
        public final int mHeaderType;   // 类型

        public HeaderBean(int iconResId, int textResId, int type) {
            mIconResId = iconResId;
            mTextResId = textResId;
            mHeaderType = type;
        }

        public static HeaderBean buildOrganization() {
            return new HeaderBean(R.drawable.icon_contact_item_organization, R.string.dd_contact_organization, TYPE_ORGANIZATION);
        }

        public static HeaderBean buildPurchaseSale() {
            return new HeaderBean(R.drawable.icon_contact_item_purchase_sale, R.string.dd_contact_purchase_sale, TYPE_PURCHASE_SALE);
        }

        public static HeaderBean buildMyFriends() {
            return new HeaderBean(R.drawable.icon_contact_item_my_friends, R.string.dd_contact_my_friends, TYPE_MY_FRIENDS);
        }

        public static HeaderBean buildMyGroups() {
            return new HeaderBean(R.drawable.icon_contact_item_my_groups, R.string.dd_contact_my_groups, TYPE_MY_GROUPS);
        }
    }
}
