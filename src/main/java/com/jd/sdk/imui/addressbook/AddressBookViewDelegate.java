/*
 * Builds the address book screen's views: a title bar, two ViewPager2 tabs (organization and
 * labels), and a right-side menu with search plus an overflow popup for adding or managing labels.
 * initWidget reads the account key from the activity intent first, because every click action
 * passes it on. Adding a label goes from the popup item to an offline check, then the input
 * dialog, then the listener the activity registers through checkContactLabelAvailable. The
 * delegate itself never calls the repository. The popup and dialog are dismissed in onDestroy.
 */
package com.jd.sdk.imui.addressbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.addressbook.contact.ContactFragment;
import com.jd.sdk.imui.addressbook.organization.OrganizationFragment;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.dialog.InputDialog;
import com.jd.sdk.imui.widget.popup.OverflowPopup;

@Deprecated
public class AddressBookViewDelegate extends DDBaseAppDelegate {

    private OverflowPopup mRightMenuPopup;

    private InputDialog mInputDialog;

    private String myKey;

    @Override
    public void initWidget() {
        // Read before the init steps below because the search, add and manage actions all capture
        // it.
        myKey = getActivity().getIntent().getStringExtra("myKey");
        initTitleBar();
        initTabLayout();
        initRightMenuView();
        initRightMenuPopup();
        initListener();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.imui_contact_activity_address_book;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dismissing both keeps their windows from outliving the activity; the dialog is only
        // created on first use, so it may still be null here.
        if (mRightMenuPopup != null) {
            mRightMenuPopup.dismiss();
        }

        if (mInputDialog != null) {
            mInputDialog.dismiss();
        }
    }

    private void initTitleBar() {
        TextView tvTitleBarTitle = get(R.id.title_bar_title);
        tvTitleBarTitle.setText(R.string.contact_address_book);
    }

    private void initTabLayout() {
        TabLayout tabLayout = get(R.id.tl);
        ViewPager2 viewPager2 = get(R.id.vp);
        FragmentStateAdapter adapter = new FragmentStateAdapter(getActivity()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 is the organization tree, and every other position, which with a count of
                // 2 is only page 1, is the label list; the tab titles below follow the same
                // mapping.
                if (position == 0) {
                    return new OrganizationFragment();
                } else {
                    return new ContactFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };

        viewPager2.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither page is torn down when the user switches
        // tabs.
        viewPager2.setOffscreenPageLimit(2);
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            tab.setText(position == 0 ? R.string.contact_organization : R.string.contact_tag);
        }).attach();
    }

    private void initRightMenuView() {
        View rightMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.imui_contact_layout_nav_bar_right_menu_contact, null, false);
        LinearLayout titleBarMenuLayout = (LinearLayout) get(R.id.title_bar_menu_layout);
        titleBarMenuLayout.addView(rightMenuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightMenuView.findViewById(R.id.contact_iv_search).setOnClickListener(view -> {
            UIHelper.startContactSearch(getActivity(), myKey, "", 1);
        });
        rightMenuView.findViewById(R.id.contact_iv_right_menu).setOnClickListener((v) -> {
            // The isShowing check stops a second tap from re-showing a popup that is already open.
            if (mRightMenuPopup != null && !mRightMenuPopup.isShowing()) {
                mRightMenuPopup.showPopupWindow(v);
            }
        });
    }

    private void initRightMenuPopup() {
        if (mRightMenuPopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.imui_layout_overflow_popup_contact, null, false);
            mRightMenuPopup = new OverflowPopup(getActivity(), view, R.style.OverflowPopupAnim);
            view.findViewById(R.id.contact_overflow_add_label).setOnClickListener((v) -> {
                mRightMenuPopup.dismiss();
                // The popup is dismissed first so it is gone whether or not the offline toast ends
                // the action.
                if (AccountHelper.isOfflineByPin(myKey)) {
                    ToastUtils.showToast(R.string.imui_tag_off_line_can_use_after_online);
                    return;
                }

                showInputDialog();
            });
            view.findViewById(R.id.contact_overflow_manager_label).setOnClickListener((v) -> {
                mRightMenuPopup.dismiss();
                openGroupManagerPage();
            });
        }
    }

    private void showInputDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(getActivity());
        }

        mInputDialog.showInputDialog(false, R.string.contact_dialog_create_title, R.string.contact_dialog_create_hint,
                R.string.ddui_cancel, R.string.contact_dialog_create_ok);

        // The listener is set again on every show, replacing the previous one; the typed name is
        // only forwarded if the activity has registered its callback.
        mInputDialog.setOnEditSureBtnClickListener(labelName -> {
            if (mOnCheckContactLabelAvailableListener != null) {
                mOnCheckContactLabelAvailableListener.onCheckContactLabelAvailable(labelName);
            }
        });
    }

    private void initListener() {
        get(R.id.title_bar_back).setOnClickListener((v) -> {
            getActivity().finish();
        });
    }

    private void openGroupManagerPage() {
        UIHelper.startContactGroupManager(getActivity(), myKey, 2);
    }

    /**
     * Only stores the callback; the availability check runs later, when the dialog's confirm
     * button fires with the typed name.
     */
    public void checkContactLabelAvailable(OnCheckContactLabelAvailableListener listener) {
        mOnCheckContactLabelAvailableListener = listener;
    }

    private OnCheckContactLabelAvailableListener mOnCheckContactLabelAvailableListener;

    public interface OnCheckContactLabelAvailableListener {

        void onCheckContactLabelAvailable(String labelName);
    }
}
