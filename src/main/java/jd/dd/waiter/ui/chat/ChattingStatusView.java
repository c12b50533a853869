/*
 * Contract the chat screen uses to drive its title bar: loading spinner, typing hint, group title
 * and member count, presence and payment markers, and title listeners. ChattingStateViewHolder
 * implements it.
 */
package jd.dd.waiter.ui.chat;

import android.view.View;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

public interface ChattingStatusView {

    void cancelLoading();

    void hideLoaingTitle();

    void hideWrittingTitle();

    boolean isShowWritting();

    void notifyGroupInfo(TbGroupInfo group);

    void setCustomerStatus(String app, ChattingUserInfo chattingUserInfo);

    void setLongClickListener(View.OnLongClickListener listener);

    void setMark(int resId);

    void setOrderPaymentStatus(String orderPaymentStatus);

    void setTitle(String group, long userCount);

    void setTitleState(int status);

    void showWrittingTitle();

    void startLoading();
}
