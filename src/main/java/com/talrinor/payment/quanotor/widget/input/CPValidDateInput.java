package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.input.abs.AbsActionInput;
import com.talrinor.payment.quanotor.widget.picker.PickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * A credit card's valid date, shown as MM/YY and picked with the year-month picker; it is valid
 * once a month not before the current one is picked.
 */
public class CPValidDateInput extends AbsActionInput<TextView> {

    private int year = -1;
    private int month = -1;
    @Nullable
    private ChangeListener changeListener;
    @Nullable
    private PickerDialog pickerDialog;

    public CPValidDateInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPValidDateInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(Context context) {
    }

    @Override
    protected TextView createActionInputView(@NonNull Context context) {
        return new TextView(context);
    }

    /**
     * The date the picker opens on (-1 for the current year or month) and who hears the pick.
     */
    public void bindAction(int year, int month, @Nullable ChangeListener listener) {
        this.changeListener = listener;
        setDate(year, month);
    }

    private void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        if (year != -1 && month != -1) {
            setText(String.format(Locale.US, "%02d/%02d", month, year % 100));
        }
    }

    @Override
    protected void realShowAction() {
        final BaseActivity activity = getBaseActivity();
        if (activity == null || pickerDialog != null) {
            return;
        }
        pickerDialog = PickerDialog.create(activity, month, year, new PickerDialog.Listener() {
            @Override
            public void onDatePick(int pickedYear, int pickedMonth) {
                pickerDialog = null;
                setDate(pickedYear, pickedMonth);
                if (changeListener != null) {
                    changeListener.onDateChange(pickedYear, pickedMonth);
                }
            }

            @Override
            public void onCancel() {
                pickerDialog = null;
                if (changeListener != null) {
                    changeListener.onCancel();
                }
            }
        });
        pickerDialog.show();
    }

    @Override
    protected void realHideAction() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
    }

    @Override
    protected boolean onVerify() {
        if (year == -1 || month == -1) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        return year > currentYear || (year == currentYear && month >= now.get(Calendar.MONTH) + 1);
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }

    /**
     * The year's last two digits, as the card shows it; empty before a date is picked.
     */
    public String getYear() {
        return year == -1 ? "" : String.format(Locale.US, "%02d", year % 100);
    }

    /**
     * The month as two digits; empty before a date is picked.
     */
    public String getMonth() {
        return month == -1 ? "" : String.format(Locale.US, "%02d", month);
    }

    /**
     * Hears the picked date, or that the picker was cancelled.
     */
    public interface ChangeListener {
        void onDateChange(int year, int month);

        void onCancel();
    }
}
