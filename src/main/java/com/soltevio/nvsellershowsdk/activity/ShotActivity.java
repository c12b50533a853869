package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's shooting screen of this version, which the editor opens to add a clip (it answers the clip as takeVideo, type, filter, pan, scan, timeIn, timeOut); its screen is not in the tree. */
public class ShotActivity extends BaseActivity {
}
