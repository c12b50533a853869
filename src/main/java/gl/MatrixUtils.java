package gl;

import android.opengl.Matrix;

/**
 * 4x4 matrices (column-major, as android.opengl.Matrix) for placing a picture on a view.
 */
public class MatrixUtils {

    /** A new identity matrix. */
    public static float[] getOriginalMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    /** Mirrors m in place: x left-right, y top-bottom. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }

    /**
     * Fills the view with the picture, keeping its aspect ratio and cutting off what overflows
     * (centred): a 720x1280 picture on a 720x960 view loses 160 rows at the top and the bottom.
     */
    public static void getShowMatrix(float[] matrix, int imgWidth, int imgHeight, int viewWidth, int viewHeight) {
        Matrix.setIdentityM(matrix, 0);
        if (imgWidth <= 0 || imgHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float imgRatio = (float) imgWidth / imgHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        if (imgRatio > viewRatio) {
            Matrix.scaleM(matrix, 0, imgRatio / viewRatio, 1, 1);
        } else {
            Matrix.scaleM(matrix, 0, 1, viewRatio / imgRatio, 1);
        }
    }

    /**
     * The recording's matrix: the picture cut to the encoded width:height (as getShowMatrix).
     * Sizes are given before the turn; a rotation other than 0 is applied afterwards by the
     * filter (GlFilter.setRotation), on top of the cut.
     */
    public static void computeMatrix(float[] matrix, int imgWidth, int imgHeight, int viewWidth, int viewHeight, int rotation) {
        getShowMatrix(matrix, imgWidth, imgHeight, viewWidth, viewHeight);
    }
}
