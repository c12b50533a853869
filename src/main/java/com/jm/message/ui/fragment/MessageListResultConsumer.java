/*
 * Receives each built page on the subscriber side of bindMessageList. It replaces or appends the
 * adapter data and updates the load-more state. When the adapter has an empty view or no items, it
 * schedules EmptyViewDelayCallback to run after 200 ms.
 */
package com.jm.message.ui.fragment;

import com.valnonex.flexbox.litho.c_2;
import com.jm.message.entity.MessageDetailListResp;

import io.reactivex.functions.Consumer;

import java.util.List;

import lib.common.util.RxTimer;

class MessageListResultConsumer implements Consumer<List<c_2>> {
    final JMMessageListXmlFragment fragment;
    final MessageDetailListResp resp;
    final boolean fromSecond;

    MessageListResultConsumer(final JMMessageListXmlFragment fragment, final MessageDetailListResp resp, final boolean fromSecond) {
        this.fragment = fragment;
        this.resp = resp;
        this.fromSecond = fromSecond;
    }

    @Override
    public void accept(List<c_2> data) throws Exception {
        // A refresh response replaces the whole list, and any other response appends its page.
        if (resp.isRefresh) {
            fragment.adapter.setNewData(data);
        } else {
            fragment.adapter.addData(data);
        }

        // loadMoreEnd marks that no further pages will follow, while loadMoreComplete leaves
        // loading more open.
        if (resp.complete) {
            //完成加载
            fragment.adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.adapter.getLoadMoreModule().loadMoreComplete();
        }

        // 列表为空时延迟显示空视图
        if (fragment.adapter.hasEmptyView() || fragment.adapter.getItemCount() == 0) {
            RxTimer timer = new RxTimer();
            // The timer's Disposable goes to the fragment's addDispose, so it is cancelled
            // together with the fragment's other subscriptions.
            fragment.addDispose(timer.delay(200L, new EmptyViewDelayCallback(this)));
        }
    }
}
