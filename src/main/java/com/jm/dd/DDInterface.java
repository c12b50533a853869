/*
 * Exposes the chat module to the rest of the app as the ChatService registered under the router
 * path "/DDModule/DDInterface". It builds warn-bar entries, chat and chat-list fragments and
 * notify-switch layouts, runs chat and contact searches, and opens chat, search, setting and log
 * screens. Search calls convert between the chat layer's SearchResultPojo and the shared
 * DDSearchResultEntity in both directions through the two fill methods. Avatar changes go through
 * DDConnectCore: when no connection is open it logs in first and uploads only after a successful
 * login, then syncs the new URL to the user center. Static helpers handle pushes, reception
 * warnings and local broadcasts, and switch to the main thread with RxJava where they touch the
 * UI.
 */
package com.jm.dd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.login.LoginStatusListener;
import jd.dd.waiter.ui.setting.ActivityWaiterSetting;
import com.jm.dd.ui2.ConsultConversationFragmentEx;
import com.jm.dd.ui2.OperateChatListFragmentEx;
import com.jm.dd.warnbar.WarnConnecttingHandler;
import com.jm.dd.warnbar.WarnHangUpHandler;
import com.jm.dd.warnbar.WarnNetErrorHandler;
import com.jm.dd.warnbar.WarnOfflineHandler;
import com.jm.dd.warnbar.WarnReceptionErrorHandler;
import com.jm.message.utils.MsgPrefs;
import com.meltatix.utils.ResourceUtils;
import com.jm.message.view.JmMsgWarnBar;
import com.jm.message.warnbar.JmWarnHandlerFactory;
import com.jm.message.warnbar.JmWarnHandlerFactory.HandlerType;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.router.service.ChatService;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.SearchResultPojo;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.NameUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.fragment.ConsultConversationFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.setting.SuperNotifySwitchLayout;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;

import tracking.DataTracker;
import logging.Logger2;
import mb.SuperNotifyHandler;
import notify.SuperNotifyCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import animation.listener.SimpleObserver;

/**
 * Registered with the router both by path and by the ChatService interface, so callers can resolve
 * it through either lookup.
 */
@DorsaLiaService(path = "/DDModule/DDInterface", interfaces = {ChatService.class})
public class DDInterface implements ChatService {


    // Copies a caller's entity into the pojo the chat UI works with; a null on either side makes
    // the call a no-op. Each element of the message list is cast to TbChatMessages, so an element
    // of any other class throws ClassCastException out of the caller. A null or empty list leaves
    // the pojo's own list as it was.
    private void fillSearchPojoFromEntity(SearchResultPojo resultPojo, DDSearchResultEntity result){

        if (result == null || resultPojo == null) return;

        resultPojo.setAvatar(result.getAvatar());
        resultPojo.setContactsApp(result.getContactsApp());
        resultPojo.setContactsPin(result.getContactsPin());
        resultPojo.setDdAccount(result.getDdAccount());
        resultPojo.setNickname(result.getNickname());
        resultPojo.setNote(result.getNote());

        resultPojo.setMsgId(result.getMsgId());
        resultPojo.setDatetime(result.getDatetime());
        resultPojo.setMsgContent(result.getMsgContent());
        resultPojo.setMsgCount(result.getMsgCount());
        List<Object> msgList = result.getMsgList();
        if (msgList != null && msgList.size() > 0){
            ArrayList<TbChatMessages> list = new ArrayList<>();
            for (Object o : msgList) {
                TbChatMessages chatMessages = (TbChatMessages) o;
                list.add(chatMessages);
            }
            resultPojo.setMsgList(list);
        }
    }

