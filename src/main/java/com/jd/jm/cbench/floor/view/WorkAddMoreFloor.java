/*
 * Shows a floor with one clickable layout that opens the work settings screen. initView finds the
 * layout and wires its clicks to onClick. It then shows the floor only when the cached entry under
 * PREFIX_PAGE_WORK_HIDE passes CollectionUtils2.isNotEmpty.
 */
package com.jd.jm.cbench.floor.view;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding3.view.i_2;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.meltatix.base.IPresenter;
import com.meltatix.utils.CollectionUtils2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WorkAddMoreFloor extends FloorBaseView {

    ConstraintLayout clickLayout;

    /**
     * Does nothing before the content view exists, and changes visibility only when the requested
     * state differs from realShow, which it keeps in step.
     */
    public void setFloorVisible(boolean visible) {
        if (contentView == null) {
            return;
        }
        if (realShow != visible) {
            realShow = visible;
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        super.initView();
        clickLayout = contentView.findViewById(R.id.tvAddMore);
        // Click events from clickLayout pass through this chain, and its last lambda forwards each
        // Unit to onClick.
        i_2.c(clickLayout)
                .p6(1, TimeUnit.SECONDS)
                .C5(unit -> onClick(unit));
        // Visibility is read from the cache once here; calling setFloorVisible later changes it.
        boolean b = CollectionUtils2.isNotEmpty(WorkbenchMmkvCache.getInstance2().get("PREFIX_PAGE_WORK_HIDE"));
        setFloorVisible(b);
    }

    private void onClick(Unit unit) throws Exception {
        moveNextActivity(JMWorkSettingActivity.class, null);
    }

    @Override
    public int getLayoutID() {
        return R.layout.floor_work_usual_add_more;
    }
}
