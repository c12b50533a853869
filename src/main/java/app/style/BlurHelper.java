package app.style;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.annotation.NonNull;

import app.view.SizeUpdatable;

import com.jd.taronative.utils.TNLogger;

public class BlurHelper {

    private static final float MAX_RADIUS = 25f;
    private Bitmap cachedBitmap;
    private final View view;
    private Canvas cachedCanvas;
    private float radius = 0f;
    private int downsampleFactor = 1;

    public static BlurHelper create(View originalView) {
        return new BlurHelper(originalView);
    }

    private BlurHelper(View originalView) {
        this.view = originalView;
    }

    /**
     * 判断系统版本是否支持内置渲染特效
     */
    public boolean supportsRenderEffect() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S; // Android 12+
    }

    public boolean hasNoRadius() {
        return radius <= 0;
    }

    /**
     * 设置模糊半径
     *
     * @param radius 模糊半径，范围[0f,25f]
     */
    public void setRadius(float radius) {
        if (view == null) {
            return;
        }
        if (radius < 0) {
            radius = 0f;
        }

        if (radius == 0) {
            clearBlur();
            return;
        }
        if (applyBlurEffect(view, radius)) {
            return;
        }
        this.radius = radius > MAX_RADIUS ? MAX_RADIUS : radius;
    }

    private void clearBlur() {
        if (view == null) {
            return;
        }
        if (removeBlurEffect(view)) {
            return;
        }
        this.radius = 0;
    }


    private boolean applyBlurEffect(@NonNull View targetView, float blurRadius) {
        if (supportsRenderEffect()) {
            targetView.setRenderEffect(RenderEffect.createBlurEffect(
                    blurRadius, blurRadius, Shader.TileMode.CLAMP));
            return true;
        }
        return false;
    }

    private boolean removeBlurEffect(@NonNull View targetView) {
        if (supportsRenderEffect()) {
            targetView.setRenderEffect(null);
            return true;
        }
        return false;
    }


    /**
     * Blurs a bitmap using the Gaussian Blur technique.
     *
     * @param context   context for creating RenderScript
     * @param sentBitmap   input bitmap to blur
     * @param radius       blur radius (1..25)
     * @return blurred bitmap
     * @throws RSRuntimeException renderScript runtime exception
     */
    @SuppressLint("NewApi")
    private Bitmap blurBitmap(Context context, Bitmap sentBitmap, float radius)
            throws RSRuntimeException {

        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(
                    rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            output.copyTo(sentBitmap);
        } finally {
            // 无论成功与否都释放已创建的资源
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
        return sentBitmap;
    }


    public Bitmap scaledBlur(Context context,Bitmap hierarchyBitmap,int width,int heigth){
        final float radius = this.radius;
        final int downsampleFactor = this.downsampleFactor;
        // 尺寸为0时跳过处理
        if (width == 0 || heigth == 0) {
            return null;
        }
        final Boolean intermediateDownScale = downsampleFactor > 1;
        Bitmap blurOutput = hierarchyBitmap;
        if (intermediateDownScale){
            blurOutput = Bitmap.createScaledBitmap(hierarchyBitmap,
                    width / downsampleFactor,
                    heigth / downsampleFactor, true);
        }
        try {
            blurOutput = blurBitmap(
                    context, blurOutput, radius);
        } catch (RSRuntimeException re) {
            // 模糊失败时保留原图
        }
        if (intermediateDownScale) {
            final int[] scaledPixels = new int[width * heigth];
            Bitmap.createScaledBitmap(
                    blurOutput, width, heigth, true)
                    .getPixels(scaledPixels, 0, width, 0, 0,
                            width, heigth);
            hierarchyBitmap.setPixels(scaledPixels, 0, width, 0, 0,
                    width, heigth);
        }
        return hierarchyBitmap;
    }

    /**
     * 自绘模糊
     */
    public boolean draw(Canvas canvas) {
        TNLogger.debug("TNBlur", view.getClass().getSimpleName() + " execute blurUtils draw start");
        if (supportsRenderEffect() || hasNoRadius()) {
            return false;
        }

        final int width = view.getWidth();
        final int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            cachedBitmap = null;
            return false;
        }

        if (cachedBitmap == null || cachedBitmap.getWidth() != width || cachedBitmap.getHeight() != height) {
            int bitmapWidth = width;
            int bitmapHeight = height;
            cachedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            cachedCanvas = new Canvas(cachedBitmap);

        }
        cachedBitmap.eraseColor(Color.TRANSPARENT);
        cachedCanvas.save();
        //把view自己和子view绘制到缓存画布
        ((SizeUpdatable) view).drawContent(cachedCanvas);

        cachedCanvas.restore();
        //应用模糊
        cachedBitmap = scaledBlur(view.getContext(),cachedBitmap,width,height);

        //画到传入的画布上
        canvas.drawBitmap(cachedBitmap, 0, 0, null);
        return true;
    }

}
