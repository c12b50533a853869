/*
 * Shows a screen with three buttons, each opening one activity: the bubble, auto-rotate and
 * comment screens, under a transparent status bar and with no navigation bar.
 */
package com.ixvono.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.helper.DecorationHelper;

public class MediaMainActivity extends JMBaseActivity implements View.OnClickListener {


    @Override
    public void initView() {
        // Each button is wired to onClick, which picks the target activity by the tapped view's
        // id.
        DecorationHelper.setTransparentStatusBar(mSelf);
        ((Button) findViewById(R.id.bt_bubble)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_auto_rotate)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_comment)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through without any action.
        int id = v.getId();
        if (id == R.id.bt_bubble) {
            moveNextActivity(new Intent(mSelf, BubbleActivity.class));
        } else if (id == R.id.bt_auto_rotate) {
            moveNextActivity(new Intent(mSelf, AutoRotateActivity.class));
        } else if (id == R.id.bt_comment) {
            moveNextActivity(new Intent(mSelf, CommentActivity.class));
        }
    }


    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mtt_activity_media_main;
    }

}
