/*
 * Binds an organization header row with its name and an up or down arrow that shows the expanded
 * state. A tap flips the group entry and every non-group entry in the adapter's shared list whose
 * parent id equals the group's id, then redraws all rows. bindAdapter must be called before a tap,
 * otherwise the tap does nothing.
 */
package com.jd.sdk.imui.addressbook.organization.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.organization.OrganizationAdapter;
import com.jd.sdk.imui.addressbook.pojo.BaseContactPojo;
import com.jd.sdk.imui.addressbook.pojo.ContactGroupPojo;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

public class GroupViewHolder extends DDBaseViewHolder {


    private OrganizationAdapter mOrganizationAdapter;

    public GroupViewHolder(View view) {
        super(view);
    }

    public void bindAdapter(OrganizationAdapter organizationAdapter){
        mOrganizationAdapter = organizationAdapter;
    }

    @Override
    public void onBindViewHolder(Object itemBean, int position) {
        if(!(itemBean instanceof ContactGroupPojo)){
            return;
        }
        ContactGroupPojo contactGroupPojo = (ContactGroupPojo)itemBean;

        setText(R.id.tv_group, contactGroupPojo.getOrganizationBean().getOrgName());
        // The up arrow means expanded and the down arrow means collapsed.
        setImageResource(R.id.iv_group, contactGroupPojo.isExpand() ? R.drawable.dd_ic_select_up_r4 : R.drawable.dd_ic_select_down_r4);

        itemView.setOnClickListener(v -> {
            if(contactGroupPojo == null){
                return;
            }
            if(contactGroupPojo._getType() != OrganizationAdapter.VIEW_TYPE_GROUP){
                LogUtils2.error(TAG, "ERROR: 点击GroupItem，但是type = " + contactGroupPojo._getType());
                return;
            }
            toggleItem(contactGroupPojo);
        });
    }

    private void toggleItem(ContactGroupPojo contactGroupData){
        if(mOrganizationAdapter == null || mOrganizationAdapter.getDataList() == null){
            return;
        }

        String groupId = contactGroupData._getId();
        List<BaseContactPojo> dataList = mOrganizationAdapter.getDataList();
        // Each matching child is flipped, not set to the group's new state, so children stay in
        // step only if they started in the same state as the group. For example, a collapsed group
        // with two collapsed children becomes expanded with two expanded children after one tap.
        for(BaseContactPojo baseContact : dataList){
            if(baseContact._getType() == OrganizationAdapter.VIEW_TYPE_GROUP){
                continue;
            }
            if(TextUtils.equals(baseContact._getParentId(), groupId)){
                baseContact.toggle();
            }
        }

        contactGroupData.toggle();
        // Rebinds every row, which reapplies the child row heights and this header's arrow.
        mOrganizationAdapter.notifyDataSetChanged();
    }

}
