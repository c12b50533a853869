/*
 * Drives a group member list screen in one of two modes, chosen by the launching intent: a plain
 * list that starts with search and add-member rows, or a multi-select list with a bottom bar of
 * chosen contacts. create inflates the root view. initWidget reads the intent and builds the
 * adapter, the index bar and the search overlay, and setup later fills the list and the index bar
 * from a GroupMemberManagementModel. In multi-select mode, toggles from onSelectMember and
 * removals from the bottom bar keep mSelectMemberList, the row checkmarks and the bar in step, and
 * onDestroy publishes the final selection.
 */
package com.jd.sdk.imui.group.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.contacts.MyGroupListFragment;
import com.jd.sdk.imui.group.settings.model.member.AddMemberModel;
import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.model.member.SearchModel;
import com.jd.sdk.imui.group.settings.model.member.SectionModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.viewholder.ManagementSectionItemDecoration;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementAddMember;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementMember;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementSearch;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementSection;
import com.jd.sdk.imui.group.settings.widget.IndexBar;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.ContactsSelectedView;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMemberManagementViewDelegate implements DDBaseDelegate {
    private MultiTypeAdapter mAdapter;
    private ContactsSelectedView mContactsSelectedView;
    private IndexBar mIndexBar;
    private IndexBar.LinearRecyclerViewListener mIndexBarListener;
    /**
     * Set from the intent in initData; it chooses the adapter rows, whether the bottom bar is
     * used, the index offsets and whether the selection is published.
     */
    private boolean mIsSelectMemberMultiple = false;
    /**
     * This is -1 when the intent carries no limit; any value of zero or less turns off the count
     * check in onSelectMember.
     */
    private int mMaxSelectedCount;
    private OnSelectCompletedListener mOnSelectCompletedListener;
    private View mRootView;
    private GroupMemberSearchViewDelegate mSearchViewDelegate;
    private int mSelectMemberEntry;
    /**
     * Preselected members from the intent, shrunk in onRemoveItem; it stays null when the intent
     * has no list.
     */
    private ArrayList<SelectMemberBean> mSelectMemberList;
    Toolbar mToolbar;

    public GroupMemberManagementViewDelegate() {
    }

    @Override
    public void create(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only inflates. Every lookup in initWidget goes through mRootView, so this must run
        // first.
        this.mRootView = layoutInflater.inflate(2131493861, viewGroup, false);
    }

    @Override
    public void initWidget() {
        // initData must run first, because initBottomView and the binder registration below both
        // branch on the mode flag it sets.
        initData();
        initBottomView();
        Context context = this.mRootView.getContext();
        this.mToolbar = (Toolbar) this.mRootView.findViewById(2131303743);
        RecyclerView recyclerView = (RecyclerView) this.mRootView.findViewById(2131300986);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ViewBinderManagementSection viewBinderManagementSection = new ViewBinderManagementSection();
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        this.mAdapter = multiTypeAdapter;
        // Search and add-member rows are only added in single mode (see setupList), so their
        // binders are registered only then.
        if (!this.mIsSelectMemberMultiple) {
            multiTypeAdapter.register(SearchModel.class, new ViewBinderManagementSearch());
            this.mAdapter.register(AddMemberModel.class, new ViewBinderManagementAddMember());
        }
        this.mAdapter.register(SectionModel.class, viewBinderManagementSection);
        this.mAdapter.register(MemberModel.class, new ViewBinderManagementMember());
        recyclerView.setAdapter(this.mAdapter);
        // The decoration is given the same section binder instance that renders the section rows.
        recyclerView.addItemDecoration(new ManagementSectionItemDecoration(recyclerView, viewBinderManagementSection));
        IndexBar indexBar = (IndexBar) this.mRootView.findViewById(2131298773);
        this.mIndexBar = indexBar;
        // The listener gets a position's section name through findSectionName, which reads the
        // adapter's current items at call time.
        IndexBar.LinearRecyclerViewListener linearRecyclerViewListener = new IndexBar.LinearRecyclerViewListener(recyclerView, indexBar, i -> findSectionName(i));
        this.mIndexBarListener = linearRecyclerViewListener;
        this.mIndexBar.setListener(linearRecyclerViewListener);
        GroupMemberSearchViewDelegate groupMemberSearchViewDelegate = new GroupMemberSearchViewDelegate();
        this.mSearchViewDelegate = groupMemberSearchViewDelegate;
        groupMemberSearchViewDelegate.initView(this.mRootView.findViewById(2131300888));
    }

    // Walks back from the given position to the nearest section header and returns its name.
    private String findSectionName(int i) {
        List<?> items = this.mAdapter.getItems();
        // A position past the end yields null. A negative position skips the loop and also yields
        // null, as does a position with no section row above it, such as the search row at 0.
        if (i >= items.size()) {
            return null;
        }
        while (i >= 0) {
            Object obj = items.get(i);
            if (obj instanceof SectionModel) {
                return ((SectionModel) obj).name;
            }
            i--;
        }
        return null;
    }

    private void initData() {
        // The root view's context is cast to Activity, so the layout must have been inflated with
        // an activity context.
        Activity activity = (Activity) this.mRootView.getContext();
        // Multi-select mode is on whenever the entry extra is present, whatever its value. Without
        // extras, the entry defaults to 2 and the limit to -1.
        this.mIsSelectMemberMultiple = activity.getIntent().hasExtra("select_member_entry");
        this.mSelectMemberEntry = activity.getIntent().getIntExtra("select_member_entry", 2);
        this.mMaxSelectedCount = activity.getIntent().getIntExtra("select_member_max_len", -1);
        // If this extra is absent, mSelectMemberList stays null.
        if (activity.getIntent().hasExtra("selectMemberList")) {
            this.mSelectMemberList = (ArrayList) activity.getIntent().getSerializableExtra("selectMemberList");
        }
    }

    private void initBottomView() {
        // The bottom bar is only looked up in multi-select mode, so mContactsSelectedView stays
        // null otherwise; onDestroy checks for that.
        if (!this.mIsSelectMemberMultiple) {
            return;
        }
        ContactsSelectedView contactsSelectedView = (ContactsSelectedView) this.mRootView.findViewById(2131302957);
        this.mContactsSelectedView = contactsSelectedView;
        contactsSelectedView.setSelectDialogDescResId(2131821106);
        this.mContactsSelectedView.setSelectMemberEntry(this.mSelectMemberEntry);
        this.mContactsSelectedView.setMaxLimit(this.mMaxSelectedCount);
        // Shows the preselected members from the intent before any tap.
        updateContactsSelectedView();
        this.mContactsSelectedView.setOnSelectedListener(new ContactsSelectedView.OnSelectedListener() {
            @Override
            public void onCompleted(List<SelectMemberBean> list) {
                // Completion is forwarded only if a listener was set through
                // setOnSelectCompletedListener.
                if (GroupMemberManagementViewDelegate.this.mOnSelectCompletedListener != null) {
                    GroupMemberManagementViewDelegate.this.mOnSelectCompletedListener.onSelectCompleted(list);
                }
            }

            @Override
            public void onRemoveItem(SelectMemberBean selectMemberBean) {
                // This first removal relies on the list's equals matching against the bean.
                GroupMemberManagementViewDelegate.this.mSelectMemberList.remove(selectMemberBean);
                List items = GroupMemberManagementViewDelegate.this.mAdapter.getItems();
                if (items == null || items.isEmpty()) {
                    return;
                }
                // Finds the first member row whose session key matches the removed bean, unchecks
                // it and redraws only that row. If no row matches, the list is left unchanged.
                Iterator it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return;
                    }
                    Object next = it.next();
                    if (next instanceof MemberModel) {
                        MemberModel memberModel = (MemberModel) next;
                        if (TextUtils.equals(memberModel.raw.getContactUserBean().getSessionKey(), selectMemberBean.getSessionKey())) {
                            int indexOf = items.indexOf(memberModel);
                            memberModel.isChecked = false;
                            GroupMemberManagementViewDelegate.this.mAdapter.notifyItemChanged(indexOf);
                            // This second pass drops the first remaining entry with the same
                            // session key, so an entry that equals did not match is still removed.
                            // Returning straight after the removal means the iterator is never
                            // used on the changed list.
                            Iterator selectedIterator = GroupMemberManagementViewDelegate.this.mSelectMemberList.iterator();
                            while (selectedIterator.hasNext()) {
                                SelectMemberBean selectedBean = (SelectMemberBean) selectedIterator.next();
                                if (TextUtils.equals(memberModel.raw.getContactUserBean().getSessionKey(), selectedBean.getSessionKey())) {
                                    GroupMemberManagementViewDelegate.this.mSelectMemberList.remove(selectedBean);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public View getRootView() {
        return this.mRootView;
    }

    void setup(GroupMemberManagementModel groupMemberManagementModel, boolean ownerOnlyAdd, boolean addMemberDisabled) {
        // The add row shows only when adding is not disabled and the user either owns the group or
        // adding is not limited to owners. For example, a non-owner with ownerOnlyAdd true gets no
        // add row, and addMemberDisabled true hides it even for the owner.
        boolean showAddMember = !addMemberDisabled && (groupMemberManagementModel.isGroupOwner || !ownerOnlyAdd);
        // The same flag feeds both calls, so the index offset matches whether the add row was
        // inserted.
        setupList(groupMemberManagementModel.list, showAddMember);
        setupIndexes(groupMemberManagementModel.indexNameList, groupMemberManagementModel.indexPositionList, showAddMember);
    }

    private void setupList(List<Object> list, boolean showAddMember) {
        // A fresh list is built on each call. In single mode, row 0 is search and row 1 is add
        // when shown, followed by the model's rows in their given order.
        final List arrayList = new ArrayList();
        if (!this.mIsSelectMemberMultiple) {
            arrayList.add(new SearchModel());
            if (showAddMember) {
                arrayList.add(new AddMemberModel());
            }
        }
        arrayList.addAll(list);
        if (this.mIsSelectMemberMultiple) {
            // In multi-select mode the member flags are set on a background task, and the adapter
            // only receives the list in onSuccess, so until then it keeps its previous items.
            ThreadUtils2.execute(new BackgroundTask<List<Object>>() {
                @Override
                public List<Object> doInBackground() throws Exception {
                    for (Object obj : arrayList) {
                        if (!(obj instanceof MemberModel)) {
                            continue;
                        }
                        // With no preselection, every member is enabled and unchecked. Otherwise
                        // each member is compared by session key with every preselected bean: a
                        // match copies that bean's enabled and selected flags, and a non-match
                        // leaves the member's flags as they were.
                        if (GroupMemberManagementViewDelegate.this.mSelectMemberList.isEmpty()) {
                            ((MemberModel) obj).isSelectMemberMode = true;
                            ((MemberModel) obj).isEnable = true;
                            ((MemberModel) obj).isChecked = false;
                        } else {
                            for (SelectMemberBean selectMemberBean : GroupMemberManagementViewDelegate.this.mSelectMemberList) {
                                ((MemberModel) obj).isSelectMemberMode = true;
                                // Members without a contact bean are never matched.
                                if (((MemberModel) obj).raw.getContactUserBean() != null && ((MemberModel) obj).raw.getContactUserBean().getSessionKey().equals(selectMemberBean.getSessionKey())) {
                                    ((MemberModel) obj).isEnable = selectMemberBean.isEnabled();
                                    ((MemberModel) obj).isChecked = selectMemberBean.isSelected();
                                }
                            }
                        }
                    }
                    return arrayList;
                }

                @Override
                public void onSuccess(List<Object> result) {
                    GroupMemberManagementViewDelegate.this.mAdapter.setItems(result);
                    GroupMemberManagementViewDelegate.this.mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Single mode sets the items directly on the calling thread.
            this.mAdapter.setItems(arrayList);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    private void setupIndexes(List<String> list, List<Integer> positionList, boolean hasAddMember) {
        if (this.mIsSelectMemberMultiple) {
            this.mIndexBar.setIndexes(list, false);
            // The offset is how many rows sit before the indexed content: none here, two when both
            // search and add rows lead the list. For example, index position 0 maps to adapter row
            // 2 when the add row is shown.
            this.mIndexBarListener.setPositionList(positionList, 0);
            return;
        }
        this.mIndexBar.setIndexes(list, true);
        // In single mode the offset is 1 for the search row alone, or 2 when the add row follows
        // it. So index position 0 maps to adapter row 1 when there is no add row.
        this.mIndexBarListener.setPositionList(positionList, hasAddMember ? 2 : 1);
    }

    public void setOnSelectCompletedListener(OnSelectCompletedListener onSelectCompletedListener) {
        this.mOnSelectCompletedListener = onSelectCompletedListener;
    }

    /**
     * These four calls go to the search overlay created in initWidget, so they need initWidget to
     * have run.
     */
    void setSearchCallback(GroupMemberSearchViewDelegate.Callback callback) {
        this.mSearchViewDelegate.setCallback(callback);
    }

    void showSearch() {
        this.mSearchViewDelegate.show();
    }

    void hideSearch() {
        this.mSearchViewDelegate.hide();
    }

    void showSearchResult(List<?> list) {
        this.mSearchViewDelegate.setupList(list);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // The bottom bar exists only in multi-select mode, hence the null check.
        ContactsSelectedView contactsSelectedView = this.mContactsSelectedView;
        if (contactsSelectedView != null) {
            contactsSelectedView.release();
        }
        // Publishing happens at teardown, so the selection is handed on however the screen is
        // closed.
        sendSelectMemberData();
    }

    private void sendSelectMemberData() {
        if (!this.mIsSelectMemberMultiple) {
            return;
        }
        // The same selected list goes to both bus channels, keyed by the search activity's and the
        // group list fragment's tags, and to SelectMemberUtils.
        ArrayList<SelectMemberBean> selectedList = this.mContactsSelectedView.getSelectedList();
        DDBus.getInstance().with(ChatSearchActivity.TAG).setData(selectedList);
        DDBus.getInstance().with(MyGroupListFragment.TAG).setData(selectedList);
        SelectMemberUtils.sendSelectMemberData(selectedList);
    }

    void onSelectMember(MemberModel memberModel, int i) {
        // The checks run in order, and both limits apply only when checking a member, so
        // unchecking an enabled member always goes through.
        if (!memberModel.isEnable) {
            return;
        }
        if (!memberModel.isChecked && MeetingUtils.checkMeetingMemberBeyond(this.mSelectMemberEntry, this.mContactsSelectedView.getSelectedList().size())) {
            MeetingUtils.showMeetingMemberLimitTips();
            return;
        }
        // For example, with a limit of 5 and 5 already in the bar, tapping an unchecked member
        // shows the limit toast and changes nothing. A limit of -1 or 0 skips this check.
        if (this.mMaxSelectedCount > 0 && !memberModel.isChecked && this.mContactsSelectedView.getSelectedList().size() >= this.mMaxSelectedCount) {
            ToastUtils.showToast(2131821814, new Object[]{Integer.valueOf(this.mMaxSelectedCount)});
            return;
        }
        // Toggles the flag, redraws only the tapped row at position i, then updates the bar.
        memberModel.isChecked = !memberModel.isChecked;
        this.mAdapter.notifyItemChanged(i);
        updateContactsSelectedView(memberModel);
    }

    private void updateContactsSelectedView(MemberModel memberModel) {
        if (!this.mIsSelectMemberMultiple) {
            return;
        }
        // SelectMemberUtils works out the new selection from the current list and the toggled
        // model, and the bar is refreshed to show it.
        this.mContactsSelectedView.setSelectedList(SelectMemberUtils.updateSelectMemberList(this.mSelectMemberList, memberModel));
        this.mContactsSelectedView.refresh();
    }

    private void updateContactsSelectedView() {
        if (!this.mIsSelectMemberMultiple) {
            return;
        }
        // Used once at start-up to show the preselection; SelectMemberUtils derives what the bar
        // displays from the intent list.
        this.mContactsSelectedView.setSelectedList(SelectMemberUtils.getRealSelectMemberList(this.mSelectMemberList));
        this.mContactsSelectedView.refresh();
    }
}
