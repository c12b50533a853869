/*
 * Process-wide singleton that fetches badge data per module from a remote API, keeps it in an
 * in-memory map and also writes it as JSON to a key-value store keyed by user pin, belong type and
 * module id. A successful login triggers a fetch of the default modules, and logout clears only
 * the memory map. A fetched result is stored only when its MD5 differs from the copy on disk, and
 * reading from disk also refreshes the memory map. UI code wraps its items with wrapList, binds
 * entries with bindBadgeInfo, pulls cached lists through dispatchBadges and reports reads through
 * markItemRead, which calls the cancel API.
 */
package com.jd.jm.workbench.badge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obdanor.MonitorReporter;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.account.AccountHelper;
import com.meltatix.helper.CookieReporter;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.Unit;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新工作台，在线应用角标
 * <p>
 * 登录成功时获取默认模块的角标数据
 */
public class BadgeManager implements AppStateListener {

    public static final String TAG = "BADGE-TAG";


    /**
     * Registering here means onLoginSuccess and onLogout fire for the singleton until unregister
     * is called.
     */
    private BadgeManager() {
        // 注册登录状态监听
        NetworkStateMonitor.getInstance().addObserver(this);
    }

    private static BadgeManager instance = null;

    /**
     * The first call builds the instance under the class lock, which also registers it with
     * NetworkStateMonitor.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    // 监听者
    private List<BadgeListener> listeners;

    // 登录成功后需要获取角标的默认模块
    public final String[] defaultModules = {"plugin_scene_app"};

    // 角标数据缓存
    public ConcurrentMap<String, BadgeResult> resultCache = new ConcurrentHashMap<>();

    /**
     * 比较服务端返回的和上次缓存的角标数据MD5是否一致
     */
    private boolean isUnchanged(String moduleId, BadgeResult result) {
        // 如果模块key为空，认为有变化
        if (TextUtils.isEmpty(moduleId)) {
            // A false result means "changed", so an empty module id, a missing disk copy or a null
            // result always leads to a save.
            return false;
        }
        // readCache reads the disk copy and, as a side effect, puts it into resultCache.
        BadgeResult preResult = readCache(moduleId);
        if (preResult == null || result == null) {
            return false;
        }

        // 只有两者MD5都不为空的情况下才有比较的意义
        String localMD5 = preResult.getMd5();
        String remoteMD5 = result.getMd5();
        // For example, disk "a1" and remote "a1" give true and the save is skipped; if either side
        // is null or empty the method returns false and the result is saved.
        if (!TextUtils.isEmpty(localMD5) && !TextUtils.isEmpty(remoteMD5)) {
            return localMD5.equals(remoteMD5);
        }

        return false;
    }

    /**
     * 保存到缓存
     */
    private Unit saveIfChanged(String moduleId, BadgeResult result) {
        // Memory and disk are written together; the comparison uses the disk copy, not the memory
        // map. The Unit return type lets this serve as a Kotlin function callback for ApiObserver.
        if (result != null && !isUnchanged(moduleId, result)) {
            resultCache.put(moduleId, result);
            saveToDisk(moduleId, result);
        }
        return null;
    }

    /**
     * 获取角标失败
     */
    private static Unit onFetchFail(Integer code, String msg) {
        // Only logs, so whatever was cached before stays in place.
        Logger2.logDebug(TAG, "onFail = " + msg);
        return null;
    }

    /**
     * 取消红点成功
     */
    private static Unit onCancelResult(Boolean nice) {
        // The server's answer is ignored; a successful cancel changes no local state.
        return null;
    }

    /**
     * Sends the error code and message as a monitoring event; the local cache is not touched.
     */
    private static Unit onCancelFail(Integer code, String msg) {
        HashMap<String, String> param = new HashMap<>();
        param.put("code", "" + code);
        param.put("msg", msg);
        MonitorReporter.reportEventWithMap("sysMsg_cacelRed", "systemMsgMain", param);
        return null;
    }

