/*
 * Holds a tapped push in one of two static slots, a raw callback or a parsed entity, and
 * relaunches the launcher activity with a "fromPush" extra. handlePendingPush later drains the
 * slots once a valid user is logged in. A callback is dispatched through MutualRouter. An entity
 * is first checked against the logged-in account (showing a switch dialog or re-queuing on
 * mismatch) and then routed by its type. The class also turns raw push JSON into a JmPushEntity,
 * starts PushHandleActivity with an encoded entity, and requests the notification permission on
 * Android 13 and above.
 */
package com.jm.message.push;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.push.PushHandleActivity;
import com.jm.message.utils.PushEntityCodec;
import com.jm.performance.JmConfig;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.permission.PermissionHandler;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.login.helper.LoginCallback;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.account.AccountHelper;
import com.meltatix.route.RouteConstants;
import com.meltatix.utils.ResourceUtils;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import logging.Logger2;

/**
 * 推送帮助类
 */
public class PushHelper {

    /**
     * Set by launchMainWithEntity and cleared by handlePendingPush; it is static, so only one
     * entity waits at a time and a newer push overwrites one not yet handled.
     */
    private static JmPushEntity pendingEntity;
    /**
     * Checked before pendingEntity in handlePendingPush, so when both are set the callback is
     * handled first and the entity waits for a later call.
     */
    private static PushInfo pendingCallback;

    /**
     * The callback is stored before the launcher class is checked, so if no launcher class is
     * found nothing starts but the callback stays pending.
     */
    public static void launchMainWithCallback(Context context, PushInfo callback) {
        pendingCallback = callback;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required because the context may not be an Activity.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        final String className = ResourceUtils.getLauncherClassName(context);
        if (TextUtils.isEmpty(className)) {
            return;
        }
        ComponentName tmpComponentName = new ComponentName(context.getPackageName(), className);
        homeIntent.setComponent(tmpComponentName);
        // Marks the launch as push-originated for the activity that receives it.
        homeIntent.putExtra("fromPush", true);
        context.startActivity(homeIntent);
    }

    public static void launchMainWithEntity(Context context, JmPushEntity entity) {
        // On account mismatch a mini-program logout broadcast is sent before the entity is queued;
        // the mismatch is checked again when handlePendingPush runs.
        if (isAccountMismatch(entity)) {
            // 退出mp
            context.sendBroadcast(new Intent("com.jd.jm.miniprogram:logout"));
        }
        pendingEntity = entity;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        final String className = ResourceUtils.getLauncherClassName(context);
        if (TextUtils.isEmpty(className)) {
            return;
        }
        ComponentName tmpComponentName = new ComponentName(context.getPackageName(), className);
        homeIntent.setComponent(tmpComponentName);
        homeIntent.putExtra("fromPush", true);
        context.startActivity(homeIntent);
    }

    /**
     * Reports a mismatch only when the push carries both pin and belongType; then true if the
     * logged-in pin differs or the current belongType differs. Example: push pin "a", belongType
     * "1", logged in as "a" with belongType "2" gives true. With no cached user info the current
     * belongType is null, which never equals the non-null push value, so the result is true.
     */
    private static boolean isAccountMismatch(JmPushEntity entity){
        if(entity.extrasObj != null && entity.extrasObj.pin != null && entity.extrasObj.belongType != null){
            PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
            String currentBelongType = userInfo != null ? userInfo.getBelongType() : null;
            return (!ObjectsCompat.equals(AccountHelper.getLoginHelper().getPin(), entity.extrasObj.pin) || !ObjectsCompat.equals(currentBelongType, entity.extrasObj.belongType));
        }
        return false;
    }

    // 有pushId且为openUrl或强制校验时走openUrl，否则直接分发
    private static void dispatchCallback(Context context, PushInfo pushInfo) {
        // Without a pushId the channel and cache info are dispatched directly, even when the
        // channel is null.
        if (pushInfo.getPushId() == null) {
            MutualRouter.dispatch(context, pushInfo.getChannel(), pushInfo.getCacheInfo());
            return;
        }
        MutualReq channel = pushInfo.getChannel();
        // With a pushId but no channel, nothing is dispatched.
        if (channel == null) return;
        String api = channel.getApi();
        // Config "mutual"/"forceCheck" defaults to false; when true, every callback with a pushId
        // goes through openUrlWithCallback whatever its api.
        boolean forceJumpCheck = JmConfig.INSTANCE.getBoolean("mutual", "forceCheck", false);
        if ("openUrl".equals(api) || forceJumpCheck) {
            // 仅仅h5走这里,模拟jump
            MutualRouter.openUrlWithCallback(context, pushInfo.getPushId(), null);
        } else {
            MutualRouter.dispatch(context, pushInfo.getChannel(), pushInfo.getCacheInfo());
        }
    }

