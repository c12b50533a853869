package editor;

/**
 * The photo editor as its paint and mosaic tools see it (they are shown over it): the strokes to
 * edit, and what to do when a tool applies its strokes or closes.
 */
public interface EditorCallback {
    PaintStruct getPaintStruct();

    MosaicStruct getMosaicStruct();

    void applyPaint();

    void applyMosaic();

    void refreshState();

    void onToolClosed();
}
