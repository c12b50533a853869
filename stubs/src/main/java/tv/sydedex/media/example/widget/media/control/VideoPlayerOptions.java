/*
 * Stand-in for the video player SDK's player options (its native engine is not served): the
 * decoder choice and whether the source is live; the stand-in view keeps none of them.
 */
package tv.sydedex.media.example.widget.media.control;

public class VideoPlayerOptions {
    public int MEDIACODEC;
    public boolean ISLIVE;
}
