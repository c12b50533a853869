package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Mosaic strokes: where the finger goes, a coarse-pixel copy of the photo shows. The photo is
 * shrunk by the mosaic size and scaled back up without filtering, which makes the blocks.
 */
public class MosaicStruct extends PaintData {
    public static final int DEFAULT_SIZE = 40;
    private final Bitmap source;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mosaicSize = DEFAULT_SIZE;

    public MosaicStruct(Bitmap source) {
        this.source = source;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        updateShader();
    }

    /** Stroke width in pixels; the blocks are a third of it. */
    public void setMosaicSize(int size) {
        if (size > 0) {
            mosaicSize = size;
            updateShader();
        }
    }

    private void updateShader() {
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return;
        }
        int block = Math.max(2, mosaicSize / 3);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / block),
                Math.max(1, source.getHeight() / block), false);
        Bitmap blocks = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
        paint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    protected Step newStep() {
        return new Step(mosaicSize, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        for (Step step : paths) {
            paint.setStrokeWidth(step.width);
            canvas.drawPath(step.path, paint);
        }
    }
}
