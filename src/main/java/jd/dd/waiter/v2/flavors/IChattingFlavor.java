/*
 * Contract for chat-screen customization: setup, item clicks, transfer opening, order and product
 * cards, the navigation bar and avatars. ChattingFlavorAdapter supplies defaults for all of them.
 */
package jd.dd.waiter.v2.flavors;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemOwner;

import androidx.fragment.app.Fragment;

public interface IChattingFlavor {

    void init();

    void initItemClickEvent(AbstractChatClickEvent event, IChatItemOwner owner);

    public void openTransferActivity(Context context, String mypin);

    /**
     * ChattingFlavorAdapter returns false here and leaves openTransferActivity empty.
     */
    public boolean interceptOpenTransfer();

    /**
     * 处理订单商品消息
     * @param otherPin 发送到 客服
     * @param chatMessage
     * @return
     */
    TbChatMessages addOrderOrProductMessage(String otherPin, TbChatMessages chatMessage,
                                            OrderProductMessageManager manager);

    public void initNavigationBar(Fragment fragment, View addonContainer);

    /**
     * The adapter's version returns without drawing when message or view is null.
     */
    public void fillAvatar(Context context, TbChatMessages message, ImageView indecator);

}
