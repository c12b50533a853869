/*
 * Hosts the contact-group page by wiring ContactsRepo LiveData to ContactGroupManagerViewDelegate
 * and sending the delegate's user actions back to the repository. initData builds the repository
 * for the account key in the intent, subscribes to the delete, failure, availability, new-label
 * and all-labels results, then requests all labels and installs the add/rename and delete
 * callbacks. Adding or renaming takes two steps: the name is first checked, and it is saved only
 * when the availability result says it is free.
 */
package com.jd.sdk.imui.addressbook.contact.manager;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.FailureBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

import java.util.List;

/**
 * 联系人分组 展示 编辑页
 */
public class ContactGroupManagerActivity extends DDBaseVMActivity<ContactGroupManagerViewDelegate> {
    private ContactGroupManagerViewModel mContactGroupManagerViewModel;

    @Override
    protected Class<ContactGroupManagerViewDelegate> getDelegateClass() {
        return ContactGroupManagerViewDelegate.class;
    }

    @Override
    protected void initViewModel() {
        mContactGroupManagerViewModel = getActivityScopeViewModel(ContactGroupManagerViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();

        String myKey = getIntent().getStringExtra("myKey");
        // init must run first, because getContactsRepo returns null until then and every later
        // step in this method goes through the repository.
        mContactGroupManagerViewModel.init(myKey);
        // Observers are registered before the label list is requested, so the result of the
        // request below reaches the adapter.
        observeLiveData();

        getAllContactLabel();
        addContactGroup();
        handleRvItemMenu();
    }

    private void getAllContactLabel() {
        mContactGroupManagerViewModel.getContactsRepo().getAllContactLabel();
    }

    private void observeLiveData() {
        mContactGroupManagerViewModel.getContactsRepo().getDeleteLabelLiveData().observe(this, labelId -> {
            mViewDelegate.deleteContactData(labelId);
        });
        mContactGroupManagerViewModel.getContactsRepo().getFailedLiveData().observe(this, failureBean -> {
            mViewDelegate.handleFailureData(failureBean);
        });
        mContactGroupManagerViewModel.getContactsRepo().getContactLabelAvailableLiveData().observe(this, map -> {
            // Only isAvailable picks the branch and must be present in the map; labelId, which may
            // be null, and labelName are passed as read to addContactLabel, while a false result
            // shows the duplicate-name toast.
            final String labelId = map.get("labelId") != null ? (String) map.get("labelId") : null;
            final String labelName = (String) map.get("labelName");
            final boolean isAvailable = (Boolean) map.get("isAvailable");
            if (isAvailable) {
                mContactGroupManagerViewModel.getContactsRepo().addContactLabel(labelId, labelName);
            } else {
                showShortToast(R.string.ddIm_toast_label_duplicate);
            }
        });
        mContactGroupManagerViewModel.getContactsRepo().getNewContactLabelLiveData().observe(this, contactLabelBean -> {
            mViewDelegate.addNewContactData(contactLabelBean);
        });
        mContactGroupManagerViewModel.getContactsRepo().getAllContactLabelLiveData().observe(this, contactLabelBeans -> {
            mViewDelegate.setContactGroupData(contactLabelBeans);
        });
    }

    private void addContactGroup() {
        // The delegate calls this when its input dialog is confirmed, with a null id for a new
        // group or the row's id for a rename; the name is checked before anything is saved.
        mViewDelegate.checkContactLabelAvailable((labelId, labelName) -> {
            mContactGroupManagerViewModel.getContactsRepo().checkContactLabelAvailable(labelId, labelName);
        });
    }

    /**
     * Only myKey is read by this activity; type is read by ContactGroupManagerViewDelegate to
     * choose between managing groups and picking one.
     */
    public static Intent createIntent(Context context, String myKey, int type) {
        Intent intent = new Intent(context, ContactGroupManagerActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("type", type);
        return intent;
    }

    private void handleRvItemMenu() {
        mViewDelegate.setOnItemMenuClickListener(new ContactGroupManagerAdapter.OnMenuClickListener() {
            @Override
            public void onClickRenameBtn(String contactLabelId) {

            }

            @Override
            public void onClickDeleteBtn(String contactLabelId) {
                // The row leaves the list only later, when getDeleteLabelLiveData emits the
                // removed id.
                mContactGroupManagerViewModel.getContactsRepo().deleteContactLabel(contactLabelId);
            }
        });
    }
}
