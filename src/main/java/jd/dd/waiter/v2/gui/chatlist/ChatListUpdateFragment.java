/*
 * Shows one account's chat list, set up from the "myPin" and "pageMode" arguments, and acts as the
 * view for a ChatListUpdatePresenter. The presenter pushes data through onDataReady, which builds
 * the adapter on first use and then only passes it new results. User actions on rows come back
 * through SimpleChatListListener into private handlers that call the presenter and record click
 * statistics. A mark-filter pop menu stores the chosen filter in mFilter, and the presenter
 * receives it only on confirm or clear. An unanswered-reply timer is shared with the adapter,
 * refreshed on the UI thread, and stopped in onDestroy.
 */
package jd.dd.waiter.v2.gui.chatlist;

import jd.dd.waiter.R;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.monitor.KfBizStatistic;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.ui.chat.widget.DDSwipeListView;
import jd.dd.waiter.ui.widget.MarkFilterView;
import jd.dd.waiter.ui.widget.dialog.AddMarkDialogFragment;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.DrawFrameUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.widgets.RobotRemindLayout;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.timing.IUnansweredTimer;
import jd.dd.waiter.v3.timing.UnansweredTimerImpl;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;

public class ChatListUpdateFragment extends AbstractFragment<ChatListUpdatePresenter> implements ChatListContracts.View {
    /**
     * Used as the log tag when scrollToUnread fails.
     */
    private static final String TAG = ChatListUpdateFragment.class.getSimpleName();

    private DDSwipeListView mListView;
    private String mMyPin;
    /**
     * -1 means no filter is active: isFilterMode tests against it, and menu index 0 is stored as
     * -1.
     */
    private int mFilter = -1;
    private int mPageMode = 0;
    private SimpleChatListAdapter mSimpleAdapter;
    /**
     * Created in initFilterPopMenu and dismissed by filerConfirm once the filter has been sent to
     * the presenter.
     */
    public OverflowPopWindow ddPop;
    private MarkFilterView markFilterView;
    /**
     * Created at the end of initView, handed to the adapter in initAdapter, fed by
     * startNotResponseTiming and stopped in onDestroy.
     */
    private IUnansweredTimer mUnansweredTimer;
    private TextView mNoDataBtn;
    private View emptyView;
    /**
     * Set in onCreateView; it is the baseline for both the view-create and data-ready draw-cost
     * statistics.
     */
    private long startTime;
    /**
     * Keeps the data-ready draw cost to at most one report per fragment instance.
     */
    private boolean hasReport = false;

