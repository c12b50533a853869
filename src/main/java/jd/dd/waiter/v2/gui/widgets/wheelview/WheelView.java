package jd.dd.waiter.v2.gui.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's text wheel (written from the date picker and the time wheel): a list of texts with one
 * selected, on the platform's NumberPicker; a turn by the user tells the listener the text and its position.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelViewSelectedListener {
        void onSelected(WheelView view, String text, int position);
    }

    private final List<String> mData = new ArrayList<>();
    private OnWheelViewSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null && newVal >= 0 && newVal < mData.size()) {
                mListener.onSelected(this, mData.get(newVal), newVal);
            }
        });
    }

    public void setWheelViewSelectedListener(OnWheelViewSelectedListener listener) {
        mListener = listener;
    }

    /** Shows the texts with the one at index selected (an index out of range selects the first). */
    public void setDataWithSelectedItemIndex(List<String> data, int index) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, mData.size() - 1));
        setDisplayedValues(mData.isEmpty() ? new String[]{""} : mData.toArray(new String[0]));
        setSelectedItemIndex(index);
    }

    public void setSelectedItemIndex(int index) {
        setValue(index >= 0 && index < mData.size() ? index : 0);
    }

    public int getSelectedItemIndex() {
        return getValue();
    }

    /** The selected text; null for an empty wheel. */
    public String getSelectedItem() {
        int index = getValue();
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }
}
