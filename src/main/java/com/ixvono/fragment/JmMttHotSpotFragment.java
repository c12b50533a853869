/*
 * Shows a rotating ticker of hot-spot resources and opens the one on screen when tapped. getData
 * and initView ask the presenter for the list. The presenter answers through getHotSpotListSuc or
 * getHotSpotListFail, which rebuild the ViewFlipper rows and report the outcome to loadListener
 * via setShow. Taps on the flipper or on any row all feed one PublishSubject throttled to one
 * event per second. Its subscriber reads the current row's tag and chooses a rich-text page, a
 * URL, a live room or a toast by the resource's source type.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.JmToast;
import com.jm.mttmodule.R;
import com.obdanor.jdrouterinterface.workandmtt.MttRouterFragment;
import com.obdanor.protocol.buf.MttResources;
import com.jd.sdk.libbase.utils.ListUtils;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.contract.JmMttHotSpotContract;
import com.ixvono.helper.MttNavigationHelper;
import com.ixvono.presenter.JmMttHotSpotPresenter;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tracking.DataTracker;
import com.meltatix.route.UrlRouter;

@DorsaLiaService(interfaces = {MttRouterFragment.class}
    , path = "/IxvoNo/JmMttHotSpotFragment")
public class JmMttHotSpotFragment extends MttRouterFragment<JmMttHotSpotPresenter> implements JmMttHotSpotContract.HotSpotView {
    ViewFlipper viewFlipper;
    // Each row's Integer tag indexes into this list, so the list should only be replaced together
    // with a rebuild of the rows.
    List<MttResources.Resource> hotSpotContentList;
    // Created lazily on the first tap and then reused, so every click source shares one throttle
    // window.
    private PublishSubject<Integer> publishSubject;

    public JmMttHotSpotFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.mtt_hot_spot_layout;
    }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    protected boolean needBackView() {
        return false;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        viewFlipper = view.findViewById(R.id.viewFlipper);
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防抖点击
                if(publishSubject == null) {
                    creatAntiShakeClick();
                }
                publishSubject.onNext(1);
            }
        });
    }

    @Override
    public void getData() {
        super.getData();
        getHotSpotList();
    }

    public void getHotSpotList() {
        mPresenter.requestHotSpotList(55, -1L, 10);
    }

    private void setHotSpotList() {
        // A null or empty list only reports failure through setShow(false); the flipper's existing
        // children are left in place.
        if(hotSpotContentList == null || hotSpotContentList.isEmpty()) {
            setShow(false);
            return;
        }
        // Old rows are removed first so that a repeated successful load does not stack duplicate
        // rows.
        viewFlipper.removeAllViews();
        for (int i = 0; i < hotSpotContentList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.view_work_hotspot_viewflipper, null);
            TextView tvTip = view.findViewById(R.id.tv_tip);
            TextView tvContent = view.findViewById(R.id.tv_content);
            String tag = hotSpotContentList.get(i).getLabel();
            String content = hotSpotContentList.get(i).getTitle();
            tvTip.setText(tag);
            tvContent.setText(content);
            // Row taps take the same throttled path as taps on the flipper, so together they reach
            // clickItem at most once per second.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(publishSubject == null) {
                        creatAntiShakeClick();
                    }
                    publishSubject.onNext(1);
                }
            });
            // clickItem reads this index back from the visible row; for example, the third row
            // carries 2 and resolves to hotSpotContentList.get(2).
            view.setTag(i);
            viewFlipper.addView(view);
        }
        viewFlipper.setInAnimation(getContext(), R.anim.anim_bottom_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.anim_bottom_out);
        viewFlipper.setAutoStart(true);
        viewFlipper.setFlipInterval(3000);
        // Each row stays for 3000 ms; with a single row, flipping is stopped so the lone item is
        // not animated out and back in.
        if (hotSpotContentList.size() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
        setShow(true);
    }

    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        publishSubject = PublishSubject.create();
        // throttleFirst passes the first event of each one-second window and drops the rest: taps
        // at 0 ms, 400 ms and 1200 ms reach clickItem twice, for the first and the third tap.
        publishSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                clickItem();
            }
        });
    }

    private void clickItem() {
        if(NetworkUtils.isNetworkConnected(getActivity())) {
            // The resource is taken from the row showing when the throttled event arrives, via the
            // tag set in setHotSpotList.
            int position = (Integer) viewFlipper.getCurrentView().getTag();
            setHotSpotMoveTo(position);
        } else {
            JmToast.show(getActivity(), R.drawable.ic_fail, getActivity().getString(R.string.jmui_no_net));
        }
    }

    private void setHotSpotMoveTo(int position) {
        if(hotSpotContentList == null || hotSpotContentList.isEmpty()) {
            return;
        }
        String type = hotSpotContentList.get(position).getSourceType();
        MttResources.Resource resource = hotSpotContentList.get(position);
        // RICHAUDIO and RICHVIDEO are recognised but only show a low-version toast; any other type
        // shows the unsupported-type toast.
        switch (type) {
            case "RICHTEXT":
                MttNavigationHelper.openRichText(_mActivity, resource);
                DataTracker.trackEvent(getContext(), "Workstation_Main_HotMtt",
                        resource.getRichText().getHrefUrl());
                break;
            case "TOPICTEXT":
                // Without a topic payload the tap does nothing, with no toast and no tracking.
                if (resource.getTopicText() != null) {
                    UrlRouter.openUrl(getActivity(), resource.getTopicText().getUrl());
                    DataTracker.trackEvent(getContext(), "Workstation_Main_HotMtt",
                            resource.getTopicText().getUrl());
                }
                break;
            case "LIVEVIDEO":
                Bundle extras = MttNavigationHelper.buildLiveBundle(getContext(), resource);
                // A null bundle is treated as bad data and only warns; otherwise the screen type,
                // live id and anchor pin are added before the live room opens.
                if(extras != null) {
                    MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                    String liveId = liveVideo.getLiveId();
                    extras.putInt("MTT_KEY_LIVE_SCREEN_TYPE", liveVideo.getScreen());
                    extras.putString("liveId", liveVideo.getLiveId());
                    extras.putString("MTT_KEY_ANCHOR_PIN", liveVideo.getAnchorPin());
                    MttNavigationHelper.openLiveRoom(_mActivity, extras);
                    DataTracker.trackEvent(getContext(), "Workstation_Main_HotMtt",
                            liveId);
                } else {
                    JmToast.show(getActivity(), R.drawable.ic_fail, getString(R.string.mtt_data_warn));
                }
                break;
            case "RICHAUDIO":
                JmToast.show(getActivity(), R.drawable.ic_fail, getString(R.string.mtt_low_version));
                break;
            case "RICHVIDEO":
                JmToast.show(getActivity(), R.drawable.ic_fail, getString(R.string.mtt_low_version));
                break;
            default:
                JmToast.show(getActivity(), R.drawable.ic_fail, getString(R.string.mtt_nonsupport_type));
        }
    }

    public void setShow(boolean suc) {
        // With no listener set, the result is dropped; true means the ticker has content to show.
        if(loadListener != null) {
            loadListener.onLoad(suc);
        }
    }

    @Override
    protected JmMttHotSpotPresenter setPresenter() {
        return new JmMttHotSpotPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        getHotSpotList();
    }

    @Override
    public void getHotSpotListFail() {
        setShow(false);
    }

    @Override
    public void getHotSpotListSuc(List<MttResources.Resource> resourceList) {
        hotSpotContentList = resourceList;
        setHotSpotList();
        if(ListUtils.isEmpty(resourceList)) {
            setShow(false);
        }
    }
}
