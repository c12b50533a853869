/*
 * Declares a live list paged two ways: loadLiveList uses a menu id and page, and loadLives uses a
 * last scroll uuid, with both taking a clear flag. Content results hand back the raw ResourceResp
 * with a MenuResourcePacket. LiveListCallback and LiveListView share all four signatures.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.packet.MenuResourcePacket;

public interface MttLiveListContract extends BaseContractView {
    interface Presenter extends IPresenter {
        void loadLiveList(long menuid, int page, boolean clear);

        void loadLives(boolean clear, String lastScrollUuid);
    }

    interface LiveListCallback extends BaseCallback {
        void getMttContentSuc(MttResources.ResourceResp resource, MenuResourcePacket packet);

        /**
         * Passes the response and packet even on failure, so the receiver can still read the
         * packet that was requested.
         */
        void getMttContentFail(MttResources.ResourceResp resource, MenuResourcePacket packet);

        /**
         * Carries the isOrder flag and a ruleName string back with the reservation outcome.
         */
        void reserveMttLiveSuc(boolean isOrder, String ruleName);

        void reserveMttLiveFail(boolean isOrder);
    }

    interface LiveListView extends BaseView2 {
        void getMttContentSuc(MttResources.ResourceResp resource, MenuResourcePacket packet);

        void getMttContentFail(MttResources.ResourceResp resource, MenuResourcePacket packet);

        void reserveMttLiveSuc(boolean isOrder, String ruleName);

        void reserveMttLiveFail(boolean isOrder);
    }
}
