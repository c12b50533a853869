package app.style;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.jd.silk.view.drawable.RoundRectDrawable;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;

public class BackgroundStyle {
    private final static String EMPTY = "";
    private String tag;
    private boolean isDefault = true;
    private boolean isColorOnly = true;
    private int backgroundColor;
    private int strokeColor = 0;
    private float strokeWidth = 0;
    //边框颜色和宽度
    private int borderColorTop = 0;
    private int borderColorRight = 0;
    private int borderColorLeft = 0;
    private int borderColorBottom = 0;
    private float borderWidthLeft = 0F;
    private float borderWidthRight = 0F;
    private float borderWidthTop = 0F;
    private float borderWidthBottom = 0F;
    private float cornerRadius = 0f;
    private float topLeftRadius = 0f;
    private float topRightRadius = 0f;
    private float bottomLeftRadius = 0f;
    private float bottomRightRadius = 0f;
    private float dashWidth = 0f;
    private float dashGap = 0f;

    private JSONArray gradientArray;//获取渐变
    private boolean isCleared = false;

    private BackgroundStyle() {
    }

    public static BackgroundStyle create() {
        return new BackgroundStyle();
    }

    public void setGradient(JSONArray linearGradient) {
        isDefault = false;
        isColorOnly = false;
        isCleared = false;
        this.gradientArray = linearGradient;
    }

    public boolean isCleared() {
        return isCleared;
    }