    /**
     * The key must match the one built in readCache; for example pin "u1", belong type "2" and
     * module "plugin_scene_app" give "u1_2_plugin_scene_app". Any exception is printed and the
     * write is skipped.
     */
    private void saveToDisk(String moduleId, BadgeResult result) {
        if (result == null) {
            return;
        }
        try {
            String pin = AccountHelper.getLoginHelper().getPin();
            String belongType = AccountHelper.getLoginHelper().getBelongType();
            String key = pin + "_" + belongType + "_" + moduleId;
            String json = new Gson().toJson(result);
            CookieReporter.getInstance().putString(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is created on first use, and a listener already present (by equals) is not added
     * again.
     */
    public void addListener(BadgeListener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Removal is asynchronous; once it takes effect, login and logout no longer trigger a fetch or
     * a cache clear.
     */
    public void unregister() {
        NetworkStateMonitor.getInstance().removeObserverAsync(this);
    }

    /**
     * 获取默认模块的角标
     */
    public void fetchDefaultModules() {
        // Each fetch runs independently, so one module's failure does not stop the others.
        for (String defaultModule : defaultModules) {
            fetchModule(defaultModule);
        }
    }

    /**
     * 调用接口获取角标信息
     *
     * @param moduleId 模块id
     */
    public void fetchModule(final String moduleId) {
        // Returns without a request when the module id is empty or no current user is cached.
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        // 获取用户信息
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUser(true);
        if (userInfo == null) {
            return;
        }
        ApiRequest<BadgeResult> request = new ApiRequest<BadgeResult>() {
            @Override
            public String getBody() {
                // Builds {"param":{"belongType":…,"belongBizId":…,"moduleId":…}}; on a JSON error
                // the body is null.
                try {
                    JSONObject param = new JSONObject();
                    param.put("belongType", userInfo.getBelongType());
                    param.put("belongBizId", userInfo.getBelongBizId());
                    param.put("moduleId", moduleId);
                    JSONObject body = new JSONObject();
                    body.put("param", param);
                    return body.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public Type getType() {
                // A TypeToken is needed so Gson can parse the generic ApiResponse<BadgeResult> at
                // runtime.
                return new TypeToken<ApiResponse<BadgeResult>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmapp.reddot.RedDotProvider.getRedDotModule";
            }
        };
        BadgeManager self = this;
        // The request runs on the io scheduler; success goes to saveIfChanged and failure to
        // onFetchFail. No listener is called here, so callers see new data only through a later
        // dispatchBadges.
        ApiManager.request(request).subscribeOn(Schedulers.io()).subscribe(new ApiObserver<BadgeResult>(request,
                result -> self.saveIfChanged(moduleId, result),
                (code, msg) -> onFetchFail(code, msg)));
    }

    /**
     * 读缓存
     *
     * @param moduleId 模块id
     * @return 缓存的角标数据
     */
    public BadgeResult readCache(String moduleId) {
        // Gson returns null for a missing stored string, so an absent key yields null and leaves
        // the memory map alone.
        BadgeResult result = null;
        try {
            if (!TextUtils.isEmpty(moduleId)) {
                // The key is the same as in saveToDisk, so data saved under one user or belong
                // type is not read for another.
                String pin = AccountHelper.getLoginHelper().getPin();
                String belongType = AccountHelper.getLoginHelper().getBelongType();
                String key = pin + "_" + belongType + "_" + moduleId;
                String value = CookieReporter.getInstance().getString(key);
                Gson gson = new Gson();
                result = gson.fromJson(value, BadgeResult.class);
                if (result != null) {
                    // The disk copy replaces the memory entry, so unsaved in-memory changes such
                    // as those made by markItemRead are overwritten.
                    resultCache.put(moduleId, result);
                }
                return result;
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught here; other exceptions reach the caller.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onLoginSuccess() {
        // 登录成功之后，需要请求默认模块的角标
        fetchDefaultModules();
    }


    @Override
    public void onLogout() {
        // Disk copies stay, but their keys include the pin, so another user does not read them.
        resultCache.clear();
    }

    /**
     * 分发角标数据，依据缓存证据
     */
    public void dispatchBadges(BadgeListener listener) {
        // Runs synchronously on the caller's thread and reads only the memory map; nothing is
        // delivered when the module is not cached or has no list. A null module id throws, since
        // ConcurrentHashMap rejects null keys.
        String moduleId = listener.getModuleId();
        BadgeResult result = resultCache.get(moduleId);
        if (result != null) {
            List<BadgeInfo> infoList = result.getInfoList();
            if (infoList != null) {
                listener.onBadgeInfoLoaded(infoList);
            }
        }
    }


    /**
     * 置已阅的状态
     * 1、列表中会缓存角标的正数，如果是红点类型，那么在第一次阅读后置0
     * 2、发给服务侧服务
     */
    public void markItemRead(String moduleId, BadgeInfo item, String itemId) {
        // Does nothing, not even a server call, when the module is not cached in memory.
        if (TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(itemId) || item == null) {
            return;
        }
        BadgeResult badgeResult = resultCache.get(moduleId);
        if (badgeResult != null) {
            List<BadgeInfo> infoList = badgeResult.getInfoList();
            if (infoList == null || infoList.isEmpty()) {
                return;
            }
            for (BadgeInfo info : infoList) {
                String targetID = info.getItemId();
                // bindBadgeInfo stores the list's own object, so passing that bound object as item
                // changes the cached entry itself.
                if (itemId.equals(targetID)) {
                    // 第一次红点阅读后要置0。如果数字则不管，手动阅读，否则失去意义
                    int redType = item.getRedType();
                    // For example redType 1 (DOT) becomes 0 (NONE), while 2 (NUMBER) stays.
                    if (redType == RedTypes.DOT) {
                        item.setRedType(RedTypes.NONE);
                    }
                    badgeResult.setInfoList(infoList);
                    resultCache.put(moduleId, badgeResult);
                    // The server cancel is sent for every matched item, whatever its red type.
                    cancelRedDot(itemId);
                    // Only the first entry with this id is handled.
                    break;
                }
            }
        }

    }

    /**
     * 通知服务端取消红点
     *
     * @param itemId API 参数
     */
    public void cancelRedDot(final String itemId) {
        // 获取用户信息
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUser(true);
        // Returns without a request when no current user is cached.
        if (userInfo == null) {
            return;
        }
        ApiRequest<Boolean> request = new ApiRequest<Boolean>() {
            @Override
            public String getBody() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("belongType", userInfo.getBelongType());
                    param.put("belongBizId", userInfo.getBelongBizId());
                    param.put("itemId", itemId);
                    JSONObject body = new JSONObject();
                    body.put("param", param);
                    return body.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On a JSON error the body is an empty string here, unlike the null returned by
                // the other requests.
                return "";
            }

            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<Boolean>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmapp.reddot.RedDotProvider.calcelRedDotModule";
            }
        };
        // Success is ignored and failure is reported through onCancelFail.
        ApiManager.request(request).subscribeOn(Schedulers.io()).subscribe(new ApiObserver<>(request, BadgeManager::onCancelResult, BadgeManager::onCancelFail));
    }

    public void removeListener(BadgeListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * 直接清除新标识
     */
    public void cancelNewSignItem(final String moduleId, final String itemId) {
        // User fields are read when the method is called, not when the request body is built.
        final String belongBizId = PinUserCache.getInstance5().getCurrentUserInfo().getBelongBizId();
        final String belongType = PinUserCache.getInstance5().getCurrentUserInfo().getBelongType();
        ApiRequest<Boolean> apiRequest = new ApiRequest<Boolean>() {
            @Override
            public String getBody() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("belongType", belongType);
                    param.put("belongBizId", belongBizId);
                    param.put("moduleId", moduleId);
                    param.put("itemId", itemId);
                    JSONObject body = new JSONObject();
                    body.put("param", param);
                    return body.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<Boolean>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmapp.reddot.RedDotProvider.calcelNewSignItem";
            }
        };
        // Subscribed with no callbacks, so the response is discarded and the memory and disk
        // caches stay unchanged.
        ApiManager.request(apiRequest).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 从角标数据列表绑定目标角标
     *
     * @param itemId   查找的目标角标id
     * @param targetBean 角标数据正体封装
     * @param infoList   角标列表数据
     */
    public <T> boolean bindBadgeInfo(List<BadgeInfo> infoList, BadgeDataWrapper<T> targetBean, String itemId) {
        // Returns false and leaves the wrapper's current BadgeInfo untouched when the list is
        // empty or the id is empty.
        if (infoList == null || infoList.isEmpty() || TextUtils.isEmpty(itemId)) {
            return false;
        }
        for (BadgeInfo badgeInfo : infoList) {
            if (itemId.equals(badgeInfo.getItemId())) {
                // The first entry whose itemId equals the target wins, and the wrapper then holds
                // that same list object.
                targetBean.setBadgeInfo(badgeInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * 将数据列表封装成角标封装数据类型
     *
     * @param stuff 素材数据
     * @param <T>   泛型
     * @return 新的角标封装数据列表。
     */
    public <T> List<BadgeDataWrapper<T>> wrapList(List<T> stuff) {
        // A null input gives null, an empty input gives a new empty list, and each item gets its
        // own new BadgeInfo.
        if (stuff == null) {
            return null;
        }
        List<BadgeDataWrapper<T>> result = new ArrayList<>();
        if (stuff.isEmpty()) {
            return result;
        }
        for (T t : stuff) {
            BadgeDataWrapper<T> wrapper = new BadgeDataWrapper(t, new BadgeInfo());
            result.add(wrapper);
        }
        return result;
    }
}
