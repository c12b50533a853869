/*
 * A dashboard floor that shows a horizontal strip of calendar days and, below it, a horizontal
 * list of the activities for the selected day. initView gets a MobileCalendarViewModel, asks it to
 * load, and observes its UI state. handleCalendarState picks the empty or normal UI and passes the
 * days and month to onResult. CalendarAdapter.setData then selects the first day that has messages
 * through showCalendarDay, which fills ActivityAdapter and its empty or footer view. selectedIndex
 * is shared state: showCalendarDay writes it and CalendarAdapter reads it to draw the highlight.
 * Activity taps pass a login check and a one-second throttle before openItemPopup routes them.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.FloorResultView;
import com.jd.jm.workbench.floor.presenter.CalendarFloorPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jm.workbench.viewmodel.CalendarBean;
import com.jd.jm.workbench.viewmodel.MobileCalendarViewModel;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.ShadowLayout;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.jm.performance.analytics.TrackParam;

import app.model.CalendarViewBean;
import app.model.ItemsViewBean;
import app.model.MessagesViewBean;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkCalendarFloor extends PageFloorBaseView<CalendarFloorPresenter> implements
        FloorResultView<Pair<List<ItemsViewBean>, String>> {

    @Override
    public int getLayoutID() {
        return R.layout.work_calendar_floor;
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    TextView titleView;
    /**
     * Horizontal strip of days, bound to calendarAdapter.
     */
    RecyclerView calendarRecyclerView;
    /**
     * Horizontal list of the selected day's activities, bound to activityAdapter.
     */
    RecyclerView activityRecyclerView;
    TextView summaryView;

    CalendarAdapter calendarAdapter;
    ActivityAdapter activityAdapter;

    /**
     * Inflates the empty view once and reuses it for every day. The text is replaced only when msg
     * is non-empty, so an empty msg leaves whatever text was shown last. A tap routes to api when
     * it is set and otherwise shows an error toast.
     */
    private View createEmptyView(final String api, final String param, String msg) {
        if (null == emptyView) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_activity_item, null);
        }

        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) emptyView.findViewById(R.id.empty_text_view);
            textView.setText(msg);
        }

        // The listener is set again on every call so that its closure holds the api and param of
        // the day now shown, not the first one.
        emptyView.findViewById(R.id.empty_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder().setClickId("Workstation_VizualizatoinPopUP").setClickParams(TrackParam.of("param", "Workstation_VisualizationPopup")).setPageId("Workstation").build());
                } else {
                    ToastUtils2.show(mContext, getString(R.string.mutual_request_error));
                }

            }
        });

        return emptyView;
    }

    /**
     * Inflates the footer once and reuses it. Text is updated only for a msg of exactly six
     * characters: for "ABCDEF", the first index shows "AB" and the second shows "CDEF". Any other
     * length keeps the previous text.
     */
    private View createFooterView(final String api, final String param, String msg) {
        if (null == footerView) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_activity_item, null);
        }

        if (!TextUtils.isEmpty(msg) && msg.length() == 6) {
            TextView firstIndex = (TextView) footerView.findViewById(R.id.footer_first_index);
            firstIndex.setText(msg.substring(0, 2));
            TextView secondIndex = (TextView) footerView.findViewById(R.id.footer_second_index);
            secondIndex.setText(msg.substring(2));
        }

        footerView.findViewById(R.id.bg_view).setOnClickListener(v -> {
            openDetailPopup(api, param, v);
        });

        return footerView;
    }

    /**
     * Returns without routing when ensureLoggedIn reports false. Otherwise it behaves like the
     * empty-view tap: it routes to api, or shows a toast when api is empty.
     */
    private void openDetailPopup(String api, String param, View view){
        if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
            return;
        }
        if (!TextUtils.isEmpty(api)) {
            MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder().setClickId("Workstation_VizualizatoinPopUP").setClickParams(TrackParam.of("param", "Workstation_VisualizationPopup")).setPageId("Workstation").build());
        } else {
            ToastUtils2.show(mContext, getString(R.string.mutual_request_error));
        }

    }

    /**
     * Cached views, inflated without a parent and reused by createEmptyView and createFooterView
     * across day switches.
     */
    View emptyView;
    View footerView;

    MobileCalendarViewModel viewModel;

    /**
     * Skips the update while the floor is not added, because getString needs an attached context.
     * The month string in days.second fills the summary, and setData also picks the initial
     * selected day.
     */
    @Override
    public void onResult(Pair<List<ItemsViewBean>, String> days) {
        if(isAdded()) {
            summaryView.setText(getString(R.string.calendar_summary, days.second));
            calendarAdapter.setData(days.first);
        }
    }

    /**
     * Position of the highlighted day in calendarAdapter. It starts at 0, showCalendarDay sets it,
     * and CalendarAdapter.convert compares each bound row against it.
     */
    int selectedIndex = 0;
    private void onCalendarItemClick(BaseQuickAdapter adapter, View view, int position) {
        ItemsViewBean day = calendarAdapter.getItem(position);
        // A null item or a missing activityAdapter ends the click with no change of selection.
        if (null == day || activityAdapter == null) {
            return;
        }
        showCalendarDay(day, position);
    }

    /**
     * Three cases lead to the empty UI: a null state or calendar data, display turned off, or a
     * null or empty day list. Only a displayed, non-empty list reaches the normal UI.
     */
    private void handleCalendarState(CalendarBean state) {
        if (state != null && state.getCalendarData() != null) {
            CalendarViewBean calendarData = state.getCalendarData();
            if (calendarData.getDisplay()) {
                List<ItemsViewBean> calendars = calendarData.getItemsList();
                if (calendars == null || calendars.isEmpty()) {
                    onEmptyUI();
                } else {
                    // Data is bound before switching to the normal UI, so the floor is filled when
                    // it becomes visible.
                    onResult(new Pair<>(calendars, calendarData.getMonth()));
                    onNormalUI();
                }
            } else {
                onEmptyUI();
            }
        } else {
            onEmptyUI();
        }
    }

    /**
     * Reached only through the throttled subject. The login check already ran in the item click
     * listener.
     */
    private void openItemPopup(int position) {
        MessagesViewBean activity = activityAdapter.getItem(position);
        if (null == activity) {
            return;
        }
        final String api = activity.getApi();
        final String param = activity.getParam();
        if (!TextUtils.isEmpty(api)) {
            MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder().setClickId("Workstation_VizualizatoinPopUP").setClickParams(TrackParam.of("param", "Workstation_VisualizationPopup")).setPageId("Workstation").build());
        } else {
            ToastUtils2.show(mContext, getString(R.string.mutual_request_error));
        }
    }

    /**
     * Records the selection and hands the day to activityAdapter before any data change, so the
     * last item's margin is computed for this day.
     */
    private void showCalendarDay(ItemsViewBean day, int position) {
        selectedIndex = position;
        List<MessagesViewBean> activities = day.getMessageList();
        String api = day.getApi();
        String param = day.getParam();
        activityAdapter.setCalendarDay(day);

        if (activities == null || activities.isEmpty()) {
            // The footer is removed with the data so that a footer left from the previous day does
            // not appear beside the empty view.
            activityAdapter.setNewData(null);
            activityAdapter.removeAllFooterView();
            activityAdapter.setEmptyView(createEmptyView(api, param, day.getDescMessage()));
        } else {
            activityAdapter.setNewData(activities);
            // Starts the new day's list at its first activity instead of the scroll offset left by
            // the previous day.
            activityRecyclerView.scrollToPosition(0);
            if (day.getShowMore()) {
                // The footer is attached only when the day reports more activities. Otherwise any
                // earlier footer is removed.
                activityAdapter.setFooterView(createFooterView(api, param, day.getDescMessage()), 0, 0);
            } else {
                activityAdapter.removeAllFooterView();
            }
        }

        // Both adapters are fully refreshed, so the old and the new selected days both redraw
        // their highlight.
        calendarAdapter.notifyDataSetChanged();
        activityAdapter.notifyDataSetChanged();
    }

    /**
     * Created lazily on the first activity tap and kept for the floor's lifetime.
     */
    private PublishSubject<Integer> clickSubject;

    /**
     * Routes activity clicks through a subject with a one-second window to suppress repeated taps.
     */
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        clickSubject = PublishSubject.create();
        // throttleFirst forwards the first position at once and drops others within the next
        // second. With taps at 0 ms, 400 ms and 1200 ms, the taps at 0 ms and 1200 ms each open a
        // popup.
        clickSubject.throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        openItemPopup(position);
                    }
                });
    }

    /**
     * Order matters: both adapters must exist before loading and observing starts, because
     * handleCalendarState reaches onResult and showCalendarDay, which use them.
     */
    @Override
    public void initView() {
        super.initView();

        viewModel = new ViewModelProvider(this).get(MobileCalendarViewModel.class);

        titleView = (TextView) contentView.findViewById(R.id.current_time_view);
        calendarRecyclerView = (RecyclerView) contentView.findViewById(R.id.calendar_recycler_view);
        activityRecyclerView = (RecyclerView) contentView.findViewById(R.id.activity_recycler_view);
        summaryView = (TextView) contentView.findViewById(R.id.summary_view);

        calendarAdapter = new CalendarAdapter();
        calendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCalendarItemClick(adapter, view, position);
        });
        LinearLayoutManager calendarLayoutManager = new LinearLayoutManager(getContext());
        calendarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendarRecyclerView.setLayoutManager(calendarLayoutManager);
        calendarRecyclerView.setAdapter(calendarAdapter);
        // Keeps the nested list from taking focus from the enclosing page.
        calendarRecyclerView.setFocusable(false);

        activityAdapter = new ActivityAdapter();
        activityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
              // The login check runs before the throttle, so a tap turned away for login does not
              // use up the one-second window.
              if (!WorkbenchViewHelper.ensureLoggedIn(_mActivity)) {
                  return;
              }
              if (clickSubject == null) {
                  creatAntiShakeClick();
              }
              clickSubject.onNext(position);
            }
        });
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(getContext());
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityRecyclerView.setLayoutManager(activityLayoutManager);
        activityRecyclerView.setAdapter(activityAdapter);
        activityRecyclerView.setFocusable(false);

        // observe(this, ...) ties state delivery to this floor's lifecycle, and every state change
        // goes through handleCalendarState.
        viewModel.loadCalendarData(false);
        viewModel.getUiState().observe(this, this::handleCalendarState);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (viewModel != null) {
            viewModel.loadCalendarData(false);
        }
    }

    /**
     * Sizes each day cell so that the whole list shares the screen width instead of scrolling by a
     * fixed cell width.
     */
    public class CalendarAdapter extends BaseQuickAdapter<ItemsViewBean, BaseViewHolder> {

        /**
         * Cached layout sizes. A value of zero means not yet computed, and all four are recomputed
         * while any of them is non-positive.
         */
        int screenWidth = 0;
        int itemGap = 0;
        int horizontalPadding = 0;
        int itemWidth = 0;

        public CalendarAdapter() {
            super(R.layout.view_calendar_item);
        }

        /**
         * Replaces the list, then selects the first day whose message list is non-empty. If no day
         * has messages, selectedIndex and the activity list stay as they were. data must be
         * non-null because its size is read.
         */
        public void setData(List<ItemsViewBean> data) {
            super.setNewData(data);

            for (int index = 0; index < data.size(); index++) {
                ItemsViewBean calendarFloorEntity = data.get(index);
                if (calendarFloorEntity != null && calendarFloorEntity.getMessageList() != null && !calendarFloorEntity.getMessageList().isEmpty()) {
                    showCalendarDay(calendarFloorEntity, index);
                    break;
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemsViewBean item) {
            if (null == item) {
                return;
            }

            // Worked example with a density of 3, a screen width of 1080 px, an item width
            // dimension of 60 px and seven days. lateralMargin = 45 + 60 = 105 and the gap is 9.
            // The width is (1080 - 210 - 9 + 30) / 7 = 127 px, using integer division. The values
            // are kept after the first bind, so they reflect the list size at that time.
            if (screenWidth <= 0 || itemGap <= 0 || itemWidth <= 0 || horizontalPadding <= 0) {
                screenWidth = DensityUtils.getScreenWidth(getContext());
                int lateralMargin = DensityUtils.dip2px(getContext(), 15)
                        + (int) getResources().getDimension(R.dimen.workbench_calendar_item_width);
                horizontalPadding = lateralMargin;
                itemGap = DensityUtils.dip2px(getContext(), 3);

                // Share the screen width, minus both lateral margins and one gap, among all days.
                itemWidth = (screenWidth - lateralMargin * 2 - itemGap + DensityUtils.dip2px(getContext(), 10)) / getData().size();
            }

            RelativeLayout itemView = helper.getView(R.id.bg_view);
            RecyclerView.LayoutParams rlLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            rlLayoutParams.width = itemWidth;
            itemView.setLayoutParams(rlLayoutParams);

            TextView dayView = helper.getView(R.id.day_text_view);
            TextView weekDayView = helper.getView(R.id.week_day_view);
            ShadowLayout shadowLayout = helper.getView(R.id.bg_shadow_view);
            View indexView = helper.getView(R.id.indicator_view);

            dayView.setText(item.getDay());
            weekDayView.setText(item.getWeekTime());

            // The dot under a day is visible only for days that have activities.
            if (item.getMessageList().isEmpty()) {
                indexView.setVisibility(View.INVISIBLE);
            } else {
                indexView.setVisibility(View.VISIBLE);
            }
            // The highlight depends on the adapter position matching selectedIndex, so a change of
            // selection needs a rebind to show.
            int position = helper.getLayoutPosition();
            if (position == selectedIndex) {
                dayView.setTextColor(getResources().getColor(R.color.color_ffffff));
                dayView.setBackground(getResources().getDrawable(R.drawable.bg_calendar_day_selected));
                shadowLayout.setShowShadow(true);
                indexView.setBackgroundResource(R.drawable.bg_calendar_shadow);
            } else {
                dayView.setTextColor(getResources().getColor(R.color.color_1c1e26));
                dayView.setBackground(null);
                shadowLayout.setShowShadow(false);
                indexView.setBackgroundResource(R.drawable.bg_calendar_index_normal);

            }
        }
    }

    /**
     * Binds the activity cards. calendarDay is used only to decide the trailing margin of the last
     * card.
     */
    public class ActivityAdapter extends BaseQuickAdapter<MessagesViewBean, BaseViewHolder> {

        ItemsViewBean calendarDay;

        public ActivityAdapter() {
            super(R.layout.view_activity_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessagesViewBean item) {
            if (null == item) {
                return;
            }

            ConstraintLayout itemView = helper.getView(R.id.bg_view);

            // Margins by position: the first card gets 12dp on the left, and the others get 8dp.
            // The last card also gets 12dp on the right unless showMore adds a footer after it.
            // Three cards without a footer give [12,0], [8,0], [8,12]. A single card takes the
            // first branch only.
            int position = helper.getLayoutPosition();
            if (position == 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params.setMargins(DensityUtils.dip2px(getContext(), 12), 0, 0, 0);
                itemView.setLayoutParams(params);
            } else if (position == getData().size() - 1) {
                if (calendarDay == null || !calendarDay.getShowMore()) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    params.setMargins(DensityUtils.dip2px(getContext(), 8), 0, DensityUtils.dip2px(getContext(), 12), 0);
                    itemView.setLayoutParams(params);
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    params.setMargins(DensityUtils.dip2px(getContext(), 8), 0, 0, 0);
                    itemView.setLayoutParams(params);
                }
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params.setMargins(DensityUtils.dip2px(getContext(), 8), 0, 0, 0);
                itemView.setLayoutParams(params);
            }

            TextView nameView = helper.getView(R.id.name_view);
            TextView firstIndexView = helper.getView(R.id.first_index);
            TextView secondIndexView = helper.getView(R.id.second_index);

            View indicatorView = helper.getView(R.id.indicator_view);
            ImageView openView = helper.getView(R.id.open_view);

            nameView.setText(item.getActivityName());
            firstIndexView.setText(item.getFirstIndex());
            secondIndexView.setText(item.getSecondIndex());

            // A showPoint of 0 uses the normal drawable, and any other value uses the fire
            // drawable.
            if (item.getShowPoint() == 0) {
                indicatorView.setBackgroundResource(R.drawable.bg_index_normal);
            } else {
                indicatorView.setBackgroundResource(R.drawable.bg_index_fire);
            }

            // The open arrow stays INVISIBLE rather than GONE, so the card's layout does not
            // shift.
            if (item.getShowTap()) {
                openView.setVisibility(View.VISIBLE);
            } else {
                openView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * showCalendarDay sets this before replacing the data, so the margin logic in convert sees
         * the day being shown.
         */
        public void setCalendarDay(ItemsViewBean calendarDay) {
            this.calendarDay = calendarDay;
        }
    }
}
