package paste;

import android.graphics.Point;
import android.view.View;

/**
 * An item laid over the edited photo (a sticker or a text), as the paste layout handles it.
 */
public interface PasteView {
    String getID();

    View getView();

    PasteBean getPasteBean();

    void setListener(PasteGestureListener listener);

    void setControlVisible(boolean controlVisible);

    boolean isControlVisible();

    /** Whether the point (relative to the layout, or to the view itself) falls on the item. */
    boolean containsPoint(Point point, boolean layoutRelative);

    /** Places the item in a layout of the given size. */
    void setPosition(int width, int height);

    void setSize(int width, int height);

    void dispose();
}
