/*
 * Groups push-related calls: binding a push token over HTTP, fetching system setting guide options
 * and caching them for SystemSettingGuide, reading the push time range into MsgPrefs, running a
 * push test, and applying a ring name from an alive-set lookup. TCP calls go through RxTcpRequest,
 * the token bind through ApiManager, and the time, test and alive-set work through helper
 * repositories whose results arrive in callbacks. The class declares no fields; results land in
 * MsgPrefs, SystemSettingGuide.cachedOptions or SoundSetRepositoryKT. Methods returning an
 * Observable do nothing until subscribed, while the void methods start their work at once.
 */
package com.jm.message.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.GeneratedMessageLite;
import com.jm.message.entity.JMPushBindReqKt;
import com.jm.message.entity.MobileAliveset;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.jm.message.repository.JdPushGetTimeRepository;
import com.jm.message.repository.MobileAliveRepository;
import com.jm.message.repository.PushTestRepository;
import com.jm.message.utils.MsgPrefs;
import com.obdanor.MonitorReporter;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.push.IPushService;
import com.jd.jm.router.Router;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.repository.CompositeSubscriptionManager;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.CoroutineManager;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.Logger2;

import settings.guide.SystemSettingGuide;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushSettingRepository
        extends CompositeSubscriptionManager {

    private SysMessageBuf.JdPushGetPushTimeReq buildGetPushTimeReq(String pin) {
        SysMessageBuf.JdPushGetPushTimeReq.Builder builder = SysMessageBuf.JdPushGetPushTimeReq.newBuilder();
        builder.setPin(pin);
        return builder.build();
    }

    private SysMessageBuf.JdPushSetPushTimeReq buildSetPushTimeReq(String startTime, String endTime) {
        SysMessageBuf.JdPushSetPushTimeReq.Builder builder = SysMessageBuf.JdPushSetPushTimeReq.newBuilder();
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        return builder.build();
    }
    // 绑定token
    private Observable<ApiResponse<String>> bindPushToken(String token) {
        // Builds an HTTP request for the bind API whose JSON body has one key, param, holding the
        // request built from the token; the TypeToken lets the response parse into an ApiResponse
        // of String. The call runs on the io scheduler and results are delivered on the main
        // thread.
        return ApiManager.request(new ApiRequest<String>() {
            @NonNull
            @Override
            public String getApi() {
                return "dsm.jm.user.service.PushProvider.bind";
            }

            @NonNull
            @Override
            public String getBody() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("param", JMPushBindReqKt.createPushReq(token));
                return jsonObject.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<String>>() {

                }.getType();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds device info from the platform build fields; MODEL and DISPLAY fall back to an empty
     * string when null, since protobuf string setters reject null.
     */
    private MobileAliveset.MobileAlivesetReq buildDeviceInfoReq() {
        MobileAliveset.MobileAlivesetReq.Builder builder = MobileAliveset.MobileAlivesetReq.newBuilder();
        builder.setBrand("9001");
        builder.setBuildSdk(Build.VERSION.RELEASE);
        String buildMode = Build.MODEL == null ? "" : Build.MODEL;
        builder.setBuildModel(buildMode);
        String os = Build.DISPLAY == null ? "" : Build.DISPLAY;
        builder.setOs(os);
        return builder.build();
    }

    /**
     * Chooses a brand code by checking vendors in a fixed order where the first match wins, so a
     * device matching several checks gets the earliest one: a Huawei-family device that is also
     * Honor gets 8000, otherwise 1000; a non-Huawei Xiaomi device gets 2000; a device matching no
     * check gets an empty string.
     */
    private GeneratedMessageLite buildAliveSetReq() {
        MobileAliveset.AliveSetReq.Builder builder = MobileAliveset.AliveSetReq.newBuilder();
        if (AppUtils.isHuawei() || AppUtils.isHuaweiFamily()) {
            if (AppUtils.isHonor()) {
                builder.setBrand("8000");
            } else {
                builder.setBrand("1000");
            }
        } else if (AppUtils.isXiaomi()) {
            builder.setBrand("2000");
        } else if (AppUtils.isMeizu()) {
            builder.setBrand("3000");
        } else if (AppUtils.isOppo()) {
            builder.setBrand("4000");
        } else if (AppUtils.isVivo()) {
            builder.setBrand("5000");
        }else if (AppUtils.isBatteryUsageRom()) {
            builder.setBrand("6000");
        }else if (AppUtils.isAosp()) {
            builder.setBrand("7000");
        } else {
            builder.setBrand("");
        }
        String osVersion = Build.VERSION.RELEASE;
        Logger2.logVerbose("zg=====", "sysosversion:" + osVersion);
        builder.setSysOsVersion(osVersion);
        // MODEL is guarded against null as in buildDeviceInfoReq, while RELEASE above is passed as
        // is.
        String buildMode = (Build.MODEL == null) ? "" : Build.MODEL;
        builder.setBuildModel(buildMode);
        return builder.build();
    }

    /**
     * Sends the alive-set request on command 4000009. On code 1 the options are cached through
     * handleOsSetConfig; any other code is reported with its code and description. The response
     * still reaches the subscriber in both cases, since doOnNext only adds a side effect.
     */
    public Observable<MobileAliveset.AliveSetResp> getOsSetConfig() {

        return new RxTcpRequest<MobileAliveset.AliveSetResp>() {
        }.cmd(4000009)
                .transData(buildAliveSetReq())
                .name("getOSSetConfig")
                .request().doOnNext(new Consumer<MobileAliveset.AliveSetResp>() {
                    @Override
                    public void accept(MobileAliveset.AliveSetResp resp) throws Exception {
                        if (resp.getCode() == 1) {
                            handleOsSetConfig(resp.getSetOptionList());
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("code", "" + resp.getCode());
                            map.put("msg", resp.getDesc());
                            MonitorReporter.reportEventWithMap("msgSetting_getNotificationConfig", "msgSetting", map);
                        }
                    }
                });
    }

    /**
     * Copies each non-null option, field by field, into a JmSystemSetOption, skipping null
     * entries.
     */
    private void handleOsSetConfig(List<MobileAliveset.AliveSetResp.JmSystemSetOption> OsSetList) {
        List<JmSystemSetOption> cacheList = new ArrayList<>();
        Logger2.logVerbose("zg=====", "handleOSSetConfig:" + OsSetList.size());
        JmSystemSetOption bean;
        for (MobileAliveset.AliveSetResp.JmSystemSetOption osSetOption : OsSetList) {
            if (null != osSetOption) {
                bean = new JmSystemSetOption();
                bean.key = osSetOption.getKey();
                bean.title = osSetOption.getTitle();
                bean.desc = osSetOption.getDesc();
                bean.subTitle = osSetOption.getSubTitle();
                bean.buttonName = osSetOption.getButtonName();
                bean.packageName = osSetOption.getPackageName();
                bean.className = osSetOption.getClassName();
                bean.action = osSetOption.getAction();
                bean.params = osSetOption.getParams();
                bean.uri = osSetOption.getUri();
                bean.gifPath = osSetOption.getGifPath();
                cacheList.add(bean);
            }
        }

        // An empty result leaves the previous cache in place. The list goes to addTestPushOption
        // before it is stored, so whatever that call does to it is part of the cached list.
        if (!cacheList.isEmpty()) {
            SystemSettingGuide.addTestPushOption(cacheList);

            SystemSettingGuide.cachedOptions = cacheList;
        }
    }

    /**
     * Each subscription creates its own repository and CoroutineManager and starts the lookup. A
     * non-null range is saved as start and end times under the current pin, only when a pin
     * exists, and is then emitted followed by completion; a null result ends the stream with an
     * error.
     */
    public Observable<TimeRange> getPushTime() {
        return Observable.create(emitter -> {
            JdPushGetTimeRepository repository = new JdPushGetTimeRepository();
            CoroutineManager coroutineManager = new CoroutineManager();
            coroutineManager.<TimeRange>execute(repository::getPushTime,
                    timeRange -> {
                        if (timeRange != null) {
                            String currentPin = PinUserCache.getInstance().getCurrentPinKey();
                            if (!TextUtils.isEmpty(currentPin)){
                                MsgPrefs.getInstance().setPushTime(true, currentPin, timeRange.getStartTime());
                                MsgPrefs.getInstance().setPushTime(false, currentPin, timeRange.getEndTime());
                            }
                            emitter.onNext(timeRange);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("获取推送时间失败 - 数据为空"));
                        }
                    },
                    true);
        });
    }

    /**
     * Runs getPushTime for its side effect of saving the times; the empty error handler keeps a
     * failure from surfacing as an unhandled RxJava error.
     */
    public void loadPushTime() {
        getPushTime().subscribe(timeRange -> {
        }, throwable -> {
        });
    }

    /**
     * Binds the token with the server. On success it looks up the push service by route and, if
     * found, calls bindClientId with two nulls; on failure the callback's first argument is
     * reported as code and its second as msg, together with the device id.
     */
    public void registerDeviceToken(final String pushToken, String pin) {
        bindPushToken(pushToken)
                .subscribe(
                        new ApiObserver<>(
                                null,
                                s -> {
                                    Logger2.logVerbose("zg===binddt", "register dt to jm server success,pushToken:" + pushToken);
                                    IPushService iPushService = Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService");
                                    if (iPushService != null) {
                                        iPushService.bindClientId(null,null);
                                    }
                                    return null;
                                },
                                (s, integer) -> {
                                    Logger2.logVerbose("zg===binddt", "register dt to jm server fail ,pushToken:" + pushToken + " code = " + s + " msg:" + integer);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("code", "" + s);
                                    map.put("msg", integer);
                                    map.put("deviceId", CommonUtils.getOrCreateDeviceId());
                                    MonitorReporter.reportEventWithMap("msgPush_registerDT", "msg_push", map);
                                    return null;
                                }
                        )
                );
    }

    /**
     * Runs a push test and cancels the test repository on both outcomes; a failure is logged and
     * reported with its error message and the device id.
     */
    public void testPush() {
        PushTestRepository pushTestRepository = new PushTestRepository();
        pushTestRepository.testPushWithCallback(new PushTestRepository.Callback2() {
            @Override
            public void onSuccess() {
                Logger2.logVerbose("testPush", "Push测试成功");
                pushTestRepository.cancel();
            }

            @Override
            public void onFailure(String errorMessage) {
                pushTestRepository.cancel();
                Logger2.logInfo("testPush", "Push测试失败: " + errorMessage);
                HashMap<String, String> map = new HashMap<>();
                map.put("error", errorMessage);
                map.put("deviceId", CommonUtils.getOrCreateDeviceId());
                MonitorReporter.reportEventWithMap("msgPush_testPush", "msg_push", map);
            }
        });

    }

    /**
     * Fetches the alive-set info on a new CoroutineManager and applies its sound config only when
     * the result is non-null.
     */
    public void refreshAliveSet() {
        MobileAliveRepository repository = new MobileAliveRepository();
        final CoroutineManager coroutineManager = new CoroutineManager();
        coroutineManager.<MobileAliveViewBean>execute(repository::getAliveSetUrl, liveInfo -> {
            if (liveInfo != null) {
                applySoundConfig(liveInfo);
            }
        }, true);
    }

    /**
     * Sets the ring name to the config URL; a null config or an empty URL returns before
     * setRingName is called.
     */
    private static void applySoundConfig(MobileAliveViewBean config) {

        if (config == null || TextUtils.isEmpty(config.getUrl())) {
            return;
        }
        SoundSetRepositoryKT.INSTANCE.setRingName(config.getUrl());
    }

}
