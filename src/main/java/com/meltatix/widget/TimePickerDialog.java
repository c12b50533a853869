/*
 * Shows a dialog with four looping wheels for choosing a start and an end time of day, and draws
 * each wheel value followed by its hour or minute unit. A Builder collects the context,
 * cancelability, initial dates, listener and tracking ids. The constructor reads them, inflates
 * the layout, wires the three buttons and then sets the wheels from the dates or the current
 * clock. Confirm merges the chosen hours and minutes into the original dates and passes both to
 * the listener, while reset passes two midnight values. Any click handled by onClick dismisses the
 * dialog, after sending an analytics event when both a click id and a page id are set.
 */
package com.meltatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jm.performance.analytics.AnalyticsTracker;
import com.jm.ui.util.DensityUtils;
import com.meltatix.imagebrowse.view.BasePickerView;
import com.meltatix.widget.wheelview.LoopView;
import com.meltatix.widget.wheelview.NumericWheelAdapter2;
import com.meltatix.widget.wheelview.OnItemDrawListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time picker dialog with start and end hour/minute wheels, labelled (点)(分).
 */
public class TimePickerDialog extends BasePickerView implements View.OnClickListener, OnItemDrawListener {

    public static final int DEFAULT_MIN_YEAR = 1990;
    public static final int DEFAULT_MAX_YEAR = 2100;
    /**
     * Parses only hour and minute, so a parsed Date takes the formatter's default day rather than
     * today.
     */
    public static DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    private int minYear = DEFAULT_MIN_YEAR, maxYear = DEFAULT_MAX_YEAR;
    /**
     * The two hour wheels share one adapter and the two minute wheels share another, so
     * getSeparator tells them apart only by these references.
     */
    private LoopView startHourView, endHourView, endMinuteView, startMinuteView;
    private TextView confirmView, cancelView, resetView;

    private OnTimeSetListener listener;
    private Date startDate, endDate;

    /**
     * Scratch rectangle reused by every measurement; paint is kept at separatorTextSize so the
     * unit is measured at the size it is drawn.
     */
    private Rect textBounds = new Rect();
    private Paint paint = new Paint();

    /**
     * Both values are 10dp converted to pixels in the constructor.
     */
    private int separatorTextSize;
    private int separatorGap;

    /**
     * Analytics ids from the builder; trackClick sends nothing when any of the two it needs is
     * null or empty.
     */
    private String confirmId, resetId, pageId;

    /**
     * Builder fields must be copied before initTimes runs, because initTimes reads startDate and
     * endDate; the buttons are looked up only after the layout is inflated into contentContainer.
     */
    protected TimePickerDialog(Builder builder) {
        super(Builder.getContext(builder));
        separatorGap = DensityUtils.dip2px(context, 10.0F);
        separatorTextSize = DensityUtils.dip2px(context, 10.0F);
        paint.setTextSize(separatorTextSize);
        setCancelable(Builder.isCancelable(builder));
        setOnDismissListener(Builder.getDismissListener(builder));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.dialog_time_picker, contentContainer);

        confirmView = (TextView) findViewById(R.id.tvConfirm);
        cancelView = (TextView) findViewById(R.id.tvCancel);
        resetView = (TextView) findViewById(R.id.tvReset);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        resetView.setOnClickListener(this);

        listener = Builder.getTimeSetListener(builder);
        startDate = Builder.getStartDate(builder);
        endDate = Builder.getEndDate(builder);
        confirmId = Builder.getConfirmId(builder);
        resetId = Builder.getResetId(builder);
        pageId = Builder.getPageId(builder);

