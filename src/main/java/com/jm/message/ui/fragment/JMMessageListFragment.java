/*
 * Abstract fragment that shows one message category as a paged list, with pull-to-refresh,
 * load-more, a type filter in the navigation bar, and exposure and page-view tracking. findViews
 * reads the category, source page and types from the arguments, looks up the category's types and
 * unread count in the background, and wires up the RecyclerView, adapter and scroll tracker. The
 * first resume marks the category read and loads the first page. Later resumes, refreshes and
 * filter choices reload through loadMessages, which asks the presenter for a page after a cursor
 * id. The presenter answers through updateList or onGetListFail, and subclasses supply the
 * adapter, the exposure listener and renderDetail.
 */
package com.jm.message.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.message.R;
import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.entity.SmessageType;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.presenter.MessageDetailListPresenter;
import com.jm.message.widget.MsgFilterSelectView;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.util.ListScrollTracker;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import animation.listener.SimpleObserver;
import tracking.DataTracker;
import com.jd.push.EmptyViewFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class JMMessageListFragment extends JMBaseFragment<JmMessageDetailListContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, JmMessageDetailListContract.JmMessageDetailListView {
    protected RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * Category code from the arguments; while it is null or empty, loadMessages sends no request
     * at all.
     */
    private String categoryCode;
    /**
     * Used only as the "secondclassify" page parameter.
     */
    private String sysMsgTypes;
    /**
     * Dot animation on the loading view; each createLoadingView replaces it, and
     * releaseLoadingViewHelper stops and drops it.
     */
    private JumpingBeans loadingHelper;
    private ListScrollTracker exposureTracker;
    /**
     * "#"-joined type ids from buildMsgTypeKey, sent as Msg_Type by reportPageTrack; stays ""
     * until a category is known.
     */
    String msgTypeParam = "";
    public String fromPage = "";

    /**
     * Null until the lookup in findViews finds a match or setMessageCategory is called; while
     * null, onRefresh loads directly and the filter button only shows a toast.
     */
    private SMessageCategory messageCategory;
    /**
     * Set in findViews so the next onFragmentResume does the initial load instead of a plain
     * reload.
     */
    private boolean pendingFirstLoad; // mark first use need to reload
    /**
     * True between onFragmentResume and onFragmentPause; showTip reloads only while it is true.
     */
    boolean resumed;

    /**
     * Returns the name of JMMessageListOldFragment, the same concrete class that newInstance
     * creates.
     */
    public static String getFragmentName() {
        return JMMessageListOldFragment.class.getName();
    }

    abstract BaseQuickAdapter createAdapter();

    abstract ListScrollTracker.VisibilityListener createExposureListener();

    abstract void renderDetail(MessageDetailListResp resp, boolean isLoadMore);

    /**
     * Inflated with attach set to false because the adapter, not the RecyclerView, places it as
     * the empty view.
     */
    private View createLoadingView() {
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.jm_message_loading, recyclerView, false);
        TextView textView = v.findViewById(R.id.loading_dots);
        loadingHelper = JumpingBeans.with(textView).appendDots().build();
        return v;
    }

    public static JMMessageListFragment newInstance() {
        return new JMMessageListOldFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_jm_message_list;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }


    @Override
    protected void findViews(View v) {
        super.findViews(v);
        // The page shows its own bar (title, filter): the container's bar above it is hidden.
        if (mNavBarDelegate != null && getActivity() instanceof JMSimpleActivity
                && ((JMSimpleActivity) getActivity()).getNavigationBarDelegate() != null) {
            ((JMSimpleActivity) getActivity()).getNavigationBarDelegate().hideAppBar();
        }
        // args is read again later inside onNext to get the title after the lookup has finished.
        Bundle args = getArguments();
        if (args != null) {
            categoryCode = getArguments().getString("category");
            fromPage = getArguments().getString("from_page");
            if (TextUtils.isEmpty(fromPage)) {
                // A missing or empty source page falls back to this value, which reportPageTrack
                // sends as Msg_FrontPage.
                fromPage = "JM_MessageSystemPush";
            }
            sysMsgTypes = getArguments().getString("sys_msg_types");
            // The lookup runs on the IO scheduler and reports on the main thread, so
            // messageCategory may still be null on the first resume.
            if (categoryCode != null) {
                MessageCategoryModel model = JmAppProxy.Companion.getService(MessageCategoryModel.class);
                if (model != null) {
                    model.getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<List<SMessageCategory>>() {
                                @Override
                                public void onNext(List<SMessageCategory> smessageCategories) {
                                    // Becomes null when no category code matches, which leaves the
                                    // filter button unusable and msgTypeParam unchanged.
                                    messageCategory = findCategory(categoryCode, smessageCategories);
                                    // The bar title comes from the "title" argument rather than
                                    // from the category found.
                                    String title = args.getString("title");
                                    if (mNavBarDelegate != null) {
                                        mNavBarDelegate.setTitle(title);
                                    }
                                    buildMsgTypeKey();
                                }
                            });
                }
            }
        }
        pendingFirstLoad = true;
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.message_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.PR);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.message_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // createAdapter is called only after recyclerView is set, so subclasses may use it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // A failure while loading more goes to the app's global error handler instead of
                // escaping the listener.
                try {
                    loadMessages(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    JmAppProxy.mInstance.globalHandleError(e);
                }
            }
        });
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, DensityUtils.dip2px(mContext, 0), 0, 0);

        // The loading view stands in as the empty view until the first page replaces it.
        adapter.setEmptyView(createLoadingView());

        // The listener is attached after binding; it must come from the subclass's
        // createExposureListener.
        exposureTracker = new ListScrollTracker();
        exposureTracker.bindRecyclerView(recyclerView);
        exposureTracker.setListener(createExposureListener());
        // Adds the filter button only when a navigation bar delegate exists.
        setupFilterButton();
    }

    @Override
    public String getPageID() {
        return "MessagegovernanceOnelevelClassificationlist";
    }

    @Override
    public TrackParam[] getPageParamPairs() {
        return JdmaTracker.toParamArray(
                TrackParam.of("pin", PinUserCache.getInstance().getCurrentPinKey()),
                TrackParam.of("firstclassify", categoryCode),
                TrackParam.of("secondclassify", sysMsgTypes)
        );
    }

    @Override
    public boolean immersionBarEnabled() {
        // Defaults to enabled when the key is absent, but to disabled when there are no arguments
        // at all.
        final Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean("immersionBarEnabled", true);
        }
        return false;
    }

    @Override
    public void initImmersionBar() {
        immersionBar.w1(false).C2(true).P(true).M2(mNavBarDelegate.getAppBar()).p2(R.color.btn_gray_normal).g1(R.color.btn_gray_normal).s1(true).P0();
    }

    boolean showNavBar = false;

    /**
     * Stops the pull-to-refresh spinner, posted so that it runs on the view's message queue.
     */
    protected void releaseLoadingView() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected boolean needNavBar() {
        final Bundle bundle = getArguments();

        if (bundle != null) {
            // Stored so that onDestroyView knows whether to ask the presenter to refresh on the
            // way out.
            showNavBar = bundle.getBoolean("needbar");
            return showNavBar;
        }

        return false;
    }

    @Override
    public void updateList(MessageDetailListResp messageDetailListResp, boolean isLoadMore) {
        // Posted on every result, both first pages and load-more pages.
        RxBus2.getDefault().post(true, "SHOP_MESSAGE_IS_READ");
        releaseLoadingView();
        // A non-empty title from the response overrides the title set from the arguments.
        if (mNavBarDelegate != null && !TextUtils.isEmpty(messageDetailListResp.title)) {
            mNavBarDelegate.setTitle(messageDetailListResp.title);
        }

        renderDetail(messageDetailListResp, isLoadMore);

    }

    @Override
    public void onDestroyView() {
        if (showNavBar) {
            // Only fragments opened with "needbar" set ask the presenter to refresh while their
            // view is torn down.
            mPresenter.refreshList();
        }
        // Cleared before super so that onFragmentResume skips the exposure refresh once the view
        // is gone.
        recyclerView = null;
        super.onDestroyView();
        if (adapter != null && adapter.getData() != null) {
            adapter.getData().clear();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        resumed = false;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        resumed = true;
        // The first resume hands the unread count to the model, zeroes it and loads page one; it
        // loads even when messageCategory is still null, unlike markCategoryRead.
        if (pendingFirstLoad) {
            pendingFirstLoad = false;
            if (messageCategory != null) {
                MessageCategoryModel model = JmAppProxy.Companion.getService(MessageCategoryModel.class);
                if (model != null) {
                    model.setFirstImportant(messageCategory.categoryCode, messageCategory.unread);
                }
                messageCategory.unread = 0;
            }
            loadMessages(true);
        } else {
            markCategoryRead();
        }
        // Runs on every resume, so a page view is reported each time the fragment comes back while
        // its view exists.
        if (exposureTracker != null && recyclerView != null) {
            exposureTracker.refreshRecyclerVisible(recyclerView);
            reportPageTrack();
        }
    }

    @Override
    public void onGetListFail(final String message) {
        releaseLoadingView();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showIconToast(getActivity(), R.drawable.toast_error, message);
        } else {
            ToastUtils2.show(getActivity(), getString(R.string.jm_request_fail_warning));
        }
        // With exactly one item, as when only the empty view is shown, a delayed task swaps in the
        // error view; otherwise the load-more footer shows the failure.
        if (adapter.getItemCount() == 1) {
            addDispose(new DelayedSubscriber().schedule(200, new DelayedSubscriber.TickListener() {
                @Override
                public void onTick(long tick) {
                    try {
                        // The delayed task may fire after the fragment has left its activity, so
                        // it stops then.
                        if (_mActivity == null) {
                            return;
                        }
                        // Clearing the data makes the adapter show the error view set on the next
                        // line.
                        adapter.setNewData(null);
                        adapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, message));
                        releaseLoadingViewHelper();
                    } catch (Exception e) {
                    }
                }
            }));
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }


    /**
     * A refresh with no network only stops the spinner. With a network, the reload comes from
     * markCategoryRead, or from loadMessages directly when messageCategory is null.
     */
    @Override
    public void onRefresh() {
        // Stops the dot animation of any loading view before the reload starts.
        releaseLoadingViewHelper();
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showIconToast(mContext, R.drawable.toast_error, getString(R.string.jm_no_network_hint));
            releaseLoadingView();
            return;
        }
        if (messageCategory != null) {
            markCategoryRead();
        } else {
            loadMessages(true);
        }
        if (adapter != null) {
            // When the list is still empty, a fresh loading view with new dots replaces the
            // current empty view.
            if (adapter.getData() != null && adapter.getData().isEmpty()) {
                View view = createLoadingView();
                adapter.setEmptyView(view);
                releaseLoadingView();
            }
        }
    }

    @Override
    protected JmMessageDetailListContract.Presenter setPresenter() {
        return new MessageDetailListPresenter(this);
    }


    /**
     * After the first call loadingHelper is null, so repeated calls do nothing.
     */
    protected void releaseLoadingViewHelper() {
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        loadingHelper = null;
    }


    /**
     * Rebuilds the tracking key but does not reload; the next resume or refresh uses the new
     * category.
     */
    public void setMessageCategory(SMessageCategory category) {
        messageCategory = category;
        buildMsgTypeKey();
    }


    /**
     * Matches categoryCode without regard to case and returns the first match, or null when the
     * list is null, empty or has no match.
     */
    private SMessageCategory findCategory(String categoryName, List<SMessageCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        for (SMessageCategory category : categories) {
            if (category != null && category.categoryCode.equalsIgnoreCase(categoryName)) {
                return category;
            }
        }
        return null;
    }


    /**
     * Passes the unread count to the model before zeroing it, then reloads page one; with no
     * category it does nothing and loads nothing.
     */
    private void markCategoryRead() {
        if (messageCategory != null) {
            MessageCategoryModel model = JmAppProxy.Companion.getService(MessageCategoryModel.class);
            if (model != null) {
                model.setFirstImportant(messageCategory.categoryCode, messageCategory.unread);
            }
            messageCategory.unread = 0;
            loadMessages(true);
        }
    }

    /**
     * Drives the filter button's selected state, and lets clearSelectedFilter skip a reload when
     * the list is already unfiltered.
     */
    boolean isAllSelected = true;
    TypeFilter selectedFilter;
    TextView filterButton;

    /**
     * typeName is shown back to MsgFilterSelectView, and typeId is sent to the presenter's
     * loadPage.
     */
    class TypeFilter {
        public String typeName;
        public int typeId;

        TypeFilter(String name, int id) {
            typeName = name;
            typeId = id;
        }
    }

    private void setupFilterButton() {
        if (mNavBarDelegate != null) {
            filterButton = (TextView) mNavBarDelegate.addRightTextItem(R.id.message_filter, null, R.drawable.filter_select_selector);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DataTracker.track(getContext(), "Dongdong_MessageChoice", null, getPageID());
                    if (messageCategory == null) {
                        ToastUtils2.show(getActivity(), "加载消息类型失败");
                        return;
                    }
                    // A category without a type list opens no filter view.
                    List<SmessageType> types = messageCategory.smessageTypeList;
                    if (types == null) {
                        return;
                    }
                    List<SmessageType> receivedTypes = getReceivedTypes(messageCategory.smessageTypeList);
                    MsgFilterSelectView selectView = new MsgFilterSelectView(getContext(), receivedTypes);
                    selectView.setListener(new MsgFilterSelectView.OnFilterSelectListener() {
                        @Override
                        public void onFilterSelected(String name, int position) {
                            // The button shows as selected whenever a filter other than the first
                            // "全部" entry is active.
                            isAllSelected = name.equals("全部");
                            filterButton.setSelected(!isAllSelected);
                            selectFilter(name, position);
                        }
                    });
                    // Preselects the current filter, or "全部" when none is set.
                    selectView.setSelectedName(getSelectedFilterName());
                    selectView.show();
                }
            });
        }
    }


    /**
     * Keeps the non-null types whose receive flag is set and puts the entry from getAllTypeEntity
     * first, so the result is never empty; for A (received) and B (not) it gives [all, A].
     */
    public static List<SmessageType> getReceivedTypes(List<SmessageType> sourceTypes) {
        List<SmessageType> receivedTypes = new ArrayList<>();
        for (SmessageType type : sourceTypes) {
            if (type != null && type.receive) {
                receivedTypes.add(type);
            }
        }
        receivedTypes.add(0, SmessageType.getAllTypeEntity());
        return receivedTypes;
    }

    /**
     * Joins the ids of the received types, each prefixed with "$".
     */
    public static String buildTypeFilterKey(List<SmessageType> types) {
        // For received ids 3 and 7 this gives "$3$7"; a list with none received gives "", and a
        // null or empty list gives null.
        if (types != null && types.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SmessageType type : types) {
                if (type != null && type.receive) {
                    sb.append("$");
                    sb.append(type.typeId);
                }
            }

            return sb.toString();
        }
        return null;
    }

    /**
     * Because getReceivedTypes always adds the all entry first, the size check always passes; for
     * received ids 3 and 7 the key is "#", the all entry's id, then "#3#7".
     */
    private void buildMsgTypeKey() {
        if (messageCategory != null && messageCategory.smessageTypeList != null) {
            List<SmessageType> data = getReceivedTypes(messageCategory.smessageTypeList);

            if (data.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (SmessageType type : data) {
                    sb.append("#");
                    sb.append(type.typeId);
                }
                msgTypeParam = sb.toString();
            }
        }

    }


    /**
     * Shows the default hint as the empty view, drops the filter and reloads page one unfiltered.
     */
    private void resetToAll() {
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, mSelf.getResources().getString(R.string.jm_message_default_payload)));
        selectedFilter = null;
        loadMessages(true);
    }

    /**
     * The filter is always dropped, but a reload happens only when a specific type was chosen;
     * isAllSelected itself is left as it was.
     */
    public void clearSelectedFilter() {
        selectedFilter = null;
        if (isAllSelected) {
            return;
        }
        resetToAll();
    }

    private void loadMessages(boolean isRefresh) {
        if (!TextUtils.isEmpty(categoryCode)) {
            long lastId = -1;
            // A refresh, or a list with no items, uses -1 as the cursor; a load-more passes the id
            // of the last adapter position.
            if (!isRefresh && adapter.getItemCount() > 0) {
                lastId = adapter.getItemId(adapter.getItemCount() - 1);
            }

            // A chosen filter sends its type id through loadPage; otherwise the whole category is
            // requested.
            if (selectedFilter != null) {
                mPresenter.loadPage(categoryCode, lastId, selectedFilter.typeId);
            } else {
                mPresenter.loadDetailList(categoryCode, lastId);
            }
            if (isRefresh) {
                // Only refreshes post the red-dot update for this category, and load-more pages do
                // not.
                RxBus2.getDefault().post(categoryCode, "RXBUS_UPDATA_MESSAGE_LIST_FRAGMENT_TAB_RED_DOT");
            }
        }

    }

    /**
     * Sends one page view with the type key, a fixed page name and the source page.
     */
    private void reportPageTrack() {
        TrackParam msgTypeTp = TrackParam.of("Msg_Type", msgTypeParam);

        TrackParam msgPageTp = TrackParam.of("Msg_Page", "JM_MessageCenter");

        TrackParam msgFrontPageTp = TrackParam.of("Msg_FrontPage", fromPage);
        JdmaTracker.sendPageViewWithParams(mContext, "JM_MessageCenter", JdmaTracker.toParamArray(msgTypeTp, msgPageTp, msgFrontPageTp));
    }

    /**
     * Choosing "全部" stores a filter with id -1 and reloads through resetToAll, which then clears
     * selectedFilter so the unfiltered list is requested. Other names store pos, the type id
     * MsgFilterSelectView hands on, as the type id.
     */
    public void selectFilter(String name, int pos) {
        if (name != null && name.equals("全部")) {
            selectedFilter = new TypeFilter("全部", -1);
            resetToAll();
        } else {
            // The empty view is set before the request so that an empty filtered result shows the
            // default hint.
            adapter.setEmptyView(createEmptyView(_mActivity, recyclerView,
                    mContext.getResources().getString(R.string.jm_message_default_payload)));
            selectedFilter = new TypeFilter(name, pos);
            if (!TextUtils.isEmpty(categoryCode) && mPresenter != null) {
                // Requests page one for the type directly rather than through loadMessages, so no
                // red-dot event is posted.
                mPresenter.loadPage(categoryCode, -1, selectedFilter.typeId);
            }
        }
    }

    String getCategoryCode() {
        return categoryCode;
    }

    public String getSelectedFilterName() {
        if (selectedFilter != null) {
            return selectedFilter.typeName;
        }
        // The default matches the name of the first entry in the filter list.
        return "全部";
    }

    public SMessageCategory getMessageCategory() {
        return messageCategory;
    }

    @Override
    public void showTip(String tip) {
        // The tip text is ignored; it only triggers a reload while the fragment is resumed.
        if (resumed) {
            loadMessages(true);
        }
    }

    public View createEmptyView(Context context, ViewGroup parent, String hint) {
        View view = LayoutInflater.from(context).inflate(R.layout.not_data_view, parent, false);
        TextView content = view.findViewById(R.id.no_data_tv);
        // A null or empty hint falls back to the generic no-data string.
        if (TextUtils.isEmpty(hint)) {
            hint = context.getString(R.string.jm_no_data_hint);
        }
        content.setText(hint);
        ImageView empty_iv = view.findViewById(R.id.iv_empty);

        empty_iv.setBackgroundResource(R.drawable.bg_default_placeholder_message);

        return view;
    }
}
