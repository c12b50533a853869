/*
 * Holds one ContactsRepo and one OrganizationRepo for the settings screen, and passes clearing on
 * to the contacts repository when the ViewModel is cleared.
 */
package com.jd.sdk.imui.addressbook.contact.setting;

import com.jd.sdk.imlogic.repository.ContactsRepo;
import com.jd.sdk.imlogic.repository.OrganizationRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

/**
 * 用户信息设置
 */
@Deprecated
public class ContactSettingViewModel extends DDBaseViewModel {

    private ContactsRepo mContactsRepo;
    private OrganizationRepo mOrganizationRepo;

    public ContactsRepo getContactsRepo() {
        return mContactsRepo;
    }

    public OrganizationRepo getOrganizationRepo() {
        return mOrganizationRepo;
    }

    /**
     * Creates each repository only once. Later calls, even with a different key, keep the first
     * instances.
     */
    public void init(String myKey) {
        if (mContactsRepo == null) {
            mContactsRepo = new ContactsRepo(myKey);
        }
        if (mOrganizationRepo == null) {
            mOrganizationRepo = new OrganizationRepo(myKey);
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
