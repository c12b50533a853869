/*
 * Drives the mention-picker screen: it lays out an indexed member list, fills it from the member
 * list the activity delivers, tracks a multi-selection, and returns the chosen contacts to the
 * caller as an activity result. setMemberData skips the current user and splits the other members
 * into a manager header group (roles "0" and "1") and the main list. It rebuilds the optional
 * header sections on every delivery. Taps on header or list rows flip the bean's selected flag,
 * then update mSelectedList and the bottom counter. Confirming, picking everyone, and picking from
 * search all end in backToGroupChatPage.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.search.AbsGroupMemberSearchViewDelegate;
import com.jd.sdk.imui.group.search.GroupMemberSearchFragment;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.widget.dialog.ContactsSelectedDialog;
import com.jd.sdk.imui.widget.indexablerv.IndexHeaderSearchAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableLayout;
import com.jd.sdk.imui.widget.indexablerv.SimpleHeaderAdapter;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 群&好友 @人页面
 *
 */
public class AtContactsViewDelegate extends AbsGroupMemberSearchViewDelegate<GroupMemberSearchFragment> implements View.OnClickListener {
    private IndexableLayout indexableLayout;
    private AtContactsAdapter mAtContactsAdapter;
    /**
     * Header row added only for group managers; tapping it returns an empty mention list.
     */
    private IndexHeaderAtAllAdapter mIndexHeaderAtAllAdapter;
    private IndexHeaderSearchAdapter mIndexHeaderSearchAdapter;
    //管理组
    private final List<GroupChatMemberBean> mAdminList = new ArrayList<>();
    /**
     * Header section that lists mAdminList above the main list; it stays null until admins are
     * first found.
     */
    private IndexableHeaderAdapter<GroupChatMemberBean> mIndexableHeaderAdapter;
    //已选中数据
    private final List<GroupChatMemberBean> mSelectedList = new ArrayList<>();
    private TextView tvSelectedCount;
    private ContactsSelectedDialog mContactsSelectedDialog;
    //当前用户客户端标识
    private String mMyKey;
    /**
     * Compared with the selection size to detect "everyone selected"; the current user is excluded
     * from the list and from this count.
     */
    private int mTotalGroupMemberCount = 0;
    //是否为群管理员或者拥有者
    private boolean mIsGroupManager = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.dd_at_contacts_page_layout;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read from the same extra the activity passes to the view model; used to skip and reject
        // the current user.
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        initTitleBar();
        initIndexLayout();
        initBottomVIew();
        // The confirm button reaches the else branch of onClick, so any registered view other than
        // the two named ids confirms the selection.
        setOnClickListener(this, R.id.nav_left_img, R.id.tv_selected_count, R.id.tv_sure_at_contacts);
    }

    /**
     * 底部已选中成员布局初始化
     *
     */
    private void initBottomVIew() {
        tvSelectedCount = get(R.id.tv_selected_count);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The dialog is created lazily on first open, so it may still be null here.
        if (mContactsSelectedDialog != null) {
            mContactsSelectedDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_left_img) {
            finishActivity();
        } else if (v.getId() == R.id.tv_selected_count) {
            //展示已选中弹框布局
            showContactsSelectedDialog();
        } else {
            handleAtContactData(false);
        }
    }

    /**
     * 往群成员聊天页面回填@的人
     *
     */
    private void handleAtContactData(boolean isAtAllMember) {
        ArrayList<ContactUserBean> list = new ArrayList<>();
        boolean isContainMyself = false;
        // When isAtAllMember is true nothing is copied, so the result list stays empty.
        if (!mSelectedList.isEmpty() && !isAtAllMember) {
            for (GroupChatMemberBean contactBean : mSelectedList) {
                // Flags the current user if selected; the whole request is then refused below
                // instead of quietly dropping that one entry.
                if (mMyKey.equals(contactBean.getContactUserBean().getSessionKey())) {
                    isContainMyself = true;
                }
                // A non-empty group nickname overwrites the nickname on the contact bean, so the
                // returned contact carries the group display name.
                if (!TextUtils.isEmpty(contactBean.getNickname())) {
                    contactBean.getContactUserBean().setNickname(contactBean.getNickname());
                }
                list.add(contactBean.getContactUserBean());
            }
        }

        //群管理者选中全部成员时，@人列表置空
        if (mIsGroupManager && mTotalGroupMemberCount == mSelectedList.size()) {
            list.clear();
            isContainMyself = false;
        }

        //不允许@自己
        if (isContainMyself) {
            ToastUtils.showToast(R.string.dd_cannot_at_yourself);
            return;
        }

        backToGroupChatPage(list);
    }

    private void backToGroupChatPage(ArrayList<ContactUserBean> list) {
        Intent intent = new Intent();
        // The list goes in as a serializable extra under "groupMemberList" together with
        // RESULT_OK, before the activity finishes.
        intent.putExtra("groupMemberList", list);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    private void initTitleBar() {
        View addNewContacts = get(R.id.ll_dd_add_new_contacts);
        addNewContacts.setVisibility(View.GONE);
        TextView tvTitle = get(R.id.nav_title);
        tvTitle.setText(R.string.dd_Select_at_single_select_or_everyone);
    }

    private void initIndexLayout() {
        indexableLayout = get(R.id.indexable_layout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexableLayout.setCompareMode(2);
        //设置选中TextView背景颜色
        indexableLayout.setOverlayStyle_MaterialDesign(Color.GRAY);
        indexableLayout.showAllLetter(false);
        indexableLayout.showSearchIcon(true);
        initAtContactsAdapter();
    }

    private void initAtContactsAdapter() {
        mAtContactsAdapter = new AtContactsAdapter(getActivity());
        indexableLayout.setAdapter(mAtContactsAdapter);
        // Row taps flip the bean's flag, redraw every row, and then add the bean to mSelectedList
        // or remove it, according to the new flag.
        mAtContactsAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            entity.setSelected(!entity.isSelected());
            mAtContactsAdapter.notifyDataSetChanged();
            updateMemberSelectedCountView(entity);
        });
    }

    /**
     * 群成员有管理者，群主显示管理组
     *
     */
    private void initGroupManagerAdapter() {
        // Builds a header section titled with the work-group string that lists mAdminList; its
        // taps toggle selection the same way list rows do.
        mIndexableHeaderAdapter = new SimpleHeaderAdapter<>(mAtContactsAdapter, getActivity().getString(R.string.dd_multiModule_name_workGroup), getActivity().getString(R.string.dd_at_all), mAdminList);
        indexableLayout.addHeaderAdapter(mIndexableHeaderAdapter);
        mIndexableHeaderAdapter.setOnItemHeaderClickListener((v, originalPosition, entity) -> {
            entity.setSelected(!entity.isSelected());
            mAtContactsAdapter.notifyDataSetChanged();
            updateMemberSelectedCountView(entity);
        });
    }

    /**
     * 群主显示@所有人
     *
     */
    private void initIndexHeaderAtAllAdapter() {
        List<String> list = new ArrayList<>();
        // A single placeholder entry, so the header holds one item.
        list.add("");
        mIndexHeaderAtAllAdapter = new IndexHeaderAtAllAdapter("", null, list);
        indexableLayout.addHeaderAdapter(mIndexHeaderAtAllAdapter);
        mIndexHeaderAtAllAdapter.setOnItemHeaderClickListener((v, originalPosition, currentPosition) -> {
            // Clearing first leaves mSelectedList at size 0, and isAtAllMember skips copying, so
            // an empty list is returned.
            mSelectedList.clear();
            handleAtContactData(true);
        });
    }

    /**
     * 显示搜索框
     *
     */
    private void initIndexHeaderSearchAdapter() {
        List<String> list = new ArrayList<>();
        list.add("");
        mIndexHeaderSearchAdapter = new IndexHeaderSearchAdapter("\u2606", null, list);
        indexableLayout.addHeaderAdapter(mIndexHeaderSearchAdapter);
        mIndexHeaderSearchAdapter.setOnItemHeaderClickListener((v, originalPosition, currentPosition) -> {
            // The search fragment is shown before startSearch is called on it.
            showSearchFragment();
            mSearchFragment.startSearch();
        });
    }

    /**
     * 展示已选中成员布局
     *
     */
    private void showContactsSelectedDialog() {
        if (mContactsSelectedDialog == null) {
            mContactsSelectedDialog = new ContactsSelectedDialog(getActivity());
        }
        mContactsSelectedDialog.show();
        //设置已选择的人描述文字
        mContactsSelectedDialog.setSelectedDescText(R.string.dd_selected_people_nickName_hint);
        //设置已选择的人的数据
        mContactsSelectedDialog.setData(SelectMemberBean.convert(mSelectedList));
        mContactsSelectedDialog.setOnSelectedDialogBtnClickListener(new ContactsSelectedDialog.OnSelectedDialogBtnClickListener() {
            @Override
            public void onRemoveItemClick(SelectMemberBean model) {
                try {
                    GroupChatMemberBean bean = model.castToGroupMember();
                    //提取出原始数据把勾选去掉 重刷界面
                    List<GroupChatMemberBean> entityList = new ArrayList<>(mAdminList);
                    List<GroupChatMemberBean> items = mAtContactsAdapter.getItems();
                    if (items != null) {
                        entityList.addAll(items);
                    }
                    if (entityList != null && !entityList.isEmpty()) {
                        int index = entityList.indexOf(bean);
                        if (index >= 0) {
                            GroupChatMemberBean entity = entityList.get(index);
                            entity.setSelected(false);
                            mAtContactsAdapter.notifyDataSetChanged();
                            updateMemberSelectedCountView(bean);
                        }
                    }
                    // Closes the dialog once the last selected member has been removed.
                    if (mSelectedList.isEmpty()) {
                        mContactsSelectedDialog.dismiss();
                    }
                } catch (Exception e) {
                    LogUtils2.error("TAG", e.getMessage());
                }
            }

            @Override
            public void onSureBtnClick() {
                //点击确定
                handleAtContactData(false);
            }
        });
    }

    /**
     * 更新底部已选中成员UI
     *
     */
    private void updateMemberSelectedCountView(GroupChatMemberBean model) {
        // The flag must already be flipped before this call, since it decides between adding and
        // removing; remove drops only the first matching entry.
        if (model.isSelected()) {
            mSelectedList.add(model);
        } else {
            mSelectedList.remove(model);
        }
        View mBottomViewShadow = get(R.id.v_dd_bottom_unSelected);
        mBottomViewShadow.setVisibility(mSelectedList.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: with three members selected, the counter text is formatted with 3 and the
        // bottom shadow view is visible.
        tvSelectedCount.setText(getActivity().getString(R.string.dd_at_selected_member_count, mSelectedList.size()));
    }

    /**
     * 处理搜索列表@单聚好友收起搜索框
     *
     */
    public void handleSearchAtContactData(GroupChatMemberBean contactBean) {
        // A search pick mentions a single member and leaves at once; picking yourself only shows a
        // toast and keeps the page open.
        if (mMyKey.equals(contactBean.getContactUserBean().getSessionKey())) {
            ToastUtils.showToast(R.string.dd_cannot_at_yourself);
            return;
        }
        if (!TextUtils.isEmpty(contactBean.getNickname())) {
            contactBean.getContactUserBean().setNickname(contactBean.getNickname());
        }
        ArrayList<ContactUserBean> list = new ArrayList<>();
        list.add(contactBean.getContactUserBean());
        backToGroupChatPage(list);
    }

    /**
     * 设置搜索框列表数据&群成员
     *
     */
    public void setMemberData(List<GroupChatMemberBean> entityList) {
        // The search fragment gets the full list including the current user, while the main list
        // built below leaves that user out.
        mSearchFragment.setGroupMemberData(entityList);
        // Starts from the full size and is decremented once for the current user; for example, 8
        // members give a count of 7.
        mTotalGroupMemberCount = entityList.size();
        mAdminList.clear();
        // Existing headers are removed first, so repeated deliveries do not stack duplicate
        // sections.
        indexableLayout.removeHeaderAdapter(mIndexableHeaderAdapter);
        indexableLayout.removeHeaderAdapter(mIndexHeaderSearchAdapter);
        indexableLayout.removeHeaderAdapter(mIndexHeaderAtAllAdapter);
        List<GroupChatMemberBean> data = new ArrayList<>();
        for (GroupChatMemberBean item : entityList) {
            ContactUserBean sender = item.getContactUserBean();
            // The current user is never listed; their role only decides whether the everyone
            // header appears.
            if (sender != null && AccountUtils.isSameUser(mMyKey, sender.getSessionKey())) {
                if ("0".equals(item.getRole()) || "1".equals(item.getRole())) {
                    mIsGroupManager = true;
                }
                mTotalGroupMemberCount--;
                continue;
            }
            // Role "0" entries go to the front of mAdminList and role "1" entries to the back, so
            // role "0" appears first; any other role goes to the main list.
            if ("0".equals(item.getRole())) {
                mAdminList.add(0, item);
            } else if ("1".equals(item.getRole())) {
                mAdminList.add(item);
            } else {
                data.add(item);
            }
        }
        mAtContactsAdapter.setDatas(data);
        if (!mAdminList.isEmpty()) {
            initGroupManagerAdapter();
        }
        //群主显示@所有人布局
        if (mIsGroupManager) {
            initIndexHeaderAtAllAdapter();
        }
        // The search header is always added, and after the manager and everyone headers.
        initIndexHeaderSearchAdapter();
    }
}
