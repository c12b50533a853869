/*
 * Concrete emoji grid adapter that binds title rows as text and emoji rows as icons, and inserts
 * recently used emojis at the top of the recent section.
 */
package com.jd.sdk.imui.chatting.widgets.emoji;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.emoji.AbsEmojiBean;
import com.jd.sdk.imlogic.emoji.DDEmojiTitleBean;
import com.jd.sdk.imlogic.emoji.DDRecentEmojiBean;
import com.jd.sdk.imlogic.emoji.DDSmallEmojiBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.List;

public class DDEmojiAdapter extends DDAbsEmojiAdapter {

    public DDEmojiAdapter(Context context, int emojiBoardType) {
        super(context, emojiBoardType);
    }

    @Override
    public void getBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        AbsEmojiBean absEmojiBean = mDataList.get(position);
        // Type 1 rows are title beans; all other rows are treated as small emoji beans.
        if (1 == getItemViewType(position)) {
            holder.setText(R.id.tvTitle, ((DDEmojiTitleBean) absEmojiBean).title);
        } else {
            DDSmallEmojiBean model = (DDSmallEmojiBean) absEmojiBean;
            if (model != null) {
                holder.setImageResource(R.id.ivIcon, model.icon);
            }
        }
    }

    public void addRecentEmojiData(DDRecentEmojiBean data) {
        // Inserts at index 1, right after the first title row, and only when the list does not
        // already contain an equal bean; nothing happens when there is no data.
        if (mDataList == null) return;
        if (!mDataList.contains(data)) {
            mDataList.add(1, data);
            notifyItemInserted(1);
        }
    }
}
