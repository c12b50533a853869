package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * The yes-or-no template the account sent (00020010 on the right; on the left the factory draws it
 * as plain text), written from the row factory, its only caller: the right text row with its
 * text, long-press menu and sending state.
 */
public class RightBooleanHolder extends RightTextHolder {

    public RightBooleanHolder(@NonNull Context context, @NonNull View itemView,
                              @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo info) {
        super(context, itemView, adapter, info);
    }
}
