/*
 * Shows error notifications in a floor, one flipper page per notification, rotating when there are
 * several. initView prepares the flipper, builds the view model from the "from" argument, observes
 * its live data and starts the first load; refresh reloads through the same view model. Each
 * emission carries a flag and a list: with the flag set the floor is hidden for an empty list or
 * rebuilt from it, without it the floor is hidden unless its UI state is 102. Flipping pauses and
 * resumes with the fragment, and a page click opens its first button's target.
 */
package com.jd.jm.workbench.floor.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.jd.jm.cbench.floor.viewmodel.ErrorNotifyVM;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.workbench.R;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;

import java.util.List;

import kotlin.Pair;

import me.yokeyword.fragmentation.SupportFragment;

import app.inspire.model.InspireNotificationButtonModel;
import app.inspire.model.InspireNotificationModel;

/**
 * 异常通知楼层，多条通知时轮播显示
 */
@DorsaLiaService(interfaces = {SupportFragment.class}, path = "/workbench/errNotifyFloor")
public class ErrNotifyFloor extends PageFloorBaseView {
    // Filled in findViews and holds one inflated notify_art_item per notification.
    ViewFlipper viewFlipper;

    ErrorNotifyVM errorNotifyVM;

    @Override
    protected void findViews(View fatherView) {
        super.findViews(fatherView);
        viewFlipper = fatherView.findViewById(R.id._errinfo_notify_viewflipper);
    }

    @Override
    public int getLayoutID() {
        return R.layout.recyclerview_err_notify_floor;
    }

    @Override
    public String getPageID() {
        return "Workstation";
    }

    @Override
    public void initView() {
        super.initView();
        initViewFlipper();
        Bundle args = getArguments();
        String from = "home";
        if (args != null) {
            from = args.getString("from", from);
        }
        // The view model is keyed to this fragment and built with the "from" argument; it defaults
        // to "home" when there are no arguments or no "from" among them.
        errorNotifyVM = ViewModelProviders.of(ErrNotifyFloor.this, new ErrorNotifyVM.ErrorNotifyFactory(from, getActivity().getApplication())).get(ErrorNotifyVM.class);
        errorNotifyVM.getNotifyLiveData().observe(ErrNotifyFloor.this, new Observer<Pair<Boolean, List<InspireNotificationModel>>>() {
            @Override
            public void onChanged(Pair<Boolean, List<InspireNotificationModel>> booleanListPair) {
                boolean isNeed = booleanListPair.getFirst();
                List<InspireNotificationModel> models = booleanListPair.getSecond();
                if (isNeed) {
                    if (models.isEmpty()) {
                        if (getView() != null) {
                            getView().setVisibility(View.GONE);
                        }
                    } else {
                        if (getView() != null) {
                            getView().setVisibility(View.VISIBLE);
                        }
                        onNormalUI();
                        // The flipper is stopped and emptied before refilling so pages from an
                        // earlier emission don't pile up with the new ones.
                        viewFlipper.stopFlipping();
                        viewFlipper.removeAllViews();
                        viewFlipper.clearAnimation();
                        LayoutInflater inflater = LayoutInflater.from(_mActivity);
                        for (InspireNotificationModel model : models) {
                            // Inflated without a parent, so the flipper supplies the layout params
                            // when the view is added.
                            View view = inflater.inflate(R.layout.notify_art_item, null);
                            ImageView header = view.findViewById(R.id.header);
                            TextView title = view.findViewById(R.id.title);
                            TextView botton = view.findViewById(R.id.jump);
                            if (!TextUtils.isEmpty(model.getIconUrl())) {
                                Glide.with(ErrNotifyFloor.this).load(model.getIconUrl()).into(header);
                            } else {
                                header.setVisibility(View.GONE);
                            }
                            title.setText(model.getContent());
                            List<InspireNotificationButtonModel> articleModels = model.getButtonList();
                            // Only the first button is read; its name, if any, labels the jump
                            // text, while the click listener goes on the whole item view. Items
                            // with no buttons get no click listener at all.
                            if (articleModels != null && articleModels.size() > 0) {
                                InspireNotificationButtonModel butModel = articleModels.get(0);
                                if (TextUtils.isEmpty(butModel.getName())) {
                                    botton.setVisibility(View.GONE);
                                } else {
                                    botton.setVisibility(View.VISIBLE);
                                    botton.setText(butModel.getName());
                                }
                                view.setOnClickListener((v) -> onArticleClick(butModel, v));
                            }
                            viewFlipper.addView(view);
                        }
                        // A single notification stays static; flipping starts only from two pages
                        // up.
                        if (models.size() > 1) {
                            viewFlipper.startFlipping();
                        }
                    }
                } else {
                    // Returns before touching visibility, so the floor keeps whatever visibility
                    // it already had.
                    if (currentUIState == 102) {
                        //正常的时候，不处理
                        return;
                    }
                    if (getView() != null) {
                        getView().setVisibility(View.GONE);
                    }
                }
            }
        });
        errorNotifyVM.loadData();
    }

    private void onArticleClick(InspireNotificationButtonModel model, View view) {
        // An api value takes priority and is opened through the router with click tracking
        // attached; the web url is used only when api is empty, and when both are empty the click
        // does nothing.
        if (!TextUtils.isEmpty(model.getApi())) {
            MutualRouter.openWithParams(mContext, model.getApi(), model.getParam(),
                    MutualRecord.newBuilder()
                            .setClickId("jmapp_cshophomepage_yellowarticleclick")
                            .setClickParams(TrackParam.of("jm_homepage_yellow_id", model.getCode()),
                                    TrackParam.of("businessFieldCode", PinUserCache.getInstance().getCurrentRoleUserInfo().getShopId()))
                            .setIdentification("Workstation_Data")
                            .setPageId("jmapp_cshophomepage")
                            .build());
        } else if (!TextUtils.isEmpty(model.getUrl())) {
            // Tracked here by hand because WebLauncher is not given a tracking record as the
            // router is.
            JdmaTracker.sendEventWithPage(requireContext(), "jmapp_cshophomepage_yellowarticleclick", getPageID());
            WebLauncher.openWeb(getContext(), model.getUrl());
        }
    }

    private void initViewFlipper() {
        viewFlipper.setNestedScrollingEnabled(false);
        viewFlipper.setFocusable(false);
        viewFlipper.setMeasureAllChildren(false);
        // Clears any leftover children and animation so the first emission starts from an empty
        // flipper.
        viewFlipper.clearAnimation();
        viewFlipper.removeAllViews();
    }


    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // With one page or none, flipping was never started by this class, so there is nothing to
        // stop or restart.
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
        // Null until initView has run, so a refresh before that is skipped.
        if (errorNotifyVM != null) {
            errorNotifyVM.loadData();
        }
    }
}
