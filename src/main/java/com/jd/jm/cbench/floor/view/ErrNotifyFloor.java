/*
 * Shows workbench warning notices as rows in a ViewFlipper, fed by a LiveData of (success, list)
 * pairs from a fragment-scoped ErrorNotifyVM. A failed, null or empty result hides the whole
 * floor. Otherwise the rows are rebuilt from scratch and flip automatically when there is more
 * than one. Row clicks track and then open the first button's API route or web URL. The loading
 * and network flags are posted to an activity-scoped WorkStationViewModel. Rotation stops on
 * pause, resumes on resume, and refresh asks the view model to load again.
 */
package com.jd.jm.cbench.floor.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.inspire.model.InspireNotificationButtonModel;
import app.inspire.model.InspireNotificationModel;
import app.track.YellowNotifyTracker;

import com.bumptech.glide.Glide;
import com.jd.jm.cbench.R;
import com.jd.jm.cbench.floor.viewmodel.ErrorNotifyVM;
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.utils.CollectionUtils2;

import java.util.List;

import kotlin.Pair;

import logging.Logger2;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 工作台异常提示展示楼层
 */
@DorsaLiaService(interfaces = SupportFragment.class, path = "/workbench/cerrNotifyFloor")
public class ErrNotifyFloor extends FloorBaseView {
    /**
     * Assigned in findViews and emptied on every new result, so it only ever holds rows from the
     * latest emission.
     */
    ViewFlipper viewFlipper;
    ErrorNotifyVM errorNotifyVM;

    /**
     * Taken from the activity, so this instance and its flags are shared with other fragments of
     * the same activity.
     */
    WorkStationViewModel viewModel;

    @Override
    public int getLayoutID() {
        return R.layout.floor_error_notify;
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        viewFlipper = rootView.findViewById(R.id.viewFlipper);
    }

    @Override
    public String getPageID() {
        return "jmapp_cshophomepage";
    }

    /**
     * Resets the flipper to no children and no running animation before any data arrives. It also
     * turns off nested scrolling and focus for the flipper.
     */
    private void initViewFlipper() {
        viewFlipper.setNestedScrollingEnabled(false);
        viewFlipper.setFocusable(false);
        viewFlipper.setMeasureAllChildren(false);
        viewFlipper.clearAnimation();
        viewFlipper.removeAllViews();
    }

