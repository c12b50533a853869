/*
 * Cuts the part of a source bitmap under an on-screen crop rectangle on an AsyncTask worker
 * thread, can mask it to a circle, and reports to a callback on the main thread. The constructor
 * only stores inputs. doInBackground checks them and runs crop, which writes the offsets, size and
 * result bitmap into fields. onPostExecute then reads mResultBitmap, so the result passes between
 * threads through that field. Failures pass as the returned Throwable rather than being thrown.
 */
package com.jd.lib.unification.album.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.unification.album.mInterface.BitmapCropCallback;
import com.jd.lib.unification.album.view.CropOverlayView;

import java.io.IOException;

/**
 * Crops the view bitmap to the crop rect in the background, optionally to a circle,
 * and reports the result to a {@link BitmapCropCallback}.
 */
public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {
    private static final String TAG = "BitmapCropTask";
    private final RectF mCropRect;
    private final RectF mCurrentImageRect;
    private final BitmapCropCallback mCropCallback;

    private Bitmap mViewBitmap;
    private Bitmap mResultBitmap;
    private float mCurrentScale;
    private int mCroppedImageWidth, mCroppedImageHeight;
    private int cropOffsetX, cropOffsetY;
    private CropOverlayView.CropShape cropShape;

    public BitmapCropTask(@Nullable Bitmap viewBitmap, @NonNull RectF cropRect, RectF currentImageRect,
                          float currentScale, CropOverlayView.CropShape cropShape, @Nullable BitmapCropCallback cropCallback) {

        mViewBitmap = viewBitmap;
        mCropRect = cropRect;
        mCurrentImageRect = currentImageRect;
        mCurrentScale = currentScale;
        this.cropShape = cropShape;
        mCropCallback = cropCallback;
    }

    /**
     * Maps the crop rect from view space to bitmap pixels by subtracting the image's on-screen
     * origin and dividing by the display scale. For example, crop left 150, image left 50 and
     * scale 2 give offset 50, and a 400-wide crop gives width 200.
     */
    private Bitmap crop() throws IOException {
        cropOffsetX = Math.round((mCropRect.left - mCurrentImageRect.left) / mCurrentScale);
        cropOffsetY = Math.round((mCropRect.top - mCurrentImageRect.top) / mCurrentScale);
        mCroppedImageWidth = Math.round(mCropRect.width() / mCurrentScale);
        mCroppedImageHeight = Math.round(mCropRect.height() / mCurrentScale);
        // Negative offsets occur when the crop rect starts left of or above the image. They are
        // clamped to the bitmap edge because createBitmap rejects negative coordinates.
        if (cropOffsetX < 0)
            cropOffsetX = 0;
        if (cropOffsetY < 0)
            cropOffsetY = 0;
        // If the rounded crop runs past the bitmap, it falls back to the largest square the bitmap
        // can hold. For a 300x200 bitmap and a 250x250 crop at (0,0), the side becomes 200, the
        // wider axis shifts X by (250-200)/2 = 25, and Y resets to 0.
        if (mViewBitmap.getWidth() < mCroppedImageWidth + cropOffsetX || mViewBitmap.getHeight() < mCroppedImageHeight + cropOffsetY) {
            int oldCropWidth = mCroppedImageWidth;
            int oldCropHegiht = mCroppedImageHeight;
            mCroppedImageWidth = mCroppedImageHeight = Math.min(mViewBitmap.getWidth(), mViewBitmap.getHeight());
            if (mViewBitmap.getWidth() > mViewBitmap.getHeight()) {
                cropOffsetX += (oldCropWidth - mCroppedImageWidth) / 2;
                cropOffsetY = 0;
            } else {
                cropOffsetX = 0;
                cropOffsetY += (oldCropHegiht - mCroppedImageHeight) / 2;
            }
            // Clamping keeps offset plus side inside the bitmap; in the example above, min(25,
            // 300-200) leaves X at 25.
            cropOffsetX = Math.min(cropOffsetX, mViewBitmap.getWidth() - mCroppedImageWidth);
            cropOffsetY = Math.min(cropOffsetY, mViewBitmap.getHeight() - mCroppedImageHeight);
        }

        mResultBitmap = Bitmap.createBitmap(mViewBitmap, cropOffsetX, cropOffsetY, mCroppedImageWidth, mCroppedImageHeight);
        if (cropShape == CropOverlayView.CropShape.CIRCLE) {
            // createBitmap may return the source itself when the region covers all of it. Copying
            // first keeps getCirleBitmap, which recycles its input, from recycling the view
            // bitmap.
            if (mResultBitmap == mViewBitmap) {
                mResultBitmap = mResultBitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            mResultBitmap = getCirleBitmap(mResultBitmap);
        }
        return mResultBitmap;
    }
    /**
     * Draws an anti-aliased oval filling the full width x height into a new ARGB_8888 bitmap, then
     * draws the source with SRC_IN so only pixels inside the oval survive and the corners stay
     * transparent; a non-square input gives an ellipse. The input is recycled, so callers must not
     * use it afterwards.
     */
    public static Bitmap getCirleBitmap(Bitmap cropBitmap) {
        int radius = cropBitmap.getWidth();
        int diameter = cropBitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(radius, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawOval(new RectF(0, 0, radius, diameter), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropBitmap, 0, 0, paint);
        if (!cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
        return output;
    }
    @Override
    @Nullable
    protected Throwable doInBackground(Void... params) {
        // Bad input is returned as an exception, not thrown, so onPostExecute delivers it through
        // onCropFailure like any other crop error.
        if (mViewBitmap == null) {
            return new NullPointerException("ViewBitmap is null");
        } else if (mViewBitmap.isRecycled()) {
            return new NullPointerException("ViewBitmap is recycled");
        } else if (mCurrentImageRect.isEmpty()) {
            return new NullPointerException("CurrentImageRect is empty");
        }

        try {
            crop();
            // Dropping the reference after a successful crop means the task no longer holds the
            // source bitmap; the result stays in mResultBitmap.
            mViewBitmap = null;
        } catch (Throwable e) {
            e.printStackTrace();
            return e;
        }

        return null;
    }

    @Override
    protected void onPostExecute(@Nullable Throwable e) {
        // Runs on the main thread. With no callback the result is dropped, and a null Throwable is
        // the only sign of success.
        if (mCropCallback != null) {
            if (e == null) {
                mCropCallback.onBitmapCropped(mResultBitmap);
            } else {
                mCropCallback.onCropFailure(e);
            }
        }
    }
}
