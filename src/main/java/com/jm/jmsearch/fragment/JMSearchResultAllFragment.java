/*
 * Shows the mixed result list of one search query and sends each user action to its target.
 * findViews reads the fragment arguments into fields, builds the adapter and registers the click,
 * scroll and event-bus listeners. Loading always goes through onFilterChanged: it calls the
 * presenter, and the presenter answers through the ResultAllView callbacks below (items, error,
 * empty list, tips, suggestion id, tab counts, atmosphere). The fields searchId, menuWord and
 * tabWord are shared by all analytics events, so a query's clicks and exposures can be matched to
 * the query that produced them. needRefresh is set by a bus event and is read and cleared on the
 * next resume.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.adapter.JMSearchResultAdapter;
import com.jm.jmsearch.contract.JMSearchResultAllContract;
import com.jm.jmsearch.entity.AtmosphereInfo;
import com.jm.jmsearch.entity.SearchMoreItem;
import com.jm.jmsearch.entity.SearchOfficialAnswerData;
import com.jm.jmsearch.entity.SearchOrderData;
import com.jm.jmsearch.entity.SearchWordItem;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.presenter.JMSearchResultAllPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.PluginEntity;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.PluginService;
import com.obdanor.util.ExposureUtils;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;
import com.jm.jmsearch.R;

import datarepository.DDSearchRepository;
import com.jd.push.EmptyViewFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Result-list view for the presenter. fromTag decides which request onFilterChanged sends, which
 * empty view is shown, which click id is tracked and whether the plugin header is built.
 */
public class JMSearchResultAllFragment extends JMSearchBaseFragment<JMSearchResultAllPresenter> implements JMSearchResultAllContract.ResultAllView {

    private String fromTag = "";//来自首次搜索还是更多页面, 首次搜索全部是SEARCH_FROM_ALL
    private String menuWord;//搜索word
    /**
     * Passed unchanged to the presenter together with menuList in every loadAllResults call.
     */
    private int menuKey;
    ArrayList<Integer> menuList = new ArrayList<>();//搜索菜单列表
    /**
     * Set only by a true value on the refresh bus tag and cleared in onFragmentResume, so several
     * refresh events before a resume cause one reload.
     */
    private boolean needRefresh;//是否需要刷新
    private boolean isAutoSearch = false;//是否是联想词搜索
    /**
     * Stays empty until showSuggestion builds an id, so click events before that carry an empty
     * jm_search_id.
     */
    private String searchId = "";//搜索ID
    private String tabWord = "";//当前选中的搜索tab 如:本地商品

    @Override
    protected JMSearchResultAllPresenter setPresenter() {
        // The base fragment stores the returned presenter as mPresenter, and findViews and the
        // callbacks below rely on that field.
        return new JMSearchResultAllPresenter(this);
    }

