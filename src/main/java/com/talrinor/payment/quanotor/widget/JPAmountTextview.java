package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.BuryName;

import java.util.Locale;

/**
 * The cashier's amount text. Its "number" property shows an amount with two decimals, so an
 * animator can count the amount up to the sum to pay.
 */
public class JPAmountTextview extends AppCompatTextView {

    public JPAmountTextview(@NonNull Context context) {
        super(context);
    }

    public JPAmountTextview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JPAmountTextview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumber(float number) {
        try {
            setText(String.format(Locale.US, "%.2f", number));
        } catch (Exception e) {
            BuryManager.getEllaRia().onException(BuryName.JP_AMOUNT_TEXTVIEW_SET_NUMBER_EXCEPTION, "JPAmountTextview setNumber ", e);
        }
    }
}
