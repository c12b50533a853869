/*
 * Lets the user pick a start and an end time of day on four looping wheels, one hour and one
 * minute wheel for each, and hands both back as Dates. TimePickerBuilder gathers the context,
 * cancelability, listener and optional seed dates. The constructor reads these, inflates the
 * layout, and seeds the wheels through initCurrentItems and initLoopViews. As each wheel's
 * LoopViewListener, drawItem paints every number centered with its unit. onClick turns the confirm
 * or all-day button into a listener call and then dismisses the picker.
 */
package com.jm.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jm.message.R;
import com.jm.message.widget.wheelview.LoopView;
import com.jm.message.widget.wheelview.LoopViewListener;
import com.jm.message.widget.wheelview.NumericWheelAdapter2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.ui.util.DensityUtils;
import com.meltatix.imagebrowse.view.BasePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeRangePickerView extends BasePickerView implements View.OnClickListener, LoopViewListener {

    public static final int DEFAULT_MIN_YEAR = 1990;
    public static final int DEFAULT_MAX_YEAR = 2100;

    private int minYear = DEFAULT_MIN_YEAR;
    private int maxYear = DEFAULT_MAX_YEAR;

    private LoopView startHourView;
    private LoopView startMinuteView;
    private LoopView endHourView;
    private LoopView endMinuteView;

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView allDayButton;

    private OnTimeSelectListener listener;

    private Rect textBounds = new Rect();
    private Paint unitPaint = new Paint();
    /**
     * Both values are 10dp converted to pixels: the first is the gap between a number and its
     * unit, the second is the unit's text size. Field initializers run after the super call
     * returns and before the rest of the constructor body.
     */
    private int unitSpacing = DensityUtils.dpToPx(context, 10.0F);
    private int unitTextSize = DensityUtils.dpToPx(context, 10.0F);

    /**
     * Seed dates from the builder, where null means the current time. Their date and seconds parts
     * carry into getStartTime and getEndTime.
     */
    private Date startDate;
    private Date endDate;

    protected TimeRangePickerView(TimePickerBuilder builder) {
        super(TimePickerBuilder.contextOf(builder));

        // unitPaint is only used for measuring in drawItem. The unit itself is drawn with the
        // wheel's paint, resized to the same text size.
        unitPaint.setTextSize(unitTextSize);

        setCancelable(TimePickerBuilder.isCancelable(builder));
        setOnDismissListener(TimePickerBuilder.onDismissListenerOf(builder));

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_basepickerview_time_range, contentContainer);
        confirmButton = (TextView) findViewById(R.id.btnSubmit);
        cancelButton = (TextView) findViewById(R.id.btnCancel);
        allDayButton = (TextView) findViewById(R.id.btnAllDay);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        allDayButton.setOnClickListener(this);
        listener = TimePickerBuilder.listenerOf(builder);

        startDate = TimePickerBuilder.startDateOf(builder);
        endDate = TimePickerBuilder.endDateOf(builder);

        // Runs last, after the dates are read, because the wheel positions come from them.
        initCurrentItems();
    }

    /**
     * Hour wheels get the hour unit and all others get the minute unit. The check compares
     * references against the wheel fields.
     */
    private String getUnitText(LoopView loopView) {
        if (loopView == startHourView || loopView == endHourView) {
            return "点";
        }

        return "分";
    }

    private int centerOffset(LoopView loopView, Canvas canvas, Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();

        // 居中
        String unitText = getUnitText(loopView);
        unitPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);

        int textAndUnitWidth = textWidth + textBounds.width();
        return ((canvas.getWidth() - textAndUnitWidth) / 2);
    }

    private void initLoopViews(final int sh, final int sm, final int eh, final int em) {
        // Items run 0 to 23 and 0 to 59 with two-digit padding, so 7 shows as 07 and an item's
        // index equals its value: setCurrentItem(9) selects hour 9. The start and end wheels of
        // each kind share one adapter instance.
        NumericWheelAdapter2 hourAdapter = new NumericWheelAdapter2(0, 23, "%02d");
        NumericWheelAdapter2 minuteAdapter = new NumericWheelAdapter2(0, 59, "%02d");

        hourAdapter.unit = "点";
        minuteAdapter.unit = "分";

        startHourView = (LoopView) findViewById(R.id.splr_year);
        startHourView.setAdapter(hourAdapter);
        startHourView.setCurrentItem(sh);
        startHourView.setLooperViewListener(this);

        startMinuteView = (LoopView) findViewById(R.id.splr_month);
        startMinuteView.setAdapter(minuteAdapter);
        startMinuteView.setCurrentItem(sm);
        startMinuteView.setLooperViewListener(this);

        endHourView = (LoopView) findViewById(R.id.epir_year);
        endHourView.setAdapter(hourAdapter);
        endHourView.setCurrentItem(eh);
        endHourView.setLooperViewListener(this);

        endMinuteView = (LoopView) findViewById(R.id.epir_mouth);
        endMinuteView.setAdapter(minuteAdapter);
        endMinuteView.setCurrentItem(em);
        endMinuteView.setLooperViewListener(this);
    }

    private void initCurrentItems() {
        // One Calendar is reused, first read for the start fields and then reset for the end
        // fields. Each falls back to the current time when its date is null.
        Calendar calendar = Calendar.getInstance();
        if (startDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(startDate);
        }

        int sh = calendar.get(Calendar.HOUR_OF_DAY);
        int sm = calendar.get(Calendar.MINUTE);

        if (endDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(endDate);
        }

        int eh = calendar.get(Calendar.HOUR_OF_DAY);
        int em = calendar.get(Calendar.MINUTE);

        initLoopViews(sh, sm, eh, em);
    }

    @Override
    public void drawItem(LoopView loopView, Canvas canvas, Paint paint, int startPositionX, String itemText) {
        // Worked example: a canvas 300 wide, a number 40 wide, spacing 20 and a unit 20 wide give
        // a total of 80. The number is drawn at x=(300-80)/2=110 and the unit at 110+40+20=170.
        paint.getTextBounds(itemText, 0, itemText.length(), textBounds);
        int textWidth = textBounds.width();

        String unitText = getUnitText(loopView);
        unitPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);

        int textAndUnitWidth = textWidth + unitSpacing + textBounds.width();

        int startCenterX = (canvas.getWidth() - textAndUnitWidth) / 2;
        int unitStartX = startCenterX + textWidth + unitSpacing;

        // startPositionX is passed as the drawText y baseline for both strings.
        canvas.drawText(itemText, startCenterX, startPositionX, paint);

        // The paint belongs to the wheel, so its text size is saved before the smaller unit is
        // drawn and restored afterwards.
        float textSize = paint.getTextSize();

        paint.setTextSize(unitTextSize);
        canvas.drawText(unitText, unitStartX, startPositionX, paint);

        paint.setTextSize(textSize);
    }

    /**
     * A static formatter shared by all instances and used only to parse the midnight value.
     */
    public static DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public Date getStartTime() {
        Calendar calendar = Calendar.getInstance();
        // without a start date the current time is used, as in initCurrentItems
        if (startDate != null) {
            calendar.setTime(startDate);
        }

        int sh = startHourView.getCurrentItem();
        int sm = startMinuteView.getCurrentItem();


        // Only hour and minute are replaced, while seconds and milliseconds stay. A start date of
        // 10:15:42 with the wheels at 08:30 gives 08:30:42.
        calendar.set(Calendar.HOUR_OF_DAY, sh);
        calendar.set(Calendar.MINUTE, sm);
        return calendar.getTime();
    }
    /**
     * Parsing "00:00" with HH:mm yields 00:00 on the epoch day in the default time zone, so only
     * the time of day is meaningful. If parsing threw, the current time would be returned.
     */
    public Date getMidnight() {
        Date date = new Date();
        try {
            date = timeFormat.parse("00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public Date getEndTime() {
        Calendar calendar = Calendar.getInstance();
        // without an end date the current time is used, as in initCurrentItems
        if (endDate != null) {
            calendar.setTime(endDate);
        }

        int sh = endHourView.getCurrentItem();
        int sm = endMinuteView.getCurrentItem();

        // Follows the same rule as getStartTime. The end is not checked against the start, so
        // 22:00 to 06:00 reaches the listener as picked.
        calendar.set(Calendar.HOUR_OF_DAY, sh);
        calendar.set(Calendar.MINUTE, sm);
        return calendar.getTime();
    }

    /**
     * Collects settings for the picker. cancelable defaults to false, and both dates default to
     * null, which means the current time.
     */
    public static class TimePickerBuilder {
        private Context context;
        private OnDismissListener onDismissListener;
        private boolean cancelable;
        private OnTimeSelectListener listener;

        private Date startDate;
        private Date endDate;

        public TimePickerBuilder(Context context) {
            this.context = context;
        }

        public TimeRangePickerView build() {
            return new TimeRangePickerView(this);
        }

        public TimePickerBuilder setListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds and shows the picker in one step without returning it.
         */
        public void show2() {
            TimeRangePickerView timeRangePickerView = new TimeRangePickerView(this);
            timeRangePickerView.show();
        }

        public TimePickerBuilder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public TimePickerBuilder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * Package-level accessors through which the picker's constructor reads the builder's
         * private fields.
         */
        static Context contextOf(TimePickerBuilder builder) {
            return builder.context;
        }

        static Date startDateOf(TimePickerBuilder builder) { return builder.startDate;}

        static Date endDateOf(TimePickerBuilder builder) { return builder.endDate;}

        static boolean isCancelable(TimePickerBuilder builder) { return builder.cancelable; }

        static OnDismissListener onDismissListenerOf(TimePickerBuilder builder) { return builder.onDismissListener; }

        static OnTimeSelectListener listenerOf(TimePickerBuilder builder) { return builder.listener; }
    }

    @Override

    public void onClick(View view) {
        int id = view.getId();
        // Confirm logs an analytics event and sends the wheel times. All-day logs its own event
        // and sends midnight as both start and end. Any click, cancel included, dismisses the
        // picker afterwards.
        if (id == R.id.btnSubmit) {
            JdmaTracker.sendEventWithPage(context, "MyJM_Setting_RemindSetting_Determine", "MessageSetting");
            if (listener != null) {
                listener.onTimeSelected(getStartTime(), getEndTime());
            }
        } else if (id == R.id.btnAllDay) {
            JdmaTracker.sendEventWithPage(context, "MyJM_Setting_RemindSetting_ThroughoutTheDayToRemind", "MessageSetting");
            if (listener != null) {
                listener.onTimeSelected(getMidnight(), getMidnight());
            }
        }

        dismiss();
    }

    public interface OnTimeSelectListener {
        /**
         * date1 is the start time and date2 the end time, as onClick passes them.
         */
        void onTimeSelected(Date date1, Date date2);
    }
}
