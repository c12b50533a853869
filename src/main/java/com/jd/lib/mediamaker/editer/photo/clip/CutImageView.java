/*
 * An Android view for interactive image cropping. It fits a bitmap into the padded view area and
 * draws a crop frame over it with dimmed shades, a grid of thirds and corner marks. The user can
 * pan and pinch the image, or drag the frame's edges and corners. Touch events go to a
 * ScaleGestureDetector and a GestureDetector. On finger up the view either animates the frame to
 * fill the view or slides the image back under it, using a RectAnimator that moves the image and
 * crop rects together. imageRect and cropRect are shared by gestures, rotation and ratio changes,
 * and saved copies roll a gesture back when the crop covers fewer source pixels than minImageSize.
 */
package com.jd.lib.mediamaker.editer.photo.clip;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.BitmapUtils2;

/**
 * The view is its own listener for both gesture detectors, so every callback below is driven by
 * the events that onTouchEvent feeds to them.
 */
public class CutImageView extends View implements CropGeometry, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    public final String tag = "CutImageView";
    /**
     * moved is set by translateImage when one step moves at least 20 px in total. scaling is true
     * between onScaleBegin and onScaleEnd. dragging runs from onDown until an animation ends or is
     * cancelled. isIdle and rotate read all three.
     */
    public boolean moved = false, scaling = false, dragging = false;
    public GestureDetector gestureDetector = null;
    public ScaleGestureDetector scaleDetector = null;
    /**
     * True when the image leaves more than 1 px of the crop frame uncovered. It is set by
     * updateOutOfBounds and cleared in onScaleBegin and fitImageRect.
     */
    public boolean outOfBounds = false;
    public RectAnimator animator = null;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bitmap currently drawn. rotate and reset replace it with rotated copies, and updateBitmap
     * swaps it without refitting.
     */
    public Bitmap bitmap;
    /**
     * imageRect is where the bitmap is drawn in view coordinates. initImageRect is its fitted
     * position and the target of reset. defaultCropRect is the frame at load, which isCropChanged
     * compares against. The animation listener replaces imageRect with a new object each frame, so
     * keep no long-lived reference to it.
     */
    public RectF imageRect = new RectF(), initImageRect = new RectF(),
            defaultCropRect = new RectF();
    /**
     * rotation collects the turned degrees modulo 360. viewWidth and viewHeight are the padded
     * content size set in setBitmap, and viewRatio is their width over height.
     */
    public float rotation = 0, viewWidth = 0, viewHeight = 0, viewRatio = 0;
    /**
     * lastCropRect is the frame after setBitmap applied the cut type, and reset animates back to
     * it. viewBounds is the padded content area that frames are fitted and centered in.
     */
    public final RectF cropRect = new RectF(), lastCropRect = new RectF(), viewBounds = new RectF();
    /**
     * Dark rectangles around the crop frame, rebuilt from cropRect on every draw.
     */
    public final Rect leftShade = new Rect(), rightShade = new Rect(), topShade = new Rect(), bottomShade = new Rect();

    public Size minImageSize, customImageRate; // 最小图、自定义宽高比
    /**
     * initialCutType is restored by reset and compared with cutType in isCropChanged.
     */
    public CutImageType cutType = CutImageType.FREE, initialCutType = cutType;
    /**
     * When false, onDown never picks a drag handle, so every scroll pans the image instead of
     * resizing the frame.
     */
    public boolean imageCutRectDrag = true;

    /**
     * The frame edge or corner grabbed in onDown, or null for an image pan. onScroll, onScale and
     * onTouchEvent branch on it, and it is cleared when an animation ends.
     */
    public CropHandle dragHandle;

    /**
     * Snapshots taken at the start of a gesture and refreshed only while the crop stays at or
     * above the minimum source size. They are used to undo a gesture that went too small.
     */
    public final RectF savedCropRect = new RectF(), savedImageRect = new RectF();
    /**
     * touchActive and scaleActive mark a drag or pinch so that finger-up knows whether to restore
     * savedImageRect. hideDragRect suppresses the frame, grid and marks in onDraw.
     */
    public boolean touchActive = false, scaleActive = false, hideDragRect = false;

    /**
     * Refilled in every onDraw and passed to Canvas.drawLines after the canvas is moved to the
     * frame's top-left corner, so its values are relative to that corner.
     */
    public final float linePoints[] = new float[8 * 4];
    /**
     * The corner marks of the crop frame, eight lines of four coordinates. Each coordinate is the
     * frame corner that the mask 179303760 picks (LINE_SCALES: 0 or the whole side), plus
     * LINE_OFFSETS[index & 3] (the mark's length along the side) and LINE_BASES[index >> 2] (half
     * the mark's stroke, so that it sits just outside the frame).
     */
    public static final float[] LINE_SCALES = {0f, 1f, 1f / 3, 2f / 3};
    public static final float[] LINE_OFFSETS = {0f, 40f, -40f, 0f};
    public static final float[] LINE_BASES = {0f, -3f, 3f};
    /**
     * onDraw splits each entry: the low two bits index LINE_OFFSETS and the value shifted right by
     * two indexes LINE_BASES. Entries must therefore stay within 0..11 for those four- and
     * three-entry tables.
     */
    public static final int[] LINE_INDEXES = {
            4, 4, 5, 4, 8, 4, 10, 4, 8, 4, 8, 5, 8, 8, 10, 8,
            8, 8, 8, 10, 4, 8, 5, 8, 4, 8, 4, 10, 4, 4, 4, 5};
    /**
     * Row 0 holds x positions (crop width times each LINE_SCALES entry) and row 1 the matching y
     * positions. linePoints picks the row with i & 1 because drawLines alternates x and y.
     */
    public final float[][] gridCoords = new float[2][4];
    /**
     * borderPaint is the white stroke for the border, grid and corner marks; onDraw switches its
     * width between 2 and 6. maskPaint fills the shades.
     */
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /*******************************************************************************
     * 下面是方法区
     *******************************************************************************/
    public CutImageView(Context context) {
        // Every constructor ends in init, so the detectors, animator and paints exist whichever
        // one is used.
        super(context);
        init(context);
    }

    public CutImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CutImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Both detectors call back into this view; onTouchEvent passes them every event.
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);

        // The 100 ms duration here is only a default, because each animateRect call sets its own.
        animator = new RectAnimator();
        animator.setDuration(100);
        animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When an animation finishes, the gesture is over. The handle is released,
                        // dragging is cleared so isIdle and rotate accept work again, and the
                        // settled rects become the new rollback snapshots.
                        dragHandle = null;
                        dragging = false;
                        savedCropRect.set(cropRect);
                        savedImageRect.set(imageRect);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancel clears only dragging and leaves dragHandle and the snapshots as
                        // they were.
                        dragging = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The evaluator returns the same RectPair object every frame, so its values are
                // copied out. A null cropRect in the pair leaves the frame untouched, which is how
                // image-only animations from fitImageRect run.
                if (animator != null && animator.getAnimatedValue() != null
                        && animator.getAnimatedValue() instanceof RectPair) {
                    RectPair rect = (RectPair) animator.getAnimatedValue();
                    if (rect != null) {
                        if (rect.imageRect != null) {
                            imageRect = new RectF(rect.imageRect);
                        }
                        if (rect.cropRect != null) {
                            cropRect.set(rect.cropRect);
                        }
                    }
                    invalidate();
                }
            }
        });

        borderPaint.setStyle(Paint.Style.STROKE);
        // Square caps extend each stroke by half its width past its ends.
        borderPaint.setStrokeCap(Paint.Cap.SQUARE);
        borderPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.BLACK);
        // 191 of 255 gives a mostly opaque black over the area outside the frame.
        maskPaint.setAlpha(191);
    }

    /**
     * 设置显示图片
     *
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        // Null or recycled bitmaps are ignored and the current image stays.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;

        float imageRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

        // Reads the measured size, so this must be called after the view has been measured.
        float viewW = getMeasuredWidth(), viewH = getMeasuredHeight();
        float scaleW, scaleH;

        boolean direction;
        viewWidth = viewW - getPaddingLeft() - getPaddingRight();
        viewHeight = viewH - getPaddingTop() - getPaddingBottom();
        viewRatio = viewWidth / viewHeight;

        // Fit the image inside the content area. Example: content 1000x800 (ratio 1.25) and image
        // 2000x1000 (ratio 2). Since 1.25 < 2 the width binds: the image is drawn 1000x500, and
        // its top is paddingTop + 150 to center it. Otherwise the height binds and the image is
        // centered horizontally.
        if (viewRatio < imageRatio) {
            direction = true;
            scaleH = viewWidth / imageRatio;
            scaleW = viewWidth;
        } else {
            direction = false;
            scaleW = viewHeight * imageRatio;
            scaleH = viewHeight;
        }

        if (direction) {
            float top = getPaddingTop() + (viewHeight - scaleH) / 2;
            imageRect.set(getPaddingLeft(), top, viewW - getPaddingRight(), top + scaleH);
            initImageRect.set(new RectF(imageRect));
        } else {
            float left = getPaddingLeft() + (viewWidth - scaleW) / 2;
            imageRect.set(left, getPaddingTop(), left + scaleW, viewH - getPaddingBottom());
            initImageRect.set(new RectF(imageRect));
        }
        // The whole fitted image starts as the default crop, the frame and the reset target of the
        // frame.
        defaultCropRect.set(initImageRect);
        cropRect.set(new RectF(imageRect));
        lastCropRect.set(new RectF(imageRect));
        viewBounds.set(new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom()));

        // Passing init=true applies a fixed ratio even when canApplyCutType would refuse it. It
        // also replaces initImageRect with the image position fitted to the new frame.
        applyCutType(cutType, true);

        // Records the frame after the ratio is applied, so reset returns to it rather than to the
        // whole image.
        lastCropRect.set(cropRect);
        invalidate();
    }
    /**
     * 设置最小裁剪图片尺寸
     *
     * @param minSize 支持最小尺寸
     */
    public void setMinImageSize(Size minSize) {
        // Missing or non-positive sizes become 2x2, so after this call minImageSize is not null.
        this.minImageSize = minSize;
        if (minSize == null || minSize.width <= 0 || minSize.height <= 0) {
            minImageSize = new Size(2, 2);
        }
    }

    /**
     * 设置自定义图片比例
     *
     * @param customImageRate 自定义比例
     */
    public void setCustomImageRate(Size customImageRate) {
        // Read only for the CUSTOM cut type. A null or non-positive size makes applyCutType return
        // 1 without changing the frame or cutType, and makes onScroll treat the frame as free.
        this.customImageRate = customImageRate;
    }

    /**
     * 设置是否支持图片通过CutRect来拖动
     *
     * @param imageCutRectDrag 是否支持拖动CutRect
     */
    public void setImageCutRectDrag(boolean imageCutRectDrag) {
        this.imageCutRectDrag = imageCutRectDrag;
    }

    /**
     * 通过滑动区域，获取裁剪后的图片
     */
    public Bitmap getClippedImage() {
        // clipRect has the frame's size in bitmap pixels. Its left and top are still the frame's
        // view coordinates, because scaleCropRect scales about that corner.
        RectF clipRect = scaleCropRect(imageRect, cropRect);
        // A frame that rounds to zero pixels returns the current bitmap itself, not a new one.
        if (Math.round(clipRect.width()) <= 0 || Math.round(clipRect.height()) <= 0) {
            return bitmap;
        }
        Bitmap clipBitmap = Bitmap.createBitmap(Math.round(clipRect.width()), Math.round(clipRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipBitmap);

        // Translating and then scaling about the frame corner maps that corner to (0,0) and each
        // view pixel to 1/imageScale bitmap pixels. Example: a 2000-px-wide bitmap drawn 500 wide
        // gives a factor of 4, so a 100-px frame yields a 400-px output.
        canvas.translate(-clipRect.left, -clipRect.top);

        // 绘制最后平移缩放的图片
        float scale = 1 / getImageScale(imageRect);
        canvas.scale(scale, scale, clipRect.left, clipRect.top);

        // The full bitmap is drawn into imageRect but clipped to cropRect, so only the framed part
        // lands in the output.
        drawClippedBitmap(canvas);

        return clipBitmap;
    }

    /**
     * 设置初始裁剪类型
     *
     * @param cutType 裁剪类型
     */
    public void setCutTypeInit(CutImageType cutType) {
        // The frame is not recomputed here; the new type takes effect the next time setBitmap
        // runs.
        this.cutType = cutType;
        this.initialCutType = cutType;
    }

    /**
     * 在裁剪区内绘制图片
     *
     * @param canvas 绘图上下文
     */
    public final void drawClippedBitmap(Canvas canvas) {
        // Clips without save/restore, so the clip stays on the caller's canvas afterwards.
        if (bitmap != null) {
            canvas.clipRect(cropRect);
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling before the listeners are removed lets a running animation's end callbacks
        // still run. Afterwards the animator is null, and animateRect, rotate and isIdle check for
        // that.
        animator.cancel();
        animator.removeAllListeners();
        animator = null;
    }

    @Override
    public boolean isIdle() {
        // Idle means no animation running, no pinch and no drag in progress.
        return !(animator != null && animator.isRunning()) && !scaling && !dragging;
    }

    @Override
    public boolean isCropChanged() {
        // Reports a change when the frame differs from where setBitmap first placed it, or when
        // the cut type differs from the initial one.
        return (cropRect == null ? false : !cropRect.equals(defaultCropRect)) || initialCutType != cutType;
    }

    @Override
    public float getImageScale(RectF sourceRect) {
        // View pixels per bitmap pixel across the width, or 1 with no bitmap. Example: a 2000-px
        // bitmap drawn 500 wide gives 0.25.
        return sourceRect.width() / (bitmap != null ? bitmap.getWidth() : sourceRect.width());
    }

    public final void saveImageRect() {
        // Snapshots only while the crop still maps to at least minImageSize source pixels, so this
        // path never saves a state that would have to be undone.
        if (isAboveMinSize(imageRect, cropRect)) {
            savedImageRect.set(imageRect);
        }
    }

    public final void saveCropRect() {
        if (isAboveMinSize(imageRect, cropRect)) {
            savedCropRect.set(cropRect);
        }
    }

    @Override
    public void reset() {
        // The bitmap is turned back by the collected angle. For example, a rotation of 90 rotates
        // it by 270 so the pixels return to their loaded orientation. imageRect is set to
        // initImageRect before animating, so start and end images match and only the frame visibly
        // moves back to lastCropRect.
        cutType = initialCutType;
        imageRect.set(new RectF(initImageRect));
        if (rotation != 0 && bitmap != null && !bitmap.isRecycled()) {
            bitmap = BitmapUtils2.rotateBitmap(bitmap, (int) (360 - rotation) % 360);
        }
        rotation = 0;

        animateRect(new RectPair(imageRect, cropRect), new RectPair(initImageRect, lastCropRect), 50);
    }

    @Override
    public void updateBitmap(Bitmap bitmap) {
        // Swaps the pixels without refitting: imageRect and cropRect stay, and the new bitmap is
        // stretched into the existing image rect.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Shade bounds are truncated to ints from the float crop edges. The left and right shades span
     * only the frame's height, while top and bottom span the full width, so the four do not
     * overlap.
     */
    public final void updateShades() {
        // The shade rects are built from the crop edges and the view's own bounds.
        leftShade.set(0, (int) cropRect.top, (int) cropRect.left, (int) cropRect.bottom);
        rightShade.set((int) cropRect.right, (int) cropRect.top, getWidth(), (int) cropRect.bottom);
        topShade.set(0, 0, getWidth(), (int) cropRect.top);
        bottomShade.set(0, (int) cropRect.bottom, getWidth(), getHeight());
    }

    /**
     * Returns 0 when busy or without a bitmap, and 2 when the current cut type cannot meet
     * minImageSize once width and height swap. Returns 1 after rotating the bitmap and both rects.
     */
    @Override
    public int rotate(int rotateDeg) {
        //旋转过程不允许其他动作
        if (animator != null && animator.isRunning() || scaling || dragging) {
            return 0;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }

        // rotateDeg is passed so the size check uses the swapped bitmap dimensions for quarter
        // turns.
        if (!canApplyCutType(cutType, rotateDeg)) {
            return 2;
        }

        bitmap = BitmapUtils2.rotateBitmap(bitmap, rotateDeg);
        // Java's % keeps the sign, so negative steps can leave a negative rotation.
        rotation = (rotation + rotateDeg)%360;

        float scale = 1;
        float cropW = cropRect.width(), cropH = cropRect.height();
        float cropRatio = cropH / cropW;
        // For free cropping the image is scaled so the turned frame fills the view, since its
        // width becomes its height. Example: content 1000x800 (ratio 1.25) and frame 500x400, so
        // cropRatio 0.8 < 1.25. Then scale = 800/500 = 1.6, and the turned frame becomes 640x800.
        if (cutType == null || cutType == CutImageType.FREE) {
            if (cropRatio < viewRatio) {
                scale = viewHeight / cropW;
            } else {
                scale = viewWidth / cropH;
            }
        }
        Matrix matrix = new Matrix();
        // Scale, then rotate, both about the view center. mapRect keeps the bounding box, which
        // for quarter turns is the turned rect.
        matrix.postScale(scale, scale, viewBounds.centerX(), viewBounds.centerY());
        matrix.postRotate(rotateDeg, viewBounds.centerX(), viewBounds.centerY());
        matrix.mapRect(imageRect);

        if (cutType == null || cutType == CutImageType.FREE) {
            // The free frame is scaled and turned about its own center, not the view's.
            scaleAndRotateCrop(scale, rotateDeg);
        } else {
            // With a fixed ratio the frame stays put, and the image is grown about the frame
            // center until it covers the frame in both directions.
            if (imageRect.width() < cropRect.width() || imageRect.height() < cropRect.height()) {
                scaleImage(Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height()),
                        cropRect.centerX(), cropRect.centerY());
            }

            // If the frame now covers too few source pixels, the image shrinks by the smaller
            // ratio. Example: the frame covers 300x400 px with a 600x800 minimum, so the factor is
            // 0.5. Halving the image makes the frame cover 600x800.
            if (minImageSize != null && minImageSize.width > 0 && minImageSize.height > 0
                    && !isAboveMinSize(imageRect, cropRect)) {
                RectF clipRect = scaleCropRect(imageRect, cropRect);
                float scaleMin = Math.min((float) Math.round(clipRect.width()) / minImageSize.width, (float) Math.round(clipRect.height()) / minImageSize.height);
                scaleImage(scaleMin, cropRect.centerX(), cropRect.centerY());
            }
        }
        // Finally, the image is slid back over any frame edge it no longer covers.
        updateOutOfBounds();
        if (outOfBounds) {
            getResetBitmapTransEnd();
        }
        invalidate();
        return 1;
    }

    /**
     * Scales a copy of imageRect about the given point, then shifts it so that point lands on
     * initImageRect's center. Both branches of each axis give the same shift: initImageRect's
     * center minus the point. imageRect itself is not changed.
     */
    public RectF getScaledImageRect(float scale, float xOffset, float yOffset) {
        RectF scaledImageRect = new RectF();
        scaledImageRect.set(imageRect);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, xOffset, yOffset);
        if (xOffset > initImageRect.centerX()) {
            matrix.postTranslate(-(xOffset - initImageRect.centerX()), 0);
        } else {
            matrix.postTranslate(initImageRect.centerX() - xOffset, 0);
        }
        if (yOffset > initImageRect.centerY()) {
            matrix.postTranslate(0, -(yOffset - initImageRect.centerY()));
        } else {
            matrix.postTranslate(0, initImageRect.centerY() - yOffset);
        }
        matrix.mapRect(scaledImageRect);

        return scaledImageRect;
    }

    /**
     * 将图片和裁剪区合并
     *
     * @param targetRect 选择的区域
     */
    public final RectF fitImageRect(@NonNull RectF targetRect, long duration, boolean anim) {
        // If the image left part of the frame uncovered, the live imageRect is first grown about
        // the frame center. The size test uses targetRect, which every caller passes as a copy of
        // imageRect.
        if (outOfBounds) {
            if (targetRect.width() < cropRect.width() || targetRect.height() < cropRect.height()) {
                scaleImage(Math.max(cropRect.width() / targetRect.width(), cropRect.height() / targetRect.height()),
                        cropRect.centerX(), cropRect.centerY());
            }
            outOfBounds = false;
        }
        // The returned rect is the live imageRect after it is shifted to cover the frame, not a
        // copy. With anim the view animates from targetRect to it.
        RectF scaledImageRect = getResetBitmapTransEnd();
        if (anim) {
            animateRect(new RectPair(targetRect, null), new RectPair(scaledImageRect, null), duration);
        }
        return scaledImageRect;
    }

    /**
     * 把裁剪区换算到原图坐标
     *
     * @param sourceRect 图片区域
     */
    public RectF scaleCropRect(@NonNull RectF sourceRect, @NonNull RectF cropRect) {
        // Scales about the crop's top-left, so only the width and height convert to bitmap pixels.
        // Example: at 0.25 view px per bitmap px, a 100x80 frame becomes 400x320.
        float scale = 1 / getImageScale(sourceRect);
        RectF clipRect = new RectF(cropRect);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, clipRect.left, clipRect.top);
        matrix.mapRect(clipRect);
        return clipRect;
    }

    public final void scaleAndRotateCrop(float scale, float rotateDeg) {
        Matrix matrix = new Matrix();
        // The frame is scaled and turned about its own center.
        matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
        matrix.postRotate(rotateDeg, cropRect.centerX(), cropRect.centerY());
        matrix.mapRect(cropRect);
    }

    /**
     * Returns 0 for null and 2 when the image is too small (skipped when init is true). FREE and
     * any other unlisted type only record cutType and return 1 with the frame unchanged.
     */
    public final int applyCutType(CutImageType cutType, boolean init) {
        if (cutType == null) {
            return 0;
        }

        if (!canApplyCutType(cutType, 0) && !init) {
            return 2;
        }

        float ratioX = 1, ratioY = 1;

        switch (cutType) {
            case C1_1:
                ratioX = 1;
                ratioY = 1;
                break;
            case C3_4:
                ratioX = 3;
                ratioY = 4;
                break;
            case C4_3:
                ratioX = 4;
                ratioY = 3;
                break;
            case CUSTOM:
                if (customImageRate != null && customImageRate.width > 0 && customImageRate.height > 0) {
                    ratioX = customImageRate.width;
                    ratioY = customImageRate.height;
                } else {
                    return 1;
                }
                break;
            default:
                this.cutType = cutType;
                return 1;
        }

        // The frame becomes the largest rect of ratio X:Y that fits viewBounds, centered. Example:
        // bounds 1000x800 at 3:4, so 1.25 > 0.75 and the height binds. The half-width is 800*3/4/2
        // = 300, giving a 600x800 frame.
        float w = viewBounds.width(), h = viewBounds.height();
        if (w / h > ratioX / ratioY) {
            // 现有的窗口，长宽比例计算后的宽
            float ratioW = (h * ratioX / ratioY) / 2;
            cropRect.left = viewBounds.centerX() - ratioW;
            cropRect.right = viewBounds.centerX() + ratioW;
            cropRect.top = viewBounds.top;
            cropRect.bottom = viewBounds.bottom;
        } else {
            // 现有的窗口，长宽比例计算后的高
            float ratioH = (w * ratioY / ratioX) / 2;
            cropRect.left = viewBounds.left;
            cropRect.right = viewBounds.right;
            cropRect.top = viewBounds.centerY() - ratioH;
            cropRect.bottom = viewBounds.centerY() + ratioH;
        }
        cropRect.set(cropRect);
        // 如果有最小图片选择，则需要进行判断
        if (minImageSize != null && minImageSize.width > 0 && minImageSize.height > 0) {
            RectF scaledCropRect = scaleCropRect(imageRect, cropRect);
            if (Math.round(scaledCropRect.width()) < minImageSize.width
                    || Math.round(scaledCropRect.height()) < minImageSize.height) {
                float scaleMin = Math.min(scaledCropRect.width() / minImageSize.width, scaledCropRect.height() / minImageSize.height);
                scaleImage(scaleMin, cropRect.centerX(), cropRect.centerY());
            }
        }

        updateOutOfBounds();
        // Without animation, this grows and shifts the live imageRect so it covers the new frame.
        RectF fitImageRect = fitImageRect(new RectF(imageRect), 0, false);

        if (init) {
            // The fitted image position becomes the target that reset returns to.
            initImageRect.set(fitImageRect);
        }

        // cutType changes only after the frame has been rebuilt for it.
        this.cutType = cutType;
        invalidate();

        return 1;
    }

    /**
     * Checks whether the bitmap has enough pixels for the smallest rect of the type's ratio that
     * still contains minImageSize. Example: C3_4 with a 600x600 minimum gives scaleW 200 and
     * scaleH 150. Taking 200, the image must be at least 600x800.
     */
    public final boolean canApplyCutType(CutImageType cutType, int rotateDeg) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        if (minImageSize == null || minImageSize.width <= 0 || minImageSize.height <= 0) {
            return true;
        }

        // True for 90 and 270 and other positive odd multiples of 90, where the bitmap's width and
        // height trade places.
        boolean swap = (rotateDeg / 90) % 2 == 1;
        int bitmapWidth = swap ? bitmap.getHeight() : bitmap.getWidth();
        int bitmapHeight = swap ? bitmap.getWidth() : bitmap.getHeight();

        if (cutType == CutImageType.C3_4) {
            float scaleW = minImageSize.width / 3f, scaleH = minImageSize.height / 4f;
            int cropW = Math.round(Math.max(scaleW, scaleH) * 3), cropH = Math.round(Math.max(scaleW, scaleH) * 4);
            return bitmapWidth >= cropW && bitmapHeight >= cropH;
        } else if (cutType == CutImageType.C4_3) {
            float scaleW = minImageSize.width / 4f, scaleH = minImageSize.height / 3f;
            int cropW = Math.round(Math.max(scaleW, scaleH) * 4), cropH = Math.round(Math.max(scaleW, scaleH) * 3);
            return bitmapWidth >= cropW && bitmapHeight >= cropH;
        } else if (cutType == CutImageType.C1_1) {
            return bitmapWidth >= Math.max(minImageSize.width, minImageSize.height) && bitmapHeight >= Math.max(minImageSize.width, minImageSize.height);
        } else if (cutType == CutImageType.CUSTOM) {
            if (customImageRate != null && customImageRate.width > 0 && customImageRate.height > 0) {
                // The custom ratio is reduced first. Example: 1080x1920 has a gcd of 120, giving
                // 9:16. With a 500x500 minimum, scaleW is about 55.6, so the image needs at least
                // 500x889.
                int gcd = gcd(Math.max(customImageRate.width, customImageRate.height), Math.min(customImageRate.width, customImageRate.height));
                int ratioW = customImageRate.width / gcd, ratioH = customImageRate.height / gcd;
                // The division is done in float so the fractional part is kept.
                float scaleW = minImageSize.width / (float) ratioW, scaleH = minImageSize.height / (float) ratioH;
                int cropW = Math.round(Math.max(scaleW, scaleH) * ratioW), cropH = Math.round(Math.max(scaleW, scaleH) * ratioH);
                return bitmapWidth >= cropW && bitmapHeight >= cropH;
            } else {
                // Without a usable custom ratio, CUSTOM only needs the plain minimum size.
                return bitmapWidth >= minImageSize.width && bitmapHeight >= minImageSize.height;
            }
        } else {
            return bitmapWidth >= minImageSize.width && bitmapHeight >= minImageSize.height;
        }
    }

    /**
     * 按照换算后的坐标移动图片
     *
     * @param translateX 坐标的横轴坐标
     * @param translateY 坐标的纵轴坐标
     */
    public void translateImage(float translateX, float translateY) {
        Matrix matrix = new Matrix();
        // The arguments are negated because onScroll passes GestureDetector distances, which are
        // previous minus current position, so the image follows the finger.
        matrix.setTranslate(-translateX, -translateY);
        matrix.mapRect(imageRect);

        // Only a single step of 20 px or more counts as a move.
        if (Math.abs(translateX) + Math.abs(translateY) >= 20) {
            moved = true;
        }
    }

    @Override
    public void scaleImage(float scale, float xOffset, float yOffset) {
        // A factor of exactly 1 is skipped.
        if (scale == 1)
            return;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, xOffset, yOffset);
        matrix.mapRect(imageRect);
    }

    /**
     * 是否有移动过
     */
    public boolean isMoved() {
        return moved;
    }
    /**
     * 裁剪区换算到原图后是否不小于最小尺寸
     *
     * @param imageRect 图片坐标
     * @param cropRect  选择区域
     */
    public boolean isAboveMinSize(RectF imageRect, RectF cropRect) {
        if (minImageSize == null) {
            return true;
        }
        // Sizes are rounded to whole pixels before they are compared with the minimum.
        RectF scaledCropRect = scaleCropRect(imageRect, cropRect);
        return Math.round(scaledCropRect.width()) >= minImageSize.width && Math.round(scaledCropRect.height()) >= minImageSize.height;
    }

    /**
     * 平移图片使其覆盖裁剪区
     *
     * @return 平移后的图片区域
     */
    private RectF getResetBitmapTransEnd() {
        // Each check shifts the image just enough to close the gap on that side. If the image is
        // smaller than the frame on an axis, both checks for that axis can fire, ending with the
        // right or bottom edges aligned.
        if (imageRect.left > cropRect.left)
            translateImage(-cropRect.left + imageRect.left, 0);
        if (imageRect.top > cropRect.top)
            translateImage(0, -cropRect.top + imageRect.top);
        if (imageRect.right < cropRect.right)
            translateImage(imageRect.right - cropRect.right, 0);
        if (imageRect.bottom < cropRect.bottom)
            translateImage(0, imageRect.bottom - cropRect.bottom);

        return imageRect;
    }

    /**
     * Computes where the frame lands when it is enlarged to fill viewBounds. It is moved so its
     * center meets the view center, then scaled by the factor that makes its binding side match.
     * Example: bounds 1000x800 and frame 400x200 (ratio 2 > 1.25), so the width binds, fitScale is
     * 2.5 and the end frame is 1000x500. Returns {Float, RectF}.
     */
    private Object[] getEndState() {
        RectF endRect = new RectF();
        endRect.set(cropRect);

        float fitScale = 1;
        if ((cropRect.width() / cropRect.height()) < (viewBounds.width() / viewBounds.height())) {
            fitScale = viewBounds.height() / (cropRect.height());
        } else {
            fitScale = viewBounds.width() / (cropRect.width());
        }

        Matrix matrix = new Matrix();
        if (cropRect.centerX() > viewBounds.centerX()) {
            matrix.postTranslate(-(cropRect.width() / 2 + cropRect.left - viewBounds.centerX()), 0);
        } else {
            matrix.postTranslate(cropRect.width() / 2 + viewBounds.centerX() - cropRect.right, 0);
        }
        if (cropRect.centerY() > viewBounds.centerY()) {
            matrix.postTranslate(0, -(cropRect.height() / 2 + cropRect.top - viewBounds.centerY()));
        } else {
            matrix.postTranslate(0, cropRect.height() / 2 + viewBounds.centerY() - cropRect.bottom);
        }
        matrix.postScale(fitScale, fitScale, viewBounds.centerX(), viewBounds.centerY());
        matrix.mapRect(endRect);

        return new Object[]{fitScale, endRect};
    }

    /**
     * Starts only when nothing is running. A request made during an animation, or after detach, is
     * dropped.
     */
    public final void animateRect(RectPair start, RectPair end, long duration) {
        if (animator != null && !animator.isRunning()) {
            animator.setDuration(duration);
            animator.setRectValues(start, end);
            animator.start();
        }
    }

    /**
     * If the drag left the frame below the minimum source size, it is first put back to the last
     * valid snapshot. The image from getScaledImageRect, scaled by fitScale about the frame
     * center, is the animation's end image. The animation runs from previousRect and the current
     * frame over 100 ms.
     */
    public final boolean animateToFit(RectF previousRect) {
        if(!isAboveMinSize(imageRect, cropRect)){
            cropRect.set(savedCropRect);
        }
        Object[] endState = getEndState();
        RectF endRect;
        if (!(endState[1] instanceof RectF)) {
            return true;
        }

        endRect = (RectF) endState[1];
        float fitScale = (Float) endState[0];

        // get start imageRect
        RectF fitAnimStart = getScaledImageRect(fitScale, cropRect.centerX(), cropRect.centerY());

        Matrix compensate = new Matrix();
        // Shifts the end image so that it covers the end frame on every side.
        if (endRect.left < fitAnimStart.left)
            compensate.postTranslate(endRect.left - fitAnimStart.left, 0);
        if (endRect.top < fitAnimStart.top)
            compensate.postTranslate(0, endRect.top - fitAnimStart.top);
        if (endRect.right > fitAnimStart.right)
            compensate.postTranslate(endRect.right - fitAnimStart.right, 0);
        if (endRect.bottom > fitAnimStart.bottom)
            compensate.postTranslate(0, endRect.bottom - fitAnimStart.bottom);
        compensate.mapRect(fitAnimStart);
        animateRect(new RectPair(previousRect, cropRect), new RectPair(fitAnimStart, endRect), 100);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Both rects are snapshotted at touch start so a gesture that ends too small can be
        // undone.
        touchActive = true;
        savedCropRect.set(cropRect);
        savedImageRect.set(imageRect);
        if (imageCutRectDrag) {
            // A null result means the touch is not near the frame border, so following scrolls pan
            // the image.
            dragHandle = findDragHandle(e.getX(), e.getY());
        }
        dragging = true;
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The image is drawn unclipped; the shades then darken everything outside the frame.
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        updateShades();
        canvas.drawRect(leftShade.left, leftShade.top, leftShade.right, leftShade.bottom, maskPaint);
        canvas.drawRect(rightShade, maskPaint);
        canvas.drawRect(topShade, maskPaint);
        canvas.drawRect(bottomShade, maskPaint);

        // gridCoords[0] gets 0, w, w/3 and 2w/3 of the crop width, and gridCoords[1] the same
        // values for the height.
        final float[] endSizes = {cropRect.width(), cropRect.height()};
        // 计算四角拖动线的坐标
        for(int i = 0; i < gridCoords.length; i++) {
            for(int j = 0; j < gridCoords[i].length; j++) {
                gridCoords[i][j] = endSizes[i] * LINE_SCALES[j];
            }
        }
        // Even indexes are x and odd are y, matching drawLines' order, which is why i & 1 selects
        // the row.
        for(int i = 0; i < linePoints.length; i++) {
            // 掩码的第 i 位选择网格坐标
            linePoints[i] = gridCoords[i & 1][(179303760 >>> i) & 1]
                    + LINE_OFFSETS[LINE_INDEXES[i] & 3] + LINE_BASES[LINE_INDEXES[i] >> 2];
        }

        canvas.save();
        if (!hideDragRect) {
            borderPaint.setStrokeWidth(2);
            canvas.drawRect(cropRect, borderPaint);
            // Two rects inset by a third of the width and height draw the two inner vertical and
            // two inner horizontal grid lines over the border.
            float x = cropRect.width() / 3, y = cropRect.height() / 3;
            canvas.drawRect(cropRect.left + x, cropRect.top, cropRect.right - x, cropRect.bottom, borderPaint);
            canvas.drawRect(cropRect.left, cropRect.top + y, cropRect.right, cropRect.bottom - y, borderPaint);
            // Moving to the frame corner puts the corner-relative linePoints in place. The wider
            // 6-px stroke makes the marks stand out from the 2-px grid.
            canvas.translate(cropRect.left, cropRect.top);
            borderPaint.setStrokeWidth(6);
            canvas.drawLines(linePoints, borderPaint);
        }
        // This restore undoes the translation applied for the corner marks.
        canvas.restore();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Pinching is ignored while a frame handle is being dragged.
        if (dragHandle != null) {
            return true;
        }
        if (detector != null) {
            // A snapshot is kept only while the crop is still valid. The detector's factor is per
            // event, so successive calls multiply.
            saveImageRect();
            scaleImage(detector.getScaleFactor(), getScaleX() + detector.getFocusX(), getScaleY() + detector.getFocusY());
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // scaleActive lets finger-up restore savedImageRect if the pinch ends below the minimum
        // size.
        scaleActive = true;
        scaling = true;
        outOfBounds = false;
        savedImageRect.set(imageRect);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
        // Recomputed so the fitImageRect call on finger up knows whether the image must grow to
        // cover the frame.
        updateOutOfBounds();
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (dragHandle != null) {
            // cropBefore keeps the pre-move frame so any edge pushed past the image can revert
            // individually.
            RectF cropBefore = new RectF(new RectF(cropRect));
            // The delta is negated because distances are previous minus current position.
            dragHandle.moveCrop(viewBounds, cropRect, -distanceX, -distanceY);

            if (imageRect.left > cropRect.left) {
                cropRect.left = cropBefore.left;
            }
            if (imageRect.top > cropRect.top) {
                cropRect.top = cropBefore.top;
            }
            if (imageRect.right < cropRect.right) {
                cropRect.right = cropBefore.right;
            }
            if (imageRect.bottom < cropRect.bottom) {
                cropRect.bottom = cropBefore.bottom;
            }
            // return true if image cutType not valified
            if (cutType == null) {
                saveCropRect();
                invalidate();
                return true;
            }
            float ratioX = 1, ratioY = 1;
            // FREE and a CUSTOM type without a usable ratio leave the frame as dragged. C1_1 has
            // no case and keeps the 1:1 defaults.
            boolean disableCuttype = cutType == CutImageType.FREE;
            switch (cutType) {
                case C3_4:
                    ratioX = 3;
                    ratioY = 4;
                    break;
                case C4_3:
                    ratioX = 4;
                    ratioY = 3;
                    break;
                case CUSTOM:
                    if (customImageRate != null && customImageRate.width > 0 && customImageRate.height > 0) {
                        ratioX = customImageRate.width;
                        ratioY = customImageRate.height;
                    } else {
                        disableCuttype = true;
                    }
                    break;
            }

            // on user drag, bound the moving range, set designed  ratio
            if (!disableCuttype) {
                boolean compensate = false;
                // Left or right drags set the height from the new width, centered on the view's
                // vertical center. If that passes the image, the height is cut to the room toward
                // the crossed edge, and the dragged side is pulled back to keep the ratio.
                // Example: 3:4 at width 300 gives height 400, 200 above and below center.
                if (dragHandle == CropHandle.LEFT || dragHandle == CropHandle.RIGHT) {
                    float halfHeight = cropRect.width() * ratioY / ratioX / 2;
                    cropRect.bottom = viewBounds.centerY() + halfHeight;
                    cropRect.top = viewBounds.centerY() - halfHeight;
                    if (cropRect.top < imageRect.top) {
                        halfHeight = viewBounds.centerY() - imageRect.top;
                        cropRect.top = viewBounds.centerY() - halfHeight;
                        cropRect.bottom = viewBounds.centerY() + halfHeight;
                        compensate = true;
                    } else if (cropRect.bottom > imageRect.bottom) {
                        halfHeight = imageRect.bottom - viewBounds.centerY();
                        cropRect.top = viewBounds.centerY() - halfHeight;
                        cropRect.bottom = viewBounds.centerY() + halfHeight;
                        compensate = true;
                    }
                    if (compensate) {
                        if (dragHandle == CropHandle.LEFT) {
                            cropRect.left = cropRect.right - cropRect.height() * ratioX / ratioY;
                        } else if (dragHandle == CropHandle.RIGHT) {
                            cropRect.right = cropRect.left + cropRect.height() * ratioX / ratioY;
                        }
                    }
                } else if (dragHandle == CropHandle.TOP || dragHandle == CropHandle.BOTTOM) {
                    // Top or bottom drags do the same horizontally: the width comes from the
                    // height, centered on the view's horizontal center, and is cut at the crossed
                    // image edge.
                    float halfWidth = cropRect.height() * ratioX / ratioY / 2;
                    cropRect.right = viewBounds.centerX() + halfWidth;
                    cropRect.left = viewBounds.centerX() - halfWidth;
                    if (cropRect.right > imageRect.right) {
                        halfWidth = imageRect.right - viewBounds.centerX();
                        cropRect.right = viewBounds.centerX() + halfWidth;
                        cropRect.left = viewBounds.centerX() - halfWidth;
                        compensate = true;
                    } else if (cropRect.left < imageRect.left) {
                        halfWidth = viewBounds.centerX() - imageRect.left;
                        cropRect.right = viewBounds.centerX() + halfWidth;
                        cropRect.left = viewBounds.centerX() - halfWidth;
                        compensate = true;
                    }
                    if (compensate) {
                        if (dragHandle == CropHandle.TOP) {
                            cropRect.top = cropRect.bottom - cropRect.width() * ratioY / ratioX;
                        } else if (dragHandle == CropHandle.BOTTOM) {
                            cropRect.bottom = cropRect.top + cropRect.width() * ratioY / ratioX;
                        }
                    }
                } else if (dragHandle == CropHandle.RIGHT_TOP || dragHandle == CropHandle.LEFT_TOP) {
                    // Top corners keep the bottom fixed and derive the top from the width.
                    // Example: at 4:3, bottom 900 and width 400 give top 600. If the top passes
                    // the image, the height is limited to bottom minus image top and the dragged
                    // side follows.
                    cropRect.top = cropRect.bottom - cropRect.width() * ratioY / ratioX;
                    if (cropRect.top < imageRect.top) {
                        float compensateTop = cropRect.bottom - imageRect.top;
                        cropRect.top = cropRect.bottom - compensateTop;

                        if (dragHandle == CropHandle.LEFT_TOP) {
                            cropRect.left = cropRect.right - compensateTop * ratioX / ratioY;
                        } else if (dragHandle == CropHandle.RIGHT_TOP) {
                            cropRect.right = cropRect.left + compensateTop * ratioX / ratioY;
                        }
                    }
                } else if (dragHandle == CropHandle.RIGHT_BOTTOM || dragHandle == CropHandle.LEFT_BOTTOM) {
                    // Bottom corners mirror this: the top is fixed and the bottom is derived, then
                    // limited at the image's bottom edge.
                    cropRect.bottom = cropRect.top + cropRect.width() * ratioY / ratioX;
                    if (cropRect.bottom > imageRect.bottom) {
                        float compensateBot = imageRect.bottom - cropRect.top;
                        cropRect.bottom = cropRect.top + compensateBot;
                        if (dragHandle == CropHandle.LEFT_BOTTOM) {
                            cropRect.left = cropRect.right - compensateBot * ratioX / ratioY;
                        } else if (dragHandle == CropHandle.RIGHT_BOTTOM) {
                            cropRect.right = cropRect.left + compensateBot * ratioX / ratioY;
                        }
                    }
                }
            }
            // 判断裁剪框不能小于图片
            saveCropRect();
        } else {
            // Without a handle, a scroll pans the image.
            translateImage(distanceX, distanceY);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The result is the GestureDetector's, because it
        // overwrites the scale detector's.
        boolean handled = false;
        if (scaleDetector != null) {
            handled = scaleDetector.onTouchEvent(event);
        }
        if (gestureDetector != null) {
            handled = gestureDetector.onTouchEvent(event);
        }

        // If the gesture ends too small, a handle drag or pinch is undone by restoring
        // savedImageRect; a plain pan is not. Then a handle drag animates the frame to fill the
        // view, and anything else slides the image back under the frame over 100 ms.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if(!isAboveMinSize(imageRect, cropRect)) {
                if ((touchActive && dragHandle != null) || scaleActive) {
                    imageRect.set(savedImageRect);
                }
                touchActive = false;
                scaleActive = false;
            }

            RectF previousRect = new RectF(imageRect);
            if (dragHandle != null) {
                animateToFit(previousRect);
            } else {
                fitImageRect(previousRect, 100, true);
            }
        }
        return handled;
    }

    /**
     * Euclid's algorithm. Example: 1920, 1080 gives remainders 840, 240, 120, then 0, so the
     * result is 120. gcd(a, 0) returns a.
     */
    public final int gcd(int a, int b) {
        while (b != 0) {
            int temp = b;
            b = a % b;
            a = temp;
        }
        return a;
    }

    public final void updateOutOfBounds() {
        // Edges within 1 px of the frame count as covered.
        outOfBounds = imageRect.left > cropRect.left + 1 || imageRect.top > cropRect.top + 1
                || imageRect.right < cropRect.right - 1 || imageRect.bottom < cropRect.bottom - 1;
    }

    public final CropHandle findDragHandle(float x, float y) {
        // A touch counts only when hitTest passes with -48 and fails with 48.
        if (CropHandle.hitTest(cropRect, -48.0F, x, y)
                && !CropHandle.hitTest(cropRect, 48.0F, x, y)) {
            // test crop rect edges
            float[] endCoords = CropHandle.edgePoints(cropRect, 0);
            float[] point = new float[]{x, y};
            int mask = 0;
            // Entries 0 and 1 are compared with x and 2 and 3 with y, so edgePoints must return
            // four values. Each coordinate within 48 px of the touch sets its bit, and fromMask
            // turns the bit set into a handle.
            for (int i = 0; i < endCoords.length; i++) {
                if (Math.abs(endCoords[i] - point[i >> 1]) < 48.0F) {
                    mask = mask | (0x1 << i);
                }
            }
            return CropHandle.fromMask(mask);
        }

        return null;
    }

    public int setCutType(CutImageType cutType) {
        // A user-driven change. Unlike setBitmap's call, it returns 2 without changes when the
        // image cannot meet minImageSize at that ratio.
        return applyCutType(cutType, false);
    }

    public void setHideDragRect(boolean hideDragRect) {
        this.hideDragRect = hideDragRect;
    }
    /**
     * 矩形动画修改器
     */
    public static class RectEvaluator implements TypeEvaluator<RectPair> {
        /**
         * One RectPair is created once and returned for every frame, so consumers must copy its
         * rects out, as the view's update listener does.
         */
        public RectPair result = null;
        @Override
        public RectPair evaluate(float fraction, RectPair startValue, RectPair endValue) {
            if (startValue != null && endValue != null) {
                // Each edge is interpolated linearly by the eased fraction. Example: left 0 to 100
                // at fraction 0.25 gives 25.
                float left = startValue.imageRect.left + (endValue.imageRect.left - startValue.imageRect.left) * fraction;
                float top = startValue.imageRect.top + (endValue.imageRect.top - startValue.imageRect.top) * fraction;
                float right = startValue.imageRect.right + (endValue.imageRect.right - startValue.imageRect.right) * fraction;
                float bottom = startValue.imageRect.bottom + (endValue.imageRect.bottom - startValue.imageRect.bottom) * fraction;

                if (result != null) {
                    result.imageRect = new RectF(left, top, right, bottom);
                } else {
                    result = new RectPair(new RectF(left, top, right, bottom), null);
                }

                // The crop is interpolated only when the start has one. Every caller passes crops
                // on both ends or on neither.
                if (startValue.cropRect != null) {
                    float startX = startValue.cropRect.left + (endValue.cropRect.left - startValue.cropRect.left) * fraction;
                    float startY = startValue.cropRect.top + (endValue.cropRect.top - startValue.cropRect.top) * fraction;
                    float endX = startValue.cropRect.right + (endValue.cropRect.right - startValue.cropRect.right) * fraction;
                    float endY = startValue.cropRect.bottom + (endValue.cropRect.bottom - startValue.cropRect.bottom) * fraction;

                    result.cropRect = new RectF(startX, startY, endX, endY);
                } else {
                    result.cropRect = null;
                }

            }
            // Returns an empty pair if no value has been computed yet.
            return result != null ? result : new RectPair(new RectF(0, 0, 0, 0), null);
        }
    }

    /**
     * 矩形动画
     */
    public static class RectAnimator extends ValueAnimator {
        public RectEvaluator evaluator = null;
        public RectAnimator() {
            super();
            // Eases every rect animation in and out.
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public void setRectValues(RectPair start, RectPair end) {
            setObjectValues(start, end);
        }

        @Override
        public void setObjectValues(Object... values) {
            // The custom evaluator is created once and installed on every value change, so
            // RectPair values are interpolated rather than handled as opaque objects.
            super.setObjectValues(values);
            if (evaluator == null) {
                evaluator = new RectEvaluator();
            }
            setEvaluator(evaluator);
        }
    }

    /**
     * 自定义矩形对象
     */
    public static class RectPair {
        /**
         * imageRect is always a copy owned by the pair. cropRect stays null when none is given,
         * which the view's update listener reads as "leave the frame alone".
         */
        public RectF imageRect = new RectF(), cropRect = null;
        public RectPair(RectF imageRect, RectF cropRect) {
            this.imageRect.set(imageRect);
            if (cropRect != null) {
                this.cropRect = new RectF();
                this.cropRect.set(cropRect);
            }
        }
    }
}
