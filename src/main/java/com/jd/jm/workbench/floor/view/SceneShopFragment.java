/*
 * Shows a shop's name and star score, and each one opens its own web page when tapped. initView
 * asks the presenter for the shop details, and the answer arrives in showShopInfo. On code 1 the
 * views are filled and the click listeners are bound. On any other code, refreshShop hides the
 * root view whenever hasShop is false.
 */
package com.jd.jm.workbench.floor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmShopContract;
import com.jd.jm.workbench.floor.presenter.SceneShopPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.web.helper.WebLauncher;

import java.math.BigDecimal;

/**
 * 门店信息View
 */
public class SceneShopFragment extends PageFloorBaseView<SceneShopPresenter> implements JmShopContract.JmShopView {
    static String sceneIdKey = "KEY_sceneId";
    View rootView;
    String sceneId;
    TextView shopNameView;
    AppCompatRatingBar ratingBar;
    TextView starView;//星级
    boolean hasShop = false;
    RelativeLayout starLayout;  //星级容器

    public static SceneShopFragment newInstance(String sceneId) {
        SceneShopFragment fragment = new SceneShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString(sceneIdKey, sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshShop() {
        if (!hasShop) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShopInfo(ScenePageBuf.SceneShopInfoResp resp) {
        // Listeners are bound only for code 1, so for other codes taps do nothing.
        if (resp.getCode() == 1) {
            shopNameView.setText(resp.getShopName());
            shopNameView.setOnClickListener(v -> openShopUrl(resp, v));
            try {
                // Example: a star of "4.25" rounds half up to one decimal as 4.3 and shows as
                // "4.3", while the rating bar gets the unrounded 4.25. A non-numeric or null star
                // throws before either view changes, and the exception is only printed.
                BigDecimal b = new BigDecimal(resp.getStar());
                b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
                Double doubleValue = b.doubleValue();
                starView.setText(doubleValue + "");
                ratingBar.setRating(Float.parseFloat(resp.getStar()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Bound outside the try block, so the star layout still opens its page even when
            // parsing the star failed.
            starLayout.setOnClickListener(v -> openStarUrl(resp, v));
        } else {
            refreshShop();
        }
        // Runs after both branches, passing true only for code 1.
        switchShow(2, resp.getCode() == 1);
    }

    @Override
    protected void findViews(View rootView) {
        // Keeps the root so that refreshShop can hide the whole floor, not just one child view.
        this.rootView = rootView;
        super.findViews(rootView);
        shopNameView = rootView.findViewById(R.id.shop_name_view);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        starLayout = rootView.findViewById(R.id.star_layout);
        starView = rootView.findViewById(R.id.star_view);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            sceneId = getArguments().getString(sceneIdKey);
        }
        mPresenter.requestShopDetail();
        // Called with true here; showShopInfo calls it again with whether the response code was 1.
        switchShow(2, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.job_workbench_scene_shop_fragment;
    }

    @Override
    protected SceneShopPresenter setPresenter() {
        return new SceneShopPresenter(this);
    }

    /**
     * Both handlers send a tracking event with the page id and then open a URL from the response.
     * requireContext throws if the fragment is no longer attached when the click arrives.
     */
    private void openShopUrl(ScenePageBuf.SceneShopInfoResp resp, View v) {
        JdmaTracker.sendEventWithPage(requireContext(),
                "Workstation_theSceneEntrance_storeName",
                getPageID());
        WebLauncher.openWeb(requireContext(), resp.getShopUrl());
    }

    private void openStarUrl(ScenePageBuf.SceneShopInfoResp resp, View v) {
        JdmaTracker.sendEventWithPage(requireContext(),
                "Workstation_theSceneEntrance_storeStar",
                getPageID());
        WebLauncher.openWeb(requireContext(), resp.getStarUrl());
    }
}