        initTimes();
    }

    /**
     * Compares by identity, so any wheel other than the two hour wheels, including null, gets the
     * minute unit.
     */
    private String getSeparator(LoopView loopView) {
        if (loopView == startHourView || loopView == endHourView) {
            return "点";
        } else {
            return "分";
        }
    }

    /**
     * Measures the value with the wheel's paint and the unit with this.paint, then returns the
     * left x that centres both with no gap; for example, canvas 200, text 40 and unit 20 give (200
     * - 60) / 2 = 70.
     */
    private int centerTextX(LoopView loopView, Canvas canvas, Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        String separator = getSeparator(loopView);
        this.paint.getTextBounds(separator, 0, separator.length(), textBounds);
        textWidth += textBounds.width();
        return (canvas.getWidth() - textWidth) / 2;
    }

    private void setupWheels(int sHour, int sMinute, int eHour, int eMinute) {
        // Both ranges start at 0, so the hour or minute value is passed straight to setCurrentItem
        // as the item index.
        NumericWheelAdapter2 hourAdapter = new NumericWheelAdapter2(0, 23, "%02d");
        NumericWheelAdapter2 minuteAdapter = new NumericWheelAdapter2(0, 59, "%02d");
        hourAdapter.label = "点";
        minuteAdapter.label = "分";
        startHourView = (LoopView) findViewById(R.id.startHoursView);
        startHourView.setAdapter(hourAdapter);
        startHourView.setCurrentItem(sHour);
        startHourView.setLooperViewListener(this);

        startMinuteView = (LoopView) findViewById(R.id.startMinuteView);
        startMinuteView.setAdapter(minuteAdapter);
        startMinuteView.setCurrentItem(sMinute);
        startMinuteView.setLooperViewListener(this);

        endHourView = (LoopView) findViewById(R.id.endHoursView);
        endHourView.setAdapter(hourAdapter);
        endHourView.setCurrentItem(eHour);
        endHourView.setLooperViewListener(this);

        endMinuteView = (LoopView) findViewById(R.id.endMinuteView);
        endMinuteView.setAdapter(minuteAdapter);
        endMinuteView.setCurrentItem(eMinute);
        endMinuteView.setLooperViewListener(this);
    }

    /**
     * A null start or end falls back to the current time independently; one Calendar is reused, so
     * each hour and minute is read right after its own date is set.
     */
    private void initTimes() {
        Calendar calendar = Calendar.getInstance();
        if (startDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(startDate);
        }

        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendar.get(Calendar.MINUTE);

        if (endDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(endDate);
        }
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = calendar.get(Calendar.MINUTE);

        setupWheels(startHour, startMinute, endHour, endMinute);
    }

    /**
     * Skips the event unless both the click id and the page id are non-empty.
     */
    private void trackClick(String clickId) {
        if (TextUtils.isEmpty(clickId) || TextUtils.isEmpty(pageId)) {
            return;
        }
        AnalyticsTracker.sendEventWithPage(context, clickId, pageId);
    }

    /**
     * Draws the wheel value followed by its unit, centering both as one block.
     */
    @Override
    public void drawItem(LoopView loopView, Canvas canvas, Paint paint, int textY, String text) {
        // Unlike centerTextX, the block width includes separatorGap; for example, canvas 300, text
        // 30, gap 10 and unit 20 give total 60, x = 120 and separatorX = 160.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        int textWidth = textBounds.width();
        String separator = getSeparator(loopView);
        this.paint.getTextBounds(separator, 0, separator.length(), textBounds);
        int separatorWidth = textBounds.width();
        int totalWidth = separatorGap + textWidth + separatorWidth;

        int x = (canvas.getWidth() - totalWidth) / 2;
        int separatorX = textWidth + x + separatorGap;
        canvas.drawText(text, x, textY, paint);

        // The wheel's paint is switched to the unit size only for the separator and then restored,
        // so later items keep the wheel's own text size.
        float ts = paint.getTextSize();
        paint.setTextSize(separatorTextSize);
        canvas.drawText(separator, separatorX, textY, paint);
        paint.setTextSize(ts);
    }

    /**
     * Keeps the day, seconds and milliseconds of startDate, or of now when it is null, and
     * replaces only hour and minute; for example, 14:05:30 with wheels at 9 and 15 gives 09:15:30
     * on the same day.
     */
    public Date getStartTime() {
        Calendar calendar = Calendar.getInstance();
        if (startDate != null) {
            calendar.setTime(startDate);
        }
        int hour = startHourView.getCurrentItem();
        int minute = startMinuteView.getCurrentItem();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Falls back to the current instant if parsing throws.
     */
    public Date getZeroTime() {
        Date date = new Date();
        try {
            date = TIME_FORMAT.parse("00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same merge as getStartTime but for the end wheels; the result is not compared with the
     * start, so it may be earlier.
     */
    public Date getEndTime() {
        Calendar calendar = Calendar.getInstance();
        if (endDate != null) {
            calendar.setTime(endDate);
        }
        int hour = endHourView.getCurrentItem();
        int minute = endMinuteView.getCurrentItem();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        // Cancel and any other id skip the listener but still fall through to dismiss.
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            trackClick(confirmId);
            if (listener != null) {
                listener.onTimeSet(getStartTime(), getEndTime());
            }
        } else if (id == R.id.tvReset) {
            trackClick(resetId);
            if (listener != null) {
                // Each getZeroTime call returns its own Date, so the listener receives two
                // separate objects.
                listener.onTimeSet(getZeroTime(), getZeroTime());
            }
        }
        dismiss();
    }

    /**
     * Setters return the builder for chaining; build and show each create a new dialog from the
     * current field values.
     */
    public static class Builder {

        private boolean cancelable;
        private Context context;
        private Date startDate, endDate;
        private String confirmId;
        private String resetId;
        private String pageId;

        private OnDismissListener dismissListener;
        private OnTimeSetListener timeSetListener;

        public Builder(Context context) {
            this.context = context;
        }

        public TimePickerDialog build() {
            return new TimePickerDialog(this);
        }

        public TimePickerDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TimePickerDialog.Builder setOnTimeSetListener(OnTimeSetListener listener) {
            this.timeSetListener = listener;
            return this;
        }

        public void show() {
            new TimePickerDialog(this).show();
        }

        public TimePickerDialog.Builder setStartDate(Date date) {
            this.startDate = date;
            return this;
        }

        public TimePickerDialog.Builder setEndDate(Date date) {
            this.endDate = date;
            return this;
        }

        public TimePickerDialog.Builder setTrackIds(String confirmId, String resetId, String pageId) {
            this.confirmId = confirmId;
            this.resetId = resetId;
            this.pageId = pageId;
            return this;
        }

        /**
         * These static accessors let the dialog constructor read the builder's private fields.
         */
        static Context getContext(TimePickerDialog.Builder builder) {
            return builder.context;
        }

        static Date getStartDate(TimePickerDialog.Builder builder) {
            return builder.startDate;
        }

        static Date getEndDate(TimePickerDialog.Builder builder) {
            return builder.endDate;
        }

        static boolean isCancelable(TimePickerDialog.Builder builder) {
            return builder.cancelable;
        }

        static BasePickerView.OnDismissListener getDismissListener(TimePickerDialog.Builder builder) {
            return builder.dismissListener;
        }

        static OnTimeSetListener getTimeSetListener(TimePickerDialog.Builder builder) {
            return builder.timeSetListener;
        }

        static String getConfirmId(TimePickerDialog.Builder builder) {
            return builder.confirmId;
        }

        static String getPageId(TimePickerDialog.Builder builder) {
            return builder.pageId;
        }

        static String getResetId(TimePickerDialog.Builder builder) {
            return builder.resetId;
        }
    }

    /**
     * minDate receives the start time and maxDate the end time, as onClick passes them.
     */
    public interface OnTimeSetListener {
        void onTimeSet(Date minDate, Date maxDate);
    }
}
