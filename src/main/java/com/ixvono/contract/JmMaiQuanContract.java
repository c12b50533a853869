/*
 * Declares the MaiQuan menu flow. The outcome of loadMenu is a NavNew list through getMqMenuNewSuc
 * or a bare getMqMenuNewFail. MaiQuanCallback and MaiQuanView share those two signatures, so a
 * class that implements both has one method for each.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MttNavNew;

import java.util.List;
import java.util.Set;

public interface JmMaiQuanContract extends BaseContractView {
    interface MaiQuanCallback extends BaseCallback {
        // 获取Mq菜单
        void getMqMenuNewSuc(List<MttNavNew.NavNew> mqNavs);

        void getMqMenuNewFail();

        void onTabChanged(int position);
    }

    interface Presenter extends IPresenter {
        void loadMenu();

    }

    interface MaiQuanView extends BaseView2 {
        void getMqMenuNewSuc(List<MttNavNew.NavNew> mqNavs);

        void getMqMenuNewFail();

        /**
         * Takes a Set, so duplicate configs collapse to one entry.
         */
        void updateRedPoint(Set<Integer> configs);

        void changeTab(int position);

    }

}
