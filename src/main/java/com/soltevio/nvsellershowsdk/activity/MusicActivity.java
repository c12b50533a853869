package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's music picker of this version, which the editor opens (it answers the music as a MusicBean); its screen is not in the tree. */
public class MusicActivity extends BaseActivity {
}
