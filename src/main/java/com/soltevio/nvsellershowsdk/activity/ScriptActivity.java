package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's script shooting screen of the editor's version, which the template dialog opens; its screen is not in the tree. */
public class ScriptActivity extends BaseActivity {
}
