/*
 * Declares a paged Sno list with follow toggles. SnoListCallback and SnoListView declare the same
 * four signatures, so one class implementing both has one method for each. List results carry an
 * int tag, and follow results carry index, positionTop and the id.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;

import java.util.List;

public interface MttSnoListContract extends BaseContractView {

    interface Presenter extends IPresenter {
        /**
         * Takes two type values, mType and type, besides the page size.
         */
        void loadSnoList(int mType, int pageSize, int type);

        void followSno(long id, boolean isFollow, int index, int position);

    }

    interface SnoListCallback extends BaseCallback {
        /**
         * isFollow arrives as a String, not a boolean. The int tag is also present on the failure
         * variant.
         */
        void getMQServerListSuc(List<MqService.Serviceno> serviceNoList, String isFollow, int tag);

        void getMQServerListFail(String message, int tag);

        void followSNOSuc(boolean isFollow, int index, int positionTop, long serviceNoId);

        void followSNOFail(boolean isFollowFail, int index, int positionTop, long serviceNoId);

    }

    interface SnoListView extends BaseView2 {

        void getMQServerListSuc(List<MqService.Serviceno> serviceNoList, String isFollow, int tag);

        void getMQServerListFail(String message, int tag);

        void followSNOFail(boolean isFollow, int index, int positionTop, long serviceNoId);

        void followSNOSuc(boolean isFollow, int index, int positionTop, long serviceNoId);

    }

}
