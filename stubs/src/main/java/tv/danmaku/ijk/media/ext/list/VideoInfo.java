/*
 * Stand-in for the video player SDK's list item type (the base of an item that the SDK's video list plays):
 * the short-video course entries extend it and set what the list plays, the address and the aspect (0 landscape,
 * 1 portrait), kept as given.
 */
package tv.danmaku.ijk.media.ext.list;

public class VideoInfo {
    public String playUrl = "";
    public int aspectRatio;
}
