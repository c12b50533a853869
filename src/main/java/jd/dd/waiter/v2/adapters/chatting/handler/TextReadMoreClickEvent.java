package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.v3.dialog.ReadMoreDialog;

/**
 * A folded text row's 展开 (type 16, as the text rows send it): the message in full in the read-more
 * dialog, its text or its translation as the row's key_read_more_type says.
 */
public class TextReadMoreClickEvent extends AbstractChatClickEvent {

    public TextReadMoreClickEvent(IChatItemOwner context) {
        super(context);
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_TEXT_READ_MORE;
    }

    @Override
    protected void handleClick(TbChatMessages chatMessage, Bundle bundle) {
        Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity) || chatMessage == null) {
            return;
        }
        ReadMoreDialog dialog = ReadMoreDialog.Companion.newInstance(bundle);
        dialog.setContent(chatMessage);
        dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
