package jd.dd.waiter.ui.chat;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.jd.unalbumwidget.album.entity.LocalMedia;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import me.evvedor.navigationbar.g;

public class FragmentChatting extends BaseNavBarFragment
        implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener , IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener  {

    private TextView mNickName;

    private String mTo;

    private String name;

    private String mCurrentChattingApp;
    private String mCurrentChattingUID;
    private String mCurrentChattingGID;

    private UriMatcher mPluginMatcher;
    private DDPluginDashboard mPluginDashboard;
    private Info mInfo;


    private ShortCutsTips shortListDialog;
    private String TAG = "FragmentChatting";

    private user_info.Body mCurrentUserInfo;
    private TbCustomer mCustomerInfo;
    private boolean mIsWorkmate = false;
    private TbContactUser mWorkMateInfo;

    private String mAppPin;
    private ChattingMessageAdapter2 mChattingMsgAdapter;

    private TbContactUser contactUser;

    private OverflowPopWindow mRightMenu;
    private EditeTextWithParseSmily editeTextWithPastSmily;

    private String mPhotoPath;
    private boolean mCameraClick = false;
    private boolean isReport = false;
    private long mReadMaxMid = 0L;
    public ChattingTask mChattingTask = null;

    /**
     * Runs only once a read mid has been recorded, since 0 means none is known. It marks the
     * adapter's items as read up to that mid for the local uid, redraws, and hands the same mid to
     * task 24.
     */
    private void updateReadByMid() {
        if (mReadMaxMid != 0) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid,AppConfig.getInst().getUid());
            mChattingMsgAdapter.notifyDataSetChanged();
            mChattingTask.startWorkById(24,mAppPin, mReadMaxMid);


        }
    }

    /**
     * Only a msg_read_ack whose body has a non-empty id changes anything. Other message types, a
     * null body or an empty id are ignored.
     */
    private void processMsgReadAck(BaseMessage message) {
        if (message instanceof msg_read_ack) {
            msg_read_ack messageack = (msg_read_ack) message;
            msg_read_ack.BodyRead bodyRead = (msg_read_ack.BodyRead) messageack.body;
            if (bodyRead != null && !TextUtils.isEmpty(bodyRead.id)) {
                mChattingMsgAdapter.updateReadStatus(bodyRead.id, 1);
                // Uses the larger of the ack's mid and mReadMaxMid, so a late ack with a smaller
                // mid never moves the read mark back. With an ack mid of 120 and mReadMaxMid of
                // 150, marking goes up to 150.
                mChattingMsgAdapter.updateReadByMid(Math.max(bodyRead.mid, mReadMaxMid),AppConfig.getInst().getUid());
                mChattingMsgAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 优先级
     * 顾客（customer）和 workmate：
     * 备注的昵称-》profile中的nickname-》TbContactUser的中的nickname-》init时的nickname
     * 如果以上都没有，显示的是顾客pin
     * EE，JDWAIER：
     * 备注的昵称-》profile中的name-》TbContactUser的nickname-》profile中的ddAccount-》TbContactUser的ddAccount-》 init时的nickname
     * 其他：init时的nickname
     */
    private void setNickName() {
        // For customer and workmate chats this is replaced by mCurrentChattingUID before the
        // fallbacks run, so a customer title is never blank. For EE and JDWAIER it can stay empty,
        // and then the existing text is left in place.
        String nickName = "";
        if (LogicHelper.isCustomer(mCurrentChattingApp) || LogicHelper.isWorkmate(mCurrentChattingApp)) {
            nickName = mCurrentChattingUID;
            if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                nickName = contactUser.remarksNote;
            } else if (mInfo != null && !TextUtils.isEmpty(mInfo.nickname)) {
                nickName = mInfo.nickname;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                nickName = contactUser.nickname;
            } else if (!TextUtils.isEmpty(name)) {
                nickName = name;
            }
            mNickName.setText(nickName);
            return;
        }
        if (LogicHelper.isEEUser(mCurrentChattingApp) || LogicHelper.isJDWaier(mCurrentChattingApp)) {
            if (contactUser != null && !TextUtils.isEmpty(contactUser.remarksNote)) {
                nickName = contactUser.remarksNote;
            } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.name)) {
                nickName = mCurrentUserInfo.name;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.nickname)) {
                nickName = contactUser.nickname;
            } else if (mCurrentUserInfo != null && !TextUtils.isEmpty(mCurrentUserInfo.ddAccount)) {
                nickName = mCurrentUserInfo.ddAccount;
            } else if (contactUser != null && !TextUtils.isEmpty(contactUser.ddAccount)) {
                nickName = contactUser.ddAccount;
            } else if (!TextUtils.isEmpty(name)) {
                nickName = name;
            }
            // If every EE and JDWAIER source is empty, the title is not overwritten.
            if (!TextUtils.isEmpty(nickName)) {
                mNickName.setText(nickName);
            }
            return;
        }
        // Any other app type shows only the name passed at init, and only when it is non-empty.
        if (!TextUtils.isEmpty(name)) {
            mNickName.setText(name);
        }
    }

    /**
     * A null customer or unknown workmate leaves the earlier cached info in place rather than
     * clearing it. For workmates the argument is ignored and the contact is read from AppConfig.
     */
    private void fillTempUserInfo(final TbCustomer customer) {
        if (mIsWorkmate) {
            TbContactUser workmate = AppConfig.getInst().getContactInfo(mCurrentChattingUID);
            if (workmate != null) {
                mWorkMateInfo = workmate;
            }
        } else {
            if (customer != null) {
                mCustomerInfo = customer;
            }
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
        super.onServiceSentPacket(message);
        // Returns early when message.from is null, because from.pin is dereferenced below.
        if (message == null || message.from == null) {
            return;
        }
        // Goes on only for chat_message sent by the logged-in uid (pin compared
        // case-insensitively) or for any staff_message. The && binds tighter than ||, so the
        // staff_message case skips the pin check.
        if (!(TextUtils.equals("chat_message", message.type) && message.from.pin.equalsIgnoreCase(AppConfig.getInst().getUid())
                || TextUtils.equals("staff_message", message.type))) {
            return;
        }
        if (mChattingMsgAdapter == null) {
            return;
        }
        // The service's send state is mapped to the adapter's codes in reverse: 4 becomes 3 and 3
        // becomes 4. Any other state leaves the item unchanged.
        if (4 == message.sendState) {
            mChattingMsgAdapter.updateItemSendState(message.id, 3);
        } else if (3 == message.sendState) {
            mChattingMsgAdapter.updateItemSendState(message.id, 4);
        }
        LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
    }


    /**
     * 发出sendLinkMessage 自定义卡片消息
     *
     * @param fcfUrl
     * @param pid
     */
    private void sendLinkMessage(String fcfUrl, long pid) {
        // The trim check rejects input made only of whitespace.
        if (TextUtils.isEmpty(fcfUrl) || TextUtils.isEmpty(fcfUrl.trim())) {
            return;
        }
        BaseMessage message = ChatMessageSendUtils.sendTextMessageWithPid(fcfUrl, pid, mTo, mCurrentChattingGID, mCurrentChattingApp);
        final TbChatMessages chatMsg = mChattingMsgAdapter.addChatMsg(message);
        // When the adapter did not add the message, nothing further runs, including clearing the
        // input.
        if (chatMsg == null) {
            return;
        }
        chatMsg.url = fcfUrl;
        mChattingMsgAdapter.notifyDataSetChanged();
        editeTextWithPastSmily.setText(null);
        scrollToBottomWithDelay(200);

        // A card with a positive pid and no product attached loads the product from the local DB
        // first and fetches it remotely only on a DB miss. Otherwise task 9 is started with the
        // card url and msgid.
        if (chatMsg != null && (chatMsg.product == null && (chatMsg.pid > 0))) {
            TbProduct product = ProductDbHelper.getProduct(chatMsg.pid);
            if (product == null) {
                getProductInfo(chatMsg.msgid, chatMsg.pid);
            } else {
                chatMsg.product = product;
                mChattingMsgAdapter.updateItemProduct(chatMsg.msgid, product);
            }
        } else if (chatMsg != null) {
            mChattingTask.startWorkById(9, chatMsg.url, chatMsg.msgid);
        }
    }


    /**
     * 图片
     *
     * @param imageURL 发送图片Url
     */
    private void sendImageAsUrl(String imageURL) {
        if (TextUtils.isEmpty(imageURL)) {
            return;
        }
        // Wraps the single url in a list so it goes through the same multi-image task 12 used for
        // picked images.
        ArrayList<String> selectedImagePaths = new ArrayList<>();
        selectedImagePaths.add(imageURL);
        mChattingTask.startWorkById(12, mIsWorkmate, selectedImagePaths);
    }


    public void sendTxtMessage(ArrayList<String> selectedImagePaths) {
        // The request dialog is shown before task 10 is queued.
        showRequestDialog();
        mChattingTask.startWorkById(10, mTo, mCurrentChattingGID, mCurrentChattingApp, selectedImagePaths);
    }

    public void sendInputEventMessage() {
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = "user_interface_event";
        body.subType = "key_typing";
        // Sends a typing indicator to the peer. It is not stored and does not appear in the
        // message list.
        ServiceManager.getInstance().sendTcpUpEvent(mCurrentChattingUID, mCurrentChattingApp, body);
    }

    protected void sendTxtMessage(final String txt, boolean clearInput) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        // A missing recipient or an adapter that is not ready drops the text silently, with no
        // toast.
        if (TextUtils.isEmpty(mTo) || null == mChattingMsgAdapter) {
            return;
        }

        // The user is treated as offline when there is no network, no uid, or status 0. The text
        // is then not sent and the input is kept.
        if (!CommonUtil.isNetworkAvailable() || TextUtils.isEmpty(AppConfig.getInst().getUid()) || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        final BaseMessage msgBaseMessage = ChatMessageSendUtils.sendTextMessage2(txt, mTo, mCurrentChattingGID, mCurrentChattingApp);
        if (null != mChattingMsgAdapter) {
            // The message is added to memory and the list before the DB write, so the UI does not
            // wait on storage.
            final TbChatMessages temp = mChattingMsgAdapter.addChatMsg(msgBaseMessage);
            LogUtils.log("=DDUI= FragmentChatting 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            // Task 9 is requested only for messages that have a url but no url info yet, so a
            // preview is fetched once per message.
            if (temp != null && !TextUtils.isEmpty(temp.url) && (temp.mUrlInfo == null)) {
                mChattingTask.startWorkById(9, temp.url, temp.msgid);
            }
            if (clearInput) {
                editeTextWithPastSmily.setText(null);
            }
            //处理该聊天界面在中间发送消息的逻辑
            scrollToBottomByMessager();
        }

        // Persisted on the shared chat DB executor so that chat writes are serialized off the UI
        // thread.
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("文本消息已经发出，现在将数据存储到数据库中");
                ChatDbHelper.saveChatMessage(AppConfig.getInst().getUid(), msgBaseMessage);
            }
        });
    }

    /**
     * Unlike sendTxtMessage, this does not check mTo or the adapter and never writes to the DB
     * here. The input is always cleared.
     */
    private void sendWorkmateTxtMessage(String txt) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable() || TextUtils.isEmpty(AppConfig.getInst().getUid()) || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }
        LogUtils.log("=DDUI= FragmentChatting 给workmate发文本消息");
        BaseMessage messageBase = ChatMessageSendUtils.sendWorkmateTextMessage(txt, mTo, mCurrentChattingGID, mCurrentChattingApp);
        TbChatMessages temp = mChattingMsgAdapter.addChatMsg(messageBase);
        mChattingMsgAdapter.notifyDataSetChanged();
        if (temp != null && !TextUtils.isEmpty(temp.url)
                && (temp.mUrlInfo == null)) {
            mChattingTask.startWorkById(9, temp.url, temp.msgid);
        }
        editeTextWithPastSmily.setText(null);
        scrollToBottomByMessager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The media picker result. With the video switch on, each item is split: videos go to
            // task 13 one by one, and images are batched into a single task 7 sent as originals.
            // With the switch off, the serializable image list and its ShowOriginal flag are
            // passed through as-is.
            case 1004:
                if (data != null) {
                    if (TcpConstant.isVideoSwitchOpen) {
                        List<LocalMedia> selectedMedias = data.getParcelableArrayListExtra("selcte_medias");

                        if (selectedMedias != null && !selectedMedias.isEmpty()) {
                            ArrayList<Image> imageList = new ArrayList<>();
                            for (int i = 0; i < selectedMedias.size(); i++) {
                                LocalMedia media = selectedMedias.get(i);
                                // A false d() is treated as video. Only the picked path from a()
                                // is used, as both the path and the thumbnail.
                                if (!media.d()) {
                                    //发送视频
                                    mChattingTask.startWorkById(13, mIsWorkmate, media.a());
                                } else {
                                    final Image image = new Image();
                                    image.path = media.a();
                                    image.thumbnailPath = media.a();
                                    imageList.add(image);
                                }
                            }
                            //发送图片
                            if (!imageList.isEmpty()) {
                                mChattingTask.startWorkById(7, mIsWorkmate, true, imageList);
                            }
                        }
                    } else {
                        ArrayList<Image> selectedImages = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                        boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                        mChattingTask.startWorkById(7, mIsWorkmate, showOriginal, selectedImages);
                    }
                }
                break;
            case 1011:
                // -1 is Activity.RESULT_OK. Any other result returns before super.onActivityResult
                // is called.
                if (-1 != resultCode) {
                    return;
                }
                ArrayList selectedImages = (ArrayList) data.getSerializableExtra("ImagePathes");
                ArrayList selectedImagePathes = new ArrayList<>();
                // Only the first selected image is sent, even if more were returned.
                selectedImagePathes.add(selectedImages.get(0));
                boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                mChattingTask.startWorkById(7, mIsWorkmate, showOriginal, selectedImagePathes);
                break;
            case 1006:
                // The flag is cleared first, so a later camera result is not taken for a video.
                if (AppConfig.getInst().isVideoTake) {
                    AppConfig.getInst().isVideoTake = false;
                    if (data != null) {
                        List<LocalMedia> selectedMedias = data.getParcelableArrayListExtra("selcte_medias");
                        if (selectedMedias != null && !selectedMedias.isEmpty()) {
                            String path = selectedMedias.get(0).a();
                            //发送视频
                            mChattingTask.startWorkById(13, mIsWorkmate, path);

                        }
                    }
                } else {
                    // The captured photo goes to the image selector, not straight to sending, and
                    // only if the file at mPhotoPath exists.
                    if ((AppConfig.getInst().mSendPhoto || mCameraClick) && (new File(mPhotoPath).exists())) {
                        ArrayList<Image> temp = new ArrayList<>();
                        Image image = new Image();
                        image.path = mPhotoPath;
                        image.setChecked(true);
                        temp.add(image);
                        DDUIHelper.showActivityImageSelect(mHostActivity, temp);
                    }
                }
                break;
            case 1017:
                // The plugin list is refreshed only after a successful return.
                if (resultCode == -1 && mPluginDashboard != null) {
                    mPluginDashboard.refreshPlugins(false);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNavigationItemClick(g item) {
        if (item.b() == R.id.overflow) {
            initPopMenu();
            mRightMenu.showPopupWindow(item.c());
        } else if (item.b() == R.id.back) {
            if (shortListDialog != null && shortListDialog.isShowing()) {
                shortListDialog.dismiss();
            }

            // In report mode, back clears the temporary report state and leaves through the
            // activity. Otherwise it first tries to close an open panel and ends the chat only
            // when there was none to close.
            if (isReport) {
                ReportHelper.getInstance().clearTemp();
                getActivity().onBackPressed();
            } else {
                if (!togglePannelToClose()) {
                    BCLocaLightweight.notifyChatFinished(mHostActivity);
                }
            }
        }
    }

    /**
     * The popup and its click listeners are created once and reused. Visibility and labels are
     * recomputed on every open, because roster and report state can change.
     */
    private void initPopMenu() {
        View contentView = null;
        if (mRightMenu != null) {
            contentView = mRightMenu.getContentView();
        } else {
            contentView = LayoutInflater.from(mHostActivity).inflate(R.layout.dd_layout_chatting_right_overflow_item, null, false);
            contentView.findViewById(R.id.switch_messages).setOnClickListener(this);
            contentView.findViewById(R.id.copyusername).setOnClickListener(this);
            contentView.findViewById(R.id.addBlackList).setOnClickListener(this);
            contentView.findViewById(R.id.toReport).setOnClickListener(this);
            contentView.findViewById(R.id.addFriends).setOnClickListener(this);
            contentView.findViewById(R.id.remove_contact).setOnClickListener(this);
            mRightMenu = new OverflowPopWindow(mHostActivity, contentView, R.style.Scorpio_Animation_Top);
        }

        TextView addFriends = (TextView) contentView.findViewById(R.id.addFriends);
        View add_friends_divider = contentView.findViewById(R.id.add_friends_divider);
        View addBlackList = contentView.findViewById(R.id.addBlackList);
        boolean isCustomer = LogicHelper.isCustomer(mCurrentChattingApp);

        View llreport = contentView.findViewById(R.id.toReport);
        boolean isReportVisible = ReportHelper.getInstance().reportSwitch();
        llreport.setVisibility(isReportVisible ? View.VISIBLE : View.GONE);
        // When reporting is enabled, the blacklist entry and the bottom line are hidden even for
        // customers.
        isCustomer = isReportVisible ? false : isCustomer;
        addBlackList.setVisibility(isCustomer ? View.VISIBLE : View.GONE);
        View copyUserName = contentView.findViewById(R.id.copyusername);
        // The copy-username row gets the bottom-item background when an entry below it (blacklist
        // or report) is shown.
        if (isCustomer || isReportVisible) {
            copyUserName.setBackgroundResource(R.drawable.selector_overflow_bottom);
        } else {
            copyUserName.setBackgroundResource(R.drawable.selector_overflow);
        }
        //判断是否存在联系人列表
        TextView remove_contact = (TextView) contentView.findViewById(R.id.remove_contact);
        View remove_contact_divider = contentView.findViewById(R.id.remove_contact_divider);
        boolean isRoster = UserService.isRoster(this.getContext(), mCurrentChattingUID, mCurrentChattingApp);
        String pin = DDUniversalUI.getInstance().getContextProvider().getAccountPin();
        if (pin != null) {
            pin = pin.toLowerCase();
        }
        // Contacts already in the roster get the set-friends label and a remove option. Others get
        // add-friends with no remove option.
        if (isRoster) {
            addFriends.setText(R.string.option_set_friends);
            remove_contact.setVisibility(View.VISIBLE);
            remove_contact_divider.setVisibility(View.VISIBLE);
        } else {
            addFriends.setText(R.string.option_add_friends);
            remove_contact.setVisibility(View.GONE);
            remove_contact_divider.setVisibility(View.GONE);
        }
        View v = contentView.findViewById(R.id.line_bottom);
        ViewUtils.setViewVisible(v, isCustomer);
    }
    @Override
    public void onPluginClicked(DDPluginGroupModel pluginGroup) {
        Uri pluginUri = pluginGroup.mSchema;
        if (pluginUri == null) {
            return;
        }
        // The matcher is built lazily on the first plugin click and reused afterwards.
        if (mPluginMatcher == null) {
            mPluginMatcher = DDSchemeUri.getJMSMatcher();
        }
        int matchResult = mPluginMatcher.match(pluginUri);
        onPluginClickedInner(pluginGroup, matchResult, pluginUri);
    }

}