    // Copies a chat-layer pojo into an outgoing entity, the reverse of fillSearchPojoFromEntity.
    // The show name is derived here through NameUtils from app, note, nickname, account and pin,
    // so the receiver does not have to choose which of them to display. The message list is copied
    // into a new Object-typed list that holds the same message instances, and an empty list is not
    // copied.
    private void fillSearchResult(DDSearchResultEntity result, SearchResultPojo resultPojo){

        if (resultPojo == null || result == null) return;

        result.setAvatar(resultPojo.getAvatar());
        result.setContactsApp(resultPojo.getContactsApp());
        result.setContactsPin(resultPojo.getContactsPin());
        result.setDdAccount(resultPojo.getDdAccount());
        result.setNickname(resultPojo.getNickname());
        result.setNote(resultPojo.getNote());
        result.setShowName(NameUtils.INSTANCE.getDisplayName(resultPojo.getContactsApp(), resultPojo.getNote(),
                resultPojo.getNickname(), resultPojo.getDdAccount(), resultPojo.getContactsPin()));

        result.setMsgId(resultPojo.getMsgId());
        result.setDatetime(resultPojo.getDatetime());
        result.setMsgContent(resultPojo.getMsgContent());
        result.setMsgCount(resultPojo.getMsgCount());
        List<TbChatMessages> msgList = resultPojo.getMsgList();
        if (msgList != null && msgList.size() > 0){
            ArrayList<Object> list = new ArrayList<Object>(resultPojo.getMsgList());
            result.setMsgList(list);
        }
    }

    // Returning true means the caller must stop. The context is checked first, so when both values
    // are missing only the context error is logged. An empty string counts as a missing pin, the
    // same as null.
    private boolean isInvalid(Context context, String myPin){
        if (context == null) {
            LogUtils.log("=JM= ERROR：跳转失败，参数不全，context = null");
            return true;
        } else if (TextUtils.isEmpty(myPin)) {
            LogUtils.log("=JM= ERROR：跳转失败，参数不全，myPin = null");
            return true;
        } else{
            return false;
        }
    }

    // Expects the keys "isAdded" (a Boolean, false when absent), "type" (a HandlerType) and
    // "param" (a Map passed to the handler unchanged). A value of the wrong class throws
    // ClassCastException, which the catch turns into null. A null map and a type with no branch
    // below also give null. For example, {type: HANGUP} without "isAdded" yields an entry built
    // from false and a WarnHangUpHandler.
    @Override
    public Object getDDWarn(Map<String,Object> param) {
        try {
            if (param == null) {
                Logger2.logInfo("DDInterface", "getDDWarn: map is null");
                return null;
            }
            
            Boolean isAdded = (Boolean) param.get("isAdded");
            if (isAdded == null) {
                isAdded = false;
            }
            HandlerType barType = (HandlerType) param.get("type");
            Map map = (Map) param.get("param");
            
            if (barType == HandlerType.OFFLINE) {
                return new JmMsgWarnBar.WarnBarEntry(isAdded, new WarnOfflineHandler(map));
            } else if (barType == HandlerType.HANGUP) {
                return new JmMsgWarnBar.WarnBarEntry(isAdded, new WarnHangUpHandler(map));
            } else if (barType == HandlerType.CONNECTTING) {
                return new JmMsgWarnBar.WarnBarEntry(isAdded, new WarnConnecttingHandler(map));
            } else if (barType == HandlerType.NONETWORK) {
                return new JmMsgWarnBar.WarnBarEntry(isAdded, new WarnNetErrorHandler(map));
            } else if (barType == HandlerType.RECEPTIONERROR) {
                return new JmMsgWarnBar.WarnBarEntry(isAdded, new WarnReceptionErrorHandler(map));
            }
            
            return null;
        } catch (Exception e) {
            Logger2.logInfo("DDInterface", "Error processing map" + e.getMessage());
            return null;
        }
    }

