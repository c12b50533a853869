/*
 * Binds a group header in the contact list and expands or collapses its members. A tap on a type-0
 * header flips the expand flag of every non-group item whose parent id matches the header's id,
 * then flips the header itself. It then refreshes the whole adapter so ChildViewHolder resizes the
 * rows. bindAdapter has to be called first; without an adapter a tap does nothing.
 */
package com.jd.sdk.imui.addressbook.contact.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.contact.ContactAdapter;
import com.jd.sdk.imui.addressbook.pojo.BaseContactPojo;
import com.jd.sdk.imui.addressbook.pojo.ContactGroupPojo;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.log.LogUtils2;

public class GroupViewHolder extends DDBaseViewHolder {

    private ContactAdapter mContactAdapter;

    public GroupViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定主Adapter，管理子项
     */
    public void bindAdapter(ContactAdapter contactAdapter) {
        mContactAdapter = contactAdapter;
    }

    @Override
    public void onBindViewHolder(Object object, int position) {
        if (!(object instanceof ContactGroupPojo)) {
            return;
        }

        final ContactGroupPojo contactGroupPojo = (ContactGroupPojo) object;

        setText(R.id.im_ui_contact_group_name, contactGroupPojo.getContactLabelBean().getLabelName());

        // The arrow icon follows the group's expand flag and is chosen again on every bind.
        setImageResource(R.id.im_ui_contact_group_expand, contactGroupPojo.isExpand() ? 2131232224 : 2131232222);

        // 管理List中的Child位置展开与折叠
        itemView.setOnClickListener(v -> {
            if (contactGroupPojo == null) {
                return;
            }

            // 只做组的展开和关闭，点击子项逻辑根据type来分发
            if (contactGroupPojo._getType() != 0) {
                LogUtils2.error(TAG, "ERROR: 点击GroupItem，但是type = " + contactGroupPojo._getType());
                return;
            }
            // 展开折叠
            toggleItem(contactGroupPojo);
        });
    }

    /**
     * 展开折叠操作
     */
    private void toggleItem(ContactGroupPojo itemGroup) {
        if (mContactAdapter == null || mContactAdapter.getDataList() == null) {
            return;
        }
        // For a group with id "g1", children whose parent id is "g1" flip, and items belonging to
        // other groups are left untouched.
        final String childGroupId = itemGroup._getId();
        for (BaseContactPojo base : mContactAdapter.getDataList()) {

            // 跳过组项，只切换属于该组的子项
            if (base._getType() == 0) {
                continue;
            }
            if (TextUtils.equals(base._getParentId(), childGroupId)) {
                // Each child is flipped rather than set to the group's new state, so children stay
                // in step with the header only while they all start in the same state.
                base.toggle();
            }

        }
        itemGroup.toggle();

        // RecyclerView刷新
        mContactAdapter.notifyDataSetChanged();
    }
}
