/*
 * Image view that shows a plugin's icon with two optional overlays. A rotated corner ribbon is
 * drawn when the plugin's label is 2. A red badge dot is drawn in the top-right corner according
 * to the BadgeInfo type. setPlugin stores the plugin and starts an icon load; onDraw then paints
 * the icon through the parent and layers the overlays on top. onMeasure enlarges the view by twice
 * the padding and derives the ribbon offset from the resulting width. A null plugin draws only the
 * image.
 */
package com.jd.jm.workbench.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jd.jm.workbench.badge.BadgeDrawable;
import com.jd.jm.workbench.badge.BadgeInfo;
import com.jd.jmworkstation.R;
import com.jm.ui.util.DensityUtils;
import com.obdanor.entity.JmPlugin;

import id.ImageTransforms;

import org.jetbrains.annotations.NotNull;

public class PluginFolderView extends AppCompatImageView implements BadgeDrawable {
    // 顶部角标
    private String ribbonText;
    private int ribbonColor;
    private int ribbonTextColor;
    private int ribbonTextSize;
    private Paint ribbonPaint;
    private Path path;

    private int measuredWidth;
    private int measuredHeight;

    /**
     * 内边距
     */
    private int padding;

    /**
     * 顶部偏移大小，旋转的话，要注意偏移大小
     */
    private int ribbonOffset;
    /**
     * 填充背景画笔
     */
    private Paint fillPaint;
    private float cornerRadius;
    private JmPlugin plugin;
    /**
     * The padding in dp, converted to pixels in init and applied to all four sides.
     */
    private float basePadding = 4.0f;

    private BadgeInfo badgeInfo;
    private Paint badgePaint;
    /**
     * The badge radius in dp, used only when redType is 1. setVisible switches it between 4 and 0.
     */
    private float badgeRadius = 4;

    /**
     * Ribbon attributes are not read here, so ribbonText stays null and no ribbon is ever drawn.
     */
    public PluginFolderView(Context context) {
        super(context);
        init();
    }

