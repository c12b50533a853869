/*
 * Runs the background jobs of one chat conversation screen: startWorkById maps an integer work id
 * to a handler, and most handlers pass a Runnable to the inherited execute and report back through
 * TaskFinish, usually with the same id. setChattingUserInfo fills the shared conversation fields
 * (own pin, peer pin, app, vendor id), which every handler reads, so it has to be called before
 * any work is started. The jobs load and annotate history from the local database, send read
 * acknowledgements, build and send text batches, and create image, video and file messages. They
 * also finish or fail media uploads, look up URL and product data, and rewrite red packet state. A
 * few jobs run on the caller's thread or never call TaskFinish, so a listener cannot expect one
 * callback per request.
 */
package jd.dd.waiter.v2.server.loader.singlechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbPinMapping;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.monitor.KfBizPacketTraceRoute;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.repository.PinMappingRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.db.UrlInfoDbHelper;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.FileTools;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.server.loader.chattask.TaskRunner;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Per-conversation task runner; its fields stay null until setChattingUserInfo runs, so
 * dispatching work before that makes the handlers query and send with null pins.
 */
class ChattingTask extends TaskRunner {

    public static final String TAG = ChattingTask.class.getSimpleName();

    public ChattingTask(Context context) {
        super(context);
    }

    /**
     * Peer pin; combined with mApp through CommonUtil.formatAppPin to form the app-qualified pin
     * used as the database and cache key for this conversation.
     */
    private String mTo;
    private String mApp;
    /**
     * Own account pin, passed as the scope of nearly every database helper, cache and send call
     * below.
     */
    private String mMyPin;
    private String mVenderId;
    /**
     * Source object for the fields above; also read directly by insertTextBatch and SendImage for
     * client app, UID, GID and app.
     */
    private ChattingUserInfo chattingUserInfo;

    @Override
    protected int getUniqueId() {
        // Before setChattingUserInfo has been called there is no conversation, so the id falls
        // back to 0.
        if (chattingUserInfo == null) {
            return 0;
        }
        return this.chattingUserInfo.getUniqueId();
    }

