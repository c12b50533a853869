/*
 * Keeps one OrganizationRepo per view model. init creates it only on the first call, so later
 * calls with another key keep the first repo. onCleared passes the clear on to it.
 */
package com.jd.sdk.imui.addressbook.organization;

import com.jd.sdk.imlogic.repository.OrganizationRepo;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

public class OrganizationViewModel extends DDBaseViewModel {

    private OrganizationRepo mOrganizationRepo;

    public OrganizationRepo getOrganizationRepo() {
        return mOrganizationRepo;
    }

    public void init(String myKey){
        if(mOrganizationRepo == null){
            mOrganizationRepo = new OrganizationRepo(myKey);
        }
    }

    @Override
    protected void onCleared() {
        if(mOrganizationRepo != null){
            mOrganizationRepo.onCleared();
        }
    }
}
