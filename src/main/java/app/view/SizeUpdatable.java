package app.view;

import android.graphics.Canvas;
import android.view.View;

/**
 * A renderer view that takes its frame and padding from the layout pass, and draws its own content when a
 * background blur (BlurHelper) has to capture it.
 */
public interface SizeUpdatable {
    void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight,
            int paddingBottom);

    /** Draws the view and its children into the blur's canvas; a view with more to draw overrides it. */
    default void drawContent(Canvas canvas) {
        if (this instanceof View) {
            ((View) this).draw(canvas);
        }
    }
}
