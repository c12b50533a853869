/*
 * Shows live-stream comments with one layout per comment kind. Types 1 and 3 share the normal
 * layout, type 2 uses a link-in layout and type 4 uses a reward layout. convert builds each line
 * by joining a localized tag or the sender name with the content. addComment appends new comments
 * and drops the oldest once the list passes 200 entries.
 */
package com.ixvono.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvono.R;
import com.ixvono.entity.LiveComment;

/**
 * Live comment adapter
 */

public class LiveCommentAdapter extends BaseMultiItemQuickAdapter<LiveComment, BaseViewHolder> {

    public LiveCommentAdapter() {
        // Starts with no data; comments arrive one at a time through addComment.
        super(null);

        addItemType(1, R.layout.jmmtt_item_live_comment_normal);
        addItemType(2, R.layout.jmmtt_item_live_comment_linkin);
        addItemType(3, R.layout.jmmtt_item_live_comment_normal);
        addItemType(4, R.layout.jmmtt_item_live_comment_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveComment item) {

        // Type 1 shows the raw content. The other types join a localized prefix or the sender name
        // with the content through TextUtils.concat, converted to a plain string, so no styling is
        // applied.
        switch (helper.getItemViewType()) {
            case 1:
                ((TextView) helper.getView(R.id.comment)).setText(item.content);
                break;

            case 2:
                ((TextView) helper.getView(R.id.comment)).setText(TextUtils.concat(getContext().getString(R.string.jmmtt_live_comment_tag_cp), item.content).toString());
                break;

            case 4:
                ((TextView) helper.getView(R.id.comment)).setText(TextUtils.concat(getContext().getString(R.string.jmmtt_live_comment_tag_reward), item.content).toString());
                break;

            // Type 3 joins the sender name, a localized "say" string and the content, in that
            // order.
            case 3:
                ((TextView) helper.getView(R.id.comment)).setText(TextUtils.concat(item.name, getContext().getString(R.string.jmmtt_live_comment_tag_say), item.content).toString());
                break;

            default:
                break;
        }
    }

    public void addComment(LiveComment comment) {
        // With no header or footer views, the list settles at 201 items. At 201 the oldest entry
        // at index 0 is removed before the new one is added; at 200 nothing is removed, and the
        // add brings the count to 201.
        if (getItemCount() > 200) {
            removeAt(0);
        }

        addData(comment);

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

}
