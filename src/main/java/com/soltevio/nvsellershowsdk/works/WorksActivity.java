package com.soltevio.nvsellershowsdk.works;

import android.content.Intent;

import com.soltevio.nvsellershowsdk.base.BaseActivity;

/** The seller-show works list, which the play screen closes after an upload; its screen is not in the tree. */
public class WorksActivity extends BaseActivity {

    /** Plays a video of the list ("local" or "upload") on the play screen. */
    public void sendStartActivity(String type, int index, MyVideo video) {
        startActivity(new Intent(this, VideoPlayActivity.class)
                .putExtra("type", type).putExtra("index", index).putExtra("video", video));
    }
}
