/*
 * Backs a message-settings screen with one switch for the current user's "notify when PC online"
 * setting. findViews reads the cached value on an io thread and applies it to the switch on the
 * main thread. A tap flips the switch, sends a tracking event, saves the new value on an io
 * thread, and reverts the switch if saving throws.
 */
package com.jm.dd.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.fragment.JMSimpleFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc ：消息设置
 */

@DorsaLiaService(interfaces = {Fragment.class}, path = "/DDModule/DDMessageSetFragment")
public class DDMessageSetFragment extends JMSimpleFragment implements View.OnClickListener {

    // Assigned in findViews, so onClick depends on findViews having run first.
    private SwitchView notifySv;

    @SuppressLint("CheckResult")
    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        notifySv = (SwitchView)rootView.findViewById(R.id.notify_sv);
        notifySv.setOnClickListener(this);
        // The read runs on Schedulers.io(), and the result is delivered on the main thread because
        // only that thread may change the view.
        Observable.create((ObservableEmitter<Boolean> e) ->{
            e.onNext(DDHelper.getCacheNotifyWhenPcOnline(PinUserCache.getInstance().getCurrentUserInfo().getPin()));
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((open)->{
            notifySv.setOpened(open);
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.notify_sv) {
            // This listener replaces the switch's own flip, so the tap flips it here and "open" is
            // the new value being saved. On error the handler restores !open, the state before the
            // click.
            notifySv.setOpened(!notifySv.isOpened());
            boolean open = notifySv.isOpened();
            // Emits no items, only completion, so the empty onNext handler never runs and only the
            // error handler affects the switch.
            Observable.create((ObservableEmitter<String> e) ->{
                // A true value sends the MobileOpen event and false sends MobileClose, both under
                // the MessageSetting page.
                if(open){
                    JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(),"MyJM_Setting_RemindSetting_MobileOpen","MessageSetting");
                }else{
                    JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(),"MyJM_Setting_RemindSetting_MobileClose","MessageSetting");
                }
                DDHelper.setNotifyWhenPcOnline(PinUserCache.getInstance().getCurrentPinKey(),open);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((bool)->{},(error)->{
                // 保存失败时把开关恢复到点击前的状态
                notifySv.setOpened(!open);
            });
        }
    }

    @Override
    public int getLayoutID() {
        // This layout must contain notify_sv, or findViews gets null and fails when it sets the
        // click listener.
        return R.layout.dd_fragment_messageset_layout;
    }
}
