package preview;

/**
 * The scanner view's preview geometry: the view's size, the upright camera frame's size, and the
 * scale from view pixels to frame pixels (frame / view; 0 while either size is unknown).
 */
public class PreviewScaler {
    public int viewWidth;
    public int viewHeight;
    public int dataWidth;
    public int dataHeight;
    public float scaleX;
    public float scaleY;

    public void update() {
        scaleX = viewWidth > 0 && dataWidth > 0 ? (float) dataWidth / viewWidth : 0f;
        scaleY = viewHeight > 0 && dataHeight > 0 ? (float) dataHeight / viewHeight : 0f;
    }
}
