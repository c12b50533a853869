/*
 * Sends an analytics exposure event for the banner slide at a given position, but only while the
 * banner is on screen inside the scroll view. Two guards prevent repeat reports. One drops a call
 * whose position equals the previous call's position. The other drops any AdvertBean already
 * flagged as uploaded, so each bean is reported at most once. The isCShop flag picks between a
 * page-scoped event carrying vender id, api-param and resource id, and a plain event carrying the
 * slot number. Any exception is caught and logged, so reporting never breaks the caller.
 */
package com.jd.jm.workbench.floor.view;

import android.content.Context;
import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.process.VenderHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import logging.Logger2;

public class BannerScrollHelper {

    /**
     * A single-element array holding the position of the last call. It starts at 0, so a first
     * call for position 0 returns without reporting.
     */
    final int[] lastPosition = {0};

    public void reportBannerExposure(Context context, int position, NestedScrollView nestedScrollView, Banner banner,boolean isCShop) {
        try {
            if (nestedScrollView != null && banner != null ) {
                if (lastPosition[0] == position) {
                    return;
                }
                // The position is recorded before the visibility check. A call made while the
                // banner is hidden still counts, and a repeat of that position is skipped later.
                lastPosition[0] = position;
                Rect rect = new Rect();
                nestedScrollView.getHitRect(rect);
                // getLocalVisibleRect overwrites rect with the banner's own visible area and
                // returns true when any part of it is on screen.
                if (banner.getLocalVisibleRect(rect)) {
                  BannerAdapter adapter = banner.getAdapter();
                  if (adapter != null) {
                    Object data = adapter.getData(position);
                    if ((data instanceof BannerBean.AdvertBean)) {
                        BannerBean.AdvertBean advertBean = (BannerBean.AdvertBean) data;
                      int positionNum = advertBean.getPositionNum_();
                      String url = advertBean.getUrl_();
                      // The flag is set before sending, so if sending throws, this bean stays
                      // marked and is not retried.
                      if (!advertBean.isUploadedPoint()) {
                          advertBean.setUploadedPoint(true);
                      } else {
                          return;
                      }
                    if(isCShop){
                        JdmaTracker.sendExposureWithPage(context, "jmapp_homepage_bannerexposure",
                                new TrackParam[]{TrackParam.of("venderid",
                                        VenderHelper.getVenderId()), TrackParam.of("url",advertBean.getApi()+"-"+advertBean.getParam()), TrackParam.of("resourceId",advertBean.getResourceId())}, "jmapp_cshophomepage", null);
                    }else {
                        JdmaTracker.sendExposure(context, "JMAPP_UsualBanner",
                                JdmaTracker.toParamArray(TrackParam.of("positionNum", positionNum)));
                    }
                    }
                  }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
          Logger2.logInfo("BannerExposureMonitor", e);
        }
    }

}
