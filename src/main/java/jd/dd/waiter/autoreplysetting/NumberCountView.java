/*
 * A stepper control that shows an integer and changes it with add and delete buttons by a fixed
 * step. The limits, step and starting value come from XML attributes, with defaults of 0, 9999, 1
 * and 0. Each click moves the value by the step and clamps it at the bound. It then disables the
 * button that reached the bound and re-enables the other.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

public class NumberCountView extends LinearLayout {
    /**
     * 默认值
     */
    private int mDefaultValue;
    /**
     * 最大值
     */
    private int mMax;
    /**
     * 最小值
     */
    private int mMin;
    /**
     * 每次改变的步长
     */
    private int mStep;
    private View mAdd;
    private View mDelete;
    private TextView mNumTv;
    /**
     * The shown value; only the click handlers clamp it to mMin..mMax.
     */
    private int mCurrentValue;


    public NumberCountView(Context context) {
        this(context, null);
    }

    public NumberCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because getAttrs calls updateText, which needs mNumTv to be
        // found already.
        initView(context, attrs);
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberCountView);
        mMin = ta.getInt(R.styleable.NumberCountView_min, 0);
        mMax = ta.getInt(R.styleable.NumberCountView_max, 9999);
        mStep = ta.getInt(R.styleable.NumberCountView_step, 1);
        mDefaultValue = ta.getInt(R.styleable.NumberCountView_default_value, 0);
        ta.recycle();
        // Starts at the default. Both buttons start enabled, even when the default already sits at
        // a bound.
        mCurrentValue = mDefaultValue;
        updateText();
    }

    private void initView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.number_count_layout, this);
        mAdd = container.findViewById(R.id.add);
        mAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with min 0, max 10, step 3 and value 9: add gives 12, which is clamped
                // to 10 and disables add. Delete then gives 7 and re-enables add.
                mCurrentValue += mStep;
                mDelete.setEnabled(true);
                // The >= test means landing exactly on the maximum also disables add.
                if (mCurrentValue >= mMax) {
                    mCurrentValue = mMax;
                    mAdd.setEnabled(false);
                }
                updateText();
            }
        });
        mDelete = container.findViewById(R.id.delete);
        mDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentValue -= mStep;
                mAdd.setEnabled(true);
                // The <= test means reaching the minimum exactly also disables delete, and
                // overshooting is clamped back to it.
                if (mCurrentValue <= mMin) {
                    mCurrentValue = mMin;
                    mDelete.setEnabled(false);
                }
                updateText();
            }
        });
        mNumTv = container.findViewById(R.id.num_tv);

    }

    private void updateText() {
        mNumTv.setText(String.valueOf(mCurrentValue));
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    public int getMax() {
        return mMax;
    }

    public int getMin() {
        return mMin;
    }

    public int getStep() {
        return mStep;
    }

    /**
     * Stores the value as given, without clamping and without changing which buttons are enabled;
     * the next click steps from it.
     */
    public void setCurrentValue(int currentValue) {
        this.mCurrentValue = currentValue;
        updateText();
    }

    /**
     * Also resets the current value to the new default and redraws it.
     */
    public void setDefaultValue(int defaultValue) {
        this.mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
        updateText();
    }

    /**
     * Takes effect on the next click; the current value and the button states are left as they
     * are.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    public void setMin(int min) {
        this.mMin = min;
    }

    public void setStep(int step) {
        this.mStep = step;
    }


}
