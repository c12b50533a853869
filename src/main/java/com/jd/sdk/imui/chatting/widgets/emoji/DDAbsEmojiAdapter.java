/*
 * Base RecyclerView adapter for emoji grids that holds a list of AbsEmojiBean and a board type.
 * Each bean's own view type picks which layout gets inflated, and subclasses fill the rows through
 * getBindViewHolder. Both setters refresh the whole list.
 */
package com.jd.sdk.imui.chatting.widgets.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.emoji.AbsEmojiBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.List;

public abstract class DDAbsEmojiAdapter extends DDBaseAdapter<DDDefaultViewHolder> {
    protected Context mContext;
    protected int mEmojiBoardType;
    protected List<AbsEmojiBean> mDataList;

    public DDAbsEmojiAdapter(Context context, int emojiBoardType) {
        mContext = context;
        mEmojiBoardType = emojiBoardType;
    }

    public List<AbsEmojiBean> getData() {
        return mDataList;
    }

    public void setData(List<AbsEmojiBean> emojiBeanList) {
        // The list is stored by reference rather than copied, so callers that keep the same list
        // see later edits made through getData.
        mDataList = emojiBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The guard avoids calling get on a null or empty list; in that case the base adapter's
        // type is used.
        if (mDataList != null && !mDataList.isEmpty()) {
            return mDataList.get(position).getItemViewType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only type 2 uses the standard emoji layout; every other type, including title type 1,
        // inflates the add layout.
        if (2 == viewType) {
            view = mLayoutInflater.inflate(R.layout.dd_item_standard_emoji, null);
        } else {
            view = mLayoutInflater.inflate(R.layout.dd_emoji_add_layout, null);
        }
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        getBindViewHolder(holder, position);
    }

    public void setEmojiBoardType(int emojiBoardType) {
        // Changing the board type rebinds every item.
        mEmojiBoardType = emojiBoardType;
        notifyDataSetChanged();
    }

    public abstract void getBindViewHolder(@NonNull DDDefaultViewHolder holder, int position);
}
