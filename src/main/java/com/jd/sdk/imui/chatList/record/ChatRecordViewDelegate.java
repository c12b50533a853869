/*
 * Runs the chat-record page. initWidget reads myKey and keyword from the intent, then builds the
 * title bar and the list. setRecordData then fills the adapter: a list holding one conversation is
 * expanded into that conversation's converted list, and any other list is shown as is. Tapping a
 * hit with one message opens the chat at that message. Tapping any other hit opens another record
 * page for its converted list, so these pages can stack.
 */
package com.jd.sdk.imui.chatList.record;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.DDSearchTitleBar;

import java.util.ArrayList;

/**
 * @Description 聊天记录页
 */
public class ChatRecordViewDelegate extends DDBaseAppDelegate {

    private TextView tvSearchResultDesc;
    private ChatRecordAdapter mChatRecordAdapter;
    private String mMyKey;
    private String mKeyword;

    /**
     * Colours the text between the first and the last double quote of the formatted tip, which
     * relies on the resource wrapping the keyword in quotes. For example, in tip text ending "abc"
     * the span starts after the opening quote and ends before the closing one, covering abc.
     */
    private SpannableString getSearchResultTips(Context context, int count, String keyword) {
        String resultTips = context.getResources().getString(R.string.public_chat_record_result_tips, count, keyword);
        SpannableString spannableString = new SpannableString(resultTips);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.public_color_text_blue));
        int start = resultTips.indexOf("\"") + 1;
        int end = resultTips.lastIndexOf("\"");
        spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Shows the list as given, and its size becomes the count in the tip.
     */
    private void initMultiChatData(ArrayList<SearchResultBean> list) {
        mChatRecordAdapter.setData(list);
        SpannableString resultTips = getSearchResultTips(getActivity(), list.size(), mKeyword);
        tvSearchResultDesc.setText(resultTips);
    }

    private void initRecyclerView() {
        tvSearchResultDesc = (TextView) get(R.id.tv_search_result_desc);
        ViewUtils.setViewVisible(tvSearchResultDesc, false);

        RecyclerView recyclerView = (RecyclerView) get(R.id.recyclerView_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChatRecordAdapter = new ChatRecordAdapter();

        recyclerView.setAdapter(mChatRecordAdapter);
        setRecordData();
        // Positions index the adapter's live list, which is the same list the rows were bound
        // from.
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (recyclerView1, position) -> {
            ArrayList<SearchResultBean> beans = mChatRecordAdapter.getData();
            if (beans.isEmpty()) {
                return;
            }
            SearchResultBean data = beans.get(position);
            // Exactly one message jumps straight into the chat at the last message's id. Any other
            // count, including zero, opens a nested record page.
            if (data.getMsgCount() == 1) {
                // 单条数据，直接进入聊天页
                UIHelper.startChattingBySearch(getActivity(), mMyKey, data.getChattingMode(),
                        data.getSessionKey(), mKeyword, data.getLastMsg().msgId);
            } else {
                // 多条数据，跳转二级页面
                ArrayList<SearchResultBean> datas = new ArrayList<>(data.getConvertedList());
                UIHelper.startChatRecord(getActivity(), mMyKey, mKeyword, datas);
            }
        });
    }

    /**
     * Relies on the caller having checked that the list holds exactly one entry. The tip count is
     * the number of converted records, not the size of the list.
     */
    private void initSingleChatData(ArrayList<SearchResultBean> list) {
        SearchResultBean resultBean = list.get(0);
        mChatRecordAdapter.setData(resultBean.getConvertedList());
        int resultCount = resultBean.getConvertedList().size();
        SpannableString resultTips = getSearchResultTips(getActivity(), resultCount, mKeyword);
        tvSearchResultDesc.setText(resultTips);
    }

    private void initTitleBar() {
        DDSearchTitleBar titleBar = (DDSearchTitleBar) get(R.id.title_bar);
        titleBar.setTitleMode(2);
        titleBar.setSearchTitleText(R.string.public_chat_record_detail);
        titleBar.setSearchBackVisible(View.VISIBLE);
        // Back closes only this page.
        titleBar.setOnSearchBackClickListener(view -> {
            finishActivity();
        });
        // Cancel asks ActivityManager to finish the record and search pages, then finishes this
        // one, leaving the search flow entirely.
        titleBar.setOnSearchCancelClickListener(view -> {
            ActivityManager.getInstance().finishActivity(ChatRecordActivity.class);
            ActivityManager.getInstance().finishActivity(ChatSearchActivity.class);
            finishActivity();
        });
    }

    /**
     * The keyword is set first so that the row bindings triggered by setData can highlight it.
     * Without a "list" extra, the description stays hidden and the adapter stays empty.
     */
    private void setRecordData() {
        mChatRecordAdapter.setKeyword(mKeyword);
        if (getActivity().getIntent().getSerializableExtra("list") == null) {
            return;
        }
        ViewUtils.setViewVisible(tvSearchResultDesc, true);
        ArrayList<SearchResultBean> list = (ArrayList<SearchResultBean>) getActivity().getIntent().getExtras().getSerializable("list");
        if (list.size() == 1) {
            // 单个会话下的聊天记录
            initSingleChatData(list);
        } else {
            // 全部聊天记录
            initMultiChatData(list);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.public_activity_chat_record;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // These must be read before initRecyclerView, because setRecordData and the click handler
        // use mMyKey and mKeyword.
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        mKeyword = getActivity().getIntent().getStringExtra("keyword");
        initTitleBar();
        initRecyclerView();
    }
}
