package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.bean.DateBean;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.listener.OnPagerChangeListener;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.listener.OnSingleChooseListener;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils.CalendarUtil;
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils.DateUtils;

/**
 * One month of days, Sunday first, between the start and end dates. Days outside the enabled
 * range are greyed and cannot be picked; the picked day wears the choice background and colour.
 * lastMonth/nextMonth page within the range and tell the pager listener.
 */
public class CalendarView extends LinearLayout {

    private static final int DISABLED = Color.parseColor("#CCCCCC");

    private int[] startDate = {1900, 1, 1};
    private int[] endDate = {2049, 12, 31};
    private int[] enableStart;
    private int[] enableEnd;
    private int[] initDate;
    private int[] singleDate;
    private int year;
    private int month;

    private int colorSolar = Color.parseColor("#333333");
    private int colorLunar = Color.parseColor("#999999");
    private int colorChoose = Color.WHITE;
    private int selectDayBg;
    private int sizeSolar = 14;
    private int titleSizeBig;
    private int titleSizeSmall;

    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleSizeBig = sp(16);
        titleSizeSmall = sp(12);
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private static int key(int[] date) {
        return key(date[0], date[1], date[2]);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void setStartEndDate(String start, String end) {
        startDate = CalendarUtil.strToArray(start);
        endDate = CalendarUtil.strToArray(end);
    }

    public void setEnableStartEndDate(String start, String end) {
        enableStart = CalendarUtil.strToArray(start);
        enableEnd = CalendarUtil.strToArray(end);
    }

    public void setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
    }

    public void setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
    }

    public void setColorSolar(int color) {
        colorSolar = color;
    }

    public void setColorLunar(int color) {
        colorLunar = color;
    }

    public void setColorChoose(int color) {
        colorChoose = color;
    }

    public void setSelectDayBg(int drawable) {
        selectDayBg = drawable;
    }

    public void setSizeSolar(int size) {
        sizeSolar = size;
    }

    public void setTitleSizeBig(int size) {
        titleSizeBig = size;
    }

    public void setTitleSizeSmall(int size) {
        titleSizeSmall = size;
    }

    public int getTitleSizeBig() {
        return titleSizeBig;
    }

    public int getTitleSizeSmall() {
        return titleSizeSmall;
    }

    /** Shows the initial date's month, kept within the start and end months. */
    public void init() {
        int[] at = initDate != null ? initDate : startDate;
        int page = Math.max(at[0] * 12 + at[1] - 1, startDate[0] * 12 + startDate[1] - 1);
        page = Math.min(page, endDate[0] * 12 + endDate[1] - 1);
        year = page / 12;
        month = page % 12 + 1;
        showMonth();
    }

    private int page() {
        return year * 12 + month - 1;
    }

    public void lastMonth() {
        if (checkMonthSwitch().first) {
            turnTo(page() - 1);
        }
    }

    public void nextMonth() {
        if (checkMonthSwitch().second) {
            turnTo(page() + 1);
        }
    }

    private void turnTo(int page) {
        year = page / 12;
        month = page % 12 + 1;
        showMonth();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{year, month, 1});
        }
    }

    /** Whether there is a month before (first) and after (second) the one shown. */
    public Pair<Boolean, Boolean> checkMonthSwitch() {
        return new Pair<>(page() > startDate[0] * 12 + startDate[1] - 1, page() < endDate[0] * 12 + endDate[1] - 1);
    }

    /** Forgets the picked day. */
    public void resetLastDay() {
        singleDate = null;
        showMonth();
    }

    private boolean enabled(int y, int m, int d) {
        int k = key(y, m, d);
        int[] from = enableStart != null ? enableStart : startDate;
        int[] to = enableEnd != null ? enableEnd : endDate;
        return k >= key(from) && k <= key(to);
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < lead + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSolar);
            int height = (int) (40 * getResources().getDisplayMetrics().density);
            row.addView(text, new LayoutParams(0, height, 1));
            if (cell < lead) {
                continue;
            }
            final int day = cell - lead + 1;
            text.setText(String.valueOf(day));
            if (!enabled(year, month, day)) {
                text.setTextColor(DISABLED);
                continue;
            }
            boolean chosen = singleDate != null && key(singleDate) == key(year, month, day);
            text.setTextColor(chosen ? colorChoose : colorSolar);
            if (chosen && selectDayBg != 0) {
                text.setBackgroundResource(selectDayBg);
            }
            text.setOnClickListener(v -> {
                singleDate = new int[]{year, month, day};
                showMonth();
                if (singleChooseListener != null) {
                    DateBean bean = new DateBean();
                    bean.setType(1);
                    bean.setSolar(year, month, day);
                    bean.setDate(DateUtils.formatDate(year, month, day));
                    singleChooseListener.onSingleChoose(v, bean);
                }
            });
        }
    }
}
