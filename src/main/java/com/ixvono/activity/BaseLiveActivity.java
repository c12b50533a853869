package com.ixvono.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;

/**
 * Stand-in for the media module's live room (absent from the tree). A live room plays a show's
 * stream from the live server, which the app can't have here: this plain screen shows the show it
 * was opened for (its title, service number and live id, from the extras that the list and card
 * pass) and says that the stream does not play, so that the code that opens live rooms runs.
 */
public abstract class BaseLiveActivity extends JMBaseActivity<IPresenter> {

    /** The show of this room (extra "liveId"). */
    protected String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        liveId = extras.getString("liveId");
        String title = extras.getString("title");
        if (mNavigationBarDelegate != null && !TextUtils.isEmpty(title)) {
            mNavigationBarDelegate.setTitle(title);
        }
        ((TextView) findViewById(R.id.live_room_title)).setText(title);
        ((TextView) findViewById(R.id.live_room_sno)).setText(extras.getString("jmSnoName"));
        ((TextView) findViewById(R.id.live_room_id)).setText(getString(R.string.live_room_id, liveId));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mtt_live_room;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }
}
