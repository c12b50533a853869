/*
 * A replacement span that draws either a rounded text tag or a drawable icon inline in text. The
 * constructors choose the mode through type: text constructors size the tag from the measured
 * text, and drawable constructors size it from the drawable's aspect ratio at a fixed 17dp height.
 * getSize reserves the tag width plus gap, and draw renders whichever mode type names, vertically
 * centred on the surrounding text line. An empty text leaves type invalid, so the span takes no
 * width and draws nothing.
 */
package com.obdanor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 自定标签，支持文本、图标
 */
public class TagSpan extends ReplacementSpan {

    static final int TYPE_TEXT = 0;
    static final int TYPE_DRAWABLE = 2;
    /**
     * Stays -1 when the text constructor receives empty text; draw then skips both branches and
     * fields stay at their defaults.
     */
    private int type = -1;//默认非法

    private Context context;
    private int backgroundColorRes;
    private String text;
    /**
     * The horizontal space the tag occupies, excluding gap; set by measureTextWidth for text or
     * from the scaled drawable width.
     */
    private float width;
    private float height;
    private float radius;
    private int textColorRes;
    private float textSize;
    /**
     * Space reserved after the tag; text tags start at 2dp, drawable tags at 0 unless setGapDp is
     * called.
     */
    private float gap;
    Drawable drawable;
    private float drawableWidth;
    private float drawableHeight;
    /** The colour of the text tag's frame; 0 draws none. */
    private int frameColorRes;


    public TagSpan(Context context, int backgroundColorRes, int textColorRes, String text) {
        super();
        // Returning early leaves context null, so setTagStyle and setGapDp do nothing on such a
        // span and getSize returns 0.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        initText(context, backgroundColorRes, textColorRes, text);
        width = measureTextWidth(text);
        this.type = TYPE_TEXT;
    }


    /**
     * A text tag whose text is textSizePx high, framed in frameColorRes.
     */
    public TagSpan(Context context, int backgroundColorRes, int textColorRes, String text, int textSizePx, int frameColorRes) {
        // The delegated constructor has already measured with the default 13sp, so the width is
        // measured again with the new size; skipped if that constructor produced an invalid tag.
        this(context, backgroundColorRes, textColorRes, text);
        if (type == TYPE_TEXT) {
            this.textSize = textSizePx;
            this.frameColorRes = frameColorRes;
            width = measureTextWidth(text);
        }
    }

    /** Rounds the tag's corners by the given dp. */
    public void setTagStyle(int radiusDp) {
        // context is null only for a text tag built from empty text, which is then left unstyled.
        if (context != null) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());
        }
    }

    public TagSpan(Context context, Drawable drawable) {
        super();
        this.context = context.getApplicationContext();
        this.drawable = drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The height is fixed at 17dp and the width keeps the aspect ratio. For example, a 40x20
        // intrinsic size at 17dp gives a width of 34dp. An intrinsic width or height of 0 or -1
        // gives a square tag.
        this.drawableHeight = this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17, this.context.getResources().getDisplayMetrics());
        // Integer intrinsic sizes are multiplied against the float height, so the width keeps its
        // fraction until setBounds truncates it.
        this.drawableWidth = intrinsicWidth > 0 && intrinsicHeight > 0
                ? this.drawableHeight * intrinsicWidth / intrinsicHeight : this.drawableHeight;
        this.width = this.drawableWidth;
        this.drawable.setBounds(0, 0, (int) (this.drawableWidth), (int) (this.drawableHeight));
        this.type = TYPE_DRAWABLE;
    }

    public TagSpan(Context context, @DrawableRes Integer drawable) {
        super();
        this.context = context.getApplicationContext();
        // Resolves the resource with the application context, then sizes the drawable exactly as
        // the Drawable constructor does.
        this.drawable = this.context.getResources().getDrawable(drawable);
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        this.drawableHeight = this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17, this.context.getResources().getDisplayMetrics());
        this.drawableWidth = intrinsicWidth > 0 && intrinsicHeight > 0
                ? this.drawableHeight * intrinsicWidth / intrinsicHeight : this.drawableHeight;
        this.width = this.drawableWidth;
        this.drawable.setBounds(0, 0, (int) this.drawableWidth, (int) this.drawableHeight);
        this.type = TYPE_DRAWABLE;
    }

    private float measureTextWidth(String text) {
        //如果是只有一个字，那么直接返回文本高度
        if (text.length() > 1) {
            // For text of two or more characters, the width is the text's tight bounds plus 4dp
            // padding on each side; a single character returns the 17dp height, giving a square
            // tag.
            Rect bounds = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            // The padding uses the context set in initText, so text must be initialised before
            // measuring.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            return bounds.width() + 2 * padding;
        }
        return height;
    }

    /**
     * 初始化文本
     */
    private void initText(Context context, int backgroundColorRes, int textColorRes, String text) {
        // Sets the defaults that the other text methods rely on: 17dp height, 2dp gap, 3dp corner
        // radius and 13sp text size.
        this.context = context.getApplicationContext();
        this.backgroundColorRes = backgroundColorRes;
        this.text = text;
        this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17,
                this.context.getResources().getDisplayMetrics());
        this.gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                this.context.getResources().getDisplayMetrics());
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                this.context.getResources().getDisplayMetrics());
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                this.context.getResources().getDisplayMetrics());
        this.textColorRes = textColorRes;
    }

    private void preparePaints() {
        //准备背景画笔
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(backgroundColorRes));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        //准备文本画笔
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColorRes));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setGapDp(int dp) {
        // Ignored when context is null, as for a span built from empty text.
        if (context != null) {
            gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                    .getDisplayMetrics());
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        //Draw rounding rectangle ,then 绘制文本.
        if (type == TYPE_TEXT) {
            //准备背景画笔
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(context.getResources().getColor(backgroundColorRes));
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setAntiAlias(true);
            //Draw rounding rectangle
            float centY = y + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent - height) / 2 + paint.getFontMetrics().ascent;
            RectF rect = new RectF(x, centY, x + width, centY + height);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            if (frameColorRes != 0) {
                Paint framePaint = new Paint();
                framePaint.setColor(context.getResources().getColor(frameColorRes));
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setAntiAlias(true);
                canvas.drawRoundRect(rect, radius, radius, framePaint);
            }

            //绘制文本
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(context.getResources().getColor(textColorRes));
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // 文字在矩形中垂直居中：矩形顶部加上剩余空间的一半，再减去top得到baseline
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float relativeY = centY + (height - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
            canvas.drawText(this.text, x + width / 2, relativeY, textPaint);
        } else if (type == TYPE_DRAWABLE) {
            canvas.save();
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Places the drawable's middle on the text's middle, y plus (ascent+descent)/2; for
            // ascent -30, descent 8 and a bounds height of 51, transY is y+8-19-25, which is y-36.
            int transY = metricsInt.descent + y - (metricsInt.descent - metricsInt.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Truncates width plus gap to whole pixels; for an invalid tag both are 0, so the span
        // takes no room.
        return (int) (width + gap);
    }
}
