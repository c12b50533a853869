package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's template list of the editor's version, which opens the template dialog and which the dialog closes; its screen is not in the tree. */
public class ModuleListActivity extends BaseActivity {
}
