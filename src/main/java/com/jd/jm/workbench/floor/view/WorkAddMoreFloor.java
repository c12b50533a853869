/*
 * Shows a tappable floor that opens the workbench settings screen. initView binds a throttled
 * click and sets the first visibility from whether the cached "PREFIX_PAGE_WORK_HIDE" string set
 * is non-empty. Later calls to updateVisibility toggle it. No presenter is used.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.meltatix.base.IPresenter;
import com.meltatix.utils.CollectionUtils2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WorkAddMoreFloor extends PageFloorBaseView {

    ConstraintLayout container;

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return 2131493658;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        super.initView();
        container = (ConstraintLayout) contentView.findViewById(R.id.container);
        // only the first click within one second is handled
        RxView.clicks(container).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSettingClick);
        updateVisibility(CollectionUtils2.isCollectionNotEmpty(WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE")));
    }

    /**
     * Does nothing before the content view exists or when show equals the last applied realShow,
     * so repeat calls don't touch the view.
     */
    public void updateVisibility(boolean show) {
        if (contentView != null) {
            if (realShow == show) {
                return;
            }
            realShow = show;
            contentView.setVisibility(realShow ? View.VISIBLE : View.GONE);
        }
    }


    private void onSettingClick(Unit unit) throws Exception {
        startActivity(new android.content.Intent(getContext(), JMWorkSettingActivity.class));
    }

}