    //同步用户中心修改后的头像信息
    private void requestModifyAvatar(final String myPin, File imgFile, final ChatService.ChatCallback listener) {
        // Uploads the image for myPin. On success the returned URL is first pushed to the user
        // center service, when the router can resolve it, and is then handed to the caller's
        // callback. The callback still receives the URL when no user center service is found.
        HttpManager.UploadAvatar(myPin, imgFile, new BitmapUploader.TBitMapUploaderListener() {
            @Override
            public void onCompleted(String pin, String filePath, String fileUrl, String thumbUrl, String appStr, boolean success) {
                // The last argument is the uploader's fail flag; HttpManager.UploadAvatar calls
                // onCompleted only after a finished upload and always passes false there.
                UserCenterManager userCenterManager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
                if (userCenterManager != null) {
                    userCenterManager.updateUserAvatar(myPin, fileUrl);
                }
                if (listener != null) {
                    listener.onCompleted(fileUrl);
                }
            }

            @Override
            public void onError(String pin, String error, String reason, boolean isCancel) {
                // Only the error string reaches the caller; the reason and the cancel flag are
                // dropped.
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    // Calls back whenever a callback exists, with an empty list when the result is null or empty,
    // so callers always get an answer even when nothing matched. Each pojo is converted into its
    // own new entity, in the order received. When the callback is null, nothing is converted.
    private void processSearchResult(String pin, List<SearchResultPojo> list, SearchCallback callback) {
        if (callback != null) {
            List<DDSearchResultEntity> entityList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                DDSearchResultEntity entity;
                for (SearchResultPojo pojo : list) {
                    entity = new DDSearchResultEntity();
                    fillSearchResult(entity, pojo);
                    entityList.add(entity);
                }
                LogUtils.log(String.format("=JM= 京麦主站调用搜索联系人，返回数据 %s 条", entityList.size()));
            }
            callback.onResult(pin, entityList);
        }
    }

    @Override
    public String getDDNotificationChannelId() {
        return MsgPrefs.getInstance().getDdChannelId();
    }

    // 获取咚咚对PC在线提示入口
    @Override
    public void getPcOnlineNoticeState(String apk, PcOnlineNoticeListener listener) {
        DDHelper.getPcOnlineRemindSetting(apk, listener);
    }

    // 设置咚咚对PC在线提示
    @Override
    public void settingPcOnlineNotice(String apk, boolean isOpen, PcOnlineNoticeListener listener) {
        DDHelper.setPcOnlineRemindSetting(apk, isOpen, listener);
    }

    @Override
    public void unregisterPcOnlineNoticeListener() {
        DDHelper.clearListener();
    }

    // The last argument is 0 when the pin equals the signed-in account's pin and 1 otherwise.
    // TextUtils.equals treats two nulls as equal, so a null pin while no account is current also
    // gives 0.
    @Override
    public Fragment getCChatFragment(FragmentManager fragmentManager, String pin) {
        if(TextUtils.equals(pin ,PinUserCache.getInstance().getCurrentPinKey() )){
            return ConsultConversationFragmentEx.newInstance(fragmentManager, pin, 0);
        }else{
            return ConsultConversationFragmentEx.newInstance(fragmentManager, pin, 1);
        }
    }

    @Override
    public Fragment getPChatFragment(FragmentManager fragmentManager, String pin) {
        // the home's message tab names no account: its chat list is the signed-in account's
        if (TextUtils.isEmpty(pin)) pin = PinUserCache.getInstance().getCurrentPinKey();
        return OperateChatListFragmentEx.newInstance(fragmentManager, pin, "im.waiter");
    }

    // The callback first receives the switch's current state synchronously, then each later change
    // together with its key. A null callback is allowed, and the layout is still returned.
    @Override
    public RelativeLayout getSuperNotifyDDFragment(Context context, String pin, SuperNotifyCallback callback) {
        SuperNotifySwitchLayout layout = new SuperNotifySwitchLayout(context, pin);
        if (callback != null) {
            callback.onInitState(layout.isSwitchOpened());
        }
        layout.setOnSettingChangedListener((key, isOpen) -> {
            if (callback != null) {
                callback.onSwitchChanged(key, isOpen);
            }
        });
        return layout;
    }

    // The tracking event is recorded before the pin check, so it is counted even when an empty pin
    // stops the navigation.
    @Override
    public void gotoDDSearch(Context context, String pin) {
        DataTracker.trackEvent(context, "Dongdong_Main_SearchBox");
        // pin为空，直接返回
        if (TextUtils.isEmpty(pin)) return;
        DDUIHelper.openChatListSearchActivity(context, pin);
    }

    // Clearing is only signalled through a lightweight broadcast keyed by pin; nothing is deleted
    // directly in this method.
    @Override
    public void cleanChat(Context context, String pin) {
        BCLocaLightweight.notifyClearAllChats(pin);
    }

    @Override
    public void cleanUnread(Context context, String pin) {
        DDUIHelper.openReadAllDialog(context, pin, false);
    }

    @Override
    public void scrollChatList(String pin) {

        // Asks the chat list of this pin, through a lightweight broadcast, to scroll using the
        // "scroll_to_unread" action string.
        BCLocaLightweight.notifyChatListScroll(pin, "scroll_to_unread");
    }

    // With an open connection the upload starts at once. Otherwise the login listener is installed
    // before login is called, so the login result reaches it. The upload then runs only after
    // loginSuccess, and a failed login reports the localized disconnect message to the caller
    // instead of an upload error.
    @Override
    public void modifyAvatar(final String myPin, final File imgFile, final ChatService.ChatCallback listener) {
        final DDConnectCore core = DDConnectCore.getDefault();
        if (!core.isConnected()) {
            LoginStatusListener loginListener = new LoginStatusListener() {
                @Override
                public void loginSuccess(UserInfo userInfo) {
                    requestModifyAvatar(myPin, imgFile, listener);
                }

                @Override
                public void loginFailed(BaseMessage baseMessage, int reason, String message) {
                    if (listener != null) {
                        listener.onError(ResourceUtils.getString(R.string.jm_dd_will_disconnect));
                    }
                }
            };
            core.setLoginListener(loginListener);
            core.login(myPin);
        } else {
            requestModifyAvatar(myPin, imgFile, listener);
        }
    }

    // Opens the new-message reminder settings screen through this router path; no diagnosis check
    // is started here.
    @Override
    public void gotoDiagnose(Context context) {
        Router.buildPostcard(context, "/JmMessageModule/NewMsgReminderSettingActivity").navigation();
    }

    @Override
    @Deprecated
    public void startDiagnose(String pin) {
        // the diagnosis provider the chat UI was given (DDUniversalUI), if any
        IJMDiagnoseProvider diagnoseProvider = DDUniversalUI.getInstance().getIJMDiagnoseProvider();
        // Does nothing when no provider has been set; otherwise the check runs against the
        // application context for the given pin.
        if (diagnoseProvider != null) {
            diagnoseProvider.startCheck(JmAppProxy.mInstance.getApplication(), pin);
        }
    }

    @Override
    public void openDDLog(){
        // Uses the application context, so any caller can open the log screen without holding an
        // Activity.
        Router.buildPostcard(JmAppProxy.mInstance.getApplication(), "/act/ddLog").navigate();
    }
    
    @Override
    public String getZSNotificationChannelId() {
        return MsgPrefs.getInstance().getZsChannelId();
    }

    @Override
    public boolean isConnected(String myPin) {
        // An empty or null pin is reported as disconnected without asking the connection core.
        if(TextUtils.isEmpty(myPin)) return false;
        DDConnectCore connectCore = DDConnectCore.getDefault();
        if (connectCore != null) {
            return connectCore.isConnected(myPin);
        } else {
            return false;
        }
    }

    @Override
    public void popLoginStatusSet(Context context, FragmentManager fragmentManager, String pin) {
        DDHelper.showLoginPopWindow(context, pin, fragmentManager);
    }

    // Reads the sender pin, app, gid and target pin from the push payload; a payload that fastjson
    // parses to null ends the call here. A non-empty gid routes the push to a group chat, and
    // anything else opens a one-to-one chat of toPin with the sender.
    public static void notifyDDPushReceived(final Context context, final String payload) {
        JSONObject object = JSON.parseObject(payload);
        if (object == null) {
            return;
        }
        final String from = object.getString("pin");
        final String id = object.getString("id");
        final String fromApp = object.getString("app");
        final String gid = object.getString("gid");
        final String toPin = object.getString("toPin");
        // The sender counts as a workmate when its app equals this client's configured app value.
        final boolean isWorkMates = TextUtils.equals(fromApp, ConfigCenter.getClientApp());
        // Hops to an io thread and then to the main thread, so the screens opened in onNext always
        // start on the main thread, even when the push is handled on another thread.
        Observable.just(1).observeOn(Schedulers.io()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer type) {
                // System notices open the notice screen for the currently signed-in pin, not for
                // toPin, and skip the chat routing entirely.
                if (LogicHelper.isSystemNotice(from)) {
                    String myPin = PinUserCache.getInstance().getCurrentPinKey();
                    DDUIHelper.openSystemNoticeActivity(context, myPin);
                    return;
                }
                if (!TextUtils.isEmpty(gid)) {
                    DDHelper.openGroupChat(context, toPin, null, fromApp, gid, isWorkMates, payload, null);
                } else {
                    // Only the single-chat path resets SuperNotifyHandler.pendingData; the group
                    // path leaves it as it is.
                    SuperNotifyHandler.pendingData = null;
                    DDHelper.openChat(context, toPin, from, fromApp, isWorkMates, payload);
                }
            }
        });

    }

    // The create body runs on subscription, on the main thread because of subscribeOn, so both the
    // toast and the chat screen are shown there. When myPin has no connection, the user sees the
    // disconnect toast instead of the chat.
    public static void openChat(final Context context, final String myPin, final String pin, final String client, final boolean isCsKf, final String errMsg) {
        Observable.create(emitter -> {
            if (!DDConnectCore.getDefault().isConnected(myPin)) {
                ToastUtils2.showResource(context, R.string.jm_dd_will_disconnect);
            } else {
                DDHelper.openChat(context, myPin, pin, client, isCsKf, null,errMsg);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    // Same connection check and main-thread switch as openChat, but opens the broadcast chat for
    // pin.
    public static void openChatBroadcast(final Context context, final String myPin, final String pin, final String client, final boolean isCsKf) {
        Observable.create(emitter -> {
            if (!DDConnectCore.getDefault().isConnected(myPin)) {
                ToastUtils2.showResource(context, R.string.jm_dd_will_disconnect);
            } else {
                DDHelper.openChatBroadcast(context, myPin, pin, isCsKf);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    // Reports the waiter's reception state to the JM warn bar as a RECEPTIONERROR entry, with
    // isRecept as the first argument and a map holding "pin" and, when present, the url under
    // "param". An unknown waiter, or one without reception info, changes nothing.
    public static void updateReceptionData(String pin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter == null || waiter.getReceptionInfo() == null) {
            return;
        }
        String url = waiter.getReceptionInfo().url;
        boolean isRecept = waiter.getReceptionInfo().isRecept;
        // ConcurrentHashMap refuses null values, so a null url is left out of the map.
        Map<String,Object> param = new ConcurrentHashMap<>();
        param.put("pin",pin);
        if (url != null) {
            param.put("param",url);
        }
        JmInterface.updataJMWarnBar(isRecept, JmWarnHandlerFactory.HandlerType.RECEPTIONERROR, param);
    }

    public static void jumpChatSetting(Context context) {

    }

    // A failure to start the settings activity is caught and printed, so it never reaches the
    // caller.
    public static void jumpWaiterSetting(Context context) {
        try {
            context.startActivity(new Intent(context, ActivityWaiterSetting.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sent through LocalBroadcastManager, so only receivers registered in this process for the
    // action "dd.event.action" get it. The event kind is "h5callback", and param carries the
    // caller's string unchanged.
    public static void sendMessage(Context context, String param) {
        Intent intent = new Intent();
        intent.setAction("dd.event.action");
        intent.putExtra("dd.event.key", "h5callback");
        intent.putExtra("param", param);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // The SearchModel lives only for this one search: it is released inside the result callback,
    // after the results have been converted and delivered.
    @Override
    public void searchChat(Context context, String myPin, String keyword, SearchCallback callback) {

        LogUtils.log("=JM= 搜索聊天记录 myPin:" + myPin +",keyword:"+ keyword);
        SearchModel model = new SearchModel();
        model.init(context,myPin);
        model.init(context,myPin);
        model.searchChat(null,context,myPin, keyword,-1, (pin, list) -> {
            processSearchResult(pin, list, callback);
            model.release();
        });
    }

    // Same lifecycle as searchChat, with the model released after delivery; the type value is
    // passed to the model as given.
    @Override
    public void searchContacts(Context context, String myPin, String keyword, int type, SearchCallback callback) {

        LogUtils.log("=JM= 搜索联系人 myPin:" + myPin +",keyword:"+ keyword);
        SearchModel model = new SearchModel();
        model.init(context,myPin);
        model.init(context,myPin);
        model.searchContacts(null, context, myPin, false, keyword, type, new SearchContact.Model.OnSearchListener() {
            @Override
            public void onCompleted(String pin, List<SearchResultPojo> list) {
                processSearchResult(pin, list, callback);
                model.release();
            }
        });
    }

    // Rebuilds a pojo for myPin from the caller's entity and opens the conversation. A null entity
    // still opens the conversation, with a pojo that only carries myPin, because the fill step
    // returns early.
    @Override
    public void searchToChattingActivity(Context context, String myPin, String keyword, DDSearchResultEntity data) {

        if(isInvalid(context,myPin)) return;

        LogUtils.log("=JM= 搜索跳转会话页面 myPin:" + myPin);
        SearchResultPojo resultPojo = new SearchResultPojo(myPin);
        fillSearchPojoFromEntity(resultPojo, data);
        LogicHelper.searchToChatting(context, myPin, keyword, resultPojo);
    }

    @Override
    public void toSearchContactsActivity(Context context, String myPin, String keyword) {

        // The log line is written before the validity check, so it also appears for calls that are
        // then rejected.
        LogUtils.log("=JM= 跳转二级搜索联系人页面 myPin:" + myPin +",keyword:"+ keyword);
        if(isInvalid(context,myPin)) return;

        DDUIHelper.showOrganizationSearch(context, false, myPin, keyword);
    }

    // Requires a valid context and pin and at least one entity. Each entity becomes a pojo for
    // myPin, in the same order, and the whole list goes to the chat search screen.
    @Override
    public void toSearchChatActivity(Context context, String myPin, String keyword,  List<DDSearchResultEntity> data) {

        if(isInvalid(context,myPin)) return;
        LogUtils.log("=JM= 跳转二级搜索聊天记录页面 myPin:" + myPin +",keyword:"+ keyword);

        if(data == null || data.size() == 0){
            LogUtils.log("=JM= ERROR：搜索跳转失败，参数不全，list = null");
            return;
        }

        ArrayList<SearchResultPojo> list = new ArrayList<>();

        if(data.size()==1){
            DDSearchResultEntity result = data.get(0);
            SearchResultPojo resultPojo = new SearchResultPojo(myPin);
            fillSearchPojoFromEntity(resultPojo, result);
            list.add(resultPojo);
        }else {
            for (DDSearchResultEntity result : data) {
                SearchResultPojo resultPojo = new SearchResultPojo(myPin);
                fillSearchPojoFromEntity(resultPojo, result);
                list.add(resultPojo);
            }
        }

        DDUIHelper.showChatSearch(context, myPin, keyword, list);
    }

    // Opens the same screen as gotoDDSearch, but without the tracking event, and it checks the
    // activity for null as well as the pin.
    @Override
    public void toSearchActivity(Activity activity, String pin, int type) {

        if(isInvalid(activity,pin)) return;

        DDUIHelper.openChatListSearchActivity(activity, pin);
    }
}
