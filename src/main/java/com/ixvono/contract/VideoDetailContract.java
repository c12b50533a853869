/*
 * Declares the roles for a video detail screen. The presenter loads the detail list for a video id
 * and toggles following its service. The view then gets the content items, the follow result or an
 * error message.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;

import io.reactivex.Observable;

import java.util.List;

public interface VideoDetailContract extends BaseContractView{

    interface VideoDetailView extends BaseView2{
        void showContentList(List<InformationMultipleItem> list);
        void followActionSuc(int action);
        void followActionFail(int action);
        void showErrorMessage(String msg);
    }

    interface Presenter extends IPresenter {
        /**
         * 加载内容源数据
         * @param vid 视频ID，必须传
         */
        void loadVideoDetail(Context context,long vid);
        /**
         * Action comes first here but second in the model's followService, so forwarding has to
         * swap them.
         */
        void followService(int action,long servicesId);
    }

    /**
     * fetchVideoDetail also needs a gpin and an action int that loadVideoDetail does not receive.
     */
    interface VideoDetailModel extends BaseModel{
        /**
         * 加载图文列表数据
         */
        Observable<MttResources.ResourceResp> fetchVideoDetail(long vid, String gpin, int action);
        Observable<MqService.ServiceFollowResp> followService(long servicesId,int action);
    }
}