    /**
     * The bundle keys here must match the ones initArguments reads back.
     */
    public static ChatListUpdateFragment newInstance(String myPin, int pageMode) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putInt("pageMode", pageMode);
        ChatListUpdateFragment fragment = new ChatListUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called at the end of initView, after the list, filter menu and data setup, but before the
     * unanswered timer exists.
     */
    private OnViewCreatedListener mOnViewCreatedListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken before the base class inflates the layout, so the view-create cost includes
        // inflation.
        startTime = SystemClock.elapsedRealtime();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DrawFrameUtils.INSTANCE.statDrawFrame(view, this.startTime, "old_view_create_cost", 0);
    }

    /**
     * Uses the pin passed in, not the mMyPin field, because the parameter shadows the field.
     */
    public void dealClearChatsClick(String mMyPin) {
        this.mPresenter.clearChatList(mMyPin);
        StaticUtil.onEvent(getActivity(), "Dongdong_Main_SettingDelete");
    }

    private void onDelete(ChatListPojo item) {
        if (mPresenter != null) {
            mPresenter.deleteChat(item);
        }
    }

    private void onItemClick(ChatListPojo item) {
        if (mPresenter != null) {
            mPresenter.handleItemClick(item);
        }
    }

    private void onTopping(ChatListPojo item) {
       if (mPresenter != null && item != null) {
           mPresenter.chatTopping(item);
       }
    }

    private void onMark(ChatListPojo item) {
        if (item == null) {
            return;
        }
        // The dialog opens with the row's current filter. On send, the item's filter is changed
        // and passed to markChat only when a presenter exists; otherwise the item stays unchanged
        // and no statistic is sent.
        AddMarkDialogFragment dialogFragment = AddMarkDialogFragment.showAddFilterDialog(getChildFragmentManager(), item.getFilter(), mMyPin);
        dialogFragment.setOnSendListener((filter) -> {
            if (mPresenter != null) {
                item.setFilter(filter);
                mPresenter.markChat(item);
                KfBizStatistic.clickEvent("Dongdong_Mark_Set", mMyPin);
            }
        });
        dialogFragment.setOnCancelListener(v -> KfBizStatistic.clickEvent("Dongdong_Mark_Clear", mMyPin));
    }

    private IChatListFlavor mChatListFlavor;

    /**
     * 存放每一个attach到列表的相关action
     */
    private ChatListAccountHelper mAttachAccountHelper;

    @Override
    protected void attach() {
        // The flavor is created before the base attach runs, so it is already set if bindPresenter
        // is called from there.
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
        super.attach();
    }

    @Override
    protected void initArguments(Bundle args) {
        mMyPin = args.getString("myPin");
        mPageMode = args.getInt("pageMode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wchat_chatlist_frag_layout;
    }

    @Override
    protected void initView() {
        initListView();
        initFilterPopMenu();
        // After the presenter's initData, this creates the account helper. changeAccountListStyle
        // and fillAttachAccountHeaderData dereference it without a null check.
        initData();
        if (mOnViewCreatedListener != null) {
            mOnViewCreatedListener.onViewCreated();
        }
        this.mUnansweredTimer = new UnansweredTimerImpl();
    }

    private void initData() {
        if (mPresenter != null) {
            this.mPresenter.initData();
        }
        mAttachAccountHelper = new ChatListAccountHelper(mContext, mMyPin);
    }

    private void initListView() {
        mListView = (DDSwipeListView) findViewById(R.id.dd_swipe_lv_chat_list);
        // Inflated with the list as parent only for layout params (attachToRoot is false). The
        // adapter takes it as its empty view in initAdapter. Top padding matches the search bar
        // height, and bottom padding is 30dp.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.wchat_chatlist_empty, mListView, false);
        emptyView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.chatlist_search_height), 0, DisplayUtils.dp2px(getContext(), 30));
        mNoDataBtn = (TextView) emptyView.findViewById(R.id.tv_nochatlist);
        mNoDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新拉一次会话列表
                if (mPresenter != null) {
                    mPresenter.requestChatList();
                }
            }
        });
        // The retry button is made visible only when the flavor manager allows it; otherwise it
        // keeps its layout visibility.
        if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
            mNoDataBtn.setVisibility(View.VISIBLE);
        }
    }

    public interface OnViewCreatedListener {
        void onViewCreated();
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.mOnViewCreatedListener = listener;
    }

    @Override
    protected ChatListUpdatePresenter bindPresenter() {
        // Reads mMyPin, so it depends on initArguments having already filled that field.
        ChatListUpdatePresenter presenter = new ChatListUpdatePresenter(mMyPin, this);
        presenter.setChatListFlavor(mChatListFlavor);
        return presenter;
    }

    @Override
    public void changeAccountListStyle(int type){
        // Throws if called before initView has created mAttachAccountHelper.
        mAttachAccountHelper.changeAccountStyle(mListView, type);
    }

    @Override
    public void adapterNotify() {
        if (mSimpleAdapter != null) {
            mSimpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getPageMode() {
        return mPageMode;
    }

    @Override
    public UnansweredTimerPojo getUnansweredPojo(String userId) {
        if (mUnansweredTimer!=null){
           return mUnansweredTimer.getUnansweredPojo(userId);
        }
        return null;
    }

    @Override
    public void onDataReady(Serializable result) {
        // The first call creates and attaches the adapter; later calls only pass the new result to
        // it.
        initAdapter();
        mSimpleAdapter.setParam(result);
    }

    private void statDrawCost(int itemCount) {
        // While the downgrade switch is on, no data-ready statistic is sent at all.
        if (FallbackSwitch.downgradeConversationSplit()) {
            return;
        }
        // Example: an afterNotify with 0 items is skipped, and the first one with, say, 12 items
        // reports once using the adapter's count; later notifications are ignored.
        if (itemCount > 0 && !hasReport) {
            this.hasReport = true;
            DrawFrameUtils.INSTANCE.statDrawFrame(this.mListView, this.startTime, "old_view_data_ready_cost", mSimpleAdapter.getCount());
        }
    }

    /**
     * Creates the adapter at most once, wiring the click listener, the empty view and the shared
     * timer before setting it on the list.
     */
    private void initAdapter() {
        if (mSimpleAdapter != null) {
            return;
        }
        SimpleChatListListener listener = new SimpleChatListListener();
        this.mSimpleAdapter = new SimpleChatListAdapter(getActivity());
        this.mSimpleAdapter.setOnChatListClickListener(listener);
        this.mSimpleAdapter.setEmptyView(this.emptyView);
        this.mSimpleAdapter.setUnansweredTimer(this.mUnansweredTimer);
        this.mListView.setAdapter(mSimpleAdapter);
    }

    /**
     * Forwards each adapter callback to the fragment's private handler. Topping, marking and
     * deleting also record a click event after forwarding.
     */
    public class SimpleChatListListener implements SimpleChatListAdapter.OnChatListClickListener {

        @Override
        public void onItemClick(ChatListPojo item) {
            ChatListUpdateFragment.this.onItemClick(item);
        }

        @Override
        public void onTopping(ChatListPojo item) {
            ChatListUpdateFragment.this.onTopping(item);
            KfBizStatistic.clickEvent("Dongdong_SessionList_Top", mMyPin);
        }

        @Override
        public void onMark(ChatListPojo item) {
            ChatListUpdateFragment.this.onMark(item);
            KfBizStatistic.clickEvent("Dongdong_SessionList_Mark", mMyPin);
        }

        @Override
        public void onDelete(ChatListPojo item) {
            ChatListUpdateFragment.this.onDelete(item);
            KfBizStatistic.clickEvent("Dongdong_SessionList_Delete", mMyPin);
        }

        @Override
        public void afterNotify(int itemCount) {
            ChatListUpdateFragment.this.statDrawCost(itemCount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared timer so it doesn't keep refreshing rows after the fragment is
        // destroyed.
        if (mUnansweredTimer != null){
            mUnansweredTimer.stop();
        }
    }

    /**
     * 在UI线程刷新单个会话的未回复计时
     * @param userId
     * @param timeTuple
     */
    @Override
    public void refreshUnansweredTiming(final String userId, final UnansweredTimerPojo timeTuple) {
        // May be called from a background thread. A detached fragment has no activity, so the
        // refresh is dropped.
        if (getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // An empty user id is ignored. Otherwise one entry is updated and the whole list is
            // redrawn.
            if (mUnansweredTimer!=null && !TextUtils.isEmpty(userId)){
                mUnansweredTimer.refreshOne(mMyPin, userId, timeTuple);
                adapterNotify();
            }
        });
    }

    private void initFilterPopMenu(){
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View markView = layoutInflater.inflate(R.layout.wchat_chatlist_filter_popmenu, null, false);
        markFilterView = (MarkFilterView) markView.findViewById(R.id.view_mark);
        // Maps mFilter back to a menu index: -1 becomes index 0, and any other value is used as
        // is, the inverse of onSelectedListener.
        int filter = 0;
        if (mFilter != -1) {
            filter = mFilter;
        }

        markFilterView.setCurrentFilter(filter);
        markFilterView.setOnSelectedListener(onSelectedListener);
        View tvClear = markView.findViewById(R.id.filter_clear);
        View tvConfirm = markView.findViewById(R.id.filter_confirm);
        tvClear.setOnClickListener(clearListener);
        tvConfirm.setOnClickListener(confirmListener);
        // Full-width pop window whose height wraps the menu content.
        ddPop = new OverflowPopWindow(getActivity(), markView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, R.style.FadeInOutAnimationStyle);
    }

    /**
     * Resets mFilter to -1 and the menu to index 0, then applies the change at once, so the
     * presenter receives -1.
     */
    private final View.OnClickListener clearListener = v -> {
        clearFilter();
        filerConfirm();
        KfBizStatistic.clickEvent("Dongdong_Filter_Clear", mMyPin);
    };

    private final View.OnClickListener confirmListener = v -> {
        filerConfirm();
        KfBizStatistic.clickEvent("Dongdong_Filter_Set", mMyPin);
    };

    /**
     * Sends the stored mFilter to the presenter. Without a presenter, the pop window is also left
     * open.
     */
    private void filerConfirm(){
        if (mPresenter == null) {
            return;
        }
        mPresenter.filter(mFilter);
        if (ddPop == null){
            return;
        }
        ddPop.dismiss();
    }

    private final MarkFilterView.OnSelectedListener onSelectedListener = new MarkFilterView.OnSelectedListener() {
        @Override
        public void onSelected(int selectIndex) {
            int filter;
            // Index 0 means no filter and is stored as -1; any other index, such as 3, is stored
            // unchanged as 3.
            if (selectIndex == 0) {
                filter = -1;
            } else {
                filter = selectIndex;
            }
            mFilter = filter;
        }
    };

    @Override
    public void clearFilter() {
        this.mFilter = -1;
        if (markFilterView != null) {
            markFilterView.setCurrentFilter(0);
        }
    }

    /**
     * 添加机器提醒Layout到会话列表
     * @param needCountDown  是否需要倒计时展示
     * @param validTime   有效期时间
     */
    public void addRobotRemindView(boolean needCountDown, String validTime) {
        if (mContext == null) {
            return;
        }
        // One layout is reused across calls, and bindData refreshes its pin, countdown flag and
        // valid time each time.
        if (mRobotRemindLayout == null) {
            mRobotRemindLayout = new RobotRemindLayout(mContext);
        }
        mRobotRemindLayout.bindData(mMyPin, needCountDown, validTime);
        if (mAttachAccountHelper != null){
            mAttachAccountHelper.addRobotRemindView(mListView, mRobotRemindLayout);
        }
    }

    /***
     * 关闭机器提醒Layout
     */
    public void closeRobotRemindView() {
        if (mContext == null) {
            return;
        }
        if (mRobotRemindLayout == null) {
            return;
        }
        if (mAttachAccountHelper != null){
            mAttachAccountHelper.removeRobotRemindView(mRobotRemindLayout);
        }

        // Cleared so the next addRobotRemindView builds a fresh layout.
        mRobotRemindLayout = null;
    }

    @Override
    public void fillAttachAccountHeaderData(List<ChatListPojo> pojoList) {
        // A null or empty list removes the account header. Otherwise the items are copied into a
        // new CopyOnWriteArrayList before being handed to the helper.
        if (pojoList == null || pojoList.size() <= 0){
            mAttachAccountHelper.removeAccount(mListView);
            return;
        }
        CopyOnWriteArrayList<ChatListPojo> chatItemList = new CopyOnWriteArrayList<>();
        chatItemList.addAll(pojoList);
        mAttachAccountHelper.addAccount(mListView, chatItemList);
    }

    @Override
    public boolean isFilterMode() {
        return mFilter != -1;
    }


    @Override
    public void startNotResponseTiming(Response result) {
        try {
            if(mUnansweredTimer != null){
                // Raw cast of the response payload. Any exception, such as a null result or an
                // element type mismatch, is swallowed, and the timer is then not started.
                mUnansweredTimer.putBatch((List) result.getActualResult());
                mUnansweredTimer.start(mMyPin);
            }
        } catch (Exception e){
            // ignore
        }

    }

    @Override
    public boolean isSwipeMenuOpen() {
        // Returns false before the list has been found in initListView.
        if (mListView != null) {
            return mListView.isOpen();
        }
        return false;
    }

    @Override
    public void closeSwipeMenu() {
        if (mListView != null) {
            mListView.closeAllItems();
        }
    }

    private RobotRemindLayout mRobotRemindLayout;

    @Override
    public void showBlankLayout() {
        if (mNoDataBtn == null) {
            return;
        }
        // In filter mode the retry button is hidden. Outside it, the button is shown only when the
        // flavor allows it, and it is never hidden by this branch.
        if (isFilterMode()) {
            mNoDataBtn.setVisibility(View.GONE);
            return;
        }
        if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
            mNoDataBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBlankLayout() {
        // do nothing ;
    }

    /**
     * 得到第一个可视化的完整显示的Item
     */
    private int getListViewFirstWholeVisiblePosition() {
        // Returns 0 when the list has no children or no adapter.
        if (mListView.getChildCount() > 0) {
            if (mSimpleAdapter != null) {
                int firstPos = mListView.getFirstVisiblePosition();
                View view = mListView.getChildAt(0);
                // Example: if the first visible position is 2 and its top is -10px, the position
                // becomes 3. If 3 is not below the adapter count, it wraps to 0.
                if (view == null || view.getTop() < 0) {
                    // 当前可见的第一个Item是部分可见，还需补充1
                    firstPos += 1;
                    // 防止fp的位置超过Adapter中的Count
                    if (firstPos >= mSimpleAdapter.getCount()) {
                        firstPos = 0;
                    }
                }
                // Converts a list position to an adapter position by subtracting header rows; with
                // one header, 3 becomes 2. Negative results are clamped to 0.
                firstPos = firstPos - mListView.getHeaderViewsCount();
                if (firstPos < 0) {
                    return 0;
                }
                return firstPos;
            }
        }
        return 0;
    }

    /**
     * 找到下一个未读的消息，并移动到顶部显示
     */
    public void scrollToUnread() {
        try {
            // If the fragment is detached, getActivity() is null; the resulting exception is
            // caught and logged below.
            getActivity().runOnUiThread(() -> {
                if (mListView != null && mSimpleAdapter != null) {
                    int fp = getListViewFirstWholeVisiblePosition();
                    // A negative or out-of-range result means no unread session was found, and the
                    // list is left where it is.
                    int unreadSession = mSimpleAdapter.findNextUnreadPosition(fp);
                    if (unreadSession < 0 || unreadSession >= mSimpleAdapter.getCount()) {
                        return;
                    }

                    // Adds the header rows back to turn the adapter position into a list position;
                    // for example, unread session 5 with one header scrolls to row 6.
                    int offset = unreadSession + mListView.getHeaderViewsCount();
                    mListView.smoothScrollToPositionFromTop(offset, 0, 250);
                    // Stop the smooth scroll and jump to the exact position once it should have finished
                    mListView.postDelayed(() -> {
                        mListView.smoothScrollBy(0, 0);
                        mListView.setSelection(offset);
                    }, 260);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "=DDUI= scrollToUnread failed: " + e.getMessage());
        }
    }
}
