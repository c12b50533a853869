package com.ixvono.contract;

import com.ixvono.protocolbuf.MqService;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.obdanor.protocol.buf.MttResources;

import io.reactivex.Observable;

/**
 * The spring board (MttSpringBoardActivity): a show's room or a service number's chat is opened from its id once
 * the long connection has told which (a show's summary, cmd 100011; a number's card, cmd 100009).
 */
public interface MttSpringBoardContract {
    interface Model {
        Observable<MttResources.LiveSummaryResp> requestLiveSummary(String liveId, String pin, String uuid,
                String location, String clientVersion, String buildv, String osVersion, String forcebot, String umg,
                String urg, String lang);

        Observable<MqService.MqServiceDetailResp> requestServiceDetail(long servicenoId);
    }

    interface View extends BaseView2 {
        void moveToMttSnoChatActivity(MqService.Serviceno serviceno);

        void getServiceDetailsFail();

        void openFail();
    }

    interface Presenter extends IPresenter {
        void loadServiceDetailForChat(long sno);

        void openLiveRoom(String contentId, boolean isCloseCurrentActivity);
    }
}
