package com.jd.sdk.imui.contacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.OrgJNosBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.viewholder.ORGItemViewBinder;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The organization page: a department's sub-departments and people, one level at a time (a
 * department's tap asks the fragment for its children, back goes up a level). A person's tap opens
 * the personal card, or in selection mode picks the person: at once in single mode, into the
 * picked list in multiple mode (up to the most allowed).
 */
public class ORGViewDelegate extends DDBaseAppDelegate {

    private final ORGItemViewBinder.OnOrganizationItemClickListener mDepartmentListener;
    private final ORGItemViewBinder.OnOrganizationItemClickListener mUserListener;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private final ArrayList<List<OrgJNosBean>> mLevels = new ArrayList<>();
    private final ArrayList<SelectMemberBean> mSelectedList = new ArrayList<>();
    private OnSelectCompletedListener mOnSelectCompletedListener;
    private int mType;
    private boolean mHideTopSearchView;
    private int mSelectMemberEntry;
    private int mMaxSelectedCount;

    public ORGViewDelegate(ORGItemViewBinder.OnOrganizationItemClickListener departmentListener,
                           ORGItemViewBinder.OnOrganizationItemClickListener userListener) {
        mDepartmentListener = departmentListener;
        mUserListener = userListener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.app_recycler_layout;
    }

    @Override
    public void initWidget() {
        ((TextView) get(R.id.title_label)).setText(R.string.contact_organization);
        get(R.id.ibt_back_left).setOnClickListener(v -> {
            if (!goBack()) {
                getActivity().onBackPressed();
            }
        });
        get(R.id.today_item_index).setVisibility(View.GONE);
        mAdapter.register(OrgJNosBean.class, new ORGItemViewBinder(mType, mDepartmentListener, this::onUserClick));
        RecyclerView recyclerView = get(R.id.rv_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    /** Shows the next level of the organization: the departments and people the fragment fetched. */
    public void bindRootOrgData(List<OrgJNosBean> data) {
        List<OrgJNosBean> level = data == null ? new ArrayList<>() : data;
        for (OrgJNosBean bean : level) {
            if (bean.getItemType() == OrgJNosBean.ItemType.USER && bean.getUserEntity() != null) {
                bean.setIsSelected(isSelected(sessionKey(bean)));
            }
        }
        mLevels.add(level);
        show(level);
    }

    /** Goes up a level; false when already at the top. */
    public boolean goBack() {
        if (mLevels.size() <= 1) {
            return false;
        }
        mLevels.remove(mLevels.size() - 1);
        show(mLevels.get(mLevels.size() - 1));
        return true;
    }

    private void show(List<OrgJNosBean> level) {
        get(R.id.tv_hint).setVisibility(level.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setItems(new ArrayList<Object>(level));
        mAdapter.notifyDataSetChanged();
    }

    private static String sessionKey(OrgJNosBean bean) {
        return AccountUtils.assembleUserKey(bean.getUserEntity().uid, bean.getUserEntity().appId);
    }

    private boolean isSelected(String sessionKey) {
        for (SelectMemberBean bean : mSelectedList) {
            if (TextUtils.equals(bean.getSessionKey(), sessionKey)) {
                return true;
            }
        }
        return false;
    }

    private void onUserClick(OrgJNosBean bean) {
        if (mUserListener != null) {
            mUserListener.onClick(bean);
        }
        if (bean == null || bean.getUserEntity() == null) {
            return;
        }
        String sessionKey = sessionKey(bean);
        SelectMemberBean member = new SelectMemberBean();
        member.setMyKey(bean.getMyKey());
        member.setType(SelectMemberBean.TYPE_CONTACTS);
        member.setSessionKey(sessionKey);
        member.setShowName(bean.getUserEntity().employeeName);
        member.setAvatar(bean.getUserEntity().avatar);
        if (ChatUITools.isSelectMemberSingleMode(mType)) {
            if (mOnSelectCompletedListener != null) {
                mOnSelectCompletedListener.onSelectCompleted(member);
            }
            return;
        }
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            if (isSelected(sessionKey)) {
                mSelectedList.removeIf(b -> TextUtils.equals(b.getSessionKey(), sessionKey));
                bean.setIsSelected(false);
            } else if (mMaxSelectedCount > 0 && mSelectedList.size() >= mMaxSelectedCount) {
                ToastUtils.showToast(getActivity().getString(R.string.select_member_max_len, mMaxSelectedCount));
                return;
            } else {
                member.setSelected(true);
                mSelectedList.add(member);
                bean.setIsSelected(true);
            }
            mAdapter.notifyDataSetChanged();
            // The picker counts the ticked members, not its locked ones, and completes them with its 确定.
            SelectMemberUtils.sendSelectMemberData(SelectMemberUtils.getRealSelectMemberList(mSelectedList));
            return;
        }
        UIHelper.startPersonalCard(getActivity(), bean.getMyKey(), bean.getUserEntity().uid, bean.getUserEntity().appId);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setHideTopSearchView(boolean hideTopSearchView) {
        mHideTopSearchView = hideTopSearchView;
    }

    public void setSelectMemberEntry(int selectMemberEntry) {
        mSelectMemberEntry = selectMemberEntry;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        mMaxSelectedCount = maxSelectedCount;
    }

    public void setSelectedList(ArrayList<SelectMemberBean> selectedList) {
        mSelectedList.clear();
        if (selectedList != null) {
            mSelectedList.addAll(selectedList);
        }
    }

    public void setOnSelectCompletedListener(OnSelectCompletedListener listener) {
        mOnSelectCompletedListener = listener;
    }
}
