package media;

/**
 * A stretch of an audio or video file to read: the file, where reading starts and the length to
 * read (currentUs).
 */
public class ExtractorState {
    public String path;
    public long startUs;
    public long currentUs;
}
