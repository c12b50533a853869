package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's picture picker of this version, which the editor opens for a watermark picture (it answers its path); its screen is not in the tree. */
public class MediaActivity extends BaseActivity {
}
