/*
 * Builds a contacts list screen. initWidget sets up a RecyclerView with a multi-type adapter
 * (letter labels, contact rows, optional search row), two decorations and an index bar. The flags
 * it reads come from setArguments, which has to run first for them to apply. The host pushes rows
 * through contactsDataChanged and index data through setupIndexes. A click gives the contact to a
 * selection listener or opens its card. A long press shows a one-entry menu, forwards the choice
 * to mContactsMenuClickListener and locks vertical scrolling while the menu is open.
 */
package com.jd.sdk.imui.contacts;

import com.jd.sdk.imui.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.chatting.menu.ChatMenuAdapter;
import com.jd.sdk.imui.chatting.menu.ChatMenuBean;
import com.jd.sdk.imui.contacts.decoration.ContactsItemDecoration;
import com.jd.sdk.imui.contacts.decoration.ContactsLabelItemDecoration;
import com.jd.sdk.imui.contacts.model.LabelItem;
import com.jd.sdk.imui.contacts.model.SearchItem;
import com.jd.sdk.imui.contacts.viewholder.ContactsItemSearchViewBinder;
import com.jd.sdk.imui.contacts.viewholder.ContactsItemViewBinder;
import com.jd.sdk.imui.contacts.viewholder.ContactsLetterHeaderViewBinder;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.widget.IndexBar;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.ControlLinearLayoutManager;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private static final String TAG = ContactsViewDelegate.class.getSimpleName();

    private ContactsItemDecoration mContactsItemDecoration;
    private MultiTypeAdapter mAdapter;
    private IndexBar mIndexbar;
    private String userKey;
    private IndexBar.LinearRecyclerViewListener mIndexBarListener;

    private OnSelectCompletedListener mOnSelectCompletedListener;

    /**
     * When false, a SearchItem row sits at adapter position 0 and the index bar is shifted by one
     * to match.
     */
    private boolean mHideTopSearchView;

    /**
     * Switches the title, the empty-list text and the long-press menu entry between the normal and
     * the shielded list.
     */
    private int mBlackMark = 0;

    /**
     * Latest long-press menu; its dismissal unlocks scrolling.
     */
    private Dialog mDialog;
    private ControlLinearLayoutManager mControlLinearLayoutManager;
    private ChatMenuAdapter.OnItemClickListener mContactsMenuClickListener;

    public ContactsViewDelegate() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.app_recycler_layout;
    }

    @Override
    public void initWidget() {
        get(2131305156).setVisibility(View.GONE);
        TextView contactsTitle = get(R.id.title_label);
        if(mBlackMark == 1){
            contactsTitle.setText(R.string.forbid_contact);
        } else {
            contactsTitle.setText(R.string.title_contacts);
        }
        get(R.id.ibt_back_left).setOnClickListener(this);
        RecyclerView recyclerView = get(R.id.rv_recycle_view);
        // Kept in a field so triggerLockOnLongClick can turn vertical scrolling on and off.
        recyclerView.setLayoutManager(this.mControlLinearLayoutManager = new ControlLinearLayoutManager(mRootView.getContext()));
        mAdapter = new MultiTypeAdapter();
        ContactsLetterHeaderViewBinder contactsLetterHeaderViewBinder =
                new ContactsLetterHeaderViewBinder();
        mAdapter.register(LabelItem.class, contactsLetterHeaderViewBinder);
        ContactsItemViewBinder contactsItemViewBinder = new ContactsItemViewBinder();
        contactsItemViewBinder.setOnItemClickListener(this::handleItemClick);
        contactsItemViewBinder.setOnItemLongClickListener(this::handleLongClick);
        mAdapter.register(ContactUserBean.class, contactsItemViewBinder);
        // The search binder is registered under the same flag that makes contactsDataChanged
        // insert a SearchItem, so the two stay in step.
        if (!mHideTopSearchView) {
            ContactsItemSearchViewBinder searchBar = new ContactsItemSearchViewBinder(userKey);
            mAdapter.register(SearchItem.class, searchBar);
        }
        recyclerView.setAdapter(mAdapter);
        // Kept so contactsDataChanged can remove it when the list is empty and put it back when
        // rows arrive.
        mContactsItemDecoration = new ContactsItemDecoration(contactsTitle.getContext());
        recyclerView.addItemDecoration(mContactsItemDecoration);
        ContactsLabelItemDecoration contactsLabelItemDecoration =
                new ContactsLabelItemDecoration(recyclerView, contactsLetterHeaderViewBinder);
        recyclerView.addItemDecoration(contactsLabelItemDecoration);
        mIndexbar = get(R.id.today_item_index);
        // Maps an adapter position to the label of the nearest LabelItem at or above it. For items
        // [Search, Label "A", c1, c2], index 3 walks 3, 2, 1 and returns "A". Index 0 finds no
        // label and returns null, as does any index past the end.
        mIndexBarListener = new IndexBar.LinearRecyclerViewListener(recyclerView, mIndexbar, index -> {
            List<?> list = mAdapter.getItems();
            if (index >= list.size()) {
                return null;
            }
            String keyword = null;
            for (int i = index; i >= 0; i--) {
                Object obj = list.get(i);
                if (obj instanceof LabelItem) {
                    keyword = ((LabelItem) obj).getLabel();
                    break;
                }
            }
            return keyword;
        });
        mIndexbar.setListener(mIndexBarListener);
    }

    void setArguments(Bundle args) {
        if (args != null) {
            userKey = args.getString("extra:user_key");
            mHideTopSearchView = args.getBoolean("extra:hide_top_search_view", false);
            mBlackMark= args.getInt("blackMark", 0); // 0 正常，1是被我屏蔽的
            // The completion listener is read from the bundle only when this config check passes;
            // the stored value has to be a Serializable OnSelectCompletedListener.
            if(MPassConfigUtils.downgradeFixTransferListener()) {
                if(args.getSerializable("completedListener")!= null){
                    mOnSelectCompletedListener = (OnSelectCompletedListener) args.getSerializable("completedListener");
                }
            }
        }
    }

    public void setupIndexes(List<String> indexes, List<Integer> indexPositions) {
        // The second argument is true when the search row is shown; the offset of 1 below covers
        // that row at position 0.
        mIndexbar.setIndexes(indexes, mHideTopSearchView == false);
        if(mHideTopSearchView == false){
            mIndexBarListener.setPositionList(indexPositions, 1);
        }
    }

    /**
     * A null list becomes an empty one. A non-null list is changed in place by the search-row
     * insertion below.
     */
    public void contactsDataChanged(List<Object> array) {
        if(array == null){
            array = new ArrayList<>();
        }
        // With no rows, the letter divider is removed and a hint is shown: the "no shielded
        // contacts" text for the shielded list, otherwise the network-failure text.
        if(ListUtils.isEmpty(array)) {
            if(mContactsItemDecoration != null){
                ((RecyclerView) get(R.id.rv_recycle_view)).removeItemDecoration(mContactsItemDecoration); //当为空时移除字母分组分割线
            }
            TextView tvEmpty = get(R.id.tv_hint);
            tvEmpty.setVisibility(View.VISIBLE);
            if(mBlackMark == 1){
                tvEmpty.setText(R.string.no_forbid_contact);
            } else {
                tvEmpty.setText(R.string.network_access_failed_retry);
            }
        } else {
            get(R.id.tv_hint).setVisibility(View.GONE);
            // Removing before re-adding at index 0 keeps exactly one copy, placed ahead of the
            // label decoration, even after an earlier empty load removed it.
            if(mContactsItemDecoration != null){
                RecyclerView recyclerView = get(R.id.rv_recycle_view);
                recyclerView.removeItemDecoration(mContactsItemDecoration);
                recyclerView.addItemDecoration(mContactsItemDecoration, 0);
            }
        }
        // The search row is added even to an empty list, so search stays available.
        if(mHideTopSearchView == false){
            array.add(0, new SearchItem());
        }
        mAdapter.setItems(array);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back_left) {
            getActivity().onBackPressed();
        }
    }

    public void setContactsMenuClickListener(ChatMenuAdapter.OnItemClickListener listener){
        this.mContactsMenuClickListener = listener;
    }

    void setOnSelectCompletedListener(OnSelectCompletedListener mOnSelectCompletedListener) {
        this.mOnSelectCompletedListener = mOnSelectCompletedListener;
    }

    /**
     * A selection listener takes precedence over opening the contact's card.
     */
    private void handleItemClick(ContactUserBean item) {
        if (mOnSelectCompletedListener != null) {
            mOnSelectCompletedListener.onSelectCompleted(SelectMemberBean.convert(item));
            return;
        }
        UIHelper.startPersonalCard(getActivity(), this.userKey, item.getUserApp(), item.getUserPin());
    }


    /**
     * The menu holds one entry: unshield for the shielded list, remove for the normal list.
     */
    private void handleLongClick(View v, ContactUserBean item) {
        ChatMenuAdapter adapter = new ChatMenuAdapter();
        if (mBlackMark == 1) {
            adapter.addItem(ChatMenuBean.removeContactsBlack(item));
        } else {
            adapter.addItem(ChatMenuBean.removeContactsItem(item));
        }
        // Forwards the chosen entry if a listener is set, then closes the menu.
        adapter.setOnItemClickListener(menu -> {
            if (mContactsMenuClickListener != null) {
                mContactsMenuClickListener.onItemClick(menu);
            }
            DialogFactory.dismissDialog(mDialog);
        });
        // Marks the row selected and stops vertical scrolling while the menu is up.
        triggerLockOnLongClick(true, v);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Vertical center of the row on screen, e.g. top 400 and height 120 give 460; the menu is
        // placed there.
        int y = location[1] + v.getHeight() / 2;
        mDialog = DialogFactory.createContactsMenu(getActivity(), y, adapter);
        DialogFactory.showDialog(mDialog);
        // Closing the menu by any means undoes the lock.
        mDialog.setOnDismissListener(dialogInterface ->
                triggerLockOnLongClick(false, v)
        );
    }

    /**
     * true selects the view and blocks vertical scrolling; false reverses both.
     */
    private void triggerLockOnLongClick(boolean lock, View v){
        v.setSelected(lock);
        if(mControlLinearLayoutManager != null){
            this.mControlLinearLayoutManager.canScrollVertical(!lock);
        }
    }
}
