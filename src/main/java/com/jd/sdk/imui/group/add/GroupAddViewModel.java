/*
 * Holds the ContactsRepo for the join-group screen. The repo is created on the first init with the
 * user's key, and later init calls keep it even if they pass a different key. getContactsRepo
 * returns null until init has run, and onCleared releases the repo.
 */
package com.jd.sdk.imui.group.add;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

@Deprecated
public class GroupAddViewModel extends DDBaseViewModel {
    private ContactsRepo mContactsRepo;

    public ContactsRepo getContactsRepo() {
        return mContactsRepo;
    }

    public void init(String myKey) {
        if (mContactsRepo == null) {
            mContactsRepo = new ContactsRepo(myKey);
        }
    }

    @Override
    protected void onCleared() {
        if (mContactsRepo != null) {
            mContactsRepo.onCleared();
        }
    }


}
