/*
 * Measures html off-screen for the TN layout pass. A throwaway RichTextView is given the html,
 * phone checking and any max-lines limit with end ellipsizing. It is then measured at an exact
 * width with unbounded height. Empty html measures as 0 by 0, while a missing context or any
 * exception returns fixed fallback sizes.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import jd.dd.waiter.v2.gui.widgets.richtext.RichTextView;

/**
 * 富文本测量辅助类
 */
public class TNRichTextMeasureHelper {

    
    /**
     * 富文本内容测量
     * @param context Android上下文
     * @param html 要渲染的HTML内容
     * @param maxWidth 最大宽度限制
     * @param maxLines 最大行数限制，null或空字符串表示不限制
     * @return 测量结果，包含宽度和高度（像素）
     */
    public static Pair<Integer, Integer> measureRichTextContent(Context context, String myPin, String html, int maxWidth, String maxLines) {
        // Null or empty html returns before any view is created.
        if (TextUtils.isEmpty(html)) {
            return new Pair<>(0, 0);
        }

        // 使用RichTextView实际测量
        return measureWithRichTextView(context, myPin, html, maxWidth, maxLines);
    }

    /**
     * 使用RichTextView进行实际测量
     */
    private static Pair<Integer, Integer> measureWithRichTextView(Context context, String myPin, String html, int maxWidth, String maxLines) {
        try {
            if (context == null) {
                // Without a context no view can be built, so the full width and a height of 100
                // are returned.
                return new Pair<>(maxWidth, 100); // 无上下文时的默认值
            }

            // 创建RichTextView进行测量
            RichTextView measureView = new RichTextView(context);
            measureView.setNeedCheckPhone(true);
            
            // 处理maxLines属性 - 如果有限制，必须设置,若没有限制，不需要限制
            if (!TextUtils.isEmpty(maxLines)) {
                try {
                    int lines = Integer.parseInt(maxLines);
                    if (lines > 0) {
                        measureView.setMaxLines(lines);
                        measureView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    }
                } catch (NumberFormatException e) {                    
                }
            }

            // 设置HTML内容
            measureView.setTextSupportHtml(html, myPin);

            // 执行测量
            int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
            // The exact width spec makes the measured width equal maxWidth, and the unspecified
            // height lets the view grow to every line it needs, up to any max-lines limit. For
            // example, maxWidth 100 with three wrapped lines returns 100 and the height of those
            // three lines plus padding.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            measureView.measure(widthSpec, heightSpec);

            int measuredWidth = measureView.getMeasuredWidth();
            int measuredHeight = measureView.getMeasuredHeight();

            return new Pair<>(measuredWidth, measuredHeight);

        } catch (Exception e) {            
            // Any failure while building or measuring the view returns the full width and a height
            // of 200.
            return new Pair<>(maxWidth, 200); // 异常时的默认值
        }
    }
    

}
