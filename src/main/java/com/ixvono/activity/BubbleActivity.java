package com.ixvono.activity;

import android.view.View;
import android.widget.Button;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.helper.DecorationHelper;
import com.ixvono.helper.PraiseBubbleHelper;
import com.ixvono.view.bubble.HiPraiseAnimationView;

/**
 * Demo screen for praise bubbles. The button attaches a bubble to the animation view, which runs
 * from onResume to onStop, and the helper's bitmaps are recycled in onDestroy.
 */
public class BubbleActivity extends JMBaseActivity implements View.OnClickListener {

    HiPraiseAnimationView praiseView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bubble;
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
    public void initView() {
        DecorationHelper.setTransparentStatusBar(mSelf);
        ((Button) findViewById(R.id.btn_action)).setOnClickListener(this);
        praiseView = (HiPraiseAnimationView) findViewById(R.id.hi_praise_animation_view);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_action :
                // Passes this activity, the animation view and two fixed numeric arguments to the
                // helper.
                PraiseBubbleHelper.attachSizedBubble(mSelf, praiseView, 3000, 4000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PraiseBubbleHelper.recycleBitmaps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(praiseView != null)praiseView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopped in onStop rather than onPause, so the animation keeps running while the screen
        // is paused but still visible.
        if(praiseView != null)praiseView.stop();
    }
}
