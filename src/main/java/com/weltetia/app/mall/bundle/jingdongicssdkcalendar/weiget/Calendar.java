/*
 * Combines a month header (MonthSwitchView) and a month grid (CalendarView) in a vertical layout
 * and keeps the two in step. The header arrows page the grid and then refresh the arrow icons from
 * the grid's checkMonthSwitch result. Page changes and single taps rewrite the header title from
 * the shown year and month, and taps are also passed on to an outside listener. Fluent setters
 * check their dates, record the start, end and init dates here and forward them to the grid; bad
 * input leaves everything unchanged. init() does nothing until start, end and init dates are all
 * set, so call it after the date setters.
 */
package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.bean.DateBean;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.listener.OnSingleChooseListener;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils.CalendarUtil;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils.DateUtils;

public class Calendar extends LinearLayout {

    private Context context;

    /**
     * Date strings in the form DateUtils.checkDate accepts and CalendarUtil.strToArray splits into
     * year and month; init() returns early if any is empty.
     */
    private String mStartDate, mEndDate, mInitDate;

    private WeekView weekView;

    private MonthSwitchView monthSwitchView;

    private CalendarView calendarView;

    private OnSingleChooseListener singleChooseListener;

    public Calendar(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public Calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the layout into this view itself; the layout must supply both ids, because the
     * arrow and listener setup below uses the found views without null checks.
     */
    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.jdds_calendar_layout_calendar_view, this);

        monthSwitchView = findViewById(R.id.jdds_view_month_switch);
        monthSwitchView.getLeftView().setOnClickListener(v -> lastMonth());
        monthSwitchView.getRightView().setOnClickListener(v -> nextMonth());

