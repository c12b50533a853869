package com.jd.sdk.imui.chatList;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imui.chatList.viewmodel.ChatListViewModel;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.Collections;

/**
 * 会话列表页：账号（参数 myKey）在 SDK 本地库中的会话，由 {@link ChatListViewDelegate} 展示。
 * 打开时与服务端同步一次，每次可见时重读本地会话；新消息、会话状态和已读的通知随时更新列表；左滑菜单的删除、置顶、屏蔽发往 SDK。
 * 由 DDFragmentActivity（extra clz）或宿主的消息页承载。
 */
public class ChatListFragment extends DDBaseVMFragment<AbsChatListViewDelegate> implements OnSessionMenuListener {

    private String mMyKey;
    private ChatListViewModel mViewModel;

    /** 宿主在添加本页之前设置账号 */
    public void setMyKey(String myKey) {
        Bundle args = new Bundle();
        args.putString(UIHelper.KEY_MY_KEY, myKey);
        setArguments(args);
    }

    @Override
    protected AbsChatListViewDelegate getViewDelegate() {
        return new ChatListViewDelegate();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        mMyKey = arguments.getString(UIHelper.KEY_MY_KEY);
    }

    @Override
    protected void setDefaultImmersiveMode() {
        // 本页嵌在宿主页面中，状态栏由宿主决定
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(ChatListViewModel.class);
        mViewModel.init(mMyKey);
    }

    @Override
    protected void initData() {
        mViewModel.localSessions().observe(getViewLifecycleOwner(), list -> mViewDelegate.firstLoadFromDB(list));
        mViewModel.updatedSessions().observe(getViewLifecycleOwner(), list -> mViewDelegate.updateBatchSafe(list));
        mViewModel.sessionStatus().observe(getViewLifecycleOwner(),
                status -> mViewDelegate.updateOptBatch(Collections.singletonList(status)));
        mViewModel.deletedSession().observe(getViewLifecycleOwner(), sessionKey -> mViewDelegate.updateDel(sessionKey));
        mViewModel.unreadCounts().observe(getViewLifecycleOwner(), counts -> mViewDelegate.updateUnreadCount(counts));
        mViewModel.showNames().observe(getViewLifecycleOwner(), names -> mViewDelegate.updateShowName(names));
        if (!TextUtils.isEmpty(mMyKey)) {
            mViewModel.loadNetSessions();
        }
    }

    @Override
    protected void initListener() {
        mViewDelegate.setOnSessionMenuListener(this);
    }

    /** 页面可见时（宿主的标签切回时也调用）重读本地会话 */
    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null && !TextUtils.isEmpty(mMyKey)) {
            mViewModel.loadLocalSessions();
        }
    }

    @Override
    public void onDel(String sessionKey) {
        mViewModel.delSession(sessionKey);
    }

    @Override
    public void onShield(String sessionKey, int conversationType, boolean shield) {
        mViewModel.setSessionStatus(sessionKey, conversationType, "shield", shield);
    }

    @Override
    public void onTop(String sessionKey, int conversationType, boolean top) {
        mViewModel.setSessionStatus(sessionKey, conversationType, "topped", top);
    }
}
