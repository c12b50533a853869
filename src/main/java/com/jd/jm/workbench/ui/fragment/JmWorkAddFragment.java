/*
 * Shows a single add-module tile that opens the workbench settings screen, throttled to one click
 * per second. It has no presenter and no status views, ignores module updates, and uses -1 as its
 * WorkModuleManager key.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jakewharton.rxbinding3.view.RxView;
import com.meltatix.base.IPresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 工作种添加模块
 */
public class JmWorkAddFragment extends JMWorkBaseFragment {
    public static JmWorkAddFragment newInstance() {
        return new JmWorkAddFragment();
    }

    ConstraintLayout viewAdd;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_module;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initDataView(View view) {
        super.initDataView(view);
        viewAdd = view.findViewById(R.id.viewAdd);
        // Applies whatever isSetShow holds at this point, false unless it was set earlier.
        setShow(isSetShow);
        RxView.clicks(viewAdd).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                moveNextActivity(JMWorkSettingActivity.class, null);
            }
        });
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void initTempView(View view) {
        // 无需加载状态视图
    }

    @Override
    public void notifyModule(WorkModule module) {
    }

    @Override
    public int getWorkModuleId() {
        return -1;
    }


}
