/*
 * Shows a marketing calendar: a horizontal strip of dates on top and, below it, a horizontal list
 * of activity cards for the selected date. loadData requests the cached calendar, and refresh
 * requests a fresh one only while the module is set to show; lists arrive through setCalendarList,
 * and CalendarAdapter.setData then selects the first date that has messages. Selecting a date runs
 * updateView, which stores mIndex, swaps the card list and attaches either an empty view or a
 * "more" footer. CalendarAdapter reads mIndex to highlight the selected date. Card taps pass an
 * access check and a one-second throttle before the presenter opens the card's protocol, and the
 * shared listener reports the outcome.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.ui.util.DensityUtils;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.mvp.contract.MarketingCalendarContract;
import com.jd.jm.workbench.mvp.presenter.MarketingCalendarPresenter;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.push.AccessChecker;
import com.jd.jm.workbench.floor.cache.CalendarCache;
import com.meltatix.utils.StringUtils2;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.JMSimpleActivity;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 活动日历 view
 */
public class MarketingCalendarFragment extends JMWorkBaseFragment<MarketingCalendarContract.IPresenter> implements MarketingCalendarContract.MarketingCalendarView {

    private static final String TAG = "MarketingCalendarFragment";
    RecyclerView activityRecycleView;
    RecyclerView calendarRecycleView;
    CalendarCache mMarketingCalendarCache;
    CalendarAdapter mCalendarAdapter;
    ActivityAdapter mActivityAdapter;
    View mMoreView;
    View mEmptyView;
    /**
     * Position of the selected date in the strip. updateView writes it, and
     * CalendarAdapter.convert compares it with each row's layout position to choose colours. It
     * starts at 0 and is not reset in onDestroyView.
     */
    int mIndex = 0;
    Observer<MobileWorkbenchBuf.MobileCalendarResp> observer;
    TextView tvModuleTitle;
    /**
     * 按钮点击流
     */
    private PublishSubject<Integer> publishSubject;


    public static MarketingCalendarFragment newInstance() {
        return new MarketingCalendarFragment();
    }

