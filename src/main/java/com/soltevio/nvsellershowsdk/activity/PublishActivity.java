package com.soltevio.nvsellershowsdk.activity;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show SDK's publish screen of this version, which the editor opens with the project (editMode, themeid, name, draftJson, draftPath, isFreedom, isDraft); its screen is not in the tree. */
public class PublishActivity extends BaseActivity {
}
