package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.AdPicInfo;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter2;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a forum's page (absent from the tree, written from the forum page's calls): above the
 * posts (setThreads) a header with the forum category's advertising picture when there are any
 * (setAdPics), and the list's lines of DragRecyclerAdapter2 (loading, empty, load more, no more,
 * failed).
 */
public class ForumAdapter extends DragRecyclerAdapter2 {
    private List threads = new ArrayList();
    private List<AdPicInfo> adPics = new ArrayList<>();

    public ForumAdapter(RecyclerView recyclerView, Context context, List data, long forumId) {
        super(recyclerView, context, data);
    }

    public void setThreads(List threads) {
        this.threads = threads;
        showRows();
    }

    public void setAdPics(List<AdPicInfo> adPics) {
        this.adPics = adPics;
        showRows();
    }

    private void showRows() {
        List rows = new ArrayList();
        if (hasHeader()) {
            rows.add(adPics);
        }
        rows.addAll(threads);
        setData(rows);
    }

    public boolean hasHeader() {
        return !adPics.isEmpty();
    }

    /** The count of the posts shown (the header aside). */
    public int getDataCount() {
        return threads.size();
    }

    public void showLoadMore() {
        loadMoreComplete();
    }

    public void showLoadFailed() {
        loadMoreFailed();
    }

    /** Whether the page shows (0) or not (1): the header's one picture does not move, so nothing changes. */
    public void setPageState(int state) {
    }

    @Override
    protected int getItemLayout(int position) {
        return data.get(position) instanceof JMForumBuf.Thread ? R.layout.common_item_forum_layout : R.layout.maiquan_forum_ad;
    }

    @Override
    protected void bindItem(DragViewHolder holder, int position, Object item) {
        if (item instanceof JMForumBuf.Thread) {
            JMForumBuf.Thread thread = (JMForumBuf.Thread) item;
            holder.getTextView(R.id.tv_postMan).setText(thread.getPostMan());
            holder.getTextView(R.id.tv_postTitle).setText(thread.getPostSubject());
            holder.getTextView(R.id.tv_postTime).setText(thread.getPostTime());
            holder.getTextView(R.id.tv_look).setText(String.valueOf(thread.getBrowseVolume()));
            holder.getTextView(R.id.tv_reply).setText(String.valueOf(thread.getReplyNumber()));
            ImageLoader.getInstance().displayImage(thread.getHeadPortrait(), holder.getImageView(R.id.iv_postMan));
        } else {
            ImageView picture = holder.getImageView(R.id.maiquan_ad_image);
            ImageLoader.getInstance().displayImage(adPics.get(0).imgUrl, picture);
        }
    }
}
