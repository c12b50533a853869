/*
 * Binds a right-side exclusive-invite message, adding only a progress bar that is visible while
 * the message state is 2, on top of what the base holder binds.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ViewUtils;

/**
 * 专属邀请消息 viewHolder
 */
public class RightExclusiveInviteHolder extends BaseRightChatItemHolder {
    private ProgressBar mPb;

    RightExclusiveInviteHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter,
                               @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        mPb = (ProgressBar) itemView.findViewById(R.id.conversation_item_exclusive_invite_progress);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        // Visibility is recomputed on every bind, so a recycled holder hides the bar once the
        // state is no longer 2.
        ViewUtils.setViewVisible(mPb, msg.state == 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_item_right_exclusive_invite;
    }

    @Override
    public boolean isEnableEdit() {
        // This holder takes part in edit mode, unlike the order-confirmation card.
        return true;
    }
}
