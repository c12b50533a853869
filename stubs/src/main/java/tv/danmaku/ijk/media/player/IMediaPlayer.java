/*
 * Stand-in for ijkplayer's player interface (the player core is native and not served): the type
 * the player SDK's policy abilities hold the player by, and the list player's video view hands out.
 * Nothing plays here.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /** Keeps the screen on while the player plays. */
    void setScreenOnWhilePlaying(boolean screenOn);
}
