/*
 * Holds one conversation's messages for a chat list and keeps each row in step with events that
 * arrive after the row was first shown, such as send results, file and image uploads, voice
 * playback, red packets, revokes, read receipts, translations and avatar changes. Most update
 * methods scan the inherited item list for the first message whose msgid matches, change fields on
 * that same object, and then refresh either that row or the whole list. Voice playback keeps the
 * id of one playing message and a flag, and starting a new message first stops the old one. The
 * newest staff-sent time is held per adapter: updateWaiterSendNewMsgSentTime raises it and
 * needShowSystemMsgCountDown compares against it.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.ChatViewHolderFactory;
import jd.dd.waiter.v2.adapters.chatting.viewholder.LeftRedPacketHolder;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;
import jd.dd.waiter.v3.utils.ToastUI;

public class ChattingMessageAdapter3 extends AbsChattingMessageAdapter {
    private static final String TAG = ChattingMessageAdapter3.class.getSimpleName();

    /**
     * Corner radius in pixels for avatars that have a URL, read once from resources and used by
     * refreshUserAvatar.
     */
    private int userAvatarRadius;
    /**
     * True from a successful audioMessagePlay until a successful stopAudioPlay, and paired with
     * currentAnimationAudioPlayingMsgId.
     */
    private boolean mVoicePlaying = false;

    public View currentAnimationAudioPlayingView = null;

    /**
     * Msgid of the message marked as playing, or null when nothing is marked, and used by
     * stopCurrentPlayingVoiceMessage to find the row to stop.
     */
    public String currentAnimationAudioPlayingMsgId = null;

    /**
     * Newest staff-sent time seen by this adapter. It belongs to this conversation only.
     */
    private long waiterSendNewMsgSentTime;

    public ChattingMessageAdapter3(final Context context, ChattingUserInfo chattingUserInfo, boolean showCheckBox,
                                   ChatMenuDialogManager chatMenuDialogManager) {
        super(context, chattingUserInfo, showCheckBox, chatMenuDialogManager);
        userAvatarRadius = (int) context.getResources().getDimension(R.dimen.v2_avatar_radius);
        // A conversation counts as a group whenever the chatting info carries a non-empty group
        // value.
        isGroup = !TextUtils.isEmpty(chattingUserInfo.getGroup());
    }

    /**
     * 用户头像点击事件
     */
    private void onAvatarClick(TbChatMessages message) {
        // Without a click handler or conversation info there is nowhere to send the event, so the
        // click is dropped.
        if (getChatClickHandler() == null) {
            return;
        }
        if (chattingUserInfo == null) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("key_mypin",
                chattingUserInfo.getmMyPin());
        data.putString(
                "bundle_key_uid",
                chattingUserInfo.getmCurrentChattingUID());
        data.putString(
                "bundle_key_user_app",
                chattingUserInfo.getmCurrentChattingApp());

        // Posts code 1 with the clicked message as payload and a bundle naming the current pin,
        // the peer uid and the peer app.
        Message msg = getChatClickHandler().obtain(
                1, message, data);
        getChatClickHandler().sendMessage(msg);
    }

    /**
     * Reads the message's _data as a JSON array of red packet entries, changes the state of the
     * first entry only, stores it in the cache under the key that LeftRedPacketHolder reads, and
     * redraws every row so the holder picks up the new state. An empty or missing array returns
     * without any change; a parse failure propagates to updateRedPacketMsg.
     */
    private void realUpdateRedPacketMsg(TbChatMessages message, int redPacketStatus) {
        Gson gson = new Gson();
        List<RedPacketData> dataList = gson.fromJson(message._data, new TypeToken<List<RedPacketData>>() {
        }.getType());
        RedPacketData redPacketData = null;
        if (CollectionUtils.isListNotEmpty(dataList)){
            redPacketData = dataList.get(0);
        }
        if (redPacketData == null) {
            return;
        }
        redPacketData.getRedpacket().setState(redPacketStatus);
        putCache(LeftRedPacketHolder.getRedPacketCacheKey(message), redPacketData);
        notifyDataSetChanged();
    }

    @Override
    public void updateRedPacketMsg(final String msgId, int redPacketStatus) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // Only TbChatMessages items are checked, and the loop stops at the first matching id
        // whether or not the update succeeded.
        for (final Object item : mItems) {
            if (item instanceof TbChatMessages) {
                if (!((TbChatMessages) item).msgid.equals(msgId)) {
                    continue;
                }
                // Any parse or cache failure is swallowed, so a bad payload leaves the row as it
                // was.
                try {
                    realUpdateRedPacketMsg((TbChatMessages) item, redPacketStatus);
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }

    @Override
    public void updateUserAvatar(String userPin, String avatarUrl) {
        if (TextUtils.isEmpty(userPin) || TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        // index tracks the position of each item for notifyItemChanged, because the for-each loop
        // gives no position.
        int index = 0;
        // There is no break, so every message from this sender gets the new avatar, because one
        // sender usually has many rows.
        for (TbChatMessages message : mItems) {
            if (message.userInfo != null && LogicUtils.comparePins(message.userInfo.pin, userPin)) {
                message.userInfo.avatar = avatarUrl;
                notifyItemChanged(index);
            }
            index++;
        }
    }

    @Override
    public void addChatMsg(TbChatMessages message) {
        if (null == message) {
            return;
        }
        // The message is added only when CommonUtil accepts it, and its sender info is formatted
        // before add so the row is drawn with it.
        if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getmMyPin(), message)) {
            CommonUtil.formatChatUserInfo(chattingUserInfo.getmMyPin(), message);
            add(message);
        }
    }

    @Override
    public TbChatMessages addChatMsg(BaseMessage baseMessage) {
        if (null == baseMessage) {
            return null;
        }
        TbChatMessages msg = null;
        // The body is taken from whichever of the three protocol types matches first in this
        // order, and any other type leaves msg null.
        if (baseMessage instanceof chat_message_43) {
            chat_message_43 _msg = (chat_message_43) baseMessage;
            msg = _msg.body;
        } else if (baseMessage instanceof staff_message) {
            staff_message _msg = (staff_message) baseMessage;
            msg = _msg.body;
        } else if (baseMessage instanceof chat_message) {
            msg = ((chat_message) baseMessage).body;
        }
        if (null != msg) {
            // The owner's pin is stamped on the body before the check, so the entity that is added
            // and returned carries it.
            msg.mypin = chattingUserInfo.getmMyPin();
        }
        if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getmMyPin(), msg)) {
            CommonUtil.formatChatUserInfo(chattingUserInfo.getmMyPin(), msg);
            add(msg);
        }
        if (null != msg) {
            LogUtils.d(TAG,
                    "=DDUI= Adapter2 addChatMsg() 成功 ,msgid = " + msg.msgid + ",mypin = " + msg.mypin
                            + ", content：" + msg.content
                            + ", thread name : " + Thread.currentThread().getName());
        } else {
            LogUtils.d(TAG,
                    "=DDUI= Adapter2 addChatMsg() entity = null ");
        }
        // The returned entity may be null, and it may also be a body that failed the check and was
        // therefore not added to the list.
        return msg;
    }

    @Override
    public List<TbChatMessages> insertChatMsgBatch(final List<BaseMessage> list) {
        final ArrayList<TbChatMessages> chatMessagesList = new ArrayList<>();
        if (CollectionUtils.isListEmpty(list)) {
            return chatMessagesList;
        }
        for (int i = 0, size = CollectionUtils.size(list); i < size; i++) {
            BaseMessage baseMessage = list.get(i);
            TbChatMessages msg = null;
            if (baseMessage instanceof chat_message_43) {
                chat_message_43 _msg = (chat_message_43) baseMessage;
                msg = _msg.body;
            } else if (baseMessage instanceof staff_message) {
                staff_message _msg = (staff_message) baseMessage;
                msg = _msg.body;
            } else if (baseMessage instanceof chat_message) {
                msg = ((chat_message) baseMessage).body;
            }
            if (null != msg) {
                msg.mypin = chattingUserInfo.getmMyPin();
                if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getmMyPin(), msg)) {
                    CommonUtil.formatChatUserInfo(chattingUserInfo.getmMyPin(), msg);
                }
                // Rows are added without a per-item refresh, and a single notifyDataSetChanged
                // follows when at least one message was added.
                addNoNotifyUI(msg);
                chatMessagesList.add(msg);
            }
        }
        if (CollectionUtils.isListNotEmpty(chatMessagesList)) {
            notifyDataSetChanged();
        }
        return chatMessagesList;
    }

    @Override
    public void updateItemAudioPlayState() {
    }

    @Override
    public void audioMessagePlay(TbChatMessages message) {
        // Only one voice message is marked as playing at a time, so the previous one is stopped
        // before the new one is marked.
        if (mVoicePlaying) {
            stopCurrentPlayingVoiceMessage();
        }
        // The playing id and flag are recorded only if the message is actually in the list;
        // otherwise state stays as it was.
        boolean success = updateItemAudioPlayStatus(message.msgid, true);
        if (success) {
            currentAnimationAudioPlayingMsgId = message.msgid;
            mVoicePlaying = true;
        }
    }

    protected void stopCurrentPlayingVoiceMessage() {
        // Does nothing when no id is recorded or when the recorded message has since left the
        // list.
        if (TextUtils.isEmpty(currentAnimationAudioPlayingMsgId)) {
            return;
        }
        TbChatMessages currentAnimationAudioPlayingMsg = getItemByMsgId(currentAnimationAudioPlayingMsgId);
        if (null == currentAnimationAudioPlayingMsg) {
            return;
        }
        stopAudioPlay(currentAnimationAudioPlayingMsg);
    }

    @Override
    public boolean updateItemAudioPlayStatus(String msgID, boolean isPlaying) {
        if (mItems == null) {
            return false;
        }
        // Marks the first row with a matching id, refreshes just that row, and returns true. It
        // returns false for a null list or when no id matches.
        for (int index = 0; index < mItems.size(); index++) {
            TbChatMessages message = mItems.get(index);
            if (message.msgid != null && message.msgid.equals(msgID)) {
                message.isAudioTrackPlaying = isPlaying;
                notifyItemChanged(index);
                return true;
            }
        }
        return false;
    }

    /**
     * 停止播放语音
     *
     * @param chattingMessage
     */
    @Override
    public void stopAudioPlay(TbChatMessages chattingMessage) {
        // Clears the playing id and flag only when the message was found and unmarked, so stopping
        // an unknown message leaves the current state untouched.
        boolean success = updateItemAudioPlayStatus(chattingMessage.msgid, false);
        if (success) {
            currentAnimationAudioPlayingMsgId = null;
            mVoicePlaying = false;
        }
    }

    /**
     * The view must be an ImageView, or the cast throws. The animation is stopped and the image
     * reset to the still wave frame for the left or right side, but only if the current drawable
     * is an AnimationDrawable.
     */
    protected void stopAudioPlayAnimation(View currentAniView, Boolean leftView) {
        final ImageView imageView = (ImageView) currentAniView;
        final Drawable mAnimDrawable = imageView.getDrawable();
        if (mAnimDrawable instanceof AnimationDrawable) {
            int resId = leftView ? R.drawable.anim_left_wave_3 : R.drawable.anim_right_wave_3;
            ((AnimationDrawable) mAnimDrawable).stop();
            imageView.clearAnimation();
            imageView.setImageResource(resId);
        }
    }

    @Override
    public boolean isVoicePlaying() {
        return mVoicePlaying;
    }

    @Override
    public void updateFileMsg(String msgId, String fileLocalPath,
                              int attachmentState, float progress) {
        // Only the first message with this id gets the new attachment state, progress and local
        // path.
        int index = 0;
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.attachmentState = attachmentState;
                message.progress = progress;
                message.localFilePath = fileLocalPath;
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    @Override
    public void updateVideoOrVoiceMsg(String msgId, String fileLocalPath,
                                      int attachmentState) {
        // Same as updateFileMsg but without progress; only the first matching row is touched.
        int index = 0;
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.attachmentState = attachmentState;
                message.localFilePath = fileLocalPath;
                notifyItemChanged(index);
                return;
            }
            index++;
        }

    }

    @Override
    public void updateFileMsgProgress(String msgId, float progress) {
        // Changes progress alone and redraws only that row, which is what makes frequent progress
        // ticks cheap.
        int index = 0;
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.progress = progress;
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    @Override
    public void updateVideoState(TbChatMessages messages, String videoUrl) {
        // The caller's message object supplies the thumbnail, state and file status; the video URL
        // comes separately and overrides url.
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(messages.msgid)) {
                message.url = videoUrl;
                message.thumbnail_url = messages.thumbnail_url;
                message.state = messages.state;
                message.fileStatus = messages.fileStatus;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateImageState(TbChatMessages messages, String imgUrl) {
        LogUtils.d(TAG, "updateImageState() called with: messages = [" + messages.msgid + "], url = [" + imgUrl + "], state = [" + messages.state + "]");
        // Copies url, state, file status, thumbnail and md5 onto the first matching row, then
        // redraws the whole list.
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(messages.msgid)) {
                message.url = imgUrl;
                message.state = messages.state;
                message.fileStatus = messages.fileStatus;
                message.thumbnail_url = messages.thumbnail_url;
                message.md5 = messages.md5;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateImageMessage(String msgId, String imgUrl, String thumbnail_url, String fileSatus, String md5) {
        try {
            LogUtils.d(TAG, "updateImageMessage() called with: msgId = [" + msgId + "], url = [" + imgUrl + "]," + "thumbnailUrl = [" + thumbnail_url + "]");
            // Scans backward, so if two rows share an id, the later one is updated. Any exception
            // during the scan is logged rather than thrown.
            for (int index = mItems.size() - 1; index >= 0; index--) {
                TbChatMessages message = mItems.get(index);
                if (message.msgid != null && message.msgid.equals(msgId)) {
                    message.url = imgUrl;
                    message.fileStatus = fileSatus;
                    message.thumbnail_url = thumbnail_url;
                    message.md5 = md5;
                    notifyItemChanged(index);
                    break;
                }
            }
        } catch (final Exception e) {
            LogUtils.e(TAG, "updateImageMessage() called with: msgId = [" + msgId + "], url = [" + imgUrl + "]" + e.getMessage());
        }
    }

    @Override
    public void updateItemProduct(String msgId, TbProduct product) {
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.product = product;
                setProductUrl(product);
                // A message that receives product details has its state forced to 5 and its
                // product URL normalised.
                message.state = 5;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setProductUrl(TbProduct product) {
        if (product != null && !(TextUtils.isEmpty(product.url))) {
            // Any URL that does not start with "http" has "http:" prepended. For example,
            // "//item/1" becomes "http://item/1".
            if (!product.url.startsWith("http")) {
                product.url = "http:" + product.url;
            }
        }
    }

    @Override
    public void updateItemOrder(String msgId, IepOrder order) {
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.order = order;
                // As with products, attaching order data forces state 5 on the first matching row.
                message.state = 5;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public boolean updateItemSendState(String msgId, int msgStatus) {
        LogUtils.d(TAG, "updateItemSendState() called with: msgId = [" + msgId + "], msgStatus = [" + msgStatus + "]");
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                // A row already in state 3 keeps that state. The loop leaves, the list is still
                // redrawn, and false is returned, as it is when no id matches.
                if (message.state == 3) {
                    break;
                }
                message.state = msgStatus;
                notifyDataSetChanged();
                return true;
            }
        }
        notifyDataSetChanged();
        return false;
    }

    @Override
    public void refreshUserAvatar(final TbChatMessages message, ImageView ivAvatar) {
        if (ivAvatar == null) {
            return;
        }
        // An avatar URL is loaded with rounded corners of userAvatarRadius; without one the
        // default contact picture is shown as a circle.
        if (message.userInfo != null && !TextUtils.isEmpty(message.userInfo.avatar)) {
            ImageLoader.getInstance().displayRoundCornersImage(ivAvatar, message.userInfo.avatar, R.drawable.img_default_contact_seller,
                    userAvatarRadius);
        } else {
            ImageLoader.getInstance().displayCircleImage(ivAvatar,
                    R.drawable.img_default_contact_seller);
        }
        // A new listener replaces the old one on each bind. Taps on the left avatar view are
        // ignored, and only the right avatar view leads to onAvatarClick.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.v3_adapter_chatting_msg_left_avatar) {
                    return;
                }
                if (v.getId() == R.id.v3_adapter_chatting_msg_right_avatar) {
                    onAvatarClick(message);
                }
            }
        });
    }

    @Override
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }


    @Override
    public int findMsgIndex(String msgId) {
        // Walks the adapter's own items by position and returns the first index with a non-empty
        // matching id, or -1.
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            TbChatMessages chatMessage = (TbChatMessages) getItem(i);
            String id = chatMessage.msgid;
            if (!TextUtils.isEmpty(id) && id.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ArrayList<ImagePreviewInfo> getImagesByUid(TbChatMessages chatMessage) {
        // app_pin identifies the peer for one-to-one chats and gid identifies the group; a
        // non-empty gid selects the group table.
        String uid = chatMessage.app_pin;
        String msgId = chatMessage.msgid;
        String groudId = chatMessage.gid;
        final ArrayList<ImagePreviewInfo> list = new ArrayList<>();

        final List<TbChatMessages> imageList;
        if (!TextUtils.isEmpty(groudId)) {  //群消息
            final List<TbGroupChatMessage> dbLists = GroupMessageDbService.getChatMessages(chattingUserInfo.getmMyPin(), groudId, "image");
            imageList = new ArrayList<>();
            // Group rows are copied into a list of the base message type so both branches go
            // through the same loop.
            imageList.addAll(dbLists);
        } else {    //普通消息
            imageList = ChatDbHelper.getChatMessages(chattingUserInfo.getmMyPin(), uid, "image");
        }

        for (int index = 0; index < imageList.size(); index++) {
            TbChatMessages message = imageList.get(index);
            String type = message.type;
            // Only rows whose type is exactly image become preview entries, even though both
            // queries already ask for image messages.
            if ("image".equals(type)) {
                String id = message.msgid;
                if (msgId.equals(id)) {
                    // The index is taken before the add, so it is the position the clicked image
                    // will have. For example, if it is the third image found, the value is 2.
                    mCurrentShowPicIndex = list.size();
                }
                // The original flag becomes 1 or 0 in the preview entry, and the fixed 0 fills the
                // slot between thumbnail and original.
                ImagePreviewInfo imageInfo = new ImagePreviewInfo(message.url, message.localFilePath, id, message.datetime,
                        message.thumbnail_url, 0, message.original ? 1 : 0, message.app, groudId);
                list.add(imageInfo);
            }
        }
        return list;
    }

    @Override
    public void deleteMessage(final int position) {
        final TbChatMessages chatMessage = mItems.get(position);
        // Messages with no gid are deleted from the one-to-one table and the rest from the group
        // table. The row leaves the adapter after the database delete.
        if (TextUtils.isEmpty(chatMessage.gid)) {
            ChatDbHelper.deleteChatMessages(chattingUserInfo.getmMyPin(), chatMessage.msgid);
        } else {
            GroupMessageDbService.deleteChatMessages(chattingUserInfo.getmMyPin(), chatMessage.msgid);
        }
        remove(position);
    }

    @Override
    public void updateUrlInfo(String msgId, TbUrlInfo mUrlInfo) {
        if (null == msgId) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            TbChatMessages msg = mItems.get(i);
            if (!TextUtils.isEmpty(msg.msgid) && msg.msgid.equals(msgId)) {
                msg.mUrlInfo = mUrlInfo;
                // For text messages the link preview also becomes a product, so the row can show
                // product details from the URL info.
                if (!TextUtils.isEmpty(msg.type) && msg.type.equals("text")) {
                    msg.product = TbProduct.fillByUrlInfo(mUrlInfo);
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void revoke(TbChatMessages message) {
        // The revoke request is sent only when the network is up and the waiter for this pin
        // exists and is not offline; otherwise a toast reports the failure and nothing is sent.
        if (CommonUtil.isNetworkAvailable() && WaiterManager.getInstance().getWaiter(chattingUserInfo.getmMyPin()) != null
                && !WaiterManager.getInstance().getWaiter(chattingUserInfo.getmMyPin()).getState().isOffLine()) {
            LogUtils.e("撤回消息-meessage:" + message.toString());
            ServiceManager.getInstance()
                    .sendRevokeRequest(chattingUserInfo.getmMyPin(), message.msgid, message.to2, message.app, message.msgid, message.mid);
        } else {
            ToastUI.showToast(R.string.offline_send_failed);
        }
    }

    @Override
    public TbChatMessages getItemByMsgId(String msgId) {
        // TextUtils.equals treats two nulls as equal, so a null msgId matches the first item whose
        // msgid is null.
        if (CollectionUtils.isListEmpty(mItems)) {
            return null;
        }
        for (TbChatMessages item : mItems) {
            if (TextUtils.equals(msgId, item.msgid)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public TbChatMessages findMsgbyMsgId(String msgid) {
        // Same lookup as getItemByMsgId but it skips null items instead of failing on them.
        for (TbChatMessages item : mItems) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.msgid, msgid)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean updateRevokeMessage(String msgId, String revokeContentToB) {
        // Marks the first matching row as revoked with revokeStatus 1, stores the text shown in
        // its place, and redraws the list.
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.revokeStatus = "1";
                message.revokeContentToB = revokeContentToB;
                notifyDataSetChanged();
                break;
            }
        }
        return false;
    }

    @Override
    public void updateMid(String msgId, long mid) {
        // Only the server message id is stored here, and no refresh is sent because nothing shown
        // depends on it in this adapter.
        for (final TbChatMessages message : mItems) {
            if (message.msgid != null && message.msgid.equals(msgId)) {
                message.mid = mid;
                break;
            }
        }
    }

    @Override
    public void updateReadStatus(String msgId, int readStaus) {
        if (mItems != null && mItems.size() > 0) {
            // Updates the first matching row only and sends no refresh, so the change shows at the
            // next redraw.
            for (TbChatMessages msg : mItems) {
                if (msg.msgid.equals(msgId)) {
                    msg.readStatus = readStaus;
                    break;
                }
            }
        }
    }

    @Override
    public void updateReadByMid(long maxMid, String msgId) {
        int count = 0;
        // A maxMid of zero or less does nothing. Every message with mid up to maxMid is marked
        // read unless its state is 4 or 2. For example, with maxMid 100, a row with mid 90 and
        // state 1 becomes read, a row with mid 120 does not, and a row with mid 90 and state 4 is
        // left alone. No refresh is sent here.
        if (maxMid > 0
                && mItems != null
                && mItems.size() > 0) {
            for (TbChatMessages msg : mItems) {
                if (msg.mid <= maxMid) {
                    // 自己已读未读状态不刷新
                    if (msg.state != 4 && msg.state != 2) {
                        msg.readStatus = 1;
                        count++;
                        LogUtils.v("update:" + msg.content + ",mid:" + msg.mid + ",maxMid:" + maxMid);
                    }
                }
            }
            LogUtils.d(TAG, "刷新adapter，标记已读未读条数:" + count);
        }
    }

    @Override
    public TbChatMessages getLastMsg() {
        if (mItems == null || mItems.isEmpty()) {
            return null;
        }
        // Scans from the end and skips nulls and platform intervention messages, so the result is
        // the newest ordinary message, or null.
        for (int index = mItems.size() - 1; index >= 0; index--) {
            TbChatMessages message = mItems.get(index);
            if (message != null) {
                if (LogicHelper.isPlatformIntervention(message.mt)) {
                    continue;
                }
                return message;
            }
        }
        return null;
    }

    @Override
    public String getSid() {
        String sid = "";
        if (mItems == null || mItems.isEmpty()) {
            return sid;
        }
        // Returns the sid of the newest message that has one, or an empty string when none does.
        for (int index = mItems.size() - 1; index >= 0; index--) {
            TbChatMessages message = mItems.get(index);
            if (message != null) {
                if (TextUtils.isEmpty(message.sid)) {
                    continue;
                }
                sid = message.sid;
                break;
            }
        }
        return sid;
    }

    @Override
    public void updateWaiterSendNewMsgSentTime(List<TbChatMessages> messagesList) {
        if (CollectionUtils.isListEmpty(messagesList)) {
            return;
        }
        boolean isRefresh = false;
        try {
            for (TbChatMessages message : messagesList) {
                if (message == null) {
                    continue;
                }
                // A candidate must have an mt other than 3 or 60, must be a right-side message,
                // and must have a view type other than 2000 or 2002. The stored time only ever
                // rises, and the list is redrawn once if it did.
                if (message.mt != 3 && message.mt != 60) {
                    if (LogicHelper.isRightMsg(message)) {
                        int viewType = ChatViewHolderFactory.getInstance().getItemViewType(message);
                        if (viewType != 2002
                                && viewType != 2000) {
                            long messageSentTime = DateUtils.convertDateTime2MsecAsLong(message.datetime);
                            if (messageSentTime > waiterSendNewMsgSentTime) {
                                LogUtils.d(TAG, "updateWaiterSendNewMsgSentTime newSentTime:" + messageSentTime);
                                waiterSendNewMsgSentTime = messageSentTime;
                                isRefresh = true;
                            }
                        }
                    }
                }
            }
            if (isRefresh) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "updateWaiterSendNewMsgSentTime error", e);
        }
    }

    @Override
    public boolean needShowSystemMsgCountDown(String messageSentTime) {
        // Returns true unless the stored staff time is at or after the given time. For example,
        // with a stored value of 1000, a message at 1500 gives true and one at 800 gives false. A
        // parse failure also gives true, and while the stored value is still 0 any later time
        // gives true.
        boolean isRefresh = true;
        try {
            long newSentTime = DateUtils.convertDateTime2MsecAsLong(messageSentTime);
            if (waiterSendNewMsgSentTime >= newSentTime) {
                isRefresh = false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "needShowSystemMsgCountDown error", e);
        }
        return isRefresh;
    }

    @Override
    public boolean clearAuthorMsg() {
        boolean isClear = false;
        // Clears the anchor flag on every row and reports whether any was set. No refresh is sent,
        // so the caller must redraw.
        for (int index = 0; index < mItems.size(); index++) {
            TbChatMessages message = mItems.get(index);
            if (message.isAnchorMsg) {
                message.isAnchorMsg = false;
                isClear = true;
            }
        }
        return isClear;
    }

    @Override
    public int getAuthorPosition() {
        int position = -1;
        // Returns the position of the first anchored row, or -1 when none is anchored.
        for (int index = 0; index < mItems.size(); index++) {
            TbChatMessages message = mItems.get(index);
            if (message.isAnchorMsg) {
                position = index;
                break;
            }
        }
        return position;
    }

    @Override
    public void updateQuoteMessage(Map<String, TbChatMessages> list) {
        // Each map key is a msgid and each value is the message it quotes. Keys with no matching
        // row are skipped, and each matched row is refreshed on its own.
        if (list.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, TbChatMessages>> entry = list.entrySet();
        for (Map.Entry<String, TbChatMessages> entry1 : entry) {
            TbChatMessages message = findMsgbyMsgId(entry1.getKey());
            if (null != message) {
                message.quoteMsg = entry1.getValue();
                notifyItemChanged(findMsgIndex(entry1.getKey()));
            }
        }
    }

    @Override
    public void replaceChatMsg(TbChatMessages localMsg, TbChatMessages onlineMsg) {
        // The position is read before the local copy is removed, so the online copy lands in the
        // same slot. The item count does not change, which is why a change notice is used instead
        // of an insert.
        int index = findMsgIndex(localMsg.msgid);
        remove(localMsg);
        int insertIndex = index;
        items().add(insertIndex, onlineMsg);
        notifyItemChanged(insertIndex);
    }

    @Override
    public void updateChatTranslateResult(chat_translate_result.Body data) {
        if (null == data || null == mItems) {
            return;
        }
        // A code of 1 means success: each matching row gets the translated text and status 2. Any
        // other code sets status 3 on every listed row, and each match redraws the whole list.
        List<chat_translate_result.Msg> translateResultList = data.data;
        if (null == translateResultList) {
            return;
        }
        int translateRetCode = data.code;
        for (chat_translate_result.Msg m : translateResultList) {
            // Each result id is matched against the whole list, stopping at the first row with
            // that id.
            for (TbChatMessages msg : mItems) {
                if (!TextUtils.isEmpty(msg.msgid) && msg.msgid.equals(m.id)) {
                    //为1成功
                    if (translateRetCode == 1) {
                        msg.chatTranslateContent = m.content;
                        msg.translateStatus = 2; //已经翻译
                    } else {    //失败
                        msg.translateStatus = 3;
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void updateDeleteMessage(String msgId) {
        for (final Object item : mItems) {
            // The loop is left right after the removal, so the for-each never steps on after the
            // list has changed under it.
            if (((TbChatMessages) item).msgid != null && TextUtils.equals(((TbChatMessages) item).msgid, msgId)) {
                mItems.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateBshopPin(String bUserPin, String bShopPin) {
        if (TextUtils.isEmpty(bUserPin) || TextUtils.isEmpty(bShopPin)) {
            return;
        }
        int index = 0;
        // Like updateUserAvatar, every row from this sender is updated and refreshed, not just the
        // first.
        for (final TbChatMessages message : mItems) {
            if (message.userInfo != null && LogicUtils.comparePins(message.userInfo.pin, bUserPin)) {
                message.bShopRealPin = bShopPin;
                notifyItemChanged(index);
            }
            index++;
        }
    }
}
