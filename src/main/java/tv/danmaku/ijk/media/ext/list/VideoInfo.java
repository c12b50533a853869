package tv.danmaku.ijk.media.ext.list;

/**
 * Base bean for list items; subclasses add their own fields and the adapter reads only these two.
 */
public class VideoInfo {
    public String playUrl; //video play url

    public int aspectRatio = -1; //video source aspect; -1 means not set
}
