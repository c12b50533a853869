package paste;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.Random;

/**
 * Geometry of the stickers and texts laid over a photo: rotating corners about the centre,
 * distances, the turn of a drag about the centre, and random offsets for new items.
 */
public class AngleUtils {
    private static final Random RANDOM = new Random();

    /** p turned by degrees (clockwise on screen) about center. */
    public static Point rotatePoint(Point center, Point p, float degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        double dx = p.x - center.x;
        double dy = p.y - center.y;
        return new Point((int) Math.round(center.x + dx * cos - dy * sin),
                (int) Math.round(center.y + dx * sin + dy * cos));
    }

    public static int max(int... values) {
        int m = values[0];
        for (int v : values) m = Math.max(m, v);
        return m;
    }

    public static int min(int... values) {
        int m = values[0];
        for (int v : values) m = Math.min(m, v);
        return m;
    }

    public static float getDistance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Distance between the first two fingers of a touch, 0 with one finger. */
    public static double getPointerDistance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        return Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** Signed turn in degrees about center from the direction of "from" to that of "to", in (-180, 180]. */
    public static float getAngle(Point center, Point from, Point to) {
        double a1 = Math.atan2(from.y - center.y, from.x - center.x);
        double a2 = Math.atan2(to.y - center.y, to.x - center.x);
        double deg = Math.toDegrees(a2 - a1);
        while (deg > 180) deg -= 360;
        while (deg <= -180) deg += 360;
        return (float) deg;
    }

    /** A random int in [min, max); min when the range is empty. */
    public static int randomInRange(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min);
    }
}
