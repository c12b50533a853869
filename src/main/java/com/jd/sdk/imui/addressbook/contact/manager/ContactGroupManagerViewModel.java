/*
 * Holds the ContactsRepo shared by the activity and its observers, built for one account key and
 * released when the ViewModel is cleared.
 */
package com.jd.sdk.imui.addressbook.contact.manager;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

@Deprecated
public class ContactGroupManagerViewModel extends DDBaseViewModel {
    private ContactsRepo mContactsRepo;

    public void init(String myKey) {
        // Later calls keep the first repository and ignore a new myKey; before the first call
        // getContactsRepo returns null.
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
