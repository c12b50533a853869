package com.jm.message.widget.wheelview;

/** The numbers min..max (both kept) of a LoopView, each written with format; unit names what they count. */
public class NumericWheelAdapter2 {
    public String unit;
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter2(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItem(int index) {
        int value = min + index;
        return format == null ? String.valueOf(value) : String.format(format, value);
    }
}
