/*
 * Declares a review list loaded by channelId and categoryId with a clear flag. Results hand back
 * the raw ResourceResp and a MenuResourcePacket on failure as well as on success.
 * VideoReviewCallback and VideoReviewView declare the same two signatures, so one class
 * implementing both has one method for each.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.packet.MenuResourcePacket;

public interface MttVideoReviewListContract extends BaseContractView {

    interface Presenter extends IPresenter {
        /**
         * categoryId is an int, while channelId is a long.
         */
        void loadReviewList(long channelId, int categoryId, boolean clear);


    }

    interface VideoReviewCallback extends BaseCallback {
        void getMttContentSuc(MttResources.ResourceResp resource, MenuResourcePacket packet);

        void getMttContentFail(MttResources.ResourceResp resource, MenuResourcePacket packet);
    }

    interface VideoReviewView extends BaseView2 {
        void getMttContentSuc(MttResources.ResourceResp resource, MenuResourcePacket packet);

        void getMttContentFail(MttResources.ResourceResp resource, MenuResourcePacket packet);

    }

}
