package com.jd.silk.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.text.attribute.TextAttributes;
import com.jd.silk.view.text.attribute.TextProperty;
import com.jd.silk.view.text.attribute.TextStyles;
import com.jd.silk.yoga.text.YogaTextMeasurer;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;

import app.style.BlurHelper;
import app.view.SizeUpdatable;

@SuppressLint("AppCompatCustomView")
public class TNTextView extends TextView implements YogaLayoutInfo, YogaChildLayoutInfo, SizeUpdatable {
    public static final String TAG = TNTextView.class.getSimpleName();

    protected int yogaLeft, yogaTop, yogaWidth, yogaHeight;
    protected int paddingLeft, paddingTop, paddingRight, paddingBottom;

    private boolean backgroundBorder = false;
    private TNContext tnContext;
    private TextStyles styles;
    private BlurHelper blurUtils;
    private TextAttributes attributes;
    private TextProperty property;

    public TNTextView(@NonNull TNContext tnContext) {
        super(tnContext.getContext());
        this.tnContext = tnContext;
    }

    /**
     * This constructor leaves tnContext null; pooled creation sets it afterwards with
     * setTnContext.
     */
    public TNTextView(Context context) {
        super(context);
    }

    public TNTextView(TNContext tnContext, @Nullable AttributeSet attrs) {
        super(tnContext.getContext(), attrs);
        this.tnContext = tnContext;
    }

    public TNTextView(TNContext tnContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(tnContext.getContext(), attrs, defStyleAttr);
        this.tnContext = tnContext;
    }

    /**
     * Caches the property so that later updateSize calls can recompute autosize and the shader.
     */
    public void applyProperty(TextProperty property, boolean usedShader) {
        this.backgroundBorder = usedShader;
        this.property = property;
        this.attributes = property.getAttributes();
        this.styles = property.getStyles();

        this.blurUtils = styles.getBlurUtils();
        setTag(-0x66666667, "apm_valid_view");

        // The shader is sized from the current Yoga box; updateSize applies it again when the box
        // changes.
        TaroParseUtils.applyGradientShader(yogaWidth, yogaHeight, usedShader, styles, getPaint(),tnContext);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // If the blur helper draws, it replaces the normal draw; drawWithoutBlur lets it draw the
        // plain content.
        boolean drawBlur = blurUtils != null && blurUtils.draw(canvas);
        if (!drawBlur) {
            super.draw(canvas);
        }
    }

    @Override
    public void drawWithoutBlur(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public int getYogaBottom() {
        return yogaTop + yogaHeight;
    }

    @Override
    public int getYogaLeft() {
        return yogaLeft;
    }

    @Override
    public int getYogaPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getYogaRight() {
        return yogaLeft + yogaWidth;
    }

    @Override
    public int getYogaTop() {
        return yogaTop;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Snaps the view back to the Yoga frame whenever a parent layout moves it.
        if (changed) {
            layout(getYogaLeft(), getYogaTop(), getYogaRight(), getYogaBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces exact Yoga dimensions; if either one is 0, the view measures as that size without
        // measuring the text.
        if (yogaWidth != 0 && yogaHeight != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(yogaWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(yogaHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(yogaWidth, yogaHeight);
        }
    }

    public void setTnContext(TNContext tnContext) {
        this.tnContext = tnContext;
    }

    @Override
    public void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Refits the font only when autosize is on and the box has changed, so compare against the
        // size before it is overwritten below.
        if (attributes != null && attributes.needAutoSize && styles != null) {
            if (yogaWidth != width || yogaHeight != height) {
                updateTextSize(width, height, styles.lineHeight, styles.textSize, attributes.minFontSize,
                        attributes.maxLine, attributes.text, horizontalGravity(styles.textAlign), styles.textOverflow);
            }
        }
        yogaLeft = left;
        yogaTop = top;
        yogaWidth = width;
        yogaHeight = height;

        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        TaroParseUtils.applyGradientShader(width,height,backgroundBorder,styles,getPaint(),tnContext);
        requestLayout();
    }

    private void updateTextSize(int width, int height, float lineHeight, float textSize, int minSize, int maxLine, String text, int alignment, int textOverflow) {
        // Empty text keeps its current size; a zero-sized box resets to the base size, because no
        // fitting is possible.
        if (TextUtils.isEmpty(text)) return;
        if (width == 0 || height == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(textSize));
            return;
        }
        float curSize = YogaTextMeasurer.findFittingFontSize(textSize, minSize, maxLine, width, height, text, alignment, lineHeight, textOverflow);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(curSize));
    }

    /**
     * Maps the style codes 2 to 5 onto gravity values; any other code gives NO_GRAVITY.
     */
    public int horizontalGravity(int horAlign) {
        switch (horAlign) {
            case 2:
                return Gravity.LEFT;
            case 3:
                return Gravity.CENTER_HORIZONTAL;
            case 4:
                return Gravity.RIGHT;
            case 5:
                return Gravity.FILL_HORIZONTAL;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    public int verticalGravity(int verticalAlign) {
        switch (verticalAlign) {
            case 1:
                return Gravity.TOP;
            case 2:
                return Gravity.CENTER_VERTICAL;
            case 3:
                return Gravity.BOTTOM;
            default:
                return Gravity.NO_GRAVITY;
        }
    }
}
