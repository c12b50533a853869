/*
 * Stand-in for a piece of the video player SDK's player plug-in (tv.sydedex.media.plugin.player;
 * the rest of the SDK is not in the tree and is not served): only what the player view uses.
 */
package tv.sydedex.media.plugin.player;

/** Told when the player's controls show and hide. */
public interface IVideoPlayerCtrlViewListener {
    void show();

    void hide();
}