    /**
     * Returns true when it consumed a pending push. A LoginCallback context or an invalid current
     * user returns false and leaves both slots untouched, so the push survives until a later call.
     */
    public static boolean handlePendingPush(Context context) {
        if (context instanceof LoginCallback) {
            return false;
        }
        if (!PinUserCache.getInstance5().isCurrentUserValid()) {
            return false;
        }
        if (pendingCallback != null) {
            dispatchCallback(context, pendingCallback);
            // Cleared after dispatch so the same callback is not handled twice.
            pendingCallback = null;
            return true;
        }
        final JmPushEntity entity = pendingEntity;
        if (entity == null) {
            return false;
        }
        // Cleared before routing; it is put back only in the mismatch branch below when no
        // Activity is available.
        pendingEntity = null;
        // Type "290" sends a click tracking event with msgId before any routing.
        if(entity.extrasObj != null && entity.extrasObj.type != null && entity.extrasObj.type.equals("290")){
            JdmaTracker.sendEventWithParams(context, "jmapp_hengfuClick", JdmaTracker.toParamArray(TrackParam.of("msgid", entity.extrasObj.msgId)));
        }
        //多账户处理。点击拉起应用时，判断pin是否一致
        if(isAccountMismatch(entity)){
            Logger2.logDebug(LOG_TAG, "handleMultiAccountMsg-->handle：message = " + entity.title);
            // The switch dialog needs an Activity; otherwise the entity is stored again so a later
            // call with an Activity can show it. Either way the push counts as handled.
            if(context instanceof Activity) {
                switchAccountForPush((Activity) context, entity);
            }else{
                Logger2.logDebug(LOG_TAG, "cached cross store message again " + entity.title);
                pendingEntity = entity;
            }
            return true;
        }
        // Only three entity types are routed; any other type returns false, and the entity is
        // dropped because its slot was already cleared.
        if (entity.type == JmPushEntity.TYPE_NEED_ASK_SERVER) {
            if (!TextUtils.isEmpty(entity.extras)) {
                // A structured request parsed from extras is preferred; if none is found the raw
                // extras go to ProtocolResolver.
                MutualReq mutualReq = parseProtocolFromExtras(entity.extras);
                if (null != mutualReq) {
                    MutualRouter.dispatch(context, mutualReq, null);
                } else {
                    ProtocolResolver.newInstance().resolve(context, entity.extras);
                }
            }
        } else if (entity.type == JmPushEntity.TYPE_DD_NOTICE) {
            // Opens the jm_message page through a local protocol, then passes the extras to the DD
            // module and records a click event.
            Uri.Builder builder = RouteConstants.baseUriBuilder();
            builder.appendPath("jm_message");
            String protocol = JmPushEntity.assembleLocalProtocol("openSpecifiedPage", builder.build().toString()).extras;
            ProtocolResolver.redirect(context, protocol);
            Router.buildServiceRequest("/DDModule/DDInterface", "notifyDDPushReceived")
                    .withParams(context, entity.extras)
                    .invokeForResult();
            JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_Push_Click", "DongdongMessage");
        } else if (entity.type == JmPushEntity.TYPE_LOCAL_REDIRECT) {
            if (!TextUtils.isEmpty(entity.extras)) {
                ProtocolResolver.redirect(context, entity.extras);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns null when a cached user exists whose messageCShop is not 1; with no cached user the
     * parse still proceeds. Versions 4 down to 1 are searched, scanning the whole array for each,
     * and the first entry with that version and a non-empty api wins. Example:
     * [{version:2,api:"a"},{version:3,api:""}] skips 4, skips the empty-api 3, and returns "a".
     * Versions above 4 or below 1 never match. An exception here propagates to
     * parseProtocolFromExtras, which catches it.
     */
    public static MutualReq parseFlutterProtocol(String flutterProtocal) {
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
        if(userInfo != null && userInfo.getMessageCShop() != 1){
            return null;
        }
        if (!TextUtils.isEmpty(flutterProtocal)) {
            JSONArray protocalList = JSON.parseArray(flutterProtocal);
            // 按版本从高到低查找第一个有效的协议
            for (int version = 4; version > 0; version--) {
                for (int i = 0; i < protocalList.size(); i++) {
                    JSONObject protocalJSON = JSON.parseObject(protocalList.getString(i));
                    int pVersion = protocalJSON.getIntValue("version");
                    String api = protocalJSON.getString("api");
                    String param = protocalJSON.getString("param");
                    if (pVersion == version && !TextUtils.isEmpty(api)) {
                        return MutualReq.newBuilder().setApi(api).setParam(param).build();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tries three sources in order: flutterProtocal, then api/param, then mutualLinkId/appParam
     * used as api and param. Any exception gives null, which makes the caller fall back to
     * ProtocolResolver.
     */
    private static MutualReq parseProtocolFromExtras(String extras) {
        try {
            JSONObject jsonObject = JSON.parseObject(extras);
            String flutterProtocal = jsonObject.getString("flutterProtocal");
            MutualReq flutterReq = parseFlutterProtocol(flutterProtocal);
            if (null != flutterReq) {
                return flutterReq;
            }

            String api = jsonObject.getString("api");
            String param = jsonObject.getString("param");
            if (!TextUtils.isEmpty(api)) {
                return MutualReq.newBuilder().setApi(api).setParam(param).build();
            }

            String mutualLinkId = jsonObject.getString("mutualLinkId");
            String appParam = jsonObject.getString("appParam");
            if (!TextUtils.isEmpty(mutualLinkId)) {
                return MutualReq.newBuilder().setApi(mutualLinkId).setParam(appParam).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 处理跨账户消息，弹窗提示切换账号
    private static void switchAccountForPush(Activity curActivity, JmPushEntity entity){
        Logger2.logDebug(LOG_TAG, "handle cross store message = " + entity.title);
        PinUserInfo messageUser = PinUserCache.getInstance5().getUserInfoByPin(entity.extrasObj.pin);

        if(messageUser != null && !TextUtils.isEmpty(messageUser.getPin())){
            List<RoleInfoNew> roleInfoList = PinUserCache.getInstance5().getRoleInfoList(messageUser.getPin());
            String toRoleName = "";
            // A role name is chosen only when the user has more than one role: the user's own
            // belongTypeName if the push belongType matches it, otherwise the role whose
            // belongBizId matches the push. With a single role the text omits the role.
            if(ObjectsCompat.equals(entity.extrasObj.belongType, messageUser.getBelongType()) && roleInfoList != null && roleInfoList.size() > 1){
                toRoleName = messageUser.getBelongTypeName();
            }else if(roleInfoList != null && roleInfoList.size() > 1) {
                for(RoleInfoNew role : roleInfoList){
                    if(ObjectsCompat.equals(entity.extrasObj.belongBizId, role.getBelongBizId())){
                        toRoleName = role.getBelongTypeName();
                        break;
                    }
                }
            }

            String content = "";
            if(!TextUtils.isEmpty(toRoleName)){
                content = "点击确定将为您切换至" + toRoleName + "身份，并跳转到【" + entity.extrasObj.pin + "】账号的京麦工作台";
            }else{
                content = "点击确定将为您切换到【" + entity.extrasObj.pin + "】账号的京麦工作台";
            }
            // The dialog receives the target pin, belongType and the raw extras.
            AccountHelper.getLoginHelper().showChangeAccountDialog((Activity) curActivity, content, entity.extrasObj.pin, entity.extrasObj.belongType, "", "", entity.extras);
        }
    }

    private static final String LOG_TAG = "PushHelper";

    /**
     * Only logs the result; nothing else reacts to it.
     */
    private static void onPermissionResult(boolean hasPermission, Boolean showDialog, String permissions) {
        Logger2.logVerbose("权限请求结果 = " + (hasPermission && showDialog));
    }

    public static void requestNotificationPermission(FragmentActivity curActivity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        PermissionHandler permissionHandler = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(PermissionHandler.class));
        // Nothing happens if no PermissionHandler is registered or the permission is already
        // granted.
        if (permissionHandler != null && !permissionHandler.hasPermissions(curActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS})) {
            permissionHandler.requestPermission(
                    curActivity,
                    Manifest.permission.POST_NOTIFICATIONS,
                    "为了保证您能及时接收到消息通知，请允许京麦发送通知",
                    false,
                    PushHelper::onPermissionResult
            );
        }
    }

    /**
     * If extras has non-empty categoryNew and replaceField, replaceField is overwritten with
     * categoryNew and the JSON is re-serialized before binding. Example: {categoryNew:"order",
     * replaceField:"shop"} becomes replaceField "order". The entity then gets the push source and
     * notification id, and checkSelfWhenPush runs. Any exception gives null.
     */
    @Nullable
    static JmPushEntity parseEntity(String message, boolean isJdPush, int notificationId) {
        try {
            JSONObject json = JSON.parseObject(message);
            JSONObject extras = json.getJSONObject("extras");
            if (extras != null) {
                String categoryNew = extras.getString("categoryNew");
                String replaceField = extras.getString("replaceField");
                if (!TextUtils.isEmpty(categoryNew) && !TextUtils.isEmpty(replaceField)) {
                    // 用categoryNew覆盖replaceField
                    extras.remove("replaceField");
                    extras.put("replaceField", categoryNew);
                    json.remove("extras");
                    json.put("extras", extras);
                    message = json.toJSONString();
                    Logger2.logInfo("MixPush", "JDPushReceiver-->resolvePushMsg：message = " + message);
                }
            }
            JmPushEntity entity = JSON.parseObject(message, JmPushEntity.class);
            entity.isJdPush = isJdPush;
            entity.notificationId = notificationId;
            entity.checkSelfWhenPush();
            return entity;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 打开推送处理的activity
     */
    public static void startPushHandleActivity(Context context, JmPushEntity entity) {
        // A null entity is ignored, so nothing starts.
        if (entity == null) {
            return;
        }
        Intent intent = new Intent();
        // The receiving activity must read the encoded entity under this exact key, "PUSU_ENTITY".
        intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(entity));
        intent.setComponent(new ComponentName(context.getPackageName(), PushHandleActivity.class.getCanonicalName()));
        // NEW_TASK because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
