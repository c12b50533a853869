/*
 * InputFilter that caps an EditText at a fixed number of chars, trimming inserted text to the room
 * that is left. For example, with limit 10, 8 chars present and 2 of them selected, keep is 10 -
 * (8 - 2) = 4, so pasting 6 chars keeps only the first 4.
 */
package com.jd.sdk.imui.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 限制输入长度的过滤器
 */
public class ChatEditInputFilter implements InputFilter {
    private final int mLimit;
    private final Context mContext;
    private int mResToast;

    public ChatEditInputFilter(Context context, int max) {
        mLimit = max;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        LogUtils2.debug("filter" + "---source", source.toString());
        // dest 是输入之前 EditText 中的内容
        // 根据 dend 和 dstart 排除选中替换选区后，可输入的 char 数量
        int keep = mLimit - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            LogUtils2.debug("EditInputFilter" + "---keep:", "" + keep);
            // With no room left, returning an empty string rejects the insertion.
            return "";
        } else if (keep >= end - start) {
            LogUtils2.debug("EditInputFilter" + "---keep:", "" + keep);
            // Returning null tells the framework to accept source unchanged.
            return null; // keep original
        } else {
            LogUtils2.debug("EditInputFilter" + "---keep:", "" + keep);
            // Cut at a character count without splitting a surrogate pair.
            keep += start;
            // If the last char kept is a high surrogate, it is dropped as well; when that leaves
            // nothing, for example keep 1 with an emoji as input, the insertion is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    // 设置提示文案资源
    public void setMsg(int resId) {
        this.mResToast = resId;
    }
}
