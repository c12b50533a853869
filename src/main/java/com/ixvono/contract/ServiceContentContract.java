/*
 * Declares the roles for a content list screen. The presenter loads a resource list for a content
 * type, vender and menu through the model and hands the items to the view. It also reserves or
 * cancels lives, and the outcome is reported by live content id.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceContentContract extends BaseContractView{

    interface ServiceContentView extends BaseView2{
        /**
         * 显示列表
         * @param resourceTypeId 内容源类型ID
         */
        void showContentList(List<InformationMultipleItem> list,int resourceTypeId);

        /**
         * 加载失败
         */
        void onLoadFail(String message);
        void reservationLiveActionSuc(String liveContentId);
        void reservationLiveActionFail(String liveContentId);
    }

    interface Presenter extends IPresenter {
        /**
         * 加载内容源数据
         * @param resourceTypeId 内容源类型ID
         * @param venderId 内容源所属ID
         * @param menuId 菜单ID
         */
        void loadResourceList(Context context,long resourceTypeId,int venderId,int menuId);
        /**
         * The action string is passed on as is; the model's reserveMttLive also needs a live type,
         * which this method does not receive.
         */
        void reserveLive(String action,String liveId);
    }

    /**
     * fetchResourceList takes two time frame strings that loadResourceList has no parameters for,
     * and the presenter's long resourceTypeId has to become the int resourceType here.
     */
    interface ServiceContentModel extends BaseModel{
        /**
         * 加载图文列表数据
         */
        Observable<MttResources.ResourceResp> fetchResourceList(int venderId, String timeFrame, int resourceType, int menuId, String timeDescendingTimeFrame);
        Observable<MttReservation.ReservationResp> reserveMttLive(String liveType,String liveContentId,String action);
    }
}
