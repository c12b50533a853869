package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;

/**
 * The v2 chat pages' base (written from its caller, ChatGroupFragment), on the v2 fragment base and its presenter:
 * once the page's view (dd_fragment_chat_group) is the fragment's, it is set up in this order: the chat's data from the host's extras
 * (initData), the message list (initChatList, which sets mHostPanelView and mChatMsgListView), the input panel
 * (initBottomView, kept as iChattingView), the title (initStateView) and the listeners (initListener); loadData
 * then loads the messages.
 */
public abstract class AbsChatFragment<P extends IPresenter> extends AbstractFragment<P> {

    protected View mContentView;
    protected PullToTopLoadListView mHostPanelView;
    protected RecyclerView mChatMsgListView;
    protected IChattingView iChattingView;

    protected abstract void initData();

    protected abstract void initChatList();

    protected abstract IChattingView initBottomView();

    protected abstract void initStateView();

    protected abstract void initListener();

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chat_group;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mContentView = view;
        initData();
        initChatList();
        iChattingView = initBottomView();
        initStateView();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }
}
