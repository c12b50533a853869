/*
 * Declares a paged item list for a serviceNo and type. initPage starts the list with a Context,
 * and loadItems continues it by tag. MttFragmentModel returns templates and reservation results as
 * Observables. MttFragmentView receives the items, or a no-network signal, an empty-list message
 * or an error message.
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

public interface JmMttFragmentContract extends BaseContractView {

    interface Presenter extends IPresenter {
        /**
         * 获取直播视频列表
         *
         * @param serviceNo 服务号id
         * @param type      类型
         */
        void initPage(Context context, int serviceNo, int type, boolean isRefresh);

        /**
         * Takes a tag but no serviceNo. requestTemplates needs a serviceNo, so the presenter has
         * to keep the one initPage received.
         */
        void loadItems(boolean isRefresh, String tag, int type);
    }

    interface MttFragmentModel extends BaseModel {
        /**
         * 直播视频列表
         */
        Observable<MttResources.TemplateListResp> requestTemplates(int serviceNo, int type, int resourceType);

        /**
         * 订阅直播
         */
        Observable<MttReservation.ReservationResp> requestReservation(boolean reserve, String liveId);

    }

    interface MttFragmentView extends BaseView2 {
        /**
         * 填充数据
         */
        void showItems(List<InformationMultipleItem> items, int type, boolean isRefresh);

        /**
         * 无网
         */
        void onNetErro();

        /**
         * 数据空
         */
        void showEmptyList(String data);

        /**
         * 异常
         */
        void showError(String errMsg);
    }
}
