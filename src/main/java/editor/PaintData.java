package editor;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import java.util.Stack;

/**
 * Strokes drawn with a finger over the edited photo (paint or mosaic). Each finished stroke is a
 * Step on the paths stack, which undo pops; only an enabled struct takes touches.
 */
public abstract class PaintData {

    /** One stroke: its path and the width and colour it was drawn with. */
    public static class Step {
        public final Path path = new Path();
        public final float width;
        public final int color;

        public Step(float width, int color) {
            this.width = width;
            this.color = color;
        }
    }

    public Stack<Step> paths = new Stack<>();
    private boolean enabled;
    private Step current;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean canUndo() {
        return !paths.isEmpty();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            paths.pop();
        }
    }

    /** The stroke that a new touch starts. */
    protected abstract Step newStep();

    /** Draws every stroke, the one being drawn included. */
    public abstract void draw(Canvas canvas);

    public boolean handleTouch(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newStep();
                current.path.moveTo(event.getX(), event.getY());
                paths.push(current);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                current.path.lineTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                return true;
            default:
                return current != null;
        }
    }
}
