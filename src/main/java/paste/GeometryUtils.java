package paste;

import android.graphics.Point;

/**
 * Hit test of a turned sticker: is a point inside the quadrilateral of its four corners (given in
 * order around it).
 */
public class GeometryUtils {

    public static boolean isPointInRect(Point p, Point a, Point b, Point c, Point d) {
        Point[] corners = {a, b, c, d};
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < 4; i++) {
            Point s = corners[i];
            Point e = corners[(i + 1) % 4];
            long cross = (long) (e.x - s.x) * (p.y - s.y) - (long) (e.y - s.y) * (p.x - s.x);
            if (cross > 0) positive = true;
            if (cross < 0) negative = true;
        }
        return !(positive && negative);
    }
}
