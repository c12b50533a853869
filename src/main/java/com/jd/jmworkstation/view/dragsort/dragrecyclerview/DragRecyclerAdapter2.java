package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;

import java.util.List;

/**
 * The older forum pages' list adapter (absent from the tree, written with the members they call):
 * the rows of the list (getItemLayout, bound by bindItem), or one whole-list line while the first
 * page loads (showLoading) or when there is nothing (showEmpty), and below the rows a load-more
 * line: reaching it asks the OnLoadMoreListener for the next page (once, until loadMoreComplete),
 * showNoMore ends the paging and loadMoreFailed offers a retry on a tap.
 */
public abstract class DragRecyclerAdapter2 extends RecyclerView.Adapter<DragViewHolder> {

    /** A tap on a row: its holder, position and item. */
    public interface OnItemClickListener2 {
        void onItemClick(DragViewHolder holder, int position, Object item);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A row's view type is its layout (getItemLayout); these two are the lines'. */
    private static final int TYPE_STATE = 1;
    private static final int TYPE_FOOTER = 2;

    private static final int FOOTER_READY = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_FAILED = 3;

    protected final RecyclerView recyclerView;
    protected final Context context;
    protected List data;
    /** The whole-list line (loading or empty text), null while the rows show. */
    private String stateText;
    private boolean loadMoreEnabled;
    private int footerState = FOOTER_READY;
    private OnItemClickListener2 itemClickListener;
    private OnLoadMoreListener loadMoreListener;

    protected DragRecyclerAdapter2(RecyclerView recyclerView, Context context, List data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = data;
    }

    protected abstract int getItemLayout(int position);

    protected abstract void bindItem(DragViewHolder holder, int position, Object item);

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    /** Sets who loads the next page; paging is on from then. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void setData(List list) {
        data = list;
        stateText = null;
        notifyDataSetChanged();
    }

    public void showLoading() {
        stateText = context.getString(R.string.forum_loading);
        notifyDataSetChanged();
    }

    public void showEmpty(String text) {
        stateText = TextUtils.isEmpty(text) ? context.getString(R.string.right_no_data) : text;
        notifyDataSetChanged();
    }

    /** The page asked for came; the next one is asked for when the load-more line shows again. */
    public void loadMoreComplete() {
        setFooter(FOOTER_READY);
    }

    public void showNoMore() {
        setFooter(FOOTER_NO_MORE);
    }

    public void loadMoreFailed() {
        setFooter(FOOTER_FAILED);
    }

    private void setFooter(int state) {
        footerState = state;
        if (hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    private boolean hasFooter() {
        return stateText == null && loadMoreEnabled && dataCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (stateText != null) {
            return 1;
        }
        return dataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (stateText != null) {
            return TYPE_STATE;
        }
        return position < dataCount() ? getItemLayout(position) : TYPE_FOOTER;
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_STATE && viewType != TYPE_FOOTER) {
            return new DragViewHolder(context, LayoutInflater.from(context).inflate(viewType, parent, false));
        }
        TextView line = new TextView(context);
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_STATE ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        line.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setTextColor(0xFF999999);
        return new DragViewHolder(context, line);
    }

    @Override
    public void onBindViewHolder(final DragViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_STATE) {
            ((TextView) holder.itemView).setText(stateText);
        } else if (type == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            final Object item = data.get(position);
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (itemClickListener != null && at != RecyclerView.NO_POSITION && at < dataCount()) {
                    itemClickListener.onItemClick(holder, at, data.get(at));
                }
            });
            bindItem(holder, position, item);
        }
    }

    private void bindFooter(TextView footer) {
        footer.setOnClickListener(null);
        if (footerState == FOOTER_NO_MORE) {
            footer.setText(R.string.forum_no_more);
        } else if (footerState == FOOTER_FAILED) {
            footer.setText(R.string.forum_load_more_failed);
            footer.setOnClickListener(v -> requestMore(footer));
        } else {
            footer.setText(R.string.forum_loading);
            if (footerState == FOOTER_READY) {
                // The line came into view: the next page is asked for after this layout pass.
                footer.post(() -> requestMore(footer));
            }
        }
    }

    private void requestMore(TextView footer) {
        if (loadMoreListener != null && footerState != FOOTER_LOADING && footerState != FOOTER_NO_MORE) {
            footerState = FOOTER_LOADING;
            footer.setText(R.string.forum_loading);
            loadMoreListener.onLoadMore();
        }
    }
}
