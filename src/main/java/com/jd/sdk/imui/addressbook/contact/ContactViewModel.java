/*
 * Fragment-scoped holder of a ContactsRepo separate from the one in AddressBookViewModel; init
 * creates it only on the first call with the given key, and onCleared forwards clearing to it.
 */
package com.jd.sdk.imui.addressbook.contact;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

@Deprecated
public class ContactViewModel extends DDBaseViewModel {

    private ContactsRepo mContactsRepo;

    public void init(String myKey) {
        if (mContactsRepo == null) {
            mContactsRepo = new ContactsRepo(myKey);
        }
    }

    public ContactsRepo getContactsRepo() {
        return mContactsRepo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mContactsRepo != null) {
            mContactsRepo.onCleared();
        }
    }
}
