package jd.dd.waiter.ui.chat.widget.internation;

import android.os.Bundle;
import android.view.View;

/**
 * What a chat screen asks of its input panel beyond IChattingView: watch the soft keyboard on the
 * screen's root, put a downloaded quick reply's picture into the input, and show or hide the quick
 * reply button.
 */
public interface GroupChatBottomPanelRequest {

    void setKeyBoardListener(View root);

    void fillQuickReplyText(Bundle data);

    void setQuickReplyVisible(boolean visible);
}