    public PluginFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults when an attribute is absent: green background, white text and 6sp text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PluginFolderView);
        ribbonColor = typedArray.getColor(R.styleable.PluginFolderView_ribbon_bg, Color.GREEN);
        ribbonText = typedArray.getString(R.styleable.PluginFolderView_ribbon_text);
        ribbonTextSize = typedArray.getDimensionPixelOffset(R.styleable.PluginFolderView_ribbon_text_size, DensityUtils.sp2px(context, 6));
        ribbonTextColor = typedArray.getColor(R.styleable.PluginFolderView_ribbon_text_color, Color.WHITE);
        // The TypedArray is recycled before init runs, since init needs none of its values.
        typedArray.recycle();
        init();
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.color_fafafa));
        fillPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        ribbonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ribbonPaint.setAntiAlias(true);

        cornerRadius = DensityUtils.dip2px(getContext(), 4);

        badgePaint = new Paint();
        badgePaint.setColor(Color.RED);
        badgePaint.setAntiAlias(true);         //消除锯齿
        badgePaint.setDither(true);            //消除抖动
        badgePaint.setStyle(Paint.Style.FILL_AND_STROKE);     //设置画笔风格

        padding = DensityUtils.dip2px(getContext(), basePadding);
        setPadding(padding, padding, padding, padding);
    }


    @Override
    public void draw(Canvas canvas, float defaultBadgeRadius) {
        // The radius is converted from dp to pixels. At density 2, a radius of 4 becomes 8px,
        // giving a circle centred at (width-8, 8) that touches the top and right edges.
        int badgeRadius = DensityUtils.dip2px(getContext(), defaultBadgeRadius);
        float centerX = this.getWidth() - badgeRadius;
        float centerY = badgeRadius;
        canvas.drawCircle(centerX, centerY, badgeRadius, badgePaint);
    }

    /**
     * 在右上角绘制旋转45度的角标
     *
     * @param canvas 画布
     */
    private void drawRibbon(Canvas canvas) {
        // A null or empty ribbon text skips the ribbon entirely, including the save/restore pair.
        if (TextUtils.isEmpty(ribbonText)) {
            return;
        }
        canvas.save();

        // 8dp is both the size of the rounded corner arc and the inset before it.
        int width2 = DensityUtils.dip2px(getContext(), 8);
        path.reset();

        // The path runs from mid-top along the top edge, around the rounded top-right corner and
        // down to mid-right. It then closes back, forming a triangle that fills the top-right
        // quarter inside the padding.
        path.moveTo(this.getWidth() / 2, 0 + padding);
        path.lineTo(this.getWidth() - this.padding - width2, 0 + this.padding);
        path.arcTo(this.getWidth() - this.padding - width2, 0 + this.padding, this.getWidth() - this.padding, 0 + this.padding + width2, -90, 90, false);

        path.lineTo(this.getWidth() - this.padding, this.getHeight() / 2);

        path.close();
        ribbonPaint.setColor(ribbonColor);
        canvas.drawPath(path, ribbonPaint);
        ribbonPaint.setColor(ribbonTextColor);
        ribbonPaint.setTextSize(ribbonTextSize);
        ribbonPaint.setFakeBoldText(true);
        ribbonPaint.setTextAlign(Paint.Align.CENTER);

        // The canvas origin moves near the triangle's diagonal before the 45° rotation. For a
        // width and height of 100px, ribbonOffset is 25, so x = 75 + 6 = 81 and y = 25 - 6 = 19
        // with integer division.
        canvas.translate(this.getWidth() / 4 * 3 + ribbonOffset / 4, this.getHeight() / 4 - ribbonOffset / 4);
        canvas.rotate(45);
        // Half the negated ascent+descent centres the text vertically on the rotated baseline.
        int offsetY = -(int) (ribbonPaint.descent() + ribbonPaint.ascent()) / 2;

        canvas.drawText(ribbonText, 0, offsetY - 3 + padding, ribbonPaint);

        canvas.restore();
    }

    /**
     * 加载插件图标
     */
    private void loadIcon() {
        // This dereferences plugin, so callers must assign a non-null plugin first.
        String iconUrl = plugin.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            // Glide shows the default icon both while loading and on failure, with 4-unit rounded
            // corners applied to the loaded image.
            com.bumptech.glide.Glide.with(getContext())
                    .load(iconUrl)
                    .apply(ImageTransforms.roundedCorners(getContext(),
                            4))
                    .placeholder(R.drawable.icon_default_web_icon)

                    .error(R.drawable.icon_default_web_icon)
                    .into(this);
        } else {
            setImageResource(R.drawable.icon_default_web_icon);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (plugin != null) {
            // The icon is drawn by the parent first, so the ribbon and badge paint over it.
            path.reset();
            // 画Icon
            super.onDraw(canvas);

            // Only label value 2 gets the ribbon.
            if (plugin.getLabel() == 2) {
                drawRibbon(canvas);
            }


            // 绘制小红点
            if (badgeInfo != null) {
                // redType 0 passes a radius of 0, giving a zero-size circle. redType 1 uses
                // badgeRadius, which setVisible controls. Other values draw no badge.
                if (badgeInfo.getRedType() == 0) {
                    draw(canvas, 0);
                } else if (badgeInfo.getRedType() == 1) {
                    draw(canvas, badgeRadius);
                }
            }


}

        else {
            super.onDraw(canvas);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used rather than the parent's measured result. A spec of 100px with
        // 8px padding measures 116px, and ribbonOffset then becomes 29.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = measuredWidth + padding * 2;
        measuredHeight = measuredHeight + padding * 2;
        ribbonOffset = measuredWidth / 4;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setBadgeInfo(@NotNull BadgeInfo badgeInfo) {
        // The badge is only read in onDraw, so the change shows on the next redraw.
        this.badgeInfo = badgeInfo;
    }

    @Override
    public void setVisible(boolean visiable) {
        // This only affects redType 1 badges. The invalidate call triggers the redraw that applies
        // the change.
        this.badgeRadius = visiable ? 4 : 0;
        invalidate();
    }

    public void setPlugin(JmPlugin plugin) {
        // A null plugin shows the default icon and clears the previous plugin from the field.
        if (plugin == null) {
            this.plugin = null;
            com.bumptech.glide.Glide.with(this.getContext()).load(R.drawable.icon_default_web_icon).into(this);
            return;
        }
        // The field is set before loadIcon, which reads it.
        this.plugin = plugin;
        loadIcon();
    }
}
