/*
 * Deprecated contact search page. It gives the account key to the view model and forwards keywords
 * from the delegate's search bar to the contacts repository. Every result list the repository
 * publishes is pushed back into the delegate. A keyword supplied in the launching intent starts a
 * search immediately.
 */
package com.jd.sdk.imui.addressbook.contact.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

@Deprecated
public class ContactSearchActivity extends DDBaseVMActivity<ContactSearchViewDelegate> {

    private ContactSearchViewModel mContactSearchViewModel;

    public static Intent createIntent(Context context, String myKey, String keyword, int titleBarMode) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("keyword", keyword);
        intent.putExtra("titleBarMode", titleBarMode);
        return intent;
    }

    @Override
    protected void initViewModel() {
        mContactSearchViewModel = getActivityScopeViewModel(ContactSearchViewModel.class);
    }

    @Override
    protected Class<ContactSearchViewDelegate> getDelegateClass() {
        return ContactSearchViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();

        String myKey = getIntent().getStringExtra("myKey");
        // This must come before observeLiveData, because the repository is created in init and
        // getContactsRepo returns null until then.
        mContactSearchViewModel.init(myKey);

        mViewDelegate.setOnViewDelegateCallbackListener(keyword -> {
            searchContacts(keyword);
        });
        observeLiveData();

        String keyword = getIntent().getStringExtra("keyword");
        // A missing or empty keyword skips the first search, so the list stays empty until the
        // user types.
        if (!TextUtils.isEmpty(keyword)) {
            searchContacts(keyword);
        }
    }

    private void observeLiveData() {
        mContactSearchViewModel.getContactsRepo().getAllContactUserLiveData().observe(this, result -> {
            mViewDelegate.setSearchData(result);
        });
    }

    /**
     * 搜索联系人
     *
     * @param keyword 关键字
     */
    private void searchContacts(String keyword) {
        mContactSearchViewModel.getContactsRepo().searchContacts(keyword);
    }

}
