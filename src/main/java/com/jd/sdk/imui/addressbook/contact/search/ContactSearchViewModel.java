/*
 * Deprecated holder of the search page's contacts repository. The repository is built once from
 * the account key and told to clean up when the view model is cleared.
 */
package com.jd.sdk.imui.addressbook.contact.search;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

/**
 * 联系人搜索页面ViewModel
 */
@Deprecated
public class ContactSearchViewModel extends DDBaseViewModel {

    private ContactsRepo mContactsRepo;

    public ContactsRepo getContactsRepo() {
        return mContactsRepo;
    }

    public void init(String myKey) {
        // Later calls keep the first repository and ignore their key.
        if (mContactsRepo == null) {
            mContactsRepo = new ContactsRepo(myKey);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mContactsRepo != null) {
            mContactsRepo.onCleared();
        }
    }
}
