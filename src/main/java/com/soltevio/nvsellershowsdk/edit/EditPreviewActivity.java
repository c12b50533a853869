package com.soltevio.nvsellershowsdk.edit;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show preview of a recorded clip, which the video camera opens for a result; its screen is not in the tree. */
public class EditPreviewActivity extends BaseActivity {
}
