/*
 * Builds and runs the forward-target list screen. initArguments uses the forward type in the
 * fragment arguments to pick one OnSelectCompletedListener that forwards, merge-forwards or
 * shares. Tapped session rows and pages opened from header entries all get this listener, while
 * the search entry passes the forward type, messages and chatting info instead. setSessionsData
 * turns loaded sessions into SelectMemberBeans, shows them under a common-contacts header and then
 * adds the navigation and search headers. The listener is released when the lifecycle owner is
 * destroyed.
 */
package com.jd.sdk.imui.forwardmember;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.contacts.MyFriendsFragment;
import com.jd.sdk.imui.contacts.MyGroupListFragment;
import com.jd.sdk.imui.contacts.MyOperatorFragment;
import com.jd.sdk.imui.contacts.ORGFragment;
import com.jd.sdk.imui.forwardmember.adapter.ForwardMemberHeaderAdapter;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.adapter.SelectMemberAdapter;
import com.jd.sdk.imui.selectMember.handler.ForwardImpl;
import com.jd.sdk.imui.selectMember.handler.MergeForwardImpl;
import com.jd.sdk.imui.selectMember.handler.ShareToImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.widget.indexablerv.IndexHeaderSearchAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;
import com.jd.sdk.imui.widget.indexablerv.IndexableLayout;
import com.jd.sdk.imui.widget.indexablerv.SimpleHeaderAdapter;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ForwardMemberViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    /**
     * Needed to push new pages; startFragment does nothing while it is null.
     */
    private Fragment mFragment;
    private IndexableLayout indexableLayout;
    private SelectMemberAdapter mSelectMemberAdapter;
    /**
     * Backs the common-contacts header; setSessionsData appends to it.
     */
    private final List<SelectMemberBean> mSessionList = new ArrayList<>();
    private IndexableHeaderAdapter<SelectMemberBean> mIndexableHeaderAdapter;
    //list 转发需要的参数，单聊，群聊的所有的信息以及消息消息体
    private ArrayList<TbChatMessage> mTbChatMessages;
    private ChattingInfo mChattingInfo;

    private String mMyKey;
    //目前有个人转发/转发给多人，合并转发/同行，分享需要共用该界面
    private int mForwardType;
    /**
     * Set in initArguments by forward type and left null when the fragment has no arguments; the
     * item click and onDestroy check for null before using it.
     */
    private OnSelectCompletedListener mOnSelectCompletedListener;


    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initIndexLayout();
        setOnClickListener(this, R.id.title_back);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.sdk_imui_select_member_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mOnSelectCompletedListener != null) {
            mOnSelectCompletedListener.release();
        }
    }

    private void initIndexLayout() {
        indexableLayout = (IndexableLayout) get(R.id.select_member_index_rv);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexableLayout.setIndexBarVisibility(false);
        indexableLayout.setCompareMode(2);
        indexableLayout.setOverlayStyle_MaterialDesign(0xff888888);
        // All Letter
        indexableLayout.showAllLetter(false);
        // 搜索
        indexableLayout.showSearchIcon(false);

        mSelectMemberAdapter = new SelectMemberAdapter(getActivity());
        mSelectMemberAdapter.setType(3);
        indexableLayout.setAdapter(mSelectMemberAdapter);
        // A tap on any session row hands its entity straight to the selection handler, which
        // carries out the forward or share chosen in initArguments.
        mSelectMemberAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            if (mOnSelectCompletedListener != null) {
                mOnSelectCompletedListener.onSelectCompleted(entity);
            }
        });
    }

    void setSessionsData(List<ChatListBean> chatListBeans) {
        // With no sessions the common-contacts header is skipped, but the navigation and search
        // headers are still added.
        if (ListUtils.isEmpty(chatListBeans)) {
            initHeader();
            return;
        }

        List<SelectMemberBean> selectMemberBeans = new ArrayList<>();
        // Each session becomes a SelectMemberBean that also keeps the message timestamp, in the
        // order the view model delivered them.
        for (ChatListBean cb : chatListBeans) {
            SelectMemberBean bean = new SelectMemberBean();
            bean.fillBySession(cb);
            bean.setMsgTimestamp(cb.getMsgTimestamp());
            selectMemberBeans.add(bean);
        }

        // The session header is added before initHeader runs, which fixes its place above the
        // navigation and search headers in the layout.
        mSessionList.addAll(selectMemberBeans);
        initSessionAdapter();
        initHeader();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        get(R.id.menu_more).setVisibility(View.GONE);
        ((TextView) get(R.id.title_text)).setText(R.string.str_forward_member);
    }


    /**
     * 从Fragment 初始化必要参数, 就是传入的 Bundle 解析
     *
     * @param fragment fragment
     */
    void initArguments(Fragment fragment) {
        // Stored before the null check so page navigation still works when there are no arguments.
        mFragment = fragment;
        final Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            return;
        }
        mMyKey = arguments.getString("extra:user_key");
        // Defaults to 0, the single-message forward branch, when the key is absent.
        mForwardType = arguments.getInt("extra:forward_type", 0);

        if (mForwardType == 2) {
            //合并转发
            mTbChatMessages = arguments.getParcelableArrayList("extra:chat_message_list");
            // Only this branch reads the chatting info, so for other types mChattingInfo stays
            // null when it is passed to the search page.
            mChattingInfo = (ChattingInfo) arguments.getSerializable("extra:chatting_info");
            mOnSelectCompletedListener = new MergeForwardImpl(getActivity(), mTbChatMessages, mChattingInfo);
        } else if (mForwardType == 0) {
            //单条转发
            mTbChatMessages = arguments.getParcelableArrayList("extra:chat_message_list");
            mOnSelectCompletedListener = new ForwardImpl(getActivity(), mTbChatMessages);
        } else {
            //分享
            String shareImgPath = arguments.getString("extra:shareImgPath");
            // Any forward type other than 0 or 2 lands here and shares the image path taken from
            // the arguments.
            mOnSelectCompletedListener = new ShareToImpl(getActivity(), shareImgPath);
        }
        // Each branch above assigns the listener, so it is set by the time this call runs.
        mOnSelectCompletedListener.bindMyKey(mMyKey);
    }

    //
    // Session
    //

    private void initHeader() {
        // 内部Header
        List<ForwardMemberHeaderAdapter.HeaderBean> headerBeans = new ArrayList<>();
        // Three entries are built here; the click switch below picks a page from each entry's
        // mHeaderType.
        headerBeans.add(ForwardMemberHeaderAdapter.HeaderBean.buildOrganization());
        headerBeans.add(ForwardMemberHeaderAdapter.HeaderBean.buildMyFriends());
        headerBeans.add(ForwardMemberHeaderAdapter.HeaderBean.buildMyGroups());
        IndexableHeaderAdapter headerAdapter = new ForwardMemberHeaderAdapter(headerBeans);
        headerAdapter.setOnItemHeaderClickListener((IndexableHeaderAdapter.OnItemHeaderClickListener<ForwardMemberHeaderAdapter.HeaderBean>) (v, currentPosition, entity) -> {
            // Types 1, 2 and 3 open the organization, operator and friends pages, and any other
            // type opens the group list; every page receives the same selection handler.
            switch (entity.mHeaderType) {
                default:
                    startMyGroupListPage();
                    break;
                case 1:
                    startOrgPage();
                    break;
                case 2:
                    startMyOperatorPage();
                    break;
                case 3:
                    startMyFriendsPage();
                    break;
            }
        });
        indexableLayout.addHeaderAdapter(headerAdapter);
        // 搜索结果 Header
        List<String> searchTipsList = new ArrayList<>();
        // One empty entry gives the search header exactly one row to tap, and the tap opens chat
        // search with the key, forward type, chatting info and messages.
        searchTipsList.add("");
        IndexableHeaderAdapter oIndexableHeaderAdapter = new IndexHeaderSearchAdapter("\u2606", null, searchTipsList);
        oIndexableHeaderAdapter.setOnItemHeaderClickListener((IndexableHeaderAdapter.OnItemHeaderClickListener<String>) (v, currentPosition, entity) -> UIHelper.startChatSearch(getActivity(), mMyKey, 1, mChattingInfo, mForwardType, mTbChatMessages));
        indexableLayout.addHeaderAdapter(oIndexableHeaderAdapter);
    }

    /**
     * 初始化常用联系人 头部
     */
    private void initSessionAdapter() {
        // Wraps mSessionList under the common-contacts title, reusing the session row adapter for
        // its rows.
        mIndexableHeaderAdapter = new SimpleHeaderAdapter<>(mSelectMemberAdapter, "", getActivity().getString(R.string.sdk_imui_contact_common_contacs), mSessionList);
        indexableLayout.addHeaderAdapter(mIndexableHeaderAdapter);
    }

    //
    // Start Other Page
    //

    private void startFragment(Fragment newF) {
        // Pages open only when the host is a DDFragmentActivity and initArguments has stored the
        // fragment; otherwise the tap does nothing.
        if (getActivity() instanceof DDFragmentActivity && mFragment != null) {
            ((DDFragmentActivity) getActivity()).startFragment(mFragment, newF);
        }
    }

    private void startMyFriendsPage() {
        startFragment(MyFriendsFragment.newInstance(mMyKey, true, mOnSelectCompletedListener));
    }

    private void startMyGroupListPage() {
        startFragment(MyGroupListFragment.newInstance(mMyKey, true, 3, null, mOnSelectCompletedListener));
    }

    private void startMyOperatorPage() {
        startFragment(MyOperatorFragment.newInstance(mMyKey, mOnSelectCompletedListener));
    }

    private void startOrgPage() {
        startFragment(ORGFragment.newInstance(mMyKey, true, 3, null, mOnSelectCompletedListener));
    }
}
