/*
 * Draws a coupon card: a ConstraintLayout that inflates its own child views, clips itself to a
 * ticket outline with rounded corners and a half-circle notch in the top and bottom edges, and
 * paints an outline stroke and a vertical dotted line. On each draw pass, updatePath builds the
 * clip, stroke and notch paths from the view's current size and the dash-line child's x position.
 * The canvas is then clipped and the children draw. Afterwards the paths are rewound so the next
 * pass rebuilds them. The path, roundPath, strokePath and rect fields are scratch state shared by
 * draw, dispatchDraw, drawChild and drawDash.
 */
package com.talrinor.payment.quanotor.widget.clip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.UdcUtil;

public class CouponView extends ConstraintLayout {
    private TextView cornerMark;
    private TextView amountTitle;
    private TextView amountDesc;
    private View dashLine;
    private TextView useSence;
    private TextView marketDesc1;
    private TextView marketDesc2;

    private final Path path = new Path();
    private final Path roundPath = new Path();
    private final Path strokePath = new Path();
    /**
     * Corner and notch radius in pixels. Twice this value is the side of each corner's bounding
     * square, and it is also the margin the dotted line keeps from the top and bottom edges.
     */
    private final int radius = ConvertUtil.dip2px(6f);
    private final int diameter = radius << 1;
    private final RectF rect = new RectF();
    private final int minHeight = ConvertUtil.dip2px(100f);

    private final Paint dashPaint = new Paint();
    /**
     * A dot is twice dashRadius wide and dashGap is twice the dot width, so one dot plus its gap
     * spans three dot widths.
     */
    private final int dashRadius = ConvertUtil.dip2px(1f);
    private final int dashDiameter = dashRadius << 1;
    private final int dashGap = dashDiameter << 1;

    private final Paint strokePaint = new Paint();
    /**
     * The outline stroke is as wide as a dot's radius. Its corner arcs are inset by half that
     * width so the stroke lands on the card side of the clip edge.
     */
    private final int strokeWidth = dashRadius;
    private final float strokeHalfWidth = strokeWidth / 2f;

    private final Paint roundPaint = new Paint();
    /**
     * Below JELLY_BEAN_MR2 the notch circles are also filled with roundPaint in drawStroke. On
     * later levels roundPath is built but not drawn.
     */
    private final boolean drawRound = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;

    private final DrawFilter drawFilter;

    /**
     * Each constructor sets up the draw filter and the three paints, then inflates the children.
     * The three bodies differ only in the super call, so a change to one must be copied to the
     * others.
     */
    public CouponView(@NonNull Context context) {
        super(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            drawFilter = new PaintFlagsDrawFilter(0, 1283);
        } else {
            drawFilter = new PaintFlagsDrawFilter(0, 259);
        }

        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(getDashColor());

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStrokeColor());
        strokePaint.setStrokeWidth(strokeWidth);

        roundPath.setFillType(Path.FillType.WINDING);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setColor(getRoundColor());

