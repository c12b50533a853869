package com.soltevio.nvsellershowsdk.works;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show drafts list, which the main screen opens and the generate screen closes; its screen is not in the tree. */
public class DraftActivity extends BaseActivity {
}
