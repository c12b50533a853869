package com.jd.sdk.imui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.MyGroupChatBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imui.contacts.viewholder.GroupChatItemViewBinder;
import com.jd.sdk.imui.contacts.vm.GroupViewModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's group chats (the contacts page's 全部群组). A tap opens the group's chat; when the
 * page was opened to pick (forwarding, member selection) the tap hands the group to the selection
 * listener instead, or marks it among the picked ones, whose list the selection pages post on the
 * bus under {@link #TAG}.
 */
public class MyGroupListFragment extends DDBaseVMFragment<MyGroupListFragment.GroupListDelegate> {

    public static final String TAG = MyGroupListFragment.class.getSimpleName();

    private GroupViewModel mViewModel;
    private String mMyKey;
    private boolean mSelectMode;
    private int mType = 1;
    private OnSelectCompletedListener mOnSelectCompletedListener;
    private final ArrayList<String> mSelectedKeys = new ArrayList<>();

    public static MyGroupListFragment newInstance(String myKey, boolean selectMode, int type,
                                                  ArrayList<SelectMemberBean> selected,
                                                  OnSelectCompletedListener listener) {
        MyGroupListFragment fragment = create(myKey, selectMode, type, selected);
        fragment.mOnSelectCompletedListener = listener;
        return fragment;
    }

    public static MyGroupListFragment newInstance(String myKey, boolean selectMode, int type, int maxSelectedCount,
                                                  int minSelectedCount, ArrayList<String> filterApp,
                                                  ArrayList<SelectMemberBean> selected, int entry, String gid) {
        MyGroupListFragment fragment = create(myKey, selectMode, type, selected);
        Bundle args = fragment.getArguments();
        args.putInt("extra:max_selected_count", maxSelectedCount);
        args.putInt("extra:min_selected_count", minSelectedCount);
        args.putStringArrayList("extra:filter_app", filterApp);
        args.putInt("extra:entry", entry);
        args.putString("extra:gid", gid);
        return fragment;
    }

    private static MyGroupListFragment create(String myKey, boolean selectMode, int type,
                                              ArrayList<SelectMemberBean> selected) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putBoolean("extra:select_mode", selectMode);
        args.putInt("extra:type", type);
        MyGroupListFragment fragment = new MyGroupListFragment();
        fragment.setArguments(args);
        if (selected != null) {
            for (SelectMemberBean bean : selected) {
                fragment.mSelectedKeys.add(bean.getSessionKey());
            }
        }
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mMyKey = bundle.getString("extra:user_key");
        mSelectMode = bundle.getBoolean("extra:select_mode", false);
        mType = bundle.getInt("extra:type", 1);
    }

    @Override
    protected GroupListDelegate getViewDelegate() {
        GroupListDelegate delegate = new GroupListDelegate(mType);
        delegate.mOnItemClickListener = this::onGroupClick;
        return delegate;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(GroupViewModel.class);
        mViewModel.init(mMyKey);
    }

    @Override
    protected void initData() {
        mViewModel.getSessions().observe(this, this::showGroups);
        DDBus.getInstance().<ArrayList<SelectMemberBean>>with(TAG).observe(this, list -> {
            mSelectedKeys.clear();
            if (list != null) {
                for (SelectMemberBean bean : list) {
                    mSelectedKeys.add(bean.getSessionKey());
                }
            }
            showGroups(mViewModel.getSessions().getValue());
        });
        mViewModel.getGroupChatSessions();
    }

    private void showGroups(List<MyGroupChatBean> groups) {
        if (mViewDelegate == null) {
            return;
        }
        List<Object> items = new ArrayList<>();
        if (groups != null) {
            for (MyGroupChatBean group : groups) {
                group.setSelected(mSelectedKeys.contains(group.getGid()));
                items.add(group);
            }
        }
        mViewDelegate.setGroups(items);
    }

    private void onGroupClick(MyGroupChatBean group) {
        if (group == null) {
            return;
        }
        if (mOnSelectCompletedListener != null) {
            mOnSelectCompletedListener.onSelectCompleted(SelectMemberBean.convert(group));
            return;
        }
        if (mSelectMode) {
            SelectMemberBean bean = SelectMemberBean.convert(group);
            ArrayList<SelectMemberBean> picked = new ArrayList<>();
            picked.add(bean);
            DDBus.getInstance().with(TAG).setData(picked);
            return;
        }
        UIHelper.startGroupChat(getActivity(), mMyKey, group.getGid());
    }

    /** The page: the contacts list layout with its title, the group rows and the empty hint. */
    public static class GroupListDelegate extends DDBaseAppDelegate {

        private final int mType;
        private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
        private GroupChatItemViewBinder.OnItemClickListener mOnItemClickListener;

        GroupListDelegate(int type) {
            mType = type;
        }

        @Override
        public int getRootLayoutId() {
            return R.layout.app_recycler_layout;
        }

        @Override
        public void initWidget() {
            ((TextView) get(R.id.title_label)).setText(R.string.dd_multiModule_name_workGroup);
            get(R.id.ibt_back_left).setOnClickListener(v -> getActivity().onBackPressed());
            get(R.id.today_item_index).setVisibility(View.GONE);
            GroupChatItemViewBinder binder = new GroupChatItemViewBinder(mType);
            binder.setOnItemClickListener(group -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(group);
                }
            });
            mAdapter.register(MyGroupChatBean.class, binder);
            RecyclerView recyclerView = get(R.id.rv_recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
        }

        void setGroups(List<Object> items) {
            get(R.id.tv_hint).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.setItems(items);
            mAdapter.notifyDataSetChanged();
        }
    }
}
