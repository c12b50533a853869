/*
 * Contract that a chat input panel fulfils for the chat page. It covers mentioned users, filling
 * and reading the edit text, visibility and open state, and initial setup with the contact info
 * and the page handler. It also covers send and recommended-photo click callbacks, quick-reply
 * filling and release. The page hands in a ViewCallback so the panel can call back into it.
 */
package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.album.Image;

/**
 * 聊天输入面板的接口
 *
 */
public interface IChattingView {

    public List<TbChatMessages.AtUser> getAtUsers();

    public void requestAt();

    public void fillText(CharSequence str);

    public Editable getEditContent();

    public boolean hideOtherView();

    public View getView();

    public void setVisibility(int visibility);

    /**
     * 聊天页面初始化设置
     */
    public void initViewState(boolean phoneShow);

    /**
     * 联系人信息
     */
    public void setChatInfo(ChattingUserInfo info);

    /**
     * 设置聊天页面的 Handler
     */
    public void setChattingHandler(WeakHandler mHandler);

    public void setOpen(boolean isOpen);

    public boolean isOpen();

    public void initListener();

    public void setViewCallback(ViewCallback callback);

    public void clearAtUsers();

    /**
     * Receives the tapped recommended image; it is registered through setRecommendClickListener.
     */
    public interface ClickListener {
        public void onClick(Image image);
    }

    public void setRecommendClickListener(ClickListener listener);


    public void setSendClickListener(ChattingBottomPanel.SendClickListener clickListener);

    public void release();

    public void setKeyBoardListener(View v);

    void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick listener);

    void fillQuickReplyText(Bundle data);

    /**
     * Has the shape of View.getLocationInWindow, whose caller passes an array of at least two ints
     * to receive x and y.
     */
    void getLocationInWindow(int[] temp);
}
