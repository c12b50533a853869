package media;

/**
 * How an edited video is encoded: frame size, bit rate (bufferSize, bits per second), frame rate,
 * key-frame interval (seconds) and whether a hardware encoder is asked for.
 */
public class ExportConfig {
    public int width;
    public int height;
    public int bufferSize;
    public int frameRate = 25;
    public int iFrameInterval = 1;
    public boolean useHardware = true;
}