    @Override
    protected MarketingCalendarContract.IPresenter setPresenter() {
        return new MarketingCalendarPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_marketing_calendar;
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        // This module starts with setShow(true), unlike SaimaFragment, which starts hidden.
        // setModuleShow can still turn it off.
        setShow(true);
        dataView = rootView.findViewById(R.id.dataView);
        activityRecycleView = rootView.findViewById(R.id.activityRecycleView);
        calendarRecycleView = rootView.findViewById(R.id.calendarRecycleView);
        tvModuleTitle = rootView.findViewById(R.id.tvModuleTitle);
        mMarketingCalendarCache = new CalendarCache();
        mCalendarAdapter = new CalendarAdapter();
        // A date tap re-targets the card list to that date. getItemOrNull returns null for a
        // position outside the data, and in that case nothing changes.
        mCalendarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MobileWorkbenchBuf.MobileActivityItem item = mCalendarAdapter.getItemOrNull(position);
                if (item == null) {
                    return;
                }
                // The card adapter is created after this listener and nulled in onDestroyView, so
                // this check ignores taps while it does not exist.
                if (mActivityAdapter != null) {
                    updateView(item, position);
                }

            }
        });
        // Both lists scroll sideways and are kept from taking focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendarRecycleView.setLayoutManager(linearLayoutManager);
        calendarRecycleView.setAdapter(mCalendarAdapter);
        calendarRecycleView.setFocusable(false);
        mActivityAdapter = new ActivityAdapter();
        mActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The access check runs before the throttle, so a refused tap does not use up the
                // one-second window. The subject is built lazily on the first accepted tap.
                if (!AccessChecker.check(_mActivity)) { return; }
                if (null == publishSubject) {
                    creatAntiShakeClick();
                }
                publishSubject.onNext(position);

            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityRecycleView.setLayoutManager(linearLayoutManager1);
        activityRecycleView.setAdapter(mActivityAdapter);
        activityRecycleView.setFocusable(false);
    }


    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.loadCachedCalendar();
    }

    @Override
    public void refresh() {
        super.refresh();
        // isSetShow is set in setModuleShow from WorkModuleManager. While it is false, refresh
        // requests no new calendar data.
        if (isSetShow) {
            mPresenter.loadCalendar();
        }
    }

    /**
     * 创建按钮防抖点击流，1秒内执行第一次点击事件
     */
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        publishSubject = PublishSubject.create();
        // throttleFirst with one second is the throttle from the comment above: the first tap passes and later
        // taps within that second are dropped, so only one protocol opens.
        publishSubject.throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                clickItem(position);
            }
        });
    }

    /**
     * 点击跳转
     *
     * @param position
     */
    private void clickItem(int position) {
        // position is the index that came through the throttle. If the list changed in the
        // meantime and the index is out of range, getItemOrNull returns null and nothing opens.
        MobileWorkbenchBuf.MobileActivityMessage message = mActivityAdapter.getItemOrNull(position);
        if (message == null) {
            return;
        }
        String protocol = message.getProtocolId();

        // The shared listener is passed so that a failure shows a toast and any progress dialog is
        // dismissed.
        mPresenter.openCalendarProtocol(protocol, position, listener);
    }

    /**
     * 打开协议
     */
    ProtocolResolver.OnResolveFinishListener listener = new ProtocolResolver.OnResolveFinishListener() {
        @Override
        public void onResolveFinish(boolean resolveSuccess, boolean auth, String protocol) {

            // A failed resolve shows the generic load-error toast. getActivity() is checked
            // because the fragment may no longer be attached when this runs.
            if (!resolveSuccess && getActivity() != null) {
                ToastUtil.showToastDefault(getActivity(), getActivity().getString(R.string.meltatix_load_error));
            }
            // The dialog is dismissed whether or not resolving succeeded, and only when the host
            // is a JMSimpleActivity.
            if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                ((JMSimpleActivity) getActivity()).dismissProgressDialog();
            }
        }
    };


    /**
     * Drops the views, adapters and cached helper views so the fragment does not keep the
     * destroyed view tree. mIndex and publishSubject are left as they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityRecycleView = null;
        calendarRecycleView = null;
        mMarketingCalendarCache = null;
        mCalendarAdapter = null;
        mActivityAdapter = null;
        mMoreView = null;
        mEmptyView = null;
        observer = null;
        tvModuleTitle = null;
    }


    /**
     * 右侧展示的activity
     */
    public class ActivityAdapter extends BaseQuickAdapter<MobileWorkbenchBuf.MobileActivityMessage, BaseViewHolder> {
        /**
         * The date whose messages are listed. convert reads its showMore flag to decide whether
         * the last card needs a trailing margin.
         */
        MobileWorkbenchBuf.MobileActivityItem mCalendar;

        public ActivityAdapter() {
            super(R.layout.item_marketing_calendar_message);
        }

        public void setCalendar(MobileWorkbenchBuf.MobileActivityItem calendar) {
            mCalendar = calendar;
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileWorkbenchBuf.MobileActivityMessage item) {
            if (item != null) {
                //设置考虑边缘
                ConstraintLayout containerLayout = helper.getView(R.id.container);
                // Margins are reset on every bind because holders are recycled between positions.
                // Values are dp converted to pixels: the first card gets 15 on the left; the last
                // card gets 10 left and 15 right when no "more" footer follows it; every other
                // card gets 10 left. Example with three cards and showMore false: positions 0, 1
                // and 2 get (15,0), (10,0) and (10,15). A single card takes the first branch only.
                int position = helper.getLayoutPosition();
                if (position == 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    params.setMargins(DensityUtils.dip2px(getContext(), 15.0f),
                            0, 0, 0);
                    containerLayout.setLayoutParams(params);
                } else if (position == getData().size() - 1 && (mCalendar == null || !mCalendar.getShowMore())) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    params.setMargins(DensityUtils.dip2px(getContext(), 10f),
                            0, DensityUtils.dip2px(getContext(), 15.0f), 0);
                    containerLayout.setLayoutParams(params);
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    params.setMargins(DensityUtils.dip2px(getContext(), 10f),
                            0, 0, 0);
                    containerLayout.setLayoutParams(params);
                }
                TextView activityName = helper.getView(R.id.activityName);
                TextView firstIndex = helper.getView(R.id.firstIndex);
                TextView secondIndex = helper.getView(R.id.secondIndex);
                View dot = helper.getView(R.id.dot);
                ImageView tapIv = helper.getView(R.id.iv_showtap);
                activityName.setText(item.getActivityName());
                firstIndex.setText(item.getFirstIndex());
                secondIndex.setText(item.getSecondIndex());
                // A showPoint of 0 picks the yellow dot, and any other value picks green.
                if (item.getShowPoint() == 0) {

                    dot.setBackgroundResource(R.drawable.marketing_calendar_dot_yellow);
                } else {
                    dot.setBackgroundResource(R.drawable.marketing_calendar_dot_green);
                }
                // INVISIBLE keeps the tag's space in the layout when it is hidden.
                if (item.getShowTap()) {
                    tapIv.setVisibility(View.VISIBLE);
                } else {
                    tapIv.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * 头部日历
     */
    public class CalendarAdapter extends BaseQuickAdapter<MobileWorkbenchBuf.MobileActivityItem, BaseViewHolder> {
        /**
         * Sizes are cached so the width division runs once. They are recomputed only while any of
         * them is still zero or negative.
         */
        int screenWidth = 0;
        int recycleMargin = 0;
        int itemWidth = 0;

        public CalendarAdapter() {
            super(R.layout.item_marketing_calendar_date);
        }

        /**
         * Replaces the dates, then selects the first date whose message list is non-empty by
         * calling updateView. If no date has messages, mIndex and the card list keep their
         * previous state. setNewInstance runs first so the strip already holds the new items when
         * updateView notifies it.
         */
        public void setData(List<MobileWorkbenchBuf.MobileActivityItem> list) {
            super.setNewInstance(list);
            for (int i = 0; i < list.size(); i++) {
                MobileWorkbenchBuf.MobileActivityItem item = list.get(i);
                if (item == null) {
                    continue;
                }
                List<MobileWorkbenchBuf.MobileActivityMessage> messageList = item.getMessageList();
                if (messageList == null || messageList.isEmpty())
                    continue;
                updateView(item, i);
                break;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileWorkbenchBuf.MobileActivityItem item) {
            if (item != null) {
                // Each date gets an equal share of the screen width minus the margin on both
                // sides. Example: a 1080 px screen, a 30 px margin and 7 dates give (1080 - 60) /
                // 7 = 145 px, because integer division drops the remainder.
                if (screenWidth <= 0 || recycleMargin <= 0 || itemWidth <= 0) {
                    screenWidth = DensityUtils.getScreenWidth(getContext());
                    recycleMargin = (int) getResources().getDimension(R.dimen.calendar_margin);
                    itemWidth = (screenWidth - recycleMargin * 2) / getData().size();
                }
                LinearLayout container = helper.getView(R.id.container);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
                params.width = itemWidth;
                container.setLayoutParams(params);

                TextView dateTime = helper.getView(R.id.dateTime);
                TextView weekTime = helper.getView(R.id.weekTime);
                View dot = helper.getView(R.id.dot);
                dateTime.setText(item.getDateTime());
                weekTime.setText(item.getWeekTime());
                // The dot shows only for dates that have messages. Its colour is set just below
                // according to selection.
                if (item.getMessageList().isEmpty()) {
                    dot.setVisibility(View.INVISIBLE);
                } else {
                    dot.setVisibility(View.VISIBLE);
                }
                // The row at mIndex gets blue text and a blue dot; every other row gets gray.
                if (helper.getLayoutPosition() == mIndex) {
                    dateTime.setTextColor(getResources().getColor(R.color.jm_0083FF));
                    weekTime.setTextColor(getResources().getColor(R.color.jm_0083FF));
                    dot.setBackgroundResource(R.drawable.marketing_calendar_dot_blue);
                } else {
                    dateTime.setTextColor(getResources().getColor(R.color.jm_A7A7A7));
                    weekTime.setTextColor(getResources().getColor(R.color.jm_A7A7A7));
                    dot.setBackgroundResource(R.drawable.marketing_calendar_dot_gray);
                }
            }

        }
    }


    /**
     * Makes item the selected date. It stores index in mIndex and hands item to ActivityAdapter
     * for the margin rule. It then shows either the empty view, when there are no messages, or the
     * messages with an optional "more" footer. Both adapters are notified at the end, so the strip
     * re-highlights and the cards rebind.
     */
    private void updateView(MobileWorkbenchBuf.MobileActivityItem item, int index) {
        mIndex = index;
        List<MobileWorkbenchBuf.MobileActivityMessage> items = item.getMessageList();
        final String protocol = item.getProtocolId();
        mActivityAdapter.setCalendar(item);
        if (items == null || items.isEmpty()) {
            // Clearing the data and footers lets the adapter show the empty view in place of
            // cards.
            mActivityAdapter.setNewInstance(null);
            mActivityAdapter.removeAllFooterView();
            mActivityAdapter.setEmptyView(getEmptyView(protocol, item.getDescMessage()));
        } else {
            mActivityAdapter.setNewInstance(items);
            // Scrolls back to the first card so a newly picked date does not open partway along
            // the list.
            activityRecycleView.scrollToPosition(0);
            if (item.getShowMore()) {       //展示底部详情按钮
                // The footer goes at index 0 with horizontal orientation, so it sits after the
                // last card in the same row.
                mActivityAdapter.setFooterView(getMoreView(protocol, item.getDescMessage(), items.size()), 0, 0);
            } else {        //不展示底部详情按钮
                mActivityAdapter.removeAllFooterView();
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
        mActivityAdapter.notifyDataSetChanged();
    }

    /**
     * The empty view is inflated once and reused. Text is replaced only when the new value is
     * non-empty, so an empty desc keeps the previous date's text; an empty protocol clears the listener.
     */
    private View getEmptyView(String protocol, String desc) {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_marketing_calendar_empty, null);
        }
        if (!StringUtils2.isEmpty(desc)) {
            ((TextView) mEmptyView.findViewById(R.id.descMessage)).setText(desc);
        }
        if (!StringUtils2.isEmpty(protocol)) {
            mEmptyView.findViewById(R.id.descMessage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openCalendarProtocol(protocol, 0, listener);
                }
            });
        } else {
            mEmptyView.findViewById(R.id.descMessage).setOnClickListener(null);
        }
        return mEmptyView;
    }

    /**
     * Uses the same reuse and text rule as getEmptyView. Here the click goes on the container, and
     * the message count is passed as the index to openCalendarProtocol.
     */
    private View getMoreView(String protocol, String desc, int index) {
        if (mMoreView == null) {
            mMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_marketing_calendar_more, null);
        }
        if (!StringUtils2.isEmpty(desc)) {
            ((TextView) mMoreView.findViewById(R.id.descMessage)).setText(desc);
        }
        if (!StringUtils2.isEmpty(protocol)) {
            mMoreView.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openCalendarProtocol(protocol, index, listener);
                }
            });
        } else {
            mMoreView.findViewById(R.id.container).setOnClickListener(null);
        }
        return mMoreView;
    }


    @Override
    public void setModuleShow(boolean success) {
        // success picks view state 0, otherwise state 2, the same state setCalendarList uses for
        // an empty list. WorkModuleManager then decides visibility, and a false answer both hides
        // the module and stops refresh from loading.
        if (success) {
            switchView(0);
        } else {
            switchView(2);
        }
        isSetShow = WorkModuleManager.getInstance().isModuleShow(getWorkModuleId());
        if (!isSetShow) {
            setShow(false);
        }
    }


    @Override
    public void setCalendarList(List<MobileWorkbenchBuf.MobileActivityItem> items) {
        if (items == null) {    //items为null，请求失败
            setViewFial();
        } else if (items.isEmpty()) {   //items为空，不展示
            switchView(2);
        } else {
            switchView(0);
            // Only a non-empty list reaches setData, so its first-date search never runs on an
            // empty list.
            mCalendarAdapter.setData(items);
        }
    }

    @Override
    public void setViewFial() {
        // If data was shown before, a failure leaves that content on screen. Otherwise
        // switchView(3) replaces it.
        if (!isShowDataBefore()) {         //无缓存
            switchView(3);
        }
    }


    @Override
    public void notifyModule(WorkModule module) {
        super.notifyModule(module);
        //刷新module信息
        tvModuleTitle.setText(module.getModuleName());
    }

    @Override
    public int getWorkModuleId() {
        // The id this fragment passes to WorkModuleManager in setModuleShow to learn whether the
        // module is shown.
        return 101008;
    }

}
