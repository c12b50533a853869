/*
 * Label tab page: loads the contact labels once on the first onResume and forwards repository
 * updates to ContactViewDelegate. Full lists and failures come from this fragment's own
 * ContactsRepo. Added and deleted labels come from the activity-scoped repo that creates and
 * removes them.
 */
package com.jd.sdk.imui.addressbook.contact;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.addressbook.AddressBookViewModel;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.log.LogUtils2;

@Deprecated
public class ContactFragment extends DDBaseVMFragment<ContactViewDelegate> {

    private final String TAG = ContactFragment.class.getSimpleName();

    private AddressBookViewModel mAddressBookViewModel;
    private ContactViewModel mContactViewModel;

    private boolean mIsLoadedData;

    @Override
    protected void initViewModel() {
        mAddressBookViewModel = getActivityScopeViewModel(AddressBookViewModel.class);

        mContactViewModel = getFragmentScopeViewModel(ContactViewModel.class);
        // Uses the key that AddressBookActivity placed in the shared model.
        mContactViewModel.init(mAddressBookViewModel.getMyKey());
    }

    @Override
    protected void initData() {
        mContactViewModel.getContactsRepo().getContactLiveData().observe(this, contactLabelBeans -> mViewDelegate.setContactData(contactLabelBeans));
        mAddressBookViewModel.getContactsRepo().getNewContactLabelLiveData().observe(this, contactLabelBean -> mViewDelegate.addNewContactData(contactLabelBean));
        mAddressBookViewModel.getContactsRepo().getDeleteLabelLiveData().observe(this, labelId -> mViewDelegate.deleteContactData(labelId));
        mContactViewModel.getContactsRepo().getFailedLiveData().observe(this, failureBean -> ToastUtils.showFailure(failureBean.getMsg()));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.d(TAG, "onResume");
        // The flag makes the load happen only on the first resume of this fragment instance, not
        // on every return to the tab.
        if (!mIsLoadedData) {
            LogUtils2.d(TAG, "onResume-first");
            mIsLoadedData = true;
            getContactLabelData();
        }
    }

    @Override
    protected ContactViewDelegate getViewDelegate() {
        return new ContactViewDelegate();
    }

    @Deprecated
    private void getContactLabelData() {
        // The result arrives through getContactLiveData, which initData observes, rather than as a
        // return value.
        mContactViewModel.getContactsRepo().getContactData(true);
    }
}
