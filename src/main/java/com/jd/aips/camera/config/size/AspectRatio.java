package com.jd.aips.camera.config.size;

/** A width to height ratio in lowest terms ("16:9"). */
public class AspectRatio {
    public final int widthRatio;
    public final int heightRatio;
    public final double ratio;

    public AspectRatio(int widthRatio, int heightRatio) {
        int gcd = gcd(widthRatio, heightRatio);
        this.widthRatio = gcd == 0 ? widthRatio : widthRatio / gcd;
        this.heightRatio = gcd == 0 ? heightRatio : heightRatio / gcd;
        this.ratio = this.heightRatio == 0 ? 0 : this.widthRatio / (double) this.heightRatio;
    }

    public AspectRatio(Size size) {
        this(size.width, size.height);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int t = b;
            b = a % b;
            a = t;
        }
        return Math.abs(a);
    }

    /** "16:9" or "16/9"; anything else throws. */
    public static AspectRatio parse(String text) {
        String[] parts = text.trim().split("[:/]");
        if (parts.length != 2) {
            throw new IllegalArgumentException("not a ratio: " + text);
        }
        return new AspectRatio(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    public AspectRatio inverse() {
        return new AspectRatio(heightRatio, widthRatio);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).widthRatio == widthRatio && ((AspectRatio) o).heightRatio == heightRatio;
    }

    @Override
    public int hashCode() {
        return widthRatio * 31 + heightRatio;
    }

    @Override
    public String toString() {
        return widthRatio + ":" + heightRatio;
    }
}
