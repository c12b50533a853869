/*
 * Fragment that searches a user's groups and lists the matches. newInstance stores pin, keyword
 * and type in the arguments, and initArguments reads them back and builds an AddressFunction from
 * the type. initView sets up the title bar, the tip header and the list, then starts the first
 * search if a keyword was given. SearchModel reports results to onCompleted through
 * OnSearchListener, and onCompleted fills the adapter and switches between the list and the empty
 * view. Tapping a row either forwards to that group when type is 11 or opens its group chat.
 */
package jd.dd.waiter.groupsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.r.g_2;
import dd.ddui.R;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchGroupsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class SearchGroupsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener {
    private String mKeyword;
    private String mMyPin;
    private RecyclerView mRecyclerView;
    private SearchGroupsAdapter mAdapter;
    private View mResultTipsLayout;
    private ViewGroup mEmptyLayout;
    private SearchTitleLayout mSearchTitleLayout;
    private SearchModel mSearchModel;
    private int mType;
    private AddressBookActivity.AddressFunction mFunction;

    private void initData() {
        mSearchModel = new SearchModel();
        if (!TextUtils.isEmpty(mKeyword)) {
            // The first search runs only when a keyword was passed in; results come back through
            // onCompleted.
            mSearchModel.searchGroups(mContext, mMyPin, mKeyword, -1, this);
        }
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchGroupsAdapter(R.layout.dd_item_search);
        mAdapter.setOnItemClickListener(new g_2() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows hold the SearchResultPojo items loaded in onCompleted, which is what makes
                // this cast hold.
                SearchResultPojo data = (SearchResultPojo) adapter.getData().get(position);
                // 11: 转发到群
                if (11 == mType) {
                    // For forwarding, the group's contactsPin and nickname go to AddressFunction
                    // together with the target app.
                    mFunction.onAddressItemClick(null, 0, true, null
                            , data.getContactsPin(), ConfigCenter.getTargetApp(mMyPin), data.getNickname()
                    );
                } else {
                    // For group rows, contactsPin carries the group id and nickname the group
                    // name.
                    String groupId = data.getContactsPin();
                    String groupName = data.getNickname();
                    UIHelper.showGroupChatActivity(mActivity, mMyPin, groupId, groupName, ConfigCenter.getClientApp(mMyPin), false);
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTips() {
        mResultTipsLayout = findViewById(R.id.search_second_result_rl);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The header stays hidden until results exist; hideBlankLayout shows it again.
        mResultTipsLayout.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.search_second_result_tv)).setText(R.string.dd_search_groups);
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setTitleMode(0);
        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both title buttons only close the host activity, guarded against a null
                // mActivity.
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });

        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });

        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Later searches reuse the SearchModel made in initData; mKeyword changes only
                // when onCompleted reports back.
                mSearchModel.searchGroups(mContext, mMyPin, keyword, -1, SearchGroupsFragment.this);
            }
        });
    }

    /**
     * These argument keys must match the ones read in initArguments.
     */
    public static SearchGroupsFragment newInstance(String myPin, String keyword, int type) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putString("keyword", keyword);
        args.putInt("transType", type);
        SearchGroupsFragment fragment = new SearchGroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mMyPin = arguments.getString("myPin");
        mKeyword = arguments.getString("keyword");
        // A missing type defaults to 10; only 11 switches row clicks to forwarding.
        mType = arguments.getInt("transType", 10);
        mFunction = new AddressBookActivity.AddressFunction(mActivity, mType);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.w1(false);
        mImmersionBar.C2(true);
        mImmersionBar.P0();
    }

    @Override
    protected void initView() {
        // initData runs last so mAdapter already exists when results reach onCompleted.
        initTitle();
        initTips();
        initRecyclerView();
        initData();
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void onCompleted(String keyword, List<SearchResultPojo> results) {
        // The keyword is taken from the result rather than the field, so the adapter follows the
        // query these results answer.
        mKeyword = keyword;
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(results);
        // Null or empty results show the blank view instead of the list.
        if (results != null && results.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    @Override
    protected void setBlankLayout() {
        // Fills mEmptyLayout, which showBlankLayout and hideBlankLayout both use, so this must run
        // before either of them.
        View noDataView = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), R.string.dd_tips_search_result_no_data);
        mEmptyLayout = (ViewGroup) findViewById(R.id.search_second_empty_view);
        mEmptyLayout.addView(noDataView);
    }

    @Override
    public void showBlankLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter here; searches go straight to SearchModel.
        return null;
    }
}
