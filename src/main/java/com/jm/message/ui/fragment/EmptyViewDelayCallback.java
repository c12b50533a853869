/*
 * Runs when the empty-list timer set by MessageListResultConsumer fires. It gives the fragment's
 * adapter an empty view showing the no_msg text, then calls finishEmptyState. The view comes from
 * the fragment's createEmptyView when the consumer's fromSecond flag is set, and from
 * EmptyViewUtil.create otherwise.
 */
package com.jm.message.ui.fragment;

import com.jm.message.R;

import lib.common.util.RxTimer;
import lib.common.widget.empty.EmptyViewUtil;

class EmptyViewDelayCallback implements RxTimer.Callback {
    final MessageListResultConsumer consumer;

    EmptyViewDelayCallback(final MessageListResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onDelayElapsed(long timeElapsed) {
        if (consumer.fromSecond) {
            consumer.fragment.adapter.setEmptyView(consumer.fragment.createEmptyView(consumer.fragment._mActivity,
                    consumer.fragment.emptyParent,
                    consumer.fragment.mContext.getResources().getString(R.string.no_msg)));
        } else {
            consumer.fragment.adapter.setEmptyView(EmptyViewUtil.create(consumer.fragment._mActivity,
                    consumer.fragment.emptyParent,
                    consumer.fragment.mContext.getResources().getString(R.string.no_msg)));
        }
        consumer.fragment.finishEmptyState();
    }
}
