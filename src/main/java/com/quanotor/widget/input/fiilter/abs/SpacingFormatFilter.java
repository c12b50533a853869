package com.quanotor.widget.input.fiilter.abs;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

/**
 * Groups the typed characters: a separator (a space here) goes after each character whose index,
 * counted without separators, getFormatIndexList names.
 */
public abstract class SpacingFormatFilter implements InputFilter {

    protected abstract List<Integer> getFormatIndexList(int maxLength);

    protected char getSeparator() {
        return ' ';
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final char separator = getSeparator();
        int index = 0;
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) != separator) {
                index++;
            }
        }
        List<Integer> indexList = getFormatIndexList(index + end - start);
        boolean separated = dstart > 0 && dest.charAt(dstart - 1) == separator;
        StringBuilder sb = new StringBuilder(end - start + 4);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == separator) {
                continue;
            }
            if (index > 0 && !separated && indexList.contains(index - 1)) {
                sb.append(separator);
            }
            sb.append(c);
            separated = false;
            index++;
        }
        if (sb.length() == end - start && sb.toString().contentEquals(source.subSequence(start, end))) {
            return null;
        }
        return sb;
    }
}