    @Override
    public void showInfoItems(List<InformationMultipleItem> items) {
        // The error UI is switched off before the new data is bound, so a list that arrives after
        // a failure is not covered by the error view.
        changeErrorUI(true);

        if(resultAdapter != null){
            resultAdapter.setNewData(items); //刷新数据
            if(isFromAll()){
                JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_WhetherResult", JdmaTracker.toParamArray(TrackParam.of("result", 1),TrackParam.of("inputword", menuWord)), "MainSearchGlobalResult", null);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // A tabType above 1 marks a failed load-more, so only the footer shows the failure and the
        // rows already loaded stay visible. Otherwise the whole error UI replaces the list.
        if (tabType > 1) {
            resultAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            changeErrorUI(false);
        }

        // Reset after every error, so the next failure is handled as a first-page failure unless
        // something raises tabType again.
        tabType = 1;
    }

    @Override
    public void onNetErro() {
        ToastUtils2.show(mContext, getString(com.jm.jmsearch.R.string.jm_search_send_network_error));
        // The toast is always shown. The full error UI appears only when nothing is displayed, so
        // a network failure never hides rows the user can already see.
        if(resultAdapter.getData().isEmpty()){
            changeErrorUI(false);
        }
        if (tabType > 1) {
            resultAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews(View v) {
        super.findViews(v);

        // Without arguments every field keeps its default: fromTag stays "", isFromAll() is false
        // and onFilterChanged sends no request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tag = bundle.getString("JM_SEARCH_FROM_TAG");
            menuWord = bundle.getString("JM_SEARCH_MENU_WORD");
            menuKey = bundle.getInt("JM_SEARCH_MENU_KEY");
            // Bundle.getIntegerArrayList returns null when the key is absent, so menuList can
            // become null here even though it starts as an empty list.
            menuList = bundle.getIntegerArrayList("JM_SEARCH_MENU_LIST_KEY");
            isAutoSearch = bundle.getBoolean("JM_SEARCH_IS_AUTO_SEARCH");
            tabWord = bundle.getString("JM_SEARCH_TAB_WORD");
            if (!TextUtils.isEmpty(tag)) {
                fromTag = tag;
            }

            // 当从MTT跳过来的时候,就显示排序栏目
            if (fromTag != null && fromTag.equals("SEARCH_FROM_MTT")) {
                filterBar.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter starts with null data, so the list is empty until the first presenter
        // callback. That empty state is what makes onFragmentResume trigger the first load.
        tabType = 1;
        resultAdapter = new JMSearchResultAdapter(null, mContext);
        resultAdapter.setKeyword(menuWord);
        // Whether the adapter renders in global mode follows fromTag: only "SEARCH_FROM_ALL" sets
        // it.
        resultAdapter.setGlobalSearch(isFromAll());
        resultAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        resultAdapter.setAnimationEnable(true);
        resultAdapter.setTab(tabWord);

        recyclerView.setAdapter(resultAdapter);
        // A move duration of 0 makes rows jump to their new positions at once when
        // notifyDataSetChanged or setNewData reorders them.
        recyclerView.getItemAnimator().setMoveDuration(0);

        // 底部间距25dp
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // The cast needs the RecyclerView's parent to supply margin-capable layout params. 25 dp
        // is converted to pixels for the current screen density.
        marginParams.bottomMargin = DensityUtils.dp2px(requireContext(), 25.0F);
        recyclerView.setLayoutParams(marginParams);

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row click records a "search_result_click" event and then navigates. The
                // first if-chain picks a display name per entity type, and the second chain picks
                // the route.
                InformationMultipleItem informationMultipleItem = resultAdapter.getItem(position);
                int type = informationMultipleItem.getItemType();

                // Rows of item type 20 do nothing on click: no event is tracked and no navigation
                // happens.
                if (type == 20) {
                    return;
                }
                // A row without a resource id is reported with "-1" so the event always has an id
                // value.
                String resId = informationMultipleItem.getResourcesId() != null ? informationMultipleItem.getResourcesId() : "-1";
                String resName = "";

                if (informationMultipleItem instanceof SearchOrderData) {
                    SearchOrderData data = (SearchOrderData) informationMultipleItem;
                    if (data.getOrderId() != null) {
                        resName = data.getOrderId().toString();
                    }
                } else if (informationMultipleItem instanceof SearchOfficialAnswerData) {
                    resName = ((SearchOfficialAnswerData) informationMultipleItem).getExplanationWord();
                } else if (informationMultipleItem instanceof QuestionAndAnswerEntity) {
                    resName = ((QuestionAndAnswerEntity) informationMultipleItem).title;
                } else if (informationMultipleItem instanceof SearchDateEntity) {
                    resName = ((SearchDateEntity) informationMultipleItem).name.toString();
                } else if (informationMultipleItem instanceof PluginEntity) {
                    PluginEntity pluginEntity = (PluginEntity) informationMultipleItem;
                    resName = pluginEntity.getServiceName().toString();
                } else {
                    resName = informationMultipleItem.getTitle().toString();
                }
                try {
                    // If getAPI() returns null, the equals call throws and the catch skips only
                    // this analytics event. The navigation below still runs. Example: an API of
                    // "orderDetail" is reported as source type "11"; any other API reports the
                    // item's own sourceType.
                    String sourceType = informationMultipleItem.getAPI().equals("orderDetail") ? "11" : informationMultipleItem.getSourceType();
                    JdmaTracker.sendEventWithParams(getContext(),
                            "search_result_click",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("jm_search_keyword", menuWord),
                                    TrackParam.of("jm_search_result_id", resId),
                                    TrackParam.of("jm_search_result_name", resName),
                                    TrackParam.of("jm_search_result_link", informationMultipleItem.getParam() + "-" + informationMultipleItem.getAPI()),
                                    TrackParam.of("jm_search_results_type", sourceType),
                                    TrackParam.of("jm_search_result_sort", position),
                                    TrackParam.of("jm_search_results_tab", tabWord),
                                    TrackParam.of("jm_search_id", searchId)
                            )
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 群聊取群聊信息,单聊取消息列表列表信息
                if (informationMultipleItem instanceof SearchDateEntity) {
                    // Chat and message entries open through the repository by item type. Type 24
                    // with count 2 opens the chat list for the keyword, while count 1 opens the
                    // single chat directly. Type 23 always opens a single chat, and type 21 opens
                    // a message category by its source code.
                    SearchDateEntity dateEntity = (SearchDateEntity) informationMultipleItem;
                    if (type == 24) {
                        if (dateEntity.getCount() > 1) {
                            DDSearchRepository.toSearchChatsFromEntity(getActivity(), menuWord, dateEntity);
                        } else {
                            DDSearchRepository.toSearchChattingFromEntity(getActivity(), menuWord, dateEntity);
                        }
                        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_Result",JdmaTracker.toParamArray(TrackParam.of("inputword", menuWord),TrackParam.of("sourcetype", "15")), "MainSearchGlobalResult", null);
                    } else if (type == 23) {

                        DDSearchRepository.toSearchChattingFromEntity(getActivity(), menuWord, dateEntity);
                        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_Result",JdmaTracker.toParamArray(TrackParam.of("inputword", menuWord),TrackParam.of("sourcetype", "14")), "MainSearchGlobalResult", null);
                    } else if (type == 21) {
                        DDSearchRepository.openMessageCategory(getActivity(), "category", dateEntity.getSourceCode(), JMSearchResultAllFragment.class.getSimpleName(), dateEntity.getName().toString());
                        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_Result",JdmaTracker.toParamArray(TrackParam.of("inputword", menuWord),TrackParam.of("sourcetype", 13)), "MainSearchGlobalResult", null);
                    }
                }

                // A SearchDateEntity matches none of the branches below before the last else, so
                // when its param is non-empty it is also opened through MutualRouter after the
                // repository call above.
                if (informationMultipleItem instanceof SearchWordItem) {
                    SearchWordItem searchWordItem = (SearchWordItem) informationMultipleItem;
                    String rightId = searchWordItem.getResourcesId();
                    JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_RightClick",JdmaTracker.toParamArray(TrackParam.of("inputword", menuWord),TrackParam.of("rightid", rightId)), "MainSearchGlobalResult", null);
                    String api = searchWordItem.getAPI();
                    String param = searchWordItem.getParam();
                    MutualRouter.openWithParam(getContext(), api, param);
                } else if (informationMultipleItem instanceof SearchOrderData) {
                    //点击跳转
                    String api = informationMultipleItem.getAPI();
                    String param = informationMultipleItem.getParam();
                    // Nothing is opened when param is empty. A param that is not valid JSON still
                    // opens, because the router call sits in finally. In that case the tracked
                    // "param" is the raw string instead of the parsed object: "abc" fails parsing
                    // and "abc" is sent as is.
                    if (!TextUtils.isEmpty(param)) {
                        Object argObj = null;
                        try {
                            argObj = JSON.parseObject(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Order rows are always tracked with sourcetype 16. The click id
                            // depends on whether the search came from the global entry.
                            MutualRouter.openWithParams(getContext(), api, param,
                                    MutualRecord.newBuilder()
                                            .setClickId(isFromAll() ? "MainSearchGlobalResult_Result" : "SearchResult")
                                            .setClickParams(JdmaTracker.toParamArray(TrackParam.of("api", api), TrackParam.of("param", argObj != null ? argObj : param), TrackParam.of("inputword", menuWord), TrackParam.of("sourcetype", 16)))
                                            .setPageId("MainSearchGlobalResult")
                                            .setServiceCode("Search")
                                            .build()
                            );
                        }
                    }
                } else {
                    String api = informationMultipleItem.getAPI();
                    String param = informationMultipleItem.getParam();
                    String sourceType = informationMultipleItem.getSourceType();
                    // Same open-and-track pattern as the order branch, but the tracked sourcetype
                    // is taken from the item itself.
                    if (!TextUtils.isEmpty(param)) {
                        Object argObj = null;
                        try {
                            argObj = JSON.parseObject(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MutualRouter.openWithParams(getContext(), api, param,
                                    MutualRecord.newBuilder()
                                            .setClickId(isFromAll() ? "MainSearchGlobalResult_Result" : "SearchResult")
                                            .setClickParams(JdmaTracker.toParamArray(TrackParam.of("api", api), TrackParam.of("param", argObj != null ? argObj : param), TrackParam.of("inputword", menuWord), TrackParam.of("sourcetype", sourceType)))
                                            .setPageId("MainSearchGlobalResult")
                                            .setServiceCode("Search")
                                            .build()
                            );
                        }
                    }
                }
            }
        });

        resultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Child clicks are told apart by view id: the "more" layout switches tab, and the
                // receive button starts the receive flow.
                if (view.getId() == R.id.search_result_more_layout) {
                    //切换到目标tab
                    if (item instanceof SearchMoreItem) {
                        SearchMoreItem searchMoreItem = (SearchMoreItem) item;
                        JdmaTracker.sendEventWithParams(getContext(), "search_result_click",
                                JdmaTracker.toParamArray(
                                        TrackParam.of("jm_search_keyword", menuWord),
                                        TrackParam.of("jm_search_result_id", searchMoreItem.getResourcesId()),
                                        TrackParam.of("jm_search_result_name", searchMoreItem.getMoreString()),
                                        TrackParam.of("jm_search_result_link", "change tag" + searchMoreItem.getCount()),
                                        TrackParam.of("jm_search_results_type", searchMoreItem.getText()),
                                        TrackParam.of("jm_search_result_sort", position),
                                        TrackParam.of("jm_search_results_tab", tabWord),
                                        TrackParam.of("jm_search_id", searchId)
                                )
                        );

                        int count = searchMoreItem.getCount();
                        // The host listening on this bus tag switches to the tab whose key is the
                        // item's count value. This fragment does not change tabs itself.
                        RxBus2.getDefault().post(count, "RXBUG_TAG_SEARCH_CHANGE_TAB");
                        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_More",JdmaTracker.toParamArray(TrackParam.of("inputword", menuWord),TrackParam.of("modulartype", count)), "MainSearchGlobalResult", null);
                    }

                    // Sent for every "more" click outside the global search, even when the row is
                    // not a SearchMoreItem.
                    if (!isFromAll()) {
                        JdmaTracker.sendEventWithPageParams(getContext(), "More", null, "SearchResult", JdmaTracker.toParamArray(TrackParam.of("query", menuWord)));
                    }

                } else if (view.getId() == R.id.jm_search_recycler_receive) {
                    //领取操作
                    if (item instanceof SearchWordItem) {
                        SearchWordItem searchWordItem = (SearchWordItem) item;
                        String resId = searchWordItem.getResourcesId();
                        String sugKeyWord = searchWordItem.getHint();
                        String btnText = searchWordItem.getExtra();
                        String itemKeyWord = searchWordItem.getKeyWord();
                        // The presenter is expected to answer through showTab with the resource
                        // id, so the row that was clicked can be updated with its new count and
                        // button text.
                        mPresenter.loadSuggestions(mContext, resId, sugKeyWord);
                        // The keyword is saved before tracking, so it is stored even if an
                        // analytics call fails.
                        saveKeyword(itemKeyWord);

                        JdmaTracker.sendEventWithParams(getContext(), "search_result_click",
                                JdmaTracker.toParamArray(
                                        TrackParam.of("jm_search_keyword", itemKeyWord),
                                        TrackParam.of("jm_search_result_id", searchWordItem.getResourcesId()),
                                        TrackParam.of("jm_search_result_name", searchWordItem.getTitle()),
                                        TrackParam.of("jm_search_result_link", searchWordItem.getResourcesId()),
                                        TrackParam.of("jm_search_results_type", searchWordItem.getHint()),
                                        TrackParam.of("jm_search_result_sort", position),
                                        TrackParam.of("jm_search_results_tab", tabWord),
                                        TrackParam.of("jm_search_id", searchId)
                                )
                        );
                        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_RightReceiveClick",JdmaTracker.toParamArray(TrackParam.of("inputword", itemKeyWord),TrackParam.of("button", btnText),TrackParam.of("rightid", resId)), "MainSearchGlobalResult", null);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when a fling starts settling, not on slow drags.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftInput();
                }
            }
        });

        // 刷新列表
        RxBus2.getDefault().subscribe(this, "RXBUS_TAG_REFRESH_RESULT", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean o) {
                // A false value is ignored. It does not cancel a refresh that an earlier true
                // event already requested.
                if (o) {
                    needRefresh = true;
                }
            }
        });
    }

    @Override
    public void showTab(String word, int count, String type) {
        if (resultAdapter != null) {
            List<InformationMultipleItem> data = resultAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                InformationMultipleItem item = data.get(i);
                if (item instanceof SearchWordItem) {
                    SearchWordItem word1 = (SearchWordItem) item;
                    // Rows are matched by resource id against word. Every SearchWordItem with that
                    // id gets the new count and extra text, and one full notifyDataSetChanged then
                    // rebinds all rows.
                    if (word.equals(word1.getResourcesId())) {
                        word1.setCount(count);
                        word1.setExtra(type);
                    }
                }

            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The decoration comes from the shared helper and is built from the hosting activity, not
        // from the fragment's view.
        return SearchUiHelper.createChipDecoration(_mActivity);
    }

    /**
     * Returns null when the fragment is hosted by any other activity, so every caller checks the
     * result before use.
     */
    private JMSearchActivity getJMSearchActivity() {
        if (getActivity() != null && getActivity() instanceof JMSearchActivity) {
            return (JMSearchActivity) getActivity();
        }
        return null;
    }

    @Override
    protected void onFilterChanged(String menuWord) {
        // The string passed to the presenter depends on the origin: "2" for "SEARCH_FROM_ALL" and
        // "1" for "SEARCH_FROM_MTT". Any other tag, including the default "", sends no request.
        // The menuWord parameter hides the field of the same name, so the word given by the caller
        // is used. source and sortOrder are the filter state held by the base fragment.
        if (fromTag != null) {
            if (fromTag.equals("SEARCH_FROM_ALL")) {
                mPresenter.loadAllResults(mContext, menuKey, menuWord, String.valueOf(2), menuList, isFromAll(), source, sortOrder);
            } else if (fromTag.equals("SEARCH_FROM_MTT")) {
                mPresenter.loadAllResults(mContext, menuKey, menuWord, String.valueOf(1), menuList, isFromAll(), source, sortOrder);
            }
        }
    }

    @Override
    protected void onSourceChanged() {
        // The popup receives this fragment as its listener, so choosing an option comes back
        // through requestSubMenuData.
        super.onSourceChanged();
        //当从mtt过来时,分别点击 排序和筛选时,发送showFilterPopWindow  false-sort; true-source
        showFilterPopWindow(true, menuWord, this, 0);
    }

    @Override
    protected void onSortChanged() {
        super.onSortChanged();
        // Same popup in sort mode. The final 0 is passed unchanged in both modes.
        showFilterPopWindow(false, menuWord, this, 0);
    }

    /**
     * Builds the "应用" header with up to two plugin entries and a "more" button. addAppHeader fills
     * the entries afterwards.
     */
    private View createAppHeader() {
        View header = View.inflate(mContext, R.layout.jm_search_layout_header, null);
        TextView tvTitle = header.findViewById(R.id.jm_search_result_header_tv_title);
        View entryLayout1 = header.findViewById(R.id.jm_search_tv_app1);
        View entryLayout2 = header.findViewById(R.id.jm_search_tv_app2);
        View entryLayoutMore = header.findViewById(R.id.search_result_more_layout);

        tvTitle.setText("应用");
        tvTitle.setVisibility(View.VISIBLE);

        // The "more" button opens the plugin list page with the current search text. The text is
        // read from whichever search activity hosts the fragment. Under any other host the bundle
        // stays empty, and the page is still opened.
        entryLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    if (getActivity() instanceof JMSearchActivity) {
                        if (getJMSearchActivity() != null) {
                            // 插件更多跳转代码
                            JdmaTracker.sendEventWithParams(getContext(), "search_result_click",
                                    JdmaTracker.toParamArray(
                                            TrackParam.of("jm_search_keyword", menuWord),
                                            TrackParam.of("jm_search_result_id", "应用_更多"),
                                            TrackParam.of("jm_search_result_name", "应用_更多"),
                                            TrackParam.of("jm_search_result_link", "ViewMap.SEARCH_PLUGIN_LIST_PAGE"),
                                            TrackParam.of("jm_search_results_type", "本地插件"),
                                            TrackParam.of("jm_search_result_sort", "1"),
                                            TrackParam.of("jm_search_results_tab", tabWord),
                                            TrackParam.of("jm_search_id", searchId)
                                    )
                            );
                            // Only the JMSearchActivity path records a click event. The
                            // JMSearchResultActivity path passes only the search text.
                            bundle.putString("JM_SEARCH_MENU_WORD", getJMSearchActivity().getSearchText());
                        }
                    } else if ((getActivity() instanceof JMSearchResultActivity) && getSearchResultActivity() != null) {
                        bundle.putString("JM_SEARCH_MENU_WORD", getSearchResultActivity().getSearchText());
                    }
                    // Skipped entirely when the fragment is detached, because getActivity() is
                    // null then.
                    Router.buildPostcard(getActivity(), "/jmSearch/JMSearchPluginActivity").withBundle(bundle).navigate();
                }
            }
        });


        // The second argument is the reported position: "1" for the first entry and "2" for the
        // second.
        entryLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateEntryClick(v, "1");
            }
        });

        entryLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateEntryClick(v, "2");
            }
        });
        return header;
    }


    private void addAppHeader(List<SearchDateEntity> entities) {//插件
        //已经有插件列表的头部
        if (resultAdapter.getHeaderLayoutCount() > 1) {
            return;
        }
        View header = createAppHeader();
        LinearLayout entryLayout1 = header.findViewById(R.id.jm_search_tv_app1);
        LinearLayout entryLayout2 = header.findViewById(R.id.jm_search_tv_app2);

        ImageView ivApp1 = header.findViewById(R.id.jm_search_tv_app_img1);
        ImageView ivApp2 = header.findViewById(R.id.jm_search_tv_app_img2);

        TextView txtName1 = header.findViewById(R.id.jm_search_tv_app_name1);
        TextView txtName2 = header.findViewById(R.id.jm_search_tv_app_name2);

        View more = header.findViewById(R.id.search_result_more_layout);

        // "More" appears only when there are more plugins than the two entries can show. Example:
        // 3 entities show entries 1 and 2 plus "more", while 2 entities hide "more".
        if (entities.size() > 2) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }

        // With one entity only the first entry is filled and the second is hidden. With two or
        // more, both entries are made visible and filled from indexes 0 and 1. Any further
        // entities are reached only through "more".
        if (entities.size() >= 1) {
            //隐藏第二项
            entryLayout2.setVisibility(View.GONE);
            fillDateEntry(entities, 0, entryLayout1, ivApp1, R.drawable.jm_search_app_default, txtName1);

            if (entities.size() >= 2) {
                entryLayout1.setVisibility(View.VISIBLE);
                entryLayout2.setVisibility(View.VISIBLE);
                fillDateEntry(entities, 1, entryLayout2, ivApp2, R.drawable.jm_search_app_default, txtName2);
            }
        }

        // The header's click listeners were set in createAppHeader, and the entity for each entry
        // is read at click time from its view tag.
        resultAdapter.addHeaderView(header);
    }

    /**
     * The entity comes from the view tag set by fillDateEntry. Nothing happens if the tag is
     * missing, the plugin service cannot be found or the entity has no plugin.
     */
    private void onDateEntryClick(View view, String sort) {
        Object obj = view.getTag();

        if (obj instanceof SearchDateEntity) {
            SearchDateEntity entity = (SearchDateEntity) obj;
            // Looked up by route on every click, so a missing module gives null here instead of an
            // error.
            PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (pluginService != null && entity.plugin != null) {
                showProgressDialogAsSquare("", true);
                entity.plugin.setEnterTag("Workstation_Search");
                // The progress dialog opened just before is dismissed in both the success and the
                // failure callback, so it never stays on screen after the open attempt ends.
                pluginService.openPlugin(getActivity(), entity.plugin, new IPluginKitCallback() {
                    @Override
                    public void onFail(JmPlugin plugin, int code) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JmPlugin plugin) {
                        dismissProgressDialog();
                    }
                });
                // Both events are sent only when the host is JMSearchActivity, because the search
                // text is read from it.
                if (getJMSearchActivity() != null) {
                    JdmaTracker.sendEventWithParams(getContext(), "search_result_click",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("jm_search_keyword", getJMSearchActivity().getSearchText()),
                                    TrackParam.of("jm_search_result_id", entity.getSourceCode()),
                                    TrackParam.of("jm_search_result_name", entity.getName().toString()),
                                    TrackParam.of("jm_search_result_link", entity.getSourceCode()),
                                    TrackParam.of("jm_search_results_type", "本地插件"),
                                    TrackParam.of("jm_search_result_sort", sort),
                                    TrackParam.of("jm_search_results_tab", tabWord),
                                    TrackParam.of("jm_search_id", searchId)
                            )
                    );
                    JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchAssociateResult_MyPlugClick",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("word", entity.getName()),
                                    TrackParam.of("inputword", getJMSearchActivity().getSearchText())),
                            "MainSearchMyPlug", null);
                }
            }
        }
    }

    private void fillDateEntry(List<SearchDateEntity> data, int position, LinearLayout layout, ImageView iv, int defaultRes, TextView txtName) {
        SearchDateEntity entity = data.get(position);
        String url = entity.getIconUrl();
        CharSequence txt = entity.getName();

        // The tag is what onDateEntryClick reads to find the plugin, so each entry has to be
        // filled here before it can be clicked.
        layout.setTag(entity);

        if (iv != null) {
            ExposureUtils.loadImage(url, iv, defaultRes);
        }
        if (txtName != null) {
            txtName.setText(txt);
        }
    }

    /**
     * Ignores position and name and reruns the current query. The chosen filter reaches the
     * presenter through the base fragment's source and sortOrder fields.
     */
    @Override
    public void requestSubMenuData(int position, String name) {
        onFilterChanged(menuWord);
    }

    @Override
    public void showSuggestion(String menuid, String menuWord) {
        //显示搜索词埋点
        //生成 searchId, 规则: 搜索词+13位时间戳+平台标识

        String eventName = isAutoSearch ? "search_auto" : "search_manual";
        // The id joins the field menuWord, the current time in milliseconds and "android".
        // Example: "abc" at 1234567890123 gives "abc1234567890123android".
        searchId = this.menuWord + System.currentTimeMillis() + "android";
        // The id is handed to the activity and the adapter, so their click and exposure events
        // carry the same searchId as this fragment.
        if (getJMSearchActivity() != null) {
            getJMSearchActivity().setSearchId(searchId);
        }
        resultAdapter.setSearchId(searchId);

        // The menuWord parameter hides the field: the field goes into jm_search_keyword, and the
        // parameter goes into jm_search_results_type_number.
        JdmaTracker.sendEventWithPageParams(getContext(), eventName,
                JdmaTracker.toParamArray(
                        TrackParam.of("jm_search_keyword", this.menuWord),
                        TrackParam.of("jm_search_results_total_number", ""),
                        TrackParam.of("jm_search_results_type", menuid),
                        TrackParam.of("jm_search_results_type_number", menuWord),
                        TrackParam.of("jm_search_id", searchId)
                ),
                getPageID(), null);
    }

    @Override
    public void showTips(String first, List<String> str, List<SearchDateEntity> descStr) {
        if (resultAdapter == null) {
            return;
        }

        // Tips are used only for the global search. Other origins never get a plugin header or
        // this landing event.
        if (fromTag.equals("SEARCH_FROM_ALL") && getActivity() != null) {
            if (getActivity() != null && getActivity() instanceof JMSearchActivity) {
                JMSearchActivity jmSearchActivity = getJMSearchActivity();
                // With an empty search box the tips are dropped, which leaves the current header
                // unchanged.
                if (jmSearchActivity != null && jmSearchActivity.getSearchText().isEmpty()) {
                    return;
                }
            }

            // A non-empty plugin list adds the header (unless one is already there). An empty or
            // null list removes every header view from the adapter.
            if (CollectionUtils2.isListNotEmpty(descStr)) {
                addAppHeader(descStr);
            } else {
                resultAdapter.removeAllHeaderView();
            }
            // The landing event encodes the results as codes: myplugresult is "1" when plugins
            // were found and "0" otherwise, and associateword is "3" when there are tip words and
            // "2" otherwise.
            JdmaTracker.sendEventWithPageParams(getContext(), "MainsearchLocalResult_Land",
                    JdmaTracker.toParamArray(TrackParam.of("myplugresult", descStr.isEmpty() ? "0" : "1"),
                            TrackParam.of("associateword", str.isEmpty() ? "2" : "3")),
                    "MainSearchAssociateResult", null);
        }
    }

    private void showEmptyState(String menuWord, long l) {
        // Clears the rows first so the empty view can show. Only the two known origins get an
        // empty view: the global search gets the standard factory view and "SEARCH_FROM_MTT" gets
        // the ask view.
        resultAdapter.setList(null);
        if (fromTag.equals("SEARCH_FROM_ALL")) {
            resultAdapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, menuWord));
        } else if (fromTag.equals("SEARCH_FROM_MTT")) {
            resultAdapter.setEmptyView(createAskEmptyView(_mActivity, recyclerView, menuWord));
        }
        if (resultAdapter.hasEmptyView()) {
            View emptyView = resultAdapter.getEmptyLayout();
            // Touching the empty area moves focus onto it and hides the keyboard of the activity's
            // search input.
            emptyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    emptyView.setFocusable(true);
                    emptyView.setFocusableInTouchMode(true);
                    emptyView.requestFocus();
                    Activity activity = JMSearchResultAllFragment.this.getActivity();
                    if (activity != null) {
                        View input = activity.findViewById(R.id.jmsearch_editview_content);
                        CommonUtils.hideSoftInput(JMSearchResultAllFragment.this.getActivity(), input);
                    }
                    // Returning false leaves the touch unconsumed, so the empty view's own
                    // children still receive it.
                    return false;
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showEmptyList(String menuWord) {
        showLoadingUI(false);
        //增加延时，区分显示loading不显示empty的问题
        addDispose(new DelayedSubscriber().schedule(100L, l -> showEmptyState(menuWord, l)));

        // 无数据上报
        if (isFromAll()) {
            // The "no result" counterpart of the result=1 event in showInfoItems, sent only for
            // the global search.
            JdmaTracker.sendEventWithPageParams(getContext(), "MainSearchGlobalResult_WhetherResult", JdmaTracker.toParamArray(TrackParam.of("result", 0), TrackParam.of("inputword", this.menuWord)), "MainSearchGlobalResult", null);
        }
    }

    /**
     * Comparing from the constant keeps this false, not throwing, when fromTag is null.
     */
    boolean isFromAll() {
        return "SEARCH_FROM_ALL".equals(fromTag);
    }

    @Override
    protected void onItemExposed(boolean show, int position) {
        // Only items coming into view are reported. The base class still receives hide events.
        super.onItemExposed(show, position);
        if (!show) {
            return;
        }
        // Positions beyond the data size are ignored. The header views added by addAppHeader do
        // not count toward that size.
        if (resultAdapter.getData().size() < position) {
            return;
        }
        // selectedItems is passed in to detect repeated exposure, so the same position is not
        // reported more than once.
        if (ExposureUtils.shouldReportExposure(resultAdapter, recyclerView, position, selectedItems)) {
            try {//重复曝光检测
                InformationMultipleItem item = resultAdapter.getItem(position);
                // The final 0 is passed unchanged to the helper. A NumberFormatException from the
                // report is caught, so one bad item does not interrupt scrolling.
                SearchUiHelper.reportRevealId(mContext, isFromAll(), item, 0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The flag is cleared before reloading, so a reload that fails does not repeat on every
        // later resume.
        if (needRefresh) {
            needRefresh = false;
            if (!TextUtils.isEmpty(menuWord)) {
                onFilterChanged(menuWord);
            }
        }

        if (resultAdapter != null) {
            resultAdapter.resumeGif();
            // An empty list also triggers a load, even without a refresh flag, for example on the
            // first resume after findViews. Unlike the branch above, this path does not check
            // whether menuWord is empty.
            if (resultAdapter.getData().isEmpty()) {
                onFilterChanged(menuWord);
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (resultAdapter != null) {
            // Paired with resumeGif in onFragmentResume, so animated images stop while the
            // fragment is not visible.
            resultAdapter.pauseGif();
        }
    }

    @Override
    public void onDestroy() {
        // Releases every bus subscription registered with this fragment as owner, including the
        // refresh subscription from findViews.
        RxBus2.getDefault().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onSearchRequest(String menuWord, int resultTab) {
        // The base class handles the new search first, then the list is reloaded through the
        // origin-specific request in onFilterChanged.
        super.onSearchRequest(menuWord, resultTab);
        onFilterChanged(menuWord);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed together with the views, so the filter popup does not outlive the layout it
        // was anchored to.
        if (filterPopWindow != null) {
            filterPopWindow.dismiss();
        }
    }

    @Override
    public void showAtmosphere(AtmosphereInfo atmosphereInfo) {
        // The listener on this tag receives true with the data to show the atmosphere, or false
        // with null to clear it.
        if (atmosphereInfo != null) {
            RxBus2.getDefault().post(Pair.create(true, atmosphereInfo), "RXBUS_TAG_NEED_SEARCH_RECOMMEND_ATMOSPHERE");
        } else {
            RxBus2.getDefault().post(Pair.create(false, null), "RXBUS_TAG_NEED_SEARCH_RECOMMEND_ATMOSPHERE");
        }
    }

    private void saveKeyword(String searchKeyWord) {
        if (getActivity() != null) {
            // A private preferences file with a single key, so each receive click overwrites the
            // previously stored keyword. Nothing is saved when the fragment is detached.
            SharedPreferences searchAllowancePrefs = getActivity().getSharedPreferences("SEARCH_ALLOWANCE_KEY_WORD", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = searchAllowancePrefs.edit();
            editor.putString("searchKeyWord", searchKeyWord);//伪埋点关键词名称
            // apply() writes the change in the background and does not report whether the write
            // succeeded.
            editor.apply();
        }
    }

}
