package com.jm.message.contract;

import com.jm.message.entity.MessageDetailListResp;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.meltatix.repository.SubscriptionManager2;

import io.reactivex.Single;

/**
 * The message list of one category (JMMessageListFragment): its presenter loads pages of the
 * category's messages (or of one message type) before a message id; the view shows each page, a
 * failure, or a tip that new messages came.
 */
public interface JmMessageDetailListContract {

    interface JmMessageDetailListView extends BaseView2 {
        void updateList(MessageDetailListResp resp, boolean isLoadMore);

        void onGetListFail(String message);

        void showTip(String tip);
    }

    interface Presenter extends IPresenter {
        void refreshList();

        void loadPage(String categoryCode, long msgId, int msgType);

        void loadDetailList(String categoryCode, long msgId);
    }

    interface JmMessageDetailListModel extends BaseModel, SubscriptionManager2 {
        @Override
        void destroy();

        Single<MessageDetailListResp> requestDetailPage(String categoryCode, long msgId, int msgType);

        Single<MessageDetailListResp> requestDetailList(String categoryCode, long msgId);
    }
}