    @Override
    public void initView() {
        super.initView();
        initViewFlipper();
        viewModel = ViewModelProviders.of(requireActivity()).get(WorkStationViewModel.class);
        String from = "home";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist but have no "from" key, from stays "home".
            from = bundle.getString("from", from);
        }
        // The from value and the application are passed through the factory, and the view model is
        // scoped to this fragment rather than the activity.
        ErrorNotifyVM.ErrorNotifyFactory factory = new ErrorNotifyVM.ErrorNotifyFactory(from, getActivity().getApplication());
        errorNotifyVM = ViewModelProviders.of(this, factory).get(ErrorNotifyVM.class);
        // Observing with this fragment as owner stops updates once the fragment's lifecycle is
        // destroyed.
        errorNotifyVM.getNotifyLiveData().observe(this, new Observer<Pair<Boolean, List<InspireNotificationModel>>>() {

            // Tracking and navigation run first, then true is posted to the shared network flag.
            // An exception from posting is printed and swallowed.
            private void onItemClick(InspireNotificationModel notificationModel,
                    InspireNotificationButtonModel btnModel, View v) {
                handleClick(ErrNotifyFloor.this, notificationModel, btnModel);
                try {
                    viewModel.getNetworkSuccess().postValue(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanged(Pair<Boolean, List<InspireNotificationModel>> result) {
                boolean isSuccess = result.getFirst();
                List<InspireNotificationModel> resultDataList = result.getSecond();
                // A failure and an empty list end the same way: the floor is hidden and false is
                // posted to the shared loading flag. True is posted only when notices are shown.
                if (!isSuccess || resultDataList == null) {
                    if (getView() != null) {
                        getView().setVisibility(View.GONE);
                    }
                    viewModel.getLoading().postValue(false);
                } else if (resultDataList.isEmpty()) {
                    viewModel.getLoading().postValue(false);
                    if (getView() != null) {
                        getView().setVisibility(View.GONE);
                    }
                } else {
                    if (getView() != null) {
                        getView().setVisibility(View.VISIBLE);
                    }
                    onNormalUI();
                    viewModel.getLoading().postValue(true);

                    // Stopping and clearing first keeps rows from an earlier emission from piling
                    // up with the new ones.
                    viewFlipper.stopFlipping();
                    viewFlipper.removeAllViews();
                    viewFlipper.clearAnimation();
                    // Exposure is sent once per emission and only describes the first notice.
                    handleExposure(ErrNotifyFloor.this, resultDataList);
                    for (InspireNotificationModel resultData : resultDataList) {
                        View inflateRedView =
                                LayoutInflater.from(_mActivity).inflate(R.layout.i_workstation_red_notify, null);
                        ImageView ivBell = inflateRedView.findViewById(R.id.ivBell);
                        TextView tvRedContext = inflateRedView.findViewById(R.id.tvRedContext);
                        TextView tvRedCheck = inflateRedView.findViewById(R.id.tvRedCheck);
                        if (!TextUtils.isEmpty(resultData.getIconUrl())) {
                            Glide.with(ErrNotifyFloor.this).load(resultData.getIconUrl())
                                    .into(ivBell);
                        } else {
                            // Rows are freshly inflated each time, so hiding the bell for a
                            // missing icon URL needs no reset.
                            ivBell.setVisibility(View.GONE);
                        }
                        tvRedContext.setText(resultData.getContent());

                        List<InspireNotificationButtonModel> btns = resultData.getButtonList();
                        if (btns != null && btns.size() > 0) {
                            // Only the first button is used. The row becomes clickable only when
                            // at least one button exists, even if that button's name is empty.
                            InspireNotificationButtonModel btnModel = btns.get(0);
                            if (TextUtils.isEmpty(btnModel.getName())) {
                                tvRedCheck.setVisibility(View.GONE);
                            } else {
                                tvRedCheck.setVisibility(View.VISIBLE);
                                tvRedCheck.setText(btnModel.getName());
                            }
                            inflateRedView.setOnClickListener(v -> {
                                onItemClick(resultData, btnModel, v);
                            });
                        } else {
                            tvRedCheck.setVisibility(View.GONE);
                        }
                        viewFlipper.addView(inflateRedView);
                    }
                    // A single notice stays still; flipping starts only with two or more rows.
                    if (resultDataList.size() > 1) {
                        viewFlipper.startFlipping();
                    }
                }
            }
        });

        errorNotifyVM.loadData();
    }

    /**
     * The button's API takes priority over its URL. With an API, MutualRouter opens the route and
     * carries the click record. With a URL, a click event is sent through JdmaTracker and then the
     * web page opens. Any exception is only logged.
     */
    private void trackClick(InspireNotificationModel resultData, InspireNotificationButtonModel btnModel) {
        try {
            Logger2.logDebug("YellowNotifyTrack", "event=jmapp_cshophomepage_yellowarticleclick");
            String tarckButtonName =
                    btnModel != null ? btnModel.getName() : null;
            if (btnModel != null && !TextUtils.isEmpty(btnModel.getApi())) {
                MutualRouter.openWithParams(mContext, btnModel.getApi(), btnModel.getParam(),
                        MutualRecord.newBuilder().setClickId("jmapp_cshophomepage_yellowarticleclick")
                                .setClickParams(YellowNotifyTracker.buildTrackArrayFull(resultData, tarckButtonName,
                                        "click"))
                                .setIdentification("Workstation_Data").setPageId("jmapp_cshophomepage").build());
            } else if (btnModel != null && !TextUtils.isEmpty(btnModel.getUrl())) {
                JdmaTracker.sendClick(getActivity(), "jmapp_cshophomepage_yellowarticleclick",
                        YellowNotifyTracker.buildTrackParams(resultData, tarckButtonName,
                                "click").toString(), getPageID(), null, null);
                WebLauncher.openWeb(getContext(), btnModel.getUrl());
            } else {
                YellowNotifyTracker.buildTrackArrayFull(resultData, tarckButtonName,
                        "click");
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * Nothing is sent when the list is null or empty or its first element is null.
     */
    private void trackExposure(List<InspireNotificationModel> resultDataList) {
        try {
            InspireNotificationModel resultData;
            if (CollectionUtils2.isListNotEmpty(resultDataList) && (resultData = resultDataList.get(0)) != null) {
                Logger2.logDebug("YellowNotifyTrack", "event=jmapp_cshophomepage_yellowarticleexposure");
                JdmaTracker.sendExposure(getContext(), "jmapp_cshophomepage_yellowarticleexposure",
                        YellowNotifyTracker.buildTrackArrayFull(resultData, null, "exposure"));
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // The child count check matches the start condition in onChanged, so a single static row
        // is never set flipping.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            viewFlipper.stopFlipping();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (errorNotifyVM != null) {
            errorNotifyVM.loadData();
        }
    }

    /**
     * Static forwarders that let the anonymous observer reach the private tracking methods; the
     * list is passed on as a raw List.
     */
    static void handleExposure(ErrNotifyFloor errNotifyFloor, List resultDataList) {
        errNotifyFloor.trackExposure(resultDataList);
    }

    static void handleClick(ErrNotifyFloor errNotifyFloor, InspireNotificationModel resultData,
            InspireNotificationButtonModel btnModel) {
        errNotifyFloor.trackClick(resultData, btnModel);
    }
}
