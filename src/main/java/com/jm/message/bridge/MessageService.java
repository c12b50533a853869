package com.jm.message.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.apiservice.MainTabService;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.push.PushHandleActivity;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.model.PushSettingRepository;
import com.jm.message.model.SoundSetRepositoryKT;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.jm.message.utils.MsgPrefs;
import com.jm.message.warnbar.JmWarnHandlerFactory;
import com.meltatix.rxbus.RxBus2;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.PushService;
import com.obdanor.router.service.push.IPushService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import notify.SyncCallback;
import settings.guide.SystemSettingGuide;

/**
 * The message module's service to the other modules: sound and vibration of the notices, the push
 * period and settings, the message categories for the search, and the debug screen's push actions.
 */
@DorsaLiaService(interfaces = PushService.class, path = "/JmMessageModule/MessageService")
public class MessageService implements PushService {

    // The chat's unread counts (operate and consult chats) together on the home's message tab.
    private static int pTabUnread;
    private static long cTabUnread;

    @Override
    public void updataPTabUnReadCount(int unReadCount) {
        pTabUnread = unReadCount;
        updateMessageTabCount();
    }

    @Override
    public void updataCTabUnReadCount(long unReadCount) {
        cTabUnread = unReadCount;
        updateMessageTabCount();
    }

    private static void updateMessageTabCount() {
        MainTabService tabService = Router.getServiceByUri(MainTabService.class, "/app/MainTabService");
        if (tabService != null) {
            tabService.updateMessageCount("jm_message", (int) (pTabUnread + cTabUnread));
        }
    }

    @Override
    public void updataTaskTabUnReadCount(int unReadCount) {
    }

    /** Whether now is inside the account's push period ("HH:mm" to "HH:mm", maybe over midnight). */
    @Override
    public boolean isEffectiveTimeNow() {
        String pin = PinUserCache.getInstance().getCurrentPinKey();
        String start = MsgPrefs.getInstance().getPushTime(true, pin);
        String end = MsgPrefs.getInstance().getPushTime(false, pin);
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        if (start.compareTo(end) <= 0) {
            return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
        }
        return now.compareTo(start) >= 0 || now.compareTo(end) <= 0;
    }

    @Override
    public boolean isShowDDRemind() {
        return !checkPush(JmAppProxy.Companion.getContext());
    }

    @Override
    public boolean isVibrateEnableAtType(int sourceType) {
        return SoundSetRepositoryKT.INSTANCE.isVibrateEnabled(sourceType);
    }

    @Override
    public boolean isSoundEnableAtSound(String sound) {
        Integer type = SoundSetRepositoryKT.INSTANCE.ringNameToType(sound);
        return type != null && SoundSetRepositoryKT.INSTANCE.isSoundEnabled(type);
    }

    @Override
    public boolean isSoundEnableAtType(int sourceType) {
        return SoundSetRepositoryKT.INSTANCE.isSoundEnabled(sourceType);
    }

    @Override
    public Class getPushHandleActivity() {
        return PushHandleActivity.class;
    }

    @Override
    public int getSoundResourceIdAtType(int sourceType) {
        return SoundSetRepositoryKT.INSTANCE.getResIdByType(SoundSetRepositoryKT.INSTANCE.getSoundVal(sourceType));
    }

    @Override
    public int getSoundResourceIdAtSound(String sound) {
        return SoundSetRepositoryKT.INSTANCE.getResIdByName(sound);
    }

    @Override
    public String getAliveSetUrl() {
        return "";
    }

    /** Whether the app may show notifications. */
    @Override
    public boolean checkPush(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public void jumpMsgSet(Context context) {
        Router.buildPostcard(context, "/message/openMessageSubscribe").navigate();
    }

    @Override
    public void testSuperNotify() {
        new PushSettingRepository().testPush();
    }

    @Override
    public boolean isPushPreEnv() {
        return MsgPrefs.getInstance().isPushPreEnv();
    }

    @Override
    public Pair<Boolean, Boolean> isShowCrossMsgSubscriptionRedPoint() {
        boolean show = MsgPrefs.getInstance().isRedpointShow();
        return new Pair<>(show, show);
    }

    @Override
    public boolean isShowOsSysSetRedPoint() {
        return MsgPrefs.getInstance().isRedpointShow();
    }

    @Override
    public boolean isShowSuperNotifySetRedPoint() {
        return MsgPrefs.getInstance().isRedpointShow();
    }

    /** Lists the device's keep-alive settings (the system setting guide's options). */
    @Override
    public void showKeepLiveInfo(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (JmSystemSetOption option : SystemSettingGuide.getOptions()) {
            text.append(option.title).append('\n');
        }
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void cleanKeepLiveInfo() {
        SystemSettingGuide.cachedOptions = null;
    }

    @Override
    public void cleanDiagnoseTime() {
        MsgPrefs.getInstance().cleanDiagnoseCheckTime();
    }

    @Override
    public void syncPushTime(SyncCallback<Void> listener) {
        new PushSettingRepository().getPushTime().subscribe(
                range -> listener.onOperationComplete(null),
                error -> listener.onOperationComplete(null));
    }

    /** Opens the message box on the category whose code the search gives (after its "category" entrance). */
    @Override
    public void openMessageCategory(Context context, String categoryId, String categoryName, String trackSpmCPath) throws Exception {
        Intent intent = new Intent(context, JMMessageBoxActivity.class);
        intent.putExtra("categoryCode", "category".equals(categoryId) ? categoryName : categoryId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void unBindPushDt() {
        IPushService pushService = Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService");
        if (pushService != null) {
            pushService.unBindClientId(null, null);
        }
    }

    @Override
    public void setPushEnv(boolean onlineOrPre) {
        MsgPrefs.getInstance().setPushPreEnv(!onlineOrPre);
    }

    /** Adds (or takes away) the notifications warn bar of the message tab. */
    @Override
    public void udataAddWarnBar(boolean show) {
        RxBus2.getInstance().post(JmWarnHandlerFactory.createWarnBar(show,
                JmWarnHandlerFactory.HandlerType.NOTIFICATIONERROR, null), "RXBUS_UPDATA_WARNBAR");
    }

    // Nothing in the message module serves after-sales, and nothing calls this.
    @Override
    public void openAfterSales(Activity source) {
    }

    /** The account's message categories (as the message centre fetches them), a search row each. */
    @Override
    public Observable<List<SearchDateEntity>> getMessageCategoryList() {
        MessageCategoryModel model = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (model == null) {
            return Observable.empty();
        }
        return model.getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
                .subscribeOn(Schedulers.io())
                .map(categories -> {
                    List<SearchDateEntity> rows = new ArrayList<>();
                    for (SMessageCategory category : categories) {
                        SearchDateEntity row = new SearchDateEntity();
                        row.name = category.name == null ? "" : category.name;
                        row.iconUrl = category.iconUrl;
                        row.description = category.lastTitle == null ? "" : category.lastTitle;
                        row.setSourceCode(category.categoryCode);
                        rows.add(row);
                    }
                    return rows;
                });
    }
}
