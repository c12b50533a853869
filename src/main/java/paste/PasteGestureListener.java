package paste;

/**
 * The paste layout as its items see it while dragged: whether a move (onScale for x, onRotate for
 * y) keeps the item inside, and the item events it passes on.
 */
public interface PasteGestureListener extends PasteCallback {
    boolean onScale(PasteView pasteView, float pX, int width);

    boolean onRotate(PasteView pasteView, float pY, int height);
}
