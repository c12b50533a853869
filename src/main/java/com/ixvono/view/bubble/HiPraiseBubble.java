package com.ixvono.view.bubble;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One praise icon that rises from the bottom centre of the canvas, sways sideways and fades out.
 * The optional width and height bound the area its path spans (the canvas bounds it too).
 */
public class HiPraiseBubble implements BubbleTask {
    private static final long DURATION = 2000;
    private static final Random RANDOM = new Random();

    private final Bitmap bitmap;
    private final int areaWidth;
    private final int areaHeight;
    private final float sway = RANDOM.nextFloat() * 2 - 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;
    private boolean finished;

    public HiPraiseBubble(Bitmap bitmap) {
        this(bitmap, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public HiPraiseBubble(Bitmap bitmap, int areaWidth, int areaHeight) {
        this.bitmap = bitmap;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
    }

    @Override
    public void draw(Canvas canvas, long uptimeMillis) {
        if (bitmap == null || bitmap.isRecycled()) {
            finished = true;
            return;
        }
        if (startTime < 0) {
            startTime = uptimeMillis;
        }
        float progress = (uptimeMillis - startTime) / (float) DURATION;
        if (progress >= 1f) {
            finished = true;
            return;
        }
        int width = Math.min(canvas.getWidth(), areaWidth);
        int height = Math.min(canvas.getHeight(), areaHeight);
        float x = canvas.getWidth() / 2f + sway * (width - bitmap.getWidth()) / 2f
                * (float) Math.sin(progress * Math.PI) - bitmap.getWidth() / 2f;
        float y = canvas.getHeight() - bitmap.getHeight() - progress * (height - bitmap.getHeight());
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
