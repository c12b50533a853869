package com.soltevio.nvsellershowsdk.edit;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show theme preview, which the main screen opens and the generate screen closes; its screen is not in the tree. */
public class ThemePreviewActivity extends BaseActivity {
}
