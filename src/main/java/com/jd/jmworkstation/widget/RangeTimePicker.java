/*
 * Shows a dialog where the user picks a begin and an end time of day on four looping wheels: begin
 * hour, begin minute, end hour and end minute. The Builder collects the options, and the
 * constructor inflates the layout, wires the buttons and then seeds the wheels from the given
 * dates, or from the current time when a date is null. Confirm passes both selections to the
 * listener, reset passes midnight for both, and every click closes the dialog. As the wheels' draw
 * listener, it also centres each value with a smaller hour or minute suffix.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.DensityUtils;
import com.jd.jmworkstation.widget.wheelview.ILooperViewListener;
import com.jd.jmworkstation.widget.wheelview.LoopView;
import com.jd.jmworkstation.widget.wheelview.NumericLabelWheelAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RangeTimePicker extends BasePickerView implements View.OnClickListener, ILooperViewListener {
    /**
     * Parses the fixed reset time in getDefaultDate. With only hour and minute in the pattern, the
     * other fields keep their defaults, so the result is midnight on 1 January 1970 in the default
     * time zone.
     */
    public static DateFormat FORMATER = new SimpleDateFormat("HH:mm");
    public static final int DEFULT_START_YEAR = 1990;
    public static final int DEFULT_END_YEAR = 2100;
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;

    private LoopView mHoursBegin;
    private LoopView mMinsBegin;
    private LoopView mHoursEnd;
    private LoopView mMinsEnd;
    private TextView btnConfrim, btnCancel, btnReset;
    private Rect mRect  = new Rect();
    private Paint mSuffixPen = new Paint();
    /**
     * Both the gap between a value and its suffix and the suffix text size are 10dp converted to
     * pixels.
     */
    private int mSuffixMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
    private int mSuffixSize = DensityUtils.dp2px(App.getContext(), 10.0F);
    /**
     * Begin and end dates come from the builder and may be null. Only their hour and minute seed
     * the wheels, while their calendar day is kept when the result is rebuilt.
     */
    private Date dateBegin;
    private Date dateEnd;

    private OnRangeTimeSetListener onTimeSetListener;

    /**
     * Order matters: the layout must be inflated into contentContainer before any findViewById
     * call, and both dates must be assigned before setTime reads them.
     */
    protected RangeTimePicker(Builder builder) {
        super(builder.context);
        mSuffixPen.setTextSize(mSuffixSize);
        setCancelable(builder.isCancelable);
        setOnDismissListener(builder.onDismissListener);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time_range, contentContainer);
        btnConfrim = (TextView) findViewById(R.id.confirm);
        btnCancel = (TextView) findViewById(R.id.cancel);
        btnReset = (TextView) findViewById(R.id.btn_reset);
        btnConfrim.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        this.onTimeSetListener = builder.onTimeSetListener;
        this.dateBegin = builder.dateBegin;
        this.dateEnd = builder.dateEnd;
        setTime();
    }

    /**
     * One Calendar is reused because each hour and minute is read before the next setTime. For
     * example, a begin date at 09:30 and a null end date at 14:05 now seed the wheels with 9, 30,
     * 14 and 5.
     */
    private void setTime() {
        Calendar c = Calendar.getInstance();
        if (dateBegin == null) {
            c.setTimeInMillis(System.currentTimeMillis());
        } else {
            c.setTime(dateBegin);
        }
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int mins = c.get(Calendar.MINUTE);
        if (dateEnd == null) {
            c.setTimeInMillis(System.currentTimeMillis());
        } else {
            c.setTime(dateEnd);
        }
        int hoursMax = c.get(Calendar.HOUR_OF_DAY);
        int minsMax = c.get(Calendar.MINUTE);
        setPicker(hours, mins, hoursMax, minsMax);
    }

    /**
     * Because both adapters start at 0, a wheel index equals its value, so hour item 9 is shown as
     * "09". Each adapter instance is shared by the begin and end wheel of its kind. Registering
     * this class as listener routes every label through onDrawText.
     */
    private void setPicker(int hoursBegin, int minsBegin, int hoursEnd, int minsEnd) {
        NumericLabelWheelAdapter hAdapter = new NumericLabelWheelAdapter(0, 23, "%02d");
        NumericLabelWheelAdapter mAdapter = new NumericLabelWheelAdapter(0, 59, "%02d");
        hAdapter.suffix = "点";
        mAdapter.suffix = "分";
        mHoursBegin = (LoopView) findViewById(R.id.hour);
        mHoursBegin.setAdapter(hAdapter);
        mHoursBegin.setCurrentItem(hoursBegin);
        mHoursBegin.setLooperViewListener(this);
        mMinsBegin = (LoopView) findViewById(R.id.min);
        mMinsBegin.setAdapter(mAdapter);
        mMinsBegin.setCurrentItem(minsBegin);
        mMinsBegin.setLooperViewListener(this);
        mHoursEnd = (LoopView) findViewById(R.id.hourMax);
        mHoursEnd.setAdapter(hAdapter);
        mHoursEnd.setCurrentItem(hoursEnd);
        mHoursEnd.setLooperViewListener(this);
        mMinsEnd = (LoopView) findViewById(R.id.minMax);
        mMinsEnd.setAdapter(mAdapter);
        mMinsEnd.setCurrentItem(minsEnd);
        mMinsEnd.setLooperViewListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm:
                if (onTimeSetListener != null) {
                    onTimeSetListener.onTimeSet(getBeginDate(), getEndDate());
                }
                break;
            case R.id.btn_reset:
                if (onTimeSetListener != null) {
                    onTimeSetListener.onTimeSet(getDefaultDate(), getDefaultDate());
                }
                break;
        }
        dismiss();
    }

    /**
     * If parsing fails, the date stays at the current moment.
     */
    public Date getDefaultDate() {
        Date defaultDate = new Date();
        try {
            defaultDate = FORMATER.parse("00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return defaultDate;
    }

    /**
     * Keeps year, month, day, seconds and milliseconds from dateBegin, or from now, and replaces
     * only the hour and minute with the wheel selection.
     */
    public Date getBeginDate() {
        Calendar c = Calendar.getInstance();
        // without a begin date, the current date is used, as in setTime()
        if (dateBegin != null) {
            c.setTime(dateBegin);
        }
        c.set(Calendar.HOUR_OF_DAY, mHoursBegin.getCurrentItem());
        c.set(Calendar.MINUTE, mMinsBegin.getCurrentItem());
        return c.getTime();
    }

    /**
     * Works like getBeginDate but reads dateEnd and the end wheels. The two results are built
     * independently of each other.
     */
    public Date getEndDate() {
        Calendar c = Calendar.getInstance();
        // without an end date, the current date is used, as in setTime()
        if (dateEnd != null) {
            c.setTime(dateEnd);
        }
        c.set(Calendar.HOUR_OF_DAY, mHoursEnd.getCurrentItem());
        c.set(Calendar.MINUTE, mMinsEnd.getCurrentItem());
        return c.getTime();
    }

    /**
     * The begin and end hour wheels get "点", and every other wheel gets "分".
     */
    private String getSuffixForView(LoopView view) {
        return view != mHoursBegin && view != mHoursEnd ? "分" : "点";
    }

    /**
     * Returns the x that centres the value plus suffix width within the canvas, measuring the
     * suffix with mSuffixPen and leaving out mSuffixMargin.
     */
    private int getTextX(LoopView view, Canvas canvas, Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), mRect);
        int textWidth = mRect.width();
        String suffix = getSuffixForView(view);
        mSuffixPen.getTextBounds(suffix, 0, suffix.length(), mRect);
        int marginWidth = mRect.width();
        textWidth += marginWidth;
        int drawX = (canvas.getWidth() - textWidth) / 2;
        return drawX;
    }

    @Override
    public void onDrawText(LoopView view, Canvas canvas, Paint paint, int y, String text) {
        paint.getTextBounds(text, 0, text.length(), mRect);
        int textWidth = mRect.width();
        String suffix = getSuffixForView(view);
        mSuffixPen.getTextBounds(suffix, 0, suffix.length(), mRect);
        int marginWidth = mRect.width();
        int totalWidth = textWidth + marginWidth + mSuffixMargin;
        int drawX = (canvas.getWidth() - totalWidth) / 2;
        int suffixX = drawX+textWidth+mSuffixMargin;
        canvas.drawText(text, drawX, y, paint);
        // The suffix is drawn with the wheel's own paint shrunk to mSuffixSize, matching how
        // mSuffixPen measured it. Its original size is restored afterwards so later items draw at
        // full size.
        float origianlSize = paint.getTextSize();
        paint.setTextSize(mSuffixSize);
        canvas.drawText(suffix, suffixX, y, paint);
        paint.setTextSize(origianlSize);
    }

    public interface OnRangeTimeSetListener {
        void onTimeSet(Date beginDate, Date endDate);
    }

    /**
     * Only the context is required. Unset dates fall back to the current time, and cancelable
     * defaults to false.
     */
    public static class Builder {
        private Context context;
        private OnRangeTimeSetListener onTimeSetListener;
        private Date dateBegin;
        private Date dateEnd;
        private boolean isCancelable;
        private BasePickerView.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onTimeSetListener(OnRangeTimeSetListener listener) {
            this.onTimeSetListener = listener;
            return this;
        }

        public Builder timeEnd(Date date) {
            this.dateEnd = date;
            return this;
        }

        public Builder timeBegin(Date date) {
            this.dateBegin = date;
            return this;
        }

        public Builder onDisMissListener(BasePickerView.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder cancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public RangeTimePicker build() {
            return new RangeTimePicker(this);
        }

        /**
         * Builds and shows the picker in one step without returning it, so the caller has no
         * reference with which to dismiss it later.
         */
        public void show() {
            RangeTimePicker rangeTimePicker = new RangeTimePicker(this);
            rangeTimePicker.show();
        }
    }
}
