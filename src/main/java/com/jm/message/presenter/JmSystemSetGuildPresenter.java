/*
 * Presenter for the system-setting guide screen that reads its options straight from
 * SystemSettingGuide and hands them to the view; it builds no model of its own.
 */
package com.jm.message.presenter;

import android.annotation.SuppressLint;

import com.jm.message.contract.JmSystemSetGuildContract;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.DefaultModel;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.List;

import settings.guide.SystemSettingGuide;

public class JmSystemSetGuildPresenter extends BasePresenter<DefaultModel, JmSystemSetGuildContract.JmSystemSetGuildView> implements JmSystemSetGuildContract.Presenter {
    public JmSystemSetGuildPresenter(JmSystemSetGuildContract.JmSystemSetGuildView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOptions() {
        // A null list shows nothing. A non-null list, even an empty one, is emitted once
        // synchronously through Observable.just and passed whole to showOptions.
        List<JmSystemSetOption> options = SystemSettingGuide.getOptions();
        if (options != null) {
            Observable.just(options).subscribe(new Consumer<List<JmSystemSetOption>>() {
                @Override
                public void accept(List<JmSystemSetOption> launchers) throws Exception {
                    view.showOptions(launchers);
                }
            });
        }

    }


    @Override
    protected DefaultModel createModel() {
        return null;
    }
}
