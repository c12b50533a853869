/*
 * Shows local search results (chat records, chat files, message-center entries and "more" rows) in
 * a vertical RecyclerView, filled by a JMSearchInTimePresenter through the InTimeView callbacks.
 * onViewCreated reads the search word, source tag and tab word from the arguments and wires the
 * adapter, click and scroll listeners. A search runs through onSearchRequest or searchWithWord;
 * the presenter then calls showResults, showEmptyList or showToast, each updating the list and
 * sending an analytics event. Clicks branch on the item type to open a chat, a chat list, a
 * message category, or to expand a "more" row in place.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.adapter.JMSearchInTimeAdapter;
import com.jm.jmsearch.contract.JMSearchInTimeContract;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.presenter.JMSearchInTimePresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;

import datarepository.DDSearchRepository;

import com.jd.push.EmptyViewFactory;

import java.util.List;

/**
 * 类说明： 实时消息，文件
 */
public class JMSearchInTimeFragment extends JMSearchBaseFragment<JMSearchInTimePresenter>
        implements JMSearchInTimeContract.InTimeView {

    /**
     * Created in onViewCreated and null before it, which is why onFragmentResume checks it before
     * reading data.
     */
    private JMSearchInTimeAdapter adapter;
    /**
     * Set from the arguments and by searchWithWord; reused by the click tracking and by the reload
     * in onFragmentResume.
     */
    String searchWord;
    /**
     * Stays empty unless the arguments carry a non-empty source tag, and with an empty tag
     * onSearchRequest starts no load.
     */
    private String searchFrom = "";
    /**
     * Refreshed from JMSearchActivity on every item click, then sent with the click event.
     */
    private String searchId = "";
    private String tabWord = "";
    private int menuKey;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No decoration comes from here; onViewCreated adds the divider directly to the
        // RecyclerView.
        return null;
    }

    @Override
    protected void onSearchRequest(String keyword, int type) {
        // The base class handles the request first; this fragment then decides whether to load.
        super.onSearchRequest(keyword, type);
        if (searchFrom != null) {
            // Only the SEARCH_FROM_ALL tag starts a load here; any other tag leaves the list as it
            // is.
            if (searchFrom.equals("SEARCH_FROM_ALL")) {
                searchWithWord(keyword);
            } else if (searchFrom.equals("SEARCH_FROM_MTT")) {
            }
        }
    }


    @Override
    public void requestSubMenuData(int menuKey, String keyword) {

    }

    /**
     * Serves as the failure callback: the message is ignored, and the page counter and UI are
     * rolled back instead.
     */
    @Override
    public void showToast(String msg) {
        //加载第一页也失败了就显示异常页面
        final int loadTab = tabType;
        // tabType works as a page counter; a failed page 3 steps it back to 2 and marks load-more
        // as failed, while a failed first page resets it to 1 and shows the error page.
        if (loadTab > 1) {
            tabType--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            tabType = 1;
            changeErrorUI(false);
        }
        //上报
        JdmaTracker.sendEventWithPageParams(
                getContext(),
                "MainsearchLocalResult_Land",
                JdmaTracker.toParamArray(
                        TrackParam.of("result", 0)),
                getPageID(),
                null);
    }

    @Override
    public void showResults(List<SearchDateEntity> items) {
        // Clears any error state before the new list replaces the adapter's whole data set.
        changeErrorUI(true);
        adapter.setNewData(items);
        //上报
        if (CollectionUtils2.isListNotEmpty(items)) {
            // Reports result 1 for a non-empty list and result 0 otherwise, the same event that
            // showToast sends with 0 on failure.
            JdmaTracker.sendEventWithPageParams(
                    getContext(),
                    "MainsearchLocalResult_Land",
                    JdmaTracker.toParamArray(
                            TrackParam.of("result", 1)),
                    getPageID(),
                    null);
        } else {
            JdmaTracker.sendEventWithPageParams(
                    getContext(),
                    "MainsearchLocalResult_Land",
                    JdmaTracker.toParamArray(
                            TrackParam.of("result", 0)),
                    getPageID(),
                    null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showEmptyList(String tipsString) {
        // Hides loading at once but builds the empty view after 100 ms; the subscription is handed
        // to addDispose along with the fragment's other subscriptions.
        showLoadingUI(false);
        addDispose(new DelayedSubscriber().schedule(100L, (delay) -> showEmptyView(tipsString, delay)));
    }

    private void showEmptyView(String tipsString,long delay) {
        // Clears the list first so the adapter shows the empty view rather than old rows.
        adapter.setList(null);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, tipsString));
        if (adapter.hasEmptyView()) {
            View emptyView = adapter.getEmptyLayout();
            // Touching the empty view takes focus and hides the soft keyboard; returning false
            // leaves the touch unconsumed.
            emptyView.setOnTouchListener((v, event) -> {
                emptyView.setFocusable(true);
                emptyView.setFocusableInTouchMode(true);
                emptyView.requestFocus();
                // The activity can be gone by the time of the touch, so the keyboard is hidden
                // only when it is still attached.
                Activity activity = getActivity();
                if (null != activity) {
                    View parent = activity.findViewById(R.id.jm_search_container_frag);
                    CommonUtils.hideSoftInput(getActivity(), parent);
                }
                return false;
            });
        }
    }

    /**
     * Records the word before loading so later clicks and resumes use it, then asks the presenter
     * for data with the fragment context.
     */
    public void searchWithWord(String searchKey) {
        searchWord = searchKey;
        mPresenter.loadMore(mContext, searchKey);
    }


    @Override
    protected JMSearchInTimePresenter setPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks above.
        return new JMSearchInTimePresenter(this);
    }

    @Override
    public String getPageID() {
        return "MainSearchLocalResult";
    }

    @Override
    protected void onFragmentResume() {
        // After the base resume, an empty adapter triggers a fresh first-page search with the
        // stored word; that search loads only under the SEARCH_FROM_ALL tag.
        super.onFragmentResume();
        if (adapter != null) {
            List<SearchDateEntity> allData = adapter.getData();
            if (allData.isEmpty()) {
                onSearchRequest(searchWord, 1);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_search_act_frag_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the fields keep their defaults and searchFrom stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String passFromTag = bundle.getString("JM_SEARCH_FROM_TAG");
            searchWord = bundle.getString("JM_SEARCH_MENU_WORD");
            menuKey = bundle.getInt("JM_SEARCH_MENU_KEY");
            tabWord = bundle.getString("JM_SEARCH_TAB_WORD");
            if (!TextUtils.isEmpty(passFromTag)) {
                searchFrom = passFromTag;
            }
        }
        // The adapter starts with no data; rows arrive through showResults or addData.
        adapter = new JMSearchInTimeAdapter(mContext, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(SearchUiHelper.createDividerDecoration(mContext));
        //点击监听
        adapter.setOnItemClickListener((quickAdapter, view1, position) -> {
            // getItem can yield null for a position outside the data, so such clicks are ignored.
            SearchDateEntity item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            int itemType = item.getItemType();
            if (getActivity() instanceof JMSearchActivity) {
                // Read on each click so the reported search id matches the activity's current one.
                searchId = ((JMSearchActivity) getActivity()).getSearchId();
            }
            // The row position is reported as the result's sort index, together with the tab word
            // and search id.
            JdmaTracker.sendEventWithParams(getContext(),
                    "search_result_click",
                    JdmaTracker.toParamArray(
                            TrackParam.of("jm_search_keyword", searchWord),
                            TrackParam.of("jm_search_result_id", item.getResourcesId()),
                            TrackParam.of("jm_search_result_name", item.getName().toString()),
                            TrackParam.of("jm_search_result_link", item.sourceCode),
                            TrackParam.of("jm_search_results_type", item.getItemType()),
                            TrackParam.of("jm_search_result_sort", position),
                            TrackParam.of("jm_search_results_tab", tabWord),
                            TrackParam.of("jm_search_id", searchId)
                    ));

            // Chat records with more than one match open a chat search list through the
            // repository; a single match opens the chat through onSearchEntityClick.
            if (itemType == 24) {
                //聊天记录
                //如果子项大于1开始加载子数据
                if (item.getCount() > 1) {
                    DDSearchRepository.toSearchChatsFromEntity(getActivity(), searchWord, item);
                    List<DDSearchResultEntity> childChatList = item.getDDChatsList();
                    if (childChatList != null && !childChatList.isEmpty()) {
                        DDSearchResultEntity firstEntity = childChatList.get(0);
                        if (firstEntity != null) {
                            String currentPin = PinUserCache.getInstance5().getCurrentPinKey();
                            String contactsPin = firstEntity.getContactsPin();
                        }
                    }
                } else {
                    //跳转聊天界面
                    // 记录点击子item
                    onSearchEntityClick(item);
                }
                // Chat-record clicks report sourcetype "15", chat files "14" and message-center
                // entries 13.
                JdmaTracker.sendEventWithPageParams(
                        getContext(),
                        "MainSearchGlobalResult_Result",
                        JdmaTracker.toParamArray(
                                TrackParam.of("inputword", searchWord),
                                TrackParam.of("sourcetype", "15")
                        ),
                        "MainSearchGlobalResult",
                        null);
            } else if (itemType == 23) {
                //聊天文件
                onSearchEntityClick(item);
                JdmaTracker.sendEventWithPageParams(
                        getContext(),
                        "MainSearchGlobalResult_Result",
                        JdmaTracker.toParamArray(
                                TrackParam.of("inputword", searchWord),
                                TrackParam.of("sourcetype", "14")
                        ),
                        "MainSearchGlobalResult",
                        null);
            } else if (itemType == 21) {
                //消息中心
                mPresenter.openMessageCategory(getActivity(), item.getSourceCode(), JMSearchInTimeFragment.class.getSimpleName(), item.getName().toString());
                //埋点
                JdmaTracker.sendEventWithPageParams(
                        getContext(),
                        "MainSearchGlobalResult_Result",
                        JdmaTracker.toParamArray(
                                TrackParam.of("inputword", searchWord),
                                TrackParam.of("sourcetype", 13)
                        ),
                        "MainSearchGlobalResult",
                        null);
            } else if (itemType == 26) {
                //点击更多，在原位置展开剩余项
                Object currentData = quickAdapter.getItem(position);
                // A "more" row carries the hidden entries; they are inserted where it stands and
                // the row itself is then removed.
                if (currentData instanceof SearchDateEntity) {
                    SearchDateEntity moreItem = (SearchDateEntity) currentData;
                    List<SearchDateEntity> childChatList = moreItem.getMoreLocationList();
                    if (CollectionUtils2.isListNotEmpty(childChatList)) {
                        // Inserting at the row's position pushes it down by the number of entries
                        // added.
                        adapter.addData(position, childChatList);
                        // For a "more" row at position 5 with 3 entries, the entries take 5 to 7
                        // and the row moves to 8, which is removed.
                        int deletePosition = position + childChatList.size();
                        quickAdapter.removeAt(deletePosition);
                        // Emptying the entity's list means a repeated expansion from the same
                        // entity adds nothing.
                        childChatList.clear();
                    }
                }
            }

        });
        //滚动监听列表
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden once a fling starts settling, not on every scroll state
                // change.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftInput();
                }
            }
        });
        // The adapter is attached last, after the layout manager, divider and listeners are in
        // place.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the chat first, then sends tracking; any exception in the tracking part is swallowed
     * so it cannot affect the navigation already done.
     */
    private void onSearchEntityClick(SearchDateEntity item) {
        DDSearchRepository.toSearchChattingFromEntity(getActivity(), searchWord, item);
        try {
            String contactPin = "";
            // The contact pin comes from the first chat result when there is one.
            if (item.getDDChatsList() != null && item.getDDChatsList().size() > 0) {
                DDSearchResultEntity searchEntity = item.getDDChatsList().get(0);
                if (searchEntity != null) {
                    contactPin = searchEntity.getContactsPin();
                }
            } else {
                // With no chat results, the item's name is reported as the contact pin.
                contactPin = item.name.toString();
            }
            String myPin = PinUserCache.getInstance5().getCurrentPinKey();
            JdmaTracker.sendEventWithPageParams(
                    getContext(),
                    "MainSearchLocalResult_Result",
                    JdmaTracker.toParamArray(
                            TrackParam.of("myPin", myPin),
                            TrackParam.of("contactsPin", contactPin),
                            TrackParam.of("word", searchWord)
                    ),
                    getPageID(),
                    null);
        } catch (Exception ignored) {
        }
    }
}
