/*
 * Holds a screen width and height as doubles, compares sizes exactly, and formats them as text.
 */
package taro.report;

/**
 * 封装屏幕分辨率的信息
 */
public class ScreenInfo {
    public double screenW;
    public double screenH;

    public ScreenInfo(double screenW, double screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    public boolean sameSizeAs(ScreenInfo other) {
        if (other == null) {
            return false;
        }
        // Uses exact double equality, so 1080.0 and 1080.0000001 count as different sizes; null
        // never matches.
        return other.screenW == screenW && other.screenH == screenH;
    }

    @Override
    public String toString() {
        return "ScreenInfo{" +
                "screenW=" + screenW +
                ", screenH=" + screenH +
                '}';
    }
}
