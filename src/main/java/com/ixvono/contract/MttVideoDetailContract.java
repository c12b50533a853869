/*
 * Declares a video detail page. The presenter loads one video by id or several by an id list,
 * collects a video under a menuCategory, and reports views as RichVideoReportData entries. The
 * view gets the ResourceResp or a message, collect outcomes as booleans, and Sno detail results.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReportData;

import java.util.List;

/**
 * Video detail contract. It does not extend BaseContractView.
 */
public interface MttVideoDetailContract {
    interface Presenter extends IPresenter {
        void loadVideoDetail(long id);

        /**
         * isFromTemplate is a String, not a boolean.
         */
        void loadVideoDetails(String isFromTemplate, List<Long> ids);

        void collectVideo(long id, String menuCategory, boolean isCollect);

        /**
         * No view method reports the outcome of a view report.
         */
        void reportVideoView(long id, String menuCategory, List<MttReportData.RichVideoReportData> list);
    }


    interface VideoDetailView extends BaseView2 {
        void getMttResourceByIdSuccess(MttResources.ResourceResp resource);

        void getMttResourceByIdFail(String message);

        void collectMttResourceSuccess(boolean success);

        void collectMttResourceFail(boolean isCollect);

        void getSnoDetailSuccess(MqService.MqServiceDetailResp resp);

        void getSnoDetailFail(String message);
    }

}
