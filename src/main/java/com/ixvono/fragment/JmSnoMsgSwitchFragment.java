/*
 * Shows one on/off switch for a service-number notice setting and keeps it in step with the
 * presenter. On setup the switch starts closed, and initView asks the presenter for the current
 * state. The answer comes back through getServiceNoNoticeDetailSuc or
 * getServiceNoNoticeDetailFail. Each user toggle sets the switch at once, sends a tracking event
 * with mode "0" or "1", and passes the same mode to the presenter.
 */
package com.ixvono.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.meltatix.base.fragment.JMBaseFragment;
import com.ixvono.R;
import com.ixvono.contract.JmSnoMsgSwitchContract;
import com.ixvono.presenter.JmSnoMsgSwitchPresenter;

/**
 * 服务号消息开关设置页面
 */
@DorsaLiaService(path = "/IxvoNo/JmSnoMsgSwitchFragment", interfaces = Fragment.class)
public class JmSnoMsgSwitchFragment extends JMBaseFragment<JmSnoMsgSwitchPresenter> implements JmSnoMsgSwitchContract.SnoMsgSwitchView {


    /**
     * Bound in findViews; every other method here assumes findViews has already run.
     */
    SwitchView notice_detail_sw;

    @Override
    public int getLayoutID() {
        return R.layout.jm_service_no_notice_layout;
    }

    @Override
    protected boolean needBackView() {
        return false;
    }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        notice_detail_sw = (SwitchView) v.findViewById(R.id.notice_detail_sw);
        // Starts closed, so the switch shows off until the presenter reports the real state.
        notice_detail_sw.setOpened(false);
        notice_detail_sw.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                // The switch is set locally first; a failed update later flips it back in
                // getServiceNoNoticeDetailFail.
                notice_detail_sw.setOpened(false);
                JdmaTracker.sendEventWithPageParams(getContext(), "MyJM_Setting_RemindSetting_RemindSubscribeSetting", JdmaTracker.toParamArray(TrackParam.of("mode", "0")), getPageID(), null);
                mPresenter.updateSwitch("0");
            }

            @Override
            public void toggleToOn(SwitchView view) {
                notice_detail_sw.setOpened(true);
                JdmaTracker.sendEventWithPageParams(getContext(), "MyJM_Setting_RemindSetting_RemindSubscribeSetting", JdmaTracker.toParamArray(TrackParam.of("mode", "1")), getPageID(), null);
                mPresenter.updateSwitch("1");
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Passes null instead of a "0"/"1" mode; the result arrives through the Suc/Fail callbacks
        // below.
        mPresenter.updateSwitch(null);
    }

    @Override
    public void getServiceNoNoticeDetailSuc(boolean flag) {
        if (flag) {
            notice_detail_sw.setOpened(true);
        } else {
            notice_detail_sw.setOpened(false);
        }
    }

    @Override
    public void getServiceNoNoticeDetailFail() {
        // Flips whatever state is shown. For example, if the user just turned the switch on
        // (opened true) and the update fails, it goes back to off.
        notice_detail_sw.setOpened(!notice_detail_sw.isOpened());
    }

    @Override
    protected JmSnoMsgSwitchPresenter setPresenter() {
        return new JmSnoMsgSwitchPresenter(this);
    }
}
