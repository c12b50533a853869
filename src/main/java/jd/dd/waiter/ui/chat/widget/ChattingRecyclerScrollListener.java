/*
 * On every scroll of a RecyclerView that uses a LinearLayoutManager, marks each message in the
 * chat adapter as inside or outside the visible range. It also resets to zero the progress bar
 * attached to each visible message. With any other layout manager, or with a null or empty
 * adapter, it does nothing.
 */
package jd.dd.waiter.ui.chat.widget;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

public class ChattingRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final AbsChattingMessageAdapter mChattingMsgAdapter;

    public ChattingRecyclerScrollListener(AbsChattingMessageAdapter adapter) {
        mChattingMsgAdapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            TbChatMessages msg;
            if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
                for (int i = 0; i < mChattingMsgAdapter.getItemCount(); i++) {
                    // The cast assumes that every item in the adapter is a TbChatMessages.
                    msg = (TbChatMessages) mChattingMsgAdapter.getItem(i);
                    // Example: with positions 3 to 7 visible, items 0 to 2 and 8 onward get
                    // isOutListView true, and items 3 to 7 get false. If no item is visible, both
                    // find calls return -1, so every item counts as out of view.
                    boolean outOfViewView = i < firstPosition || i > lastPosition;
                    msg.isOutListView = outOfViewView;
                    if (!outOfViewView) {
                        ProgressBar progressBar = msg.progressBar;
                        if(progressBar!=null){
                            progressBar.setProgress(0);
                        }
                    }
                }
            }
        }
    }
}
