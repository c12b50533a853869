/*
 * Declares the view, presenter and model roles for a service number detail page. The presenter
 * loads the service detail, the CMS resource menu, the non-CMS sub-menu list and follow changes
 * through the model's Observables. It then reports each result to the view through a matching
 * success, empty or fail callback.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseContract;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务号详情页面
 */
public interface ServiceAccountDetailContract extends BaseContract{

    interface ServiceAccountDetailView extends BaseView2{
        /**
         * 加载服务号信息成功,只加载服务下CMS菜单列表
         * @param list  服务下CMS资料的菜单列表
         */
        void showMqMenuSuc(List<MqService.ResourceMenu> list);

        /**
         * 加载服务号信息成功,只加载服务下CMS资料的菜单列表空
         */
        void showMqMenuEmpty();

        /**
         * 加载服务号信息失败,只加载服务下CMS资料的菜单列表失败
         */
        void showMqMenuFail();

        /**
         * 显示服务号下不属于CMS菜单ID的下一级菜单
         * @param list 服务号下不属于CMS菜单ID的下一级菜单列表
         */
        void showMqNoMenuListSuc(List<ServiceNoBuf.Menu> list);

        /**
         * Failure counterpart of showMqNoMenuListSuc; unlike the CMS menu, this list has no
         * separate empty callback.
         */
        void showMqNoMenuListFail();

        void showServiceDetailsSuc(MqService.Serviceno serviceNo);
        void showServiceDetailsFail();
        /**
         * Follow results come back with an int action rather than a boolean, the same kind of int
         * the presenter's followService receives.
         */
        void followActionSuc(int action);
        void followActionFail(int action);

        void reservationLiveActionSuc(String liveContentId);
        void reservationLiveActionFail(String liveContentId);
    }

    interface Presenter extends IPresenter {
        /**
         * 加载服务号信息，传入要加载信息的服务号ID
         * @param serviceNoId 服务号ID
         */
        void loadServiceDetail(long serviceNoId);
        /**
         * 加载服务号关联的菜单列表
         * @param serviceNoId 服务号ID
         */
        void loadMenuList(long serviceNoId);

        /**
         * 加载服务号下非CMS菜单ID
         * @param serviceNoId 服务号ID
         */
        void loadNoMenuList(long serviceNoId);
        /**
         * Takes the status first and the id second, the reverse of the model's followService, so
         * an implementation has to swap them when forwarding.
         */
        void followService(int followStatus,long serviceId);
    }

    interface ServiceAccountDetailModel extends BaseModel{
        Observable<MqService.MqServiceDetailResp> fetchServiceDetail(long serviceNoId);
        Observable<MqService.ResourceMenuResp> fetchMenuList(long serviceNoId);
        /**
         * Its response is a ServiceNoBuf type, so these menus reach the view as ServiceNoBuf.Menu
         * items, unlike the CMS menu's MqService.ResourceMenu items.
         */
        Observable<ServiceNoBuf.GetServiceNoMenuListResp> fetchNoMenuList(long serviceNoId);
        Observable<MqService.ServiceFollowResp> followService(long serviceId,int action);

    }
}
