/*
 * Declares a channel editor. Presenter.loadMenu pairs with ChannelModel2.requestNav, and
 * saveChannels pairs with requestEditNav, which takes the same NavNew list type. ChannelView2 gets
 * the menu as grouped ChannelItem lists or a failure message, and the save outcome through
 * updateSuc or updateFail.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MttNavNew;
import com.ixvono.view.channelview.ChannelItem;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Unlike the other contracts here, this does not extend BaseContractView.
 */
public interface CustomChannelContract {
    public interface Presenter extends IPresenter {

        // 加载频道
        void loadMenu();

        void saveChannels(List<MttNavNew.NavNew> allNav);
    }


    public interface ChannelModel2 extends BaseModel {

        Observable<MttNavNew.NavResp> requestNav(int type);

        Observable<MttNavNew.EditNavResp> requestEditNav(List<MttNavNew.NavNew> categoryIds);

    }

    public interface ChannelView2 extends BaseView2 {

        /**
         * A LinkedHashMap keeps its keys in insertion order, so the view sees the integer groups
         * in the order they were put in.
         */
        void showMttMenuList(LinkedHashMap<Integer, List<ChannelItem>> closureHashMap);

        void showMttMenuFail(String message);

        void updateSuc(String s);

        void updateFail(String s);
    }
}
