package media;

/**
 * A stretch of an audio or video file to read: the file, where reading starts (startUs) and where
 * it ends (currentUs), in milliseconds as both editors set them (music start and track length, the
 * template clip's start and end).
 */
public class ExtractorState {
    public String path;
    public long startUs;
    public long currentUs;
}
