/*
 * Hosts the address book screen. It reads the account key from its launch intent and hands it to
 * an activity-scoped AddressBookViewModel, which the tab fragments share. It also wires up label
 * creation: the view delegate reports a typed label name and the shared ContactsRepo checks it.
 * The availability result comes back through LiveData and either adds the label or shows a
 * name-taken toast.
 */
package com.jd.sdk.imui.addressbook;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

/**
 * 地址薄
 */
@Deprecated
public class AddressBookActivity extends DDBaseVMActivity<AddressBookViewDelegate> {

    private AddressBookViewModel mAddressBookViewModel;

    /**
     * The key is stored under "myKey", the same extra that initData and AddressBookViewDelegate
     * read back.
     */
    public static Intent createIntent(Context context, String myKey) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("myKey", myKey);
        return intent;
    }

    @Override
    protected void initViewModel() {
        mAddressBookViewModel = getActivityScopeViewModel(AddressBookViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // ContactFragment reads the key through getMyKey of this shared model, so it has to be set
        // here as well as passed to init.
        String myKey = getIntent().getStringExtra("myKey");
        mAddressBookViewModel.setMyKey(myKey);
        mAddressBookViewModel.init(myKey);

        observeLiveData();
        mViewDelegate.checkContactLabelAvailable((labelName) -> {
            mAddressBookViewModel.getContactsRepo().checkContactLabelAvailable(null, labelName);
        });
    }

    private void observeLiveData() {
        mAddressBookViewModel.getContactsRepo().getContactLabelAvailableLiveData().observe(this, stringBooleanMap -> {
            String labelName = (String) stringBooleanMap.get("labelName");
            boolean isAvailable = (Boolean) stringBooleanMap.get("isAvailable");
            if (isAvailable) {
                mAddressBookViewModel.getContactsRepo().addContactLabel(null, labelName);
            } else {
                showShortToast(R.string.contact_tag_name_exist);
            }
        });
    }

    @Override
    protected Class<AddressBookViewDelegate> getDelegateClass() {
        return AddressBookViewDelegate.class;
    }
}
