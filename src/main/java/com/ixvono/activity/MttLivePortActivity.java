package com.ixvono.activity;

/**
 * Stand-in for the portrait live room (screen type 0; absent from the tree): the plain live room
 * of BaseLiveActivity, held upright (manifest). No stream plays here.
 */
public class MttLivePortActivity extends BaseLiveActivity {
}
