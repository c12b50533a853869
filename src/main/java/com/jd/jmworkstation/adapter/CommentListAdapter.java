package com.jd.jmworkstation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.ServiceNOMsgDetailActivity;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextComment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The comments of a service number's image text (absent from the tree, written with what its screen
 * calls): a row per comment with its writer, text, time and praises; a tap on the praise icon (its
 * tag is the row's position, the header counted) praises the comment or takes the praise back
 * (ServiceNOMsgDetailActivity.doUpVote, type 2). The screen's older list calls (load more, the fade-in,
 * new data) run on the list library's own.
 */
public class CommentListAdapter extends BaseQuickAdapter<ImageTextComment, BaseViewHolder> implements LoadMoreModule {
    /** The rows fade in. */
    public static final int ALPHAIN = 1;

    /** The list's end was reached: the next page is wanted. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final ServiceNOMsgDetailActivity activity;

    public CommentListAdapter(List<ImageTextComment> data, ServiceNOMsgDetailActivity activity) {
        super(R.layout.servicenomsg_comment_item, data);
        this.activity = activity;
    }

    public void setOnLoadMoreListener(final RequestLoadMoreListener listener) {
        getLoadMoreModule().setOnLoadMoreListener(listener::onLoadMoreRequested);
    }

    public void openLoadAnimation(int animation) {
        setAnimationWithDefault(AnimationType.AlphaIn);
    }

    public void loadMoreEnd() {
        getLoadMoreModule().loadMoreEnd(false);
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImageTextComment item) {
        holder.setText(R.id.tv_comment_name, item.getNickname())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getDatetime())
                .setText(R.id.tv_comment_zan_num, String.valueOf(item.getPraiseCount()));
        ImageLoader.getInstance().displayImage(item.getHeadPortrait(), (ImageView) holder.getView(R.id.iv_comment_hp));
        ImageView zan = holder.getView(R.id.iv_comment_zan);
        zan.setImageResource(item.getIsPraise() ? R.drawable.ic_zan_done : R.drawable.ic_zan);
        zan.setTag(holder.getAdapterPosition());
        zan.setOnClickListener(v -> activity.doUpVote(item.getCommentId(), 2, item.getIsPraise() ? 0 : 1,
                holder.getAdapterPosition()));
    }
}
