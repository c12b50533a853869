/*
 * Album base activity that ties status-bar tinting to the activity lifecycle. The tint helper is
 * initialised before the framework's onCreate runs, and each of the three setContentView overloads
 * reapplies the status bar once the content view exists. The controller callbacks return fixed
 * defaults (hint 0, no transparency, no config value, no cutout), which a subclass can override.
 */
package com.jd.lib.unification.album.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

public class AlbumBaseActivity extends FragmentActivity implements IStatusController {
    /**
     * Does nothing unless the helper reports tinting enabled for this activity; the value from
     * statusBarHint() is passed through unchanged.
     */
    private void statusBarHintOpt(){
        if(UnStatusBarTintUtil.isEnable(this)){
            UnStatusBarTintUtil.setStatusBar4Base(this,statusBarHint());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        UnStatusBarTintUtil.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        statusBarHintOpt();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        statusBarHintOpt();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        statusBarHintOpt();
    }

    @Override
    public int statusBarHint() {
        return 0;
    }

    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    @Override
    public String getServerConfigValue() {
        return null;
    }

    @Override
    public boolean isDisplayCutout() {
        return false;
    }
}
