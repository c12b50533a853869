package com.soltevio.nvsellershowsdk.works;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show works list, which the play screen closes after an upload; its screen is not in the tree. */
public class WorksActivity extends BaseActivity {
}
