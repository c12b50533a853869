/*
 * Shows the first notice of a scene in a scrolling text line, and opens the notice's target when
 * the floor is tapped. The scene id travels in the fragment arguments. initView reads it and hands
 * it to the presenter, which reports back through showNotices. A developer-change bus event asks
 * the presenter for the notices again. hasNotice records whether a notice is on screen, and
 * refreshNotices hides the floor only while it is false. The bus registration made in initView is
 * removed in onDestroy.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneNoticeContract;
import com.jd.jm.workbench.floor.presenter.SceneNoticePresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.rxbus.RxBus2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 公告View
 */
public class SceneNoticeFragment extends PageFloorBaseView<SceneNoticePresenter> implements JmSceneNoticeContract.JmSceneNoticeView {

    static String sceneIdKey = "KEY_sceneId";
    View clickView;
    String sceneId;
    TextView contentView;
    TextView tipView;
    boolean hasNotice = false;

    /**
     * Stores sceneId in the arguments under sceneIdKey so that initView can read it back later,
     * including after the fragment is recreated from its arguments.
     */
    public static SceneNoticeFragment newInstance(String sceneId) {
        SceneNoticeFragment fragment = new SceneNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(sceneIdKey, sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshNotices() {
        // Reads getView(), so this must only run while the fragment has a created view.
        if (!hasNotice) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        // The root view itself is the click target, so a tap anywhere on the floor opens the
        // notice.
        clickView = rootView;
        contentView = rootView.findViewById(R.id.notice_view);
        tipView = rootView.findViewById(R.id.notice_tip_view);
        /**强制获取焦点，使跑马灯可以滚动起来*/
        contentView.requestFocus();
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments, sceneId stays null and that null is still passed to the presenter.
        if (getArguments() != null) {
            sceneId = getArguments().getString(sceneIdKey);
        }
        mPresenter.requestNoticeDetail(sceneId);

        RxBus2.getInstance().register(this, "RXBUS_DEVELOPER_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // Only a true payload triggers a reload; false leaves the current notice as it is.
                if (aBoolean) {
                    mPresenter.requestNotices(sceneId);
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void showNotices(ScenePageBuf.SceneNoticeResp resp) {
        // The flag is true for code 1 even when the list is empty; that case still falls to the
        // else branch below.
        switchShow(2, resp.getCode() == 1);
        if (resp.getCode() == 1 && resp.getNoticeList() != null && resp.getNoticeList().size() > 0) {
            hasNotice = true;
            // Only the first notice is shown, and any further entries in the list are ignored.
            ScenePageBuf.SceneNotice notice = resp.getNoticeList().get(0);
            contentView.setText(notice.getContent());
            contentView.requestFocus();
            // Taps are throttled, so only the first tap in each one-second window opens the
            // notice, and the subscription is bound through bindDestroy.
            RxView.clicks(clickView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindDestroy())
                    .subscribe(v -> openNotice(notice, v));
        } else {
            refreshNotices();
            hasNotice = false;
        }
    }

    private void openNotice(ScenePageBuf.SceneNotice notice, Unit v) throws Exception {
        // Does nothing when the notice has no api. Otherwise it routes to the api with the
        // notice's param and a record that carries the notice id for click tracking.
        if (!TextUtils.isEmpty(notice.getApi())) {
            MutualRouter.openWithParams(mContext,
                    notice.getApi(),
                    notice.getParam(),
                    MutualRecord.newBuilder()
                            .setClickId("Workstation_theSceneEntrance_Announcement")
                            .setClickParams(JdmaTracker.toParamArray(TrackParam.of("noticeId", notice.getId())))
                            .setPageId("Workstation")
                            .setPageParams(TrackParam.of("source", "SceneNotice"))
                            .build());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus2.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**强制获取焦点，使跑马灯可以滚动起来*/
        contentView.requestFocus();
    }

    @Override
    public int getLayoutID() {
        return R.layout.job_workbench_scene_notice_fragment;
    }

    @Override
    protected SceneNoticePresenter setPresenter() {
        return new SceneNoticePresenter(this);
    }
}
