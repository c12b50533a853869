package com.ixvono.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.adapter.LiveCommentAdapter;
import com.ixvono.entity.LiveComment;
import com.ixvono.helper.DecorationHelper;
import com.ixvono.view.SpeedyLinearLayoutManager;

import java.util.Random;

/**
 * Demo screen that fills a bottom-anchored RecyclerView with 100 mock comments of three random
 * types. It uses a SpeedyLinearLayoutManager and a divider when one is available. initView must
 * create the adapter before addMockComments runs, because every comment goes through it.
 */
public class CommentActivity extends JMBaseActivity {

    private RecyclerView recyclerView;
    private LiveCommentAdapter commentAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_comment;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    private void addMockComments() {
        for (int i = 0; i < 100; i++) {
            // nextInt(3) yields 0, 1 or 2, which map to comment types 2, 4 and 3. The default
            // label shares the branch for 2.
            int type = new Random().nextInt(3);
            LiveComment comment = new LiveComment();
            switch (type) {
                case 0:
                    comment.commentType = 2;
                    break;
                case 1:
                    comment.commentType = 4;
                    break;
                case 2:
                default:
                    comment.commentType = 3;
                    break;
            }
            // For example, i = 7 gives the mock comment string, then "7", then the live comment
            // string.
            comment.content = getString(R.string.live_msg_mock_comment) + i + getString(R.string.live_msg_live_comment);
            comment.name = getString(R.string.live_msg_mock_nick) + i + getString(R.string.live_msg_live_room);
            commentAdapter.addComment(comment);
        }
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager mShowingManager = new SpeedyLinearLayoutManager(mSelf);
        // Stacking from the end fills the list from the bottom, so the newest items sit next to
        // the bottom edge.
        mShowingManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mShowingManager);
        RecyclerView.ItemDecoration mRVDivider = DecorationHelper.createDivider(mSelf, 10);
        // The helper may return null, in which case the list has no divider.
        if (mRVDivider != null) {
            recyclerView.addItemDecoration(mRVDivider);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.canScrollVertically(1);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView = (RecyclerView) findViewById(R.id.list_show_comment);
        setRecyclerView(recyclerView);

        commentAdapter = new LiveCommentAdapter();
        recyclerView.setAdapter(commentAdapter);

        addMockComments();
    }
}
