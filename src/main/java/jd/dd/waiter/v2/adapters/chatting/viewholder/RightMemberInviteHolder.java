package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * The shop's member invitation that the account sent (template 40100089), written from the row
 * factory, its only caller: drawn as the exclusive invitation's row (40100080), with its sending
 * state.
 */
public class RightMemberInviteHolder extends RightExclusiveInviteHolder {

    public RightMemberInviteHolder(@NonNull Context context, @NonNull View itemView,
                                   @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo info) {
        super(context, itemView, adapter, info);
    }
}