    /**
     * 加载聊天记录
     */
    private void Load(final Object... params) {
        // The whole load runs inside execute; the result is reported as TaskFinish(1, list,
        // startTime, authorMsgId) when the query returned a list, or as a bare TaskFinish(1) when
        // it returned null, so the listener can tell "no data" from "empty list".
        execute(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> zhugeMap = null;
                String authorMsgId = null;
                // params[0] must be a Map of load anchors; any other type fails the cast inside
                // the Runnable. With no params every anchor is absent and a plain load from the
                // newest records is done.
                if (params != null && params.length > 0) {
                    zhugeMap = (Map<String, Object>) params[0];
                    authorMsgId = (String) zhugeMap.get("load_params_author_msg_id");
                }
                // startTime is both logged for timing and passed on to the listener with the
                // result.
                long startTime = System.currentTimeMillis();
                LogUtils.d("排查进入会话页面慢", "-1-  task_load 任务开始执行。");
                List<TbChatMessages> chatMessageList = queryChatMsgList(zhugeMap);
                long queryEndTime = System.currentTimeMillis();
                LogUtils.d("排查进入会话页面慢", "-4-  查询数据库总耗时" + (queryEndTime - startTime));
                if (chatMessageList != null) {
                    processChatMsgList(chatMessageList);
                    long processEndTime = System.currentTimeMillis();
                    LogUtils.d("排查进入会话页面慢", "-5-  处理list,耗时：" + (processEndTime - queryEndTime) + ",总耗时：" + (processEndTime - startTime));
                    // processChatMsgList has already mutated the messages in place, so the
                    // listener receives the annotated objects.
                    TaskFinish(1, chatMessageList, startTime, authorMsgId);
                } else {
                    TaskFinish(1);
                }
            }
        });
    }

    @Override
    public void setListener(BaseWorkTask.BaseWorkInterface listener) {
        super.setListener(listener);
    }

    /**
     * userInfo must not be null; every field is copied out at once, so later changes to the
     * ChattingUserInfo getters are not picked up until this is called again.
     */
    public void setChattingUserInfo(ChattingUserInfo userInfo) {
        mTo = userInfo.getmTo();
        mApp = userInfo.getmCurrentChattingApp();
        mMyPin = userInfo.getmMyPin();
        mVenderId = userInfo.getVenderId();
        chattingUserInfo = userInfo;
    }

    /**
     * Chooses one anchor in fixed precedence: author message id, then top item, then last history
     * time, then none. For example a map holding both a top item and a history time loads relative
     * to the top item and ignores the time.
     */
    private List<TbChatMessages> queryChatMsgList(Map<String, Object> zhugeMap) {
        // A null map means no anchor, so the query starts from the newest stored messages.
        if (zhugeMap == null) {
            return getDataFromDB();//没有任何锚点，从头加载
        }

        List<TbChatMessages> list = null;
        String authorMsgId = (String) zhugeMap.get("load_params_author_msg_id");
        if (!TextUtils.isEmpty(authorMsgId)) {
            // The anchored query uses only own pin and message id, not the peer or vendor, unlike
            // getDataFromDB.
            list = ChatDbHelper.getChatMsgWithAnchor(mMyPin, authorMsgId);
            if (list != null) {
                // The helper's list is reversed in place before returning; a null result is
                // returned as null, which Load reports with a bare TaskFinish(1).
                Collections.reverse(list);
            }
            return list;
        }

        TbChatMessages topItem = (TbChatMessages) zhugeMap.get("load_params_top_item");
        if (topItem != null) {
            LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取参数：time=" + topItem.datetime + "mid=" + topItem.mid);
            // Pages relative to the given top item using its datetime, mid and msgid together.
            return getDataFromDB(topItem.datetime, topItem.mid, topItem.msgid);
        }

        String last_history_time = (String) zhugeMap.get("load_params_last_history_time");
        if (!TextUtils.isEmpty(last_history_time)) {
            LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取参数：time=" + last_history_time);
            // Only a time is known here, so mid is 0 and the id is null.
            return getDataFromDB(last_history_time, 0, null);
        }

        // A map with none of the three keys behaves like a null map.
        return getDataFromDB();
    }

    /**
     * Annotates each message in place for display; null entries are skipped and the list is never
     * reordered or filtered.
     */
    private void processChatMsgList(List<TbChatMessages> chatMessages) {
        LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取, 读取数据大小：" + chatMessages.size());

        for (TbChatMessages msg : chatMessages) {
            if (msg != null) {
                if (TextUtils.equals(msg.type, "text")) {
                    // When parseSmily returns null the raw content is used, so smileyMsg is never
                    // left unset for text messages.
                    CharSequence smileyMsg = StringUtils.parseSmily(msg.content);
                    if (smileyMsg != null) {
                        msg.smileyMsg = smileyMsg;
                    } else {
                        msg.smileyMsg = msg.content;
                    }
                } else if (TextUtils.equals("image", msg.type) || TextUtils.equals("video", msg.type)) {
                    // Image and video messages get their on-screen size computed before the UI
                    // binds them.
                    CommonUtil.computerImageViewSize(msg);
                } else if (TextUtils.equals("file", msg.type)) {
                    LogicHelper.checkFileMsg(msg);
                }
                // Every non-null message, whatever its type, gets sender display info formatted
                // against the own pin.
                CommonUtil.formatChatUserInfo(mMyPin, msg);
            }
        }
    }

    /**
     * 无锚点时从数据库读取聊天记录
     */
    private List<TbChatMessages> getDataFromDB() {
        // Null time, zero mid and null id together mean "no anchor" to getChatMessages3.
        return getDataFromDB(null, 0, null);
    }

    /**
     * 从数据库读取消息
     */
    private List<TbChatMessages> getDataFromDB(String time, long mid, String id) {
        String myPin = mMyPin;
        // The peer is addressed by its app-qualified pin, the same key form used by
        // setMessageReadState and fillUserInfo.
        String fromPin = CommonUtil.formatAppPin(mTo, mApp);
        String venderId = mVenderId;

        return ChatDbHelper.getChatMessages3(myPin, fromPin, venderId, time, mid, id);
    }

    /**
     * 检查聊天记录
     */
    private void checkChatHistory(final Object... params) {
        // Empty params post nothing and produce no TaskFinish(23).
        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {
                // params[0] is the current top item and may be null, in which case the count is
                // taken with no anchor; params[1] is the pin passed to the count as the
                // conversation partner.
                TbChatMessages topItem = (TbChatMessages) params[0];
                String myPin = (String) params[1];
                String id = null;
                String time = null;

                long mid = 0;

                if (topItem != null) {
                    time = topItem.datetime;
                    mid = topItem.mid;
                    id = topItem.msgid;
                }
                String uid = mMyPin;
                long count = 0;

                // With an empty own pin the count stays 0 and the result reported is false.
                if (!TextUtils.isEmpty(uid)) {
                    count = ChatDbHelper.countForBeforeChatMessages(uid, myPin,
                            time, mid, id);
                }
                // Reports only whether any earlier message exists, as count > 0, not the count
                // itself.
                TaskFinish(23, count > 0);
            }
        });
    }

    /**
     * 获取WorkbenchConfig
     */
    private void getWorkbenchConfig() {
        // Runs on the caller's thread and reports no TaskFinish; the result is handled by
        // FlavorsManager.
        FlavorsManager.getInstance().requestSwitch(mMyPin);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sends a get_card request holding just the peer's app and pin; no TaskFinish is raised
        // here, so the reply has to arrive through another path.
        get_card.Body body = new get_card.Body();
        body.app = mApp;
        body.pin = mTo;
        ArrayList<get_card.Body> values = new ArrayList<>();
        values.add(body);
        ServiceManager.getInstance().sendGetCard(mMyPin, values);
        LogUtils.e("TK", "-------------getCard---ChattingTask---getUserInfo");
    }

    /**
     * 过滤用户信息，如果本地没有，则通知去出去拿
     */
    private void fillUserInfo(final Object... params) {
        // params only need to be non-empty; their contents are never read.
        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {
                UserEntity entity = null;
                Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                // Without a Waiter for the own pin the job ends silently, with no request and no
                // TaskFinish(6).
                if (waiter == null) {
                    return;
                }
                String pin = mTo;
                String app = mApp;
                // The cache is consulted only when both pin and app are non-empty; otherwise
                // entity stays null and a network card request is made.
                if (!(TextUtils.isEmpty(pin) || TextUtils.isEmpty(app))) {
                    entity = waiter.getChatUserInfoCache(CommonUtil.formatAppPin(mTo, app), true);
                }
                // A cache miss triggers getUserInfo instead of TaskFinish, so id 6 is reported
                // only on a cache hit.
                if (entity == null) {
                    getUserInfo();
                } else {

                    TaskFinish(6, entity);
                }
            }
        });
    }

    private void getContactInfo(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Expected params: app-qualified pin at 0, plain pin at 1, b-shop pin at 2 and an
                // optional GetCardResult at 3; the empty check runs inside the Runnable, after
                // execute has been called.
                if (params == null || params.length <= 0) {
                    return;
                }
                String appPin = (String) params[0];
                String bshopPin = (String) params[2];
                String pin = (String) params[1];
                // The contact entity is read from the local user table and may be null; it is
                // reported as is.
                UserEntity userEntity = UserService.queryByAppPin(mContext, mMyPin, appPin);

                // When a card result is supplied the mapping is built from it, and only for a
                // b-shop customer whose result carries customer info; otherwise the mapping
                // reported is null.
                if (params.length > 3) {
                    TbPinMapping pinMapping = null;
                    down_get_card.GetCardResult getCardResult = (down_get_card.GetCardResult) params[3];

                    if (LogicHelper.isBshopCustomer(bshopPin)) {
                        if (getCardResult != null && getCardResult.getBCustomerInfo() != null) {
                            pinMapping = TbPinMapping.Companion.fromGetCardResult(getCardResult);
                        }
                    }
                    TaskFinish(22, userEntity, pinMapping);
                } else {
                    // Without a card result the mapping comes from PinMappingRepo, and
                    // TaskFinish(22) is raised from inside its callback rather than directly.
                    PinMappingRepo.queryPinMapping(mMyPin, pin, pinMapping -> {
                        TaskFinish(22, userEntity, pinMapping);
                        return null;
                    });
                }
            }
        });
    }

    /**
     * 更新信息
     */
    private void progressMsg(final Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {
                TbChatMessages msg = (TbChatMessages) params[0];
                // TaskFinish(4) is raised only when checkAndFormatMsg accepts the message; a
                // rejected message is dropped without any callback.
                boolean success = CommonUtil.checkAndFormatMsg(mMyPin, msg);
                if (success) {
                    // 插入用户头像
                    CommonUtil.formatChatUserInfo(mMyPin, msg);
                    TaskFinish(4, msg);
                }
            }
        });
    }

    /**
     * 批量插入消息
     */
    private void insertTextBatch(final Object... params) {
        execute(new Runnable() {

            @Override
            public void run() {
                // Expected params: content, uid string, type and recipients, where recipients is
                // either one String or an ArrayList of Strings.
                if (params == null || params.length <= 1) {
                    return;
                }
                String content = (String) params[0];
                String uidStr = (String) params[1];
                String type = (String) params[2];
                Object obj = params[3];
                List<String> usList = new ArrayList<>();
                if (obj instanceof String) {
                    usList.add((String) obj);
                } else if (obj instanceof ArrayList) {
                    usList.addAll((ArrayList<String>) obj);
                }
                // Only builds the messages; nothing is sent here. Sending is the separate work id
                // 11, which takes this list.
                List<BaseMessage> list = ChatMessageSendUtils.createMessageChatBatch(usList, mMyPin, ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()), content, uidStr, type, mVenderId);
                TaskFinish(10, list);
            }
        });
    }

    /**
     * 批量发送消息
     */
    private void sendTextBatch(final Object... params) {
        execute(new Runnable() {

            @Override
            public void run() {
                // params[0] is either one BaseMessage or an ArrayList of them; any other type
                // yields an empty list.
                if (params == null || params.length <= 0) {
                    return;
                }
                Object obj = params[0];
                List<BaseMessage> list = new ArrayList<>();
                if (obj instanceof BaseMessage) {
                    list.add((BaseMessage) obj);
                } else if (obj instanceof ArrayList) {
                    list.addAll((ArrayList<BaseMessage>) obj);
                }
                int size = CollectionUtils.size(list);
                // Packets go out one by one in list order, and TaskFinish(11) follows even when
                // the list was empty.
                for (int i = 0; i < size; i++) {
                    BaseMessage message = list.get(i);
                    ServiceManager.getInstance().sendPacket(message);
                }
                TaskFinish(11, list);
            }
        });
    }


    private void getUrlInfo(final Object... params) {
        execute(() -> {
            try {

                // All work sits in a try block, so a bad cast or failed lookup is only logged and
                // no TaskFinish(9) is sent.
                if (params != null && params.length > 0) {
                    TbChatMessages msg = (TbChatMessages) params[0];
                    String url = msg.url;
                    String msgId = msg.msgid;
                    long pid = 0;
                    if (TextUtils.isEmpty(url) == false) {
                        // A SKU-style URL extracted from the link replaces it when one matches, so
                        // the cache lookup and the reported url use the normalised form.
                        String matchSkuUrl = StringUtils.getMatchSkuUrl(url);
                        if (!TextUtils.isEmpty(matchSkuUrl)) {
                            url = matchSkuUrl;
                        }
                        // The product id comes from the URL pattern first and from
                        // CommonUtil.getSKUPid only when that yields 0; an empty url keeps pid at
                        // 0.
                        pid = StringUtils.getMatchPid(url);
                        if (pid == 0) {
                            pid = CommonUtil.getSKUPid(url);
                        }
                    }
                    TbUrlInfo urlInfo = UrlInfoDbHelper.getUrlInfo(mMyPin, url);
                    // Reports the cached info (possibly null), the normalised url, the message id
                    // and the pid, in that order.
                    TaskFinish(9, urlInfo, url, msgId, pid);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        });
    }

    private void saveUrlInfo(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.length <= 0) {
                    return;
                }
                // A null urlInfo skips the save, but TaskFinish(8) is still raised.
                TbUrlInfo urlInfo = (TbUrlInfo) params[0];
                if (urlInfo != null) {
                    // The save result is only logged; the listener is not told whether it worked.
                    boolean b = UrlInfoDbHelper.saveUrlInfo(mMyPin, urlInfo);
                    LogUtils.i(TAG, "商品信息保存成功： " + b + " desc" + urlInfo.desc + " url：" + urlInfo.url + " image " + urlInfo.image);
                }
                TaskFinish(8);
            }
        });
    }

    @Override
    public void startWorkById(int workId, Object... params) {
        LogUtils.d(TAG, "startWorkById() called with: id = [" + workId + "]");
        // Once the hosting Activity is finishing, all work is dropped and no TaskFinish is raised
        // for it.
        if (mContext instanceof Activity && mContext != null && ((Activity) mContext).isFinishing()) {
            LogUtils.i(TAG, "startWorkById() called ignore");
            return;
        }
        // Ids not listed fall to default and are ignored without a callback.
        switch (workId) {
            // 加载聊天记录
            case 1:
                Load(params);
                break;
            case 4:// 更新信息
                progressMsg(params);
                break;
            case 6:
                fillUserInfo(params);
                break;
            case 22:
                getContactInfo(params);
                break;
            case 10:
                insertTextBatch(params);
                break;
            case 11:
                sendTextBatch(params);
                break;
            case 23:
                checkChatHistory(params);
                break;
            case 9:
                getUrlInfo(params);
                break;
            case 8:
                saveUrlInfo(params);
                break;
            case 12:
                // While the own pin is offline, image URL messages are refused with a toast and
                // nothing is created.
                if (CommonUtil.isPinOffline(mMyPin)) { //下线状态下不允许发送图片
                    ToastUI.showToast(2131824653);
                    return;
                }
                createImageUrlMessage(params);
                break;
            case 7:
                SendImage(params);
                break;
            case 13:
                sendVideo(params);
                break;
            case 14:
                getWorkbenchConfig();
                break;
            case 15:
                getProduct(params);
                break;
            case 17:
                mediaUploadComplete(params);
                break;
            case 28:
                updateOnImageUploaded(params);
                break;
            case 29:
                updateOnVideoThumbnailUploaded(params);
                break;
            case 16:
                mediaUploadError(params);
                break;
            case 18:
                notifyImage(params);
                break;
            case 19:
                videoUploadComplete(params);
                break;
            case 2:
                setMessageReadState(params);
                break;
            case 24:
                updateReadMid(params);
                break;
            case 25:
                updateRedPacket(params);
                break;
            case 26:
                getOrder(params);
                break;
            case 27:
                sendFile(params);
                break;
            default:
                break;
        }
    }

    private void getProduct(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // params[0] is the message whose pid selects the product.
                if (params == null || params.length <= 0) {
                    return;
                }
                TbChatMessages msg = (TbChatMessages) params[0];
                String myPin = mMyPin;
                TbProduct product = ProductDbHelper.getProduct(myPin, msg.pid);
                if (product != null) {
                    // The found product is attached to the caller's message object in place.
                    msg.product = product;
                    LogUtils.i(TAG, product.toString());
                }
                // Reports the product even when it is null, together with the message id and pid
                // so the listener can match the row.
                TaskFinish(15, product, msg.msgid, msg.pid);
            }
        });
    }

    private void getOrder(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.length <= 0) {
                    return;
                }
                TbChatMessages msg = (TbChatMessages) params[0];
                // No database access; the message's own id, order id and order object are echoed
                // back.
                TaskFinish(26, msg.msgid, msg.orderId, msg.order);
            }
        });
    }

    private void createImageUrlMessage(final Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {
            @Override
            public void run() {
                // Expected params: workmate flag, image url and thumbnail url, all read without a
                // length check.
                boolean isWorkmate = (Boolean) params[0];
                String url = (String) params[1];
                String thumbnail_url = (String) params[2];
                // Initial state is 2, or 4 when no network is available; 4 is the same value
                // uploadMediaError writes on failure.
                int state = 2;
                if (!CommonUtil.isNetworkAvailable()) {
                    state = 4;
                }
                BaseMessage msg = null;
                // Workmate and regular chats use different factories, but both get the synced
                // date, the synced timestamp as a string, the given url and thumbnail url, and the
                // vendor id.
                if (isWorkmate) {
                    msg = MessageFactory.createWorkmateChatImageUrl(
                            mMyPin, null, WaiterManager.getInstance().getAidByPin(mMyPin),
                            mMyPin, ConfigCenter.getClientApp(mMyPin), mTo, null, mApp,
                            SyncTimeHelper.getInstance().currentDateSync(),
                            String.valueOf(SyncTimeHelper.getInstance()
                                    .currentTimestampSync()),
                            0, state, null, url, null, null, "",
                            null, thumbnail_url, mVenderId);
                } else {
                    msg = MessageFactory.createMessageChatImageUrl(
                            mMyPin, null, WaiterManager.getInstance().getAidByPin(mMyPin),
                            mMyPin, ConfigCenter.getClientApp(mMyPin),
                            mTo, null, mApp,
                            SyncTimeHelper.getInstance().currentDateSync(),
                            String.valueOf(SyncTimeHelper.getInstance()
                                    .currentTimestampSync()),
                            0, state, url, null, null, "",
                            null, thumbnail_url, mVenderId);
                }
                // The stored row's file status is set to the "正在下载" literal before the listener is
                // told about the message.
                ChatDbHelper.updateChatMessageFileUploadStatus(mMyPin, msg.id,
                        "正在下载");
                List<BaseMessage> list = new ArrayList<>();
                list.add(msg);
                // The single message is wrapped in a list so the listener gets the same
                // list-shaped result as the batch jobs.
                TaskFinish(12, new Object[]{list});
            }
        });
    }

    private void SendImage(final Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {
            @Override
            public void run() {
                // Expected params: an original flag, a compress flag and an ArrayList of Image; a
                // null or empty list ends the job without TaskFinish(7).
                boolean isOriginal = (Boolean) params[0];
                boolean compress = (Boolean) params[1];
                ArrayList<Image> images = (ArrayList<Image>) params[2];
                if (images == null || images.size() <= 0) {
                    return;
                }
                List<ImageMessage> list = new ArrayList<>();
                for (Image image : images) {
                    String imagePath = image.path;
                    String imageThumbnailPath = image.thumbnailPath;
                    Sticker sticker = image.sticker;
                    String tPath = imageThumbnailPath;
                    // When compress is false the thumbnail path is replaced by FileTools.compress
                    // of the original path; when true the image's own thumbnailPath is kept.
                    if (!compress) {
                        tPath = FileTools.compress(imagePath);
                    }
                    BaseMessage msg = null;
                    // The original flag selects the workmate image builder, which addresses mTo
                    // and mApp; otherwise the regular builder uses the current chatting UID, GID
                    // and app from chattingUserInfo.
                    if (isOriginal) {
                        msg = ChatMessageSendUtils.createWorkmateImageMessage(
                                "", tPath, imagePath, null, null,
                                mTo, null, mApp, mMyPin,
                                ConfigCenter.getClientApp(mMyPin), sticker, mVenderId);
                    } else {
                        msg = ChatMessageSendUtils.createImageMessage(
                                chattingUserInfo.getmMyPin(),
                                ConfigCenter.getClientApp(chattingUserInfo.getmMyPin()), null,
                                tPath, imagePath, null, null,
                                chattingUserInfo.getmCurrentChattingUID(),
                                chattingUserInfo.getmCurrentChattingGID(),
                                chattingUserInfo.getmCurrentChattingApp(), sticker, mVenderId);
                    }
                    // 更新数据库中的文件状态
                    ChatDbHelper.updateChatMessageFileUploadStatus(mMyPin, msg.id,
                            "正在下载");
                    // Each entry pairs the created message with the original path and whichever
                    // thumbnail path was chosen above, which later upload steps read.
                    ImageMessage im = new ImageMessage();
                    im.msg = msg;
                    im.originalPath = imagePath;
                    im.thumbnailPath = tPath;
                    list.add(im);
                }

                // The compress flag is passed back with the list so later steps can choose the
                // matching send conversion.
                TaskFinish(7, compress, list);
            }
        });
    }

    private void sendVideo(final Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }
        // Video preparation reads the file and builds a thumbnail, so it runs inside execute
        // rather than on the caller's thread.
        execute(() -> notifyVideoFileReady(params));
    }

    private void sendFile(Object[] params) {
        // Expected params: a FileUploaderBean and a cancel flag; fewer than two does nothing.
        if (params == null || params.length < 2) {
            return;
        }
        FileUploaderBean bean = (FileUploaderBean) params[0];
        boolean cancel = (boolean) params[1];
        startSendFileMsg(bean, cancel);
    }

    /**
     * 发送文件消息，未创建过消息时先创建文件消息
     */
    private void startSendFileMsg(FileUploaderBean bean, boolean cancel) {
        execute(() -> {
            // When cancel is false a new file message is created and its id stored on the bean;
            // when true the bean is passed back unchanged with whatever id it already had.
            if (!cancel) {
                String myPin = mMyPin;
                bean.setMsgId(ChatMessageSendUtils.createFileMessage(myPin, ConfigCenter.getClientApp(myPin), mTo, null,
                        mApp, bean.getFilePath(), bean.getFileName(), bean.getFileType(), bean.getFileSize(), mVenderId).id);
            }
            // TaskFinish(27) is raised in both cases, so the listener must check the bean itself.
            TaskFinish(27, bean);
        });
    }


    /**
     * Runs directly on the caller's thread, with no execute and no TaskFinish; it needs five
     * params: message, local image path, uploaded uri, md5 and compress flag.
     */
    private void updateOnImageUploaded(Object... params) {
        if (params == null || params.length < 5) {
            return;
        }
        TbChatMessages message = (TbChatMessages) params[0];
        String imagePath = (String) params[1];
        String uri = (String) params[2];
        String md5 = (String) params[3];
        boolean compress = (boolean) params[4];
        imageUploadComplete(message, imagePath, uri, md5, compress);
    }

    /**
     * Runs directly on the caller's thread and needs six params; it hands on to
     * videoThumbnailUploadComplete, which starts the video upload itself.
     */
    private void updateOnVideoThumbnailUploaded(Object... params) {
        if (params == null || params.length < 6) {
            return;
        }
        TbChatMessages message = (TbChatMessages) params[0];
        String msgId = (String) params[1];
        String imagePath = (String) params[2];
        String uri = (String) params[3];
        ImageMessage im = (ImageMessage) params[4];
        boolean compress = (boolean) params[5];
        videoThumbnailUploadComplete(message, msgId, imagePath, uri, im, compress, mContext);
    }

    /**
     * 图片上传完成
     */
    private TbChatMessages imageUploadComplete(TbChatMessages msg, String imagePath, String uri, String md5, boolean compress) {
        // The remote url is derived from the uploaded uri and the message's app, and the status is
        // set to the "下载完成" literal.
        msg.url = GenerateThumbnailUrl.makeUrl(uri, msg.app);
        msg.fileStatus = "下载完成";
        msg.md5 = md5;
        // When no bitmap options can be read the width, height and thumbnail fields stay as they
        // were.
        BitmapFactory.Options options = MessageImageUtil.getBitmapOption(imagePath);
        if (options != null) {
            try {
                msg.width = String.valueOf(options.outWidth);
                msg.height = String.valueOf(options.outHeight);
                // The thumbnail display size is computed from the real pixel size, and both are
                // stored on the message.
                PointF p = CommonUtil.computerDisplaySize(options.outWidth,
                        options.outHeight);
                msg.thumbWidth = (int) p.x;
                msg.thumbHeight = (int) p.y;
                // An existing thumbnail_url is kept; one is derived from the remote url and the
                // computed thumbnail size only when it is empty.
                if (TextUtils.isEmpty(msg.thumbnail_url)) {
                    msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.url,
                            msg.thumbWidth, msg.thumbHeight, msg.app);
                }
            } catch (Exception e) {
            }
        }
        String uid = mMyPin;
        // The row is written before the packet is built and sent, so the stored message already
        // carries the remote url and size.
        ChatDbHelper.updateChatMessage(uid, msg);
        BaseMessage mb = null;
        // The compress flag picks the conversion: convertTbMSGToSendStsMsg when true,
        // convertTbMSGToTcpUpChatMessage when false.
        if (compress) {
            mb = msg.convertTbMSGToSendStsMsg(uid);
        } else {
            mb = msg.convertTbMSGToTcpUpChatMessage(uid);
        }
        ChatMessageSendUtils.sendChatPacket(mb);
        // The updated message is returned so mediaUploadComplete can report it with id 18.
        return msg;
    }

    /**
     * 通知图片消息已更新
     */
    private void imageUploadCompleteTaskFinish(TbChatMessages msg) {
        TaskFinish(18, msg);
    }

    /**
     * 视频文件准备完毕
     */
    private void notifyVideoFileReady(Object[] params) {
        // Expected params: a flag at 0, which is read but not used further here, and the video
        // file path at 1.
        boolean original = (Boolean) params[0];
        String path = (String) params[1];
        UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(path);
        // If no video info can be built from the path the job stops after logging, with no message
        // and no TaskFinish(13).
        if (videoInfo == null) {
            LogUtils.e(TAG, "UploadVideoUtils.createVideoInfo 创建videoInfo为NULL");
            return;
        }
        // The same path is given as both path arguments; thumbnail size, format, size and duration
        // all come from videoInfo.
        BaseMessage msg = ChatMessageSendUtils.createVideoMessage(
                mMyPin, ConfigCenter.getClientApp(mMyPin), path, path,
                videoInfo.thumbnailPath, videoInfo.thumbnailWidth,
                videoInfo.thumbnailHeight, mTo, null, mApp, videoInfo.format,
                videoInfo.size, videoInfo.duration, mVenderId);
        //更新数据库中的文件状态
        ChatDbHelper.updateChatMessageFileUploadStatus(mMyPin, msg.id,
                "正在下载");
        ImageMessage im = new ImageMessage();
        im.msg = msg;
        // Both paths on the ImageMessage point at the generated thumbnail, which is the image that
        // gets uploaded first.
        im.originalPath = videoInfo.thumbnailPath;
        im.thumbnailPath = videoInfo.thumbnailPath;

        TaskFinish(13, im);

        // 开始监控视频上传，30秒限时
        KfBizMonitorHelper.monitorBegin(new KfBizPacketTraceRoute("dd_uploadVideo", msg.id), mMyPin, 30000L);
    }

    /**
     * Second stage of a video send: once the thumbnail is uploaded the row is updated and the
     * actual video upload is started; no TaskFinish is raised. The mContext parameter hides the
     * field of the same name.
     */
    private void videoThumbnailUploadComplete(TbChatMessages msg, String msgId, String imagePath, String uri, ImageMessage im, boolean compress, Context mContext) {
        // Unlike imageUploadComplete this sets thumbnail rather than url, and derives
        // thumbnail_url from it when empty.
        msg.thumbnail = GenerateThumbnailUrl.makeUrl(uri, msg.app);
        BitmapFactory.Options options = MessageImageUtil.getBitmapOption(imagePath);
        if (options != null) {
            try {
                msg.width = String.valueOf(options.outWidth);
                msg.height = String.valueOf(options.outHeight);
                PointF p = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                msg.thumbWidth = (int) p.x;
                msg.thumbHeight = (int) p.y;
                if (TextUtils.isEmpty(msg.thumbnail_url)) {
                    msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.thumbnail, msg.thumbWidth, msg.thumbHeight, msg.app);
                }
            } catch (Exception e) {
            }
        }
        // Size and duration are copied from the body of the original chat_message built in
        // notifyVideoFileReady, when present.
        if (im != null) {
            BaseMessage msg2 = im.msg;
            if (msg2 != null && msg2 instanceof chat_message) {
                TbChatMessages videoMsg = ((chat_message) msg2).body;
                if (videoMsg != null) {
                    msg.size = videoMsg.size == 0 ? 0 : videoMsg.size;
                    msg.duration = videoMsg.duration == 0 ? 0 : videoMsg.duration;
                }
            }
        }
        String uid = mMyPin;
        // The row is saved before the upload starts, so the stored message has its thumbnail
        // before the video itself is sent.
        ChatDbHelper.updateChatMessage(uid, msg);
        String videoFilePath = msg.localFilePath;
        // The video is uploaded from the message's stored localFilePath, under the given message
        // id and compress flag.
        HttpManager.uploadVideoMessage(mContext, videoFilePath, msgId, compress, mMyPin, ConfigCenter.getClientApp(mMyPin), false);
    }


    private void updateRedPacket(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Expected params: message id and int state; a missing or mistyped param is caught
                // and logged, and no TaskFinish is raised either way.
                try {
                    String msgId = (String) params[0];
                    int state = (int) params[1];
                    realUpdateRedPacket(msgId, state);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    private void updateReadMid(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = mMyPin;
                    // Expected params: a String at 0 and a boxed Long mid at 1; both are passed on
                    // with the value 1 to updateMsgReadByMid, and failures are only logged.
                    ChatDbHelper.updateMsgReadByMid(uid, (String) params[0], (long) params[1], 1);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 批量标记已读
     */
    private void setMessageReadState(final Object... params) {

        if (params == null || params.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {
                // Expected params: a pin at 0, a peer value at 1 and the message list at 2; fewer
                // than three logs and stops. Local myPin and mTo hide the fields of those names.
                if (params.length < 3) {
                    LogUtils.e(TAG, "setMessageReadState()传参缺失");
                    return;
                }
                String myPin = (String) params[0];
                String mTo = (String) params[1];
                List<TbChatMessages> chatMessageList = null;
                if (params.length >= 3) {
                    chatMessageList = (List<TbChatMessages>) params[2];
                }

                // An empty or null list stops the job before any unread count is cleared, and
                // TaskFinish(2) is not raised.
                if (chatMessageList == null || chatMessageList.size() <= 0) {
                    LogUtils.d(TAG, "setMessageReadState() chatMessageList为空，不需要发送已读消息");
                    return;
                }

                // The field mMyPin filters out own messages, while params[0] is used as the sender
                // on each acknowledgement.
                List<msg_read_ack.BodyRead> msgReadACKList = convert2MsgReadACKList(mMyPin, chatMessageList, myPin);

                // Acks are sent before local state changes; a send failure is caught inside, so
                // the unread reset below still runs.
                sendMessageReadNotify(msgReadACKList);
                String appPin = CommonUtil.formatAppPin(myPin, mTo);
                // The unread count for the app-qualified pin built from params[0] and params[1] is
                // set to 0, the stored message state is zeroed for the same key, and a broadcast
                // tells other screens to recount.
                ChatListService.updateUnreadCount(mContext, mMyPin, appPin, mVenderId, 0);
                ChatDbHelper.updateChatMessageStateByFrom(mMyPin, CommonUtil.formatAppPin(myPin, mTo), mVenderId, 0);
                BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, myPin, mMyPin);
                TaskFinish(2);
            }
        });
    }

    /**
     * 发送消息已读
     */
    private void sendMessageReadNotify(List<msg_read_ack.BodyRead> msgReadACKList) {
        try {
            // An empty list sends no packet; exceptions from the send are logged and swallowed.
            if (msgReadACKList != null && msgReadACKList.size() > 0) {
                ServiceManager.getInstance().sendReadMsgNotifyPacket(mMyPin, msgReadACKList);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMessageReadNotify()发送异常 : " + e);
        }
    }

    /**
     * 转换到消息已读对象
     */
    private List<msg_read_ack.BodyRead> convert2MsgReadACKList(String myPin, List<TbChatMessages> chatMessageList, String waiterPin) {
        List<msg_read_ack.BodyRead> msgReadACKList = new ArrayList<>();
        String venderId = mVenderId;
        // One ack per message that passes isMsgToReadAckValid; skipped messages are not logged.
        for (TbChatMessages msg : chatMessageList) {
            if (!isMsgToReadAckValid(msg, myPin)) {
                continue;
            }
            msgReadACKList.add(createReadAck(msg, myPin, waiterPin, venderId));
            LogUtils.v(TAG, "执行消息回读==》" + msg.msgid + "," + msg.app + "," + msg.sid + "," + msg.datetime + "," + msg.content + ",myPin:" + myPin + ",sender:" + waiterPin + ",venderId:" + venderId);
        }
        return msgReadACKList;
    }

    /**
     * 是否是有效回读消息
     */
    private boolean isMsgToReadAckValid(TbChatMessages msg, String myPin) {
        if (msg == null) {
            return false;
        }
        // The sender is taken from from2 and falls back to from.pin; a message with neither is
        // rejected and logged.
        String toPin = msg.from2;
        if (TextUtils.isEmpty(toPin)) {
            if (msg.from != null) {
                toPin = msg.from.pin;
            }
        }
        if (TextUtils.isEmpty(toPin)) {
            LogUtils.e(TAG, "ERROR: convert2MsgReadACKList from2 is null !");
            return false;
        }
        // Messages whose sender matches the given own pin are rejected, since only received
        // messages are acknowledged.
        if (WaiterManager.getInstance().comparePins(toPin, myPin)) {
            return false;
        }
        return true;
    }

    /**
     * 创建消息回读
     */
    private msg_read_ack.BodyRead createReadAck(TbChatMessages msg, String myPin, String pin, String venderId) {
        msg_read_ack.BodyRead read = new msg_read_ack.BodyRead();
        read.mid = msg.mid;
        read.app = msg.app;
        read.sender = pin;
        // The stored datetime text is converted to epoch milliseconds for the ack.
        read.datetime = DateUtils.convertDateTime2MsecAsLong(msg.datetime);
        read.id = msg.msgid;
        read.sid = msg.sid;
        // Session id is the lowercased pin, app and vendor id joined by colons; for example pin
        // "Buyer1", app "im" and vendor "100" give "buyer1:im:100".
        read.sessionId = pin.toLowerCase() + ":" + msg.app + ":" + venderId;
        return read;
    }

    /**
     * 更新红包消息状态
     */
    private void realUpdateRedPacket(String msgId, int state) {

        // A missing row ends the update silently.
        TbChatMessages dbRedPacket = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
        if (dbRedPacket == null) {
            return;
        }
        Gson gson = new Gson();
        // The stored _data is parsed as a JSON list of RedPacketData; a null or empty list, or a
        // null first entry, leaves the row untouched.
        List<RedPacketData> redlist = gson.fromJson(dbRedPacket._data, new TypeToken<List<RedPacketData>>() {
        }.getType());
        RedPacketData firstRedPacketData = null;
        if (CollectionUtils.isListNotEmpty(redlist)) {
            firstRedPacketData = redlist.get(0);
        }
        if (firstRedPacketData == null) {
            return;
        }
        // Only the first element's packet state changes; the whole list is re-serialised and
        // written back so the other entries survive unchanged.
        firstRedPacketData.getRedpacket().setState(state);
        dbRedPacket._data = gson.toJson(redlist);
        ChatDbHelper.updateChatMessage(mMyPin, dbRedPacket);
    }

    /**
     * 媒体上传完成（视频缩略图/图片）
     */
    private void mediaUploadComplete(final Object... params) {
        execute(new Runnable() {

            @Override
            public void run() {
                // Expected params: message id, local path, uri, thumbnail uri, video flag,
                // ImageMessage, compress flag and md5. Index 2 is read but the thumbnail uri is
                // what is passed on as the uploaded uri in both branches.
                String msgId = (String) params[0];
                String localPath = (String) params[1];
                String uri = (String) params[2];
                String thumbUri = (String) params[3];
                boolean vdeio = (boolean) params[4];
                ImageMessage im = (ImageMessage) params[5];
                boolean compress = (boolean) params[6];
                String md5 = (String) params[7];

                // The message is reloaded from the database by id; if the row is gone nothing
                // happens and no callback is made.
                TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
                if (msg != null) {
                    // The video branch starts the video upload and raises no TaskFinish; only the
                    // image branch reports TaskFinish(18) with the updated message.
                    if (vdeio) {
                        videoThumbnailUploadComplete(msg, msgId, localPath, thumbUri, im, compress, mContext);
                    } else {
                        TbChatMessages imMsg = imageUploadComplete(msg, localPath, thumbUri, md5, compress);
                        imageUploadCompleteTaskFinish(imMsg);
                    }
                }
            }
        });

    }

    private void mediaUploadError(final Object... args) {
        // Expected args: message id and ImageMessage, read on the caller's thread before the
        // Runnable is posted.
        if (args == null || args.length < 2) {
            return;
        }
        final String _msgId = (String) args[0];
        final ImageMessage imageMsg = (ImageMessage) args[1];
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = _msgId;
                TbChatMessages msg = uploadMediaError(msgId, imageMsg);
                // TaskFinish(16) is raised only when the failed message still exists in the
                // database.
                if (msg != null) {
                    TaskFinish(16, msg);
                }
            }

        });

    }

    /**
     * 媒体上传失败（视频/图片）
     */
    private TbChatMessages uploadMediaError(String msgId, ImageMessage imageMsg) {
        TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
        if (msg == null) {
            return null;
        }
        // A failure is stored as state 4 with the "下载失败" status literal; size and duration from
        // the original chat_message body are kept when available.
        msg.state = 4;
        msg.fileStatus = "下载失败";
        if (imageMsg != null && imageMsg.msg != null && imageMsg.msg instanceof chat_message) {
            TbChatMessages videoMsg = ((chat_message) imageMsg.msg).body;
            if (videoMsg != null) {
                msg.size = videoMsg.size == 0 ? 0 : videoMsg.size;
                msg.duration = videoMsg.duration == 0 ? 0 : videoMsg.duration;
            }
        }
        ChatDbHelper.updateChatMessage(mMyPin, msg);
        return msg;
    }

    private void videoUploadComplete(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Expected params: message id and remote url; the row is only reloaded and
                // reported with the url, not updated here.
                String msgId = (String) params[0];
                String remoteUrl = (String) params[1];
                TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
                if (msg != null) {
                    TaskFinish(19, msg, remoteUrl);
                }
            }
        });
    }

    private void notifyImage(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Reloads the row by id and reports it with the same id 18 as a finished image
                // upload, so the listener refreshes it either way.
                String msgId = (String) params[0];
                TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(mMyPin, msgId);
                if (msg != null) {
                    TaskFinish(18, msg);
                }
            }
        });
    }

}
