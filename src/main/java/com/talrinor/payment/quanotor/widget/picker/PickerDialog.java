/*
 * Shows a dialog with two wheel views for picking a month and a year, and reports the chosen pair
 * through Listener. create takes a 1-based month and a full year, and either may be -1 to start
 * from today; the constructor stores them as a 0-based curMonth and a curYear. onViewCreated binds
 * the wheels to their adapters, positions them from those fields, and wires Cancel and Confirm.
 * Both buttons close the dialog with back() before calling the listener, and the back key takes
 * the same path as Cancel.
 */
package com.talrinor.payment.quanotor.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentTransaction;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;
import com.talrinor.payment.quanotor.widget.picker.adapter.ArrayWheelAdapter;
import com.talrinor.payment.quanotor.widget.picker.adapter.NumericWheelAdapter;
import com.talrinor.payment.quanotor.widget.picker.listener.OnWheelChangedListener;

import java.util.Calendar;

/**
 * 选择年月弹窗
 */
public class PickerDialog extends BaseDialog {

    /**
     * May be null; every callback site checks it, so the dialog still closes when nobody is
     * listening.
     */
    @Nullable
    private final Listener listener;
    /**
     * Evaluated once when the class initializes, so the first year on the wheel is the year at
     * class load, not at each dialog opening.
     */
    private final static int START_YEAR =  Calendar.getInstance().get(Calendar.YEAR);
    /**
     * curYear is a full year and curMonth a 0-based index into the month array; both are
     * overwritten on confirm.
     */
    private int curYear;
    private int curMonth;
    /**
     * Bound in onViewCreated, so it is null until the view exists.
     */
    private WheelView month;
    private WheelView year;

    private PickerDialog(@NonNull BaseActivity baseActivity, int month, int year, @Nullable Listener listener) {
        super(baseActivity);
        this.listener = listener;

        // Turns the 1-based month into a 0-based index and keeps -1 as the "use today" marker; for
        // example, 3 becomes 2.
        month = month == -1 ? -1 : month - 1;

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is already 0-based, so both branches yield the same kind of index.
        this.curMonth = month == -1 ? calendar.get(Calendar.MONTH) : month;

        this.curYear = year == -1 ? calendar.get(Calendar.YEAR) : year;

        setLocationType(1);
    }

    public static PickerDialog create(@NonNull BaseActivity baseActivity, int month, int year, Listener listener) {
        return new PickerDialog(baseActivity, month, year, listener);
    }

    @Nullable
    @Override
    protected Animation getAnimation(int position, int transit, boolean enter) {
        // Passing true makes the child animations share the interpolator set on the set below.
        AnimationSet set = new AnimationSet(true);

        switch (transit) {
            case FragmentTransaction.TRANSIT_FRAGMENT_OPEN:
                if (enter) {
                    // Slides up from one parent height below into place while fading in, over 200
                    // ms; the leaving side of an open transition gets a zero-length set, so it
                    // changes at once.
                    set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0));
                    set.addAnimation(new AlphaAnimation(0, 1));
                    set.setDuration(200);
                } else {
                    set.setDuration(0);
                }
                set.setInterpolator(new DecelerateInterpolator());
                break;

            case FragmentTransaction.TRANSIT_FRAGMENT_CLOSE:
                if (enter) {
                    set.setDuration(0);
                } else {
                    // On close, the dialog moves down by half the parent height and fades out over
                    // 200 ms.
                    set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                            Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.5f));
                    set.addAnimation(new AlphaAnimation(1, 0));
                    set.setDuration(200);
                }
                set.setInterpolator(new DecelerateInterpolator());
                break;

            case FragmentTransaction.TRANSIT_NONE:
            default:
                // A missing or unrecognized transit gets an empty zero-length set, so nothing
                // visibly animates.
                set.setDuration(0);
                break;
        }
        return set;
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached; container only supplies layout parameters.
        return inflater.inflate(R.layout.jdpay_widget_picker, container, false);
    }

    @Override
    protected boolean onBackPressed() {
        // Same order as the Cancel button: close first, then notify, so both routes report
        // onCancel the same way.
        back();
        if (this.listener != null) {
            this.listener.onCancel();
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull final View v, @Nullable Bundle savedInstanceState) {
        this.month = v.findViewById(R.id.month);
        this.year = v.findViewById(R.id.year);

        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Any scroll of either wheel goes through updateDays.
                updateDays();
            }
        };

        String[] months = this.getBaseActivity().getResources().getStringArray(R.array.jdpay_month_arr);
        // curMonth is passed as the highlight value, so the month row that is selected at first is
        // drawn highlighted.
        DateArrayAdapter monthAdapter = new DateArrayAdapter(this.getBaseActivity(), months, this.curMonth, R.layout.jdpay_picker_month, R.id.month_name);
        this.month.setViewAdapter(monthAdapter);
        this.month.setCurrentItem(this.curMonth);
        this.month.addChangingListener(wheelListener);

        // Covers values from START_YEAR to START_YEAR + 30, and a current value of 0 highlights
        // the row at index 0, which is START_YEAR.
        DateNumericAdapter yearAdapter = new DateNumericAdapter(this.getBaseActivity(), START_YEAR,
                START_YEAR + 30, 0, R.layout.jdpay_picker_year, R.id.year_name);
        this.year.setViewAdapter(yearAdapter);
        // The wheel index is an offset from START_YEAR; for example, curYear = START_YEAR + 2
        // selects index 2.
        this.year.setCurrentItem(this.curYear - START_YEAR);
        this.year.addChangingListener(wheelListener);
        // Called once so the initial wheel positions go through the same step as later changes.
        this.updateDays();

        Drawable d = AppCompatResources.getDrawable(v.getContext(), R.drawable.jdpay_divider);
        View divider = v.findViewById(R.id.picker_divider);
        divider.setBackground(d);

        Button cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        Button confirm = v.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem() - 1);
                    calendar.set(Calendar.MONTH, month.getCurrentItem());

                     // Maps the wheel indexes back to values: year index 2 gives START_YEAR + 2,
                     // and month index 2 is reported as 3, the same 1-based form create accepts,
                     // so reopening with these values restores the same positions.
                     curYear = year.getCurrentItem() + START_YEAR;
                     curMonth = month.getCurrentItem();

                    listener.onDatePick(curYear, curMonth + 1);
                }
            }
        });
    }

    /**
     * Sets a local Calendar to day 1 of the month shown, with the year taken as this year plus the
     * year index minus one. It reads both wheels, so it must run only after onViewCreated has
     * bound them.
     */
    void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem() - 1);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    public interface Listener {
        /**
         * year is a full year and month is 1-based.
         */
        void onDatePick(int year, int month);

        void onCancel();
    }

    private static class DateNumericAdapter extends NumericWheelAdapter {
        /**
         * currentItem is the index of the row last requested through getItem; currentValue is the
         * fixed index to highlight.
         */
        int currentItem;
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, int normalRes, int textViewRes) {
            super(context, minValue, maxValue, normalRes, textViewRes);
            currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Only the row whose index equals currentValue gets the opaque highlight color; other
            // rows keep the base styling.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stored before delegating, so if configureTextView runs inside super.getItem, its
            // comparison uses this row's index.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Uses the same highlight scheme as DateNumericAdapter, but over the string array of month
     * names.
     */
    private static class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current, int normalRes, int txtViewRes) {
            super(context, items, normalRes, txtViewRes);
            currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
