/*
 * Hosts the organization list page. initViewModel builds the fragment-scope view model with the
 * key read from the activity-scope address book view model. initData observes the repo's label
 * data and pushes each emitted list into the view delegate. The first onResume asks the repo to
 * load. initData and onResume both use mOrganizationViewModel, which only initViewModel sets.
 */
package com.jd.sdk.imui.addressbook.organization;

import com.jd.sdk.imui.addressbook.AddressBookViewModel;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

@Deprecated
public class OrganizationFragment extends DDBaseVMFragment<OrganizationViewDelegate> {

    private final String TAG = OrganizationFragment.class.getSimpleName();

    private AddressBookViewModel mAddressBookViewModel;
    private OrganizationViewModel mOrganizationViewModel;
    /**
     * Limits the load request to the first resume. After that, updates arrive only through the
     * LiveData observer.
     */
    private boolean mIsLoadedData;

    private void getOrgData() {
        mOrganizationViewModel.getOrganizationRepo().getOrgData(true);
    }

    @Override
    protected void initData() {
        // The fragment is the lifecycle owner, so emissions stop reaching the delegate once the
        // fragment is destroyed.
        mOrganizationViewModel.getOrganizationRepo().getOrgLabelLiveData().observe(this, organizationPojos -> {
            mViewDelegate.setOrgData(organizationPojos);
        });
    }

    @Override
    protected void initViewModel() {
        mAddressBookViewModel = getActivityScopeViewModel(AddressBookViewModel.class);

        mOrganizationViewModel = getFragmentScopeViewModel(OrganizationViewModel.class);
        mOrganizationViewModel.init(mAddressBookViewModel.getMyKey());
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!mIsLoadedData){
            LogUtils2.debug(TAG, "onResume");
            mIsLoadedData = true;
            getOrgData();
        }
    }

    @Override
    protected OrganizationViewDelegate getViewDelegate() {
        return new OrganizationViewDelegate();
    }
}
