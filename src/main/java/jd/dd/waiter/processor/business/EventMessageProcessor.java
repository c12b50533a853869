/*
 * Sorts each "event_message" downlink by body type and subType and runs the matching handlers. The
 * handlers cover blacklist changes, exclusive-role changes, recommendation pushes, reception
 * banners, offline-sync and auto-switch status, and conversation tags. Every predicate is tested
 * in turn with no else, so an event that matches several predicates runs each matching handler.
 * Afterwards every TcpDownEvent with a body goes to EventMessageUpdateUtils and is broadcast,
 * whether or not a handler ran. The only state shared across calls is the map of the last applied
 * banner timestamp for each receiving pin.
 */
package jd.dd.waiter.processor.business;

import android.os.Message;
import android.text.TextUtils;

import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ConversationTag;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.repository.WorkBenchGreyRepo;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.BaseGson;
import jd.dd.utils.NullCheckUtilKt;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.EventMessageUpdateUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import storage.MMKVManager;

/**
 * process returns early for anything that is not a TcpDownEvent with a body. Such messages get no
 * handler, no update and no broadcast.
 */
public class EventMessageProcessor extends BaseMessageProcessor {
    /**
     * MMKV group holding the serialized AI sales event, stored under the key "formatted from
     * pin_formatted to pin".
     */
    public static final String MMKV_AI_SALES = "dd_ai_sales";
    /**
     * Receiving pin mapped to the timestamp of the last reception-banner event applied for it.
     * Older events for that pin are dropped.
     */
    private final Map<String, Long> noticeEventRecord = new ConcurrentHashMap<>();


    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "event_message");
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    @Override
    public void process(BaseMessage message) {
        if (!(message instanceof TcpDownEvent)) {
            return;
        }
        TcpDownEvent event = (TcpDownEvent) message;
        final TcpDownEvent.Body body = event.body;
        if (body == null) {
            return;
        }
        LogUtils.d(TAG, "TcpDownEvent event_message :" + body.type);
        //黑名单消息
        if (isBlacklistStatusEvent(body)) {
            handleBlacklistEvent(event);
        }
        //c_role_chg_cfm消息 专属转接
        if (isExclusiveEvent(body)) {
            handleExclusiveEvent(body.data);
        }
        if (isPressDeliverEvent(body)) {
            handlePressDeliverEvent(event);
        }
        if (isReceptionTipEvent(body)) {
            handleReceptionTipEvent(event, true);
        }
        if (isCancelReceptionTipEvent(body)) {
            handleReceptionTipEvent(event, false);
        }
        if (isOfflineStatusNotify(event)) {
            handleOfflineStatusNotify(event);
        }
        // When FallbackSwitch.downgradeNegativeReviewWarning() returns true, tag-change events
        // skip their handler and only reach the generic update and broadcast below.
        if (!FallbackSwitch.downgradeNegativeReviewWarning()) {
            if (isConversationTagsChange(body)) {
                handleConversationTagsChange(event);
            }
        }
        if (isAutoSwitchStatusNotify(event)) {
            handleAutoSwitchStatus(event);
        }
        // This runs for every event that got past the body check, whatever handlers matched above.
        EventMessageUpdateUtils.updateEventMessage(event);
        //状态通知
        sendBroadcast(message);
    }

    private boolean isAutoSwitchStatusNotify(TcpDownEvent msg) {
        // msg.body is read without a null check, which relies on process having already returned
        // for a null body.
        return "multiple_ct_status".equals(msg.body.type) && "auto_switch_status".equals(msg.body.subType);
    }

    private void handleAutoSwitchStatus(TcpDownEvent obj) {
        if (obj.to == null || obj.to.pin == null) {
            return;
        }
        LogUtils.i(TAG, "handleAutoSwitchStatus pin=" + obj.to.pin
                + ", autoSwitchStatus=" + obj.body.autoSwitchStatus + ", hint=" + obj.body.hint);
        final Message message = Message.obtain();
        // The whole event goes in obj, so the workbench handler receives the pin, the status and
        // the hint together.
        message.what = 1180;
        message.obj = obj;
        WorkBenchCenter.getInstance().sendHandlerMessage(message);
    }

    private boolean isOfflineStatusNotify(TcpDownEvent msg) {
        if (msg.to == null || msg.to.pin == null) {
            return false;
        }
        //ab实验分组，离线消息进线有关
        if (!WorkBenchGreyRepo.isOpenSyncOffline(msg.to.pin)) {
            return false;
        }

        return "multiple_ct_status".equals(msg.body.type) && "offline_status_notify".equals(msg.body.subType);
    }

    private void handleOfflineStatusNotify(TcpDownEvent obj) {
        if (obj.to == null || obj.to.pin == null) {
            return;
        }
        if (obj.body == null || obj.body.sts == null) {
            return;
        }
        // Only a status that reports sync-offline is forwarded to the workbench; other offline
        // statuses stop here.
        if (obj.body.sts.isSyncOffline()) {
            final Message message = Message.obtain();
            message.what = 1041;
            message.obj = obj;
            WorkBenchCenter.getInstance().sendHandlerMessage(message);
        }
    }

    /**
     * 消息是否为黑名单事件通知消息
     */
    private boolean isBlacklistStatusEvent(TcpDownEvent.Body body) {
        return "black_list".equals(body.type);
    }

    private void handleBlacklistEvent(TcpDownEvent event) {
        // A subType of "add_failue" exits first. A subType other than "delete" or "add" passes the
        // checks below but stores nothing.
        if ("add_failue".equals(event.body.subType)) {
            return;
        }

        final BaseMessage.Uid to = event.to;
        if (to == null || TextUtils.isEmpty(to.pin)) {
            return;
        }
        final BaseMessage.Uid uid = event.body.uid;
        if (uid == null || TextUtils.isEmpty(uid.pin) ||
                TextUtils.isEmpty(uid.app)) {
            return;
        }

        // The entity is keyed by the receiving account. fillSetBlacklister writes the flag from
        // body, 0 for "delete" and 1 for "add", and saveUserEntity then writes both the store and
        // the waiter cache.
        final UserEntity userEntity = new UserEntity(event.to.pin);

        if ("delete".equals(event.body.subType)) {

            userEntity.fillSetBlacklister(userEntity, event.body, 0);
            saveUserEntity(event.to.pin, userEntity);

        } else if ("add".equals(event.body.subType)) {

            userEntity.fillSetBlacklister(userEntity, event.body, 1);
            saveUserEntity(event.to.pin, userEntity);
        }
    }

    /**
     * c_role_chg_cfm消息
     * 服务器通过下发消息来通知专属状态变更
     */
    private boolean isExclusiveEvent(TcpDownEvent.Body body) {
        if (!"sys_data".equals(body.type)) {
            return false;
        }
        if (!"c_role_chg_cfm".equals(body.subType)) {
            return false;
        }
        // data.uid is required because handleExclusiveEvent reads data.uid.pin and data.uid.app
        // without checking them.
        if (body.data != null && body.data.uid != null) {
            return true;
        }
        LogUtils.e(TAG, "ERROR: isExclusiveEvent 服务端下行数据为空. data:" + body.data);
        return false;
    }

    private void handleExclusiveEvent(TcpDownEvent.Data data) {
        // Storage and cache are keyed by data.waiterpin from the payload, not by event.to.pin.
        UserEntity userEntity = new UserEntity(data.waiterpin, data.uid.pin, data.uid.app);
        userEntity.setExclusive(data.status);
        UserService.saveOrUpdateUser(DDApp.getApplication(), data.waiterpin, userEntity);
        Waiter waiter = WaiterManager.getInstance().getWaiter(data.waiterpin);
        if (waiter != null) {
            // 13: 专属状态字段
            waiter.updateChatUsersInfoElementCache(13, data.status);
        }
    }

    /**
     * 按照下行类型 判断并提取相关数据
     */
    private boolean isPressDeliverEvent(TcpDownEvent.Body body) {
        //1.cfh_recommend_event: CFH 推荐;
        if ("cfh_recommend_event".equals(body.type)) {
            // The three typed recommendations also need their matching subType. For example, type
            // "product_recommend_event" with subType "cfh_recommend" returns false.
            // "agent_recommend" accepts any subType.
            if (!"cfh_recommend".equals(body.subType)) {
                return false;
            }
            return true;
        }
        //2.product_recommend_event:商品推荐;
        if ("product_recommend_event".equals(body.type)) {
            if (!"product_recommend".equals(body.subType)) {
                return false;
            }
            return true;
        }
        //3.coupon_recommend_event:coupon 推荐;
        if ("coupon_recommend_event".equals(body.type)) {
            if (!"coupon_recommend".equals(body.subType)) {
                return false;
            }
            return true;
        }
        //4.智能推荐
        if ("agent_recommend".equals(body.type)) {
            return true;
        }
        return false;
    }

    /**
     * 推荐话术下发处理
     */
    private void handlePressDeliverEvent(TcpDownEvent event) {
        if (event.body.data == null) {
            return;
        }
        if (event.to == null || event.from == null) {
            return;
        }
        // Copies type and subType into data so that the serialized payload carries them, which
        // matters on the first branch because only data is stored there.
        event.body.data.eventType = event.body.type;
        event.body.data.eventSubType = event.body.subType;
        // With the switch on, only body.data is stored, in AppPreference under
        // "key_event_recommend_data" + from pin + to pin. With it off, the whole event is stored
        // in the MMKV group under the formatted from_to key. Each branch notifies with the from
        // pin.
        if (FallbackSwitch.withJM6290("DDAISales")) {
            String data = BaseGson.instance().gson().toJson(event.body.data);
            String key = String.format("key_event_recommend_data%s%s", event.from.pin, event.to.pin);
            AppPreference.putString(context, key, data);
            BCLocaLightweight.notifyRecommendWordDeliver(event.from.pin);
        } else {
            String data = GsonUtils.getInstance().toJson2(event);
            String key = LogicUtils.getFormattedMyPin(event.from.pin) + "_" + LogicUtils.getFormattedMyPin(event.to.pin);
            MMKVManager.getInstance().putValueInGroup(MMKV_AI_SALES, key, data);
            BCLocaLightweight.notifyAISalesEvent(event.from.pin);
        }
    }

    /**
     * 显示接待Tip事件判定
     */
    private boolean isReceptionTipEvent(TcpDownEvent.Body body) {
        // Only subType is checked, so a "notice_banner_slogan" event of any type shows the banner.
        if (!"notice_banner_slogan".equals(body.subType)) {
            return false;
        }
        return body.data != null;
    }

    /**
     * 取消Tip事件判定
     */
    private boolean isCancelReceptionTipEvent(TcpDownEvent.Body body) {
        if (body.data == null) {
            return false;
        }
        return "cancel_notice_banner".equals(body.subType);
    }

    /**
     * 处理接待Tip变更
     */
    private void handleReceptionTipEvent(TcpDownEvent event, boolean isShow) {
        TcpDownEvent.Data data = event.body.data;
        if (data == null) {
            return;
        }
        // An event without to is skipped. A timestamp that will not parse skips the ordering check
        // and the event is always applied.
        if (event.to == null) {
            return;
        }
        String pin = event.to.pin;
        //忽略比上次记录更早的事件
        try {
            long time = Long.parseLong(event.timestamp);
            Long lastTime = noticeEventRecord.get(pin);
            // The comparison is strict, so an equal timestamp is applied. For example, if 2000 is
            // recorded for the pin, an event at 1500 is dropped, while 2000 or 2500 is applied and
            // stored.
            if (lastTime != null && lastTime > time) {
                LogUtils.d(TAG, "---> notice banner ： lastTime > eventTime . do not update , return . ");
                return;
            }
            noticeEventRecord.put(pin, time);
        } catch (Exception ignored) {
        }
        // The UI notification below is sent even when no Waiter exists for the pin and the cached
        // reception info is not updated.
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter != null) {
            waiter.setReceptionInfo(isShow, data.url, data.promotion);
        }
        BCLocaLightweight.notifyReceptionInfoUpdate(pin, isShow);
    }

    /**
     * 标签变更
     */
    private boolean isConversationTagsChange(TcpDownEvent.Body body) {
        return TextUtils.equals(body.type, "session_tags") &&
                TextUtils.equals(body.subType, "session_tags_change");
    }

    private void handleConversationTagsChange(TcpDownEvent event) {
        // Events with missing or empty tag items post nothing. The others are converted to a
        // single ConversationTag and posted as a one-element list.
        if (NullCheckUtilKt.anyNullOrEmpty(event.body.items)) {
            return;
        }
        final ConversationTag item = ConversationTag.fromTcpDownEventBody(event.body);
        FlowEventBus.tryPost("updateConversationTag", StatListUtils.wrapAsList(item));
    }

    private void saveUserEntity(String myPin, UserEntity entity) {

        // The store is written first. The cache entry is then put under the entity's app pin for
        // the same account.
        UserService.saveOrUpdateUser(context, myPin, entity);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putChatUserInfoCache(entity.getAppPin(), entity);
        }
    }

}
