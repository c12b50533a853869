/*
 * Owns the organization list view. It sets up the RecyclerView with refresh and load-more turned
 * off, attaches an OrganizationAdapter, and turns each OrganizationBean list into flat rows. Each
 * org becomes one group entry followed by one child entry per contact, and both are filled with
 * the org's id. Tapping a child opens a single chat and then closes the activity. initWidget must
 * run before setOrgData, because the adapter is created there.
 */
package com.jd.sdk.imui.addressbook.organization;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.OrganizationBean;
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

public class OrganizationViewDelegate extends DDBaseAppDelegate {

    private final String TAG = OrganizationViewDelegate.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContact;
    private OrganizationAdapter mOrganizationAdapter;

    private void initAdapter() {
        mOrganizationAdapter = new OrganizationAdapter();
        rvContact.setAdapter(mOrganizationAdapter);

        // The listener is set right after the adapter is created, before any rows exist, so every
        // child holder receives it.
        mOrganizationAdapter.setOnChildClickListener(childPojo -> {
            // A child without a user bean only logs, and the page stays open.
            if(childPojo.getContactUserBean() == null){
                LogUtils2.error(TAG, "click org item user is null");
                return;
            }
            String account = childPojo.getContactUserBean().getMyKey();
            String remarkName = childPojo.getContactUserBean().getSessionKey();
            UIHelper.startSingleChat(getActivity(), account, remarkName);
            finishActivity();
        });
    }

    private void initRecyclerView() {
        refreshLayout = get(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        rvContact = get(R.id.recyclerView);
        rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initWidget() {
        initRecyclerView();
        // initRecyclerView must come first, since initAdapter attaches the adapter to rvContact.
        initAdapter();
    }

    /**
     * For example, org A with two contacts and org B with none produce the rows groupA, childA1,
     * childA2, groupB, which is four rows. Every call replaces the previous rows completely.
     */
    public void setOrgData(List<OrganizationBean> organizationBeans) {
        List<BaseContactPojo> contactList = new ArrayList<>();

        for(OrganizationBean organizationBean : organizationBeans){
            ContactGroupPojo contactGroupPojo = new ContactGroupPojo();
            contactGroupPojo.fill(organizationBean.getOrgId());
            contactGroupPojo.setOrganizationBean(organizationBean);
            contactList.add(contactGroupPojo);

            for(ContactUserBean contactUserBean : organizationBean.getContactUserList()){
                ContactChildPojo contactChildPojo = new ContactChildPojo();
                // Child entries get their org's id as well. The group toggle matches each child's
                // parent id against the group's id to decide which rows to flip.
                contactChildPojo.fill(organizationBean.getOrgId());
                contactChildPojo.setContactUserBean(contactUserBean);
                contactList.add(contactChildPojo);
            }
        }

        mOrganizationAdapter.setData(contactList);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dd_fragment_contact_org;
    }
}
