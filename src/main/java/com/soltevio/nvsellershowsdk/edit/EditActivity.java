package com.soltevio.nvsellershowsdk.edit;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show editor of the theme preview's clips, which the generate screen closes; its screen is not in the tree. */
public class EditActivity extends BaseActivity {
}
