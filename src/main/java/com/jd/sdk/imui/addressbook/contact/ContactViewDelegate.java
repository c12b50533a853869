/*
 * Renders the label list for the contact tab. It turns ContactLabelBean lists into flat group and
 * child rows for ContactAdapter, applies single added or deleted labels, and opens a one-to-one
 * chat when a contact row is tapped. Pull-to-refresh and load-more are turned off, so the data
 * only changes through the public setters.
 */
package com.jd.sdk.imui.addressbook.contact;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.pojo.BaseContactPojo;
import com.jd.sdk.imui.addressbook.pojo.ContactChildPojo;
import com.jd.sdk.imui.addressbook.pojo.ContactGroupPojo;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import ddrefresh.smart.refresh.layout.SmartRefreshLayout;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class ContactViewDelegate extends DDBaseAppDelegate {

    private final String TAG = ContactViewDelegate.class.getSimpleName();

    private RecyclerView rvContact;
    private SmartRefreshLayout refreshLayout;
    private ContactAdapter mContactAdapter;

    @Override
    public void initWidget() {
        initRecyclerView();
        initAdapter();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.imui_contact_fragment_contact;
    }

    private void initRecyclerView() {
        refreshLayout = get(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        rvContact = get(R.id.contact_rv);
        rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initAdapter() {
        mContactAdapter = new ContactAdapter();
        rvContact.setAdapter(mContactAdapter);
        // A tapped contact opens a chat from its own key pair and then finishes the hosting
        // activity; a row with no user bean is logged and ignored.
        mContactAdapter.setOnChildClickListener(contactPojo -> {
            if (contactPojo.getContactUserBean() == null) {
                LogUtils2.error(TAG, "click contact item user is null");
                return;
            }
            String myKey = contactPojo.getContactUserBean().getMyKey();
            String otherKey = contactPojo.getContactUserBean().getSessionKey();
            UIHelper.startSingleChat(getActivity(), myKey, otherKey);
            finishActivity();

        });
    }

    /**
     * Each label becomes a group row followed by one child row per user, all filled with the label
     * id as text. Example: label 5 with users u1 and u2 and label 7 with none give [group 5, child
     * 5 u1, child 5 u2, group 7].
     */
    public void setContactData(List<ContactLabelBean> data) {
        List<BaseContactPojo> dataList = new ArrayList<>();
        for (ContactLabelBean contactLabelBean : data) {
            String groupId = String.valueOf(contactLabelBean.getLabelId());
            ContactGroupPojo groupPojo = new ContactGroupPojo();
            groupPojo.fill(groupId);
            groupPojo.setContactLabelBean(contactLabelBean);
            dataList.add(groupPojo);
            for (ContactUserBean contactUserBean : contactLabelBean.getContactUserList()) {
                ContactChildPojo childPojo = new ContactChildPojo();
                childPojo.fill(groupId);
                childPojo.setContactUserBean(contactUserBean);
                dataList.add(childPojo);
            }
        }
        mContactAdapter.setData(dataList);
    }

    /**
     * Adds only the label's group row, without child rows; ContactAdapter.addData replaces an
     * existing row with the same id instead of appending.
     */
    public void addNewContactData(ContactLabelBean contactLabelBean) {
        String groupId = String.valueOf(contactLabelBean.getLabelId());
        ContactGroupPojo groupPojo = new ContactGroupPojo();
        groupPojo.fill(groupId);
        groupPojo.setContactLabelBean(contactLabelBean);
        mContactAdapter.addData(groupPojo);
    }

    public void deleteContactData(Long labelId) {
        mContactAdapter.deleteData(labelId);
    }
}
