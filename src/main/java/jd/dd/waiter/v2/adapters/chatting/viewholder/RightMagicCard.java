package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.adapters.chatting.template.MagicCardUtils;

/**
 * The right side's magic card (template 66666666 sent by the account), as LeftMagicCard draws the
 * left one: every content view is built by MagicCardUtils from the message's raw _data.
 */
public class RightMagicCard extends BaseRightChatItemHolder {

    private LinearLayout mContainer;

    public RightMagicCard(@NonNull Context context, @NonNull View itemView,
                          @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo info) {
        super(context, itemView, adapter, info);
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        mContainer = view.findViewById(R.id.magic_card_container);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        if (mContainer == null) {
            return;
        }
        // Holders are reused: the views of the message bound before go first.
        mContainer.removeAllViews();
        List<? extends View> views = MagicCardUtils.INSTANCE.autoLoad(getContext(), item._data, getAdapter(), item, getChattingUserInfo());
        if (views != null) {
            for (View v : views) {
                mContainer.addView(v);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.v2_chat_right_item_magic_card;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
