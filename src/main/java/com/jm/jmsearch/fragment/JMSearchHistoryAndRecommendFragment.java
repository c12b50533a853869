/*
 * Drives a pre-search panel showing stored search history, recommended or trending keywords,
 * shortcut buttons and a ranked hot list, and turns taps on them into searches, route jumps or
 * voice input. initView binds views, reads the search source from the arguments, loads history
 * from preferences and asks the presenter for data, which returns through the show callbacks. The
 * search source picks the history preference key, the visible sections and whether hot-word
 * listeners exist. Keyword taps pass through fillSearchText, saveSearchKeyword and
 * refreshSearchList, which call into whichever of the two host activity types is attached.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.ItemDecoration.SearchCategoryItemDecoration;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.adapter.JMSearchCategoryAdapter;
import com.jm.jmsearch.contract.JMSearchHistoryAndRecommendContract;
import com.jm.jmsearch.entity.ShortcutInfo;
import com.jm.jmsearch.presenter.JMSearchHistoryAndRecommendPresenter;
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem;
import com.jm.jmsearch.view.LineBreakLayout.LineBreak;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @function 搜索前端历史，包含关联推荐等
 */
public class JMSearchHistoryAndRecommendFragment extends JMBaseFragment<JMSearchHistoryAndRecommendPresenter>
        implements JMSearchHistoryAndRecommendContract.RecommendView {

// ==================== UI组件 ====================
    // 删除历史搜索按钮
    ImageView deleteButton;
    // 历史搜索关键词布局
    LineBreakLayout historyLayout;
    // 搜索推荐关键词布局
    LineBreakLayout recommendLayout;
    // 焦点布局（用于点击清除焦点）
    LinearLayout focusLayout;
    // 历史搜索容器
    RelativeLayout historyContainer;
    // 搜索推荐容器
    RelativeLayout recommendContainer;
    // 分类列表
    RecyclerView categoryList;
    // 历史搜索卡片
    CardView historyCard;
    // 热搜列表
    RecyclerView rankList;
    // 热搜容器
    View hotContainer;
    // 刷新按钮
    View refreshView;
    // 猜你想搜布局
    LineBreakLayout hotLayout;
    // 热搜适配器
    RankAdapter rankAdapter;

// ==================== 数据列表 ====================
    // 历史搜索项列表
    List<HotWordItem> historyList = new ArrayList<>();
    // 推荐搜索项列表
    List<HotWordItem> recommendList = new ArrayList<>();
    // 热搜标签列表
    List<LineBreak> hotLabels = new ArrayList<>();

    // 搜索来源标识
    private String searchFrom = "";

    /**
     * Wires the refresh button and the guess-you-want tag layout; initView calls it only in the
     * combined-search mode, so in other modes these views get no listeners. The tag layout is
     * capped at three lines of labels.
     */
    private void setupListeners() {
        // 刷新按钮
        refreshView.setOnClickListener(this::onRefreshClick);
        hotLayout.setOnItemClickListenerWithIcon(this::onGuessClick);
        hotLayout.maxLines = 3;
    }

    // 读取历史
    private void loadHistory() {
        // The preference key depends on the search source, so initView must set searchFrom before
        // this runs, or the wrong history list is read.
        String historyStr;
        if (isFromAll()) {
            historyStr = PreferenceUtils.getString(requireContext(), "search_history_key_all");
        } else {
            historyStr = PreferenceUtils.getString(requireContext(), "search_history_key_mtt");
        }
        // A null string leaves the history section's visibility untouched; an empty string hides
        // it, and parsing it then fails with a JSONException that is caught and printed, so no
        // items are added.
        if (historyStr != null) {
            //如果返回为空，不显示
            setHistoryVisible(!TextUtils.isEmpty(historyStr));

            // Each array element becomes one history item, in stored order, so index 0 is the most
            // recent keyword as written by saveSearchKeyword. Items are appended to historyList
            // without clearing it, which matches its single call from initView.
            try {
                JSONArray jsonObject = new JSONArray(historyStr);
                for (int i = 0; i < jsonObject.length(); i++) {
                    HotWordItem wordItem = new HotWordItem();
                    wordItem.setKeyword(jsonObject.getString(i));
                    historyList.add(wordItem);
                }
                historyLayout.setLables(historyList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 是否是综合的
    private boolean isFromAll() {
        // searchFrom stays the empty string unless the fragment arguments carry a non-empty source
        // tag, so without arguments this returns false and the non-combined key and layout are
        // used.
        return searchFrom.equals("SEARCH_FROM_ALL");
    }

    // 清除历史搜索记录
    private void onClearConfirmed(View view) {
        // Writes null under the current mode's key, then empties the in-memory list and hides the
        // section, so the on-screen state and stored state both end up empty.
        saveHistory(null);
        // 清除历史记录数据并更新界面
        historyList.clear();
        historyLayout.setLables(historyList);
        setHistoryVisible(false);
    }

    // 刷新热搜推荐
    private void onRefreshClick(View view) {
        Context context = view.getContext();
        // The presenter is only asked for new data when a network is connected; otherwise a toast
        // reports the unavailable network and the current tags stay as they are.
        if (NetworkUtils.isNetworkConnected(context)) {
            mPresenter.clearHistory(); // 刷新热搜标签
        } else {
            ToastUtils2.showIconToast(context, 2131232868,
                    context.getString(R.string.jm_search_network_unavailable));
        }
    }

    // 关键词点击
    private void onGuessClick(LineBreak hotWord) {
        // 回填关键词
        String label = hotWord.getLabel();
        // Empty labels are ignored entirely: no text fill, no history entry, no search and no
        // tracking event.
        if (!TextUtils.isEmpty(label)) {
            fillSearchText(label);
            // 保存关键字
            saveSearchKeyword(label);
            // 执行搜索
            refreshSearchList();
            showInputView2();
            // 上报埋点
            JdmaTracker.sendEventWithPageParams(getContext(), "MainSearch_GuessClick", JdmaTracker.toParamArray(
                    TrackParam.of("clickcontent", label)), "MainSearch", null);
            // The reported position comes from hotLabels.indexOf, so it is the tag's index in the
            // latest list passed to showHotWordTags, or -1 if the tag is not found there.
            JdmaTracker.sendEventWithParams(getContext(), "search_auxiliary_keywords_click", JdmaTracker.toParamArray(
                    TrackParam.of("jm_search_auxiliary_keyword", label),
                    TrackParam.of("jm_search_auxiliary_keyword_type", "猜你想搜"),
                    TrackParam.of("jm_search_auxiliary_keyword_xth", String.valueOf(hotLabels.indexOf(hotWord)))
            ));
        }
    }

    /**
     * 历史点击
     */
    private void onHistoryItemClick(HotWordItem hotWord, int i) {
        // 回填关键词
        String keyword = hotWord.getKeyword();
        // Same sequence as a guess tap: fill the search box, move the keyword to the front of
        // history, then reload results. Only the combined mode also raises the input method and
        // reports with the current page ID.
        fillSearchText(keyword);
        saveSearchKeyword(keyword);
        refreshSearchList();
        if (isFromAll()) {
            showInputView2();
            // 上报埋点
            JdmaTracker.sendEventWithPageParams(getContext(),
                    "MainSearch_HistoryClick", new TrackParam[]{
                            TrackParam.of("word", keyword)
                    }, getPageID(), null);
        } else {
            // 上报埋点
            JdmaTracker.sendEventWithPageParams(getContext(),
                    "History", JdmaTracker.toParamArray(
                            TrackParam.of("query", keyword)
                    ), "Search", null);
        }
        // i is the position the history layout passes for the tapped tag, reported as the
        // keyword's index within the history list.
        JdmaTracker.sendEventWithParams(getContext(), "search_auxiliary_keywords_click", JdmaTracker.toParamArray(
                TrackParam.of("jm_search_auxiliary_keyword", keyword),
                TrackParam.of("jm_search_auxiliary_keyword_type", "搜索历史"),
                TrackParam.of("jm_search_auxiliary_keyword_xth", String.valueOf(i))
        ));
    }

    /**
     * 推荐点击
     */
    private void onRecommendItemClick(HotWordItem hotWord, int i) {
        // 回填关键词
        String keyword = hotWord.getKeyword();
        // Unlike the other keyword taps, this path neither raises the input method nor sends the
        // auxiliary-keyword event; it reports only a source string prefixed with hot_, for example
        // hot_shoes for the keyword shoes.
        fillSearchText(keyword);
        // 保存关键字
        saveSearchKeyword(keyword);
        // 执行搜索
        refreshSearchList();
        // 上报埋点
        JdmaTracker.sendEventWithPageParams(getContext(), "MainSearch_From", JdmaTracker.toParamArray(
                TrackParam.of("from", "hot_" + keyword)), "Search", null);
    }

    /**
     * 热搜项点击事件处理
     */
    private void onHotItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Items that are not HotWordItem are ignored, so nothing happens and no event is sent for
        // them.
        Object item = adapter.getItem(i);
        if (item instanceof HotWordItem) {
            HotWordItem hotWord = (HotWordItem) item;
            // 关键词
            String keyword = hotWord.getKeyword();
            String mtt = hotWord.getRouterApi();
            String params = hotWord.getRouterParam();
            //type为2时，有路由则按路由跳转
            if (hotWord.getType() == 2) {
                // Type 2 with an empty router API only fills and saves the keyword without an
                // explicit reload; a non-empty one opens that route with its parameters instead of
                // searching. getRouterApi must not return null here, since isEmpty is called on
                // it.
                if (mtt.isEmpty()) {
                    fillSearchText(keyword);
                    saveSearchKeyword(keyword);
                } else {
                    // 页面跳转
                    MutualRouter.openWithParam(getContext(), mtt, params);
                    // 上报埋点
                    JdmaTracker.sendEventWithPageParams(getContext(), "search_manual", JdmaTracker.toParamArray(
                            TrackParam.of("jm_search_keyword", keyword),
                            TrackParam.of("jm_search_results_total_number", ""),
                            TrackParam.of("jm_search_results_type", mtt + params),
                            TrackParam.of("jm_search_results_type_number", i),
                            TrackParam.of("jm_search_id", (keyword + System.currentTimeMillis()) + "android")
                    ), getPageID(), null);
                }
            } else if (hotWord.getType() == 1) {
                // Type 1 and every other type take identical steps: fill, save, then reload
                // results.
                fillSearchText(keyword);
                // 保存搜索记录
                saveSearchKeyword(keyword);
                // 执行搜索
                refreshSearchList();
            } else {
                // 回填搜索词
                fillSearchText(keyword);
                // 保存搜索记录
                saveSearchKeyword(keyword);
                // 执行搜索
                refreshSearchList();
            }
            // Runs for every branch, including the route jump, so the input method is raised
            // whenever the host is JMSearchActivity.
            showInputView2();
            // 搜索埋点
            JdmaTracker.sendEventWithPageParams(getContext(), "MainSearch_HotClick", new TrackParam[]{
                    TrackParam.of("word", keyword),
                    TrackParam.of("resoure", hotWord.getWordType())
                    // 搜索来源
            }, getPageID(), null);
            JdmaTracker.sendEventWithParams(getContext(), "search_auxiliary_keywords_click", JdmaTracker.toParamArray(
                    TrackParam.of("jm_search_auxiliary_keyword", keyword),
                    TrackParam.of("jm_search_auxiliary_keyword_type", "京麦热搜"),
                    TrackParam.of("jm_search_auxiliary_keyword_xth", String.valueOf(i))
            ));
        }
    }

    // 点击空白区域清除焦点
    @SuppressLint("ClickableViewAccessibility")
    private boolean onTouchClearFocus(View view, MotionEvent motionEvent) {
        // Making the blank layout focusable in touch mode lets it take focus from the search box
        // when touched, and the keyboard is hidden using the host's search_edit field.
        if (focusLayout != null) {
            focusLayout.setFocusable(true);
            focusLayout.setFocusableInTouchMode(true);
            Activity activity = getActivity();
            if (activity != null) {
                EditText editText = activity.findViewById(R.id.search_edit);
                CommonUtils.hideSoftInput(activity, editText);
            }
        }
        // Returning false leaves the touch unconsumed, so views under the touch still receive the
        // event.
        return false;
    }

    /**
     * 快捷按钮点击事件处理
     *
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onShortcutClick(BaseQuickAdapter adapter, View view, int position) {
        Object itemO = adapter.getItem(position);
        if (itemO instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) itemO;
            String routerApi = info.getRouterApi();

            // A shortcut with no router API only shows a toast; none of the tracking events below
            // are sent.
            if (TextUtils.isEmpty(routerApi)) {
                ToastUtils2.showIconToast(view.getContext(), 2131232868, "api为null");
            } else {
                // The voice-input shortcut needs an attached activity and sends no search_manual
                // event, while the two routing branches below do.
                if ("openDDInSearch".equals(routerApi)) {
                    if (getActivity() != null) {
                        mPresenter.startVoiceInput(getActivity(), 1);
                    }
                } else {
                    // The MTT shortcut opens the result activity with the source tag set to the
                    // MTT value, so a fragment created there reads this tag and runs in
                    // non-combined mode.
                    if ("openMttInSearch".equals(routerApi)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT");
                        Router.buildPostcard(requireContext(), "/jmSearch/JMSearchResultActivity")
                                .withBundle(bundle)
                                .navigate();
                        reportShortcutSearch(position, info, routerApi);
                    } else {//其他
                        MutualRouter.openWithParams(getContext(), routerApi, info.getRouterParam(),
                                MutualRecord.newBuilder().build());
                        reportShortcutSearch(position, info, routerApi);
                    }
                }
                // Sent for every shortcut with a non-empty router API, whichever branch handled
                // it, using the tapped position as its index.
                JdmaTracker.sendEventWithPageParams(getContext(), "MainSearch_TypeClick",
                        new TrackParam[]{TrackParam.of("type", info.getShortcutName())
                        }, getPageID(), null);
                JdmaTracker.sendEventWithParams(getContext(), "search_auxiliary_keywords_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("jm_search_auxiliary_keyword", info.getShortcutName()),
                                TrackParam.of("jm_search_auxiliary_keyword_type", "快捷功能"),
                                TrackParam.of("jm_search_auxiliary_keyword_xth", String.valueOf(position))
                        ));
            }
        }
    }

    /**
     * Only the two known host activity types are reloaded; any other host, or a detached fragment,
     * makes this a no-op.
     */
    private void refreshSearchList() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof JMSearchResultActivity) {
                ((JMSearchResultActivity) activity).reloadSearchList();
            }

            if (activity instanceof JMSearchActivity) {
                ((JMSearchActivity) activity).reloadSearchList();
            }
        }
    }

    /**
     * Picks the same key as loadHistory from the current mode, so combined and non-combined
     * histories are stored separately. Passing null stores null under that key.
     */
    private void saveHistory(String historyJSON) {
        if (isFromAll()) {
            PreferenceUtils.putString(requireContext(),
                    "search_history_key_all", historyJSON);
        } else {
            PreferenceUtils.putString(requireContext(),
                    "search_history_key_mtt", historyJSON);
        }
    }

    /**
     * 上报快捷搜索埋点
     * @param position 位置
     * @param info 快捷信息
     * @param routerApi 路由API
     */
    private void reportShortcutSearch(int position, ShortcutInfo info, String routerApi) {
        // Records a shortcut launch as a manual search whose result type is the router API joined
        // with its parameter and whose index is the shortcut's position.
        JdmaTracker.sendEventWithPageParams(getContext(), "search_manual", JdmaTracker.toParamArray(
                TrackParam.of("jm_search_keyword", info.getShortcutName()),
                TrackParam.of("jm_search_results_total_number", ""),
                TrackParam.of("jm_search_results_type", routerApi + info.getRouterParam()),
                TrackParam.of("jm_search_results_type_number", position),
                TrackParam.of("jm_search_id", (info.getShortcutName() + System.currentTimeMillis()) + "android")
        ), getPageID(), null);
    }

    // 回填搜索关键字
    private void fillSearchText(String searchText) {
        // Does nothing when detached or when the text is null or only whitespace, so callers can
        // pass raw keywords without checking them.
        if (getActivity() == null) {
            return;
        }

        if (searchText == null || searchText.trim().isEmpty()) {
            return;
        }

        // 自动设置发送搜索词
        FragmentActivity activity = getActivity();
        // The search activity gets the extra true flag, while the result activity gets the text
        // and then an immediate reload of its list.
        if (activity instanceof JMSearchActivity) {
            ((JMSearchActivity) activity).setSearchText(searchText, true);
        } else if (activity instanceof JMSearchResultActivity) {
            ((JMSearchResultActivity) activity).setSearchText(searchText);
            refreshSearchList();
        }
    }

    // 显示输入法
    private void showInputView2() {
        // Raising the input method applies only to JMSearchActivity; on the result activity this
        // returns without effect.
        if (getActivity() == null || !(getActivity() instanceof JMSearchActivity)) {
            return;
        }
        ((JMSearchActivity) getActivity()).showInputView();
    }

    // 显示快捷方式
    private void showCategoryList() {
        // Shortcuts appear only in combined mode; in other modes the category list keeps its
        // layout-defined visibility.
        if (!isFromAll()) {//非综合搜索不显示快捷方式
            return;
        }
        categoryList.setVisibility(View.VISIBLE);
    }

    // 显示历史
    private void setHistoryVisible(boolean visible) {
        // The tag layout and its container are toggled together so the title area never shows
        // without its tags.
        if (visible) {
            historyLayout.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示推荐容器
     */
    private void setRecommendVisible(boolean visible) {
        // In combined mode, visible means showing the history card and hiding the recommendation
        // section; in other modes it is the reverse. False hides all three views regardless of
        // mode.
        if (visible) {
            if (isFromAll()) {//综合
                historyCard.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                recommendContainer.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendContainer.setVisibility(View.VISIBLE);
                historyCard.setVisibility(View.GONE);
            }
        } else {
            historyCard.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            recommendContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotWordTags(List<LineBreak> hotWords) {
        // An empty or null result leaves the current tags and hotLabels unchanged.
        if (CollectionUtils2.isListNotEmpty(hotWords)) {
            hotLayout.setLabelsWithIcon(hotWords);
            hotContainer.setVisibility(View.VISIBLE);
            hotLayout.setVisibility(View.VISIBLE);
            // Labels are replaced on each refresh, so hotLabels matches the tags on screen.
            hotLabels.clear();
            hotLabels.addAll(hotWords);
        } else {
            // The failure toast appears only if the hot section is already showing, that is after
            // an earlier successful load; a failed first load stays silent.
            if (hotContainer.getVisibility() == View.VISIBLE
                    && hotLayout.getVisibility() == View.VISIBLE) {
                Context context = hotContainer.getContext();
                ToastUtils2.showIconToast(context, 2131232868, context.getString(R.string.jm_search_refresh_failed));
            }
        }
    }

    @Override
    public void showHistory(List<ShortcutInfo> data) {
        // data must not be null, since its size sets the grid span.
        categoryList.setHasFixedSize(true);
        // The span count equals the number of shortcuts, so all of them fit in one row. An empty
        // list still uses a span count of 1, since GridLayoutManager rejects 0.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.max(1, data.size()));
        categoryList.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);

        JMSearchCategoryAdapter categoryAdapter = new JMSearchCategoryAdapter(R.layout.search_category_item, data);
        categoryList.setAdapter(categoryAdapter);

        SearchCategoryItemDecoration itemDecoration = new SearchCategoryItemDecoration.Builder(mContext)
                .setHorizontalSpacing(R.dimen.px36)
                .setVerticalSpacing(R.dimen.px16)
                .setColor(ContextCompat.getColor(mContext, R.color.white))
                .setIncludeEdge(false).build();

        // Shortcuts become visible only in combined mode, and their taps are routed through
        // onShortcutClick.
        categoryList.addItemDecoration(itemDecoration);
        showCategoryList();
        categoryAdapter.setOnItemClickListener(this::onShortcutClick);
    }

    @Override
    protected JMSearchHistoryAndRecommendPresenter setPresenter() {
        // The presenter keeps this fragment as its view, which is how its results reach the show
        // callbacks.
        return new JMSearchHistoryAndRecommendPresenter(this);
    }

    @Override
    public void showNotice(String notice) {
        // Any notice hides the recommendation and history-card views; the notice text itself is
        // not shown.
        setRecommendVisible(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // 删除历史
        deleteButton = contentView.findViewById(R.id.deleteBtn);
        // The delete button only opens a confirmation dialog; history is cleared in
        // onClearConfirmed after the user confirms.
        deleteButton.setOnClickListener(v -> {
            confirmClearHistory();
            // 上报埋点
            JdmaTracker.sendEventWithPage(getContext(), "DeleteHistory", "Search");
        });
        // 历史
        historyLayout = contentView.findViewById(R.id.history);
        // 推荐搜索
        recommendLayout = contentView.findViewById(R.id.recommendSearch);
        // 焦点布局
        focusLayout = contentView.findViewById(R.id.focusLayout);
        // 历史容器
        historyContainer = contentView.findViewById(R.id.historyContainer);
        // 推荐容器
        recommendContainer = contentView.findViewById(R.id.recommendContainer);
        //查找列表
        categoryList = contentView.findViewById(R.id.categoryList);
        //历史卡片
        historyCard = contentView.findViewById(R.id.historyCard);
        //热搜列表
        rankList = contentView.findViewById(R.id.rankList);
        hotContainer = contentView.findViewById(R.id.hotContainer);
        refreshView = contentView.findViewById(R.id.refreshView);//刷新热搜
        hotLayout = contentView.findViewById(R.id.hotLayout);
        // The rank list is a vertical list whose rows are filled later by showRecentTags.
        rankAdapter = new RankAdapter();
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankList.setAdapter(rankAdapter);

        // 获取来源信息
        Bundle bundle = getArguments();
        // Only a non-empty source tag replaces the default, and this must precede loadHistory and
        // every isFromAll check below.
        if (bundle != null) {
            String from = bundle.getString("JM_SEARCH_FROM_TAG");
            if (!TextUtils.isEmpty(from)) {
                searchFrom = from;
            }
        }

        loadHistory();

        // 历史标签点击事件接入
        historyLayout.setOnItemClickListener(this::onHistoryItemClick);
        // 推荐标签点击事件接入
        recommendLayout.setOnItemClickListener(this::onRecommendItemClick);
        rankAdapter.setOnItemClickListener(this::onHotItemClick);

        focusLayout.setOnTouchListener(this::onTouchClearFocus);

        // Combined mode asks the presenter for shortcut data; other modes ask for recommended
        // keywords, which return through showSearchTags.
        if (isFromAll()) {
            // 加载综合搜索数据
            mPresenter.loadHistory(mContext);
        } else {
            // 加载搜索推荐关键字
            mPresenter.loadRecommend(mContext);
        }


        // Keywords posted under this tag from elsewhere are saved to history as if searched here;
        // each posted string must be non-null because saveSearchKeyword trims it.
        RxBus2.getDefault().register(this, "RXBUG_TAG_SEARCH_SAVE_HISTORY", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String outMsg) {
                // 保存关键字
                saveSearchKeyword(outMsg);
            }
        });

        // Hot words and their refresh button exist only in combined mode, so listeners are wired
        // before the presenter is asked for both lists.
        if (isFromAll()) {
            setupListeners();
            mPresenter.loadHotWords();
            mPresenter.clearHistory();
        }
    }

    @Override
    public void showSearchTags(List<HotWordItem> wordTags) {
        // The recommendation section is shown or hidden by whether this batch has items, then the
        // batch is appended to recommendList, which is never cleared, so later calls add to
        // earlier tags. wordTags must not be null because addAll is called on it.
        boolean ret = CollectionUtils2.isListNotEmpty(wordTags);
        setRecommendVisible(ret);
        recommendList.addAll(wordTags);
        recommendLayout.setLables(recommendList);
    }

    @Override
    public void showRecentTags(List<HotWordItem> wordTags) {
        // Visibility follows this batch alone, while the rows are appended to whatever the rank
        // adapter already holds.
        boolean ret = CollectionUtils2.isListNotEmpty(wordTags);
        setRecommendVisible(ret);
        rankAdapter.addData(wordTags);
    }

    @Override
    public void showMessage(String message) {
        // FIXME 是否需要设置状态？
        setRecommendVisible(false);
    }

    /**
     * 保存搜索关键字
     *
     * @param data 关键字
     */
    public void saveSearchKeyword(String data) {
        // Whitespace-only keywords are not stored; data must not be null since trim is called on
        // it.
        if (data.trim().isEmpty()) {
            return;
        }

        int index = 0;

        boolean isExit = false;

        // The loop does not stop at the first match, so if the same keyword appears twice index
        // ends at the last one.
        for (int i = 0; i < historyList.size(); i++) {
            HotWordItem item = historyList.get(i);

            if (item != null && item.getKeyword().equals(data)) {
                index = i;
                isExit = true;
            }
        }

        if (isExit) {
            if (historyList.size() < index) {
                return;
            }

            HotWordItem item = new HotWordItem();
            item.setKeyword(data);

            // An existing keyword moves to the front: history abc, def, ghi after saving ghi
            // becomes ghi, abc, def, with the same length.
            historyList.remove(index);
            historyList.add(0, item);

            // The full list is rewritten as a JSON array of keywords in display order, the format
            // loadHistory parses back.
            JSONArray jsonArray = new JSONArray();

            for (HotWordItem hotWordItem : historyList) {
                jsonArray.put(hotWordItem.getKeyword());
            }

            saveHistory(jsonArray.toString());
            historyLayout.setLables(historyList);
        } else {
            // A new keyword drops the fifth item only when the list holds exactly five, then goes
            // to the front: a, b, c, d, e plus f becomes f, a, b, c, d.
            if (historyList.size() == 5) {
                historyList.remove(4);
            }

            HotWordItem item = new HotWordItem();
            item.setKeyword(data);

            historyList.add(0, item);

            JSONArray jsonArray = new JSONArray();

            for (HotWordItem hotWordItem : historyList) {
                jsonArray.put(hotWordItem.getKeyword());
            }

            saveHistory(jsonArray.toString());
            historyLayout.setLables(historyList);

            // After an insert the list always holds at least one item, so the history section is
            // shown whenever a new keyword is saved.
            if (CollectionUtils2.isListNotEmpty(historyList)) {
                //存在搜索历史
                setHistoryVisible(true);
            }
        }
    }

    public void confirmClearHistory() {
        // Needs an attached activity, since requireActivity and requireContext throw otherwise.
        // The confirm button runs onClearConfirmed and the cancel button has no listener.
        DialogHelper.showConfirmDialog(getActivity(),
                true,
                requireActivity().getString(R.string.jm_search_history_title),
                "",
                requireContext().getString(R.string.jmui_cancel),
                requireContext().getString(R.string.search_history_clear_confirm),
                this::onClearConfirmed,
                null);
    }

    @Override
    public void hideLoading() {
        // Ending a load hides the shortcut list; showHistory shows it again in combined mode.
        categoryList.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.searchbar_history_layout_menu;
    }


    static class RankAdapter extends BaseQuickAdapter<HotWordItem, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.jm_item_search_rank);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, HotWordItem item) {
            // Ranks are one-based: adapter position 0 shows 1 and position 3 shows 4. The first
            // three ranks use color_f6183c and every later rank uses color_999999.
            int adapterPosition = helper.getAdapterPosition() + 1;
            helper.setText(R.id.rank, String.valueOf(adapterPosition) + " ");
            if (adapterPosition > 3) {
                helper.setTextColor(R.id.rank, ContextCompat.getColor(getContext(), R.color.color_999999));
            } else {
                helper.setTextColor(R.id.rank, ContextCompat.getColor(getContext(), R.color.color_f6183c));
            }
            helper.setText(R.id.name, item.getKeyword());
            // The hot icon shows only for status 1; any other status hides it, which matters
            // because rows are recycled.
            helper.setVisible(R.id.hotIcon, item.getStatus() == 1);
        }
    }
}
