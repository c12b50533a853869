/*
 * Activity-scoped holder for the account key and one ContactsRepo, shared by AddressBookActivity
 * and its fragments; the repo's onCleared is forwarded when the model is cleared.
 */
package com.jd.sdk.imui.addressbook;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

@Deprecated
public class AddressBookViewModel extends DDBaseViewModel {

    private String mMyKey;
    private ContactsRepo mContactsRepo;

    public void init(String myKey) {
        // Only the first call creates the repo, so a later init with another key keeps the
        // original one.
        if (mContactsRepo == null) {
            mContactsRepo = new ContactsRepo(myKey);
        }
    }

    public ContactsRepo getContactsRepo() {
        return mContactsRepo;
    }

    public void setMyKey(String myKey) {
        mMyKey = myKey;
    }

    public String getMyKey() {
        return mMyKey;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mContactsRepo != null) {
            mContactsRepo.onCleared();
        }
    }
}
