/*
 * Base implementation of IChattingFlavor whose hooks do nothing or return defaults, so a flavor
 * overrides only what it needs. Two methods carry real behaviour. addOrderOrProductMessage builds
 * at most one consult card, checking product first and then order, each gated by a display check
 * and the manager's time check. fillAvatar chooses the avatar from the sender info on the message,
 * falling back to default images.
 */
package jd.dd.waiter.v2.flavors;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemOwner;

import androidx.fragment.app.Fragment;

@Keep
public abstract class ChattingFlavorAdapter implements IChattingFlavor {

    @Override
    public void init() {

    }

    @Override
    public void initItemClickEvent(AbstractChatClickEvent event, IChatItemOwner owner) {
    }

    @Override
    public void openTransferActivity(Context context, String mypin) {

    }

    @Override
    public boolean interceptOpenTransfer() {
        return false;
    }

    /**
     * 创建订单商品消息
     *
     * @param otherPin
     * @param chatMessage
     */
    @Override
    public TbChatMessages addOrderOrProductMessage(String otherPin, TbChatMessages chatMessage,
                                                   OrderProductMessageManager manager) {
        if (chatMessage == null) {
            return null;
        }
        // Message time in milliseconds, passed to the manager's time check for both card kinds.
        long msgTime = DateUtils.convertDateTime2MsecAsLong(chatMessage.datetime);
        // A product card returns at once, so the order branch runs only when no product card is
        // built. manager is used only inside these branches, so it may be null when both display
        // checks fail.
        if (CommonUtil.isShowGoodsInfo(chatMessage.pid, chatMessage.orderId)) {
            // 检查时间约束
            if (manager.showProductMessage(chatMessage.pid, msgTime)) {
                TbChatInfo chatInfo = new TbChatInfo();
                chatInfo.pid = chatMessage.pid;
                chatInfo.orderId = chatMessage.orderId;
                return ChatMessageSendUtils
                        .createConsultGoods(otherPin, chatMessage, chatInfo);
            }
        }
        if (CommonUtil.isShowOrderInfo(chatMessage.orderId)) {
            if (manager.showOrderMessage(chatMessage.orderId, msgTime)) {
                try {
                    // Records the order id for the buyer before building the card. Any failure
                    // here is ignored, and the card is still returned.
                    saveConsultOrder(chatMessage.from2, Long.toString(chatMessage.orderId));
                } catch (Exception e) {

                }
                TbChatInfo chatInfo = new TbChatInfo();
                chatInfo.pid = chatMessage.pid;
                chatInfo.orderId = chatMessage.orderId;
                return ChatMessageSendUtils
                        .createConsultOrder(otherPin, chatMessage, chatInfo);
            }

        }
        return null;
    }

    /**
     * Default emoji type 0 and a no-op request. Neither method belongs to IChattingFlavor.
     */
    public int getEmojiType() {
        return 0;
    }

    public void sendEmojiRequest(String packetId, int emojiType, EmojiHandleCallback ui,
                                 Object... values) {

    }

    @Override
    public void initNavigationBar(Fragment fragment, View addonContainer) {

    }

    @Override
    public void fillAvatar(Context context, TbChatMessages message, ImageView indecator) {
        if (message == null || indecator == null) {
            return;
        }
        // Without sender info a fixed image is shown. With it, the default avatar is chosen from
        // the pin and the sender's app.
        Info info = message.userInfo;
        if (info == null) {
            ImageLoader.getInstance().displayCircleImage(indecator, 2131232843);
            return;
        }
        int defIcon = LogicHelper.getDefaultAvatarResId(message.mypin, "", info.app);
        String url = message.userInfo.avatar;
        if (TextUtils.isEmpty(url)) {
            // 默认
            ImageLoader.getInstance().displayCircleImage(indecator, defIcon);
        } else {
            // A non-empty URL is loaded with rounded corners, with defIcon passed along. The
            // corner size is read as a dimension and truncated to int.
            ImageLoader.getInstance()
                    .displayRoundCornersImage(indecator, url, defIcon, (int) context
                            .getResources()
                            .getDimension(2131165392));
        }

    }

    /**
     * Stores the order id under a preference key built from the formatted buyer pin. Empty ids
     * write nothing, and a later order for the same buyer overwrites the value.
     */
    private void saveConsultOrder(String buyerId, String consultOrderId) {

        if (TextUtils.isEmpty(buyerId)) {
            return;
        }
        if (TextUtils.isEmpty(consultOrderId)) {
            return;
        }
        String shopUserName = LogicUtils.getFormattedMyPin(buyerId);
        String prefName = "chatting_user_consult_order_id_" + shopUserName;
        Context context = DDApp.getApplication();
        AppPreference.putString(context, prefName, consultOrderId);
    }
}
