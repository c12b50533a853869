package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.SearchChatAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;

/**
 * The chat messages that matched a search (written from the search screens that open it): the
 * results go through SearchChatResultCache, as a list too long for the arguments, and a tap on one
 * opens its chat at the keyword.
 */
public class SearchChatFragment extends AbstractFragment<IPresenter> {

    private String mMyPin;
    private String mKeyword;
    private List<SearchResultPojo> mResults;

    public static SearchChatFragment newInstance(String myPin, String keyword, List<SearchResultPojo> results) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        bundle.putString("resultsKey", SearchChatResultCache.putSearchResultsCache(results));
        SearchChatFragment fragment = new SearchChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_contact;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        mResults = SearchChatResultCache.popSearchResultsCache(bundle.getString("resultsKey"));
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.dd_search_result_lv);
        SearchChatAdapter adapter = new SearchChatAdapter(R.layout.cjj_item_search_contacts);
        adapter.setKeyword(mKeyword);
        adapter.setNewData(mResults);
        adapter.setOnItemClickListener((a, view, position) ->
                LogicHelper.searchToChatting(mActivity, mMyPin, mKeyword, (SearchResultPojo) a.getData().get(position)));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        if (mResults == null || mResults.isEmpty()) {
            showBlankLayout();
        }
    }
}