    public boolean hasBorder() {
        return dashWidth > 0F;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isColorOnly() {
        return isColorOnly;
    }

    public boolean hasUniformBorderColor() {
        return borderColorLeft == borderColorBottom &&
                borderColorLeft == borderColorTop &&
                borderColorLeft == borderColorRight;
    }

    public boolean hasUniformBorderWidth() {
        return borderWidthTop == borderWidthBottom &&
                borderWidthTop == borderWidthLeft &&
                borderWidthTop == borderWidthRight;
    }

    public boolean hasUniformCornerRadius() {
        return topLeftRadius == bottomRightRadius &&
                topLeftRadius == topRightRadius &&
                topLeftRadius == bottomLeftRadius;
    }
    
    public void markDirty(){
        isDefault = false;
    }
    
    public void applyTo(TNContext tnContext,View view,boolean isDrawBackground) {
        if (isDefault()) {
            view.setBackground(null);
            return;
        }
        if (isCleared()) {
            view.setBackground(null);
            return;
        }
        if (isColorOnly()) {
            view.setBackgroundColor(getBackgroundColor());
            return;
        }
        GradientDrawable drawable = createBackground(tnContext, view, isDrawBackground);
        if (drawable == null) {
            view.setBackground(null);
            return;
        }
        applyCornerRadii(drawable);
        if (hasUniformBorderWidth()){
            if (hasUniformBorderColor() && !hasBorder()){
                float strokeWidth = 0 == this.strokeWidth ? borderWidthTop : this.strokeWidth;
                int strokeColor = 0 == this.strokeColor ? borderColorLeft : this.strokeColor;
                applyStroke(drawable,strokeWidth,strokeColor,dashWidth,dashGap);
                view.setBackground(drawable);
                return;
            }
        }
        applyShape(view);
    }


    public BackgroundStyle withTag(String tag) {
        isColorOnly = false;
        this.tag = tag;
        return this;
    }


    private void parseGradientColors(TNContext tnContext,
            @NonNull int[] colorRgbs,
            @NonNull float[] offsets,
            @NonNull JSONArray gradientArray) {
        final int count = gradientArray.length();
        for (int i = 0; i < count; i++) {
            JSONArray colorObject = gradientArray.optJSONArray(i);
            final String rgba = colorObject.optString(0);
            colorRgbs[i] = TaroParseUtils.parseColorWithReport(tnContext,rgba);
            final Double offset = colorObject.optDouble(1);
            offsets[i] = offset.floatValue();
        }
    }


    public GradientDrawable createBackground(TNContext tnContext,View view, boolean isDrawBackground) {
        if (isDefault) {
            return null;
        }

        if (isColorOnly) {
            return null;
        }
        final GradientDrawable backgroundDrawable;
        if (view != null && view.getBackground() instanceof GradientDrawable) {
            backgroundDrawable = (GradientDrawable) view.getBackground();
        } else {
            backgroundDrawable = new GradientDrawable();
        }
        JSONArray _gradientArray = this.gradientArray;
        if (_gradientArray != null && !isDrawBackground) {
            String orientation = _gradientArray.optString(0);
            backgroundDrawable.setOrientation(TrackingHelper.parseGradientOrientation(orientation));
            JSONArray colorsArray = _gradientArray.optJSONArray(1);
            if (colorsArray != null) {
                int[] gradientColors = new int[colorsArray.length()];
                float[] offsets = new float[colorsArray.length()];

                parseGradientColors(tnContext,gradientColors, offsets, colorsArray);
                //SDK29才加渐变位置
                if (Build.VERSION.SDK_INT >= 29){
                    backgroundDrawable.setColors(gradientColors,offsets);
                }else {
                    backgroundDrawable.setColors(gradientColors);
                }

            }
        } else {
            //注意，isColorOnly 为 false 但走到这一步，说明 isDrawBackground = true，或 gradientArray == null
            backgroundDrawable.setColor(backgroundColor);
        }
        return backgroundDrawable;
    }




    public RoundingParams createRoundingParams() {
        if (isDefault) {
            return null;
        }
        // 创建 RoundingParams 实例
        RoundingParams roundingParams = new RoundingParams();

        // 设置四个角的圆角半径
        if (0 != cornerRadius){
            roundingParams.setCornersRadius(cornerRadius);
        }else {
            roundingParams.setCornersRadii(
                    topLeftRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius
            );
        }

        // 设置边框颜色和宽度
        if (hasUniformBorderColor() && hasUniformBorderWidth() && !hasBorder()){
            int strokeColor = 0 == this.strokeColor ? borderColorLeft : this.strokeColor;
            float strokeWidth = 0 == this.strokeWidth ? borderWidthTop : this.strokeWidth;
            roundingParams.setBorder(
                    strokeColor,
                    strokeWidth
            );
        }

        return roundingParams;
    }

    public float getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public void setBottomLeftRadius(float cssValue) {
        markDirty();
        isColorOnly = false;
        this.bottomLeftRadius = cssValue;
    }

    public float getTopLeftRadius() {
        return topLeftRadius;
    }

    public void setTopLeftRadius(float cssValue) {
        markDirty();
        isColorOnly = false;
        this.topLeftRadius = cssValue;
    }

    public void setTopRightRadius(float cssValue) {
        markDirty();
        isColorOnly = false;
        this.topRightRadius = cssValue;
    }

    public float getTopRightRadius() {
        return topRightRadius;
    }


    public float getBottomRightRadius() {
        return bottomRightRadius;
    }

    /**
     * 设置背景色，不会清除仅颜色标记
     */
    public void setBackgroundColor(int color) {
        markDirty();
        this.backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }



    public void setCleared() {
        markDirty();
        isColorOnly = false;
        this.isCleared = true;
    }

    public void setBorderColorRight(int color) {
        markDirty();
        isColorOnly = false;
        this.borderColorRight = color;
    }

    public void setBorderWidthRight(float borderWidth) {
        markDirty();
        isColorOnly = false;
        this.borderWidthRight = borderWidth;
    }

    public void setStrokeColor(int strokeColor) {
        markDirty();
        isColorOnly = false;
        this.strokeColor = strokeColor;
    }

    public void setBorderColorLeft(int color) {
        markDirty();
        isColorOnly = false;
        this.borderColorLeft = color;
    }

    public void setBorderWidthTop(float borderWidth) {
        markDirty();
        isColorOnly = false;
        this.borderWidthTop = borderWidth;
    }

    public void setCornerRadius(float cornerRadius) {
        markDirty();
        isColorOnly = false;
        this.cornerRadius = cornerRadius;
    }

    public void setBorderColorBottom(int color) {
        markDirty();
        isColorOnly = false;
        this.borderColorBottom = color;
    }

    public void setBorderWidthBottom(float borderWidth) {
        markDirty();
        isColorOnly = false;
        this.borderWidthBottom = borderWidth;
    }

    public void setBorderColorTop(int color) {
        markDirty();
        isColorOnly = false;
        this.borderColorTop = color;
    }

    public void setBorderWidthLeft(float borderWidth) {
        markDirty();
        isColorOnly = false;
        this.borderWidthLeft = borderWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        markDirty();
        isColorOnly = false;
        this.strokeWidth = strokeWidth;
    }

    public void setBottomRightRadius(float cssValue) {
        markDirty();
        isColorOnly = false;
        this.bottomRightRadius = cssValue;
    }


    public void setDashGap(float dashGap) {
        this.dashGap = dashGap;
    }

    public void setDashWidth(float dashWidth) {
        this.dashWidth = dashWidth;
    }

    public void applyCornerRadii(GradientDrawable drawable) {
        if (drawable == null) {
            return;
        }
        if (0 != cornerRadius){
            drawable.setCornerRadius(cornerRadius);
        }else {
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            drawable.setCornerRadii(radii);
        }
    }

    public void applyStroke(GradientDrawable drawable,
                            float strokeWidth,
                            int strokeColor,
                            float dashWidth,
                            float dashGap) {
        if (drawable == null) {
            return;
        }
        if (0 != strokeWidth) {
            drawable.setStroke((int) strokeWidth, strokeColor, dashWidth, dashGap);
        }
    }
    
    private void applyShape(View view) {
        RoundRectDrawable drawable = new RoundRectDrawable();

        drawable.setBackgroundColor(backgroundColor);
        drawable.setStrokeColor(strokeColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStrokeWidth(strokeWidth);
        drawable.setBorderWidths(borderWidthTop,borderWidthLeft,borderWidthBottom,borderWidthRight);
        drawable.setBorderColors(borderColorLeft,borderColorTop,borderColorBottom,borderColorRight);
        drawable.setRadii(topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius);

        view.setBackground(drawable);
    }

}