        calendarView = findViewById(R.id.jdds_view_calendar);
        // solar[0] is read as the year and solar[1] as the month of the page now shown; the arrow
        // icons are refreshed after the title because the new page may sit at either end of the
        // range.
        calendarView.setOnPagerChangeListener(solar -> {
            setTitle(DateUtils.formatDateStr(String.valueOf(solar[0]), DateUtils.formatMonth(solar[1])));
            checkMonthSwitch();
        });
        // The title follows the tapped date's month. The listener field is read at tap time, so a
        // listener set after construction still receives taps.
        calendarView.setOnSingleChooseListener((view, date) -> {
            setTitle(DateUtils.formatDateStr(String.valueOf(date.getSolar()[0]), DateUtils.formatMonth(date.getSolar()[1])));
            if (singleChooseListener != null) {
                singleChooseListener.onSingleChoose(view, date);
            }
        });
    }

    /**
     * checkMonthSwitch runs after the page change so the arrow icons describe the new page, not
     * the old one.
     */
    public void lastMonth() {
        if (calendarView != null) {
            calendarView.lastMonth();
            checkMonthSwitch();
        }
    }

    public void nextMonth() {
        if (calendarView != null) {
            calendarView.nextMonth();
            checkMonthSwitch();
        }
    }

    /**
     * pair.first drives the left (previous) arrow and pair.second the right (next) arrow. True
     * gives the "select" drawable and false the "unselect" one.
     */
    public void checkMonthSwitch() {
        if (calendarView != null && monthSwitchView.getLeftView() != null && monthSwitchView.getRightView() != null) {
            Pair<Boolean, Boolean> pair = calendarView.checkMonthSwitch();
            if (pair.first) {
                monthSwitchView.getLeftView().setBackgroundResource(R.drawable.jdds_calendar_ic_time_select_prev);
            } else {
                monthSwitchView.getLeftView().setBackgroundResource(R.drawable.jdds_calendar_ic_time_unselect_prev);
            }
            if (pair.second) {
                monthSwitchView.getRightView().setBackgroundResource(R.drawable.jdds_calendar_ic_time_select_next);
            } else {
                monthSwitchView.getRightView().setBackgroundResource(R.drawable.jdds_calendar_ic_time_unselect_next);
            }
        }
    }

    public void init() {
        if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate) || TextUtils.isEmpty(mInitDate)) {
            return;
        }
        // The grid is initialised before checkMonthSwitch so the arrow state is read from the
        // freshly set up grid.
        if (calendarView != null) {
            calendarView.init();
        }
        checkMonthSwitch();

        // Index 0 of each array is used as the year and index 1 as the month.
        int[] startArr = CalendarUtil.strToArray(mStartDate);
        int[] endArr = CalendarUtil.strToArray(mEndDate);
        int[] curArr = CalendarUtil.strToArray(mInitDate);
        String yearStr;
        String monthStr;
        // Clamp the displayed month into the [start, end] range
        if (DateUtils.getTimestamp(mInitDate) < DateUtils.getTimestamp(mStartDate)) {
            yearStr = String.valueOf(startArr[0]);
            monthStr = DateUtils.formatMonth(startArr[1]);
        } else if (DateUtils.getTimestamp(mInitDate) > DateUtils.getTimestamp(mEndDate)) {
            // Reached when the init date is later than the end. For example, with a start in
            // March, an end in June and an init in August of one year, the title shows June.
            yearStr = String.valueOf(endArr[0]);
            monthStr = DateUtils.formatMonth(endArr[1]);
        } else {
            yearStr = String.valueOf(curArr[0]);
            monthStr = DateUtils.formatMonth(curArr[1]);
        }
        setTitle(DateUtils.formatDateStr(yearStr, monthStr));
    }

    /**
     * The two title sizes are read from the grid on each call, so setTitleSizeBig/Small only take
     * effect on the next title update.
     */
    public void setTitle(String title) {
        if (monthSwitchView != null) {
            if (calendarView != null) DateUtils.handleDateText(context, calendarView.getTitleSizeBig(), calendarView.getTitleSizeSmall(), monthSwitchView.getTitleView(), title);
        }
    }

    public void resetLastDay() {
        if (calendarView != null) {
            calendarView.resetLastDay();
        }
    }

    /**
     * Non-positive timestamps are ignored. The init date is reset to the start, so setInitDate
     * must come after this call to show another month. The order of start and end is not checked
     * here.
     */
    public Calendar setStartEndDate(long startDate, long endDate) {
        if (startDate <= 0 || endDate <= 0) {
            return this;
        }
        String startDateStr = DateUtils.getDate(startDate);
        String endDateStr = DateUtils.getDate(endDate);
        mStartDate = startDateStr;
        mEndDate = endDateStr;
        mInitDate = startDateStr;
        if (calendarView != null) {
            calendarView.setStartEndDate(startDateStr, endDateStr);
        }
        return this;
    }

    /**
     * Both strings must be non-empty and pass checkDate. If either fails, the start, end and init
     * fields all keep their old values.
     */
    public Calendar setStartEndDate(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return this;
        }
        if (!DateUtils.checkDate(startDate) || !DateUtils.checkDate(endDate)) {
            return this;
        }
        mStartDate = startDate;
        mEndDate = endDate;
        mInitDate = startDate;
        if (calendarView != null) {
            calendarView.setStartEndDate(startDate, endDate);
        }
        return this;
    }

    /**
     * The chosen date goes only to the grid and is not stored here, so init() does not use it for
     * the title.
     */
    public Calendar setSingleDate(long date) {
        if (date <= 0) {
            return this;
        }
        String dateStr = DateUtils.getDate(date);
        if (calendarView != null) {
            calendarView.setSingleDate(dateStr);
        }
        return this;
    }

    /**
     * The enabled range is forwarded only to the grid. init() clamps the title to
     * mStartDate/mEndDate, not to this range.
     */
    public Calendar setEnableStartEndDate(long enableStartDate, long enableEndDate) {
        if (enableStartDate <= 0 || enableEndDate <= 0) {
            return this;
        }
        String startDateStr = DateUtils.getDate(enableStartDate);
        String endDateStr = DateUtils.getDate(enableEndDate);
        if (calendarView != null) {
            calendarView.setEnableStartEndDate(startDateStr, endDateStr);
        }
        return this;
    }

    /**
     * This overrides the init date that setStartEndDate set to the start.
     */
    public Calendar setInitDate(long date) {
        if (date <= 0) {
            return this;
        }
        String dateStr = DateUtils.getDate(date);
        this.mInitDate = dateStr;
        if (calendarView != null) {
            calendarView.setInitDate(dateStr);
        }
        return this;
    }

    public Calendar setSingleDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return this;
        }
        if (!DateUtils.checkDate(date)) {
            return this;
        }
        if (calendarView != null) {
            calendarView.setSingleDate(date);
        }
        return this;
    }

    public Calendar setEnableStartEndDate(String enableStartDate, String enableEndDate) {
        if (TextUtils.isEmpty(enableStartDate) || TextUtils.isEmpty(enableEndDate)) {
            return this;
        }
        if (!DateUtils.checkDate(enableStartDate) || !DateUtils.checkDate(enableEndDate)) {
            return this;
        }
        if (calendarView != null) {
            calendarView.setEnableStartEndDate(enableStartDate, enableEndDate);
        }
        return this;
    }

    public Calendar setInitDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return this;
        }
        if (!DateUtils.checkDate(date)) {
            return this;
        }
        this.mInitDate = date;
        if (calendarView != null) {
            calendarView.setInitDate(date);
        }
        return this;
    }

    /**
     * Each style setter forwards to the grid and returns this for chaining. Nothing happens if the
     * grid is missing.
     */
    public Calendar setColorSolar(int colorSolar) {
        if (calendarView != null) {
            calendarView.setColorSolar(colorSolar);
        }
        return this;
    }

    public Calendar setColorLunar(int colorLunar) {
        if (calendarView != null) {
            calendarView.setColorLunar(colorLunar);
        }
        return this;
    }

    public Calendar setColorChoose(int colorChoose) {
        if (calendarView != null) {
            calendarView.setColorChoose(colorChoose);
        }
        return this;
    }

    public Calendar setSelectDayBg(int drawableInt) {
        if (calendarView != null) {
            calendarView.setSelectDayBg(drawableInt);
        }
        return this;
    }

    public Calendar setSizeSolar(int sizeSolar) {
        if (calendarView != null) {
            calendarView.setSizeSolar(sizeSolar);
        }
        return this;
    }

    public Calendar setTitleSizeBig(int titleSize) {
        if (calendarView != null) {
            calendarView.setTitleSizeBig(titleSize);
        }
        return this;
    }

    public Calendar setTitleSizeSmall(int titleSize) {
        if (calendarView != null) {
            calendarView.setTitleSizeSmall(titleSize);
        }
        return this;
    }

    /**
     * Called after the title update on each tap. Passing null stops the forwarding.
     */
    public void setSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

}
