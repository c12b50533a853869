/*
 * Builds the contact search page: a search title bar configured from the launching intent, and a
 * result list whose rows open a single chat. Non-empty search text goes to the registered
 * listener, while empty text clears the list. The current keyword is kept so each result set is
 * highlighted against the text that produced it. Cancel also finishes the chat record and chat
 * search pages before closing this one.
 */
package com.jd.sdk.imui.addressbook.contact.search;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.record.ChatRecordActivity;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.imui.widget.DDSearchTitleBar;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class ContactSearchViewDelegate extends DDBaseAppDelegate {

    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;
    private ContactSearchAdapter mContactSearchAdapter;
    private DDSearchTitleBar viewSearchTitleBar;
    private int mTitleBarMode;
    private String mMyKey;
    private String mKeyword;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_contact_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Intent extras are read first, since the title bar shows the initial keyword and item
        // clicks need the account key.
        initData();

        initTitleBar();

        initRecyclerView();
    }

    private void initData() {
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        mKeyword = getActivity().getIntent().getStringExtra("keyword");
    }

    private void initTitleBar() {
        // Mode 1 is used when the launcher supplied none.
        mTitleBarMode = getActivity().getIntent().getIntExtra("titleBarMode", 1);
        viewSearchTitleBar = get(R.id.view_contact_search_title_bar);
        viewSearchTitleBar.setTitleMode(mTitleBarMode);
        viewSearchTitleBar.setKeyword(mKeyword);
        viewSearchTitleBar.setOnSearchBackClickListener(v -> finishActivity());

        viewSearchTitleBar.setOnSearchCancelClickListener(v -> {
            // 清空搜索记录: 聊天记录搜索页 聊天历史搜索页
            ActivityManager.getInstance().finishActivity(ChatRecordActivity.class);
            ActivityManager.getInstance().finishActivity(ChatSearchActivity.class);
            finishActivity();
        });

        viewSearchTitleBar.setOnSearchListener(callbackText -> {
            // The keyword is stored before searching so that setSearchData highlights the next
            // results with it. This includes the null result that clears the list for empty text.
            mKeyword = callbackText;
            if (TextUtils.isEmpty(callbackText)) {
                setSearchData(null);
                return;
            }
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onContactSearchCallback(callbackText);
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = get(R.id.recycler_view_contact_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContactSearchAdapter = new ContactSearchAdapter();
        recyclerView.setAdapter(mContactSearchAdapter);
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (itemView, position) -> {
            List<ContactUserBean> dataList = mContactSearchAdapter.getData();
            // Position indexes the adapter's own list, which backs the rows. The chat target key
            // is assembled from that row's pin and app.
            if (!ListUtils.isEmpty(dataList)) {
                String targetId = AccountUtils.assembleUserKey(dataList.get(position).getUserPin(), dataList.get(position).getUserApp());
                UIHelper.startSingleChat(getActivity(), mMyKey, targetId);
            }
        });
    }

    public void setSearchData(List<ContactUserBean> data) {
        // The keyword is set before the data because setData triggers the rebind that reads it.
        mContactSearchAdapter.setKeyword(mKeyword);
        mContactSearchAdapter.setData(data);
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener listener) {
        mOnViewDelegateCallbackListener = listener;
    }

    public interface OnViewDelegateCallbackListener {
        void onContactSearchCallback(String keyword);
    }
}
