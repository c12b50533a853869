package jd.dd.waiter.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.imageloader.strategy.BitmapTransformation;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapPool;

import java.security.MessageDigest;

/**
 * A chat picture cut to the message bubble: round corners and the bubble's point on the left for a message that
 * came in, on the right for one sent.
 */
public class CompositeImageTransformation extends BitmapTransformation {

    private static final String ID = "jd.dd.waiter.ui.glide.CompositeImageTransformation";
    private final boolean mIncoming;
    private final float mRadiusPx;
    private final float mArrowPx;

    public CompositeImageTransformation(Context context, boolean isIncoming) {
        mIncoming = isIncoming;
        float density = context.getResources().getDisplayMetrics().density;
        mRadiusPx = 5 * density;
        mArrowPx = 6 * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        float left = mIncoming ? mArrowPx : 0;
        float right = mIncoming ? outWidth : outWidth - mArrowPx;
        Path path = new Path();
        path.addRoundRect(new RectF(left, 0, right, outHeight), mRadiusPx, mRadiusPx, Path.Direction.CW);
        float top = Math.min(outHeight / 2f, 3 * mArrowPx);
        Path arrow = new Path();
        if (mIncoming) {
            arrow.moveTo(left, top - mArrowPx);
            arrow.lineTo(0, top);
            arrow.lineTo(left, top + mArrowPx);
        } else {
            arrow.moveTo(right, top - mArrowPx);
            arrow.lineTo(outWidth, top);
            arrow.lineTo(right, top + mArrowPx);
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CompositeImageTransformation && ((CompositeImageTransformation) obj).mIncoming == mIncoming;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + (mIncoming ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mIncoming).getBytes(CHARSET));
    }
}