        // Must run before the first draw, since updatePath reads dashLine's position and width.
        init(context);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            drawFilter = new PaintFlagsDrawFilter(0, 1283);
        } else {
            drawFilter = new PaintFlagsDrawFilter(0, 259);
        }

        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(getDashColor());

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStrokeColor());
        strokePaint.setStrokeWidth(strokeWidth);

        roundPath.setFillType(Path.FillType.WINDING);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setColor(getRoundColor());

        init(context);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            drawFilter = new PaintFlagsDrawFilter(0, 1283);
        } else {
            drawFilter = new PaintFlagsDrawFilter(0, 259);
        }

        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(getDashColor());

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStrokeColor());
        strokePaint.setStrokeWidth(strokeWidth);

        roundPath.setFillType(Path.FillType.WINDING);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setColor(getRoundColor());

        init(context);
    }

    private int getDashColor() {
        Resources resources = getResources();
        return resources == null ? 0xfffed5d1 : resources.getColor(R.color.jp_pay_color_fed651_alpha_80);
    }

    private int getStrokeColor() {
        Resources resources = getResources();
        return resources == null ? 0 : resources.getColor(R.color.jd_pay_dfdfdf_ff);
    }

    private int getRoundColor() {
        Resources resources = getResources();
        return resources == null ? 0xffffff : resources.getColor(R.color.jd_pay_mainActivity);
    }

    private void init(Context context) {
        setMinHeight(minHeight);

        // Attaches the coupon layout directly to this view, so dashLine is a direct child and the
        // comparison in drawChild can match it.
        LayoutInflater.from(context).inflate(R.layout.jp_pay_view_coupon, this, true);
        cornerMark = findViewById(R.id.jp_pay_coupon_corner_mark);
        UdcUtil.apply(context, amountTitle = findViewById(R.id.jp_pay_coupon_amount_title));
        amountDesc = findViewById(R.id.jp_pay_coupon_amount_desc);
        dashLine = findViewById(R.id.jp_pay_coupon_dash_line);
        FontUtil.applyBold(useSence = findViewById(R.id.jp_pay_coupon_use_sence));
        marketDesc1 = findViewById(R.id.jp_pay_coupon_market_desc_1);
        marketDesc2 = findViewById(R.id.jp_pay_coupon_market_desc_2);
    }

    /**
     * Saves the canvas and returns the save count for resumeCanvas, then builds path and clips to
     * it, so everything drawn before the restore is cut to the coupon outline.
     */
    private int clipCanvas(Canvas canvas) {
        int restoreToCount = canvas.save();
        if (canvas.getDrawFilter() != drawFilter) {
            canvas.setDrawFilter(drawFilter);
        }
        updatePath(path);
        canvas.clipPath(path);
        return restoreToCount;
    }

    /**
     * Rewinding clears the three paths for the next rebuild. It also leaves path empty, which
     * dispatchDraw reads as no draw() call being in progress.
     */
    private void resumeCanvas(Canvas canvas, int restoreToCount) {
        path.rewind();
        roundPath.rewind();
        strokePath.rewind();
        canvas.restoreToCount(restoreToCount);
    }

    /**
     * Traces the outline counter-clockwise, starting on the left edge just above the bottom-left
     * corner. Corner arcs sit in diameter-sized squares, and arcTo joins each arc to the previous
     * one with a straight line. Each notch is a half circle of radius centred on the dash line's
     * horizontal centre. For example, with radius 12 and a dash line at x 200 that is 2 px wide,
     * centerX is 201, and the bottom notch rect spans x 189 to 213 and y height-12 to height+12.
     */
    private void updatePath(Path path) {
        int height = getHeight();
        int width = getWidth();

        int centerX = (int) dashLine.getX() + (dashLine.getWidth() >> 1);
        int leftRadius = centerX - radius;
        int rightRadius = leftRadius + diameter;

        // 最左下圆角矩形
        path.moveTo(0, height - radius);
        rect.left = 0;
        rect.top = height - diameter;
        rect.right = diameter;
        rect.bottom = height;
        // Angles grow clockwise on screen, so sweeping -90 from 180 ends at the corner's bottom
        // point (radius, height).
        path.arcTo(rect, 180, -90, false);

        // 最左下描边
        strokePath.moveTo(strokeHalfWidth, height - radius);
        rect.left += strokeHalfWidth;
        rect.top += strokeHalfWidth;
        rect.right -= strokeHalfWidth;
        rect.bottom -= strokeHalfWidth;
        strokePath.arcTo(rect, 180, -90, false);

        // 下半圆
        float leftBottomY = rect.bottom;
        rect.left = leftRadius;
        rect.top = height - radius;
        rect.right = rightRadius;
        rect.bottom = height + radius;
        // Sweeping +180 from the notch's left point passes through its top point, so the notch
        // bites upward into the card.
        path.arcTo(rect, 180, 180, false);

        // 下半圆填充
        roundPath.addArc(rect, 0, 360);

        // 下半圆描边
        rect.left -= strokeHalfWidth;
        rect.top -= strokeHalfWidth;
        rect.right += strokeHalfWidth;
        rect.bottom += strokeHalfWidth;
        strokePath.lineTo(rect.left, leftBottomY);
        strokePath.arcTo(rect, 180, 180, false);
        strokePath.lineTo(rect.right, leftBottomY);

        // 最右下圆角矩形
        rect.left = width - diameter;
        rect.top = height - diameter;
        rect.right = width;
        rect.bottom = height;
        path.arcTo(rect, 90, -90, false);

        // 最右下描边
        rect.left += strokeHalfWidth;
        rect.top += strokeHalfWidth;
        rect.right -= strokeHalfWidth;
        rect.bottom -= strokeHalfWidth;
        strokePath.arcTo(rect, 90, -90, false);

        // 最右上圆角矩形
        rect.left = width - diameter;
        rect.top = 0;
        rect.right = width;
        rect.bottom = diameter;
        path.arcTo(rect, 0, -90, false);

        // 最右上描边
        rect.left += strokeHalfWidth;
        rect.top += strokeHalfWidth;
        rect.right -= strokeHalfWidth;
        rect.bottom -= strokeHalfWidth;
        strokePath.arcTo(rect, 0, -90, false);

        // 上半圆
        leftBottomY = rect.top;
        rect.left = leftRadius;
        rect.top = -radius;
        rect.right = rightRadius;
        rect.bottom = radius;
        // From the notch's right point, +180 sweeps through its bottom point, so the top notch
        // dips down into the card.
        path.arcTo(rect, 0, 180, false);

        // 上半圆填充
        roundPath.addArc(rect, 0, 360);

        // 上半圆描边
        rect.left -= strokeHalfWidth;
        rect.top -= strokeHalfWidth;
        rect.right += strokeHalfWidth;
        rect.bottom += strokeHalfWidth;
        strokePath.lineTo(rect.right, leftBottomY);
        strokePath.arcTo(rect, 0, 180, false);
        strokePath.lineTo(rect.left, leftBottomY);

        // 最左上圆角矩形
        rect.left = 0;
        rect.top = 0;
        rect.right = diameter;
        rect.bottom = diameter;
        path.arcTo(rect, 270, -90, false);

        // 最左上描边
        rect.left += strokeHalfWidth;
        rect.top += strokeHalfWidth;
        rect.right -= strokeHalfWidth;
        rect.bottom -= strokeHalfWidth;
        strokePath.arcTo(rect, 270, -90, false);

        path.close();
        strokePath.close();
    }

    @Override
    @CallSuper
    public void draw(Canvas canvas) {
        // Because super.draw paints both the background and the children, both are clipped.
        int restoreToCount = clipCanvas(canvas);

        super.draw(canvas);

        resumeCanvas(canvas, restoreToCount);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // path is non-empty only between clipCanvas and resumeCanvas inside draw(). An empty path
        // means dispatchDraw was reached without draw() around it, so it clips and restores by
        // itself.
        boolean isEmpty = path.isEmpty();

        if (isEmpty) {
            // 立即clip canvas
            int restoreToCount = clipCanvas(canvas);

            // 立即绘制描边以及填充
            drawStroke(canvas);

            // Children, and the dots added in drawChild, paint after the stroke and therefore sit
            // on top of it.
            super.dispatchDraw(canvas);

            // 立即还原canvas
            resumeCanvas(canvas, restoreToCount);
        } else {
            // 立即绘制描边以及填充
            drawStroke(canvas);

            super.dispatchDraw(canvas);
        }
    }

    private void drawStroke(Canvas canvas) {
        canvas.drawPath(strokePath, strokePaint);
        if (drawRound) {
            canvas.drawPath(roundPath, roundPaint);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Dots are drawn after the dash-line child itself, so they cover it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == dashLine) {
            // 竖直虚线
            int x = (int) child.getX();
            int dashTopDiameter = dashDiameter + dashGap;
            int height = getHeight();
            // Top of the middle dot, which places the dot's centre on the vertical midline. Dots
            // go down from here, and up from one step above.
            int centerY = (height >> 1) - dashRadius;
            int y = centerY;
            // The do-while always draws the middle dot, even in a very short view, and then stops
            // before a dot would end within diameter of the bottom edge. Example: with height 200,
            // dot width 4, step 12 and diameter 24, dots fall at y 98, 110 and on up to 170,
            // because 182 passes the limit of 172.
            do {
                drawDash(canvas, x, y);
                y += dashTopDiameter;
            } while (y <= height - dashDiameter - diameter);
            // Upward dots stop once a dot's top would be less than diameter. With the same numbers
            // they fall at 86, 74 and on down to 26.
            for (y = centerY - dashTopDiameter; y >= diameter; y -= dashTopDiameter) {
                drawDash(canvas, x, y);
            }
        }
        return more;
    }

    /**
     * Reuses the shared rect, which updatePath has already finished with during this draw pass.
     */
    private void drawDash(Canvas canvas, int x, int y) {
        rect.left = x;
        rect.top = y;
        rect.right = x + dashDiameter;
        rect.bottom = y + dashDiameter;
        canvas.drawArc(rect, 0, 360, true, dashPaint);
    }

    /**
     * Empty or null values hide their view. Only the corner mark keeps its height when hidden.
     */
    public void updateText(@NonNull TextData textData) {
        // 角标（为空时仅设为不可见，保留高度）
        setText(cornerMark, textData.cornerMark, true);

        // 面额
        setText(amountTitle, textData.amountTitle);

        // 面额描述
        setText(amountDesc, textData.amountDesc);

        // 使用场景
        setText(useSence, textData.useSence);

        // 第一行营销描述
        setText(marketDesc1, textData.marketDesc1);

        // 第二行营销描述
        setText(marketDesc2, textData.marketDesc2);
    }

    private void setText(TextView view, @Nullable CharSequence text) {
        setText(view, text, false);
    }

    private void setText(TextView view, @Nullable CharSequence text, boolean invisible) {
        if (TextUtils.isEmpty(text)) {
            hide(view, invisible);
        } else {
            show(view);
            view.setText(text);
        }
    }

    private void show(TextView view) {
        // Undoes a collapse from an earlier hide, since the same views are reused across
        // updateText calls.
        view.setMaxHeight(Integer.MAX_VALUE);
        view.setVisibility(VISIBLE);
    }

    private void hide(TextView view, boolean invisible) {
        // Setting maxHeight to 0 and INVISIBLE, rather than GONE, removes the view's height but
        // leaves it in the layout.
        if (!invisible) {
            view.setMaxHeight(0);
        }
        view.setVisibility(INVISIBLE);
    }

    /**
     * Text for one coupon. Any field may be null, which hides its view.
     */
    public static class TextData {
        private final String cornerMark;
        private final SpannableStringBuilder amountTitle;
        @Nullable
        private final CharSequence amountDesc;
        private final CharSequence useSence;
        private final CharSequence marketDesc1;
        private final CharSequence marketDesc2;

        public TextData(String cornerMark, String amountTitle, @Nullable String amountDesc, String useSence, String marketDesc1, String marketDesc2) {
            this.cornerMark = cornerMark;
            if (amountTitle == null) {
                this.amountTitle = null;
            } else {
                this.amountTitle = new SpannableStringBuilder(amountTitle);
                // A trailing 元 or 折 is drawn at 0.6 of the text size. For "50元" the length is 3,
                // so the span covers index 2 to 3, the last character only.
                if (amountTitle.endsWith("元") || amountTitle.endsWith("折")) {
                    int length = amountTitle.length();
                    this.amountTitle.setSpan(new RelativeSizeSpan(0.6f), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            this.amountDesc = amountDesc;
            this.useSence = useSence;
            this.marketDesc1 = marketDesc1;
            this.marketDesc2 = marketDesc2;
        }
    }
}
